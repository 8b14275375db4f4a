/*
 * Collects a spouse's public-pension inputs on one screen and hands the calculated result to the
 * PrevewResult screen. onCreate reads the household entity passed under "INPUT", binds the widgets
 * and attaches two click listeners. The birth-date dialog writes mYear, mMonth and mDay, and the
 * calculate button reads them back. On a calculate click, the listener builds a fresh input entity
 * from the widgets, checks the retirement age, then the birth year, then runs
 * KoutekiNenkinCalc.doCalc and starts the result activity with the output under "OUTPUT".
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
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import jp.co.mivitix.fpcalc.calc.KoutekiNenkinCalc;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinDataEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKoutekiNenkinInputDataEntity;

/* ************************************************************************************** */
/**
 *
 *  公的年金：配偶者情報
 */
public class PensionPartner extends Activity
{
	/**
	 * Default birth date, used both as the dialog's first display and as the input if no date is
	 * ever picked. mMonth is zero-based like DatePicker, so 0 is January.
	 */
	private int mYear  = 1975;
	private int mMonth = 0;
	private int mDay   = 1;

	/**
	 * Value written into the entity's spoze field to mark the data as the spouse's.
	 */
	private final int INPUT_HAIGUUSYA = 3;

	/**
	 * Household entity received from the previous screen; getInputData links it into every entity
	 * it builds.
	 */
	private InputKoutekiNenkinDataEntity setai_inputData = null;
	private Button mParentResultButton = null;
	private Button mBirthButton = null;

	private KoutekiNenkinCalc mCalc = null;
	/**
	 * Starts as an empty entity so its error flag can be set even before any calculation has run.
	 */
	private OutputKoutekiNenkinInputDataEntity mOutput = null;
	

