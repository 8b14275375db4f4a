/*
 * Reads hokenryou, shiharaiKikan and a spinner position, passes them to
 * HokenCalc.shiharaiHokenryou when the button is pressed, and writes the formatted ruikeigaku into
 * one result view. onCreate has to run first, since it creates the calculator and a starting
 * output entity and binds the views that the listeners reach through the activity's fields. Any
 * text edit or new spinner selection resets the result to "0", so a result never stays beside
 * inputs it was not computed from.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.HokenCalc;
import jp.co.mivitix.fpcalc.inputentity.InputHokenShiharaiHokenryouEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHokenShiharaiHokenryouEntity;

/**
 * mOutput is shared between presses: a successful calculation replaces it, while a failed check
 * only sets error on whichever entity it already holds.
 */
public class HokenShiharaiHokenryou extends Activity {

	//----------------------------------------
	// 変数宣言
	//----------------------------------------
	// 電卓呼び出し部品
	private HokenCalc mCalc = null;

	// 計算結果を格納するエンティティ
	private OutputHokenShiharaiHokenryouEntity mOutput = null;

	// インタフェース部品の参照格納用変数
	private EditText mEditHokenryou = null;
	/**
	 * Parsed with Integer.parseInt, so unlike mEditHokenryou it accepts whole numbers only.
	 */
	private EditText mEditShiharaiKikan  = null;
	private Spinner mSpinHaraikata = null;
	/**
	 * Sole result view, written by the click path and reset by both change listeners.
	 */
	private TextView mTextRuikeigaku = null;

	//--------------------------------------------------
	// OnCreate
	//--------------------------------------------------
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

    	// レイアウトセット
    	setContentView(R.layout.hokenshiharaihokenryou);

    	// 計算ライブラリ生成
    	mCalc = new HokenCalc();
    	// 計算結果エンティティ生成
    	mOutput = new OutputHokenShiharaiHokenryouEntity();

    	// インタフェース部品の参照取得
    	mEditHokenryou  = (EditText) findViewById(R.id.hokenryouEdit);
    	mEditShiharaiKikan  = (EditText) findViewById(R.id.shiharaiKikanEdit);
    	mSpinHaraikata = (Spinner)findViewById(R.id.haraikata);
    	mTextRuikeigaku = (TextView)findViewById(R.id.ruikeigaku);

    	// ボタン押下イベントの設定
        Button btnCalc = (Button)findViewById(R.id.hokenshiharaihokenryou_calcbutton);
        btnCalc.setOnClickListener(new MyOnClickListener());

