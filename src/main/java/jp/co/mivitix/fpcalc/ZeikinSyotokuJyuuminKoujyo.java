/*
 * Builds the screen that collects income, spouse, dependent, disability and premium inputs, runs
 * them through the Zeikin calculator and shows the resulting deductions. onCreate binds every view
 * and registers the listeners. The button's listener reads the fields into an input object with
 * getInputData, checks it with validateCheck, calls the calculator and hands the result to
 * setDisplay. Any text edit or radio change resets every result view to "0", so figures are only
 * shown for the inputs they were computed from. The last output object is kept in mOutput between
 * presses.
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
import jp.co.mivitix.fpcalc.inputentity.InputZeikinSyotokuJyuuminKoujyo;
import jp.co.mivitix.fpcalc.outputentity.OutputZeikinSyotokuJyuuminKoujyo;

public class ZeikinSyotokuJyuuminKoujyo extends Activity {
	/**
	 * Calculator created once in onCreate and reused for every button press.
	 */
	private Zeikin mCalc = null;
	/**
	 * Holds the most recent output; it starts as an empty object so the validation-failure branch
	 * in onClick always has something to flag as an error.
	 */
	private OutputZeikinSyotokuJyuuminKoujyo mOutput = null;
	private RadioGroup mRadioMaster70 = null;
	private EditText mEditMasterIncome = null;
	private RadioGroup mRadioSpouse = null;
	private RadioGroup mRadioSpouse70 = null;
	private EditText mEditSpouseIncome = null;
	private EditText mEditSocialIns = null;
	private EditText mEditDependent = null;
	private EditText mEditDependentAged = null;
	private EditText mEditDependentSpecial = null;
	private EditText mEditHandicap = null;
	private EditText mEditHandicapSpecial = null;
	private EditText mEditHandicapSpecialLivingTogether = null;
	private EditText mEditYearInsPremium23 = null;
	private EditText mEditYearPenPremium23 = null;
	private EditText mEditYearInsPremium24 = null;
	private EditText mEditYearCarPremium24 = null;
	private EditText mEditYearPenPremium24 = null;
	private EditText mEditYearEarthquake = null;
	private EditText mEditYearDmgPremium = null;
	private EditText mEditYearMedPremium = null;
	/**
	 * Result views written by setDisplay and reset to "0" by both change listeners, so they must
	 * be bound before any listener is registered.
	 */
	private TextView mTextDedBase = null;
	private TextView mTextDedSpouse = null;
	private TextView mTextDedSpouseSpecial = null;
	private TextView mTextDedDependent = null;
	private TextView mTextDedHandicap = null;
	private TextView mTextDedInsurance = null;
	private TextView mTextDedEarthquake = null;
	private TextView mTextDedMedical = null;
	private TextView mTextDedImcome = null;

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// レイアウトを設定します。
		setContentView(R.layout.zeikinsyotokujyuuminkoujyo);

		// Calcオブジェクトを作成します。
		mCalc = new Zeikin();
		// Must be created before the button can be pressed, because onClick may set the error flag
		// on this object without running a calculation first.
		mOutput = new OutputZeikinSyotokuJyuuminKoujyo();

		// EditTextを取得します。
		mEditMasterIncome = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_master_income);
		// RadioGroupを取得します。
		mRadioSpouse = (RadioGroup) this.findViewById(R.id.syotokujyuuminkoujyo_spouse);
		mRadioSpouse70 = (RadioGroup) this.findViewById(R.id.syotokujyuuminkoujyo_spouse_70);
		// EditTextを取得します。
		mEditSpouseIncome = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_spouse_income);
		// EditTextを取得します。
		mEditSocialIns = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_social_ins);
		// EditTextを取得します。
		mEditDependent = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_dependent);
		// EditTextを取得します。
		mEditDependentAged = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_dependent_aged);
		// EditTextを取得します。
		mEditDependentSpecial = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_dependent_special);
		// EditTextを取得します。
		mEditHandicap = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_handicap);
		// EditTextを取得します。
		mEditHandicapSpecial = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_handicap_special);
		// EditTextを取得します。
		mEditHandicapSpecialLivingTogether = (EditText) this
				.findViewById(R.id.syotokujyuuminkoujyo_handicap_special_living_together);
		// EditTextを取得します。
		mEditYearInsPremium23 = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_ins_premium23);
		// EditTextを取得します。
		mEditYearPenPremium23 = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_pen_premium23);
		// EditTextを取得します。
		mEditYearInsPremium24 = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_ins_premium24);
		// EditTextを取得します。
		mEditYearCarPremium24 = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_car_premium24);
		// EditTextを取得します。
		mEditYearPenPremium24 = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_pen_premium24);
		// EditTextを取得します。
		mEditYearEarthquake = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_earthquake);
		// EditTextを取得します。
		mEditYearDmgPremium = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_dmg_premium);
		// EditTextを取得します。
		mEditYearMedPremium = (EditText) this.findViewById(R.id.syotokujyuuminkoujyo_year_med_premium);

		// TextViewを取得します。
		mTextDedBase = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_base);
		// TextViewを取得します。
		mTextDedSpouse = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_spouse);
		// TextViewを取得します。
		mTextDedSpouseSpecial = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_spouse_special);
		// TextViewを取得します。
		mTextDedDependent = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_dependent);
		// TextViewを取得します。
		mTextDedHandicap = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_handicap);
		// TextViewを取得します。
		mTextDedInsurance = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_insurance);
		// TextViewを取得します。
		mTextDedEarthquake = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_earthquake);
		// TextViewを取得します。
		mTextDedMedical = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_medical);
		// TextViewを取得します。
		mTextDedImcome = (TextView) this.findViewById(R.id.syotokujyuuminkoujyo_deduction_imcome);

		// ボタンを検索し、リスナーを設定します。
		Button button = (Button) findViewById(R.id.syotokujyuuminkoujyo_calcbutton);
		// Registered only after every result TextView is bound, since the listeners write to them.
		button.setOnClickListener(new MyOnClickListener());

		// EditTextにリスナーを設定します。
		mEditMasterIncome.addTextChangedListener(xTextListener);
		// RadioGroupにリスナーを設定します。
		mRadioSpouse.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		// Each group gets its own listener instance, but both do the same thing and clear all
		// results on any change of selection.
		mRadioSpouse70.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		// EditTextにリスナーを設定します。
		mEditSpouseIncome.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditSocialIns.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditDependent.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditDependentAged.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditDependentSpecial.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditHandicap.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditHandicapSpecial.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditHandicapSpecialLivingTogether.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearInsPremium23.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearPenPremium23.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearInsPremium24.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearCarPremium24.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearPenPremium24.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearEarthquake.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearDmgPremium.addTextChangedListener(xTextListener);
		// EditTextにリスナーを設定します。
		mEditYearMedPremium.addTextChangedListener(xTextListener);
	}

	/**
	 * ボタンが押下された時の処理を実装したリスナー
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/*
		 * (非 Javadoc)
		 * 
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// 入力値を取得します。
			InputZeikinSyotokuJyuuminKoujyo input = getInputData();
			// When no input object is available, only a toast is shown and the result views are
			// left as they are.
			if (input == null) {
				String errMsg = v.getContext().getString(R.string.ErrMsg_001);
				Toast.makeText(v.getContext(), errMsg, Toast.LENGTH_SHORT).show();
			} else {
				// 入力チェックを行います。
				String errMsg = validateCheck(input);
				// An empty message means the input passed validation; any other text is shown as a
				// toast instead of calculating.
				if (errMsg.equals("")) {
					// 計算処理を呼び出します。
					mOutput = mCalc.syotokuJyuuminKoujyo(input);
				} else {
					Toast.makeText(v.getContext(), errMsg, Toast.LENGTH_SHORT).show();
					// This flags whatever object mOutput currently holds, which may be an earlier
					// result, so that setDisplay replaces every field with the error text rather
					// than showing old numbers.
					mOutput.error = true;
				}
				// 計算結果を表示します。
				setDisplay(input, mOutput);
			}
		}
	}

	/**
	 * 変更時の処理を実装したリスナー
	 */
	private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// 表示エリアをクリアします。
			mTextDedBase.setText("0");
			// Clearing every result keeps numbers from a previous calculation from standing beside
			// a changed selection until the button is pressed again.
			mTextDedSpouse.setText("0");
			mTextDedSpouseSpecial.setText("0");
			mTextDedDependent.setText("0");
			mTextDedHandicap.setText("0");
			mTextDedInsurance.setText("0");
			mTextDedEarthquake.setText("0");
			mTextDedMedical.setText("0");
			mTextDedImcome.setText("0");
		}
	}

	/**
	 * 変更時の処理を実装したリスナー
	 */
	private TextWatcher xTextListener = new TextWatcher() {

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
		 */
		@Override
		public void afterTextChanged(Editable s) {
			// 表示エリアをクリアします。
			mTextDedBase.setText("0");
			// Runs after any edit in any registered field, including the "0" written back by
			// getInputData on a parse failure; this is harmless because setDisplay overwrites the
			// views right afterwards.
			mTextDedSpouse.setText("0");
			mTextDedSpouseSpecial.setText("0");
			mTextDedDependent.setText("0");
			mTextDedHandicap.setText("0");
			mTextDedInsurance.setText("0");
			mTextDedEarthquake.setText("0");
			mTextDedMedical.setText("0");
			mTextDedImcome.setText("0");
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * データ入力値を取得します。
	 * 
	 * @return 計算入力オブジェクト
	 */
	protected InputZeikinSyotokuJyuuminKoujyo getInputData() {
		// A fresh input object is built on every press, so nothing from an earlier read carries
		// over.
		InputZeikinSyotokuJyuuminKoujyo input = new InputZeikinSyotokuJyuuminKoujyo();
		try {
			// An empty or non-numeric field throws NumberFormatException; the field is rewritten
			// to "0" and 0.0 is used, so the calculator always receives a number. For example, ""
			// gives 0.0 and "1e3" gives 1000.0.
			input.masterIncome = Double.parseDouble(mEditMasterIncome.getText().toString());
		} catch (NumberFormatException e) {
			mEditMasterIncome.setText("0");
			input.masterIncome = 0.0;
		}

		// 配偶者の有無です。
		if (mRadioSpouse.getCheckedRadioButtonId() == R.id.syotokujyuuminkoujyo_spouse_t) {
			// Only the specific "yes" button counts; no selection (id -1) or any other button
			// gives false.
			input.isSpouse = true;
		} else {
			input.isSpouse = false;
		}
		// 配偶者が70歳以上かどうかです。
		if (mRadioSpouse70.getCheckedRadioButtonId() == R.id.syotokujyuuminkoujyo_spouse_70u) {
			// Same rule as the spouse flag: only the 70-and-over button sets true.
			input.spouse70u = true;
		} else {
			input.spouse70u = false;
		}

		try {
			input.spouseIncome = Double.parseDouble(mEditSpouseIncome.getText().toString());
		} catch (NumberFormatException e) {
			mEditSpouseIncome.setText("0");
			input.spouseIncome = 0.0;
		}
		try {
			input.socialIns = Double.parseDouble(mEditSocialIns.getText().toString());
		} catch (NumberFormatException e) {
			mEditSocialIns.setText("0");
			input.socialIns = 0.0;
		}

		try {
			// Counts are parsed as integers, so a value like "1.5" fails and becomes 0 rather than
			// being truncated to 1.
			input.dependent = Integer.parseInt(mEditDependent.getText().toString());
		} catch (NumberFormatException e) {
			mEditDependent.setText("0");
			input.dependent = 0;
		}
		try {
			input.dependentAged = Integer.parseInt(mEditDependentAged.getText().toString());
		} catch (NumberFormatException e) {
			mEditDependentAged.setText("0");
			input.dependentAged = 0;
		}
		try {
			input.dependentSpecial = Integer.parseInt(mEditDependentSpecial.getText().toString());
		} catch (NumberFormatException e) {
			mEditDependentSpecial.setText("0");
			input.dependentSpecial = 0;
		}

		try {
			input.handicap = Integer.parseInt(mEditHandicap.getText().toString());
		} catch (NumberFormatException e) {
			mEditHandicap.setText("0");
			input.handicap = 0;
		}
		try {
			input.handicapSpecial = Integer.parseInt(mEditHandicapSpecial.getText().toString());
		} catch (NumberFormatException e) {
			mEditHandicapSpecial.setText("0");
			input.handicapSpecial = 0;
		}
		try {
			// Same fallback as the other counts: unparsable text is replaced by "0" in the field.
			input.handicapSpecialLivingTogether = Integer.parseInt(mEditHandicapSpecialLivingTogether.getText()
					.toString());
		} catch (NumberFormatException e) {
			mEditHandicapSpecialLivingTogether.setText("0");
			input.handicapSpecialLivingTogether = 0;
		}

		try {
			// Premium fields follow the income rule: parsed as double, with 0.0 and a "0" field on
			// failure.
			input.yearInsPremium23 = Double.parseDouble(mEditYearInsPremium23.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearInsPremium23.setText("0");
			input.yearInsPremium23 = 0.0;
		}
		try {
			input.yearPenPremium23 = Double.parseDouble(mEditYearPenPremium23.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearPenPremium23.setText("0");
			input.yearPenPremium23 = 0.0;
		}
		try {
			input.yearInsPremium24 = Double.parseDouble(mEditYearInsPremium24.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearInsPremium24.setText("0");
			input.yearInsPremium24 = 0.0;
		}
		try {
			input.yearCarPremium24 = Double.parseDouble(mEditYearCarPremium24.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearCarPremium24.setText("0");
			input.yearCarPremium24 = 0.0;
		}
		try {
			input.yearPenPremium24 = Double.parseDouble(mEditYearPenPremium24.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearPenPremium24.setText("0");
			input.yearPenPremium24 = 0.0;
		}

		try {
			input.yearEarthquake = Double.parseDouble(mEditYearEarthquake.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearEarthquake.setText("0");
			input.yearEarthquake = 0.0;
		}
		try {
			input.yearDmgPremium = Double.parseDouble(mEditYearDmgPremium.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearDmgPremium.setText("0");
			input.yearDmgPremium = 0.0;
		}
		try {
			input.yearMedPremium = Double.parseDouble(mEditYearMedPremium.getText().toString());
		} catch (NumberFormatException e) {
			mEditYearMedPremium.setText("0");
			input.yearMedPremium = 0.0;
		}

		return input;
	}

	/**
	 * 計算した値を表示エリアに設定します。
	 * 
	 * @param input 計算入力オブジェクト
	 * @param output 計算出力オブジェクト
	 */
	protected void setDisplay(InputZeikinSyotokuJyuuminKoujyo input, OutputZeikinSyotokuJyuuminKoujyo output) {
		// fmt keeps one decimal place and is used for insurance, earthquake, medical and income
		// adjustment; fmt2 drops decimals and is used for the other amounts. Both group digits in
		// threes, so 12345.67 becomes "12,345.7" with fmt and "12,346" with fmt2, using
		// DecimalFormat's default half-even rounding.
		DecimalFormat fmt = new DecimalFormat("###,###,###,##0.0");
		DecimalFormat fmt2 = new DecimalFormat("###,###,###,##0");

		// Defaults of "0" are what appear if a value is never formatted.
		String base = "0";
		String spouse = "0";
		String spouseSpecial = "0";
		String dependent = "0";
		String aged = "0";
		String handicap = "0";
		String insurance = "0";
		String earthquake = "0";
		String medical = "0";
		String incomeAdjustment = "0";

		// 表示文字列を作成します。
		boolean isError = false;
		// The same message text replaces every field when anything fails.
		String errMsg = this.getString(R.string.ErrMsg_000);
		if (output.error == false) {
			try {
				base = fmt2.format(output.base);
			} catch (Exception e) {
				isError = true;
				base = errMsg;
			}
			try {
				spouse = fmt2.format(output.spouse);
			} catch (Exception e) {
				isError = true;
				spouse = errMsg;
			}
			try {
				spouseSpecial = fmt2.format(output.spouseSpecial);
			} catch (Exception e) {
				isError = true;
				spouseSpecial = errMsg;
			}
			try {
				dependent = fmt2.format(output.dependent);
			} catch (Exception e) {
				isError = true;
				dependent = errMsg;
			}
			// aged and handicap share one try block, so a failure in either marks both as errors.
			try {
				aged = fmt2.format(output.aged);
				handicap = fmt2.format(output.handicap);
			} catch (Exception e) {
				isError = true;
				aged = errMsg;
				handicap = errMsg;
			}
			try {
				insurance = fmt.format(output.insurance);
			} catch (Exception e) {
				isError = true;
				insurance = errMsg;
			}
			try {
				earthquake = fmt.format(output.earthquake);
			} catch (Exception e) {
				isError = true;
				earthquake = errMsg;
			}
			try {
				medical = fmt.format(output.medical);
			} catch (Exception e) {
				isError = true;
				medical = errMsg;
			}
			try {
				incomeAdjustment = fmt.format(output.incomeAdjustment);
			} catch (Exception e) {
				isError = true;
				incomeAdjustment = errMsg;
			}

			// 表示桁数を超える場合はエラーとします。
			try {
				// Any formatted string longer than 16 characters is treated as too wide to show.
				// For example, fmt2 turns 1234567890123 into "1,234,567,890,123", which is 17
				// characters and fails. With fmt, "12,345,678,901.0" is exactly 16 characters and
				// passes.
				if ((16 < base.length()) || (16 < spouse.length()) || (16 < spouseSpecial.length())
						|| (16 < dependent.length()) || (16 < aged.length()) || (16 < handicap.length())
						|| (16 < insurance.length()) || (16 < earthquake.length()) || (16 < medical.length())
						|| (16 < incomeAdjustment.length())) {
					isError = true;
				}
			} catch (Exception e) {
				isError = true;
			}
		} else {
			// An output already flagged as an error is never formatted.
			isError = true;
		}

		// A single failure replaces every field with the message, so a partial set of numbers is
		// never shown.
		if (isError == true) {
			base = errMsg;
			spouse = errMsg;
			spouseSpecial = errMsg;
			dependent = errMsg;
			aged = errMsg;
			handicap = errMsg;
			insurance = errMsg;
			earthquake = errMsg;
			medical = errMsg;
			incomeAdjustment = errMsg;
		}

		// Each value goes to its own result view; the error message goes to all of them when
		// isError was set.
		mTextDedBase.setText(base);
		mTextDedSpouse.setText(spouse);
		mTextDedSpouseSpecial.setText(spouseSpecial);
		mTextDedDependent.setText(dependent);
		mTextDedHandicap.setText(handicap);
		mTextDedInsurance.setText(insurance);
		mTextDedEarthquake.setText(earthquake);
		mTextDedMedical.setText(medical);
		mTextDedImcome.setText(incomeAdjustment);
	}

	/**
	 * 入力チェックを行います。
	 * 
	 * @param input 計算入力オブジェクト
	 * @return エラーメッセージ（エラーがない場合は空文字）
	 */
	protected String validateCheck(InputZeikinSyotokuJyuuminKoujyo input) {
		// Returns the empty string, which onClick treats as passing; a non-empty message would be
		// shown as a toast and mark the output as an error.
		return "";
	}
}
