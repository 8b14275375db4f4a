/*
 * Collects a household's ages, incomes, savings, education costs, loans, emergency costs,
 * allowances and pension into sixteen input fields, and shows eleven computed insurance-coverage
 * figures. onCreate builds the screen, seeds the wife and child age fields with -1, and attaches
 * one shared TextWatcher to every input. The watcher resets all results to "0" on any edit, so
 * stale figures never sit beside changed input. On a button press the inner listener parses every
 * field, validates the husband's age, and hands the entity to the calculator. It then formats the
 * output into the result views. mOutput is kept between presses, and a failed validation marks the
 * currently held object as an error.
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

import jp.co.mivitix.fpcalc.calc.HokenHituyouHosyougakuCalc;
import jp.co.mivitix.fpcalc.inputentity.InputHituyouHosyougakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHituyouHosyougakuEntity;

//＜保険必要保障額＞付帯のActivity
public class HokenHituyouHosyougaku extends Activity {

	//Calcクラス
    private HokenHituyouHosyougakuCalc mCalc = null;
    
    //Outputオブジェクト
    private OutputHituyouHosyougakuEntity mOutput = null;
    
    //入力系
    private EditText mEditHusbandAge = null;
    /**
     * This field and the three child age fields are given "-1" in onCreate; since Integer.parseInt
     * accepts a leading minus, that value reaches the calculator unchanged unless the user edits
     * it.
     */
    private EditText mEditWifeAge = null;
    private EditText mEditChild1Age = null;
    private EditText mEditChild2Age = null;
    private EditText mEditChild3Age = null;
    private EditText mEditHusbandIncome = null;
    private EditText mEditWifeIncome = null;
    private EditText mEditAnnualSavings = null;
    private EditText mEditNowEducationExpenditure = null;
    private EditText mEditHouseLoan = null;
    private EditText mEditCredit = null;
    private EditText mEditEmergencyCost = null;
    private EditText mEditRetirmentAllowance = null;
    private EditText mEditAfterWifeIncomeEndAge = null;
    private EditText mEditAfterWifeIncome = null;
    private EditText mEditSurvivorPensionTotal = null;
    
    //結果表示用TextView
    private TextView mTextTotalNecessaryFunds = null;
    /**
     * Each result view is set to "0" by the watcher, to a formatted number on success, or to the
     * ErrMsg_000 string on any error.
     */
    private TextView mTextTotalLivingExpenses = null;
    private TextView mTextTotalEducation = null;
    private TextView mTextEmergencyCost = null;
    private TextView mTextReserveMoney = null;
    private TextView mTextTotalAllowance = null;
    private TextView mTextWifeTotalIncome = null;
    private TextView mTextSurvivorPensionTotal = null;
    private TextView mTextRetirmentAllowance = null;
    private TextView mTextCredit = null;
    private TextView mTextHituyouHosyougaku = null;
    
    /**
     * 入力時の共通処理
     */
	private TextWatcher xTextListener = new TextWatcher() {

		// Only afterTextChanged does work; the other two callbacks are required by the interface
		// and left empty.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		//計算結果のクリア
		public void afterTextChanged(Editable s) {
	    	// Runs for programmatic setText as well as typing, including the "0" fallbacks written
	    	// by getInputData; those resets are then overwritten by setDisplay in the same click.
	    	// It dereferences every result view, so it must not fire before onCreate has assigned
	    	// them.
	    	mTextTotalNecessaryFunds.setText("0");
	    	mTextTotalLivingExpenses.setText("0");
	    	mTextTotalEducation.setText("0");
	    	mTextEmergencyCost.setText("0");
	    	mTextReserveMoney.setText("0");
	    	mTextTotalAllowance.setText("0");
	    	mTextWifeTotalIncome.setText("0");
	    	mTextSurvivorPensionTotal.setText("0");
	    	mTextRetirmentAllowance.setText("0");
	    	mTextCredit.setText("0");
	    	mTextHituyouHosyougaku.setText("0");
		}
	};
    
    /**
     * Activity生成時に呼び出し
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.hituyouhosyougaku);

        //計算ボタン押下時のリスナ
        Button calcButton = (Button)findViewById(R.id.hituyouhosyougaku_calcbutton);
        calcButton.setOnClickListener(new MyOnClickListener());
        
        mCalc = new HokenHituyouHosyougakuCalc();
        // An initial output object exists so that a validation failure on the very first press can
        // set its error flag without a null dereference.
        mOutput = new OutputHituyouHosyougakuEntity();
        
        //初期化
        mEditHusbandAge = (EditText)findViewById(R.id.husbandAgeEdit);
        mEditWifeAge = (EditText)findViewById(R.id.wifeAgeEdit);
        // These -1 seeds are written before the watcher is attached and before the result views
        // are looked up. If the watcher were registered earlier, afterTextChanged would run
        // against null TextViews.
        mEditWifeAge.setText("-1");
        mEditChild1Age = (EditText)findViewById(R.id.child1AgeEdit);
        mEditChild1Age.setText("-1");
        mEditChild2Age = (EditText)findViewById(R.id.child2AgeEdit);
        mEditChild2Age.setText("-1");
        mEditChild3Age = (EditText)findViewById(R.id.child3AgeEdit);
        mEditChild3Age.setText("-1");
        mEditHusbandIncome = (EditText)findViewById(R.id.husbandIncomeEdit);
        mEditWifeIncome = (EditText)findViewById(R.id.wifeIncomeEdit);
        mEditAnnualSavings = (EditText)findViewById(R.id.annualSavingsEdit);
        mEditNowEducationExpenditure = (EditText)findViewById(R.id.nowEducationCostEdit);
        mEditHouseLoan = (EditText)findViewById(R.id.houseLoanEdit);
        mEditCredit = (EditText)findViewById(R.id.nowCreditEdit);
        mEditEmergencyCost = (EditText)findViewById(R.id.emergencyCostEdit);
        mEditRetirmentAllowance = (EditText)findViewById(R.id.emergencyRetirmentAllowanceEdit);
        mEditAfterWifeIncomeEndAge = (EditText)findViewById(R.id.afterWifeIncomeEndAgeEdit);
        mEditAfterWifeIncome = (EditText)findViewById(R.id.afterWifeIncomeEdit);
        mEditSurvivorPensionTotal = (EditText)findViewById(R.id.survivorPensionTotalEdit);
        mTextTotalNecessaryFunds = (TextView)findViewById(R.id.totalNecessaryFunds);
        mTextTotalLivingExpenses = (TextView)findViewById(R.id.bereavedFamilyTotalLivingExpenses);
        mTextTotalEducation = (TextView)findViewById(R.id.totalEducationExpenditure);
        mTextEmergencyCost = (TextView)findViewById(R.id.emergencyCost);
        mTextReserveMoney = (TextView)findViewById(R.id.reserveMoney);
        mTextTotalAllowance = (TextView)findViewById(R.id.totalAllowance);
        mTextWifeTotalIncome = (TextView)findViewById(R.id.wifeTotalIncome);
        mTextSurvivorPensionTotal = (TextView)findViewById(R.id.survivorPensionTotal);
        mTextRetirmentAllowance = (TextView)findViewById(R.id.emergencyRetirmentAllowance);
        mTextCredit = (TextView)findViewById(R.id.credit);
        mTextHituyouHosyougaku = (TextView)findViewById(R.id.hituyouHosyougaku);
        
        //入力時の共通処理
        mEditHusbandAge.addTextChangedListener(xTextListener);
        // The same watcher instance serves all sixteen inputs, because its reaction does not
        // depend on which field changed.
        mEditWifeAge.addTextChangedListener(xTextListener);
        mEditChild1Age.addTextChangedListener(xTextListener);
        mEditChild2Age.addTextChangedListener(xTextListener);
        mEditChild3Age.addTextChangedListener(xTextListener);
        mEditHusbandIncome.addTextChangedListener(xTextListener);
        mEditWifeIncome.addTextChangedListener(xTextListener);
        mEditAnnualSavings.addTextChangedListener(xTextListener);
        mEditNowEducationExpenditure.addTextChangedListener(xTextListener);
        mEditHouseLoan.addTextChangedListener(xTextListener);
        mEditCredit.addTextChangedListener(xTextListener);
        mEditEmergencyCost.addTextChangedListener(xTextListener);
        mEditRetirmentAllowance.addTextChangedListener(xTextListener);
        mEditAfterWifeIncomeEndAge.addTextChangedListener(xTextListener);
        mEditAfterWifeIncome.addTextChangedListener(xTextListener);
        mEditSurvivorPensionTotal.addTextChangedListener(xTextListener);
        
    }

    //計算ボタン押下に制御
    private class MyOnClickListener implements View.OnClickListener {

		/**
		 * The order is parse, validate, then calculate, and display runs on both the success and
		 * the failure path. The calculator is called only when validation returns an empty
		 * message.
		 */
		public void onClick(View v) {
			
			//データ取得
    		InputHituyouHosyougakuEntity input = getInputData();

    		if(input == null){
    			//エラーメッセージ表示
    			Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
    		}else{
    			//チェック処理
    			String ng_msg = validateCheck(input);
    			// An empty message means the input passed. The calculator's return value replaces
    			// mOutput, and it is what later presses will flag if they fail validation.
    			if(ng_msg.equals("") == true){
    				//計算処理
    				mOutput = mCalc.getHosyougaku(input);
    			}else{
    				//NGの場合は結果表示せず
    				Toast.makeText(v.getContext(), ng_msg, Toast.LENGTH_SHORT).show();
    				// The flag makes setDisplay skip formatting and show the ErrMsg_000 string in
    				// all eleven results, on top of the toast.
    				mOutput.error = true;
    			}
    			
    			//表示処理
        		setDisplay(input,mOutput);
    			
    		}
		}
    	
    	/**
    	 * データ入力共通処理
    	 * @return　inputデータをまとめたEntity　
    	 */
        protected InputHituyouHosyougakuEntity getInputData(){
        
    		// Each field is parsed independently, and failure in one does not stop the rest. Text
    		// that does not parse is replaced by "0" in both the entity and the field, so the
    		// method always returns a filled entity. For example, an empty husband age field makes
    		// Integer.parseInt("") throw, the field is reset to "0", and husband_age becomes 0,
    		// which validateCheck then rejects.
    		InputHituyouHosyougakuEntity input = new InputHituyouHosyougakuEntity();

			try{
				// Age fields use Integer.parseInt, so "35.5" or "35 " throws and becomes 0 rather
				// than being rounded or trimmed.
				input.husband_age = Integer.parseInt(mEditHusbandAge.getText().toString());
			}catch(NumberFormatException e){
				mEditHusbandAge.setText("0");
				input.husband_age = 0;
			}
			
			try{
				input.wife_age = Integer.parseInt(mEditWifeAge.getText().toString());
			}catch(NumberFormatException e){
				mEditWifeAge.setText("0");
				input.wife_age = 0;
			}

			try{
				input.child1_age = Integer.parseInt(mEditChild1Age.getText().toString());
			}catch(NumberFormatException e){
				mEditChild1Age.setText("0");
				input.child1_age = 0;
			}
			
			try{
				input.child2_age = Integer.parseInt(mEditChild2Age.getText().toString());
			}catch(NumberFormatException e){
				mEditChild2Age.setText("0");
				input.child2_age = 0;
			}

			try{
				input.child3_age = Integer.parseInt(mEditChild3Age.getText().toString());
			}catch(NumberFormatException e){
				mEditChild3Age.setText("0");
				input.child3_age = 0;
			}
			
			try{
				// Money fields use Double.parseDouble, which trims surrounding whitespace and
				// accepts decimals and exponent forms. For example, "1e3" becomes 1000.0, while
				// "1,000" throws and becomes 0.
				input.husband_annualIncome = Double.parseDouble(mEditHusbandIncome.getText().toString());
			}catch(NumberFormatException e){
				mEditHusbandIncome.setText("0");
				input.husband_annualIncome = 0D;
			}

			try{
				input.wife_annualIncome = Double.parseDouble(mEditWifeIncome.getText().toString());
			}catch(NumberFormatException e){
				mEditWifeIncome.setText("0");
				input.wife_annualIncome = 0D;
			}

			try{
				input.annualSavings = Double.parseDouble(mEditAnnualSavings.getText().toString());
			}catch(NumberFormatException e){
				mEditAnnualSavings.setText("0");
				input.annualSavings = 0D;
			}
			
			try{
				input.nowEducationExpenditure = Double.parseDouble(mEditNowEducationExpenditure.getText().toString());
			}catch(NumberFormatException e){
				mEditNowEducationExpenditure.setText("0");
				input.nowEducationExpenditure = 0D;
			}

			try{
				input.houseLoan = Double.parseDouble(mEditHouseLoan.getText().toString());
			}catch(NumberFormatException e){
				mEditHouseLoan.setText("0");
				input.houseLoan = 0D;
			}
			
			try{
				input.nowCredit = Double.parseDouble(mEditCredit.getText().toString());
			}catch(NumberFormatException e){
				mEditCredit.setText("0");
				input.nowCredit = 0D;
			}

			try{
				input.emergencyCost = Double.parseDouble(mEditEmergencyCost.getText().toString());
			}catch(NumberFormatException e){
				mEditEmergencyCost.setText("0");
				input.emergencyCost = 0D;
			}
			
			try{
				input.emergencyRetirmentAllowance = Double.parseDouble(mEditRetirmentAllowance.getText().toString());
			}catch(NumberFormatException e){
				mEditRetirmentAllowance.setText("0");
				input.emergencyRetirmentAllowance = 0D;
			}
			
			try{
				// This end age is an integer like the other ages, so a fractional value falls back
				// to 0.
				input.wife_afterIncomeEndAge = Integer.parseInt(mEditAfterWifeIncomeEndAge.getText().toString());
			}catch(NumberFormatException e){
				mEditAfterWifeIncomeEndAge.setText("0");
				input.wife_afterIncomeEndAge = 0;
			}
			
			try{
				input.wife_afterIncome = Double.parseDouble(mEditAfterWifeIncome.getText().toString());
			}catch(NumberFormatException e){
				mEditAfterWifeIncome.setText("0");
				input.wife_afterIncome = 0D;
			}
			
			try{
				input.survivorPensionTotal = Double.parseDouble(mEditSurvivorPensionTotal.getText().toString());
			}catch(NumberFormatException e){
				mEditSurvivorPensionTotal.setText("0");
				input.survivorPensionTotal = 0D;
			}
			
			return input;
        }

        /**
         * 計算結果表示処理
         * @param input 入力データ
         * @param output　計算結果
         */
        protected void setDisplay(InputHituyouHosyougakuEntity input,OutputHituyouHosyougakuEntity output){
        	
        	// The pattern groups digits by thousands, always shows at least one digit, and shows
        	// no fraction digits. Fractions are rounded half-even by DecimalFormat's default, so
        	// 12345678.6 displays as "12,345,679". The separators come from the default locale.
        	DecimalFormat df = new DecimalFormat("###,###,##0");
        	
        	// Every result starts as the error string. When output.error is true, the formatting
        	// block is skipped and these defaults are what reach the screen.
        	String totalNecessaryFunds = getString(R.string.ErrMsg_000);
        	String bereavedFamilyTotalLivingExpenses = totalNecessaryFunds;
        	String totalEducationExpenditure = totalNecessaryFunds;
        	String emergencyCost = totalNecessaryFunds;
        	String reserveMoney = totalNecessaryFunds;
        	String totalAllowance = totalNecessaryFunds;
        	String wifeTotalIncome = totalNecessaryFunds;
        	String survivorPensionTotal = totalNecessaryFunds;
        	String emergencyRetirmentAllowance = totalNecessaryFunds;
        	String credit = totalNecessaryFunds;
        	String hituyouHosyougaku = totalNecessaryFunds;

        	boolean display_error = false;
        	if(output.error == false){
        		// Each figure is formatted in its own try. Any exception puts the error string in
        		// that slot and sets display_error, which later blanks all eleven.
        		try{totalNecessaryFunds = df.format(output.totalNecessaryFunds);}catch(Exception e){totalNecessaryFunds = getString(R.string.ErrMsg_000); display_error = true;}
        		try{bereavedFamilyTotalLivingExpenses = df.format(output.bereavedFamily_totalLivingExpenses);}catch(Exception e){bereavedFamilyTotalLivingExpenses = getString(R.string.ErrMsg_000); display_error = true;}
        		try{totalEducationExpenditure = df.format(output.totalEducationExpenditure);}catch(Exception e){totalEducationExpenditure = getString(R.string.ErrMsg_000); display_error = true;}
        		try{emergencyCost = df.format(output.emergencyCost);}catch(Exception e){emergencyCost = getString(R.string.ErrMsg_000); display_error = true;}
        		try{reserveMoney = df.format(output.reserveMoney);}catch(Exception e){reserveMoney = getString(R.string.ErrMsg_000); display_error = true;}
        		try{totalAllowance = df.format(output.totalAllowance);}catch(Exception e){totalAllowance = getString(R.string.ErrMsg_000); display_error = true;}
        		try{wifeTotalIncome = df.format(output.wife_totalIncome);}catch(Exception e){wifeTotalIncome = getString(R.string.ErrMsg_000); display_error = true;}
        		try{survivorPensionTotal = df.format(output.survivorPensionTotal);}catch(Exception e){survivorPensionTotal = getString(R.string.ErrMsg_000); display_error = true;}
        		try{emergencyRetirmentAllowance = df.format(output.emergencyRetirmentAllowance);}catch(Exception e){emergencyRetirmentAllowance = getString(R.string.ErrMsg_000); display_error = true;}
        		try{credit = df.format(output.credit);}catch(Exception e){credit = getString(R.string.ErrMsg_000); display_error = true;}
        		try{hituyouHosyougaku = df.format(output.hituyouHosyougaku);}catch(Exception e){hituyouHosyougaku = getString(R.string.ErrMsg_000); display_error = true;}
        		
        		//文字数判断
        		if(display_error == false){
        			//各データが16文字に収まっているか
        			if(16 >= totalNecessaryFunds.length()
        					&& 16 >= bereavedFamilyTotalLivingExpenses.length()
	        				&& 16 >= totalEducationExpenditure.length()
	        				&& 16 >= emergencyCost.length()
	            			&& 16 >= reserveMoney.length()
	            			&& 16 >= totalAllowance.length()
	            			&& 16 >= wifeTotalIncome.length()
	            			&& 16 >= survivorPensionTotal.length()
	            			&& 16 >= emergencyRetirmentAllowance.length()
	        				&& 16 >= credit.length()
	        				&& 16 >= hituyouHosyougaku.length()){
        				
        				// Reached only when formatting succeeded and every one of the eleven
        				// strings fits in 16 characters, including separators and any minus sign.
        				display_error = false;
        			}else{
        				// One oversized figure fails the whole set. For example, 1234567890123
        				// formats to "1,234,567,890,123", which is 17 characters, while
        				// -999,999,999,999 is exactly 16 and passes.
        				display_error = true;
        			}
        		}
        		
        	}
        	// Any formatting failure or length overflow replaces every result with the error
        	// string, so a partial set of figures is never shown.
        	if(display_error == true){
        		//桁数エラー
        		totalNecessaryFunds = getString(R.string.ErrMsg_000);
	        	bereavedFamilyTotalLivingExpenses = totalNecessaryFunds;
	        	totalEducationExpenditure = totalNecessaryFunds;
	        	emergencyCost = totalNecessaryFunds;
	        	reserveMoney = totalNecessaryFunds;
	        	totalAllowance = totalNecessaryFunds;
	        	wifeTotalIncome = totalNecessaryFunds;
	        	survivorPensionTotal = totalNecessaryFunds;
	        	emergencyRetirmentAllowance = totalNecessaryFunds;
	        	credit = totalNecessaryFunds;
	        	hituyouHosyougaku = totalNecessaryFunds;
        	}

        	// These writes run on every path and replace the "0" placed by the watcher.
        	mTextTotalNecessaryFunds.setText(totalNecessaryFunds);
        	mTextTotalLivingExpenses.setText(bereavedFamilyTotalLivingExpenses);
        	mTextTotalEducation.setText(totalEducationExpenditure);
        	mTextEmergencyCost.setText(emergencyCost);
        	mTextReserveMoney.setText(reserveMoney);
        	mTextTotalAllowance.setText(totalAllowance);
        	mTextWifeTotalIncome.setText(wifeTotalIncome);
        	mTextSurvivorPensionTotal.setText(survivorPensionTotal);
        	mTextRetirmentAllowance.setText(emergencyRetirmentAllowance);
        	mTextCredit.setText(credit);
        	mTextHituyouHosyougaku.setText(hituyouHosyougaku);

        }
        
    	/**
    	 * 入力チェック処理
    	 * @param input 入力情報
    	 * @return エラーメッセージ
    	 */
    	protected String validateCheck(InputHituyouHosyougakuEntity input){
    		// Returns an empty string when the input passes, or the message to toast when it
    		// fails. The first failing rule returns at once.
    		String ng_msg = "";


    		// The only rule is a positive husband age, so zero from a blank field or any negative
    		// value is rejected. Every other field, including the -1 seeds, passes unchecked.
    		if(input.husband_age <= 0){
    			//夫の年齢を入力してください
        		ng_msg = getString(R.string.ErrMsg_037);
        		return ng_msg;
        	}
    		return ng_msg;
    	}
    }
}
