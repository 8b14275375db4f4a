/*
 * Reads a principal, a deferral period, a payout period after deferral and a rate from four
 * EditTexts. It passes them to NenkinCalc.sueokiTorikuzusi and shows the returned monthly and
 * yearly amounts in two TextViews. Each button press runs getInputData, then validateCheck, then
 * either the calculation or an error toast, and ends in setDisplay. mOutput is shared between
 * presses: a passing check replaces it, and a failing one only sets its error flag, so onCreate
 * creates it before any press. Editing any of the four inputs resets both results to "0" through
 * xTextListener.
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
import jp.co.mivitix.fpcalc.inputentity.InputNenkinSueokiTorikuzusiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinSueokiTorikuzusiEntity;

//---------------------------------------------------------------------------
/**
 * 年金据置取崩し.
 *
 */
//---------------------------------------------------------------------------
public class NenkinSueokitorikuzusi extends Activity {

//##############################################################################
//
//内部変数
//
//##############################################################################

	/** 計算オブジェクト */
	private	NenkinCalc								mCalc			= null;
	/** 処理結果 */
	private OutputNenkinSueokiTorikuzusiEntity		mOutput			= null;
	/** 原資 */
	private EditText								mEditGensi		= null;
	/** 据置期間 */
	private	EditText								mEditSueokiKikan	= null;
	/** 据置後の予定受取期間 */
	private	EditText								mEditUketoriKikan	= null;
	/** 金利 */
	private	EditText								mEditKinri		= null;
	/** 月額年金額 */
	private TextView								mTextTukiNenkingaku	= null;
	/** 年合計額 */
	private TextView								mTextNenGokeigaku		= null;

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
		 * Example: principal 1000000, deferral 0, payout period 10 and rate 1 pass the first three
		 * checks and fail on the deferral period, ending with ErrMsg_000 in both result views.
		 */
		public void onClick(View v) {
			String msg = "";

			//入力項目チェック
			InputNenkinSueokiTorikuzusiEntity data = getInputData();
			if ( data == null ){
				//数値が入力されていなかった
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}else{
				msg = validateCheck(data);
				if ( msg.equals("")){
					//入力チェックＯＫ
					mOutput = mCalc.sueokiTorikuzusi(data);
				}else{
					//入力エラー
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
					// Marks the previous result as failed instead of replacing it, so setDisplay
					// shows error text rather than old numbers until a passing check stores a new
					// result.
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
		protected String validateCheck(InputNenkinSueokiTorikuzusiEntity data) {

			//原資チェック
			if ( data.gensi <= 0) {
				//原資はここでは入力必須とする
				return getString(R.string.ErrMsg_002);

			//金利チェック
			}else if ( data.kinri <= 0 ) {
				//利率はここでは入力必須とする
				return getString(R.string.ErrMsg_002);
			//据置後受取期間チェック
			}else if ( data.sueokigoUketoriKikan <= 0 ) {
				//据置後受取期間は必須とする
				return getString(R.string.ErrMsg_002);
			
			//据置期間チェック
			}else if ( data.sueokiKikan <= 0 ) {
				//据置期間入力は必須とする
				return getString(R.string.ErrMsg_002);
			}
			// Reached only when all four values are above zero. The order is principal, rate,
			// payout period after deferral, then deferral period, so a zero deferral period is
			// reported only once the other three pass; every failure uses ErrMsg_002.
			return "";
		}

		/**
		 * 表示用
		 * @param data	入力項目
		 * @param output	出力項目
		 */
		protected void setDisplay(InputNenkinSueokiTorikuzusiEntity data, OutputNenkinSueokiTorikuzusiEntity output) {

			// The pattern groups thousands and keeps two decimals in default-locale symbols, so
			// 123456.789 becomes "123,456.79".
			DecimalFormat df = new DecimalFormat();

			//書式設定
			df.applyPattern("###,###,##0.00");

			//一旦初期化
			String getsugaku = getString(R.string.ErrMsg_000);
			String goukeigaku = getString(R.string.ErrMsg_000);

			// Set by a flagged output, by a format that throws, or by a string past 16 characters;
			// any one of them makes both views show ErrMsg_000 together.
			boolean err = false;
			if (!output.error) {
				try {
					getsugaku = df.format(output.tukiNenkingaku);
				}catch(Exception ex){
					getsugaku = getString(R.string.ErrMsg_000);
					err = true;
				}
				try {
					goukeigaku = df.format(output.nenGokeigaku);
				}catch(Exception ex){
					goukeigaku = getString(R.string.ErrMsg_000);
					err = true;
				}
				
				// Example: a monthly "1,000,000,000.00" (16 characters) fits, but a yearly
				// "12,000,000,000.00" (17) fails, and then the monthly figure is hidden too.
				try {
					//TextViewに設定出来る桁数は決まっているので16文字までとする
					//はみ出す場合はエラー表示する
					if ( 16 < getsugaku.length() || 16 < goukeigaku.length()) {
						err = true;
					}
				}catch(Exception ex){
					err = true;
				}
			}else {
				err = true;
			}

			if(err){
				mTextTukiNenkingaku.setText(getString(R.string.ErrMsg_000));
				mTextNenGokeigaku.setText(getString(R.string.ErrMsg_000));
			}else{
				mTextTukiNenkingaku.setText(getsugaku);
				mTextNenGokeigaku.setText(goukeigaku);
			}
		}

		/**
		 * 入力データの取得
		 * @return 入力データ
		 */
		protected InputNenkinSueokiTorikuzusiEntity getInputData() {

			// Reads principal, deferral period, payout period after deferral and rate in that
			// order. Text that Double.parseDouble rejects becomes 0, and the field is rewritten to
			// "0", firing xTextListener.
			InputNenkinSueokiTorikuzusiEntity data = new InputNenkinSueokiTorikuzusiEntity();

			try{
				// 原資
				String wgensi = mEditGensi.getText().toString();
				data.gensi = Double.parseDouble(wgensi);
			}catch(NumberFormatException ex){
				//入力されていない場合
				mEditGensi.setText("0");
				data.gensi = 0;
			}

			try{
				// 据置期間
				String wsueokikikan = mEditSueokiKikan.getText().toString();
				data.sueokiKikan = Double.parseDouble(wsueokikikan);
			}catch(NumberFormatException ex){
				//入力されていない場合
				mEditSueokiKikan.setText("0");
				data.sueokiKikan = 0;
			}

			// The text of mEditUketoriKikan fills sueokigoUketoriKikan, the payout period after
			// deferral.
			try{
				// 据置後の予定受取期間
				String wkikan = mEditUketoriKikan.getText().toString();
				data.sueokigoUketoriKikan = Double.parseDouble(wkikan);
			}catch(NumberFormatException ex){
				//入力されていない場合
				mEditUketoriKikan.setText("0");
				data.sueokigoUketoriKikan = 0;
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
		// Also fires for the "0" that getInputData writes, so the results read "0" until
		// setDisplay puts in the error text.
		@Override
		public void afterTextChanged(Editable s) {
			//結果欄の表示をクリアする
			mTextTukiNenkingaku.setText("0");
			mTextNenGokeigaku.setText("0");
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

        // Must come before the findViewById calls, which return null until a layout is set;
        // mEditUketoriKikan is bound to the sueokigouketorikikanedit view.
        setContentView(R.layout.nenkinsueokitorikuzusi);

        //計算クラスのインスタンス化
        mCalc =	new NenkinCalc();

        //計算結果の初期化
        mOutput = new OutputNenkinSueokiTorikuzusiEntity();

        //EditText
     	mEditGensi			= (EditText) findViewById( R.id.gensiedit );
     	mEditSueokiKikan	= (EditText) findViewById( R.id.sueokikikanedit );
     	mEditUketoriKikan	= (EditText) findViewById( R.id.sueokigouketorikikanedit );
     	mEditKinri			= (EditText) findViewById( R.id.kinriedit );

     	//TextView
     	mTextTukiNenkingaku	= (TextView) findViewById( R.id.tukinenkingaku );
     	mTextNenGokeigaku	= (TextView) findViewById( R.id.nengokeigaku );

        //ボタン
        Button button = (Button) findViewById( R.id.nenkin_calcbutton );
        // The listeners hooked up here write to the TextViews found above, so they stay after
        // those lookups.
        button.setOnClickListener(new MyOnClickListener());

        //編集イベントの設定
        mEditGensi.addTextChangedListener(xTextListener)	;
        mEditSueokiKikan.addTextChangedListener(xTextListener)	;
        mEditUketoriKikan.addTextChangedListener(xTextListener)	;
        mEditKinri.addTextChangedListener(xTextListener)	;
    }

}
