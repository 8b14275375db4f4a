/*
 * Screen that takes three numbers, kariiregaku, hensaiKaisu and kinri, passes them to
 * LoanCalc.addonHosiki and shows four money results with grouping and two decimals. A click runs
 * getInputData, then validateCheck, then either the calculation or an error toast, and finally
 * setDisplay, which reads the error flag on the shared mOutput. Unparseable fields are rewritten
 * to "0" and treated as zero. Any edit to an input resets the four results to "0".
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

import jp.co.mivitix.fpcalc.calc.LoanCalc;
import jp.co.mivitix.fpcalc.inputentity.InputLoanAddOnEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanAddOnEntity;

public class LoanAddOnHosiki extends Activity {
    /**
     * Shared calculator built once in onCreate; addonHosiki returns a fresh result object for each
     * valid click.
     */
    private LoanCalc mCalc = null;
    /**
     * Last result; its error flag is set in place on invalid input, so onCreate must create it
     * before any click.
     */
    private OutputLoanAddOnEntity mOutput = null;

    private EditText mEditKariiregaku = null;
    private EditText mEditHensaiKaisu = null;
    private EditText mEditKinri = null;

    private TextView mTextTukiHensaigaku = null;
    private TextView mTextTukiGankin = null;
    private TextView mTextTukiRisoku = null;
    private TextView mTextRisokuSogaku = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loanaddonhosiki);

        mCalc = new LoanCalc();
        mOutput = new OutputLoanAddOnEntity();

        mEditKariiregaku = (EditText)findViewById(R.id.kariiregakuedit);
        mEditHensaiKaisu = (EditText)findViewById(R.id.hensaikaisuedit);
        mEditKinri = (EditText)findViewById(R.id.kinriedit);

        mTextTukiHensaigaku = (TextView)findViewById(R.id.tukiHensaigaku);
        mTextTukiGankin = (TextView)findViewById(R.id.tukigankingaku);
        mTextTukiRisoku = (TextView)findViewById(R.id.tukirisokugaku);
        mTextRisokuSogaku = (TextView)findViewById(R.id.risokuSogaku);

        Button btn = (Button)findViewById(R.id.loan_calcbutton);
        btn.setOnClickListener(new MyOnClickListener());

        // All three inputs share one watcher, so editing any of them resets every result.
        mEditKariiregaku.addTextChangedListener(xTextListener);
        mEditHensaiKaisu.addTextChangedListener(xTextListener);
        mEditKinri.addTextChangedListener(xTextListener);
    }

    private TextWatcher xTextListener = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Edits reset results to "0", while rejected or failed calculations show ErrMsg_000
            // through setDisplay.
            String ResultStr = "0";
            mTextTukiHensaigaku.setText(ResultStr);
            mTextTukiGankin.setText(ResultStr);
            mTextTukiRisoku.setText(ResultStr);
            mTextRisokuSogaku.setText(ResultStr);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            InputLoanAddOnEntity InputData = getInputData();

            if ( InputData == null ) {
                Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            } else {
                String VCStr = validateCheck(InputData);
                if ( VCStr.equals("") ) {
                    // Reached only when every check passed; the returned object replaces mOutput.
                    mOutput = mCalc.addonHosiki(InputData);
                } else {
                    //入力エラー
                    Toast.makeText(v.getContext(), VCStr, Toast.LENGTH_SHORT).show();
                    // The old result object is reused with error set, so setDisplay blanks all
                    // four fields with ErrMsg_000 rather than showing old numbers.
                    mOutput.error = true;
                }

                setDisplay(InputData, mOutput);
            }
        }

        protected InputLoanAddOnEntity getInputData() {
            InputLoanAddOnEntity rc = new InputLoanAddOnEntity();

            try {
                String numstr = mEditKariiregaku.getText().toString();
                // Empty or non-numeric text throws; the catch writes "0" back, which also fires
                // xTextListener, and uses 0, so validateCheck then rejects the amount.
                rc.kariiregaku = Double.parseDouble(numstr);
            } catch (NumberFormatException e) {
                mEditKariiregaku.setText("0");
                rc.kariiregaku = 0;
            }

            try {
                String numstr = mEditHensaiKaisu.getText().toString();
                // Same fallback for the count; a count of 0 is likewise rejected by validateCheck.
                rc.hensaiKaisu = Double.parseDouble(numstr);
            } catch (NumberFormatException e) {
                mEditHensaiKaisu.setText("0");
                rc.hensaiKaisu = 0;
            }

            try {
                String numstr = mEditKinri.getText().toString();
                // A bad rate also becomes 0, but unlike the other two fields a 0 rate passes
                // validateCheck.
                rc.kinri = Double.parseDouble(numstr);
            } catch (NumberFormatException e) {
                mEditKinri.setText("0");
                rc.kinri  = 0;
            }

            return rc;
        }

        protected void setDisplay(InputLoanAddOnEntity inputData, OutputLoanAddOnEntity outputData) {
            // Grouped with two fixed decimals: 1234567.891 becomes "1,234,567.89" where the
            // default locale groups with commas; DecimalFormat rounds half-even by default.
            DecimalFormat fmt2 = new DecimalFormat("###,###,##0.00");
            String errstr = getString(R.string.ErrMsg_000);  // 欠損

            boolean overflow = false;
            String tukiHensaigaku = errstr;   //返済額
            String tukiGankin   = errstr;     //月間元金支払い額
            String tukiRisoku   = errstr;     //月次利息支払い額
            String risokuSogaku = errstr;     //利息総額

            if (outputData.error == false) {
                try {
                    // The 16-character limit allows up to "9,999,999,999.99"; 10000000000 formats
                    // as "10,000,000,000.00", 17 characters, and sets overflow.
                    tukiHensaigaku = fmt2.format(outputData.tukiHensaigaku);
                    tukiGankin = fmt2.format(outputData.tukiGankingaku);
                    tukiRisoku = fmt2.format(outputData.tukiRisokugaku);
                    risokuSogaku = fmt2.format(outputData.risokuSogaku);

                    //文字列長をチェック
                    if (16 < tukiHensaigaku.length() || 16 < tukiGankin.length() ||
                            16 < tukiRisoku.length() || 16 < risokuSogaku.length()) {
                        //有効小数桁数を越えている
                        overflow = true;
                    }
                } catch (Exception e) {
                    // A formatting exception counts as overflow too.
                    overflow = true;
                }
            } else {
                overflow = true;
            }

            // One failure blanks all four outputs together.
            if (overflow) {
                //計算エラー
                tukiHensaigaku = errstr;
                tukiGankin   = errstr;
                tukiRisoku   = errstr;
                risokuSogaku = errstr;
            }
            mTextTukiHensaigaku.setText(tukiHensaigaku);
            mTextTukiGankin.setText(tukiGankin);
            mTextTukiRisoku.setText(tukiRisoku);
            mTextRisokuSogaku.setText(risokuSogaku);
        }

        // 入力チェック
        protected String validateCheck(InputLoanAddOnEntity InputData) {
            String rc = "";

            // Checks run in order and the first failure returns its message: a non-positive amount
            // or count gives ErrMsg_002.
            if ( InputData.kariiregaku <= 0 ) {
                return getString(R.string.ErrMsg_002);
            }

            if ( InputData.hensaiKaisu <= 0 ) {
                return getString(R.string.ErrMsg_002);
            }

            // Only a negative rate is rejected, with ErrMsg_026; zero passes.
            if ( InputData.kinri < 0 ) {
                return getString(R.string.ErrMsg_026);
            }

            return rc;
        }
    }
}
