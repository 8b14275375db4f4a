/*
 * Compares a home loan being repaid now with a refinanced loan on an Android screen, starting from
 * eight numeric input fields. When the calculate button is clicked, getInputData reads the fields
 * into an input entity, validateCheck returns the first rule the input breaks, and mCalc.karikae
 * computes the figures only when that message is empty. setDisplay then formats every figure,
 * chooses a merit message and, if anything fails or grows too long, writes the error text into all
 * result views. A single TextWatcher on every input resets all results to "0" on each edit, so
 * figures from an earlier calculation are cleared as soon as an input changes. mOutput carries the
 * last result between clicks.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.JutakuLoanCalc;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKarikaeEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKarikaeEntity;

public class JyuutakuLoanKarikae extends Activity
{
	/**
	 * Created once in onCreate; its karikae method turns an input entity that passed validateCheck
	 * into the output entity that setDisplay shows.
	 */
	private JutakuLoanCalc mCalc = null;
	/**
	 * Starts as an empty output so that a click failing validation on the first try still has an
	 * object to mark with error = true before it goes to setDisplay; after a valid click it holds
	 * the newest result from mCalc.
	 */
	private OutputJutakuKarikaeEntity mOutput = null;
	
	// ---------
	// Edit Text
	// ---------
	private EditText mEditGenKariiregaku = null;		// 現在借りている住宅ローンの借入額
	private EditText mEditGenBonushensaibun = null;		// 住宅ローンのボーナス返済分
	private EditText mEditGenKinri = null;				// 住宅ローンの金利
	private EditText mEditGenTousyoHensaiKikan = null;	// 住宅ローンの当初返済期間
	private EditText mEditGenSeirekiNen = null;			// 借入年（西暦）
	private EditText mEditGenSeirekiTuki = null;		// 借入月
	
	private EditText mEditKarikaeKinri = null;			// 借り換え後の住宅ローン金利
	private EditText mEditKarikaeHensaiKikan = null;	// 借り換え後の返済期間
	// ---------
	

	// ------------
	// Result Text
	// ------------
	
	private TextView mTextGenZansaigaku = null;			// 住宅ローンの残債
	private TextView mTextGenRisokusiharaigaku = null;	// 住宅ローンの利息支払額
	private TextView mTextGenHensaisogaku = null;		// 住宅ローンの返済総額
	
	// 同期間の場合
	private TextView mTextNorikaeSiharaiRisokugaku = null;	// 住宅ローンの利息支払額
	private TextView mTextNorikaeHensaisogaku = null;		// 住宅ローンの返済総額

	private TextView mTextHikakuKeigengaku = null;		// 住宅ローンの借り換え返済減額イメージ
	private TextView mTextHikakuSyohiyou = null;		// 諸費用総額
	private TextView mTextHikakuJissitukouka = null;	// 実質効果　借入残高を合わせた場合（メリット）
	
	private TextView mTextMessage = null;				// メッセージ
	private TextView mTextInsizei = null;				// 印紙税
	private TextView mTextHosyouryou = null;			// 保証料
	private TextView mTextTeitouken = null;				// 抵当権設定登録
	private TextView mTextSihousyosi = null;			// 司法書士報酬
	private TextView mTextGokei = null;					// 諸費用総額
	
	// ------------
		
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, because those lookups
        // search the views this layout creates.
        setContentView(R.layout.jyuutakuloankarikae);
        
        mCalc = new JutakuLoanCalc();
        mOutput = new OutputJutakuKarikaeEntity();
        
        mEditGenKariiregaku = (EditText)findViewById(R.id.genKariiregakuedit);
        mEditGenBonushensaibun = (EditText)findViewById(R.id.genBonushensaibunedit);
        mEditGenKinri = (EditText)findViewById(R.id.genKinriedit);
        mEditGenTousyoHensaiKikan = (EditText)findViewById(R.id.tousyoHensaikikanedit);
        mEditGenSeirekiNen = (EditText)findViewById(R.id.kariireSeirekiNenedit);
        mEditGenSeirekiTuki = (EditText)findViewById(R.id.kariireSeirekiTukiedit);
        mEditKarikaeKinri = (EditText)findViewById(R.id.karikaeKinriedit);
        mEditKarikaeHensaiKikan = (EditText)findViewById(R.id.karikaeHensaikikanedit);
        
        mTextGenZansaigaku = (TextView)findViewById(R.id.genloanZansaigaku);
        mTextGenRisokusiharaigaku = (TextView)findViewById(R.id.genloanRisokusogaku);
        mTextGenHensaisogaku = (TextView)findViewById(R.id.genHensaisogaku);

        mTextNorikaeSiharaiRisokugaku = (TextView)findViewById(R.id.norikaegoSiharairisoku);
        mTextNorikaeHensaisogaku = (TextView)findViewById(R.id.norikaegoHensaisogaku);

        mTextHikakuKeigengaku = (TextView)findViewById(R.id.hikakuHensaiKeigen);
        mTextHikakuSyohiyou = (TextView)findViewById(R.id.hikakuSyohiyou);
        mTextHikakuJissitukouka = (TextView)findViewById(R.id.hikakuJussitukouka);
        mTextMessage = (TextView)findViewById(R.id.message);
        
        mTextInsizei = (TextView)findViewById(R.id.insi);
        mTextHosyouryou = (TextView)findViewById(R.id.hosyouryou);
        mTextTeitouken = (TextView)findViewById(R.id.teitouken);
        mTextSihousyosi = (TextView)findViewById(R.id.sihousyosi);
        mTextGokei = (TextView)findViewById(R.id.goukei);
        
        final Button btnClick = (Button)findViewById(R.id.jutakuloan_calcbutton);
        btnClick.setOnClickListener(new MyOnClickListener());
        
        // The same watcher goes on all eight inputs, so editing any one of them clears every
        // result and message view until the button is pressed again.
        mEditGenKariiregaku.addTextChangedListener(textListener);
        mEditGenBonushensaibun.addTextChangedListener(textListener);
        mEditGenKinri.addTextChangedListener(textListener);
        mEditGenTousyoHensaiKikan.addTextChangedListener(textListener);
        mEditGenSeirekiNen.addTextChangedListener(textListener);
        mEditGenSeirekiTuki.addTextChangedListener(textListener);
        mEditKarikaeKinri.addTextChangedListener(textListener);
        mEditKarikaeHensaiKikan.addTextChangedListener(textListener);
    }
    
	/**
	 * Resets each result view to "0" and the message to empty. It also fires when getInputData
	 * writes "0" back into a field it could not parse, which clears the results in the middle of a
	 * click; setDisplay runs after the parsing, so its text is what stays on screen.
	 */
	private TextWatcher textListener = new TextWatcher()
	{
		public void afterTextChanged(Editable editable)
		{
			mTextGenZansaigaku.setText("0");
			mTextGenRisokusiharaigaku.setText("0");
			mTextGenHensaisogaku.setText("0");
			mTextNorikaeSiharaiRisokugaku.setText("0");
			mTextNorikaeHensaisogaku.setText("0");
			mTextHikakuKeigengaku.setText("0");
			mTextHikakuSyohiyou.setText("0");
			mTextHikakuJissitukouka.setText("0");
			mTextMessage.setText("");
			mTextInsizei.setText("0");
			mTextHosyouryou.setText("0");
			mTextTeitouken.setText("0");
			mTextSihousyosi.setText("0");
			mTextGokei.setText("0");
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			;
		}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			;
		}
	};
	
	private class MyOnClickListener implements View.OnClickListener
	{
		/**
		 * Reads the inputs, validates them, calculates only if validation passed, and then
		 * refreshes the display. A failed validation shows a toast and still calls setDisplay,
		 * which fills every result with the error text.
		 */
		public void onClick(View v)
		{
			// 入力データをチェックし、計算、表示を行う。
			InputJutakuKarikaeEntity inputEntity = getInputData();
	        
	        if (inputEntity == null)
	        {
	        	Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
	        }
	        else
	        {
	        	String errMsg = validateCheck(inputEntity);
	        	
	        	// validateCheck returns "" for valid input and otherwise the text of the first
	        	// rule that failed.
	        	if (errMsg.equals(""))
	        	{
		        	// ---------
		        	// 計算
		        	// ---------
		        	mOutput = mCalc.karikae(inputEntity);
		        	// ---------		        
	        	}
	        	else
	        	{
	        		Toast.makeText(v.getContext(), errMsg, Toast.LENGTH_SHORT).show();
	        		// Marks the kept output as failed so that setDisplay takes its error branch,
	        		// whatever values that object held from an earlier calculation.
	        		mOutput.error = true;
	        	}
	        	
	            setDisplay(inputEntity, mOutput);
	        }
		}
		
		/**
		 * XMLから入力値を取得
		 */
		protected InputJutakuKarikaeEntity getInputData()
		{
			// Each field is parsed on its own. Empty or non-numeric text throws
			// NumberFormatException, and then both the entity value and the field's text become 0.
			// An empty amount box therefore shows "0" afterwards and is caught by the zero checks
			// in validateCheck.
			InputJutakuKarikaeEntity entity = new InputJutakuKarikaeEntity();

            try
            {
                entity.genKariiregaku = Double.parseDouble(mEditGenKariiregaku.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditGenKariiregaku.setText(Integer.toString(0));
                entity.genKariiregaku = 0;
            }

            try
            {
                entity.genBonushensaibun = Double.parseDouble(mEditGenBonushensaibun.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditGenBonushensaibun.setText(Integer.toString(0));
                entity.genBonushensaibun = 0;
            }

            try
            {
                entity.genKinri = Double.parseDouble(mEditGenKinri.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditGenKinri.setText(Integer.toString(0));
                entity.genKinri = 0;
            }

            try
            {
                entity.genTousyohensaiKikan = Double.parseDouble(mEditGenTousyoHensaiKikan.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditGenTousyoHensaiKikan.setText(Integer.toString(0));
                entity.genTousyohensaiKikan = 0;
            }

            try
            {
                // Year and month go through Integer.parseInt, so text such as "3.5" in the month
                // box fails. It becomes 0 and is then rejected by validateCheck as a month outside
                // 1 to 12.
                entity.genKariireSeirekiNen = Integer.parseInt(mEditGenSeirekiNen.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditGenSeirekiNen.setText(Integer.toString(0));
                entity.genKariireSeirekiNen = 0;
            }
            
            try
            {
                entity.genKariireTuki = Integer.parseInt(mEditGenSeirekiTuki.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditGenSeirekiTuki.setText(Integer.toString(0));
                entity.genKariireTuki = 0;
            }
            
            // ---------------------
            // 借り換え後ローンの情報
            // ---------------------
            try
            {
                entity.karikaeKinri = Double.parseDouble(mEditKarikaeKinri.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditKarikaeKinri.setText(Integer.toString(0));
                entity.karikaeKinri = 0;
            }

            try
            {
                entity.karikaeKikan = Double.parseDouble(mEditKarikaeHensaiKikan.getText().toString());
            }
            catch (NumberFormatException e)
            {
                mEditKarikaeHensaiKikan.setText(Integer.toString(0));
                entity.karikaeKikan = 0;
            }
            // ---------------------
            
			return entity;
			
		}
		
		protected void setDisplay( InputJutakuKarikaeEntity inputEntity, OutputJutakuKarikaeEntity outputEntity)
		{
			// Groups digits with commas and shows no decimals. For example, 12345678.6 is shown as
			// "12,345,679", because DecimalFormat rounds half-even by default.
			DecimalFormat formatter = new DecimalFormat("###,###,##0");
			// This one text replaces every displayed value whenever the output, any formatting
			// step, or the length check below reports an error.
			String errMsg = getString(R.string.ErrMsg_000);
			
			String genZansaigaku = null;				// 住宅ローンの残債
			String genRisokuSiharaigaku = null;			// 住宅ローンの利息支払額
			String genHensaisogaku = null;				// 住宅ローンの返済総額

			String afterRisokuSiharaigaku = null;		// 同期間の場合：住宅ローンの利息支払額
			String afterHensaiSogaku = null;			// 同期間の場合：住宅ローンの返済総額
					
			String hikakuHensaiKeigengaku = null;		// 住宅ローンの借り換え返済減額イメージ
			String hikakuSyohiyou = null;				// 諸費用総額
			String hikakuJissituKouka = null;			// 実質効果　借入残高を合わせた場合（メリット）
			String message = null;						// メッセージ
			String insi = null;							// 印紙税
			String hosyouryou = null;					// 保証料
			String teitouken = null;					// 抵当権設定登録
			String sihousyosi = null;					// 司法書士報酬
			String goukei = null;						// 諸費用総額
			
			// A local copy of the output's error flag. The formatting steps below can set it to
			// true without changing the output entity.
			boolean error = outputEntity.error;
			
			// Each value is formatted in its own try block. A failure sets that field to the error
			// text and raises error, which later replaces every field anyway.
			if(error == false)
			{
				try
				{
					genZansaigaku = formatter.format(outputEntity.genLoanZansaigaku);
				}
				catch(Exception e)
				{
					error = true;
					genZansaigaku = errMsg;
				}
				try
				{
					genRisokuSiharaigaku = formatter.format(outputEntity.genRisokuSiharaigaku);
				}
				catch(Exception e)
				{
					error = true;
					genRisokuSiharaigaku = errMsg;
				}
				try
				{
					genHensaisogaku = formatter.format(outputEntity.genHensaiSogaku);
				}
				catch(Exception e)
				{
					error = true;
					genHensaisogaku = errMsg;
				}

				try
				{
					afterRisokuSiharaigaku = formatter.format(outputEntity.afterSiharaiRisoku);
				}
				catch(Exception e)
				{
					error = true;
					afterRisokuSiharaigaku = errMsg;
				}
				try
				{
					afterHensaiSogaku = formatter.format(outputEntity.afterHensaiSogaku);
				}
				catch(Exception e)
				{
					error = true;
					afterHensaiSogaku = errMsg;
				}
				try
				{
					hikakuHensaiKeigengaku = formatter.format(outputEntity.hikakuHensaiKeigengaku);
				}
				catch(Exception e)
				{
					error = true;
					hikakuHensaiKeigengaku = errMsg;
				}
				try
				{
					hikakuSyohiyou = formatter.format(outputEntity.hikakuSyohiyou);
				}
				catch(Exception e)
				{
					error = true;
					hikakuSyohiyou = errMsg;
				}
				try
				{
					hikakuJissituKouka = formatter.format(outputEntity.hikakuJissituKouka);
				}
				catch(Exception e)
				{
					error = true;
					hikakuJissituKouka = errMsg;
				}
				
				// メッセージ判別
				try
				{
    	        	// Str_005 is the default. It stays in place when isMerit is true but
    	        	// hikakuJissituKouka is negative, because neither inner branch then assigns a
    	        	// message.
    	        	message   = getString(R.string.Str_005);
    	        	String meritMsg1   = getString(R.string.Str_006);			// メリット1万円未満
    	        	String meritMsg2   = getString(R.string.Str_007);			// メリット1万円以上
    	        	String demeritMsg   = getString(R.string.Str_008);			// メリットなし
    	        	
    	        	// Example: with isMerit true, an effect of 9,999 selects meritMsg1 and an
    	        	// effect of 10,000 selects meritMsg2. With isMerit false, demeritMsg is chosen
    	        	// whatever the effect value is.
    	        	if (outputEntity.isMerit == true)
    	        	{
    	        		// メリットあり
    	        		// (1万円未満の場合と、1万円以上の場合とでメッセージを変える)
    	        		if (outputEntity.hikakuJissituKouka >= 0)
    	        		{
    	        			if (outputEntity.hikakuJissituKouka < 10000)
    	        			{
    	        				message=meritMsg1;
    	        			}
    	        			else
    	        			{
    	        				message=meritMsg2;
    	        			}
    	        		}
    	        	}
    	        	else
    	        	{
    	        		message = demeritMsg;
    	        	}
				}
				catch (Exception e)
				{
					error = true;
					message = errMsg;
				}
				// ---------------
				
				try
				{
					insi = formatter.format(outputEntity.insizei);
				}
				catch(Exception e)
				{
					error = true;
					insi = errMsg;
				}
				try
				{
					hosyouryou = formatter.format(outputEntity.hosyouryou);
				}
				catch(Exception e)
				{
					error = true;
					hosyouryou = errMsg;
				}
				try
				{
					teitouken = formatter.format(outputEntity.teitouken);
				}
				catch(Exception e)
				{
					error = true;
					teitouken = errMsg;
				}
				try
				{
					sihousyosi = formatter.format(outputEntity.sihousyosi);
				}
				catch(Exception e)
				{
					error = true;
					sihousyosi = errMsg;
				}
				try
				{
					// Formats hikakuSyohiyou a second time, so the cost breakdown total and the
					// comparison's cost line always show the same figure.
					goukei = formatter.format(outputEntity.hikakuSyohiyou);		// 同じ値
				}
				catch(Exception e)
				{
					error = true;
					goukei = errMsg;
				}
				
				// 文字長確認（書式化で例外が出た場合はエラーのまま）
				try
				{
					// Any formatted string longer than 16 characters turns the whole display into
					// the error text. For example, "1,234,567,890,123" has 17 characters and
					// fails. goukei is not in the list, but it is the same formatted value as
					// hikakuSyohiyou, which is checked.
					int maxLen = 16;
					
					// Because !error comes first, an earlier formatting failure short-circuits the
					// check, and error stays true instead of being reset to false.
					if (!error
							&& (maxLen >= genZansaigaku.length())
							&& (maxLen >= genRisokuSiharaigaku.length())
							&& (maxLen >= genHensaisogaku.length())
							&& (maxLen >= afterRisokuSiharaigaku.length())
							&& (maxLen >= afterHensaiSogaku.length())
							&& (maxLen >= hikakuHensaiKeigengaku.length())
							&& (maxLen >= hikakuSyohiyou.length())
							&& (maxLen >= hikakuJissituKouka.length())
							&& (maxLen >= insi.length())
							&& (maxLen >= hosyouryou.length())
							&& (maxLen >= teitouken.length())
							&& (maxLen >= sihousyosi.length()))
					{
						error = false;
					}
					else
					{
						error = true;
					}
				}
				catch(Exception e)
				{
					// The length check can throw if any string is null, and that is also treated
					// as an error.
					error = true;
				}
			}
			else
			{
				genZansaigaku = errMsg;
				genRisokuSiharaigaku = errMsg;
				genHensaisogaku = errMsg;
				afterRisokuSiharaigaku = errMsg;
				afterHensaiSogaku = errMsg;
				hikakuHensaiKeigengaku = errMsg;
				hikakuSyohiyou = errMsg;
				hikakuJissituKouka = errMsg;
				message = errMsg;
				
				insi = errMsg;
				hosyouryou = errMsg;
				teitouken = errMsg;
				sihousyosi = errMsg;
				goukei = errMsg;
			}

			// Runs after both branches, so a flag raised by formatting or by the length check
			// replaces every value, including ones that were formatted without trouble.
			if (error)
			{
				genZansaigaku = errMsg;
				genRisokuSiharaigaku = errMsg;
				genHensaisogaku = errMsg;
				afterRisokuSiharaigaku = errMsg;
				afterHensaiSogaku = errMsg;
				hikakuHensaiKeigengaku = errMsg;
				hikakuSyohiyou = errMsg;
				hikakuJissituKouka = errMsg;
				message = errMsg;
				
				insi = errMsg;
				hosyouryou = errMsg;
				teitouken = errMsg;
				sihousyosi = errMsg;
				goukei = errMsg;
				
			}
	        
			// ----------
			// XMLに出力
			// ----------
        	mTextGenZansaigaku.setText(genZansaigaku);
        	// The views are written in a single pass here. Setting them triggers no watcher,
        	// because only the EditText inputs have textListener attached.
        	mTextGenRisokusiharaigaku.setText(genRisokuSiharaigaku);
        	mTextGenHensaisogaku.setText(genHensaisogaku);
        	mTextNorikaeSiharaiRisokugaku.setText(afterRisokuSiharaigaku);
        	mTextNorikaeHensaisogaku.setText(afterHensaiSogaku);
        	mTextHikakuKeigengaku.setText(hikakuHensaiKeigengaku);
        	mTextHikakuSyohiyou.setText(hikakuSyohiyou);
        	mTextHikakuJissitukouka.setText(hikakuJissituKouka);
        	mTextMessage.setText(message);
        	mTextInsizei.setText(insi);
        	mTextHosyouryou.setText(hosyouryou);
        	mTextTeitouken.setText(teitouken);
        	mTextSihousyosi.setText(sihousyosi);
        	mTextGokei.setText(goukei);
		}
				
		/**
		 * Checks the rules in a fixed order and returns the message of the first one that fails,
		 * so the user sees only one problem per click. Interest on the current loan is not checked
		 * here.
		 */
		protected String validateCheck(InputJutakuKarikaeEntity entity)
		{
			String errMsg = "";
			
			// ---------------
			// 入力チェック
			// 返済不可能な設定でないか
			// ---------------
			
			// 1:  ボーナス返済分が借入額の半分を超える場合
			if( (entity.genBonushensaibun) 
					> (entity.genKariiregaku / 2) )
			{
				// Example: a loan of 1,000 with a bonus share of 600 fails because 600 > 500. This
				// check runs before the zero checks.
				errMsg = getString(R.string.ErrMsg_018);
				return errMsg;
			}
			
			// 入力なし
			if(entity.genKariiregaku == 0)
			{
				// With an empty loan amount and an empty bonus share, the bonus rule above passes
				// because 0 > 0 is false, so the missing amount is reported here.
				errMsg = getString(R.string.ErrMsg_002);
				return errMsg;
			}

			// 入力なし
			if(entity.genTousyohensaiKikan == 0)
			{
				errMsg = getString(R.string.ErrMsg_002);
				return errMsg;
			}
			
			// An unparseable year was already turned into 0 by getInputData, so it reaches this
			// check and is reported as missing input.
			if(entity.genKariireSeirekiNen == 0)
			{
				errMsg = getString(R.string.ErrMsg_002);
				return errMsg;
			}
			
			// Months above 12 and months of 0 or less get the same message. An empty month box has
			// become 0, so it lands in the second branch.
			if(entity.genKariireTuki > 12)
			{
				// 月が1～12の範囲外
				errMsg = getString(R.string.ErrMsg_049);
				return errMsg;
			}
			else if(entity.genKariireTuki <= 0)
			{
				// 月が1～12の範囲外
				errMsg = getString(R.string.ErrMsg_049);
				return errMsg;
			}
			
			// 入力なし
			if(entity.karikaeKikan == 0)
			{
				// The refinancing period and rate are checked last. An input that is wrong in
				// several fields is therefore reported under the current-loan rules first.
				errMsg = getString(R.string.ErrMsg_002);
				return errMsg;
			}
			
			// 入力なし
			if(entity.karikaeKinri == 0)
			{
				errMsg = getString(R.string.ErrMsg_002);
				return errMsg;
			}
			
			// Returning "" tells onClick that karikae may be called.
			return "";
		}

	}
}
