/*
 * Reads mokuhyoJiki, mokuhyoKingaku, riritu and hukuriKikan, checks them, passes them to
 * HukuriCalc.gankin and shows hituyoGankin and nenHeikinRimawari. onCreate creates the calculator
 * and a starting output entity and binds the views that the listeners later use through the
 * activity's fields. Editing any of the four inputs resets both results to "0". A button press
 * runs read, check, compute and display in that order, and the display always writes both results
 * together.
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
import jp.co.mivitix.fpcalc.inputentity.InputHukuriHituyoGankinEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriHituyoGankinEntity;

/**
 * mOutput is replaced by each successful calculation; a failed check sets error on the entity it
 * already holds, which stays flagged until the next success.
 */
public class HukuriHituyoGankin extends Activity {

	//----------------------------------------
	// 変数宣言
	//----------------------------------------
	// 電卓呼び出し部品
	private HukuriCalc mCalc = null;

	// 計算結果を格納するエンティティ
	private OutputHukuriHituyoGankinEntity mOutput = null;

	// インタフェース部品の参照格納用変数
	private EditText mEditJiki = null;
	private EditText mEditKingaku = null;
	private EditText mEditRiritu = null;
	private EditText mEditKikan = null;
	
	/**
	 * Shows the formatted hituyoGankin; xTextListener resets it together with
	 * mTextNenHeikinRimawari.
	 */
	private TextView mTextHituyogankin = null;
	private TextView mTextNenHeikinRimawari = null;

	//--------------------------------------------------
	// OnCreate
	//--------------------------------------------------
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

    	// レイアウトセット
    	setContentView(R.layout.hukurihituyogankin);

    	// 計算ライブラリ生成
    	mCalc = new HukuriCalc();
    	// 計算結果エンティティ生成
    	mOutput = new OutputHukuriHituyoGankinEntity();

    	// インタフェース部品の参照取得
    	mEditJiki = (EditText)findViewById(R.id.mokuhyojikiedit);
    	mEditKingaku = (EditText)findViewById(R.id.mokuhyokingakuedit);
    	mEditRiritu = (EditText)findViewById(R.id.rirituedit);
    	mEditKikan = (EditText)findViewById(R.id.hukurikikanedit);
    	
    	mTextHituyogankin = (TextView)findViewById(R.id.gankingaku);
    	mTextNenHeikinRimawari = (TextView)findViewById(R.id.nenheikinnrimawari);

    	// ボタン押下イベントの設定
        Button btnCalc = (Button)findViewById(R.id.hukuri_calcbutton);
        btnCalc.setOnClickListener(new MyOnClickListener());

