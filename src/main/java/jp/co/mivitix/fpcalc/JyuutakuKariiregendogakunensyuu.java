/*
 * A two-stage calculation screen that keeps its state in activity fields shared by two button
 * listeners and two text watchers. The first button reads income, current monthly and bonus
 * repayments and a ratio, validates them, passes them to JutakuLoanCalc.nensyuBaseGendogaku1 and
 * shows one amount. The second button works only while mInput1 holds the last accepted first-stage
 * input. It reads a period and a rate, then calls nensyuBaseGendogaku2 with both inputs and shows
 * four results. Editing any field resets displayed results to "0", and editing a first-stage field
 * also clears mInput1, so the first button must be pressed again before the second.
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
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariiregendoNensyu1Entity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariiregendoNensyu2Entity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariiregendoNensyu1Entity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariiregendoNensyu2Entity;

public class JyuutakuKariiregendogakunensyuu extends Activity {
	// 計算ロジック呼び出し
	private JutakuLoanCalc mCalc = null;

	// 画面入力内容の保持
	private InputJutakuKariiregendoNensyu1Entity mInput1 = null;

	// 個別計算の計算結果
	private OutputJutakuKariiregendoNensyu1Entity mOutput1 = null;
	/**
	 * Holds the last second-stage result, or the empty entity from onCreate, so the error branch
	 * in MyOnClickListener2 always has an object to flag.
	 */
	private OutputJutakuKariiregendoNensyu2Entity mOutput2 = null;

	// 画面項目の保持
	private EditText mEditNensyu = null; // 年収
	private EditText mEditTukigenHensaigaku = null;
	private EditText mEditBonusgenHensaigaku = null;
	private EditText mEditHensaigendoRitu = null;
	private EditText mEditKikan = null;
	private EditText mEditNenri = null;
	private TextView mTextTuikaTukiHensaiKanogaku = null;
	private TextView mTextTuikaHensaiKanogaku = null;
	private TextView mTextNenHensaiGendogaku = null;
	private TextView mTextHensaiGendowariai = null;
	private TextView mTextTuikaSiharaiSogaku = null;     // 追加支払総額

	@Override
	public void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.jyuutakukariiregendogakunensyuu);

		  // 計算ロジック呼び出し
		  mCalc = new JutakuLoanCalc();
		  // Both output entities are created here because the validation-error branches set error
		  // on them even before any calculation has run.
		  mOutput1 = new OutputJutakuKariiregendoNensyu1Entity();
		  mOutput2 = new OutputJutakuKariiregendoNensyu2Entity();

		  // 画面要素の初期化
		mEditNensyu = (EditText) findViewById (R.id.zeikominensyuedit);
		mEditTukigenHensaigaku = (EditText) findViewById (R.id.gentukihensaigakuedit);
		mEditBonusgenHensaigaku = (EditText) findViewById (R.id.genbonushensaigakuedit);
		mEditHensaigendoRitu = (EditText) findViewById (R.id.hensaigendorituedit);
		mEditKikan = (EditText) findViewById (R.id.hensaikikanedit);
		mEditNenri = (EditText) findViewById (R.id.nenrirituedit);
		mTextTuikaTukiHensaiKanogaku = (TextView) findViewById (R.id.tuikahensaikanougaku);
		mTextTuikaHensaiKanogaku = (TextView) findViewById (R.id.tuikagendogaku);
		mTextNenHensaiGendogaku = (TextView) findViewById (R.id.nenkanhensaigendogaku);
		mTextHensaiGendowariai = (TextView) findViewById (R.id.hensaigendoritu);
		mTextTuikaSiharaiSogaku = (TextView) findViewById (R.id.tuikasiharaisogaku);

		// 計算ボタン押下時の処理
		final Button calcBtn1 = (Button) findViewById(R.id.jutaku_calcbutton);
		  calcBtn1.setOnClickListener(new MyOnClickListener());
		final Button calcBtn2 = (Button) findViewById(R.id.jutaku_calcbutton2);
		  calcBtn2.setOnClickListener(new MyOnClickListener2());

		// 入力項目が変更された場合の処理（計算ロジックはinvokedしない）
		mEditNensyu.addTextChangedListener(xTextListener);
		mEditTukigenHensaigaku.addTextChangedListener(xTextListener);
		mEditBonusgenHensaigaku.addTextChangedListener(xTextListener);
		mEditHensaigendoRitu.addTextChangedListener(xTextListener);
		// Period and rate use xTextListener2, which keeps mInput1, so only the second button needs
		// pressing again after they change.
		mEditKikan.addTextChangedListener(xTextListener2);
		mEditNenri.addTextChangedListener(xTextListener2);
	}

	/**
	 * 入力項目1変更時の処理のイベントリスナ
	 */
	private TextWatcher xTextListener = new TextWatcher(){
		public void beforeTextChanged(CharSequence s, int start, int count, int after){
		}
		public void onTextChanged(CharSequence s, int start, int before, int count){
		}
		public void afterTextChanged(Editable s){
			// 入力項目に変更がある場合は、結果はクリアする
			mTextTuikaTukiHensaiKanogaku.setText("0");
			mTextTuikaHensaiKanogaku.setText("0");
			mTextNenHensaiGendogaku.setText("0");
			mTextHensaiGendowariai.setText("0");
			mTextTuikaSiharaiSogaku.setText("0");
			mInput1 = null;	// nullを設定することで、ADDローンの計算をdisableにする
		}
	};

	/**
	 * 入力項目2変更時の処理のイベントリスナ
	 */
	private TextWatcher xTextListener2 = new TextWatcher(){
		public void beforeTextChanged(CharSequence s, int start, int count, int after){
		}
		public void onTextChanged(CharSequence s, int start, int before, int count){
		}
		public void afterTextChanged(Editable s){
			// 入力項目に変更がある場合は、結果はクリアする
			mTextTuikaHensaiKanogaku.setText("0");
			mTextNenHensaiGendogaku.setText("0");
			mTextHensaiGendowariai.setText("0");
			mTextTuikaSiharaiSogaku.setText("0");
		}
	};

	/**
	 * 試算ボタン押下時の処理
	 */
	private class MyOnClickListener implements View.OnClickListener {
		public void onClick (final View view) {
			// The assignment must come after getInputData, because writing "0" into a bad field
			// there fires xTextListener, which sets mInput1 to null before this line stores the
			// new input.
			mInput1 = getInputData ();
			if (mInput1 == null) {
				// エラー表示
				Toast.makeText(view.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			} else {
				// バリデーションチェック
				String strErr = validateCheck (mInput1);
				// An empty string from validateCheck means every check passed.
				if (strErr.equals(""))	{
					// 計算処理の呼び出し
					mOutput1 = mCalc.nensyuBaseGendogaku1 (mInput1);
				} else {
					// エラー表示
					Toast.makeText(view.getContext(), strErr, Toast.LENGTH_SHORT).show();
					// mOutput1 may still hold an earlier successful result; the error flag makes
					// setDisplay show the error string instead, and clearing mInput1 makes the
					// second button refuse to run.
					mOutput1.error = true;
					mInput1 = null;
				}

				// 画面へ結果を表示する
				setDisplay (mInput1, mOutput1);
			}
		}

		/**
		 * 画面項目の取得
		 * @return	画面項目の値を格納したEntityクラス
		 */
		protected InputJutakuKariiregendoNensyu1Entity getInputData () {
			InputJutakuKariiregendoNensyu1Entity input = new InputJutakuKariiregendoNensyu1Entity();
			try {
				// Each field that is empty or not a number is rewritten as "0" and read as 0.0, so
				// a blank income becomes 0.0 and is then rejected by validateCheck with
				// ErrMsg_006.
				input.nensyu = Double.parseDouble(mEditNensyu.getText().toString());
			} catch (NumberFormatException e) {
				mEditNensyu.setText(Integer.toString(0));
				input.nensyu = 0.0;
			}
			try {
				input.tukigenHensaigaku = Double.parseDouble(mEditTukigenHensaigaku.getText().toString());
			} catch (NumberFormatException e) {
				mEditTukigenHensaigaku.setText(Integer.toString(0));
				input.tukigenHensaigaku = 0.0;
			}
			try {
				input.bonusgenHensaigaku = Double.parseDouble(mEditBonusgenHensaigaku.getText().toString());
			} catch (NumberFormatException e) {
				mEditBonusgenHensaigaku.setText(Integer.toString(0));
				input.bonusgenHensaigaku = 0.0;
			}
			try {
				input.hensaiGendoRitu = Double.parseDouble(mEditHensaigendoRitu.getText().toString());
			} catch (NumberFormatException e) {
				mEditHensaigendoRitu.setText(Integer.toString(0));
				input.hensaiGendoRitu = 0.0;
			}

			return input;
		}

		/**
		 * 計算結果を画面に設定する
		 * 計算処理がエラーの場合は、エラー用の文字列を設定する
		 * @param input
		 * @param output
		 */
		protected void setDisplay(
				final InputJutakuKariiregendoNensyu1Entity input,
				final OutputJutakuKariiregendoNensyu1Entity output) {
			String tuikaTukiHensaiKanogakuTxt;
			// 金額のフォーマット
			DecimalFormat fmtKingaku = new DecimalFormat("###,###,###");
			// 初期値
			tuikaTukiHensaiKanogakuTxt = getString(R.string.ErrMsg_000);

			if (output.error == false) {
				try {
					tuikaTukiHensaiKanogakuTxt = fmtKingaku.format(output.tuikaTukiHensaiKanogaku );

					// The length includes the commas. A 12-digit amount formats to 15 characters
					// and passes, while a 13-digit amount formats to 17 and is replaced by the
					// error string.
					if (!(16 >= tuikaTukiHensaiKanogakuTxt.length())) {
						// 桁数が16桁を超える場合、桁数が不正とみなす
						tuikaTukiHensaiKanogakuTxt = getString(R.string.ErrMsg_000);
					}
				} catch (Exception e) {
					// exceptionが発生した場合は、不正とみなす
					tuikaTukiHensaiKanogakuTxt = getString(R.string.ErrMsg_000);
				}
			}

			mTextTuikaTukiHensaiKanogaku.setText(tuikaTukiHensaiKanogakuTxt);
		}

		/**
		 * バリデーションチェック
		 * @param input 入力項目のEntity
		 * @return エラーの場合、エラーメッセージ。正常の場合は""
		 */
		protected String validateCheck(
				final InputJutakuKariiregendoNensyu1Entity input) {

			// 年収額が0以下はエラー
			if (input.nensyu <= 0) {
				// The checks run in order and return the first failure, so income ≤ 0 is reported
				// even if other fields are also bad. The ratio check rejects only exactly 0.
				return JyuutakuKariiregendogakunensyuu.this.getString(R.string.ErrMsg_006);
			}
			// 返済限度率が0はエラー
			if (input.hensaiGendoRitu == 0) {
				return JyuutakuKariiregendogakunensyuu.this.getString(R.string.ErrMsg_006);
			}
			// 現在の月返済額が負の値はエラー
			if (input.tukigenHensaigaku < 0) {
				return JyuutakuKariiregendogakunensyuu.this.getString(R.string.ErrMsg_002);
			}
			// 現在の年間ボーナス返済額が負の値はエラー
			if (input.bonusgenHensaigaku < 0) {
				return JyuutakuKariiregendogakunensyuu.this.getString(R.string.ErrMsg_002);
			}

			// チェックOK
			return "";
		}

	}

	/**
	 * 試算ボタン押下時の処理
	 */
	private class MyOnClickListener2 implements View.OnClickListener {
		public void onClick (final View view) {
			// 年収による借入限度額の計算がnullの場合は、ADD借入の金額での計算はできない
			if (mInput1 == null) {
				Toast.makeText(JyuutakuKariiregendogakunensyuu.this, R.string.ErrMsg_036, Toast.LENGTH_SHORT).show();
			} else {
				InputJutakuKariiregendoNensyu2Entity input2 = getInputData2 ();
				if (input2 == null) {
					// エラー表示
					Toast.makeText(view.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
				} else {
					// バリデーションチェック
					String strErr = validateCheck (input2);
					if (strErr.equals(""))	{
						// 計算処理の呼び出し
						mOutput2 = mCalc.nensyuBaseGendogaku2 (mInput1, input2);
					} else {
						// エラー表示
						Toast.makeText(view.getContext(), strErr, Toast.LENGTH_SHORT).show();
						// The flag makes setDisplay2 show the error string in all four views
						// rather than a stale earlier result. mInput1 is kept, so correcting the
						// period or rate and pressing again is enough.
						mOutput2.error = true;
					}

					// 画面へ結果を表示する
					setDisplay2 (input2, mOutput2);
				}
			}
		}

		/**
		 * 画面項目の取得
		 * @return	画面項目の値を格納したEntityクラス
		 */
		protected InputJutakuKariiregendoNensyu2Entity getInputData2 () {
			InputJutakuKariiregendoNensyu2Entity input2 = new InputJutakuKariiregendoNensyu2Entity();
			try {
				// The same zero fallback as in the first stage applies here. Here the setText
				// fires xTextListener2, which clears the four second-stage views but leaves
				// mInput1.
				input2.hensaiKikan = Double.parseDouble(mEditKikan.getText().toString());
			} catch (NumberFormatException e) {
				mEditKikan.setText(Integer.toString(0));
				input2.hensaiKikan = 0.0;
			}
			try {
				input2.nenri = Double.parseDouble(mEditNenri.getText().toString());
			} catch (NumberFormatException e) {
				mEditNenri.setText(Integer.toString(0));
				input2.nenri = 0.0;
			}
			return input2;
		}

		/**
		 * 計算結果を画面に設定する
		 * 計算処理がエラーの場合は、エラー用の文字列を設定する
		 * @param input
		 * @param output
		 */
		protected void setDisplay2(
				final InputJutakuKariiregendoNensyu2Entity input,
				final OutputJutakuKariiregendoNensyu2Entity output) {
			String tuikaHensaiKanogakuTxt, nenHensaiGendogakuTxt, hensaiGendowariaiTxt, tuikaSiharaiSogakuTxt;
			// 金額のフォーマット
			DecimalFormat fmtKingaku = new DecimalFormat("###,###,###");
			// This pattern shows at most two decimals and no grouping, dropping trailing zeros:
			// 35.456 gives "35.46" and 35.50 gives "35.5".
			DecimalFormat fmtHensaiGendoritu = new DecimalFormat("###.##");
			// 初期値
			tuikaHensaiKanogakuTxt = nenHensaiGendogakuTxt = hensaiGendowariaiTxt = tuikaSiharaiSogakuTxt = getString(R.string.ErrMsg_000);

			if (output.error == false) {
				try {
					tuikaHensaiKanogakuTxt = fmtKingaku.format(output.tuikaKariireGendogaku );
					nenHensaiGendogakuTxt = fmtKingaku.format(output.nenHensaiGendogaku );
					hensaiGendowariaiTxt = fmtHensaiGendoritu.format(output.hensaiGendoRitu );
					tuikaSiharaiSogakuTxt = fmtKingaku.format(output.tuikaSiharaiSogaku );

					// If any one of the four formatted strings exceeds 16 characters, all four are
					// replaced, so the screen never shows a partial set of results.
					if ((16 >= tuikaHensaiKanogakuTxt.length()) &&
							(16 >= nenHensaiGendogakuTxt.length()) &&
							(16 >= hensaiGendowariaiTxt.length()) &&
							(16 >= tuikaSiharaiSogakuTxt.length())) {
					} else {
						// 桁数が16桁を超える場合、桁数が不正とみなす
						tuikaHensaiKanogakuTxt = nenHensaiGendogakuTxt = hensaiGendowariaiTxt = tuikaSiharaiSogakuTxt = getString(R.string.ErrMsg_000);
					}
				} catch (Exception e) {
					// exceptionが発生した場合は、不正とみなす
					tuikaHensaiKanogakuTxt = nenHensaiGendogakuTxt = hensaiGendowariaiTxt = tuikaSiharaiSogakuTxt = getString(R.string.ErrMsg_000);
				}
			}

			mTextTuikaHensaiKanogaku.setText(tuikaHensaiKanogakuTxt);
			mTextNenHensaiGendogaku.setText(nenHensaiGendogakuTxt);
			mTextHensaiGendowariai.setText(hensaiGendowariaiTxt);
			mTextTuikaSiharaiSogaku.setText(tuikaSiharaiSogakuTxt);
		}

		/**
		 * バリデーションチェック
		 * @param input2 入力項目のEntity
		 * @return エラーの場合、エラーメッセージ。正常の場合は""
		 */
		protected String validateCheck(
				final InputJutakuKariiregendoNensyu2Entity input2) {

			// 返済期間が0以下はエラー
			if (input2.hensaiKikan <= 0) {
				return JyuutakuKariiregendogakunensyuu.this.getString(R.string.ErrMsg_002);
			}
			// 金利が0以下はエラー
			if (input2.nenri <= 0) {
				return JyuutakuKariiregendogakunensyuu.this.getString(R.string.ErrMsg_047);
			}
			// チェックOK
			return "";
		}

	}
}
