/*
 * Shows a screen with two numeric inputs and one result. The calculate button reads both inputs
 * and turns unparsable ones into 0, then validates them. On success it passes them to
 * NenkinCalc.ganponSueoki and formats tukiNenkingaku into the result field. Otherwise the held
 * mOutput is flagged and ErrMsg_000 is shown. Editing either input resets the result to "0"
 * through the TextWatcher.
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

import jp.co.mivitix.fpcalc.calc.NenkinCalc;
import jp.co.mivitix.fpcalc.inputentity.InputNenkinGanponSueokiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinGanponSueokiEntity;

public class NenkinGanponsueoki extends Activity {
	
	private NenkinCalc mCalc = null;
	private OutputNenkinGanponSueokiEntity mOutput = null;
	
	private EditText mEditGensi = null;
	private EditText mEditKinri = null;
	
	private TextView mTextGetugaku = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nenkinganponsueoki);
        
        mCalc		= new NenkinCalc();
        mOutput		= new OutputNenkinGanponSueokiEntity();
        
        mEditGensi	= (EditText)findViewById(R.id.gensiedit);
        mEditKinri	= (EditText)findViewById(R.id.kinriedit);

        mTextGetugaku	= (TextView)findViewById(R.id.tukinenkingaku);
        
        Button button;
        button = (Button)findViewById(R.id.nenkin_calcbutton);
        button.setOnClickListener(new MyOnClickListener());
        
        mEditGensi.addTextChangedListener(xTextListener);
        mEditKinri.addTextChangedListener(xTextListener);
    }
    
    /**
     * Clears the result on any input edit, so a number calculated from older inputs does not stay
     * on screen.
     */
    private TextWatcher xTextListener = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable arg0) {
	        mTextGetugaku.setText("0");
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
			InputNenkinGanponSueokiEntity input = getInputData();
			if (null == input){
				Toast.makeText(arg0.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}else{
				String msg = validateCheck(input);
				if (msg.equals("")){
					mOutput = mCalc.ganponSueoki(input);
				}else{
					Toast.makeText(arg0.getContext(), msg, Toast.LENGTH_SHORT).show();
					// Flags the previous result so setDisplay shows ErrMsg_000. A later valid
					// press replaces mOutput with what ganponSueoki returns.
					mOutput.error = true;
				}
				setDisplay(input, mOutput);
			}
		}
			
		protected InputNenkinGanponSueokiEntity getInputData(){
			InputNenkinGanponSueokiEntity result = new InputNenkinGanponSueokiEntity();
			
			try {
				result.gensi = Double.parseDouble(mEditGensi.getText().toString());
			} catch( NumberFormatException e ) {
				// An empty or non-numeric entry becomes 0 here, which validateCheck rejects for
				// both fields.
				mEditGensi.setText("0");
				result.gensi = 0;
			}
			
			try {
				result.kinri = Double.parseDouble(mEditKinri.getText().toString());
			} catch( NumberFormatException e ) {
				mEditKinri.setText("0");
				result.kinri = 0;
			}

			return result;
		}
		
		protected void setDisplay(InputNenkinGanponSueokiEntity input,
				OutputNenkinGanponSueokiEntity output){
			// Two decimals with thousands grouping and a 16-character limit: 9999999999.99 fits as
			// "9,999,999,999.99", and one more integer digit overflows.
			DecimalFormat df = new DecimalFormat("###,###,##0.00");
			String getugakuText = getString(R.string.ErrMsg_000);
			boolean overflow = false;
			if (!(output.error)){
				try {
					getugakuText = df.format(output.tukiNenkingaku);
				}catch(Exception e ){
					overflow = true;
				}
				// 桁数チェック
				try{
					if (16 < getugakuText.length()){
						overflow = true;
					}
				}catch(Exception e ){
					overflow = true;
				}
			}else{
				overflow = true;
			}
			// Formatting errors, over-long text and a flagged result all end here with the error
			// string.
			if (overflow){
				getugakuText = getString(R.string.ErrMsg_000);
			}
	        mTextGetugaku.setText(getugakuText);
		}
		
		protected String validateCheck(InputNenkinGanponSueokiEntity input){

			// Both values must be above zero, so a kinri of 0 is rejected with ErrMsg_002, not
			// accepted.
			if (input.gensi <= 0){
				return getString(R.string.ErrMsg_002);
			}
			if (input.kinri <= 0){
				return getString(R.string.ErrMsg_002);
			}
			
			return "";
		}
	}
}
