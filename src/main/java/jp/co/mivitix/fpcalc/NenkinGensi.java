/*
 * Reads a planned payout period, a monthly payout and a rate from three EditTexts, passes them to
 * NenkinCalc.gensi, and shows the returned hituyouGensi amount in one TextView. Each button press
 * runs getInputData, then validateCheck, then either the calculation or an error toast, and ends
 * in setDisplay. mOutput is shared between presses: a passing check replaces it, and a failing one
 * sets its error flag, so onCreate creates it before any press. Editing any input resets the
 * result to "0" through xTextListener.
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
import jp.co.mivitix.fpcalc.inputentity.InputNenkinNenkinGensiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinNenkinGensiEntity;

//---------------------------------------------------------------------------
/**
 * 年金原資.
 *
 */
//---------------------------------------------------------------------------
public class NenkinGensi extends Activity {

//##############################################################################
//
//内部変数
//
//##############################################################################

	/** 計算オブジェクト */
	private	NenkinCalc						mCalc			= null;
	/** 処理結果 */
	private	OutputNenkinNenkinGensiEntity	mOutput			= null;
	/** 予定受取期間 */
	private EditText						mEditUketoriKikan	= null;
	/** 月額受取額 */
	private EditText						mEditTukiUketorigaku	= null;
	/** 金利 */
	private EditText						mEditKinri		= null;
	/** 原資額 */
	private TextView						mTextGensi		= null;

//##############################################################################
//
//内部クラス
//
//##############################################################################

	/**
	 * ボタンイベントリスナ.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * Example: rate 2, monthly payout 0 and period 20 pass the rate check and fail the payout
		 * check. A toast shows ErrMsg_002, and ErrMsg_000 is left in the result view.
		 */
		public void onClick(View v) {
			String msg = "";

			//入力項目チェック
			InputNenkinNenkinGensiEntity data = getInputData();
			if ( data == null ){
				//数値が入力されていなかった
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}else{
				msg = validateCheck(data);
				if ( msg.equals("")){
					//入力チェックＯＫ
					mOutput = mCalc.gensi(data);
				}else{
					//入力エラー
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
					// Flags the previous result object rather than replacing it, so setDisplay
					// shows the error text instead of its old amount; the result of a later
					// passing check replaces it.
					mOutput.error = true;
				}
				setDisplay(data, mOutput);
			}
		}

		/**
		 * 入力項目チェック
		 * @param data	入力項目
		 * @return エラーメッセージ（正常時は空文字）
		 */
		protected String validateCheck(InputNenkinNenkinGensiEntity data) {

			//金利チェック
			if ( data.kinri <= 0 ) {
				//利率はここでは入力必須とする
				return getString(R.string.ErrMsg_002);

			//受取額チェック
			}else if ( data.tukiUketorigaku <= 0 ) {
				//受取額はここでは入力必須とする
				return getString(R.string.ErrMsg_002);

			//受取期間チェック
			}else if ( data.uketoriKikan <= 0 ) {
				//受取期間入力は必須とする
				return getString(R.string.ErrMsg_002);
			}
			// Reached only when kinri, tukiUketorigaku and uketoriKikan are all above zero. The
			// first failing check wins, and all share one message.
			return "";
		}

