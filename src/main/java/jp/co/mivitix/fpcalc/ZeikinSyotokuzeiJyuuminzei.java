/*
 * Runs a screen that turns three amount fields and a yes/no radio choice into six formatted result
 * labels. onCreate binds the views and wires a calculate button, text watchers on the three fields
 * and a radio listener. A click builds an InputSyotokuzeiEntity with getInputData and passes it to
 * validateCheck. When the returned message is empty, the click asks Zeikin.syotokuzei for a new
 * OutputSyotokuzeiEntity, and setDisplay writes it into the labels. Any later edit to a field, or
 * a change of radio choice, resets all six labels to "0", so earlier results are cleared as soon
 * as the inputs change.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.Zeikin;
import jp.co.mivitix.fpcalc.inputentity.InputSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSyotokuzeiEntity;

public class ZeikinSyotokuzeiJyuuminzei extends Activity {

	/*
	 * 変数定義
	 */
	private Zeikin mCalc = null;

	/**
	 * Holds the latest result handed to setDisplay. Each successful calculation replaces it. When
	 * validation fails, the old object is kept and only its error flag is set.
	 */
	private OutputSyotokuzeiEntity mOutput = null;

    private EditText mEditKyuuyoSyuunyuu = null;
    private EditText mEditSonotaSyotoku = null;
    private EditText mEditSyotokukoujyoGoukei = null;
    /**
     * Its checked button decides isUnder23 in getInputData. Only the button with id
     * syotokjyuuminzei_under23_t yields true.
     */
    private RadioGroup mRadioUnder23 = null;

    private TextView mTextKyuuyoSyotoku = null;
    private TextView mTextGoukeiSyotoku = null;
    private TextView mTextKazeiSyotoku = null;
    private TextView mTextSyotokuzei = null;
    private TextView mTextJyuuminzei = null;
    private TextView mTextGoukeizei = null;

	/*
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zeikinsyotokuzeijyuuminzei);

		mCalc = new Zeikin();
		// Created up front so the click handler has an output entity to flag and display before
		// any calculation has run.
		mOutput = new OutputSyotokuzeiEntity();

        mEditKyuuyoSyuunyuu = (EditText)findViewById(R.id.syotokjyuuminzei_kyuuyoSyuunyuu);
        mEditSonotaSyotoku = (EditText)findViewById(R.id.syotokjyuuminzei_sonotaSyotoku);
        mEditSyotokukoujyoGoukei = (EditText)findViewById(R.id.syotokjyuuminzei_syotokukoujyoGoukei);
        mRadioUnder23 = (RadioGroup)findViewById(R.id.syotokjyuuminzei_under23_group);

        mTextKyuuyoSyotoku = (TextView)findViewById(R.id.syotokjyuuminzei_kyuuyoSyotoku);
        mTextGoukeiSyotoku = (TextView)findViewById(R.id.syotokjyuuminzei_goukeiSyotoku);
        mTextKazeiSyotoku = (TextView)findViewById(R.id.syotokjyuuminzei_kazeiSyotoku);
        mTextSyotokuzei = (TextView)findViewById(R.id.syotokjyuuminzei_syotokuzei);
        mTextJyuuminzei = (TextView)findViewById(R.id.syotokjyuuminzei_jyuuminnzei);
        mTextGoukeizei = (TextView)findViewById(R.id.syotokjyuuminzei_goukeizei);

        Button btnCalc = (Button)findViewById(R.id.syotokjyuuminzei_calcbutton);
		btnCalc.setOnClickListener(new MyOnClickListener());

		// 入力欄にデータが変更されたら計算済み未計算値を初期化する
		mEditKyuuyoSyuunyuu.addTextChangedListener(xTextListener);
		mEditSonotaSyotoku.addTextChangedListener(xTextListener);
		mEditSyotokukoujyoGoukei.addTextChangedListener(xTextListener);
        // The radio choice feeds the calculation like the text fields, so changing it must clear
        // the results too.
        mRadioUnder23.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

	}


	/*
	 * 子クラス
	 */

    private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// Unparsable text never stops the click: getInputData turns such fields into 0 and
			// writes "0" back into the form.
			InputSyotokuzeiEntity input = getInputData();

            if (input == null) {
				Toast.makeText(v.getContext(),R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			} else {

                String validateMsg = "";

				validateMsg = validateCheck(input);

				// An empty message means the input passed. validateCheck here always returns "",
				// so each click reaches the calculation.
				if (validateMsg.equals("")) {
                    mOutput = mCalc.syotokuzei(input);
				} else {
					Toast.makeText(v.getContext(), validateMsg, Toast.LENGTH_SHORT).show();
					mOutput.error = true;
				}
				// Runs on both paths. When the error flag is set, setDisplay puts the error text
				// in every label instead of numbers.
				setDisplay(input, mOutput);
			}
		}
	}

    /**
     * 入力値が変更
     */
    private TextWatcher xTextListener = new TextWatcher() {
		@Override
        public void afterTextChanged(Editable s) {
            // Clears every label so results from the previous click never sit beside edited
            // inputs.
            mTextKyuuyoSyotoku.setText("0");
            mTextGoukeiSyotoku.setText("0");
            mTextKazeiSyotoku.setText("0");
            mTextSyotokuzei.setText("0");
            mTextJyuuminzei.setText("0");
            mTextGoukeizei.setText("0");
        }

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};
    /**
     * 23歳未満 変更
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Same reset as the text watcher, triggered by the radio group instead.
            mTextKyuuyoSyotoku.setText("0");
            mTextGoukeiSyotoku.setText("0");
            mTextKazeiSyotoku.setText("0");
            mTextSyotokuzei.setText("0");
            mTextJyuuminzei.setText("0");
            mTextGoukeizei.setText("0");
        }
    }
    /*
	 * 処理
	 */
	/**
	 * 入力データを取得
	 */
    protected InputSyotokuzeiEntity getInputData() {

        InputSyotokuzeiEntity ent = new InputSyotokuzeiEntity();

		String value = "";

		// 給与収入
		try {
            // Double.parseDouble throws NumberFormatException for text such as "" or "12a". It
            // accepts signs and exponents such as "-5" or "1e6", so negative amounts pass through
            // unchanged.
            value = mEditKyuuyoSyuunyuu.getText().toString();
            ent.kyuuyoSyuunyuu  = Double.parseDouble(value);
		} catch (NumberFormatException e) {
            // Writing "0" back fires xTextListener, which zeroes the labels. This happens before
            // setDisplay runs, so the fresh results are not wiped afterwards.
            mEditKyuuyoSyuunyuu.setText("0");
            ent.kyuuyoSyuunyuu  = 0;
		}
		// その他の所得
		try {
            value = mEditSonotaSyotoku.getText().toString();
            ent.sonotaSyotoku = Double.parseDouble(value);
		} catch (NumberFormatException e) {
            mEditSonotaSyotoku.setText("0");
            ent.sonotaSyotoku = 0;
		}
		// 所得控除の合計金額
		try {
            value = mEditSyotokukoujyoGoukei.getText().toString();
            ent.syotokukoujyoGoukei  = Double.parseDouble(value);
		} catch (NumberFormatException e) {
            mEditSyotokukoujyoGoukei.setText("0");
            ent.syotokukoujyoGoukei  = 0;
		}

		// 23歳未満
        if ( mRadioUnder23.getCheckedRadioButtonId() == R.id.syotokjyuuminzei_under23_t ) {
            ent.isUnder23 = true;
        } else {
            ent.isUnder23 = false;
        }

        return ent;

	}

	/**
	 * 結果を表示する
	 * @param ent
	 * @param output
	 */
    protected void setDisplay(InputSyotokuzeiEntity ent, OutputSyotokuzeiEntity output) {

        // The first three values get one decimal (df) and the three taxes two (df2), both grouped
        // by thousands. For example, 1234567.891 becomes "1,234,567.9" with df and "1,234,567.89"
        // with df2.
        DecimalFormat df = new DecimalFormat("###,###,###,##0.0");
        DecimalFormat df2 = new DecimalFormat("###,###,###,##0.00");

        // Every label starts as the error text and keeps it unless formatting succeeds.
        String kyuuyoSyotoku = getString(R.string.ErrMsg_000);
        String goukeiSyotoku = getString(R.string.ErrMsg_000);
        String kazeiSyotoku = getString(R.string.ErrMsg_000);
        String syotokuzei = getString(R.string.ErrMsg_000);
        String jyuuminzei = getString(R.string.ErrMsg_000);
        String goukeizei = getString(R.string.ErrMsg_000);

        boolean errorFlg = false;

        if ( !output.error )
        {
            try
            {
                kyuuyoSyotoku = df.format(output.kyuuyoSyotoku );
                goukeiSyotoku = df.format(output.goukeiSyotoku );
                kazeiSyotoku = df.format(output.kazeiSyotoku );
                syotokuzei = df2.format(output.syotokuzei );
                jyuuminzei = df2.format(output.jyuuminzei );
                goukeizei = df2.format(output.goukeizei );

                // One string over 16 characters makes all six labels show the error text. With
                // df2, "1,234,567,890.12" (16 characters) passes and "12,345,678,901.23" (17)
                // fails.
                if( 16 < kyuuyoSyotoku.length() || 16 < goukeiSyotoku.length() ||
                    16 < kazeiSyotoku.length() || 16 < syotokuzei.length() ||
                    16 < jyuuminzei.length() || 16 < goukeizei.length() )
                {
                    errorFlg = true;
                }
            }
            catch( Exception e )
            {
                // Any exception while formatting is handled the same way as an oversized value.
                errorFlg = true;
                kyuuyoSyotoku = getString(R.string.ErrMsg_000);
                goukeiSyotoku = getString(R.string.ErrMsg_000);
                kazeiSyotoku = getString(R.string.ErrMsg_000);
                syotokuzei = getString(R.string.ErrMsg_000);
                jyuuminzei = getString(R.string.ErrMsg_000);
                goukeizei = getString(R.string.ErrMsg_000);
            }
        }
		else
		{
            // An error flagged by the click handler skips formatting entirely.
            errorFlg = true;
            kyuuyoSyotoku = getString(R.string.ErrMsg_000);
            goukeiSyotoku = getString(R.string.ErrMsg_000);
            kazeiSyotoku = getString(R.string.ErrMsg_000);
            syotokuzei = getString(R.string.ErrMsg_000);
            jyuuminzei = getString(R.string.ErrMsg_000);
            goukeizei = getString(R.string.ErrMsg_000);
		}
        // Replaces all six at once, so one oversized value hides the whole result rather than
        // leaving a partial one.
        if( errorFlg )
        {
            kyuuyoSyotoku = getString(R.string.ErrMsg_000);
            goukeiSyotoku = getString(R.string.ErrMsg_000);
            kazeiSyotoku = getString(R.string.ErrMsg_000);
            syotokuzei = getString(R.string.ErrMsg_000);
            jyuuminzei = getString(R.string.ErrMsg_000);
            goukeizei = getString(R.string.ErrMsg_000);
        }

        mTextKyuuyoSyotoku.setText(kyuuyoSyotoku);
        mTextGoukeiSyotoku.setText(goukeiSyotoku);
        mTextKazeiSyotoku.setText(kazeiSyotoku);
        mTextSyotokuzei.setText(syotokuzei);
        mTextJyuuminzei.setText(jyuuminzei);
        mTextGoukeizei.setText(goukeizei);

	}


	/**
	 * 入力データチェック
	 *
	 * @param ent
	 * @return エラーメッセージ（エラーなしは空文字）
	 */
    protected String validateCheck(InputSyotokuzeiEntity ent) {
        // Returns "" for no error. A non-empty message would be shown as a toast and would flag
        // the output as an error instead of calculating.
        return "";
    }

}
