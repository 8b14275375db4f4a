/*
 * Shows a screen with three numeric inputs and two whole-number results. The calculate button
 * reads the inputs and turns unparsable ones into 0. It validates them, hands valid ones to
 * LoanCalc.hensaiKikan and formats the two returned values. On invalid input it flags the held
 * mOutput, so both results show ErrMsg_000. Any edit to an input resets both results to "0"
 * through the shared TextWatcher.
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
import jp.co.mivitix.fpcalc.inputentity.InputLoanGanrikintoHensaikikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanGanrikintoHensaikikanEntity;

public class LoanGanrikintoKikan extends Activity {

	private LoanCalc mCalc = null;
	/**
	 * The last result, kept across clicks. Its error flag, not the toast message, decides what
	 * setDisplay shows.
	 */
	private OutputLoanGanrikintoHensaikikanEntity mOutput = null;
	
	private EditText mEditKariiregaku = null;
	private EditText mEditTukihensaigaku = null;
	private EditText mEditKinri = null;
	
	private TextView mTextHituyouHensaiNen = null;
	private TextView mTextHituyouHensaiTuki = null;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loanganrikintokikan);
        
        mCalc				= new LoanCalc();
        mOutput				= new OutputLoanGanrikintoHensaikikanEntity();
        
        mEditKariiregaku		= (EditText)findViewById(R.id.kariiregakuedit);
        mEditTukihensaigaku		= (EditText)findViewById(R.id.tukihensaigakuedit);
        mEditKinri				= (EditText)findViewById(R.id.kinriedit);

        mTextHituyouHensaiNen	= (TextView)findViewById(R.id.hensainen);
        mTextHituyouHensaiTuki		= (TextView)findViewById(R.id.hensaituki);
        
        Button button;
        button = (Button)findViewById(R.id.loan_calcbutton);
        button.setOnClickListener(new MyOnClickListener());
        
        mEditKariiregaku.addTextChangedListener(xTextListener);
        mEditTukihensaigaku.addTextChangedListener(xTextListener);
        mEditKinri.addTextChangedListener(xTextListener);
    }
    
    /**
     * Shared by all three inputs, so changing any of them clears both results.
     */
    private TextWatcher xTextListener = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable arg0) {
	        mTextHituyouHensaiNen.setText("0");
	        mTextHituyouHensaiTuki.setText("0");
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
			InputLoanGanrikintoHensaikikanEntity input = getInputData();
			if (null == input){
				Toast.makeText(arg0.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}else{
				String msg = validateCheck(input);
				if (msg.equals("")){
					mOutput = mCalc.hensaiKikan(input);
				}else{
					Toast.makeText(arg0.getContext(), msg, Toast.LENGTH_SHORT).show();
					mOutput.error = true;
				}
				setDisplay(input, mOutput);
			}
		}
			
		protected InputLoanGanrikintoHensaikikanEntity getInputData(){
			InputLoanGanrikintoHensaikikanEntity result = new InputLoanGanrikintoHensaikikanEntity();
			
			try {
				result.kariiregaku = Double.parseDouble(mEditKariiregaku.getText().toString());
			} catch( NumberFormatException e ) {
				// Failed parses, including an empty field, are written back as "0". That change
				// fires the TextWatcher before setDisplay writes the results.
				mEditKariiregaku.setText("0");
				result.kariiregaku = 0;
			}
			
			try {
				result.tukiHensaigaku = Double.parseDouble(mEditTukihensaigaku.getText().toString());
			} catch( NumberFormatException e ) {
				mEditTukihensaigaku.setText("0");
				result.tukiHensaigaku = 0;
			}

			try {
				result.kinri = Double.parseDouble(mEditKinri.getText().toString());
			} catch( NumberFormatException e ) {
				mEditKinri.setText("0");
				result.kinri = 0;
			}

			return result;
		}
		
		protected void setDisplay(InputLoanGanrikintoHensaikikanEntity input,
				OutputLoanGanrikintoHensaikikanEntity output){
			// No decimals, so values are rounded half-even: 12.5 shows as "12" and 13.5 as "14".
			DecimalFormat df = new DecimalFormat("###,###,##0");
			String nenText = getString(R.string.ErrMsg_000);
			String tukiText = nenText;
			boolean overflow = false;
			if (!(output.error)){
				try {
				nenText = df.format(output.hituyouHensaiNen);
				}catch(Exception e ){
					overflow = true;
				}
				try {
					tukiText = df.format(output.hituyouHensaiTuki);
				}catch(Exception e ){
					overflow = true;
				}
				// 桁数チェック
				try{
					// Six characters allow up to "99,999". 99999.5 rounds to "100,000", which is
					// seven characters, and overflows.
					if (6 < nenText.length()){
						overflow = true;
					}
					if (6 < tukiText.length()){
						overflow = true;
					}
				}catch(Exception e ){
					overflow = true;
				}
			}else{
				overflow = true;
			}
			// Either field failing blanks both, so a year count is never shown without its month
			// count.
			if (overflow){
				nenText = getString(R.string.ErrMsg_000);
				tukiText = nenText;
			}
	        mTextHituyouHensaiNen.setText(nenText);
	        mTextHituyouHensaiTuki.setText(tukiText);
		}
		
		/**
		 * kariiregaku and tukiHensaigaku must be above zero, while kinri may be zero but not
		 * negative. Returns the first failing rule's message, or an empty string when all pass.
		 */
		protected String validateCheck(InputLoanGanrikintoHensaikikanEntity input){
			if (input.kariiregaku <= 0){
				return getString(R.string.ErrMsg_002);
			}
			if (input.tukiHensaigaku <= 0){
				return getString(R.string.ErrMsg_002);
			}
			if (input.kinri < 0){
				return getString(R.string.ErrMsg_026);
			}
			return "";
		}
	}
}