		/**
		 * 表示用
		 * @param data	入力項目
		 * @param output	出力項目
		 */
		protected void setDisplay(InputNenkinNenkinGensiEntity data, OutputNenkinNenkinGensiEntity output) {

			// The pattern groups thousands and keeps two decimals using default-locale symbols, so
			// 98765.4321 becomes "98,765.43".
			DecimalFormat df = new DecimalFormat();

			//書式設定
			df.applyPattern("###,###,##0.00");

			//一旦初期化
			String gensi = getString(R.string.ErrMsg_000);

			// Set by a flagged output, by a format that throws, or by a string over 16 characters;
			// each of these shows ErrMsg_000 in place of the amount.
			boolean err = false;
			if (!output.error) {
				try {
					gensi = df.format(output.hituyouGensi);
				}catch(Exception ex){
					gensi = getString(R.string.ErrMsg_000);
					err = true;
				}
				
				// Example: "9,999,999,999.99" has 16 characters and is shown, while
				// "99,999,999,999.99" has 17 and shows ErrMsg_000.
				try {
					//TextViewに設定出来る桁数は決まっているので16文字までとする
					//はみ出す場合はエラー表示する
					if ( 16 < gensi.length() ) {
						err = true;
					}
				}catch(Exception ex){
					err = true;
				}
			}else {
				err = true;
			}

			if(err){
				mTextGensi.setText(getString(R.string.ErrMsg_000));
			}else{
				mTextGensi.setText(gensi);
			}
		}

		/**
		 * 入力データの取得
		 * @return 入力データ
		 */
		protected InputNenkinNenkinGensiEntity getInputData() {

			// Fields are read in period, payout, rate order. Any field that Double.parseDouble
			// rejects, such as blank text, is set to 0 and rewritten as "0", which fires
			// xTextListener and later fails validateCheck.
			InputNenkinNenkinGensiEntity data = new InputNenkinNenkinGensiEntity();

			try{
				// 予定受取期間
				String wuketorikikan = mEditUketoriKikan.getText().toString();
				data.uketoriKikan = Double.parseDouble(wuketorikikan);
			}catch(NumberFormatException ex){
				//入力されていない場合
				mEditUketoriKikan.setText("0");
				data.uketoriKikan = 0;
			}

			try{
				// 月額受取額
				String wtukiUketorigaku = mEditTukiUketorigaku.getText().toString();
				data.tukiUketorigaku = Double.parseDouble(wtukiUketorigaku);
			}catch(NumberFormatException ex){
				//入力されていない場合
				mEditTukiUketorigaku.setText("0");
				data.tukiUketorigaku = 0;
			}

			try{
				// 金利
				String wkinri = mEditKinri.getText().toString();
				data.kinri = Double.parseDouble(wkinri);
			}catch(NumberFormatException ex){
				//入力されていない場合
				mEditKinri.setText("0");
				data.kinri = 0;
			}

			return data;
		}
		
	}

	/**
	 * TextWatcher.
	 */
	// テキスト変更リスナー
	private TextWatcher xTextListener = new TextWatcher() {
		// Also fires when getInputData rewrites a field to "0", so the view shows "0" before
		// setDisplay writes the error text.
		@Override
		public void afterTextChanged(Editable s) {
			//結果欄の表示をクリアする
			mTextGensi.setText("0");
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

//##############################################################################
//
//Activityオーバーライド
//
//##############################################################################

	//---------------------------------------------------------------------------
	/**
	 * onCreate.
	 *
	 */
	//---------------------------------------------------------------------------
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which return null until a layout is set;
        // both listeners hooked up after them write to mTextGensi.
        setContentView(R.layout.nenkingensi);

        //計算クラスのインスタンス化
        mCalc =	new NenkinCalc();

        //計算結果の初期化
        mOutput = new OutputNenkinNenkinGensiEntity();

        //EditText
     	mEditUketoriKikan		= (EditText) findViewById( R.id.uketorikikanedit );
     	mEditTukiUketorigaku	= (EditText) findViewById( R.id.tukiuketorigakuedit );
     	mEditKinri				= (EditText) findViewById( R.id.kinriedit );

     	//TextView
     	mTextGensi	= (TextView) findViewById( R.id.nenkingensi );

        //ボタン
        Button button = (Button) findViewById( R.id.nenkin_calcbutton );
        button.setOnClickListener(new MyOnClickListener());

        //編集イベントの設定
        mEditUketoriKikan.addTextChangedListener(xTextListener)	;
        mEditTukiUketorigaku.addTextChangedListener(xTextListener)	;
        mEditKinri.addTextChangedListener(xTextListener)	;
    }

}
