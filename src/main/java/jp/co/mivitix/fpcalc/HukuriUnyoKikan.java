/*
 * Reads gankin, mokuhyoKingaku, unyoRiritu and hukuriKikan, checks them, passes them to
 * HukuriCalc.kikan and shows the returned kikanNen and kikanTuki as whole numbers. onCreate
 * creates the calculator and a starting output entity and binds the views before any listener
 * runs. Editing any of the four inputs resets both results to "0", and a button press runs read,
 * check, compute and display in that order. Both result views are always written together, either
 * two numbers or the same error text.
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

import jp.co.mivitix.fpcalc.calc.HukuriCalc;
import jp.co.mivitix.fpcalc.inputentity.InputHukuriUnyoKikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriUnyoKikanEntity;

/**
 * mOutput is replaced by each successful calculation; a failed check only sets error on the entity
 * it holds.
 */
public class HukuriUnyoKikan extends Activity {

	//----------------------------------------
	// 変数宣言
	//----------------------------------------
	// 電卓呼び出し部品
	private HukuriCalc mCalc = null;

	// 計算結果を格納するエンティティ
	private OutputHukuriUnyoKikanEntity mOutput = null;

	// インタフェース部品の参照格納用変数
	EditText mEditGankin = null;
	EditText mEditMokuhyogaku = null;
	EditText mEditUnyoriritu = null;
	EditText mEditKikan = null;
	
	/**
	 * Shows kikanNen; mTextUnyoutuki below shows kikanTuki, and the two are reset and written
	 * together.
	 */
	TextView mTextUnyounen = null;
	TextView mTextUnyoutuki = null;

	//--------------------------------------------------
	// OnCreate
	//--------------------------------------------------
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

    	// レイアウトセット
    	setContentView(R.layout.hukuriunyoukikan);

    	// 計算ライブラリ生成
    	mCalc = new HukuriCalc();
    	// 計算結果エンティティ生成
    	mOutput = new OutputHukuriUnyoKikanEntity();

    	// インタフェース部品の参照取得
    	mEditGankin = (EditText)findViewById(R.id.gankinedit);
    	mEditMokuhyogaku = (EditText)findViewById(R.id.mokuhyokingakuedit);
    	mEditUnyoriritu = (EditText)findViewById(R.id.unyorirituedit);
    	mEditKikan = (EditText)findViewById(R.id.hukurikikanedit);

    	mTextUnyounen = (TextView)findViewById(R.id.unyounen);
    	mTextUnyoutuki = (TextView)findViewById(R.id.unyoutuki);

    	// ボタン押下イベントの設定
        Button btnCalc = (Button)findViewById(R.id.hukuri_calcbutton);
        btnCalc.setOnClickListener(new MyOnClickListener());

