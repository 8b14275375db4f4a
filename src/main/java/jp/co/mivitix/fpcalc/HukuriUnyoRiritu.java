/*
 * Takes principal, investment period, target amount and compounding period from four text fields
 * and, when the calc button is pressed, shows the required annual rate and the annual average
 * yield computed by HukuriCalc.riritu. A click runs getInputData, then validateCheck, then either
 * the calculation or an error flag, and finally setDisplay. Blank or non-numeric fields are turned
 * into 0 and then rejected by validation. The activity holds mOutput between clicks, and one
 * shared TextWatcher resets both result views to "0" whenever any input field changes.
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

import jp.co.mivitix.fpcalc.calc.HukuriCalc;
import jp.co.mivitix.fpcalc.inputentity.InputHukuriUnyoRirituEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriUnyoRirituEntity;

public class HukuriUnyoRiritu extends Activity {
	/**
	 * フィールド
	 */
	// Calc用オブジェクト
	private HukuriCalc mCalc = null;
	// Output用オブジェクト
	private OutputHukuriUnyoRirituEntity mOutput = null;
	// 元金
	private EditText mEditGankin = null;
	// 運用期間
	private EditText mEditUnyokikan = null;
	// 目標金額
	private EditText mEditMokuhyogaku = null;
	// 複利期間
	private EditText mEditKikan = null;
	// 必要年利
	private TextView mTextHituyonenri = null;
	// 年平均利回り
	private TextView mTextNenHeikinRimawari = null;

	/**
	 * クラス定義
	 * イベントリスナー
	 */
	private class MyOnClickListener implements View.OnClickListener {

		// onClick
		@Override
		public void onClick(View v) {

			// 入力値取得
			InputHukuriUnyoRirituEntity inputEntity = this.getInputData();
			// Holds either the toast text or the validation result, where an empty string means
			// the input passed.
			String msg;
			if (inputEntity == null) {
				msg = (HukuriUnyoRiritu.this)
						.getString(R.string.ErrMsg_001);
				Toast.makeText(v.getContext(), msg,
						Toast.LENGTH_SHORT).show();
			} else {
				// validate
				msg = this.validateCheck(inputEntity);
				// Only an empty message lets the calculation run, and mOutput is then replaced by
				// the object riritu returns.
				if (msg.equals("")) {
					mOutput = mCalc.riritu(inputEntity);
				} else {
					// 入力エラー
					Toast.makeText(v.getContext(), msg,
							Toast.LENGTH_SHORT).show();
					// The flag is set on whatever mOutput currently holds, either the object made
					// in onCreate or the last result, so setDisplay shows the error text instead
					// of numbers.
					mOutput.error = true;
				}
				// 表示
				setDisplay(inputEntity, mOutput);
			}
		}

		/**
		 * inputEntityのデータを画面から取得
		 *
		 * @return InputHukuriUnyoRirituEntity
		 *
		 */
		protected InputHukuriUnyoRirituEntity getInputData() {
			InputHukuriUnyoRirituEntity inputEntity
						= new InputHukuriUnyoRirituEntity();

			// Each field is parsed on its own. An empty or non-numeric field writes "0" back into
			// the view and uses 0, which validateCheck then rejects. Writing the text back also
			// fires xTextListener and clears the results before setDisplay overwrites them.
			try{
				inputEntity.gankin = Double.parseDouble(
						mEditGankin.getText().toString());
			}catch (NumberFormatException e){
				mEditGankin.setText(Integer.toString(0));
				inputEntity.gankin = 0D;
			}
			try{
				inputEntity.unyoKikan = Double.parseDouble(
						mEditUnyokikan.getText().toString());
			}catch(NumberFormatException e){
				mEditUnyokikan.setText(Integer.toString(0));
				inputEntity.unyoKikan = 0D;
			}
			try{
				inputEntity.mokuhyoKingaku = Double.parseDouble(
						mEditMokuhyogaku.getText().toString());
			}catch(NumberFormatException e){
				mEditMokuhyogaku.setText(Integer.toString(0));
				inputEntity.mokuhyoKingaku = 0D;
			}
			try{
				inputEntity.hukuriKikan = Double.parseDouble(
						mEditKikan.getText().toString());
			}catch(NumberFormatException e){
				mEditKikan.setText(Integer.toString(0));
				inputEntity.hukuriKikan = 0D;
			}
			return inputEntity;
		}
		/*
		 * 画面表示
		 */
		protected void setDisplay(
				InputHukuriUnyoRirituEntity i,
				OutputHukuriUnyoRirituEntity o) {
			// 出力フォーマットの設定
			DecimalFormat decimf = new DecimalFormat("###,###,##0.00");
			// 表示単位変更
			String hituyonenri =  (HukuriUnyoRiritu.this)
					.getString(R.string.ErrMsg_000);
			// All four strings start as the ErrMsg_000 text and change only when formatting
			// succeeds and fits.
			String nenHeikinRimawari = hituyonenri;
			String hituyoFormat = hituyonenri;
			String rimawariFormat = hituyonenri;
			if (!o.error) {
				try {
					// Formats with grouping and exactly two decimals, e.g. 3.5 becomes "3.50" and
					// 1234567.891 becomes "1,234,567.89".
					hituyoFormat = decimf.format(o.nenRiritu);
					rimawariFormat = decimf.format(o.nenHeikinRimawari);
					// Both values must fit in 16 characters or neither is shown. For example,
					// "1,234,567,890,123.00" is 20 characters, so both views keep the error text.
					if (16 >= hituyoFormat.length()
							&& 16 >= rimawariFormat.length()) {
						hituyonenri = hituyoFormat;
						nenHeikinRimawari = rimawariFormat;
					}
				} catch (Exception e) {
					// 例外時はエラーメッセージを表示
				}
			}
			// 表示
			mTextHituyonenri.setText(hituyonenri);
			mTextNenHeikinRimawari.setText(nenHeikinRimawari);
		}
		/**
		 * 入力チェック
		 * @param i 入力値
		 * @return エラーメッセージ（エラーなしは空文字）
		 */
		protected String validateCheck(InputHukuriUnyoRirituEntity i) {
			// 元金
			if (i.gankin <= 0) {
				// Checks run in the order principal, period, target, compounding period, and stop
				// at the first non-positive value, which always gives the same message.
				return (HukuriUnyoRiritu.this)
						.getString(R.string.ErrMsg_002);
			}
			// 期間
			if (i.unyoKikan <= 0) {
				return (HukuriUnyoRiritu.this)
						.getString(R.string.ErrMsg_002);
			}
			// 目標金額
			if (i.mokuhyoKingaku <= 0) {
				return (HukuriUnyoRiritu.this)
						.getString(R.string.ErrMsg_002);
			}
			// 複利期間
			if (i.hukuriKikan <= 0) {
				return (HukuriUnyoRiritu.this)
						.getString(R.string.ErrMsg_002);
			}

			// The empty string is the success signal that onClick tests with equals("").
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
			// Editing any input clears both results so a result computed from earlier input is not
			// left on screen.
			mTextHituyonenri.setText("0");
			mTextNenHeikinRimawari.setText("0");
		}

		@Override
		public void beforeTextChanged(CharSequence s,
				int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s,
				int start, int before, int count) {
		}
	};


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hukuriunyoriritu);

		// Calc用オブジェクト
		mCalc = new HukuriCalc();
		// Created up front so a validation failure on the first click, before any calculation,
		// still has an object to flag.
		mOutput = new OutputHukuriUnyoRirituEntity();
		// 画面オブジェクト
		mEditGankin = (EditText)findViewById(R.id.gankinedit);
		mEditUnyokikan = (EditText)findViewById(R.id.unyokikanedit);
		mEditMokuhyogaku = (EditText)findViewById(R.id.mokuhyokingakuedit);
		mEditKikan = (EditText)findViewById(R.id.hukurikikanedit);
		mTextHituyonenri = (TextView)findViewById(R.id.hituyonenri);
		mTextNenHeikinRimawari = (TextView)findViewById(R.id.nenheikinnrimawari);
		Button calcButton = (Button)findViewById(R.id.hukuri_calcbutton);
		calcButton.setOnClickListener(new MyOnClickListener());
		// イベントリスナー
		mEditGankin.addTextChangedListener(xTextListener);
		mEditUnyokikan.addTextChangedListener(xTextListener);
		mEditMokuhyogaku.addTextChangedListener(xTextListener);
		mEditKikan.addTextChangedListener(xTextListener);
	}

}
