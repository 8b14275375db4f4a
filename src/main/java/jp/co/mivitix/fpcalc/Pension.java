/*
 * Collects birth date, sex, planned retirement age, income after 60, welfare-pension periods and
 * average salaries before and after a split point, and national-pension periods, then opens the
 * next screen. onCreate binds the widgets and attaches three click listeners. The date listener
 * updates the shared mYear, mMonth and mDay fields, which both calculate listeners read later.
 * Each calculate listener builds an InputKoutekiNenkinDataEntity and runs inputCheck, then
 * validateCheck, and passes data on only if both succeed. The no-spouse path runs
 * KoutekiNenkinCalc here and sends the result to PrevewResult, while the spouse path sends the
 * input itself to PensionPartner.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import jp.co.mivitix.fpcalc.calc.KoutekiNenkinCalc;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinDataEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKoutekiNenkinInputDataEntity;

/**
 * 公的年金計算入力画面.
 *
 */
public class Pension extends Activity {
	/**
	 * Default birth date, used until the picker is confirmed; the month is zero-based to match
	 * DatePicker, and getInputData adds one before storing it.
	 */
	private int mYear = 1975;
	private int mMonth = 0;
	private int mDay = 1;
	boolean setOrCancel = false;

	private final int OUTPUT_SETAINUSI = 1;
	private final int INPUT_HAIGUUSYA = 3;

	/**
	 * Created in onCreate; its constants (SexMan, Businessman, OtherJob and so on) fill the input
	 * entity, and its doCalc produces the no-spouse result.
	 */
	private KoutekiNenkinCalc mCalc = null;
	/**
	 * Replaced on each successful no-spouse calculation; a failed birth-year check on either path
	 * sets its error flag.
	 */
	private OutputKoutekiNenkinInputDataEntity mOutput = null;
	/**
	 * Rebuilt on every calculate click so that it points at the screen for that button.
	 */
	private Intent mIntent = null;

	private RadioGroup mRadioGroup = null;
	private Button mNotHavePartnerButton = null;
	private Button mHavePartnerButton = null;
	private Button mBirthButton = null;
	private Spinner mSpinnerRetir = null;
	private Spinner mSpinnerBeforeNen = null;
	private Spinner mSpinnerBeforeTuki = null;
	private Spinner mSpinnerAfterNen = null;
	private Spinner mSpinnerAfterTuki = null;
	private Spinner mSpinnerKokuNenNen = null;
	private Spinner mSpinnerKokuNenTuki = null;
	private EditText mEditAfter60Gessyu = null;
	private EditText mEditBeforeHousyuGetugaku = null;
	private EditText mEditAfterHousyuGetugaku = null;
	private TextView mTextViewBirth = null;

	@Override
	/**
	 * 生成イベント。
	 *
	 */
	public void onCreate(final Bundle savedInstanceState) {
		// setContentView must come before the findViewById calls below, which look up views in the
		// inflated layout.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pension_calc);

		mNotHavePartnerButton = (Button) findViewById(R.id.pension_calc_spouse_not_exists_button);
		mHavePartnerButton = (Button) findViewById(R.id.pension_calc_spouse_exists_button);
		mBirthButton = (Button) findViewById(R.id.pension_calc_select_birthdate);

		mCalc = new KoutekiNenkinCalc();
		mOutput = new OutputKoutekiNenkinInputDataEntity();

		mRadioGroup = (RadioGroup) findViewById(R.id.genderGroup);
		mSpinnerRetir = (Spinner) findViewById(R.id.retire_plan_age);
		mSpinnerBeforeNen = (Spinner) findViewById(R.id.welfare_beforeH15march_year);
		// The year spinners start on their "0" item, or on the first item if none matches; the
		// other spinners keep their layout default.
		setSelection(mSpinnerBeforeNen, "0");
		mSpinnerBeforeTuki = (Spinner) findViewById(R.id.welfare_beforeH15march_month);
		mSpinnerAfterNen = (Spinner) findViewById(R.id.welfare_afterH15april_year);
		mSpinnerAfterTuki = (Spinner) findViewById(R.id.welfare_afterH15april_month);
		mSpinnerKokuNenNen = (Spinner) findViewById(R.id.people_pension_year);
		setSelection(mSpinnerKokuNenNen, "0");
		mSpinnerKokuNenTuki = (Spinner) findViewById(R.id.people_pension_month);
		mEditAfter60Gessyu = (EditText) findViewById(R.id.retire_plan_monthly_income);
		mEditBeforeHousyuGetugaku = (EditText) findViewById(R.id.welfare_beforeH15march_avg_salary);
		mEditAfterHousyuGetugaku = (EditText) findViewById(R.id.welfare_afterH15april_avg_salary);
		mTextViewBirth = (TextView) findViewById(R.id.pension_calc_birthdate);

		// The two calculate buttons read the same widgets through separate listener classes whose
		// built input differs only in the spouse code.
		mNotHavePartnerButton.setOnClickListener(new OnClickListenerSingle());
		mHavePartnerButton.setOnClickListener(new OnClickListenerPartner());
		mBirthButton.setOnClickListener(new OnClickListenerDialog());
	}

