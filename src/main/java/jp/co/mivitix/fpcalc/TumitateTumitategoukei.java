/*
 * Reads three numbers from mEditGetugaku, mEditKikan and mEditKinri, has TumitateCalc.gokeigaku
 * compute a total, and shows it in mTextGokeigaku. onCreate prepares the calculator, the result
 * holder, the views, the button handler and a watcher shared by all three fields. A click parses
 * the fields with 0 as the fallback, rejects any value not above zero, and either replaces mOutput
 * with the calculated result or flags it as an error. Either way it then formats mOutput into the
 * view, and any edit resets the view to "0".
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
import jp.co.mivitix.fpcalc.inputentity.InputTumitateGokeigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTumitateGokeigakuEntity;

/**
 *
 * ・積立　積立合計金額計算
 *
 */
public class TumitateTumitategoukei extends Activity {
	
	//------------------------------------------------------------------------
	//
	//                                変数定義部
	//
	//------------------------------------------------------------------------
	// 計算ロジッククラス
	private TumitateCalc 					mCalc = null;                    

	// 計算結果格納用クラス
	private OutputTumitateGokeigakuEntity		mOutput = null;
	
	private EditText mEditGetugaku = null;					// 月積立金額
	private EditText mEditKikan    = null;    				// 積立期間
    private EditText mEditKinri    = null;    				// 見込金利
 
	private TextView    			 	mTextGokeigaku = null;								// 積立合計金額

	//------------------------------------------------------------------------
	//
	//                              イベント処理部
	//
	//------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById only finds views after the layout is set.
		setContentView(R.layout.tumitatetumitategoukei);

		// 計算クラスのインスタンス生成
		mCalc = new TumitateCalc();

		// 計算結果格納領域のエンティティクラスのインスタンス生成
		mOutput = new OutputTumitateGokeigakuEntity();

		// Viewクラスの取得
		mEditGetugaku  =   (EditText)findViewById(R.id.tukitumitategakuedit);		// 月積立金額
		mEditKikan  =   (EditText)findViewById(R.id.tumitatekikanedit);        	// 積立期間
        mEditKinri  =   (EditText)findViewById(R.id.kinriedit);                    // 見込金利
		mTextGokeigaku =   (TextView)findViewById(R.id.tumitategokeigaku);		// 積立合計金額
		
		Button btn = (Button)findViewById(R.id.tumitate_calcbutton);     			// 計算ボタン
		// The handler reads the fields and writes mOutput through the enclosing activity.
		btn.setOnClickListener(new MyOnClickListener());
		
		// ----- 入力変更時の計算結果クリア処理用
		mEditGetugaku.addTextChangedListener(xTextListener);  // イベント関連付け
		mEditKikan.addTextChangedListener(xTextListener);  // イベント関連付け
        // One watcher serves all three fields, so changing any input clears the total.
        mEditKinri.addTextChangedListener(xTextListener);  // イベント関連付け
	}


	//------------------------------------------------------------------------
	//
	//                              補助クラス定義部
	//
	//------------------------------------------------------------------------
	
	// ----- リスナー
	private class MyOnClickListener implements View.OnClickListener {
		public void onClick(View outerView) {

            InputTumitateGokeigakuEntity input = null;

			// 入力パラメータ取得
            input = this.getInputData();
			// エラー処理
			if ( input == null ) {
				Toast.makeText(outerView.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			} else {
				// 入力値チェック
				String checkResult = validateCheck(input);
				// Only an empty check result leads to gokeigaku; a message string is toasted
				// instead.
				if (checkResult.equals("")) {
					// 入力OK ビジネスロジック呼び出し
					mOutput = mCalc.gokeigaku( input );
				} else {
					// 入力エラー処理
					Toast.makeText(outerView.getContext(), checkResult, Toast.LENGTH_SHORT).show();
					// This marks the held result as failed, so setDisplay shows the error text
					// rather than the previous total.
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
		protected InputTumitateGokeigakuEntity getInputData() {
           
			// A new entity is filled on every click, so no values carry over from an earlier
			// calculation.
			InputTumitateGokeigakuEntity input = new InputTumitateGokeigakuEntity();
			
            // 月積立金額
            try {
                input.tukiTumitategaku = Double.parseDouble(mEditGetugaku.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditGetugaku.setText("0");
                // Unparsable text, such as an empty field, becomes 0 both in the field and in the
                // entity, and validateCheck then rejects it.
                input.tukiTumitategaku = 0d;
            }

            // 積立期間
            try {
                input.kikan = Double.parseDouble(mEditKikan.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditKikan.setText("0");
                input.kikan = 0d;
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
        protected String validateCheck(InputTumitateGokeigakuEntity inputData) {

			// 月積立額の0チェック
			if ( (inputData.tukiTumitategaku <= 0) ) {
				// Zero and negative values fail. The first failing field returns ErrMsg_002, the
				// same message for every field.
				return getString(R.string.ErrMsg_002);
			}
	        // 積立期間の0チェック
			if ( (inputData.kikan <= 0) ) {
				return getString(R.string.ErrMsg_002);
			}
            // 見込金利の0チェック
            if ( (inputData.kinri <= 0) ) {
                return getString(R.string.ErrMsg_002);
            }
	        // An empty string means all three values are above zero.
	        return "";
		}
		
		/**
		 * 結果表示処理
		 * @param input
		 * @param output
		 */
		protected void setDisplay(InputTumitateGokeigakuEntity input ,OutputTumitateGokeigakuEntity output) {

			// 表示形式
			DecimalFormat df = new DecimalFormat("###,###,##0.00");
			String dspErrMsg = getString(R.string.ErrMsg_000);	// 表示用エラーメッセージ
			boolean rangeError = false;
            // The error text is the default, so it stays in place unless formatting succeeds.
            String wk_gokeigaku = dspErrMsg;

            // 積立合計金額
            if (!output.error) {
                try {
                    // Two decimals with grouping: 123456.789 becomes "123,456.79".
                    wk_gokeigaku = df.format(output.gokeigaku);
                } catch( Exception e ) {
                    rangeError = true;
                }
                // A result longer than 16 characters, or one whose formatting throws, is replaced
                // with the error text. "1,234,567,890.00" (16) is still shown, while
                // "10,000,000,000.00" (17) is not.
                if ( rangeError || (16 < wk_gokeigaku.length() )) {
                    // 数字範囲外エラーの場合
                    rangeError = true;
                    wk_gokeigaku = dspErrMsg;
                }
            }

			// 積立合計金額
			mTextGokeigaku.setText( wk_gokeigaku );
	
		}		
	}
	
	// 入力欄のイベントリスナー
	private TextWatcher xTextListener = new TextWatcher(){ 

		// This also fires when getInputData writes "0" back into a field, but setDisplay runs
		// afterwards and sets the final text.
		public void afterTextChanged(Editable s) { 
			// 計算結果をクリア
			mTextGokeigaku.setText("0");
		}

		// TextWatcher requires the before and during callbacks; they do nothing here.
		public void beforeTextChanged(CharSequence s, int start, int count, 									int after) { 
		} 

		public void onTextChanged(CharSequence s, int start, int before, 										int count) {
		} 

	};
	
}
