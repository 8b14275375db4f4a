/*
 * Android screen that computes the effect of a housing-loan prepayment: ten input fields are
 * parsed into an input entity, validated, passed to JutakuLoanCalc.kuriage, and the fifteen
 * resulting amounts are formatted into output views. A click on the calculate button drives the
 * whole path through MyOnClickListener: getInputData, then validateCheck, then either the
 * calculation or an error flag on mOutput, then setDisplay. The shared mOutput object carries the
 * result or error state from the click handler into setDisplay. A TextWatcher on every input
 * resets all outputs to "0" on any edit, so results from earlier input are never left showing.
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
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKuriagehensaiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKuriagehensaiEntity;

/**
 * Activity holding the input and output views plus the calculator, and wiring a click listener and
 * one shared text watcher to them.
 */
public class JyuutakuKuriagehensai extends Activity {

	/**
	 * Created once in onCreate and reused for every calculation.
	 */
	private JutakuLoanCalc				mCalc						= null;
	/**
	 * Created empty in onCreate so the error path in onClick, which only sets its error flag, has
	 * an object to mark even before any successful calculation.
	 */
	private OutputJutakuKuriagehensaiEntity	mOutput					= null;

	// 入力エリア
	private EditText					mEditKariirekingaku			= null;
	/**
	 * Holds the bonus-repayment portion of the loan; getInputData subtracts it from the loan
	 * amount to get the monthly-repayment portion, and validateCheck re-reads this field's raw
	 * text.
	 */
	private EditText					mEditUchiBonushensaibun		= null;
	private EditText					mEditKariireSeirekiNen		= null;
	private EditText					mEditKariireTuki			= null;
	private EditText					mEditBonusHensaiTuki	= null;
	private EditText					mEditHensaiKikan			= null;
	private EditText					mEditRiritu					= null;
	private EditText					mEditKuriageYoteiSeirekiNen	= null;
	private EditText					mEditKuriageYoteiTuki		= null;
	private EditText					mEditKuriageYoteigaku		= null;
    
    // 出力エリア
    private TextView        mTextKikan_kuriagehensaigaku             = null;         // 繰上返済額
    private TextView        mTextKikan_hensaiSyuuryouSeirekiNen    = null;         // 返済終了年
    private TextView        mTextHensaiSyuuryouTuki             = null;                 // 返済終了月
    private TextView        mTextKikan_tansyukuKikanNen                = null;         // 短縮期間年
    private TextView        mTextKikan_tansyukuKikanTuki            = null;         // 短縮期間月
    private TextView        mTextTousyoRisokuSogaku         = null;                 // 当初利息総額
    private TextView        mTextKikan_kuriagegoRisokuSogaku    = null;             // 繰上げ後利息総額
    private TextView        mTextKikan_setuyakuRisokuSogaku        = null;         // 節約利息総額
    
    private TextView        mTextHensaigaku_kuriagegoTukihensaigaku     = null;     // 通期返済額Ａ
    private TextView        mTextHensaigaku_tukibunKeigengaku           = null;     // 通期返済額Ｂ
    private TextView        mTextHensaigaku_bonusbunHensaigaku  	    = null;     // ボーナス時返済額Ｃ
    private TextView        mTextHensaigaku_bonusbunKeigengaku          = null;     // ボーナス時返済額Ｄ
    private TextView        mTextHensaigaku_tousyoRisokuSogaku        = null;     // 当初利息総額
    private TextView        mTextHensaigaku_kuriagegoRisokuSogaku         = null;         // 繰上げ後利息総額
    private TextView        mTextHensaigaku_setuyakuRisokuSogaku             = null;             // 節約利息総額
	
