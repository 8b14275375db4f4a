/*
 * Runs a screen that turns two numeric fields into five formatted result labels. onCreate binds
 * the views, wires the calculate button and attaches one text watcher to both fields. A click
 * builds an InputTaisyokukinzeigakuEntity with getInputData and checks it with validateCheck. On
 * an empty message, it passes the entity to Zeikin.taisyokukinzeigaku, whose
 * OutputTaisyokukinzeigakuEntity setDisplay writes into the labels. Editing either field resets
 * all five labels to "0", so earlier results disappear once the inputs change.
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
import jp.co.mivitix.fpcalc.inputentity.InputTaisyokukinzeigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTaisyokukinzeigakuEntity;

public class ZeikinTaisyokukinZeigaku extends Activity {

	/*
	 * 変数定義
	 */
	private Zeikin mCalc = null;

	/**
	 * Holds the latest result given to setDisplay. Each successful calculation replaces it. When
	 * validation fails, the previous object is kept with only its error flag set.
	 */
	private OutputTaisyokukinzeigakuEntity mOutput = null;

    private EditText mEditKinzokuNensuu = null;
    private EditText mEditTaisyokukinSyuunyuu = null;

    private TextView mTextTaisyokukinsyotokukoujyo = null;
    private TextView mTextTaisyokusyotokukingaku = null;
    private TextView mTextSyotokuzeigaku = null;
    private TextView mTextJyuuminzeigaku = null;
    private TextView mTextGoukeizeigaku = null;

	/*
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zeikintaisyokukinzeigaku);

		mCalc = new Zeikin();
		// Created here so the click handler can flag and display an output before any calculation
		// has run.
		mOutput = new OutputTaisyokukinzeigakuEntity();

        mEditKinzokuNensuu = (EditText)findViewById(R.id.taisyokukinzeigaku_kinzokunensuu);
        mEditTaisyokukinSyuunyuu = (EditText)findViewById(R.id.taisyokukinzeigaku_taisyokukinsyuunyuu);

        mTextTaisyokukinsyotokukoujyo = (TextView)findViewById(R.id.taisyokukinzeigaku_taisyokukinsyoyuukoujyogaku);
        mTextTaisyokusyotokukingaku= (TextView)findViewById(R.id.taisyokukinzeigaku_taisyokusyotokukingaku);
        mTextSyotokuzeigaku = (TextView)findViewById(R.id.taisyokukinzeigaku_syotokuzeigaku);
        mTextJyuuminzeigaku = (TextView)findViewById(R.id.taisyokukinzeigaku_jyuuminzeigaku);
        mTextGoukeizeigaku = (TextView)findViewById(R.id.taisyokukinzeigaku_goukeizeigaku);

        Button btnCalc = (Button)findViewById(R.id.taisyokukinzeigaku_calcbutton);
		btnCalc.setOnClickListener(new MyOnClickListener());

		// 入力欄にデータが変更されたら計算済み未計算値を初期化する
        mEditKinzokuNensuu.addTextChangedListener(xTextListener);
        // The same watcher instance serves both fields, since either edit makes the shown results
        // stale.
        mEditTaisyokukinSyuunyuu.addTextChangedListener(xTextListener);

	}


	/*
	 * 子クラス
	 */

    private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// Unparsable text does not abort the click: the field is read as 0 and "0" is written
			// back into it.
			InputTaisyokukinzeigakuEntity input = getInputData();

            if (input == null) {
				Toast.makeText(v.getContext(),R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			} else {

                String validateMsg = "";

				validateMsg = validateCheck(input);

				// validateCheck here always returns "", so every click goes on to
				// Zeikin.taisyokukinzeigaku.
				if (validateMsg.equals("")) {
                    mOutput = mCalc.taisyokukinzeigaku(input);
				} else {
					Toast.makeText(v.getContext(), validateMsg, Toast.LENGTH_SHORT).show();
					mOutput.error = true;
				}
				// Called on both paths. When the error flag is set, every label shows the error
				// text.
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
            // Clears all five labels so numbers from the previous click never remain beside edited
            // input.
            mTextTaisyokukinsyotokukoujyo.setText("0");
            mTextTaisyokusyotokukingaku.setText("0");
            mTextSyotokuzeigaku.setText("0");
            mTextJyuuminzeigaku.setText("0");
            mTextGoukeizeigaku.setText("0");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

    /*
	 * 処理
	 */
	/**
	 * 入力データを取得
	 */
    protected InputTaisyokukinzeigakuEntity getInputData() {

        InputTaisyokukinzeigakuEntity ent = new InputTaisyokukinzeigakuEntity();

		String value = "";

		// 勤続年数
		try {
            value = mEditKinzokuNensuu.getText().toString();
            // kinzokunensuu is parsed as a double, so fractional or negative text such as "20.5"
            // or "-3" is accepted as typed, while "" or "abc" throws NumberFormatException.
            ent.kinzokunensuu  = Double.parseDouble(value);
		} catch (NumberFormatException e) {
            // setText here triggers xTextListener, which zeroes the labels. That happens before
            // setDisplay, so it does not erase the new result.
            mEditKinzokuNensuu.setText("0");
            ent.kinzokunensuu  = 0;
		}
		// 退職金収入
		try {
            value = mEditTaisyokukinSyuunyuu.getText().toString();
            ent.taisyokukinsyunyu = Double.parseDouble(value);
		} catch (NumberFormatException e) {
            mEditTaisyokukinSyuunyuu.setText("0");
            ent.taisyokukinsyunyu = 0;
		}

        return ent;

	}

	/**
	 * 結果を表示する
	 * @param ent
	 * @param output
	 */
    protected void setDisplay(InputTaisyokukinzeigakuEntity ent, OutputTaisyokukinzeigakuEntity output) {

        // All five values get two decimals and thousands grouping. For example, 1500000 becomes
        // "1,500,000.00".
        DecimalFormat df = new DecimalFormat("###,###,###,##0.00");

        // Each label defaults to the error text and keeps it unless formatting succeeds.
        String taisyokukinSyotokukoujyo = getString(R.string.ErrMsg_000);
        String taisyokuSyotokukingaku = getString(R.string.ErrMsg_000);
        String syotokuzeigaku = getString(R.string.ErrMsg_000);
        String jyuuminzeigaku = getString(R.string.ErrMsg_000);
        String goukeizeigaku = getString(R.string.ErrMsg_000);

        boolean errorFlg = false;

        if ( !output.error )
        {
            try
            {
                taisyokukinSyotokukoujyo = df.format(output.taisyokukinSyotokukoujyo );
                taisyokuSyotokukingaku = df.format(output.taisyokuSyotokukingaku );
                syotokuzeigaku = df.format(output.syotokuzeigaku );
                jyuuminzeigaku = df.format(output.jyuuminzeigaku );
                goukeizeigaku = df.format(output.goukeizeigaku );

                // Any string over 16 characters turns all five labels into the error text.
                // "1,234,567,890.12" is 16 characters and passes, while "12,345,678,901.23" is 17
                // and fails.
                if( 16 < taisyokukinSyotokukoujyo.length() || 16 < taisyokuSyotokukingaku.length() ||
                    16 < syotokuzeigaku.length() || 16 < jyuuminzeigaku.length() ||
                    16 < goukeizeigaku.length() )
                {
                    errorFlg = true;
                }
            }
            catch( Exception e )
            {
                // A formatting exception is handled the same way as an oversized value.
                errorFlg = true;
                taisyokukinSyotokukoujyo = getString(R.string.ErrMsg_000);
                taisyokuSyotokukingaku = getString(R.string.ErrMsg_000);
                syotokuzeigaku = getString(R.string.ErrMsg_000);
                jyuuminzeigaku = getString(R.string.ErrMsg_000);
                goukeizeigaku = getString(R.string.ErrMsg_000);
            }
        }
		else
		{
            // A flag set by the click handler skips formatting altogether.
            errorFlg = true;
            taisyokukinSyotokukoujyo = getString(R.string.ErrMsg_000);
            taisyokuSyotokukingaku = getString(R.string.ErrMsg_000);
            syotokuzeigaku = getString(R.string.ErrMsg_000);
            jyuuminzeigaku = getString(R.string.ErrMsg_000);
            goukeizeigaku = getString(R.string.ErrMsg_000);
		}
        // Applies to all five together, so no partial result is ever shown.
        if( errorFlg )
        {
            taisyokukinSyotokukoujyo = getString(R.string.ErrMsg_000);
            taisyokuSyotokukingaku = getString(R.string.ErrMsg_000);
            syotokuzeigaku = getString(R.string.ErrMsg_000);
            jyuuminzeigaku = getString(R.string.ErrMsg_000);
            goukeizeigaku = getString(R.string.ErrMsg_000);
        }

        mTextTaisyokukinsyotokukoujyo.setText(taisyokukinSyotokukoujyo);
        mTextTaisyokusyotokukingaku.setText(taisyokuSyotokukingaku);
        mTextSyotokuzeigaku.setText(syotokuzeigaku);
        mTextJyuuminzeigaku.setText(jyuuminzeigaku);
        mTextGoukeizeigaku.setText(goukeizeigaku);

	}


	/**
	 * 入力データチェック
	 *
	 * @param ent
	 * @return エラーメッセージ（エラーなしは空文字）
	 */
    protected String validateCheck(InputTaisyokukinzeigakuEntity ent) {
        // Returns "" for no error. A non-empty message would be toasted and would mark the output
        // as an error instead of calculating.
        return "";
    }

}
