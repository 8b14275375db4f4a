/*
 * Computes housing-loan totals without and with a guarantee from loan amount, repayment method,
 * period and interest rate, using JutakuLoanCalc.dantai. A click reads the fields, validates the
 * period and rate, then either calculates or flags an error, and shows both amounts as whole
 * numbers. Text edits and a change of repayment method both reset the two result views to "0".
 * mOutput is kept between clicks and is replaced on each successful calculation.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.JutakuLoanCalc;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuDantaiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuDantaiEntity;

/**
 * 住宅ローンの保証なし・保証ありの算出
 *
 *
 */
public class JyuutakuDantai extends Activity {

	/**
	 * フィールド
	 */
	// Calc用オブジェクト
	private JutakuLoanCalc mCalc = null;
	// Output用オブジェクト
	private OutputJutakuDantaiEntity mOutput = null;
	// 借入金額
	private EditText mEditKariirekingaku = null;
	// 返済方法
	private Spinner mSpinnerHensaiHouhou = null;
	// 借入期間
	private EditText mEditKikan = null;
	// 金利
	private EditText mEditKinri = null;
	// 保証なし
	private TextView mTextHoshoNashi = null;
	// 保証アリ
	private TextView mTextHoshoAri = null;


	/**
	 * クラス定義
	 * イベントリスナー
	 */
	private class MyOnClickListener implements View.OnClickListener {

		// onClick
		@Override
		public void onClick(View v) {

			// 入力値取得
			InputJutakuDantaiEntity inputEntity = this.getInputData();
			// Empty string from validateCheck means the input passed.
			String msg;
			if (inputEntity == null) {
				msg = JyuutakuDantai.this.getString(R.string.ErrMsg_003);
				Toast.makeText(JyuutakuDantai.this, msg, Toast.LENGTH_SHORT).show();
			} else {
				// validate
				msg = this.validateCheck(inputEntity);
				// mOutput becomes the object returned by dantai for this input.
				if (msg.equals("")) {
					mOutput = mCalc.dantai(inputEntity);
				} else {
					// 入力エラー
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
					// Flags the current mOutput, the initial one or the last result, so setDisplay
					// shows the error text.
					mOutput.error = true;
				}
				// 表示
				this.setDisplay(mOutput);
			}
		}

		/**
		 * inputEntityのデータを画面から取得
		 *
		 * @return InputJutakuDantaiEntity
		 *
		 */
		protected InputJutakuDantaiEntity getInputData() {
			InputJutakuDantaiEntity inputEntity = new InputJutakuDantaiEntity();

			// The loan amount falls back to 0 on bad input and is not checked by validateCheck, so
			// 0 reaches dantai.
			try {
				inputEntity.kariiregaku = Double
						.parseDouble(mEditKariirekingaku.getText().toString());
			} catch (NumberFormatException e) {
				mEditKariirekingaku.setText(Integer.toString(0));
				inputEntity.kariiregaku = 0D;
			}
			// The value is the spinner's zero-based position, so its meaning follows the order of
			// items in the spinner's adapter. Reordering those items changes what dantai receives.
			inputEntity.hensaiHouhou = mSpinnerHensaiHouhou
					.getSelectedItemPosition();
			try {
				// Integer.valueOf rejects decimals, so "20.5" becomes 0 and then fails validation
				// with ErrMsg_028.
				inputEntity.kikan = Integer.valueOf(mEditKikan.getText().toString());
			} catch (NumberFormatException e) {
				mEditKikan.setText(Integer.toString(0));
				inputEntity.kikan = 0;
			}
			try {
				inputEntity.kinri = Double.parseDouble(mEditKinri.getText().toString());
			} catch (NumberFormatException e) {
				mEditKinri.setText(Integer.toString(0));
				inputEntity.kinri = 0D;
			}
			return inputEntity;
		}

		/*
		 * 画面表示
		 */
		protected void setDisplay(OutputJutakuDantaiEntity o) {
			// 出力フォーマットの設定
			DecimalFormat decimf = new DecimalFormat("###,###,###,###,###");
			// 表示単位変更
			String hoshoNashi = JyuutakuDantai.this
					.getString(R.string.ErrMsg_000);
			// Both strings start as the ErrMsg_000 text.
			String hoshoAri = hoshoNashi;
			if (!o.error) {
				try {
					// The pattern has no decimals, and DecimalFormat rounds half-even, so
					// 1234567.5 becomes "1,234,568".
					String tmpNashi = decimf.format(o.hoshoNashi);
					String tmpAri = decimf.format(o.hoshoAri);
					// "123,456,789,012" is 15 characters and is shown, while "1,234,567,890,123"
					// is 17, so both views keep the error text.
					if (16 >= tmpNashi.length() && 16 >= tmpAri.length()) {
						hoshoNashi = tmpNashi;
						hoshoAri = tmpAri;
					}
				} catch (Exception e) {
					// 例外時はエラーメッセージを表示
				}
			}
			// 表示
			mTextHoshoNashi.setText(hoshoNashi);
			mTextHoshoAri.setText(hoshoAri);
		}

		/**
		 * 入力チェック
		 *
		 * @param i 入力値
		 * @return エラーメッセージ（エラーなしは空文字）
		 */
		protected String validateCheck(InputJutakuDantaiEntity i) {
			// 期間
			if (i.kikan <= 0) {
				// getString resolves to the enclosing Activity from this inner class.
				return getString(R.string.ErrMsg_028);
			}
			// 金利
			if (i.kinri <= 0) {
				return getString(R.string.ErrMsg_034);
			}

			// Success signal checked by onClick.
			return "";
		}
	}

	/**
	 * EditText Listener
	 *
	 */
	private TextWatcher xTextListener = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Clears results on any edit so amounts from earlier input are not left showing.
			mTextHoshoNashi.setText("0");
			mTextHoshoAri.setText("0");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};
	/**
	 * Spinner Listener
	 *
	 */
	private AdapterView.OnItemSelectedListener spnHensaiHouhouListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Changing the repayment method clears results too. Android also calls this for the
			// spinner's initial selection after layout.
			mTextHoshoNashi.setText("0");
			mTextHoshoAri.setText("0");
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyutakudantai);

		// Calc用オブジェクト
		mCalc = new JutakuLoanCalc();
		// Created up front so the first failed validation has an object to flag.
		mOutput = new OutputJutakuDantaiEntity();
		// 画面オブジェクト
		mEditKariirekingaku = (EditText) findViewById(R.id.kariiregakuEdit);
		mSpinnerHensaiHouhou = (Spinner) findViewById(R.id.hensaiHouhou);
		mEditKikan = (EditText) findViewById(R.id.kikanEdit);
		mEditKinri = (EditText) findViewById(R.id.kinriEdit);
		mTextHoshoNashi = (TextView) findViewById(R.id.hoshoNashi);
		mTextHoshoAri = (TextView) findViewById(R.id.hoshoAri);
		Button calcButton = (Button) findViewById(R.id.jutakudantai_calcbutton);
		calcButton.setOnClickListener(new MyOnClickListener());
		// イベントリスナー
		mEditKariirekingaku.addTextChangedListener(xTextListener);
		// Only the spinner uses the item-selected listener, and the three text fields share
		// xTextListener.
		mSpinnerHensaiHouhou.setOnItemSelectedListener(spnHensaiHouhouListener);
		mEditKikan.addTextChangedListener(xTextListener);
		mEditKinri.addTextChangedListener(xTextListener);
	}

}
