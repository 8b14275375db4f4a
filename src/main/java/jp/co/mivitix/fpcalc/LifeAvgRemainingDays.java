/*
 * Screen that reads an integer age, has LifeAvgRemainingDaysCalc check it and compute yearMale and
 * yearFemale, and shows each figure plus the age it adds up to. A button click runs getInputData,
 * then validateCheck, then either the calculator's doCalc or an error toast, and finally
 * setDisplay. The shared mOutput holds the last result and carries the error flag that setDisplay
 * reads. Any edit to the age field resets all four results to the ErrMsg_000 text until the button
 * is pressed again.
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

import jp.co.mivitix.fpcalc.calc.LifeAvgRemainingDaysCalc;
import jp.co.mivitix.fpcalc.inputentity.InputLifeAvgRemainingDaysEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLifeAvgRemainingDays;

public class LifeAvgRemainingDays extends Activity {
    /**
     * Supplies ageCheck, ageMin, ageMax and doCalc; one instance is built in onCreate and reused
     * for every click.
     */
    private LifeAvgRemainingDaysCalc mCalc = null;
    /**
     * Holds the last result; on invalid input the click handler sets error on this same object
     * instead of replacing it, so it must be non-null before the first click, which onCreate
     * ensures.
     */
    private OutputLifeAvgRemainingDays mOutput = null;

    private EditText mEditAge = null;

    private TextView mTextYearMale = null;
    private TextView mTextAgeMale = null;
    private TextView mTextYearFemale = null;
    private TextView mTextAgeFemale = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lifeavgremainingdays);

        mCalc = new LifeAvgRemainingDaysCalc();
        mOutput = new OutputLifeAvgRemainingDays();

        mEditAge = (EditText)findViewById(R.id.lifeavgremainingdays_age);

        mTextYearMale = (TextView)findViewById(R.id.lifeavgremainingdays_male_year);
        mTextAgeMale = (TextView)findViewById(R.id.lifeavgremainingdays_male_age);
        mTextYearFemale = (TextView)findViewById(R.id.lifeavgremainingdays_female_year);
        mTextAgeFemale = (TextView)findViewById(R.id.lifeavgremainingdays_female_age);

        Button btn = (Button)findViewById(R.id.lifeavgremainingdays_calcbutton);
        btn.setOnClickListener(new MyOnClickListener());

        mEditAge.addTextChangedListener(xTextListener);
    }

    /**
     * Initialized with the Activity instance, before onCreate, so it exists when attached to the
     * age field; its callback touches the result views only after onCreate has assigned them.
     */
    private TextWatcher xTextListener = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Any change to the age, including the clear done by getInputData, fills the four
            // results with the ErrMsg_000 text so old figures are not shown beside a new age.
            String ResultStr = getString(R.string.ErrMsg_000);
            mTextYearMale.setText(ResultStr);
            mTextAgeMale.setText(ResultStr);
            mTextYearFemale.setText(ResultStr);
            mTextAgeFemale.setText(ResultStr);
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
            InputLifeAvgRemainingDaysEntity InputData = getInputData();

            if ( InputData == null ) {
                Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            } else {
                // An empty string means the age passed; otherwise it is the message to show.
                String VCStr = validateCheck(InputData);
                if ( VCStr.equals("") ) {
                    mOutput = mCalc.doCalc(InputData);
                } else {
                    //入力エラー
                    Toast.makeText(v.getContext(), VCStr, Toast.LENGTH_SHORT).show();
                    // Flags the previous or initial result object rather than a new one, so
                    // setDisplay puts the error text in all four fields.
                    mOutput.error = true;
                }

                setDisplay(InputData, mOutput);
            }
        }

        protected InputLifeAvgRemainingDaysEntity getInputData() {
            InputLifeAvgRemainingDaysEntity rc = new InputLifeAvgRemainingDaysEntity();

            try {
                String numstr = mEditAge.getText().toString();
                // parseInt rejects empty, decimal or non-numeric text such as "30.5", which lands
                // in the catch.
                rc.age = Integer.parseInt(numstr);
            } catch (NumberFormatException e) {
                // Clearing the field fires xTextListener, and -1 is then handed to ageCheck as the
                // age.
                mEditAge.setText("");
                rc.age = -1;
            }

            return rc;
        }

        protected void setDisplay(InputLifeAvgRemainingDaysEntity inputData, OutputLifeAvgRemainingDays outputData) {
            // Pattern gives exactly two decimals, at least one integer digit and no grouping: 41.5
            // becomes "41.50".
            DecimalFormat fmt2 = new DecimalFormat("##0.00");
            String errstr = getString(R.string.ErrMsg_000);  // 欠損

            boolean nanf = false;
            String yearMale = errstr;         // 余命（年）
            String ageMale = errstr;          // 平均余命となる年齢（歳）
            String yearFemale = errstr;       // 余命（年）
            String ageFemale = errstr;        // 平均余命となる年齢（歳）

            if (outputData.error == false) {
                try {
                    yearMale = fmt2.format(outputData.yearMale);
                    // The end age is the input age plus the remaining years: age 40 with yearMale
                    // 41.5 gives "81.50".
                    ageMale = fmt2.format(inputData.age + outputData.yearMale);
                    yearFemale = fmt2.format(outputData.yearFemale);
                    ageFemale = fmt2.format(inputData.age + outputData.yearFemale);

                    //文字列長をチェック
                    if (16 < yearMale.length() || 16 < ageMale.length() ||
                            16 < yearFemale.length() || 16 < ageFemale.length() ) {
                        //有効小数桁数を越えている
                        nanf = true;
                    }
                } catch (Exception e) {
                    // A formatting exception is treated the same as an over-long result.
                    nanf = true;
                }
            } else {
                nanf = true;
            }

            // All four values are replaced together, so one bad figure hides the other three as
            // well.
            if (nanf) {
                //計算エラー
                yearMale = errstr;    // 余命（年）
                ageMale = errstr;     // 平均余命となる年齢（歳）
                yearFemale = errstr;       // 余命（年）
                ageFemale = errstr;        // 平均余命となる年齢（歳）
            }
            mTextYearMale.setText(yearMale);
            mTextAgeMale.setText(ageMale);
            mTextYearFemale.setText(yearFemale);
            mTextAgeFemale.setText(ageFemale);
        }

        // 入力チェック
        protected String validateCheck(InputLifeAvgRemainingDaysEntity InputData) {
            String rc = "";
            // The accepted range comes from mCalc; ageMin and ageMax are spliced between the three
            // ErrMsg_032 pieces to build the message.
            boolean status = mCalc.ageCheck(InputData.age);

            if(status == false) {
                rc =  getString(R.string.ErrMsg_032_0) + mCalc.ageMin() +
                        getString(R.string.ErrMsg_032_1) + mCalc.ageMax() + getString(R.string.ErrMsg_032_2);
            }

            return rc;
        }
    }
}