        // 入力値変更のイベント設定
        mEditJiki.addTextChangedListener(xTextListener);
        mEditKingaku.addTextChangedListener(xTextListener);
        mEditRiritu.addTextChangedListener(xTextListener);
        // All four fields share one watcher, so any edit clears both results.
        mEditKikan.addTextChangedListener(xTextListener);
    }

    /**
     * 画面のフィールド値が変更された場合に呼び出し
     * 計算結果を初期化する
     */
	private TextWatcher xTextListener = new TextWatcher() {
		// Also fires for the setText("0") calls in getInputData, so replacing unparsable input
		// clears the results as well.
		public void afterTextChanged(Editable s) {
            // 計算結果を初期化
			mTextHituyogankin.setText("0");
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
	    	InputHukuriHituyoGankinEntity xEntity = getInputData();

	    	if ( xEntity == null ) {
		    	// エラーメッセージを表示
		    	Toast.makeText(v.getContext(),
		    			R.string.ErrMsg_001,
		    			Toast.LENGTH_SHORT).show();

	    	}else{
		    	// バリデーションチェック
		    	String strErrMsg = validateCheck(xEntity);

		    	// A failed check skips gankin entirely, toasts the message and flags the kept
		    	// output, so setDisplay shows ErrMsg_000 in both views.
		    	if (strErrMsg.equals("")) {
			        // 計算ロジック実行
			        mOutput = mCalc.gankin(xEntity);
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
		protected InputHukuriHituyoGankinEntity getInputData() {
			InputHukuriHituyoGankinEntity xEntity = new InputHukuriHituyoGankinEntity();

			try {
				// Empty or non-numeric text makes parseDouble throw; the catch stores 0 and writes
				// "0" into the field, and the next three blocks repeat this for their own fields.
				xEntity.mokuhyoJiki = Double.parseDouble(mEditJiki.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditJiki.setText(Integer.toString(0));
				xEntity.mokuhyoJiki = 0;
			}

			try {
				xEntity.mokuhyoKingaku = Double.parseDouble(mEditKingaku.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditKingaku.setText(Integer.toString(0));
				xEntity.mokuhyoKingaku = 0;
			}

			try {
				// A blank riritu becomes 0, which validateCheck accepts; a blank in any of the
				// other three fields becomes a 0 that is rejected.
				xEntity.riritu = Double.parseDouble(mEditRiritu.getText().toString());
			}catch(java.lang.NumberFormatException xE){
				mEditRiritu.setText(Integer.toString(0));
				xEntity.riritu = 0;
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
		protected String validateCheck(InputHukuriHituyoGankinEntity xInput) {
			// The first failing check returns, and riritu is tested before hukuriKikan, so riritu
			// -1 with hukuriKikan 0 yields ErrMsg_026 rather than ErrMsg_002.
			String strErrMsg = "";

			// 未入力または0以下 => 目標時期
			if( xInput.mokuhyoJiki <= 0 ) {
				strErrMsg = HukuriHituyoGankin.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 未入力または0以下 => 目標金額
			if( xInput.mokuhyoKingaku <= 0 ) {
				strErrMsg = HukuriHituyoGankin.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// 利率(0は入力OK)
			if( xInput.riritu < 0 ) {
				// Negative riritu is the only case with ErrMsg_026; every other rejection here
				// uses ErrMsg_002.
				strErrMsg = HukuriHituyoGankin.this.getString( R.string.ErrMsg_026);
				return strErrMsg;
			}

			// 未入力または0以下 => 復利期間
			if( xInput.hukuriKikan <= 0 ) {
				strErrMsg = HukuriHituyoGankin.this.getString( R.string.ErrMsg_002);
				return strErrMsg;
			}

			// Reaching here with an empty message lets onClick run the calculation.
			return strErrMsg;
		}

		/**
		 * 画面表示
		 * @param xInput
		 * @param xOutput
		 */
		protected void setDisplay(InputHukuriHituyoGankinEntity xInput, OutputHukuriHituyoGankinEntity xOutput) {
			// Grouped by threes with exactly two decimals: 2500000 shows as 2,500,000.00 and 0.5
			// as 0.50.
			DecimalFormat xDFM = new DecimalFormat("###,###,##0.00");
			DecimalFormat xDFM2 = new DecimalFormat("###,###,##0.00");

			// エラーメッセージを設定
			String strErrMsg = HukuriHituyoGankin.this.getString( R.string.ErrMsg_000 );
			String strRet = "";
			String strRet2 = "";

			// 戻り値がエラーでないかチェック
			if( !xOutput.error ) {
				try {
					strRet = xDFM.format(xOutput.hituyoGankin);
					strRet2 = xDFM2.format(xOutput.nenHeikinRimawari);
					// 結果の表示範囲外、16文字を超える場合はエラーメッセージを設定
					if (16 < strRet.length() || 16 < strRet2.length() ) {
						// One value over 16 characters replaces both: 9,999,999,999.99 has 16 and
						// fits, while 10,000,000,000.00 has 17 and does not.
						strRet = strErrMsg;
						strRet2 = strErrMsg;
					}
				} catch (Exception e) {
					// A formatting failure in either value sets both views to the error text.
					strRet = strErrMsg;
					strRet2 = strErrMsg;
				}
			} else {
				// An output flagged by gankin or by a failed check in onClick shows only the error
				// text.
				strRet = strErrMsg;
				strRet2 = strErrMsg;
			}
			mTextHituyogankin.setText(strRet);
			mTextNenHeikinRimawari.setText(strRet2);
		}
	}
}