	/** 画面が作成された時に呼び出されるメソッド */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.jyuutakukuriagehensai );

		mCalc = new JutakuLoanCalc();
		mOutput = new OutputJutakuKuriagehensaiEntity();

		// 入力的部品とのmapping
		mEditKariirekingaku		    = (EditText)findViewById( R.id.kariirekingakuedit );
		mEditUchiBonushensaibun		= (EditText)findViewById( R.id.uchiTukihensaibunedit );
		mEditKariireSeirekiNen		= (EditText)findViewById( R.id.kariireSeirekiNenedit );
		mEditKariireTuki		    = (EditText)findViewById( R.id.kariireTukiedit );
		// Parsed into bonusHensaiTuki, which validateCheck requires to be 1 to 6 whenever a
		// nonzero bonus portion is entered.
		mEditBonusHensaiTuki	= (EditText)findViewById( R.id.nenBonusHensaiCountedit );
		mEditHensaiKikan		    = (EditText)findViewById( R.id.hensaiKikanedit );
		mEditRiritu				    = (EditText)findViewById( R.id.rirituedit );
		mEditKuriageYoteiSeirekiNen	= (EditText)findViewById( R.id.kuriageYoteiSeirekiNenedit );
		mEditKuriageYoteiTuki	    = (EditText)findViewById( R.id.kuriageYoteiTukiedit );
		mEditKuriageYoteigaku		= (EditText)findViewById( R.id.kuriageYoteiKingakuedit );
		
		// 出力用部品とのmapping
        mTextKikan_kuriagehensaigaku        = (TextView)findViewById( R.id.kikan_kuriageHensaigaku );
        mTextKikan_hensaiSyuuryouSeirekiNen    = (TextView)findViewById( R.id.kikan_hensaiSyuuryouSeirekiNen );
        mTextHensaiSyuuryouTuki             = (TextView)findViewById( R.id.kikan_hensaiSyuuryouTuki );
        mTextKikan_tansyukuKikanNen            = (TextView)findViewById( R.id.kikan_tansyukuKikanNen );
        mTextKikan_tansyukuKikanTuki        = (TextView)findViewById( R.id.kikan_tansyukuKikanTuki );
        mTextTousyoRisokuSogaku             = (TextView)findViewById( R.id.kikan_tousyoRisokuSogaku );
        mTextKikan_kuriagegoRisokuSogaku    = (TextView)findViewById( R.id.kikan_kuriagegoRisokuSogaku );
        mTextKikan_setuyakuRisokuSogaku     = (TextView)findViewById( R.id.kikan_setuyakuRisokuSogaku );
        
        mTextHensaigaku_kuriagegoTukihensaigaku = (TextView)findViewById( R.id.hensaigaku_kiriagegoTukiHensaigaku );
        mTextHensaigaku_tukibunKeigengaku       = (TextView)findViewById( R.id.hensaigaku_tukiHensaiKeigengaku );
        mTextHensaigaku_bonusbunHensaigaku    	= (TextView)findViewById( R.id.hensaigaku_kiriagegoBonusHensaigaku );
        mTextHensaigaku_bonusbunKeigengaku      = (TextView)findViewById( R.id.hensaigaku_bonusHensaiKeigengaku );
        mTextHensaigaku_tousyoRisokuSogaku            = (TextView)findViewById( R.id.hensaigaku_tousyoRisokuSogaku );
        mTextHensaigaku_kuriagegoRisokuSogaku   = (TextView)findViewById( R.id.hensaigaku_kuriagegoRisokuSogaku );
        mTextHensaigaku_setuyakuRisokuSogaku  	= (TextView)findViewById( R.id.hensaigaku_setuyakuRisokuSogaku );

		// The button starts the read, validate, calculate and display sequence; each input field
		// below then gets the same watcher, so typing in any of them clears the results.
		Button button = (Button)findViewById( R.id.jutakuloan_calcbutton );
		button.setOnClickListener( new MyOnClickListener() );
		
        // EditTextのリスナーを登録
        mEditKariirekingaku.addTextChangedListener ( xTextListener );
        mEditUchiBonushensaibun.addTextChangedListener ( xTextListener );
        mEditKariireSeirekiNen.addTextChangedListener ( xTextListener );
        mEditKariireTuki.addTextChangedListener ( xTextListener );
        mEditBonusHensaiTuki.addTextChangedListener ( xTextListener );
        mEditHensaiKikan.addTextChangedListener ( xTextListener );
        mEditRiritu.addTextChangedListener ( xTextListener );
        mEditKuriageYoteiSeirekiNen.addTextChangedListener ( xTextListener );
        mEditKuriageYoteiTuki.addTextChangedListener ( xTextListener );
        mEditKuriageYoteigaku.addTextChangedListener ( xTextListener );
	}

	/**
	 * ボタン押下時処理
	 */
	private class MyOnClickListener implements View.OnClickListener{
		/**
		 * The order matters: input is read first (which may rewrite bad fields to "0"), then
		 * validated, and setDisplay runs last so its output overwrites the "0"s that those
		 * rewrites cause through the text watcher.
		 */
		public void onClick(View view) {

			// Builds a fresh entity from the current field text on every click, so no input state
			// survives between clicks.
			InputJutakuKuriagehensaiEntity input = getInputData();

			if ( input == null ) {
				// toast表示
				Toast.makeText( view.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT ).show();
				return;
			}

			// An empty string means every rule passed; any other string is the message for the
			// first rule that failed.
			String errMsg = validateCheck( input );
			if ( errMsg.equals( "" ) ) {

				// 正常処理
				mOutput = mCalc.kuriage( input );
			} else {
				// toastにエラーメッセージ表示
				Toast.makeText( view.getContext(), errMsg, Toast.LENGTH_SHORT ).show();
				// Sets the flag on whichever output object mOutput currently references, so
				// setDisplay shows the error text in all fifteen views instead of the numbers.
				mOutput.error = true;
			}

			// Runs on both paths, so a validation failure also clears out any earlier result shown
			// on screen.
			setDisplay( input, mOutput );

		}

		/**
		 * 入力データの取得
		 *
		 */
		protected InputJutakuKuriagehensaiEntity getInputData(){
		    
	        // Each field is parsed in its own try block, so one bad field falls back to 0 without
	        // stopping the others from being read.
	        InputJutakuKuriagehensaiEntity input = new InputJutakuKuriagehensaiEntity();

			//////////////////////////////////////////////////////////
			// 借入金額の取得
			//////////////////////////////////////////////////////////
			try{
				// Integer.parseInt rejects blanks and decimals, so "" or "1.5" makes the field
				// show 0; validateCheck then rejects a loan amount of 0 with ErrMsg_007.
				input.kariiregaku			= Integer.parseInt( mEditKariirekingaku.getText().toString() );

			} catch ( NumberFormatException e ) {
				// 入力値を0にする
				mEditKariirekingaku.setText( Integer.toString( 0 ) );
				input.kariiregaku			= ( double )0;
			}
			//////////////////////////////////////////////////////////
			// 内訳　ボーナス返済分の取得
			//////////////////////////////////////////////////////////
			try{
			    // Tukihensaibun first holds the bonus portion and is then turned into loan minus
			    // bonus; for example, a loan of 30,000,000 with 10,000,000 as bonus gives
			    // 20,000,000. If the bonus field is blank it becomes 0 instead, which
			    // validateCheck rejects.
			    input.Tukihensaibun			= Integer.parseInt( mEditUchiBonushensaibun.getText().toString() );
			    // 借入金額から内訳の内容を引いた数値を月々返済額とする
			    input.Tukihensaibun = input.kariiregaku - input.Tukihensaibun;

            } catch ( NumberFormatException e ) {
                // 入力値を0にする
                mEditUchiBonushensaibun.setText( Integer.toString( 0 ) );
                input.Tukihensaibun            = ( double )0;
            }
			//////////////////////////////////////////////////////////
			// 借入年月の取得
			//////////////////////////////////////////////////////////
			try{
				// A blank year becomes 0, which validateCheck's 1000 to 9999 range check rejects
				// with ErrMsg_008.
				input.kariireSeirekiNen		= Integer.parseInt( mEditKariireSeirekiNen.getText().toString() );

			} catch ( NumberFormatException e ) {
				// 入力値を0にする
				mEditKariireSeirekiNen.setText( Integer.toString( 0 ) );
				input.kariireSeirekiNen		= 0;
			}
			try{
				// A blank month becomes 0, which fails validateCheck's 1 to 12 check with
				// ErrMsg_009.
				input.kariireTuki			= Integer.parseInt( mEditKariireTuki.getText().toString() );

			} catch ( NumberFormatException e ) {
				// 入力値を0にする
				mEditKariireTuki.setText( Integer.toString( 0 ) );
				input.kariireTuki			= 0;
			}
			//////////////////////////////////////////////////////////
			// ボーナス返済月の取得
			//////////////////////////////////////////////////////////
			try{
				// A blank value becomes 0; it is only rejected when a nonzero bonus portion is
				// entered.
				input.bonusHensaiTuki	= Integer.parseInt( mEditBonusHensaiTuki.getText().toString() );

			} catch ( NumberFormatException e ) {
				// 入力値を0にする
				mEditBonusHensaiTuki.setText( Integer.toString( 0 ) );
				input.bonusHensaiTuki	= 0;
			}	
		    
            //////////////////////////////////////////////////////////
            // 返済期間の取得
            //////////////////////////////////////////////////////////
            try{
                // The period is parsed as an integer but stored into a double field; 0 is rejected
                // by validateCheck.
                input.hensaiKikan           = Integer.parseInt( mEditHensaiKikan.getText().toString() );

            } catch ( NumberFormatException e ) {
                // 入力値を0にする
                mEditHensaiKikan.setText( Integer.toString( 0 ) );
                input.hensaiKikan           = ( double )0;
            }
            //////////////////////////////////////////////////////////
            // 金利の取得
            //////////////////////////////////////////////////////////
            try{
                // The only field parsed with Double.parseDouble, so a rate such as "1.25" is
                // accepted while every other field must be a whole number.
                input.riritu               = Double.parseDouble( mEditRiritu.getText().toString() );

            } catch ( NumberFormatException e ) {
                // 入力値を0にする
                mEditRiritu.setText( Integer.toString( 0 ) );
                input.riritu               = ( double )0;
            }
            //////////////////////////////////////////////////////////
            // 繰上げ予定年月の取得
            //////////////////////////////////////////////////////////
            try{
                // Like the borrowing year, 0 from a blank field fails the 1000 to 9999 check.
                input.kuriageyoteiSeirekiNen= Integer.parseInt( mEditKuriageYoteiSeirekiNen.getText().toString() );

            } catch ( NumberFormatException e ) {
                // 入力値を0にする
                mEditKuriageYoteiSeirekiNen.setText( Integer.toString( 0 ) );
                input.kuriageyoteiSeirekiNen = 0;
            }
            try{
                input.kuriageyoteiTuki		= Integer.parseInt( mEditKuriageYoteiTuki.getText().toString() );

            } catch ( NumberFormatException e ) {
                // 入力値を0にする
                mEditKuriageYoteiTuki.setText( Integer.toString( 0 ) );
                input.kuriageyoteiTuki		= 0;
            }
            //////////////////////////////////////////////////////////
            // 繰上げ予定金額の取得
            //////////////////////////////////////////////////////////
            try{
                // A blank prepayment amount becomes 0, which validateCheck rejects with
                // ErrMsg_007.
                input.kuriageyoteiKingaku        = Integer.parseInt( mEditKuriageYoteigaku.getText().toString() );

            } catch ( NumberFormatException e ) {
                // 入力値を0にする
                mEditKuriageYoteigaku.setText( Integer.toString( 0 ) );
                input.kuriageyoteiKingaku        = ( double )0;
            }
            
			// In every case the method builds and returns an entity; any field that could not be
			// parsed has been set to 0 both in the entity and on screen.
			return input;
		}
		
		/**
		 * 結果表示部分書き出し処理
		 *
		 * @param input	入力パラメーター
		 * @param output 出力結果
		 */
		protected void setDisplay( InputJutakuKuriagehensaiEntity input ,OutputJutakuKuriagehensaiEntity output ){

			// Groups digits with commas and shows no fraction digits, so 1234567.8 is displayed as
			// "1,234,568".
			DecimalFormat fmt = new DecimalFormat( "###,###,##0" );
			
			// All fifteen strings start as the error text, so when output.error is true nothing is
			// formatted and every view shows that text.
			String dispstr = getString( R.string.ErrMsg_000 );
			String dispstr1= getString( R.string.ErrMsg_000 );
			String dispstr2= getString( R.string.ErrMsg_000 );
			String dispstr3= getString( R.string.ErrMsg_000 );
			String dispstr4= getString( R.string.ErrMsg_000 );
			String dispstr5= getString( R.string.ErrMsg_000 );
			String dispstr6= getString( R.string.ErrMsg_000 );
			String dispstr7= getString( R.string.ErrMsg_000 );
			String dispstr8= getString( R.string.ErrMsg_000 );
			String dispstr9= getString( R.string.ErrMsg_000 );
			String dispstr10= getString( R.string.ErrMsg_000 );
			String dispstr11= getString( R.string.ErrMsg_000 );
			String dispstr12= getString( R.string.ErrMsg_000 );
			String dispstr13= getString( R.string.ErrMsg_000 );
			String dispstr14= getString( R.string.ErrMsg_000 );
            // Any exception thrown while formatting the output values jumps to the catch, which
            // resets all fifteen strings to the error text, so the screen never shows partly
            // filled results.
            try{
				if ( !output.error ) {
					dispstr = fmt.format( output.kikan_kuriagehensaigaku );
					dispstr1= fmt.format( output.kikan_hensaiSyuuryouSeirekiNen );
					dispstr2= fmt.format( output.kikan_hensaiSyuuryouTuki );
					dispstr3= fmt.format( output.kikan_tansyukuKikanNen );
					dispstr4= fmt.format( output.kikan_tansyukuKikanTuki );
					dispstr5= fmt.format( output.kikan_tousyoRisokuSogaku );
					dispstr6= fmt.format( output.kikan_kuriagegoRisokuSogaku );
					dispstr7= fmt.format( output.kikan_setuyakuRisokuSogaku );
					
					dispstr8= fmt.format( output.hensaigaku_kuriagegoTukihensaigaku );
					dispstr9= fmt.format( output.hensaigaku_tukiHensaiKeigengaku );
					dispstr10= fmt.format( output.hensaigaku_kuriagegoBonushensaigaku );
					dispstr11= fmt.format( output.hensaigaku_bonusHensaiKeigengaku );
					dispstr12= fmt.format( output.hensaigaku_tousyoRisokuSogaku );
                    dispstr13= fmt.format( output.hensaigaku_kuriagegoRisokuSogaku );
                    dispstr14= fmt.format( output.hensaigaku_setuyakuRisokuSogaku );
					// 表示領域が16桁を超えたらエラーを表示する
					if ((16 < dispstr.length() ) || (16 < dispstr1.length()) || (16 < dispstr2.length()) ||
					    (16 < dispstr3.length() ) || (16 < dispstr4.length()) || (16 < dispstr5.length()) ||
                        (16 < dispstr6.length() ) || (16 < dispstr7.length()) || (16 < dispstr8.length()) ||
                        (16 < dispstr9.length() ) || (16 < dispstr10.length()) || (16 < dispstr11.length()) ||
                        (16 < dispstr12.length() ) || (16 < dispstr13.length()) || (16 < dispstr14.length())) {
						// Reached when any single formatted value is longer than 16 characters;
						// for example, 10,000,000,000,000 formats as 18 characters. All fields are
						// then replaced, not just the one that overflowed.
						dispstr = getString( R.string.ErrMsg_000 );
						dispstr1= getString( R.string.ErrMsg_000 );
						dispstr2= getString( R.string.ErrMsg_000 );
						dispstr3= getString( R.string.ErrMsg_000 );
						dispstr4= getString( R.string.ErrMsg_000 );
						dispstr5= getString( R.string.ErrMsg_000 );
						dispstr6= getString( R.string.ErrMsg_000 );
						dispstr7= getString( R.string.ErrMsg_000 );
						dispstr8= getString( R.string.ErrMsg_000 );
						dispstr9= getString( R.string.ErrMsg_000 );
						dispstr10= getString( R.string.ErrMsg_000 );
						dispstr11= getString( R.string.ErrMsg_000 );
						dispstr12= getString( R.string.ErrMsg_000 );
						dispstr13= getString( R.string.ErrMsg_000 );
						dispstr14= getString( R.string.ErrMsg_000 );

					}
				}

			} catch ( Exception e ) {
				// 例外時はエラー表示を設定する
				dispstr = getString( R.string.ErrMsg_000 );
				dispstr1= getString( R.string.ErrMsg_000 );
				dispstr2= getString( R.string.ErrMsg_000 );
				dispstr3= getString( R.string.ErrMsg_000 );
				dispstr4= getString( R.string.ErrMsg_000 );
				dispstr5= getString( R.string.ErrMsg_000 );
				dispstr6= getString( R.string.ErrMsg_000 );
				dispstr7= getString( R.string.ErrMsg_000 );
				dispstr8= getString( R.string.ErrMsg_000 );
				dispstr9= getString( R.string.ErrMsg_000 );
				dispstr10= getString( R.string.ErrMsg_000 );
				dispstr11= getString( R.string.ErrMsg_000 );
				dispstr12= getString( R.string.ErrMsg_000 );
				dispstr13= getString( R.string.ErrMsg_000 );
				dispstr14= getString( R.string.ErrMsg_000 );
			}

			// 画面出力セット
			mTextKikan_kuriagehensaigaku.setText( dispstr );
            // dispstr through dispstr14 map one-to-one, in this order, onto the fifteen output
            // views; reordering either list would put values under the wrong labels.
            mTextKikan_hensaiSyuuryouSeirekiNen.setText( dispstr1 );
            mTextHensaiSyuuryouTuki.setText( dispstr2 );
            mTextKikan_tansyukuKikanNen.setText( dispstr3 );
            mTextKikan_tansyukuKikanTuki.setText( dispstr4 );
            mTextTousyoRisokuSogaku.setText( dispstr5 );
            mTextKikan_kuriagegoRisokuSogaku.setText( dispstr6 );
            mTextKikan_setuyakuRisokuSogaku.setText( dispstr7 );
            mTextHensaigaku_kuriagegoTukihensaigaku.setText( dispstr8 );
            mTextHensaigaku_tukibunKeigengaku.setText( dispstr9 );
            mTextHensaigaku_bonusbunHensaigaku.setText( dispstr10 );
            mTextHensaigaku_bonusbunKeigengaku.setText( dispstr11 );
            mTextHensaigaku_tousyoRisokuSogaku.setText( dispstr12 );
            mTextHensaigaku_kuriagegoRisokuSogaku.setText( dispstr13 );
            mTextHensaigaku_setuyakuRisokuSogaku.setText( dispstr14 );
		}

		/**
		 * 値チェック処理
		 *
		 * @param input
		 * @return errMeseage
		 */
		protected String validateCheck( InputJutakuKuriagehensaiEntity input ){

			// 借入金額
			if ( input.kariiregaku == 0 ) {
				// Rules are checked top to bottom and the first failure returns at once, so only
				// one message is shown per click even when several fields are wrong.
				return getString( R.string.ErrMsg_007 );
			}
			// 借入金額(内訳の月々返済額)
			if ( input.Tukihensaibun == 0 ) {
			    // This is zero when the bonus field was blank or when the bonus equals the whole
			    // loan, so both cases end here before the half-loan rule.
			    return getString( R.string.ErrMsg_007 );
			}
			// 内訳の入力額が借入金額の半分を超える場合はエラー
            if ( Integer.parseInt( mEditUchiBonushensaibun.getText().toString() ) > input.kariiregaku / 2 ) {
                // Re-parses the raw bonus text because input.Tukihensaibun no longer holds the
                // bonus; getInputData has already left that text parseable. The loan is a double,
                // so a loan of 30,000,000 allows at most 15,000,000 and a bonus of 16,000,000
                // fails here.
                return getString( R.string.ErrMsg_018 );
            }
			// 返済期間
			if ( input.hensaiKikan == 0 ) {
				// A repayment period of zero, including a blank field, is refused with the same
				// message used for the amounts.
				return getString( R.string.ErrMsg_007 );
			}
			// 繰上げ予定金額
			if ( input.kuriageyoteiKingaku == 0 ) {
				// A prepayment amount of zero, including a blank field, is refused before the date
				// checks run.
				return getString( R.string.ErrMsg_007 );
			}
			// 借入日・繰上げ(予定)日・・
			if (( input.kariireSeirekiNen < 1000 ) || ( input.kariireSeirekiNen > 9999 ))
			{
				// The years must have exactly four digits, which also rejects the 0 written for a
				// blank field.
				return getString( R.string.ErrMsg_008 );
			}
			// The planned prepayment year gets the same four-digit range check and the same
			// message.
			if (( input.kuriageyoteiSeirekiNen < 1000 ) || ( input.kuriageyoteiSeirekiNen > 9999 ))
			{
				return getString( R.string.ErrMsg_008 );
			}
			// Months must be between 1 and 12; the borrowing month is checked before the
			// prepayment month.
			if (( input.kariireTuki < 1 ) || ( input.kariireTuki > 12 ))
			{
				return getString( R.string.ErrMsg_009 );
			}
			// A prepayment month outside 1 to 12, including 0 from a blank field, gives the same
			// message.
			if (( input.kuriageyoteiTuki < 1 ) || ( input.kuriageyoteiTuki > 12 ))
			{
				return getString( R.string.ErrMsg_009 );
			}
			
			// 借入金額と月々返済額が同じであればOK
			if(input.kariiregaku == input.Tukihensaibun){
			    // OKなのでそのまま進む
			} else {
	            // ボーナス返済月は1 - 6までの間とする
	            if ((input.bonusHensaiTuki < 1 ) || ( input.bonusHensaiTuki > 6 ))
	            {
	                // Only reached when a nonzero bonus portion was entered, since a zero bonus
	                // makes the loan equal Tukihensaibun; then the bonus value must be between 1
	                // and 6.
	                return getString( R.string.ErrMsg_010 );
	            }
			}

			// 金利は0より大きい必要がある
			if ( input.riritu <= 0 ) {
			    // A rate of zero or less, including a blank field reset to 0, is refused as the
			    // last check.
			    return getString( R.string.ErrMsg_050 );
			}
	        // The empty string is the success signal that onClick compares against.
	        return "";
		}
	}
	
    /**
     * One watcher instance is shared by all ten input fields, so an edit to any of them clears
     * every output view.
     */
    private TextWatcher xTextListener = new TextWatcher()
    {

        // Writes a plain "0" rather than the formatted or error text. This also fires when
        // getInputData rewrites a bad field, but setDisplay runs afterwards in the same click and
        // replaces these values.
        public void afterTextChanged(Editable s) {
            mTextKikan_kuriagehensaigaku.setText("0");
            mTextKikan_hensaiSyuuryouSeirekiNen.setText("0");
            mTextHensaiSyuuryouTuki.setText("0");
            mTextKikan_tansyukuKikanNen.setText("0");
            mTextKikan_tansyukuKikanTuki.setText("0");
            mTextTousyoRisokuSogaku.setText("0");
            mTextKikan_kuriagegoRisokuSogaku.setText("0");
            mTextKikan_setuyakuRisokuSogaku.setText("0");
            mTextHensaigaku_kuriagegoTukihensaigaku.setText("0");
            mTextHensaigaku_tukibunKeigengaku.setText("0");
            mTextHensaigaku_bonusbunHensaigaku.setText("0");
            mTextHensaigaku_bonusbunKeigengaku.setText("0");
            mTextHensaigaku_tousyoRisokuSogaku.setText("0");
            mTextHensaigaku_kuriagegoRisokuSogaku.setText("0");
            mTextHensaigaku_setuyakuRisokuSogaku.setText("0");
        }

        // Unused; only afterTextChanged acts on edits.
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        // Also unused; the reset happens only once an edit is complete.
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    };
	
}
