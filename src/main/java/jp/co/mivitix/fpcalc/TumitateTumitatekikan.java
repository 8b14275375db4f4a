/*
 * Reads three numbers from mEditGetugaku, mEditMokuhyougaku and mEditKinri, has
 * TumitateCalc.tumitatekikan compute a period, and shows its year and month parts in two text
 * views. onCreate sets the layout, creates mCalc and mOutput, binds the views, and attaches the
 * click handler and one watcher shared by the three inputs. A click parses each field with 0 as
 * the fallback and rejects any value not above zero. It then either replaces mOutput with the
 * calculated result or flags it as an error, and formats both parts together. An edit to any input
 * resets both views to "0".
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

import jp.co.mivitix.fpcalc.calc.TumitateCalc;
import jp.co.mivitix.fpcalc.inputentity.InputTumitateKikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTumitateKikanEntity;

/**
 *
 * ・積立　積立期間計算
 *
 */
public class TumitateTumitatekikan extends Activity {
	
	//------------------------------------------------------------------------
	//
	//                            変数定義部
	//
	//------------------------------------------------------------------------
	// 計算ロジッククラス
	private TumitateCalc 					mCalc = null;                    

	// 計算結果格納用クラス
	private OutputTumitateKikanEntity		mOutput = null;
	
	private EditText mEditGetugaku 				  = null;    				// 月積立金額
	private EditText mEditMokuhyougaku    	      = null;    	   			// 目標額
    private EditText mEditKinri                   = null;                           // 見込金利
 
	/**
	 * Years and months are written and cleared together, both by setDisplay and by the watcher.
	 */
	private TextView    			 		mTextKikanNen = null;	        			// 積立期間（年）
	private TextView    			 		mTextKikanTuki = null;		    			// 積立期間（月）
	
	//------------------------------------------------------------------------
	//
	//                              イベント処理部
	//
	//------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes first so that the findViewById calls below can find their views.
		setContentView(R.layout.tumitatetumitatekikan);

		// 計算クラスのインスタンス生成
		mCalc = new TumitateCalc();
		// 計算結果格納領域のクラスのインスタンス生成
		mOutput = new OutputTumitateKikanEntity();
		
		// Viewクラスの取得
		mEditGetugaku  =   (EditText)findViewById(R.id.tukitumitategakuedit);		// 月積立金額
		mEditMokuhyougaku  =   (EditText)findViewById(R.id.mokuhyougakuedit);       // 目標額
        mEditKinri     =   (EditText)findViewById(R.id.kinriedit);                   // 見込金利

		mTextKikanNen =   (TextView)findViewById(R.id.nen);		            // 積立期間（年）
		mTextKikanTuki =   (TextView)findViewById(R.id.tuki);		            // 積立期間（月）
		
		Button btn = (Button)findViewById(R.id.tumitate_calcbutton);     			// 計算ボタン
		// The handler is attached after mCalc and mOutput are created, because onClick uses them.
		btn.setOnClickListener(new MyOnClickListener());
		
