/*
 * Reads gankin, kinri, kikan and uketoriJiki, checks them, passes them to HukuriCalc.gokeigaku and
 * shows two results, gokeigaku and nenHeikinRimawari. onCreate creates the calculator and a
 * starting output entity and binds the views before any listener can run. One shared TextWatcher
 * on all four inputs resets both results to "0" after every edit. Every path through setDisplay
 * writes both views together, either two formatted numbers or the same error text twice.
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
import jp.co.mivitix.fpcalc.inputentity.InputHukuriGokeigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriGokeigakuEntity;

/**
 * mOutput persists between presses: a successful calculation replaces it, and a failed check only
 * sets error on the entity it holds.
 */
public class HukuriGanriGokei extends Activity {

	//----------------------------------------
	// 変数宣言
	//----------------------------------------
	// 電卓呼び出し部品
	private HukuriCalc mCalc = null;

	// 計算結果を格納するエンティティ
	private OutputHukuriGokeigakuEntity mOutput = null;

	// インタフェース部品の参照格納用変数
	private TextView mTextGanrigokeigaku = null;
	private TextView mTextNenHeikinRimawari = null;
	private EditText mEditGankin = null;
	private EditText mEditKinri  = null;
	private EditText mEditKikan  = null;
	/**
	 * Bound to R.id.jikiedit and parsed into uketoriJiki.
	 */
	private EditText mEditJiki = null;

	//--------------------------------------------------
	// OnCreate
	//--------------------------------------------------
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

    	// レイアウトセット
    	setContentView(R.layout.hukuriganrigokei);

    	// 計算ライブラリ生成
    	mCalc = new HukuriCalc();
    	// 計算結果エンティティ生成
    	mOutput = new OutputHukuriGokeigakuEntity();

    	// インタフェース部品の参照取得
    	mTextGanrigokeigaku = (TextView)findViewById(R.id.ganrigokeigaku);
    	mTextNenHeikinRimawari  = (TextView)findViewById(R.id.nenheikinnrimawari);
    	mEditGankin  = (EditText)findViewById(R.id.gankinedit);
    	mEditKinri  = (EditText)findViewById(R.id.kinriedit);
    	mEditKikan  = (EditText)findViewById(R.id.kikanedit);
    	mEditJiki  = (EditText)findViewById(R.id.jikiedit);

    	// ボタン押下イベントの設定
        Button btnCalc = (Button)findViewById(R.id.hukuri_calcbutton);
        btnCalc.setOnClickListener(new MyOnClickListener());