	/**
	 * 指定値と一致する項目を選択する。見つからなければ先頭を選択する。
	 */
	public void setSelection(Spinner spinner, String value) {
		// Linear scan comparing each adapter item with equals; the first match wins and index 0 is
		// the fallback, e.g. value "0" at index 3 selects 3, while an absent value selects 0.
		SpinnerAdapter adapter = spinner.getAdapter();
		int selection = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).equals(value)) {
				selection = i;
				break;
			}
		}
		spinner.setSelection(selection);
	}

	/**
	 * 入力値チェック。
	 *
	 * @param input 公的年金入力データクラス
	 */
	protected String validateCheck(final InputKoutekiNenkinDataEntity input) {

		// Accepts birth years 1959 to 2005 inclusive and returns an empty string as the pass
		// signal; any other year, e.g. 1958, returns the ErrMsg_031 text, which callers show as a
		// toast.
		if (1959 <= input.bornYear && input.bornYear <= 2005) {
			if (input.bornYear == 0) {
				return getString(R.string.ErrMsg_039);
			}
			return "";
		} else {
			return getString(R.string.ErrMsg_031);
		}
	}

	/**
	 * 退職予定年齢が現在の年齢を下回っていないかチェックする。
	 */
	private boolean inputCheck(final InputKoutekiNenkinDataEntity input) {
		boolean ret = true;
		// A retirement age of 0 comes from the "--" item or an unparsable choice in getInputData,
		// so the check is skipped and passes.
		if (input.retirAge > 0) {

			Calendar today = Calendar.getInstance();
			// Starts from the difference in years and subtracts one if this year's birthday has
			// not come yet.
			int age = today.get(Calendar.YEAR) - input.bornYear;

			// Calendar.MONTH is zero-based, hence the +1 to compare with the one-based bornMonth.
			// Example: a year difference of 40, today in month 5 and a birth month of 6 gives 39;
			// the same month with today on day 10 and a birthday on day 12 also gives 39, while
			// day 12 itself keeps 40.
			if (today.get(Calendar.MONTH) + 1 <= input.bornMonth) {
				if (today.get(Calendar.MONTH) + 1 == input.bornMonth) {
					if (today.get(Calendar.DAY_OF_MONTH) < input.bornDay) {
						age--;
					}
				} else {
					age--;
				}
			}
			// Retiring at the current age passes; only an age already passed fails, e.g. retirAge
			// 60 with age 61.
			if (input.retirAge < age) {
				ret = false;
			}
		}

		return ret;
	}

	/**
	 * 計算する[独身]イベント。
	 *
	 */
	private class OnClickListenerSingle implements Button.OnClickListener {
		/**
		 * クリックイベント。
		 *
		 */
		@Override
		public void onClick(final View v) {
			// 公的年金入力データクラス
			InputKoutekiNenkinDataEntity input = getInputData();
			// Created before the checks, so a rejected click still replaces mIntent but starts
			// nothing.
			mIntent = new Intent(Pension.this, PrevewResult.class);

			// The retirement check runs before the birth-year check, so ErrMsg_041 is shown when
			// both would fail.
			if (!inputCheck(input)) {
				Toast.makeText(v.getContext(), R.string.ErrMsg_041, Toast.LENGTH_SHORT).show();
				return;
			}

			if (input == null) {

				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();

			} else {

				String check = validateCheck(input);
				if (check.equals("")) {

					// The calculated result, not the input, is sent under the "OUTPUT" key, and
					// the result screen starts with request code 0.
					mOutput = mCalc.doCalc(input);
					mIntent.putExtra("OUTPUT", mOutput);
					mIntent.setAction(Intent.ACTION_VIEW);
					startActivityForResult(mIntent, 0);

				} else {

					// On a failed birth-year check the click only shows the message and flags
					// mOutput; no screen is started.
					Toast.makeText(v.getContext(), check, Toast.LENGTH_SHORT).show();

					// error flag regist
					mOutput.error = true;
				}
			}
		}

		protected InputKoutekiNenkinDataEntity getInputData() {

			InputKoutekiNenkinDataEntity kouteiNenkinInputData = new InputKoutekiNenkinDataEntity();
			kouteiNenkinInputData.setai_input = null;

			kouteiNenkinInputData.bornYear = mYear;
			kouteiNenkinInputData.bornMonth = mMonth + 1; // 0オリジンのため
			kouteiNenkinInputData.bornDay = mDay;

			if (mRadioGroup.getCheckedRadioButtonId() == R.id.man) {
				kouteiNenkinInputData.sex = mCalc.SexMan; // 男
			} else {
				kouteiNenkinInputData.sex = mCalc.SexWoman; // 女
			}

			// 退職予定年齢
			String retire_age = (String) mSpinnerRetir.getSelectedItem();
			// "--" is the no-choice item; it and any non-numeric item give retirement age 0 with
			// the OtherJob category, while a numeric age sets Businessman.
			if (retire_age.equals("--")) {
				kouteiNenkinInputData.retirAge = 0;
				kouteiNenkinInputData.job = mCalc.OtherJob; // 未選択
			} else {
				try {
					kouteiNenkinInputData.retirAge = Integer.valueOf(retire_age);
					kouteiNenkinInputData.job = mCalc.Businessman;
				} catch (NumberFormatException e) {
					kouteiNenkinInputData.retirAge = 0;
					kouteiNenkinInputData.job = mCalc.OtherJob; // 未選択
				}
			}

			// 60歳以降の月収額
			try {
				// Double.valueOf throws NumberFormatException on an empty or non-numeric field, so
				// a blank box becomes 0.0 and the field is rewritten to "0" to show the value
				// actually used.
				kouteiNenkinInputData.salary60AgeOber = Double.valueOf(mEditAfter60Gessyu.getText().toString());
			} catch (NumberFormatException e) {
				mEditAfter60Gessyu.setText("0");
				kouteiNenkinInputData.salary60AgeOber = 0.0;
			}

			// 厚生年金加入期間（平成15年3月まで）
			kouteiNenkinInputData.kouseinenkinJoiningYearsBeforeSouhousyuu = Integer.valueOf((String) mSpinnerBeforeNen
					.getSelectedItem());
			// Period spinner items are parsed with no catch, so each item must be an integer
			// string or the click throws.
			kouteiNenkinInputData.kouseinenkinJoiningMonthBeforeSouhousyuu = Integer.valueOf((String) mSpinnerBeforeTuki
					.getSelectedItem());

			// 総報酬制導入前加入期間月収額
			try {
				kouteiNenkinInputData.kouseinenkinMoneyBeforeSouhousyuu = Double.valueOf(mEditBeforeHousyuGetugaku.getText()
						.toString());
			} catch (NumberFormatException e) {
				mEditBeforeHousyuGetugaku.setText("0");
				kouteiNenkinInputData.kouseinenkinMoneyBeforeSouhousyuu = 0.0;
			}

			// 厚生年金加入期間（平成15年4月以降）
			kouteiNenkinInputData.kouseinenkinJoiningYearsAfterSouhousyuu = Integer.valueOf((String) mSpinnerAfterNen
					.getSelectedItem());
			kouteiNenkinInputData.kouseinenkinJoiningMonthAfterSouhousyuu = Integer.valueOf((String) mSpinnerAfterTuki
					.getSelectedItem());

			// 総報酬制導入後加入期間月収額
			try {
				kouteiNenkinInputData.kouseinenkinMoneyAfterSouhousyuu = Double.valueOf(mEditAfterHousyuGetugaku.getText().toString());
			} catch (NumberFormatException e) {
				mEditAfterHousyuGetugaku.setText("0");
				kouteiNenkinInputData.kouseinenkinMoneyAfterSouhousyuu = 0.0;
			}

			// 国民年金加入期間
			kouteiNenkinInputData.kokuminnenkinJoiningYears = Integer.valueOf((String) mSpinnerKokuNenNen.getSelectedItem());
			kouteiNenkinInputData.kokuminnenkinJoiningMonth = Integer.valueOf((String) mSpinnerKokuNenTuki.getSelectedItem());

			// 配偶者区分
			kouteiNenkinInputData.spoze = 1;

			// The entity returned here always carries spouse code 1, which sets it apart from the
			// spouse path's code 3.
			return kouteiNenkinInputData;
		}
	}

	/**
	 * 計算する[配偶者あり]イベント。
	 *
	 */
	private class OnClickListenerPartner implements Button.OnClickListener {
		/**
		 * クリックイベント。
		 *
		 */
		@Override
		public void onClick(final View v) {
			// Built before the checks, as in the no-spouse listener, and aimed at PensionPartner.
			mIntent = new Intent(Pension.this, PensionPartner.class);
			// 公的年金入力データクラス
			InputKoutekiNenkinDataEntity input = getInputData();

			if (!inputCheck(input)) {
				Toast.makeText(v.getContext(), R.string.ErrMsg_041, Toast.LENGTH_SHORT).show();
				return;
			}

			if (input == null) {

				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();

			} else {

				String check = validateCheck(input);
				if (check.equals("")) {

					// On success mCalc is not run here, so the spouse screen receives the raw
					// input under the "INPUT" key.
					mIntent.putExtra("INPUT", input);
					mIntent.setAction(Intent.ACTION_VIEW);
					startActivityForResult(mIntent, 0);

				} else {

					Toast.makeText(v.getContext(), check, Toast.LENGTH_SHORT).show();

					// error flag regist
					mOutput.error = true;
				}
			}
		}

		/**
		 * Reads the same widgets with the same fallbacks as the no-spouse builder; only the spouse
		 * code set at the end differs.
		 */
		protected InputKoutekiNenkinDataEntity getInputData() {

			InputKoutekiNenkinDataEntity kouteiNenkinInputData = new InputKoutekiNenkinDataEntity();
			kouteiNenkinInputData.setai_input = null;

			kouteiNenkinInputData.bornYear = mYear;
			kouteiNenkinInputData.bornMonth = mMonth + 1; // 0オリジンのため
			kouteiNenkinInputData.bornDay = mDay;

			if (mRadioGroup.getCheckedRadioButtonId() == R.id.man) {
				kouteiNenkinInputData.sex = mCalc.SexMan; // 男
			} else {
				kouteiNenkinInputData.sex = mCalc.SexWoman; // 女
			}

			// 退職予定年齢
			String retire_age = (String) mSpinnerRetir.getSelectedItem();
			if (retire_age.equals("--")) {
				kouteiNenkinInputData.retirAge = 0;
				kouteiNenkinInputData.job = mCalc.OtherJob; // 未選択
			} else {
				try {
					kouteiNenkinInputData.retirAge = Integer.valueOf(retire_age);
					kouteiNenkinInputData.job = mCalc.Businessman;
				} catch (NumberFormatException e) {
					kouteiNenkinInputData.retirAge = 0;
					kouteiNenkinInputData.job = mCalc.OtherJob; // 未選択
				}
			}

			// 60歳以降の月収額
			try {
				kouteiNenkinInputData.salary60AgeOber = Double.valueOf(mEditAfter60Gessyu.getText().toString());
			} catch (NumberFormatException e) {
				mEditAfter60Gessyu.setText("0");
				kouteiNenkinInputData.salary60AgeOber = 0.0;
			}

			// 厚生年金加入期間（平成15年3月まで）
			kouteiNenkinInputData.kouseinenkinJoiningYearsBeforeSouhousyuu = Integer.valueOf((String) mSpinnerBeforeNen
					.getSelectedItem());
			kouteiNenkinInputData.kouseinenkinJoiningMonthBeforeSouhousyuu = Integer.valueOf((String) mSpinnerBeforeTuki
					.getSelectedItem());

			// 総報酬制導入前加入期間月収額
			try {
				kouteiNenkinInputData.kouseinenkinMoneyBeforeSouhousyuu = Double.valueOf(mEditBeforeHousyuGetugaku.getText()
						.toString());
			} catch (NumberFormatException e) {
				mEditBeforeHousyuGetugaku.setText("0");
				kouteiNenkinInputData.kouseinenkinMoneyBeforeSouhousyuu = 0.0;
			}

			// 厚生年金加入期間（平成15年4月以降）
			kouteiNenkinInputData.kouseinenkinJoiningYearsAfterSouhousyuu = Integer.valueOf((String) mSpinnerAfterNen
					.getSelectedItem());
			kouteiNenkinInputData.kouseinenkinJoiningMonthAfterSouhousyuu = Integer.valueOf((String) mSpinnerAfterTuki
					.getSelectedItem());

			// 総報酬制導入後加入期間月収額
			try {
				kouteiNenkinInputData.kouseinenkinMoneyAfterSouhousyuu = Double.valueOf(mEditAfterHousyuGetugaku.getText().toString());
			} catch (NumberFormatException e) {
				mEditAfterHousyuGetugaku.setText("0");
				kouteiNenkinInputData.kouseinenkinMoneyAfterSouhousyuu = 0.0;
			}

			// 国民年金加入期間
			kouteiNenkinInputData.kokuminnenkinJoiningYears = Integer.valueOf((String) mSpinnerKokuNenNen.getSelectedItem());
			kouteiNenkinInputData.kokuminnenkinJoiningMonth = Integer.valueOf((String) mSpinnerKokuNenTuki.getSelectedItem());

			// 配偶者区分
			kouteiNenkinInputData.spoze = 3;

			// Spouse code 3 marks the spouse path for PensionPartner.
			return kouteiNenkinInputData;
		}
	}

	/**
	 * 年月日選択ボタンイベント。
	 *
	 */
	private class OnClickListenerDialog implements Button.OnClickListener {
        /**
         * クリックイベント。
         *
         */
        @Override
        public void onClick(final View v) {

        	// Opens on the last confirmed date, because mYear, mMonth and mDay are passed as the
        	// initial values.
        	DatePickerDialog datePickerDialog =  new DatePickerDialog(v.getContext(),
        			new DatePickerDialog.OnDateSetListener() { public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// The label shows a one-based month, e.g. monthOfYear 0 prints as 1, while
						// mMonth keeps the zero-based value for getInputData and the next dialog.
						mTextViewBirth.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth); 

						mYear = year;
						mMonth = monthOfYear;
						mDay = dayOfMonth;
        	        } 
        	    }, mYear, mMonth, mDay);
        	// Fields and label change only when a date is confirmed; dismissing the dialog leaves
        	// them as they were.
        	datePickerDialog.show(); //DatePickerDialogの表示
        }
   }
}
