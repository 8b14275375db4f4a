/*
 * Runs a screen that takes six numeric entries, checks them, passes them to
 * JutakuLoanCalc.zansaigaku and shows the six amounts it returns. MyOnClickListener drives each
 * calculation in a fixed order: getInputData parses every field, validateCheck returns the first
 * failing message or an empty string, and setDisplay formats the held
 * OutputJutakuZansaigakuEntity. One TextWatcher is shared by all six inputs and resets every
 * result to "0" when any entry changes, so figures are not left beside inputs that have since been
 * edited. mCalc and mOutput are created once in onCreate and reused on every click.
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
import jp.co.mivitix.fpcalc.inputentity.InputJutakuZansaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuZansaigakuEntity;

public class JyuutakuLoanZansaigaku extends Activity {
    //  演算用クラス
    private JutakuLoanCalc mCalc = null;

    //  演算結果
    private OutputJutakuZansaigakuEntity mOutput = null;

    // (入力) 毎月返済額/円
    private EditText mEditTukiHensaigaku = null;
    // (入力) 残高返済期間/年
    private EditText mEditZanHensaiNen = null;
    // (入力) 残高返済期間/月
    private EditText mEditZanHensaiTuki = null;
    // (入力) 年間ボーナス加算額/円
    private EditText mEditBonusKasan = null;
    // (入力) 残高ボーナス返済回数/回
    private EditText mEditZanBonusCount = null;
    // (入力) 年利率/％
    private EditText mEditNenri = null;

    // (表示) 住宅ローン残債/円
    private TextView mTextLoanZansaigaku = null;
    // (表示) 残債のうち毎月返済分/円
    private TextView mTextZansaiTukibun = null;
    // (表示) 残債うちのボーナス返済分/円
    private TextView mTextZansaiBonusbun = null;
    // (表示) 総支払額/円
    private TextView mTextSiharaiSogaku = null;
    // (表示) 　うち毎月返済分/円
    private TextView mTextSogakuTukibun = null;
    // (表示) 　うちボーナス返済分/円
    private TextView mTextSogakuBonusbun = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.jyuutakuloanzansaigaku);

        //  演算用クラス
        mCalc = new JutakuLoanCalc();

        //  演算結果
        mOutput = new OutputJutakuZansaigakuEntity();

        //  (入力) 毎月返済額/円
        mEditTukiHensaigaku = (EditText)findViewById(R.id.tukiHensaigakuedit);
        //  (入力) 残高返済期間/年
        mEditZanHensaiNen = (EditText)findViewById(R.id.zanhensaiNenedit);
        //  (入力) 残高返済期間/月
        mEditZanHensaiTuki = (EditText)findViewById(R.id.zanhensaiTukiedit);
        //  (入力) 年間ボーナス加算額/円
        mEditBonusKasan = (EditText)findViewById(R.id.bonusKasangakuedit);
        //  (入力) 残高ボーナス返済回数/回
        mEditZanBonusCount = (EditText)findViewById(R.id.zanBonushensaiCountedit);
        //  (入力) 年利率/％
        mEditNenri = (EditText)findViewById(R.id.nenriedit);

        //  (表示) 住宅ローン残債/円
        mTextLoanZansaigaku = (TextView)findViewById(R.id.loanZansaigaku);
        //  (表示) 残債のうち毎月返済分/円
        mTextZansaiTukibun = (TextView)findViewById(R.id.zansaiTukibun);
        //  (表示) 残債のうちのボーナス返済分/円
        mTextZansaiBonusbun = (TextView)findViewById(R.id.zansaiBonusbun);
        //  (表示) 総支払額/円
        mTextSiharaiSogaku = (TextView)findViewById(R.id.siharaiSogaku);
        //  (表示) 、うち毎月返済分/円
        mTextSogakuTukibun = (TextView)findViewById(R.id.sogakuTukibun);
        //  (表示) 、うちボーナス返済分/円
        mTextSogakuBonusbun = (TextView)findViewById(R.id.sogakuBonusbun);

        // The button is the only thing that triggers a calculation; typing never computes and only
        // clears results through xTextListener.
        Button calculateButton = (Button)findViewById(R.id.jutakuloan_calcbutton);
        calculateButton.setOnClickListener(new MyOnClickListener());

        //  リスナー登録
        mEditTukiHensaigaku.addTextChangedListener( xTextListener );
        // getInputData writes "0" back into any field it cannot parse, which fires this watcher
        // and clears the results partway through a click; setDisplay runs after getInputData in
        // onClick, so the new figures still end up on screen.
        mEditZanHensaiNen.addTextChangedListener( xTextListener );
        mEditZanHensaiTuki.addTextChangedListener( xTextListener );
        mEditBonusKasan.addTextChangedListener( xTextListener );
        mEditZanBonusCount.addTextChangedListener( xTextListener );
        mEditNenri.addTextChangedListener( xTextListener );
    }

    /**
     * Created as a field initializer, so it already exists when onCreate registers it. Only
     * afterTextChanged does anything; the other two callbacks are required by the interface and
     * left empty.
     */
    private TextWatcher xTextListener = new TextWatcher(){

        public void beforeTextChanged(CharSequence s,int start,int count,int after)
        {
        }

        public void onTextChanged(CharSequence s,int start,int before,int count)
        {
        }

        public void afterTextChanged(Editable s)
        {
            //  (表示) 住宅ローン残債
            mTextLoanZansaigaku.setText("0");
            //  (表示) 残債まち毎月返済分
            mTextZansaiTukibun.setText("0");
            //  (表示) 残債のうちボーナス返済分
            mTextZansaiBonusbun.setText("0");
            //  (表示) 　総支払額
            mTextSiharaiSogaku.setText("0");
            //  (表示) 　　うち毎月返済分
            mTextSogakuTukibun.setText("0");
            //  (表示) 　　うちボーナス返済分
            mTextSogakuBonusbun.setText("0");
        }
    };

    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Parse, then validate, then either calculate or flag the held result as failed, and
         * display in both cases. A rejected input therefore replaces any earlier figures with the
         * error text instead of leaving them shown.
         */
        public void onClick(View v) {
            //  入力値取得
            InputJutakuZansaigakuEntity input = getInputData();

            //  入力値が取得できない場合の処理
			if (input == null) {
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
                return;
			}

			//  チェック処理
			String checkResult = validateCheck(input);

			//  結果表示処理
			if (checkResult.equals("")) {
	            //  住宅ローン残債額演算
	            mOutput = mCalc.zansaigaku(input);
			} else {
				// The existing output object is kept and only flagged, so setDisplay shows the
				// error text in every field instead of the last successful numbers. The next valid
				// click replaces mOutput with whatever zansaigaku returns.
				Toast.makeText(v.getContext(), checkResult, Toast.LENGTH_SHORT).show();
				mOutput.error = true;
			}

            //  結果表示処理
			setDisplay(input, mOutput);
        }

        /**
         * Parses each of the six fields on its own with Double.parseDouble. Text that does not
         * parse, including an empty field, is replaced on screen by "0" and read as 0, so every
         * path here returns a filled entity. Example: an empty monthly field becomes 0, and
         * validateCheck then rejects it with ErrMsg_024.
         */
        protected InputJutakuZansaigakuEntity getInputData() {
        	InputJutakuZansaigakuEntity input = new InputJutakuZansaigakuEntity();

        	//  (入力) 毎月返済額/円
        	try {
                input.tukiHensaigaku = Double.parseDouble(mEditTukiHensaigaku.getText().toString());
            } catch (NumberFormatException e) {
                mEditTukiHensaigaku.setText(Integer.toString(0));
                input.tukiHensaigaku = 0;
            }

            //  (入力) 残高返済期間/年
            try {
                input.zanHensaiNen = Double.parseDouble(mEditZanHensaiNen.getText().toString());
            } catch (NumberFormatException e) {
                mEditZanHensaiNen.setText(Integer.toString(0));
                input.zanHensaiNen = 0;
            }

            //  (入力) 残高返済期間/月
            try {
                input.zanHensaiTuki = Double.parseDouble(mEditZanHensaiTuki.getText().toString());
            } catch (NumberFormatException e) {
                mEditZanHensaiTuki.setText(Integer.toString(0));
                input.zanHensaiTuki = 0;
            }

            //  (入力) 年間ボーナス加算額/円
            try {
                input.bonusKasangaku = Double.parseDouble(mEditBonusKasan.getText().toString());
            } catch (NumberFormatException e) {
                mEditBonusKasan.setText(Integer.toString(0));
                input.bonusKasangaku = 0;
            }

            //  (入力) 残高ボーナス返済回数/回
            try {
                input.zanBonusHensaiKaisu = Double.parseDouble(mEditZanBonusCount.getText().toString());
            } catch (NumberFormatException e) {
                mEditZanBonusCount.setText(Integer.toString(0));
                input.zanBonusHensaiKaisu = 0;
            }

            //  (入力) 年利率/％
            try {
                input.nenri = Double.parseDouble(mEditNenri.getText().toString());
            } catch (NumberFormatException e) {
                mEditNenri.setText(Integer.toString(0));
                input.nenri = 0;
            }

            return input;
        }

        //  住宅ローン残債額演算結果表示
        protected void setDisplay(InputJutakuZansaigakuEntity in, OutputJutakuZansaigakuEntity out) {
        	// Formats with grouping and exactly two decimals, so 12345678.9 becomes
        	// "12,345,678.90" (13 characters). The 16-character cap below admits up to
        	// "9,999,999,999.99". 10000000000 formats as "10,000,000,000.00", which is 17
        	// characters, and is treated as overflow.
        	DecimalFormat df = new DecimalFormat("###,###,##0.00");
        	String work = getString(R.string.ErrMsg_000);

            // 表示は最大16桁
            boolean error = out.error;
        	// Every result starts as the ErrMsg_000 text. A field that is never formatted, because
        	// out.error was already set, shows that text.
        	String loanZansaigaku = work;
        	String zansaigakuTukibun = work;
        	String zansaigakuBonusbun = work;
        	String siharaiSogaku = work;
        	String siharaiSogakuTukibun = work;
        	String siharaiSogakuBonusbun = work;

        	if (!error) {
	            try {
	            	//  住宅ローン残債
	            	loanZansaigaku = df.format(out.loanZansaigaku);
	            } catch (Exception e) {
	            	// Any exception from formatting counts as an error for the whole display, not
	            	// just for this field.
	            	loanZansaigaku = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	// The length counted here includes grouping commas, the decimal point and any
	            	// minus sign.
	            	if (16 < loanZansaigaku.length()) {
	            		loanZansaigaku = work;
	            		error = true;
	            	}
	            }

	            try {
	            	//  残債まち毎月返済分
	            	 zansaigakuTukibun = df.format(out.zansaigakuTukibun);
	            } catch (Exception e) {
	            	zansaigakuTukibun = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
		            // Once an earlier field has failed, this length check and the later ones are
		            // skipped. Formatting still runs, but its results are discarded by the reset
		            // of all fields below.
		            if (16 < zansaigakuTukibun.length()) {
		            	zansaigakuTukibun = work;
		            	error = true;
		            }
	            }

	            try {
		            //  残債のうちボーナス返済分
	            	zansaigakuBonusbun = df.format(out.zansaigakuBonusbun);
	            } catch (Exception e) {
	            	zansaigakuBonusbun = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
		            if (16 < zansaigakuBonusbun.length()) {
		            	zansaigakuBonusbun = work;
		            	error = true;
		            }
	            }

	            try {
		            //  　総支払額
	            	siharaiSogaku = df.format(out.siharaiSogaku);
	            } catch (Exception e) {
	            	siharaiSogaku = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
		            if (16 < siharaiSogaku.length()) {
		            	siharaiSogaku = work;
		            	error = true;
		            }
	            }

	            try {
		            //  　　うち毎月返済分
	            	siharaiSogakuTukibun = df.format(out.siharaiSogakuTukibun);
	            } catch (Exception e) {
	            	siharaiSogakuTukibun = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
		            if (16 < siharaiSogakuTukibun.length()) {
		            	siharaiSogakuTukibun = work;
		            	error = true;
		            }
	            }

	            try {
		            //  　　うちボーナス返済分
	            	siharaiSogakuBonusbun = df.format(out.siharaiSogakuBonusbun);
	            } catch (Exception e) {
	            	siharaiSogakuBonusbun = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
		            if (16 < siharaiSogakuBonusbun.length()) {
		            	siharaiSogakuBonusbun = work;
		            	error = true;
		            }
	            }
            }

	        //  エラー時は全項目をエラー表示
	        if (error) {
	        	// A single format failure or overflow replaces all six results with the error
	        	// text, so a partial set of figures is never shown.
	        	loanZansaigaku = work;
	        	zansaigakuTukibun = work;
	        	zansaigakuBonusbun = work;
	        	siharaiSogaku = work;
	        	siharaiSogakuTukibun = work;
	        	siharaiSogakuBonusbun = work;
	        }

	        //  住宅ローン残債
	        mTextLoanZansaigaku.setText(loanZansaigaku);
	        //  残債まち毎月返済分
	        mTextZansaiTukibun.setText(zansaigakuTukibun);
	        //  残債のうちボーナス返済分
	        mTextZansaiBonusbun.setText(zansaigakuBonusbun);
	        //  　総支払額
	        mTextSiharaiSogaku.setText(siharaiSogaku);
	        //  　　うち毎月返済分
	        mTextSogakuTukibun.setText(siharaiSogakuTukibun);
	        //  　　うちボーナス返済分
	        mTextSogakuBonusbun.setText(siharaiSogakuBonusbun);
		}

		/**
		 * Returns the message of the first failing rule, or an empty string when all rules pass;
		 * onClick treats the empty string as valid. Bonus amount, bonus count and rate are not
		 * checked here and go to zansaigaku as parsed.
		 */
		protected String validateCheck(InputJutakuZansaigakuEntity in) {
			String ret = "";

			// A zero or negative monthly amount is rejected before any term check.
			if (in.tukiHensaigaku <= 0) {
				ret = getString(R.string.ErrMsg_024);
				return ret;
			}

			// The term needs at least one non-zero part. 0 years with 0 months is rejected, while
			// 2 years 0 months or 0 years 5 months pass.
			if (in.zanHensaiNen == 0 && in.zanHensaiTuki == 0) {
				ret = getString(R.string.ErrMsg_025);
				return ret;
			}

			// Months are capped only from above. 0 years 12 months is rejected and has to be
			// entered as 1 year 0 months, and a negative month value is not caught by this rule.
			if (in.zanHensaiTuki > 11) {
				ret = getString(R.string.ErrMsg_048);
				return ret;
			}

			return ret;
		}
    }

}