        // 入力値変更のイベント設定
        mEditGankin.addTextChangedListener(xTextListener);
        mEditKinri.addTextChangedListener(xTextListener);
        mEditKikan.addTextChangedListener(xTextListener);
        // The same watcher instance serves all four fields, so editing any one clears both
        // results.
        mEditJiki.addTextChangedListener(xTextListener);
    }

    /**
     * 画面のフィールド値が変更された場合に呼び出し
     * 計算結果を初期化する
     */
	private TextWatcher xTextListener = new TextWatcher() {
		public void afterTextChanged(Editable s) {
            // 計算結果を初期化
			mTextGanrigokeigaku.setText("0");
			mTextNenHeikinRimawari.setText("0");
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
	    	InputHukuriGokeigakuEntity xEntity = getInputData();

	    	if ( xEntity == null ) {
		    	// エラーメッセージを表示
		    	Toast.makeText(v.getContext(),
		    			R.string.ErrMsg_001,
		    			Toast.LENGTH_SHORT).show();
	    	}else{
		    	// バリデーションチェック
		    	String strErrMsg = validateCheck(xEntity);

		    	// On a failed check gokeigaku is not called, so it only sees positive gankin,
		    	// kikan and uketoriJiki and a kinri of 0 or more; the flagged kept entity makes
		    	// setDisplay show ErrMsg_000.
		    	if (strErrMsg.equals("")) {
			        // 計算ロジック実行
			        mOutput = mCalc.gokeigaku(xEntity);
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
		protected InputHukuriGokeigakuEntity getInputData() {
			InputHukuriGokeigakuEntity xEntity = new InputHukuriGokeigakuEntity();

			try {
				// Each of the four blocks parses the same way: empty or non-numeric text throws,
				// and the catch stores 0 and writes "0" into the field, which also fires
				// xTextListener.
				xEntity.gankin = Double.parseDouble(mEditGankin.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditGankin.setText(Integer.toString(0));
				xEntity.gankin = 0;
			}

			try {
				// A blank kinri becomes 0, which validateCheck accepts, whereas a blank in any
				// other field becomes a 0 that is rejected.
				xEntity.kinri = Double.parseDouble(mEditKinri.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditKinri.setText(Integer.toString(0));
				xEntity.kinri = 0;
			}

			try {
				xEntity.kikan = Double.parseDouble(mEditKikan.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditKikan.setText(Integer.toString(0));
				xEntity.kikan = 0;
			}

			try {
				xEntity.uketoriJiki = Double.parseDouble(mEditJiki.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditJiki.setText(Integer.toString(0));
				xEntity.uketoriJiki = 0;
			}

			return xEntity;
		}

		/**
		 * 入力項目のバリデーションチェック
		 * @param xInput
		 * @return
		 */
		protected String validateCheck(InputHukuriGokeigakuEntity xInput) {
			// Checks run in order and the first failure returns, so with gankin 0 and kinri -1 the
			// message is ErrMsg_002, not ErrMsg_026.
			String strErrMsg = "";
			
			//　未入力または0以下 => 現在の原元本
			if( xInput.gankin <= 0 ) {
				strErrMsg = HukuriGanriGokei.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 未入力または0以下 => 運用期間
			if( xInput.kikan <= 0 ) {
				strErrMsg = HukuriGanriGokei.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 未入力または0以下 => 受取時期
			if( xInput.uketoriJiki <= 0 ) {
				strErrMsg = HukuriGanriGokei.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 運用利回り(0は入力OK)
			if( xInput.kinri < 0 ) {
				// Only a negative kinri fails here, and with its own message ErrMsg_026.
				strErrMsg = HukuriGanriGokei.this.getString( R.string.ErrMsg_026);
				return strErrMsg;
			}

			// Still empty at this point, which onClick treats as success.
			return strErrMsg;
		}

		/**
		 * 画面表示
		 * @param xInput
		 * @param xOutput
		 */
		protected void setDisplay(InputHukuriGokeigakuEntity xInput, OutputHukuriGokeigakuEntity xOutput) {
			// Grouped by threes with exactly two decimals, and the 0 before the point keeps a
			// leading zero: 1234.5 shows as 1,234.50 and 0.05 as 0.05.
			DecimalFormat xDFM = new DecimalFormat("###,###,##0.00");
			// Same pattern as xDFM, kept as a separate formatter for nenHeikinRimawari.
			DecimalFormat xDFM2 = new DecimalFormat("###,###,##0.00");
			
			// エラーメッセージを設定
			String strErrMsg = HukuriGanriGokei.this.getString( R.string.ErrMsg_000 );
			String strRet = "";
			String strRet2 = "";
			
			// 戻り値がエラーでないかチェック
			if( !xOutput.error ) {
				try {
					strRet = xDFM.format(xOutput.gokeigaku);
					strRet2 = xDFM2.format(xOutput.nenHeikinRimawari);

					// 結果の表示範囲外、16文字を超える場合はエラーメッセージを設定
					if (16 < strRet.length() || 16 < strRet2.length() ) {
						// One overlong value replaces both: 1,234,567,890.12 has 16 characters and
						// fits, 12,345,678,901.00 has 17 and does not.
						strRet = strErrMsg;
						strRet2 = strErrMsg;
					}
				} catch (Exception e) {
					// A formatting failure in either value also sets both views to the error text.
					strRet = strErrMsg;
					strRet2 = strErrMsg;
				}	
			}else{
				// Covers outputs flagged by gokeigaku and those flagged by a failed check in
				// onClick.
				strRet = strErrMsg;
				strRet2 = strErrMsg;
			}
			mTextGanrigokeigaku.setText(strRet);
			mTextNenHeikinRimawari.setText(strRet2);
		}
	}
}
