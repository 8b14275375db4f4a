/*
 * Gift tax screen: when the calculate button is tapped, it reads three amounts from edit fields,
 * passes them as an InputZouyozeiEntity to Zeikin.zouyozei, and shows five formatted results. A
 * shared TextWatcher on the three inputs resets every result to "0" whenever any input changes, so
 * any result on screen belongs to the current input. Text that does not parse as a number is
 * replaced by 0, both on screen and in the entity. setDisplay shows the error message in all five
 * results if the calculation reports an error, formatting throws, or any formatted value is longer
 * than 16 characters.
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

import jp.co.mivitix.fpcalc.calc.Zeikin;
import jp.co.mivitix.fpcalc.inputentity.InputZouyozeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputZouyozeiEntity;

public class ZeikinZouyozei extends Activity {
    /**
     * Created once in onCreate and reused for every calculation.
     */
    private Zeikin mCalc = null;
    /**
     * The last result passed to setDisplay. It starts as an empty entity and is replaced by each
     * calculation that runs, while a failed validation only sets error on whichever object it
     * holds at that time.
     */
    private OutputZouyozeiEntity mOutput = null;

    //入力項目
    private EditText mEditZouyogaku = null;
    private EditText mEditHaiguusyazouyogaku = null;
    private EditText mEditTokureizouyogaku = null;

    //出力項目
    private TextView mTextNenkanzouyogaku = null; //年間贈与額
    private TextView mTextHaiguusyakoujyo = null; //配偶者控除
    private TextView mTextKisokoujyogaku = null; //基礎控除
    private TextView mTextZouyozeigoukei = null; //贈与税額合計
    private TextView mTextJikkouzeiritu = null; //実効税率

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.zeikinzouyozei);

        mCalc = new Zeikin();
        mOutput = new OutputZouyozeiEntity();

        mEditZouyogaku = (EditText) findViewById(R.id.zouyozei_zouyogaku);
        mEditHaiguusyazouyogaku = (EditText) findViewById(R.id.zouyozei_haiguusyazouyogaku);
        mEditTokureizouyogaku = (EditText) findViewById(R.id.zouyozei_tokureizouyogaku);

        mTextNenkanzouyogaku = (TextView) findViewById(R.id.zouyozei_souzouyogaku);
        mTextHaiguusyakoujyo = (TextView) findViewById(R.id.zouyozei_haiguusyakoujyo);
        mTextKisokoujyogaku = (TextView) findViewById(R.id.zouyozei_kisokoujyogaku);
        mTextZouyozeigoukei = (TextView) findViewById(R.id.zouyozei_zouyozeigakugoukei);
        mTextJikkouzeiritu = (TextView) findViewById(R.id.zouyozei_jikkouzeiritu);

        // 計算ボタンの処理
        Button button = (Button) findViewById(R.id.zouyozei_calcbutton);
        // Calculation runs only from this click; nothing is computed while typing.
        button.setOnClickListener(new MyOnClickListener());

        // Editing any of these fields resets every result to "0", so old results are not shown
        // next to new input.
        mEditZouyogaku.addTextChangedListener(xTextListener);
        mEditHaiguusyazouyogaku.addTextChangedListener(xTextListener);
        mEditTokureizouyogaku.addTextChangedListener(xTextListener);
    }

    private TextWatcher xTextListener = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        // Runs for programmatic setText as well as for typing, including the "0" that getInputData
        // writes back.
        public void afterTextChanged(Editable s) {
            mTextNenkanzouyogaku.setText("0"); //年間贈与額
            mTextHaiguusyakoujyo.setText("0"); //配偶者控除
            mTextKisokoujyogaku.setText("0"); //基礎控除
            mTextZouyozeigoukei.setText("0"); //贈与税額合計
            mTextJikkouzeiritu.setText("0"); //実効税率
        }
    }; 

    protected InputZouyozeiEntity getInputData() {

        InputZouyozeiEntity inputData = new InputZouyozeiEntity();

        try {
            // Empty or non-numeric text throws NumberFormatException. Double.parseDouble also
            // accepts forms such as "1e3", which is used as 1000.
            inputData.zouyogaku = Double.parseDouble(mEditZouyogaku.getText()
                    .toString());
        } catch (NumberFormatException e) {
            // Writing "0" fires xTextListener and clears the results. This does no harm because
            // onClick calls setDisplay after getInputData.
            mEditZouyogaku.setText("0");
            inputData.zouyogaku = 0;
        }

        try {
            inputData.haiguusyazouyogaku = Double.parseDouble(mEditHaiguusyazouyogaku
                    .getText().toString());
        } catch (NumberFormatException e) {
            mEditHaiguusyazouyogaku.setText("0");
            inputData.haiguusyazouyogaku = 0;
        }

        try {
            inputData.tokureizouyogaku = Double.parseDouble(mEditTokureizouyogaku
                    .getText().toString());
        } catch (NumberFormatException e) {
            mEditTokureizouyogaku.setText("0");
            inputData.tokureizouyogaku = 0;
        }

        return inputData;
    }

    protected void setDisplay(InputZouyozeiEntity input, OutputZouyozeiEntity output) {
        // df0 groups thousands and shows no decimals, so 1234567.8 shows as 1,234,568. df2 keeps
        // two decimals, so 0.125 shows as 0.12 under DecimalFormat's default half-even rounding.
        DecimalFormat df0 = new DecimalFormat("###,###,###,##0");
        DecimalFormat df2 = new DecimalFormat("###,###,##0.00");

        String souzouyogaku = "";
        String haiguusyakoujyo = "";
        String kisokoujyogaku = "";
        String zouyozeigoukei = "";
        String jikkouzeiritu = "";

        // Every result starts as the error text, so only values that pass all the checks below
        // replace it.
        String err_000 = getString(R.string.ErrMsg_000);
        souzouyogaku = err_000;
        haiguusyakoujyo = err_000;
        kisokoujyogaku = err_000;
        zouyozeigoukei = err_000;
        jikkouzeiritu = err_000;

        boolean dig_err = false;
        if (!output.error) {
            try {
                souzouyogaku = df0.format(output.souzouyogaku);
                haiguusyakoujyo = df0.format(output.haiguusyakoujyo);
                kisokoujyogaku = df0.format(output.kisokoujyogaku);
                zouyozeigoukei = df2.format(output.zouyozeigakugoukei);
                jikkouzeiritu = df2.format(output.jikkouzeiritu);
                // 表示桁数（16文字）を超える場合はエラー
                if (16 < souzouyogaku.length()
                        || 16 < haiguusyakoujyo.length()
                        || 16 < kisokoujyogaku.length()
                        || 16 < zouyozeigoukei.length()
                        || 16 < jikkouzeiritu.length()) {
                    // 1000000000000 formats as 1,000,000,000,000, which is 17 characters, so it
                    // exceeds the limit and is rejected.
                    dig_err = true;
                }
            } catch (Exception e) {
                // 計算エラー
                dig_err = true;
            }
        } else {
            // 入力エラー
            dig_err = true;
        }
        // A single failing value hides all five, so a partial result is never shown.
        if (dig_err) {
            souzouyogaku = err_000;
            haiguusyakoujyo = err_000;
            kisokoujyogaku = err_000;
            zouyozeigoukei = err_000;
            jikkouzeiritu = err_000;
        }

        mTextNenkanzouyogaku.setText(souzouyogaku); //年間贈与額
        mTextHaiguusyakoujyo.setText(haiguusyakoujyo); //配偶者控除
        mTextKisokoujyogaku.setText(kisokoujyogaku); //基礎控除
        mTextZouyozeigoukei.setText(zouyozeigoukei); //贈与税額合計
        mTextJikkouzeiritu.setText(jikkouzeiritu); //実効税率

    }

    // 各種チェック
    protected String validateCheck(InputZouyozeiEntity input) {
        String err_msg = "";
        return err_msg;
    }

    private class MyOnClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // 入力値の取得
            InputZouyozeiEntity inputData = getInputData();
            if (inputData == null) {
                Toast.makeText(v.getContext(), R.string.ErrMsg_001,
                        Toast.LENGTH_SHORT).show();
            } else {
                String err_msg = validateCheck(inputData);
                // Only an empty message lets the calculation run. Any other message is shown as a
                // toast, and the display switches to the error text.
                if(err_msg.equals("")){
                    mOutput = mCalc
                            .zouyozei(inputData);
                }else{
                    // 各種入力チェック
                    Toast.makeText(v.getContext(), err_msg, Toast.LENGTH_SHORT).show();
                    mOutput.error = true;
                }
                // Runs on both branches, so the output area is refreshed after every tap that
                // reaches here.
                setDisplay(inputData, mOutput);
            }
        }
    }
}
