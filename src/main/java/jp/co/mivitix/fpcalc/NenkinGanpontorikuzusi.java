/*
 * Reads a principal, a planned payout period and a rate from three EditTexts, passes them to
 * NenkinCalc.ganponTorikuzusi, and shows the returned monthly and yearly amounts in two TextViews.
 * Each button press runs getInputData, then validateCheck, then either the calculation or an error
 * toast, and ends in setDisplay. mOutput carries the result between presses: a passing check
 * replaces it, and a failing one only sets its error flag, so onCreate must create it before any
 * press. Editing any input resets both results to "0" through xTextListener.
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
import jp.co.mivitix.fpcalc.inputentity.InputNenkinGanponTorikuzusiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinGanponTorikuzusiEntity;

//---------------------------------------------------------------------------
/**
 * 年金元本取崩し.
 *
 */
//---------------------------------------------------------------------------
public class NenkinGanpontorikuzusi extends Activity {

//##############################################################################
//
//内部変数
//
//##############################################################################

	/** 計算オブジェクト */
	private	NenkinCalc							mCalc			= null;
	/** 処理結果 */
	private OutputNenkinGanponTorikuzusiEntity	mOutput			= null;
	/** 原資 */
	private EditText							mEditGensi		= null;
	/** 予定受取期間 */
	private	EditText							mEditUketorikikan	= null;
	/** 金利 */
	private	EditText							mEditKinri		= null;
	/** 月額年金額 */
	private TextView							mTextGetugaku	= null;
	/** 年合計額 */
	private TextView							mTextGoukeigaku	= null;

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
		 * Example: with the principal left at 0, the toast shows ErrMsg_002, mOutput.error is set,
		 * and setDisplay writes ErrMsg_000 into both result views.
		 */
		public void onClick(View v) {
			String msg = "";

			//入力項目チェック
			InputNenkinGanponTorikuzusiEntity data = getInputData();
			if ( data == null ){
				//数値が入力されていなかった
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}else{
				msg = validateCheck(data);
				if ( msg.equals("")){
					//入力チェックＯＫ
					mOutput = mCalc.ganponTorikuzusi(data);
				}else{
					//入力エラー
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
					// The last result object is kept but flagged, so setDisplay shows the error
					// text instead of its old numbers; it stays flagged until a passing check
					// replaces mOutput.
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
		protected String validateCheck(InputNenkinGanponTorikuzusiEntity data) {

			//原資チェック
			if ( data.gensi <= 0) {
				//原資はここでは入力必須とする
				return getString(R.string.ErrMsg_002);

			//金利チェック
			}else if ( data.kinri <= 0 ) {
				//利率はここでは入力必須とする
				return getString(R.string.ErrMsg_002);
			
			//受取期間チェック
			}else if ( data.uketoriKikan <= 0 ) {
				//受取期間入力は必須とする
				return getString(R.string.ErrMsg_002);
			}
			// Reached only when principal, rate and period are all above zero, checked in that
			// order; the first failure returns, and all three failures share ErrMsg_002.
			return "";
		}

		/**
		 * 表示用
		 * @param data	入力項目
		 * @param output	出力項目
		 */
		protected void setDisplay(InputNenkinGanponTorikuzusiEntity data, OutputNenkinGanponTorikuzusiEntity output) {

			// The pattern groups thousands and keeps two decimals, so 1234567.891 becomes
			// "1,234,567.89"; the grouping and decimal symbols follow the default locale.
			DecimalFormat df = new DecimalFormat();

			//書式設定
			df.applyPattern("###,###,##0.00");

			//一旦初期化
			String getsugaku = getString(R.string.ErrMsg_000);
			String goukeigaku = getString(R.string.ErrMsg_000);

			// Set by a flagged output, by a format that throws, or by a string over 16 characters;
			// any of these puts ErrMsg_000 into both views together.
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
				
				// Example: "1,234,567,890.12" has 16 characters and is shown, while
				// "12,345,678,901.23" has 17 and sends both views to the error text.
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
				mTextGetugaku.setText(getString(R.string.ErrMsg_000));
				mTextGoukeigaku.setText(getString(R.string.ErrMsg_000));
			}else{
				mTextGetugaku.setText(getsugaku);
				mTextGoukeigaku.setText(goukeigaku);
			}
		}

		/**
		 * 入力データの取得
		 * @return 入力データ
		 */
		protected InputNenkinGanponTorikuzusiEntity getInputData() {

			// Text that Double.parseDouble rejects, such as an empty field, becomes 0 and the
			// field is rewritten to "0"; that rewrite fires xTextListener, and the 0 then fails
			// validateCheck.
			InputNenkinGanponTorikuzusiEntity data = new InputNenkinGanponTorikuzusiEntity();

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
				// 予定受取期間
				String wkikan = mEditUketorikikan.getText().toString();
				data.uketoriKikan = Double.parseDouble(wkikan);
			}catch(NumberFormatException ex){
				//入力されていない場合
				mEditUketorikikan.setText("0");
				data.uketoriKikan = 0;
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
		// Also fires when getInputData writes "0" into a field, before setDisplay puts the error
		// text in.
		@Override
		public void afterTextChanged(Editable s) {
			//結果欄の表示をクリアする
			mTextGetugaku.setText("0");
			mTextGoukeigaku.setText("0");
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

        // Must come before the findViewById calls, which return null until a layout is set; the
        // listeners hooked up below write to the views found there.
        setContentView(R.layout.nenkinganpontorikuzusi);

        //計算クラスのインスタンス化
        mCalc =	new NenkinCalc();

        //計算結果の初期化
        mOutput = new OutputNenkinGanponTorikuzusiEntity();

        //EditText
     	mEditGensi		= (EditText) findViewById( R.id.gensiedit );
     	mEditUketorikikan	= (EditText) findViewById( R.id.uketorikikanedit );
     	mEditKinri		= (EditText) findViewById( R.id.kinriedit );

     	//TextView
     	mTextGetugaku	= (TextView) findViewById( R.id.tukinenkingaku );
     	mTextGoukeigaku	= (TextView) findViewById( R.id.nengokeigaku );

        //ボタン
        Button button = (Button) findViewById( R.id.nenkin_calcbutton );
        button.setOnClickListener(new MyOnClickListener());

        //編集イベントの設定
        mEditGensi.addTextChangedListener(xTextListener)	;
        mEditUketorikikan.addTextChangedListener(xTextListener)	;
        mEditKinri.addTextChangedListener(xTextListener)	;
    }

}