	private Spinner             mSpinnerRetir = null;
	private EditText            mEditAfter60Gessyu = null;
	private Spinner             mSpinnerBeforeNen = null;
	private Spinner             mSpinnerBeforeTuki = null;
	private EditText            mEditBeforeHousyuGetugaku = null;
	private Spinner             mSpinnerAfterNen = null;
	private Spinner             mSpinnerAfterTuki = null;
	private EditText            mEditAfterHousyuGetugaku = null;
	private Spinner             mSpinnerKokuNenNen = null;
	private Spinner             mSpinnerKokuNenTuki = null;
	private TextView mTextViewBirth = null;

	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pension_haiguusya_calc);
        
        // 共通部からの引き継ぎデータを取得
        setai_inputData = new InputKoutekiNenkinDataEntity();
        // Replaces the entity created on the line above with the serialized "INPUT" extra from the
        // launching intent.
        setai_inputData = (InputKoutekiNenkinDataEntity)(getIntent().getExtras().getSerializable("INPUT"));
        
        // 計算処理クラス生成
        mCalc = new KoutekiNenkinCalc();
        mOutput = new OutputKoutekiNenkinInputDataEntity();        
        
        mSpinnerRetir = (Spinner) findViewById(R.id.retire_plan_age);
        mSpinnerBeforeNen = (Spinner) findViewById(R.id.welfare_beforeH15march_year);
        // Presets the year spinners to the item "0", so an untouched field reads as zero years of
        // membership.
        setSelection(mSpinnerBeforeNen,"0");
        
        mSpinnerBeforeTuki = (Spinner) findViewById(R.id.welfare_beforeH15march_month);
        mSpinnerAfterNen = (Spinner) findViewById(R.id.welfare_afterH15april_year);
        mSpinnerAfterTuki = (Spinner) findViewById(R.id.welfare_afterH15april_month);
        mSpinnerKokuNenNen = (Spinner) findViewById(R.id.people_pension_year);
        setSelection(mSpinnerKokuNenNen,"0");
        mSpinnerKokuNenTuki = (Spinner) findViewById(R.id.people_pension_month);
        mEditAfter60Gessyu = (EditText) findViewById(R.id.retire_plan_monthly_income);
        mEditBeforeHousyuGetugaku = (EditText) findViewById(R.id.welfare_beforeH15march_avg_salary);
        mEditAfterHousyuGetugaku = (EditText) findViewById(R.id.welfare_afterH15april_avg_salary);
        
        mTextViewBirth = (TextView) findViewById(R.id.pension_calc_birthdate);           
        mParentResultButton = (Button)findViewById(R.id.pension_parent_calc_exists_button);
        mBirthButton = (Button)findViewById(R.id.pension_calc_select_birthdate);

        // Widgets must be bound before these listeners run, because both handlers read the fields
        // assigned above.
        mParentResultButton.setOnClickListener(new MyOnClickListener());
        mBirthButton.setOnClickListener(new OnClickListenerDialog());
    }

    /**
     * Spinnerのデフォルト値を設定する。
     * @param spinner スピナー
     * @param defaultValue デフォルト値
     */
    public void setSelection(Spinner spinner, String defaultValue){
    	// Scans the adapter for the first item equal to defaultValue and selects it. If no item
    	// matches, it falls back to index 0. Items are compared with equals, so only String items
    	// equal to the text match.
    	SpinnerAdapter adapter = spinner.getAdapter();
    	for(int i = 0; i < adapter.getCount(); i++){
    		if(adapter.getItem(i).equals(defaultValue)){
    			spinner.setSelection(i);
    			return;
    		}
    	}
    	spinner.setSelection(0);
    }
    
    private class OnClickListenerDialog implements
			android.view.View.OnClickListener {
		public void onClick(View v) {
			DatePickerDialog mDatePicker = new DatePickerDialog(v.getContext(),
					
					// ユーザーが設定した年月日を取得する
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker datepicker, int year,int month, int day) {

							// The label shows a one-based month, so picking the third month
							// displays "year/3/day". The stored mMonth stays zero-based (2).
							mTextViewBirth.setText(year + "/" + (month + 1) + "/" + day);
							mYear = year;
							mMonth = month;
							mDay = day;
						}
					}

					// 最後の3つはダイアログ作成時のデフォルト表示
					, mYear, mMonth, mDay);
			mDatePicker.show();
		}
	}    
    
    
    private class MyOnClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {  
			Intent  intent = new Intent(PensionPartner.this, PrevewResult.class);
			
			InputKoutekiNenkinDataEntity    inputData = null;	
			String                          errText = null;

			inputData = getInputData();
			// Runs the retirement-age check before the birth-year check, so an early retirement
			// age is reported with ErrMsg_041 even if the year is also out of range.
			if (inputCheck(inputData) == false) {
				Toast.makeText(v.getContext(), R.string.ErrMsg_041, Toast.LENGTH_SHORT).show();
				return;
			}
			
			if( inputData == null )
			{
				// パラメータなし
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}
			else
			{
				// 画面項目のバリデートチェック
				errText = validateCheck( inputData );
				// An empty string from validateCheck means the input passed. Any other text is the
				// message to show.
				if (!errText.equals(""))
				{
					Toast.makeText( v.getContext(), errText, Toast.LENGTH_SHORT ).show();
					// Marks the held output as failed, and the result screen is not started.
					mOutput.error = true;
				}
				else
				{	
					// The new output replaces mOutput, and the intent carries it as a Serializable
					// extra.
					mOutput = mCalc.doCalc( inputData );
					intent.putExtra("OUTPUT", mOutput);
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);		
				}
			}
		}
		

		
		
        //--------------------------------------------------------------
        //--------------------------------------------------------------
        //  受け取ったデータを公的年金の計算に必要な形に変換する
        //     数値として解釈できない入力欄は0に置き換える
        //--------------------------------------------------------------
        //--------------------------------------------------------------
        protected InputKoutekiNenkinDataEntity getInputData()
        {
        	InputKoutekiNenkinDataEntity retInput = null;
			String              retire_age = null;
			
			retInput = new InputKoutekiNenkinDataEntity();
			
			// 共通部からの引き継ぎデータを設定
			retInput.setai_input = setai_inputData;
			
			// 生年月日の取得
			retInput.bornYear = mYear;
			// Converts the zero-based picker month to the one-based month that inputCheck compares
			// against the calendar.
			retInput.bornMonth = mMonth + 1;
			retInput.bornDay = mDay;

			// 性別の設定
			if(retInput.setai_input.sex == mCalc.SexMan) {
				// The spouse is given the opposite sex of the household member. Any value other
				// than SexMan produces SexMan.
				retInput.sex = mCalc.SexWoman;
			} else {
				retInput.sex = mCalc.SexMan;
			}
			
			// 退職予定年齢と職業
			retire_age = (String)mSpinnerRetir.getSelectedItem();
			// "--" means no planned retirement age. It stores age 0 with OtherJob, and an age of 0
			// also makes inputCheck skip its check. Any other item must be an integer string.
			if( retire_age.equals("--"))
			{
				retInput.retirAge = 0;
				retInput.job = mCalc.OtherJob;
			}
			else
			{
				retInput.retirAge = Integer.valueOf(retire_age).intValue();
				retInput.job = mCalc.Businessman;
			}
			
			// 60歳以降の月収
			try
			{
				// A blank or non-numeric field throws NumberFormatException. The field is then
				// rewritten to "0" so the screen matches the 0.0 that is used.
				retInput.salary60AgeOber = Double.valueOf(mEditAfter60Gessyu.getText().toString()).doubleValue();
			}
			catch( NumberFormatException Ex )
			{
				mEditAfter60Gessyu.setText("0");
				retInput.salary60AgeOber = 0.0d;
			}
			
			// 厚生年金に入っていた年数（昔の厚生年金）
			retInput.kouseinenkinJoiningYearsBeforeSouhousyuu = Integer.valueOf((String)mSpinnerBeforeNen.getSelectedItem()).intValue();
			
			// 厚生年金に入っていた月数（昔の厚生年金）
			retInput.kouseinenkinJoiningMonthBeforeSouhousyuu = Integer.valueOf((String)mSpinnerBeforeTuki.getSelectedItem()).intValue();
			
			// 月収額（昔の厚生年金）
			try
			{
				retInput.kouseinenkinMoneyBeforeSouhousyuu = Double.valueOf(mEditBeforeHousyuGetugaku.getText().toString()).doubleValue();
			}
			catch( NumberFormatException Ex )
			{
				mEditBeforeHousyuGetugaku.setText("0");
				retInput.kouseinenkinMoneyBeforeSouhousyuu = 0.0d;
			}
			
			// 厚生年金に入っていた年数（新しい厚生年金）
			retInput.kouseinenkinJoiningYearsAfterSouhousyuu = Integer.valueOf((String)mSpinnerAfterNen.getSelectedItem()).intValue();
			
			// 厚生年金に入っていた月数（新しい厚生年金）
			retInput.kouseinenkinJoiningMonthAfterSouhousyuu = Integer.valueOf((String)mSpinnerAfterTuki.getSelectedItem()).intValue();

			// 月収額（新しい厚生年金）
			try
			{	
				retInput.kouseinenkinMoneyAfterSouhousyuu = Double.valueOf(mEditAfterHousyuGetugaku.getText().toString()).doubleValue();
			
			}
			catch( NumberFormatException Ex )
			{
				mEditAfterHousyuGetugaku.setText("0");
				retInput.kouseinenkinMoneyAfterSouhousyuu = 0.0d;
			}

			// 国民年金に加入していた年数
			retInput.kokuminnenkinJoiningYears = Integer.valueOf((String)mSpinnerKokuNenNen.getSelectedItem()).intValue();
			
			// 国民年金に加入していた月数
			retInput.kokuminnenkinJoiningMonth = Integer.valueOf((String)mSpinnerKokuNenTuki.getSelectedItem()).intValue();
			
			//配偶者
			retInput.spoze = INPUT_HAIGUUSYA;
			return retInput;
        }
		
        //-------------------------------------------------------------
        //-------------------------------------------------------------
        //  バリデートチェック
        //-------------------------------------------------------------
        //-------------------------------------------------------------
        protected String validateCheck(InputKoutekiNenkinDataEntity inputData)
        {
			// Accepts birth years 1959 through 2005 inclusive. For example, 1975 passes and 1958
			// returns ErrMsg_031.
			if( inputData.bornYear <  1959 || 2005 <  inputData.bornYear )
			{
				return getString(R.string.ErrMsg_031);
			}
			else if( inputData.bornYear ==  0 )
			{
				return getString(R.string.ErrMsg_039);
			}
			return "";
        }
        
        private boolean inputCheck(InputKoutekiNenkinDataEntity inputData) {
			// 退職予定
			if (inputData.retirAge > 0) {
				int age = 0;
				Calendar today = Calendar.getInstance();
				// Computes the current age in whole years. The year difference is reduced by one
				// when this year's birthday has not yet come. For example, with a birth month of 9
				// and a current month of 6, the difference drops by one.
				age = today.get(Calendar.YEAR) - inputData.bornYear;
				if ((today.get(Calendar.MONTH) + 1 > inputData.bornMonth) 
						|| ((today.get(Calendar.MONTH) + 1 == inputData.bornMonth) 
								&& (today.get(Calendar.DAY_OF_MONTH) >= inputData.bornDay))) {
				} else {
					age--;
				}
				// Rejects a planned retirement age that is already below the current age, such as
				// 50 for someone who is 52.
				if (inputData.retirAge < age) {
					return false;
				}
			}
			return true;
		}
	}
}