        // 入力値変更のイベント設定
        mEditHokenryou.addTextChangedListener(xTextListener);
        mEditShiharaiKikan.addTextChangedListener(xTextListener);
        // A selection change is not a text change, so the spinner needs its own listener to clear
        // the result.
        mSpinHaraikata.setOnItemSelectedListener(spnHaraikataListener);
    }

    /**
     * 画面のフィールド値が変更された場合に呼び出し
     * 計算結果を初期化する
     */
	private TextWatcher xTextListener = new TextWatcher() {
		// Also runs for the setText calls in getInputData that write 0 over unparsable input.
		public void afterTextChanged(Editable s) {
            // 計算結果を初期化
			mTextRuikeigaku.setText("0");
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

    private AdapterView.OnItemSelectedListener spnHaraikataListener = new Spinner.OnItemSelectedListener(){
        public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
        	// 計算結果を初期化
        	mTextRuikeigaku.setText("0");
        }
        public void onNothingSelected(AdapterView<?> paret){
        }
    };


    //---------------------------------------------------------
    // ・ボタン押下イベント
    //---------------------------------------------------------
    /**
     * ボタン押下時動作
     */
	private class MyOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
	        // 入力値の取得
	    	InputHokenShiharaiHokenryouEntity xEntity = getInputData();

	    	if ( xEntity == null ) {
		    	// エラーメッセージを表示
		    	Toast.makeText(v.getContext(),
		    			R.string.ErrMsg_001,
		    			Toast.LENGTH_SHORT).show();

	    	}else{

		    	// バリデーションチェック
		    	String strErrMsg = validateCheck(xEntity);

		    	// An empty message means success and runs shiharaiHokenryou, whose new entity
		    	// drops any earlier error flag; any other message is toasted and the kept entity
		    	// is flagged, so setDisplay shows ErrMsg_000.
		    	if (strErrMsg.equals("")) {
			        // 計算ロジック実行
			        mOutput = mCalc.shiharaiHokenryou(xEntity);
		    	} else {
			    	// エラーメッセージを表示
			    	Toast.makeText(v.getContext(),
			    			strErrMsg,
			    			Toast.LENGTH_SHORT).show();

			    	// エラーフラグ設定
			    	mOutput.error = true;
		    	}

		        // 結果の表示
		        setDisplay(xEntity, mOutput);
	    	}
		}

		/**
		 * 画面より入力値を取得
		 * @return
		 */
		protected InputHokenShiharaiHokenryouEntity getInputData() {
			InputHokenShiharaiHokenryouEntity xEntity = new InputHokenShiharaiHokenryouEntity();

			try {
					// Empty or non-numeric text makes parseDouble throw; the catch stores 0 and
					// writes "0" back into the field.
					xEntity.hokenryou = Double.parseDouble(mEditHokenryou.getText().toString());
			}catch(java.lang.NumberFormatException xE){
					mEditHokenryou.setText(Integer.toString(0));
					xEntity.hokenryou = 0;
			}

			try {
					// parseInt rejects a decimal such as 12.5, so that input also becomes 0 in
					// both entity and field.
					xEntity.shiharaiKikan = Integer.parseInt(mEditShiharaiKikan.getText().toString());
			}catch(java.lang.NumberFormatException xE){
					mEditShiharaiKikan.setText(Integer.toString(0));
					xEntity.shiharaiKikan = 0;
			}
			// The row index is passed as it is; with nothing selected Spinner returns
			// AdapterView.INVALID_POSITION, which is -1.
			xEntity.haraikata = ((Spinner)findViewById(R.id.haraikata)).getSelectedItemPosition();

			return xEntity;
		}

		/**
		 * 入力項目のバリデーションチェック
		 * @param xInput
		 * @return
		 */
		protected String validateCheck(InputHokenShiharaiHokenryouEntity xInput) {

			String strErrMsg = "";

			return strErrMsg;
		}

		/**
		 * 画面表示
		 * @param xInput
		 * @param xOutput
		 */
		protected void setDisplay(InputHokenShiharaiHokenryouEntity xInput, OutputHokenShiharaiHokenryouEntity xOutput) {
			// Grouped by threes with at most one fraction digit: 1234567.89 shows as 1,234,567.9
			// and 1500.0 as 1,500.
			DecimalFormat xDFM = new DecimalFormat("###,###,###,###,###.#");

			// エラーメッセージを設定
			String strErrMsg = HokenShiharaiHokenryou.this.getString( R.string.ErrMsg_000 );
			// Starting from the error text means an output flagged as an error leaves ErrMsg_000
			// in place.
			String strRet = strErrMsg;

			// 戻り値がエラーでないかチェック
			if( !xOutput.error ) {
				try {
					strRet = xDFM.format(xOutput.ruikeigaku);
					// 結果の表示範囲外、16文字を超える場合はエラーメッセージを設定
					if (16 < strRet.length() ) {
						// For example 99,999,999,999.5 has 16 characters and is shown, while
						// 1,000,000,000,000 has 17 and is replaced.
						strRet = strErrMsg;
					}
				} catch (Exception e) {
					// A formatting failure also shows the error text instead of leaving the old
					// result.
					strRet = strErrMsg;
				}
			}
			mTextRuikeigaku.setText(strRet);
		}
	}
}
