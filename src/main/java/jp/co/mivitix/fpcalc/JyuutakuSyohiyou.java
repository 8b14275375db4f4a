/*
 * Runs a screen that takes three amounts, bukken, tochi and shikin, checks each against fixed or
 * relative bounds, passes them to JutakuLoanCalc.syohiyou and shows the eight amounts it returns.
 * MyOnClickListener runs the steps in order: getInputData parses the fields, validateCheck returns
 * the first failing message or an empty string, then setDisplay rounds each result to a whole
 * number and prefixes it with the Str_009 text. A TextWatcher shared by the three inputs resets
 * all eight results to "0" on any edit. mCalc and mOutput are created once in onCreate and reused
 * on every click.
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
import java.text.MessageFormat;

import jp.co.mivitix.fpcalc.calc.JutakuLoanCalc;
import jp.co.mivitix.fpcalc.inputentity.InputJyuutakuSyohiyouEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJyuutakuSyohiyouEntity;

public class JyuutakuSyohiyou extends Activity {
    //  使用値関連定数
    private static final int BUKKEN_MIN_VAL   = 100   ;       // 物件価格の最小値
    /**
     * Bounds are inclusive and compared against parsed doubles, so bukken 100 passes and 99.5
     * fails.
     */
    private static final int BUKKEN_MAX_VAL   = 10000 ;       // 物件価格の最大値
    private static final int TOCHI_MIN_VAL    = 0     ;       // 土地代金の最小値
    /**
     * tochi has its own fixed range and is not compared with bukken. For example, bukken 100 with
     * tochi 5000 passes validation.
     */
    private static final int TOCHI_MAX_VAL    = 10000 ;       // 土地代金の最大値
    /**
     * shikin has a fixed lower bound only; its upper bound is the entered bukken, checked in
     * validateCheck.
     */
    private static final int SHIKIN_MIN_VAL   = 0     ;       // 自己資金の最小値

    
    //  演算用クラス
    private JutakuLoanCalc mCalc = null;

    //  演算結果
    private OutputJyuutakuSyohiyouEntity mOutput = null;

    // (入力) 物件価格/万円
    private EditText mEditBukken = null;
    // (入力) 土地代金/万円
    private EditText mEditTochi = null;
    // (入力) 自己資金/万円
    private EditText mEditShikin = null;

    // (表示) 物件価格/万円
    private TextView mTextBukken = null;
    // (表示) 　　　土地代金/万円
    private TextView mTextTochi = null;
    // (表示) 　　　建物価格/万円
    private TextView mTextBuildingCost = null;
    // (表示) 　　　その他工事・設計費/万円
    private TextView mTextOtherKoujiCost = null;
    // (表示) 　　　その他費用/万円
    private TextView mTextOtherCost = null;
    // (表示) 必要資金合計/万円
    private TextView mTextNecessaryFunds = null;
    // (表示) 自己資金/万円
    private TextView mTextShikin = null;
    // (表示) 借入金額（借り入れ予定）/万円
    private TextView mTextDebt = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.jyuutakusyohiyou);

        //  演算用クラス
        mCalc = new JutakuLoanCalc();

        //  演算結果
        mOutput = new OutputJyuutakuSyohiyouEntity();

        //  (入力) 物件価格/万円
        mEditBukken = (EditText)findViewById(R.id.bukkenEdit);
        //  (入力) 土地代金/万円
        mEditTochi = (EditText)findViewById(R.id.tochiEdit);
        //  (入力) 自己資金/万円
        mEditShikin = (EditText)findViewById(R.id.shikinEdit);

        //  (表示) 物件価格/万円
        mTextBukken = (TextView)findViewById(R.id.bukken);
        //  (表示) 　　　土地代金/万円
        mTextTochi = (TextView)findViewById(R.id.tochi);
        //  (表示) 　　　建物価格/万円
        mTextBuildingCost = (TextView)findViewById(R.id.buildingCost);
        //  (表示) 　　　その他工事・設計費/万円
        mTextOtherKoujiCost = (TextView)findViewById(R.id.otherKoujiCost);
        //  (表示) 　　　その他費用/万円
        mTextOtherCost = (TextView)findViewById(R.id.otherCost);
        //  (表示) 必要資金合計/万円
        mTextNecessaryFunds = (TextView)findViewById(R.id.necessaryFunds);
        //  (表示) 自己資金/万円
        mTextShikin = (TextView)findViewById(R.id.shikin);
        //  (表示) 借り入れ予定額/万円
        mTextDebt = (TextView)findViewById(R.id.debt);

        // The button is the only thing that triggers a calculation; edits only clear results
        // through xTextListener.
        Button calculateButton = (Button)findViewById(R.id.jutakusyohiyou_calcbutton);
        calculateButton.setOnClickListener(new MyOnClickListener());

        //  リスナー登録
        mEditBukken.addTextChangedListener( xTextListener );
        // getInputData writes "0" into any field it cannot parse, which fires this watcher
        // mid-click. setDisplay runs after getInputData in onClick, so the cleared fields are
        // overwritten with the new figures.
        mEditTochi.addTextChangedListener( xTextListener );
        mEditShikin.addTextChangedListener( xTextListener );
    }

    /**
     * Created as a field initializer, so it exists before onCreate registers it. Only
     * afterTextChanged acts, resetting all eight results, including the shown copies of the
     * inputs.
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
            //  (表示) 物件価格/万円
            mTextBukken.setText("0");
            //  (表示) 　　　土地代金/万円
            mTextTochi.setText("0");
            //  (表示) 　　　建物価格/万円
            mTextBuildingCost.setText("0");
            //  (表示) 　　　その他工事・設計費/万円
            mTextOtherKoujiCost.setText("0");
            //  (表示) 　　　その他費用/万円
            mTextOtherCost.setText("0");
            //  (表示) 必要資金合計/万円
            mTextNecessaryFunds.setText("0");
            //  (表示) 自己資金/万円
            mTextShikin.setText("0");
            //  (表示) 借り入れ予定額/万円
            mTextDebt.setText("0");
        }
    };

    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Parse, validate, then either calculate or flag the held result, and display in both
         * cases. A rejected input therefore replaces earlier figures with the error text.
         */
        public void onClick(View v) {
            //  入力値取得
            InputJyuutakuSyohiyouEntity input = getInputData();

            //  入力値が取得できない場合の処理
			if (input == null) {
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
                return;
			}

			//  チェック処理
			String checkResult = validateCheck(input);

			//  結果表示処理
			if (checkResult.equals("")) {
	            //  必要資金明細
	            mOutput = mCalc.syohiyou(input);
			} else {
				// Only the error flag on the existing output is set, so setDisplay shows the error
				// text everywhere instead of the last results. The next valid click replaces
				// mOutput with syohiyou's return value.
				Toast.makeText(v.getContext(), checkResult, Toast.LENGTH_SHORT).show();
				mOutput.error = true;
			}

            //  結果表示処理
			setDisplay(input, mOutput);
        }

        /**
         * Each field is parsed separately. Anything Double.parseDouble rejects is reset to "0" on
         * screen and read as 0. Example: "1,000" with a comma does not parse, becomes 0, and then
         * fails the bukken range check.
         */
        protected InputJyuutakuSyohiyouEntity getInputData() {
        	InputJyuutakuSyohiyouEntity input = new InputJyuutakuSyohiyouEntity();

	        //  (入力) 物件価格/万円
        	try {
                input.bukken = Double.parseDouble(mEditBukken.getText().toString());
            } catch (NumberFormatException e) {
                mEditBukken.setText(Integer.toString(0));
                input.bukken = 0;
            }

            //  (入力) 土地代金/万円
            try {
                input.tochi = Double.parseDouble(mEditTochi.getText().toString());
            } catch (NumberFormatException e) {
                mEditTochi.setText(Integer.toString(0));
                input.tochi = 0;
            }

            //  (入力) 自己資金/万円
            try {
                input.shikin = Double.parseDouble(mEditShikin.getText().toString());
            } catch (NumberFormatException e) {
                mEditShikin.setText(Integer.toString(0));
                input.shikin = 0;
            }

            return input;
        }

        //  住宅取得諸費用演算結果表示
        protected void setDisplay(InputJyuutakuSyohiyouEntity in, OutputJyuutakuSyohiyouEntity out) {
        	// The pattern has no fraction digits, so values are rounded with DecimalFormat's
        	// default half-even mode: 1234.5 shows as "1,234" and 1235.5 as "1,236". Positive
        	// values up to 999,999,999,999 take 15 characters. 1,000,000,000,000 takes 17, so from
        	// that value on the 16-character checks below fail.
        	DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        	// This error text is the default for every field and replaces all of them if anything
        	// fails.
        	String work = getString(R.string.ErrMsg_000);

            // 表示は最大16桁
            boolean error = out.error;
        	// Every result starts as the error text, so if out.error is already set, none is
        	// formatted and all keep that text.
        	String bukken = work;
        	String tochi = work;
        	String buildingCost = work;
        	String otherKoujiCost = work;
        	String otherCost = work;
        	String necessaryFunds = work;
        	String shikin = work;
        	String debt = work;

        	// Formatting is attempted only when the calculation itself reported no error.
        	if (!error) {
	            try {
	            	//  物件価格
	        	   	bukken = df.format(out.bukken);
	            } catch (Exception e) {
	            	bukken = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	// The length includes grouping commas and any minus sign.
	            	if (16 < bukken.length()) {
	            		bukken = work;
	            		error = true;
	            	}
	            }

	            try {
		        	//  土地代金
	        	   	tochi = df.format(out.tochi);
	            } catch (Exception e) {
	            	tochi = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	// Once an earlier field has failed, this check and the later length checks are
	            	// skipped. Their formatted values are then discarded by the reset of all
	            	// fields below.
	            	if (16 < tochi.length()) {
	            		tochi = work;
	            		error = true;
	            	}
	            }

	            try {
	            	//  建物価格
					buildingCost = df.format(out.buildingCost);
	            } catch (Exception e) {
	            	buildingCost = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	if (16 < buildingCost.length()) {
	            		buildingCost = work;
	            		error = true;
	            	}
	            }

	            // This cost field follows the same steps as the others: format, treat any
	            // exception as an error, then check the length.
	            try {
					otherKoujiCost = df.format(out.otherKoujiCost);
	            } catch (Exception e) {
	            	otherKoujiCost = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	if (16 < otherKoujiCost.length()) {
	            		otherKoujiCost = work;
	            		error = true;
	            	}
	            }

	            try {
					otherCost = df.format(out.otherCost);
	            } catch (Exception e) {
	            	otherCost = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	if (16 < otherCost.length()) {
	            		otherCost = work;
	            		error = true;
	            	}
	            }

	            try {
					necessaryFunds = df.format(out.necessaryFunds);
	            } catch (Exception e) {
	            	necessaryFunds = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	if (16 < necessaryFunds.length()) {
	            		necessaryFunds = work;
	            		error = true;
	            	}
	            }

	            try {
					shikin = df.format(out.shikin);
	            } catch (Exception e) {
	            	shikin = work;
	            	error = true;
	            }
	            //  桁あふれチェック
	            if (!error) {
	            	if (16 < shikin.length()) {
	            		shikin = work;
	            		error = true;
	            	}
	            }

	            // debt is formatted last. A failure here still clears the seven fields already
	            // formatted, through the reset below.
	            try {
					debt = df.format(out.debt);
	            } catch (Exception e) {
	            	debt = work;
	            	error = true;
	            }

	            //  桁あふれチェック
	            if (!error) {
	            	if (16 < debt.length()) {
	            		debt = work;
	            		error = true;
	            	}
	            }
            }

	        //  エラー時は全項目をエラー表示
	        if (error) {
	        	// A single failure replaces all eight fields with the error text. The Str_009
	        	// prefix added when setting the text is also dropped on error, so those fields
	        	// show only the error message.
	        	bukken = work;
	        	tochi = work;
	        	buildingCost = work;
	        	otherKoujiCost = work;
	        	otherCost = work;
	        	necessaryFunds = work;
	        	shikin = work;
	        	debt = work;
	        }

	        //  物件価格
	        mTextBukken.setText((error == true ? "" : getString(R.string.Str_009)) + bukken);
	        //  　　　土地代金
	        mTextTochi.setText((error == true ? "" : getString(R.string.Str_009)) + tochi);
	        //  　　　建物価格
	        mTextBuildingCost.setText((error == true ? "" : getString(R.string.Str_009)) + buildingCost);
	        //  　　　その他工事・設計費
	        mTextOtherKoujiCost.setText((error == true ? "" : getString(R.string.Str_009)) + otherKoujiCost);
	        //  　　　その他費用
	        mTextOtherCost.setText((error == true ? "" : getString(R.string.Str_009)) + otherCost);
	        //  必要資金合計
	        mTextNecessaryFunds.setText((error == true ? "" : getString(R.string.Str_009)) + necessaryFunds);
	        //  自己資金
	        mTextShikin.setText((error == true ? "" : getString(R.string.Str_009)) + shikin);
	        //  借入金額（借り入れ予定額）
	        mTextDebt.setText((error == true ? "" : getString(R.string.Str_009)) + debt);
		}

		/**
		 * Checks run in the order bukken, tochi, shikin and stop at the first failure. Each
		 * message fills ErrMsg_035 with a field label and the two bounds.
		 */
		protected String validateCheck(InputJyuutakuSyohiyouEntity in) {
			//  物件価格チェック
			if(in.bukken < BUKKEN_MIN_VAL || in.bukken > BUKKEN_MAX_VAL) {
				return MessageFormat.format(
                        getString(R.string.ErrMsg_035),
                        getString(R.string.jyutakusyohiyou_text1_forMsg),
                        BUKKEN_MIN_VAL,
                        BUKKEN_MAX_VAL);
			}

			//  土地代金チェック
			if(in.tochi < TOCHI_MIN_VAL || in.tochi > TOCHI_MAX_VAL) {
				return MessageFormat.format(
                        getString(R.string.ErrMsg_035),
                        getString(R.string.jyutakusyohiyou_text3_forMsg),
                        TOCHI_MIN_VAL,
                        TOCHI_MAX_VAL);
			}

			//  自己資金チェック
			if(in.shikin < SHIKIN_MIN_VAL || in.shikin > in.bukken) {
				// The upper bound passed here is the bukken label text rather than a number,
				// because the limit is whatever bukken was entered. Example: shikin 3000 with
				// bukken 2500 fails, and a negative shikin fails against SHIKIN_MIN_VAL.
				return MessageFormat.format(
                        getString(R.string.ErrMsg_035),
                        getString(R.string.jyutakusyohiyou_text5_forMsg),
                        SHIKIN_MIN_VAL,
                        getString(R.string.jyutakusyohiyou_text1_forMsg));
			}

			// An empty string tells onClick that all three checks passed.
			return "";
		}
    }

}