		// ----- 入力変更時の計算結果クリア処理用
		mEditGetugaku.addTextChangedListener(xTextListener);  
        mEditMokuhyougaku.addTextChangedListener(xTextListener);  
        // The same watcher is shared by all three inputs, so an edit to any of them clears both
        // period views.
        mEditKinri.addTextChangedListener(xTextListener);  
	}


	//------------------------------------------------------------------------
	//
	//                              補助クラス定義部
	//
	//------------------------------------------------------------------------
	
	// ----- リスナー
	private class MyOnClickListener implements View.OnClickListener {
		public void onClick(View outerView) {

            InputTumitateKikanEntity input = null;

			// 入力パラメータ取得
			input = getInputData();
			// エラー処理
			if ( input == null ) {
				Toast.makeText(outerView.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			} else {
				// 入力値チェック
				String checkResult = validateCheck(input);
				// tumitatekikan is called only when every value is above zero.
				if (checkResult.equals("")) {
					// 入力OK ビジネスロジック呼び出し
					mOutput = mCalc.tumitatekikan(input);
				} else {
					// 入力エラー処理
					Toast.makeText(outerView.getContext(), checkResult, Toast.LENGTH_SHORT).show();
					// The flag is set on the result already held, so setDisplay shows the error
					// text in both views instead of an earlier period.
					mOutput.error = true;
				}
				// 結果表示	
				setDisplay(input,mOutput);
			}			
		}
		
		/**
		 * 入力値取得
		 * 　数値に変換できない項目は0を設定
		 * 
		 * @return 入力パラメータ
		 */
		protected InputTumitateKikanEntity getInputData() {

			// A fresh entity per click; any field that cannot be parsed is stored as 0.
			InputTumitateKikanEntity input =
					new InputTumitateKikanEntity();
			
            // 月積立金額
            try {
                input.tukiTumitategaku = Double.parseDouble(mEditGetugaku.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditGetugaku.setText("0");
                // Writing "0" back fires the watcher, which clears both views before setDisplay
                // sets them.
                input.tukiTumitategaku = 0d;
            }

            // 目標額
            try {
                input.mokuhyouGaku = Double.parseDouble(mEditMokuhyougaku.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditMokuhyougaku.setText("0");
                input.mokuhyouGaku = 0d;
            }

            // 見込金利
            try {
                input.kinri = Double.parseDouble(mEditKinri.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditKinri.setText("0");
                input.kinri = 0d;
            }

			return input;
		}

		/**
		 * 入力値チェック
		 *
		 * @param inputData
		 *
		 * @return String エラーメッセージ
		 */
        protected String validateCheck(InputTumitateKikanEntity inputData) {
			// 月積立額の0チェック
			if ( (inputData.tukiTumitategaku <= 0) ) {
				// The checks stop at the first value of zero or below and return ErrMsg_002 for
				// every field alike.
				return getString(R.string.ErrMsg_002);
			}
	        // 目標額の0チェック
			if ( (inputData.mokuhyouGaku <= 0) ) {
				return getString(R.string.ErrMsg_002);
			}
            // 見込金利の0チェック
            if ( (inputData.kinri <= 0) ) {
                return getString(R.string.ErrMsg_002);
            }
	        // The empty string is what onClick treats as success.
	        return "";
		}
		
		/**
		 * 結果表示処理
		 * @param input
		 * @param output
		 */
		protected void setDisplay(InputTumitateKikanEntity input ,OutputTumitateKikanEntity output) {

			// 表示形式
			DecimalFormat df = new DecimalFormat("###,###,##0");
			
			String dspErrMsg = getString(R.string.ErrMsg_000);	// 表示用エラーメッセージ
			boolean rangeError = false;
            String wk_tumitateNen = dspErrMsg;
            // Both strings start as the error text and keep it if the error flag is set.
            String wk_tumitateTuki = dspErrMsg;

            // 積立期間（年・月）
            if (!output.error) {
                // If the first format throws, the second is skipped and both views keep the error
                // text.
                try {
                    wk_tumitateNen = df.format(output.tumitateNen);
                    wk_tumitateTuki = df.format(output.tumitateTuki);
                } catch( Exception e ) {
                    rangeError = true;
                }
                // If either string is over 16 characters, both views show the error text.
                // "999,999,999,999" (15) is shown, while 1000000000000 gives "1,000,000,000,000"
                // (17) and is not.
                if ( rangeError || (16 < wk_tumitateNen.length() || 16 < wk_tumitateTuki.length() )) {
                    // 数字範囲外エラーの場合
                    rangeError = true;
                    wk_tumitateNen = dspErrMsg;
                    wk_tumitateTuki = dspErrMsg;
                }
            }

			// 積立期間（年・月）
			mTextKikanNen.setText( wk_tumitateNen );
			mTextKikanTuki.setText( wk_tumitateTuki );
            
		}		
	}
	
	// 入力欄のイベントリスナー
	private TextWatcher xTextListener = new TextWatcher(){ 

		// Runs after any input change and puts "0" in both views, so a period is not left beside
		// inputs it was not computed from.
		public void afterTextChanged(Editable s) { 
			// 計算結果をクリア
			mTextKikanNen.setText("0");
			mTextKikanTuki.setText("0");
		}

		// TextWatcher requires these callbacks; they do nothing here.
		public void beforeTextChanged(CharSequence s, int start, int count, 									int after) { 
		} 

		public void onTextChanged(CharSequence s, int start, int before, 										int count) {
		} 

	};
	
}
