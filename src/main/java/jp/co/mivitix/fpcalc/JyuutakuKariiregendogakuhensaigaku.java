/*
 * Works out how much can be borrowed for a housing loan from a monthly repayment, an extra
 * bonus-month repayment, a repayment period and an annual rate, using
 * JutakuLoanCalc.hensaigakuBaseGendogaku. A click reads the four fields, then validates them with
 * a distinct message per rule, then calculates or flags an error. It shows six results: the
 * borrowing limit, its monthly and bonus parts, the total repayment, and the monthly and bonus
 * shares of that total. Any edit resets all six views to "0". mOutput persists between clicks and
 * is replaced on each successful calculation.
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
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariiregendoHensaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariiregendoHensaigakuEntity;

/**
 * 住宅ローンの毎月の返済予定額から借入限度額を算出
 *
 *
 */
public class JyuutakuKariiregendogakuhensaigaku extends Activity {

	/**
	 * フィールド
	 */
	// Calc用オブジェクト
	private JutakuLoanCalc mCalc = null;
	// Output用オブジェクト
	private OutputJutakuKariiregendoHensaigakuEntity mOutput = null;
	// 月毎返済額
	private EditText mEditTukiHensaigaku = null;
	// ボーナス月毎加算返済額
	private EditText mEditBonustukiKasan = null;
	// 返済期間
	private EditText mEditHensaiKikan = null;
	// 年利
	private EditText mEditNenri = null;
	// 借入限度額
	private TextView mTextKariireGendogaku = null;
	// 月毎返済限度額
	private TextView mTextTukiGendogaku = null;
	// ボーナス月毎加算返済限度額
	private TextView mTextBonusGendogaku = null;
	// 返済総額
	private TextView mTextSiharaiSogaku = null;
	// 月毎支払分
	private TextView mTextTukibunSogaku = null;
	// ボーナス月毎支払分
	private TextView mTextBonusbunSogaku = null;


	/**
	 * クラス定義
	 * イベントリスナー
	 */
	private class MyOnClickListener implements View.OnClickListener {

		// onClick
		@Override
		public void onClick(View v) {

			// 入力値取得
			InputJutakuKariiregendoHensaigakuEntity inputEntity = this.getInputData();
			// Empty string from validateCheck means the input passed.
			String msg;
			if (inputEntity == null) {
				msg = (JyuutakuKariiregendogakuhensaigaku.this).getString(R.string.ErrMsg_001);
				Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
			} else {
				// validate
				msg = this.validateCheck(inputEntity);
				// mOutput becomes the object returned by hensaigakuBaseGendogaku.
				if (msg.equals("")) {
					mOutput = mCalc.hensaigakuBaseGendogaku(inputEntity);
				} else {
					// 入力エラー
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
					// Flags the current mOutput, the initial one or the last result, so all six
					// views show the error text.
					mOutput.error = true;
				}
				// 表示
				this.setDisplay(inputEntity, mOutput);
			}
		}

		/**
		 * inputEntityのデータを画面から取得
		 *
		 * @return InputJutakuKariiregendoHensaigakuEntity
		 *
		 */
		protected InputJutakuKariiregendoHensaigakuEntity getInputData() {
			InputJutakuKariiregendoHensaigakuEntity inputEntity = new InputJutakuKariiregendoHensaigakuEntity();

			// Integer.parseInt rejects decimals, so "50000.5" becomes 0 and is then rejected with
			// ErrMsg_002.
			try {
				inputEntity.tukiHensaigaku = Integer.parseInt(mEditTukiHensaigaku.getText()
						.toString());
			} catch (NumberFormatException e) {
				mEditTukiHensaigaku.setText(Integer.toString(0));
				inputEntity.tukiHensaigaku = 0;
			}
			try {
				// A blank bonus field becomes 0, which passes validation because only negative
				// values are rejected, so the calculation runs with no bonus addition.
				inputEntity.bonusTukiKasangaku = Integer.parseInt(mEditBonustukiKasan.getText()
						.toString());
			} catch (NumberFormatException e) {
				mEditBonustukiKasan.setText(Integer.toString(0));
				inputEntity.bonusTukiKasangaku = 0;
			}
			try {
				// The period is parsed as a double, so fractional periods are accepted here and
				// checked against 1 later.
				inputEntity.hensaiKikan = Double.parseDouble(mEditHensaiKikan.getText().toString());
			} catch (NumberFormatException e) {
				mEditHensaiKikan.setText(Integer.toString(0));
				inputEntity.hensaiKikan = 0D;
			}
			try {
				// A blank or non-numeric rate becomes 0 and is then rejected as non-positive.
				inputEntity.nenri = Double.parseDouble(mEditNenri.getText().toString());
			} catch (NumberFormatException e) {
				mEditNenri.setText(Integer.toString(0));
				inputEntity.nenri = 0D;
			}
			return inputEntity;
		}

