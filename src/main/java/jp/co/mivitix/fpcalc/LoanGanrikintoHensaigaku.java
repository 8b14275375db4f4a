/*
 * Shows a screen with four numeric inputs and four result fields. Pressing the calculate button
 * reads the inputs and turns any that fail to parse into 0. It checks them with validateCheck,
 * passes valid ones to LoanCalc.ganriHensaigaku and formats the returned entity into the result
 * fields. Editing any input resets all four results to "0" through one shared TextWatcher, so a
 * shown result is cleared as soon as its inputs change. mOutput carries state between presses: its
 * error flag decides whether setDisplay shows numbers or ErrMsg_000.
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

import jp.co.mivitix.fpcalc.calc.LoanCalc;
import jp.co.mivitix.fpcalc.inputentity.InputLoanGanrikintoHensaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanGanrikintoHensaigakuEntity;

public class LoanGanrikintoHensaigaku extends Activity {

	private LoanCalc mCalc = null;
	/**
	 * Kept across clicks. A successful calculation replaces it, and failed validation only sets
	 * its error flag, so setDisplay always reads the state left by the latest press.
	 */
	private OutputLoanGanrikintoHensaigakuEntity mOutput = null;
	
	private EditText mEditKariiregaku = null;
	private EditText mEditBonusHensaibun = null;
	private EditText mEditHensaiKikan = null;
	private EditText mEditKinri = null;
	
	private TextView mTextMaitukiHensaigaku = null;
	private TextView mTextBonusHensaigaku = null;
	private TextView mTextBonusTukiHensaigaku = null;
	private TextView mTextRisokuSogaku = null;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loanganrikintohensaigaku);
        
        mCalc				= new LoanCalc();
        mOutput				= new OutputLoanGanrikintoHensaigakuEntity();
        
        mEditKariiregaku		= (EditText)findViewById(R.id.kariiregakuedit);
        mEditBonusHensaibun	= (EditText)findViewById(R.id.uchibonushensaigakuedit);
        mEditHensaiKikan		= (EditText)findViewById(R.id.hensaikikanedit);
        mEditKinri				= (EditText)findViewById(R.id.kinriedit);

        mTextMaitukiHensaigaku	= (TextView)findViewById(R.id.tukihensaigaku);
        mTextBonusHensaigaku	= (TextView)findViewById(R.id.bonusbun);
        mTextBonusTukiHensaigaku= (TextView)findViewById(R.id.bonustukihensaisogaku);
        mTextRisokuSogaku		= (TextView)findViewById(R.id.risokusogaku);
        
        Button button;
        button = (Button)findViewById(R.id.loan_calcbutton);
        button.setOnClickListener(new MyOnClickListener());
        
        mEditKariiregaku.addTextChangedListener(xTextListener);
        mEditBonusHensaibun.addTextChangedListener(xTextListener);
        mEditHensaiKikan.addTextChangedListener(xTextListener);
        mEditKinri.addTextChangedListener(xTextListener);
    }
    
    /**
     * Built as a field initializer, so it exists before onCreate registers it. Its callback only
     * runs after onCreate has assigned the result views it writes to.
     */
    private TextWatcher xTextListener = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable arg0) {
	        mTextMaitukiHensaigaku.setText("0");
	        mTextBonusHensaigaku.setText("0");
	        mTextBonusTukiHensaigaku.setText("0");
	        mTextRisokuSogaku.setText("0");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    };
    
    private class MyOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			InputLoanGanrikintoHensaigakuEntity input = getInputData();
			if (null == input){
				Toast.makeText(arg0.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}else{
				String msg = validateCheck(input);
				if (msg.equals("")){
					mOutput = mCalc.ganriHensaigaku(input);
				}else{
					Toast.makeText(arg0.getContext(), msg, Toast.LENGTH_SHORT).show();
					// On invalid input the previous result object is flagged instead of replaced,
					// which makes setDisplay put ErrMsg_000 in every field.
					mOutput.error = true;
				}
				// Runs after getInputData. Any reset to "0" there fires the TextWatcher and zeroes
				// the results, and this call then writes the final text over them.
				setDisplay(input, mOutput);
			}
		}
			
		protected InputLoanGanrikintoHensaigakuEntity getInputData(){
			InputLoanGanrikintoHensaigakuEntity result = new InputLoanGanrikintoHensaigakuEntity();
			
			try {
				result.kariiregaku = Double.parseDouble(mEditKariiregaku.getText().toString());
			} catch( NumberFormatException e ) {
				// An unparsable entry, such as an empty field, is written back as "0" and read as
				// 0. validateCheck rejects 0 for kariiregaku and hensaiKikan but accepts it for
				// the other two.
				mEditKariiregaku.setText("0");
				result.kariiregaku = 0;
			}
			
			try {
				result.BonusHensaibun = Double.parseDouble(mEditBonusHensaibun.getText().toString());
			} catch( NumberFormatException e ) {
				mEditBonusHensaibun.setText("0");
				result.BonusHensaibun = 0;
			}

			try {
				result.hensaiKikan = Double.parseDouble(mEditHensaiKikan.getText().toString());
			} catch( NumberFormatException e ) {
				mEditHensaiKikan.setText("0");
				result.hensaiKikan = 0;
			}
			
			try {
				result.kinri = Double.parseDouble(mEditKinri.getText().toString());
			} catch( NumberFormatException e ) {
				mEditKinri.setText("0");
				result.kinri = 0;
			}

			return result;
		}
		
		protected void setDisplay(InputLoanGanrikintoHensaigakuEntity input,
				OutputLoanGanrikintoHensaigakuEntity output){
			// Groups by thousands, keeps two decimals and at least one integer digit, so
			// 1234567.891 becomes "1,234,567.89".
			DecimalFormat df = new DecimalFormat("###,###,##0.00");
			
			// Each text starts as the error string, so a value that is never formatted still shows
			// ErrMsg_000.
			String tukiText = getString(R.string.ErrMsg_000);
			String bonusText = tukiText;
			String bonusTukiText = tukiText;
			String risokuText = tukiText;
			
			boolean overflow = false;
			if (!output.error){
				try {
					tukiText = df.format(output.tukiHensaigaku);
				}catch(Exception e ){
					overflow = true;
				}
				
				try {
					bonusText = df.format(output.bonusHensaigaku);
				}catch(Exception e ){
					overflow = true;
				}
				
				try {
					bonusTukiText  = df.format(output.bonusTukiHensaigaku);
				}catch(Exception e ){
					overflow = true;
				}
				
				try {
					risokuText  = df.format(output.risokuSogaku);
				}catch(Exception e ){
					overflow = true;
				}
				
				// 桁数チェック
				try{
					// Sixteen characters is the limit: 9999999999.99 formats as "9,999,999,999.99"
					// (16) and passes, while 99999999999.99 gives 17 and overflows.
					if (16 < tukiText.length()){
						overflow = true;
					}
					if (16 < bonusText.length()){
						overflow = true;
					}
					if (16 < bonusTukiText.length()){
						overflow = true;
					}
					if (16 < risokuText.length()){
						overflow = true;
					}
				}catch(Exception e ){
					overflow = true;
				}
			}else{
				overflow = true;
			}
			// One failing value blanks all four fields, so a partial set of numbers is never
			// shown.
			if (overflow){
				tukiText = getString(R.string.ErrMsg_000);
				bonusText = tukiText;
				bonusTukiText = tukiText;
				risokuText = tukiText;
			}
	        mTextMaitukiHensaigaku.setText(tukiText);
	        mTextBonusHensaigaku.setText(bonusText);
	        mTextBonusTukiHensaigaku.setText(bonusTukiText);
	        mTextRisokuSogaku.setText(risokuText);
		}
		
		/**
		 * Returns the message for the first rule that fails, or an empty string when all pass.
		 * kariiregaku and hensaiKikan must be above zero, while kinri and BonusHensaibun may be
		 * zero but not negative.
		 */
		protected String validateCheck(InputLoanGanrikintoHensaigakuEntity input){

			if (input.kariiregaku <= 0){
				return getString(R.string.ErrMsg_002);
			}
			if (input.hensaiKikan <= 0){
				return getString(R.string.ErrMsg_002);
			}
			if (input.kinri < 0){
				return getString(R.string.ErrMsg_026);
			}
			if (input.BonusHensaibun < 0){
				return getString(R.string.ErrMsg_026);
			}
			
			return "";
		}
	}
}