        // 入力値変更のイベント設定
        mEditGankin.addTextChangedListener(xTextListener);
        mEditMokuhyogaku.addTextChangedListener(xTextListener);
        mEditUnyoriritu.addTextChangedListener(xTextListener);
        // One watcher on all four fields, so any edit clears both results.
        mEditKikan.addTextChangedListener(xTextListener);
    }

    /**
     * 画面のフィールド値が変更された場合に呼び出し
     * 計算結果を初期化する
     */
	private TextWatcher xTextListener = new TextWatcher() {
		public void afterTextChanged(Editable s) {
            // 計算結果を初期化
			mTextUnyounen.setText("0");
			mTextUnyoutuki.setText("0");
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before, int count) {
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
	    	InputHukuriUnyoKikanEntity xEntity = getInputData();

	    	if ( xEntity == null ) {
		    	// エラーメッセージを表示
		    	Toast.makeText(v.getContext(),
		    			R.string.ErrMsg_001,
		    			Toast.LENGTH_SHORT).show();

	    	}else{
		    	// バリデーションチェック
		    	String strErrMsg = validateCheck(xEntity);

		    	// Only an empty message lets kikan run; otherwise the message is toasted and the
		    	// kept output is flagged, so setDisplay shows ErrMsg_000 twice.
		    	if (strErrMsg.equals("")) {
			        // 計算ロジック実行
			        mOutput = mCalc.kikan(xEntity);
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
		protected InputHukuriUnyoKikanEntity getInputData() {
			InputHukuriUnyoKikanEntity xEntity = new InputHukuriUnyoKikanEntity();

			try {
				// Empty or non-numeric text makes parseDouble throw; the catch stores 0 and writes
				// "0" back, which fires xTextListener and clears the results; the next three
				// blocks do the same.
				xEntity.gankin = Double.parseDouble(mEditGankin.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditGankin.setText(Integer.toString(0));
				xEntity.gankin = 0;
			}

			try {
				xEntity.mokuhyoKingaku = Double.parseDouble(mEditMokuhyogaku.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditMokuhyogaku.setText(Integer.toString(0));
				xEntity.mokuhyoKingaku = 0;
			}

			try {
				// A blank unyoRiritu becomes 0, and here, unlike the rate fields of the other
				// screens, that 0 is rejected.
				xEntity.unyoRiritu = Double.parseDouble(mEditUnyoriritu.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditUnyoriritu.setText(Integer.toString(0));
				xEntity.unyoRiritu = 0;
			}

			try {
				xEntity.hukuriKikan = Double.parseDouble(mEditKikan.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditKikan.setText(Integer.toString(0));
				xEntity.hukuriKikan = 0;
			}

			return xEntity;
		}

		/**
		 * 入力項目のバリデーションチェック
		 * @param xInput
		 * @return
		 */
		protected String validateCheck(InputHukuriUnyoKikanEntity xInput) {
			// The four checks run in order and return on the first failure; all use ErrMsg_002, so
			// the toast does not say which field failed.
			String strErrMsg = "";

			// 未入力または0以下 => 当初原元本
			if( xInput.gankin <= 0 ) {
				strErrMsg = HukuriUnyoKikan.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 未入力または0以下 => 運用利率
			if( xInput.unyoRiritu <= 0 ) {
				// unyoRiritu must be above 0, not just 0 or more, and fails with ErrMsg_002 rather
				// than ErrMsg_026.
				strErrMsg = HukuriUnyoKikan.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 未入力または0以下 => 目標額
			if( xInput.mokuhyoKingaku <= 0 ) {
				strErrMsg = HukuriUnyoKikan.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 未入力または0以下 => 復利期間
			if( xInput.hukuriKikan <= 0 ) {
				strErrMsg = HukuriUnyoKikan.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// Empty here means every value is positive, which onClick treats as success.
			return strErrMsg;
		}

		/**
		 * 画面表示
		 * @param xInput
		 * @param xOutput
		 */
		protected void setDisplay(InputHukuriUnyoKikanEntity xInput, OutputHukuriUnyoKikanEntity xOutput) {
			// No fraction digits, so each value is rounded to a whole number: 12.4 shows as 12 and
			// 1234.0 as 1,234; both results share this formatter.
			DecimalFormat xDFM = new DecimalFormat("###,###,##0");

			// エラーメッセージを設定
			String strErrMsg = HukuriUnyoKikan.this.getString( R.string.ErrMsg_000 );
			String strRet = "";
			String strRet2 = "";

			// 戻り値がエラーでないかチェック
			if( !xOutput.error ) {
				try {
					strRet = xDFM.format(xOutput.kikanNen);
					strRet2 = xDFM.format(xOutput.kikanTuki);

					// 結果の表示範囲外、16文字を超える場合はエラーメッセージを設定
					if (16 < strRet.length() || 16 < strRet2.length() ) {
						// A value with 13 whole digits already exceeds 16 characters, for example
						// 1,234,567,890,123 has 17, and then both views get the error text.
						strRet = strErrMsg;
						strRet2 = strErrMsg;
					}
				} catch (Exception e) {
					// A formatting failure in either value sets both views to the error text.
					strRet = strErrMsg;
					strRet2 = strErrMsg;
				}
			}else{
				// Covers outputs flagged by kikan and those flagged by a failed check in onClick.
				strRet = strErrMsg;
				strRet2 = strErrMsg;
			}

			mTextUnyounen.setText(strRet);
			mTextUnyoutuki.setText(strRet2);
		}
	}
}
