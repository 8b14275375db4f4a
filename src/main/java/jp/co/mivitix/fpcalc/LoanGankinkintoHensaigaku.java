/*
 * Screen that reads four numbers, kariiregaku, hensaiKikan, kinri and hensaiNum, hands them to
 * LoanCalc.gankinhensaigaku and shows six results: soCount, count and four money amounts. A click
 * runs getInputData, then validateCheck, then either the calculation or a toast plus an error flag
 * on the shared mOutput, and finally setDisplay. setDisplay shows all six figures, or ErrMsg_000
 * in every field if any one fails. Edits to the first three inputs reset all six results to "0".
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
import jp.co.mivitix.fpcalc.inputentity.InputLoanGankinkintoHensaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanGankinkintoHensaigakuEntity;

public class LoanGankinkintoHensaigaku extends Activity {
    /**
     * One calculator, built in onCreate and reused across clicks.
     */
    private LoanCalc mCalc = null;
    /**
     * Last result; its error flag is set in place on invalid input, so it must exist before the
     * first click.
     */
    private OutputLoanGankinkintoHensaigakuEntity mOutput = null;

    private EditText mEditKariiregaku = null;
    private EditText mEditHensaiKikan = null;

    private EditText mEditKinri = null;

    private EditText mEditHensaiNum = null;

    private TextView mTextSohensaiNum = null;
    private TextView mTextHensaiNum = null;

    private TextView mTextTukiHensaigaku = null;
    private TextView mTextTukiGankin = null;
    private TextView mTextTukiRisoku = null;
    private TextView mTextRisokuSogaku = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loangankinkintohensakigaku);

        mCalc = new LoanCalc();
        mOutput = new OutputLoanGankinkintoHensaigakuEntity();

        mEditKariiregaku = (EditText)findViewById(R.id.kariiregakuedit);
        mEditHensaiKikan = (EditText)findViewById(R.id.hensaikikanedit);
        mEditKinri = (EditText)findViewById(R.id.kinriedit);

        mEditHensaiNum = (EditText)findViewById(R.id.hensainumedit);

        mTextSohensaiNum = (TextView)findViewById(R.id.sokaisu);
        mTextHensaiNum = (TextView)findViewById(R.id.kaisu);

        mTextTukiHensaigaku = (TextView)findViewById(R.id.tukihensaigaku);
        mTextTukiGankin = (TextView)findViewById(R.id.tukigankinhensaigaku);
        mTextTukiRisoku = (TextView)findViewById(R.id.tukishiharairisoku);
        mTextRisokuSogaku = (TextView)findViewById(R.id.risokusogaku);

        Button btn = (Button)findViewById(R.id.loan_calcbutton);
        btn.setOnClickListener(new MyOnClickListener());

        // Only these three fields get the watcher; mEditHensaiNum has none, so editing it alone
        // leaves the shown results in place until the next click.
        mEditKariiregaku.addTextChangedListener(xTextListener);
        mEditHensaiKikan.addTextChangedListener(xTextListener);
        mEditKinri.addTextChangedListener(xTextListener);
    }

    private TextWatcher xTextListener = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The reset value "0" is distinct from the ErrMsg_000 text that setDisplay uses for
            // errors.
            String ResultStr = "0";
            mTextSohensaiNum.setText(ResultStr);
            mTextHensaiNum.setText(ResultStr);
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
            InputLoanGankinkintoHensaigakuEntity InputData = getInputData();

            if ( InputData == null ) {
                Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            } else {
                String VCStr = validateCheck(InputData);
                if ( VCStr.equals("") ) {
                    // Reached only when all four inputs are positive; the returned object replaces
                    // mOutput.
                    mOutput = mCalc.gankinhensaigaku(InputData);
                } else {
                    //入力エラー
                    Toast.makeText(v.getContext(), VCStr, Toast.LENGTH_SHORT).show();
                    // Sets error on the existing object, so setDisplay shows ErrMsg_000 in all six
                    // fields instead of stale numbers.
                    mOutput.error = true;
                }

                setDisplay(InputData, mOutput);
            }
        }

        protected InputLoanGankinkintoHensaigakuEntity getInputData() {
            InputLoanGankinkintoHensaigakuEntity rc = new InputLoanGankinkintoHensaigakuEntity();

            try {
                String numstr = mEditKariiregaku.getText().toString();
                // Empty or non-numeric text throws; the catch writes "0" back, which fires
                // xTextListener, and stores 0, which validateCheck then rejects.
                rc.kariiregaku = Double.parseDouble(numstr);
            } catch (NumberFormatException e) {
                mEditKariiregaku.setText("0");
                rc.kariiregaku = 0;
            }

            try {
                String numstr = mEditHensaiKikan.getText().toString();
                rc.hensaiKikan = Double.parseDouble(numstr);
            } catch (NumberFormatException e) {
                mEditHensaiKikan.setText("0");
                rc.hensaiKikan = 0;
            }

            try {
                String numstr = mEditKinri.getText().toString();
                rc.kinri = Double.parseDouble(numstr);
            } catch (NumberFormatException e) {
                mEditKinri.setText("0");
                rc.kinri  = 0;
            }

            try {
                String numstr = mEditHensaiNum.getText().toString();
                // Same fallback for hensaiNum, but with no watcher on this field, writing "0" here
                // resets nothing by itself.
                rc.hensaiNum = Double.parseDouble(numstr);
            } catch (NumberFormatException e) {
                mEditHensaiNum.setText("0");
                rc.hensaiNum = 0;
            }

            return rc;
        }

        protected void setDisplay(InputLoanGankinkintoHensaigakuEntity inputData, OutputLoanGankinkintoHensaigakuEntity outputData) {
            // fmtE shows at most two decimals and drops trailing zeros: 1234.5 becomes "1,234.5"
            // and 1200 becomes "1,200", with the grouping symbol taken from the default locale.
            DecimalFormat fmtE = new DecimalFormat("###,###,###.##");
            // fmtN shows no decimals and rounds half-even, so 360 stays "360" and 2.5 becomes "2".
            DecimalFormat fmtN = new DecimalFormat("###,###,###");
            String errstr = getString(R.string.ErrMsg_000);  // 欠損

            boolean overflow = false;
            String soCount = errstr;   //総返済回数
            String Count   = errstr;   //返済回数(経過)
            String tukiHensaigaku = errstr;   //返済額
            String tukiGankin   = errstr;     //月間元金支払い額
            String tukiRisoku   = errstr;     //月次利息支払い額
            String risokuSogaku = errstr;     //利息総額

            if (outputData.error == false) {
                try {
                    // soCount is shown as a whole number, while count goes through fmtE and may
                    // keep up to two decimals.
                    soCount = fmtN.format(outputData.soCount);
                    Count   = fmtE.format(outputData.count);
                    tukiHensaigaku = fmtE.format(outputData.tukiHensaigaku);
                    tukiGankin = fmtE.format(outputData.tukiGankingaku);
                    tukiRisoku = fmtE.format(outputData.tukiRisokugaku);
                    // Any of the six strings longer than 16 characters counts as overflow:
                    // 1000000000000 via fmtE gives "1,000,000,000,000", 17 characters, and trips
                    // it, while "999,999,999,999" passes.
                    risokuSogaku = fmtE.format(outputData.risokuSogaku);

                    //E と N の文字列長をチェック
                    if (16 < soCount.length() || 16 < Count.length() ||
                            16 < tukiHensaigaku.length() || 16 < tukiGankin.length() ||
                            16 < tukiRisoku.length() || 16 < risokuSogaku.length()) {
                        //有効小数桁数を越えている
                        overflow = true;
                    }
                } catch (Exception e) {
                    // A formatting exception also counts as overflow.
                    overflow = true;
                }
            } else {
                overflow = true;
            }

            // One failing value blanks all six outputs together.
            if (overflow) {
                //計算エラー
                soCount = errstr;
                Count   = errstr;
                tukiHensaigaku = errstr;
                tukiGankin   = errstr;
                tukiRisoku   = errstr;
                risokuSogaku = errstr;
            }
            mTextSohensaiNum.setText(soCount);
            mTextHensaiNum.setText(Count);
            mTextTukiHensaigaku.setText(tukiHensaigaku);
            mTextTukiGankin.setText(tukiGankin);
            mTextTukiRisoku.setText(tukiRisoku);
            mTextRisokuSogaku.setText(risokuSogaku);
        }

        // 入力チェック
        protected String validateCheck(InputLoanGankinkintoHensaigakuEntity InputData) {
            String rc = "";

            // Each of the four inputs must be positive, the rate included, unlike LoanAddOnHosiki,
            // which accepts a zero rate; the first failing check returns ErrMsg_002.
            if ( InputData.kariiregaku <= 0 ) {
                return getString(R.string.ErrMsg_002);
            }

            if ( InputData.hensaiKikan <= 0 ) {
                return getString(R.string.ErrMsg_002);
            }

            if ( InputData.kinri <= 0 ) {
                return getString(R.string.ErrMsg_002);
            }

            if ( InputData.hensaiNum <= 0 ) {
                return getString(R.string.ErrMsg_002);
            }

            return rc;
        }
    }
}