		/*
		 * 画面表示
		 */
		protected void setDisplay(InputJutakuKariiregendoHensaigakuEntity i,
				OutputJutakuKariiregendoHensaigakuEntity o) {
			// 出力フォーマットの設定
			DecimalFormat decimf = new DecimalFormat("###,###,###.##");
			// 表示単位変更
			String kariireGendo = (JyuutakuKariiregendogakuhensaigaku.this)
					.getString(R.string.ErrMsg_000);
			// All six strings start as the ErrMsg_000 text and change only when every value
			// formats and fits.
			String tukiGendo = kariireGendo;
			String bonusGendo = kariireGendo;
			String siharaiSogaku = kariireGendo;
			String tukibun = kariireGendo;
			String bonusbun = kariireGendo;
			if (!o.error) {
				try {
					String tmpkgendo = decimf.format(o.kariireGendogaku);
					String tmptgendo = decimf.format(o.tukiKariireGendogaku);
					String tmpbgendo = decimf.format(o.bonusKariireGendogaku);
					String tmpsogaku = decimf.format(o.siharaiSogaku);
					String tmptukibun = decimf.format(o.tukiSiharaibun);
					String tmpbonusbun = decimf.format(o.bonusSiharaibun);
					// All six must be 16 characters or fewer. If even one is longer, every view
					// keeps the error text so the six numbers are shown together or not at all.
					if (16 >= tmpkgendo.length()
							&& 16 >= tmptgendo.length()
							&& 16 >= tmpbgendo.length()
							&& 16 >= tmpsogaku.length()
							&& 16 >= tmptukibun.length()
							&& 16 >= tmpbonusbun.length()) {
						kariireGendo = tmpkgendo;
						tukiGendo = tmptgendo;
						bonusGendo = tmpbgendo;
						siharaiSogaku = tmpsogaku;
						tukibun = tmptukibun;
						bonusbun = tmpbonusbun;
					}
				} catch (Exception e) {
					// 例外時はエラーメッセージを表示
				}
			}
			// 表示
			mTextKariireGendogaku.setText(kariireGendo);
			mTextTukiGendogaku.setText(tukiGendo);
			mTextBonusGendogaku.setText(bonusGendo);
			mTextSiharaiSogaku.setText(siharaiSogaku);
			mTextTukibunSogaku.setText(tukibun);
			mTextBonusbunSogaku.setText(bonusbun);
		}

		/**
		 * 入力チェック
		 *
		 * @param i 入力値
		 * @return エラーメッセージ（エラーなしは空文字）
		 */
		protected String validateCheck(InputJutakuKariiregendoHensaigakuEntity i) {
			// 月毎返済額
			if (i.tukiHensaigaku <= 0) {
				// Checks run in the order monthly repayment, rate, bonus, period, and the first
				// failure decides the message.
				return (JyuutakuKariiregendogakuhensaigaku.this).getString(R.string.ErrMsg_002);
			}
			// 年利
			if (i.nenri <= 0) {
				return (JyuutakuKariiregendogakuhensaigaku.this).getString(R.string.ErrMsg_002);
			}
			// ボーナス月毎加算返済額
			if (i.bonusTukiKasangaku < 0) {
				// Zero is allowed here, unlike the monthly repayment and the rate.
				return (JyuutakuKariiregendogakuhensaigaku.this).getString(R.string.ErrMsg_004);
			}
			// 期間
			if (i.hensaiKikan < 1) {
				// Anything under 1 is rejected, so 0.5 fails while 1 and 1.5 pass.
				return (JyuutakuKariiregendogakuhensaigaku.this).getString(R.string.ErrMsg_005);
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
			// Editing any input clears all six results so values from earlier input are not left
			// showing.
			mTextKariireGendogaku.setText("0");
			mTextTukiGendogaku.setText("0");
			mTextBonusGendogaku.setText("0");
			mTextSiharaiSogaku.setText("0");
			mTextTukibunSogaku.setText("0");
			mTextBonusbunSogaku.setText("0");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyuutakukariiregendogakuhensaigaku);

		// Calc用オブジェクト
		mCalc = new JutakuLoanCalc();
		// Created up front so the first failed validation has an object to flag.
		mOutput = new OutputJutakuKariiregendoHensaigakuEntity();
		// 画面オブジェクト
		mEditTukiHensaigaku = (EditText) findViewById(R.id.tukihensaigakuedit);
		mEditBonustukiKasan = (EditText) findViewById(R.id.bonustukiKasangakuedit);
		mEditHensaiKikan = (EditText) findViewById(R.id.hensaiKikanedit);
		mEditNenri = (EditText) findViewById(R.id.nenrirituedit);
		mTextKariireGendogaku = (TextView) findViewById(R.id.kariireGendogaku);
		mTextTukiGendogaku = (TextView) findViewById(R.id.tukiGendogaku);
		mTextBonusGendogaku = (TextView) findViewById(R.id.bonusGendogaku);
		mTextSiharaiSogaku = (TextView) findViewById(R.id.siharaiSogaku);
		mTextTukibunSogaku = (TextView) findViewById(R.id.tukiSiharaibun);
		mTextBonusbunSogaku = (TextView) findViewById(R.id.bonusSiharaibun);
		Button calcButton = (Button) findViewById(R.id.jutaku_calcbutton);
		calcButton.setOnClickListener(new MyOnClickListener());
		// イベントリスナー
		mEditTukiHensaigaku.addTextChangedListener(xTextListener);
		mEditBonustukiKasan.addTextChangedListener(xTextListener);
		mEditHensaiKikan.addTextChangedListener(xTextListener);
		mEditNenri.addTextChangedListener(xTextListener);
	}

}
