/*
 * Reads a principal, a monthly payout and a rate from three EditTexts, passes them to
 * NenkinCalc.uketoriKikan, and shows the returned uketoriNen and uketoriTuki values as whole
 * numbers in two TextViews. Each button press runs getInputData, then validateCheck, then either
 * the calculation or an error toast, and ends in setDisplay. mOutput is shared between presses: a
 * passing check replaces it, and a failing one only sets its error flag, so onCreate creates it
 * before any press. Editing any input resets both results to "0" through xTextListener.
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
import jp.co.mivitix.fpcalc.inputentity.InputNenkinUketoriKikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinUketoriKikanEntity;

//---------------------------------------------------------------------------
/**
 * 年金受取期間.
 *
 */
//---------------------------------------------------------------------------
public class NenkinUketorikikan extends Activity {

//##############################################################################
//
//内部変数
//
//##############################################################################

	/** 計算オブジェクト */
	private	NenkinCalc						mCalc			= null;
	/** 処理結果 */
	private	OutputNenkinUketoriKikanEntity	mOutput			= null;
	/** 原資 */
	private EditText						mEditGensi		= null;
	/** 受取月額 */
	private EditText						mEditTukiUketorigaku	= null;
	/** 金利 */
	private EditText						mEditKinri		= null;
	/** 受取期間（年） */
	private TextView						mTextUketorikikanNen	= null;
	/** 受取期間（月） */
	private TextView						mTextUketorikikanTuki	= null;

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
		 * Example: principal 5000000, monthly payout 100000 and rate 0 pass the first two checks
		 * and fail the rate check. A toast shows ErrMsg_002, and ErrMsg_000 appears in both views.
		 */
		public void onClick(View v) {
			String msg = "";

			//入力項目チェック
			InputNenkinUketoriKikanEntity data = getInputData();
			if ( data == null ){
				//数値が入力されていなかった
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
			}else{
				msg = validateCheck(data);
				if ( msg.equals("")){
					//入力チェックＯＫ
					mOutput = mCalc.uketoriKikan(data);
				}else{
					//入力エラー
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
					// Flags the previous result object so setDisplay shows the error text rather
					// than its old period; a later passing check replaces mOutput.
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
		protected String validateCheck(InputNenkinUketoriKikanEntity data) {

			//原資チェック
			if ( data.gensi <= 0) {
				//原資はここでは入力必須とする
				return getString(R.string.ErrMsg_002);

			//受取月額チェック
			}else if ( data.tukiUketorigaku <= 0 ) {
				//受取月額はここでは入力必須とする
				return getString(R.string.ErrMsg_002);
			
			//金利チェック
			}else if ( data.kinri <= 0 ) {
				//金利入力は必須とする
				return getString(R.string.ErrMsg_002);
			}
			// Reached only when principal, monthly payout and rate are all above zero, checked in
			// that order; each failure returns the same ErrMsg_002.
			return "";
		}

		/**
		 * 表示用
		 * @param data	入力項目
		 * @param output	出力項目
		 */
		protected void setDisplay(InputNenkinUketoriKikanEntity data, OutputNenkinUketoriKikanEntity output) {

			// The pattern "###,###,##0" keeps no decimals, so any fraction is rounded by
			// DecimalFormat's default half-even mode: 2.5 shows as "2" and 3.5 as "4".
			DecimalFormat df = new DecimalFormat();

			//書式設定
			df.applyPattern("###,###,##0");

			//一旦初期化
			String uketorinen = getString(R.string.ErrMsg_000);
			String uketorituki = getString(R.string.ErrMsg_000);

			// Set only by a flagged output or by a format that throws; either one shows ErrMsg_000
			// in both views.
			boolean err = false;
			if (!output.error) {
				// Both values share one try, so if either format throws, both views get
				// ErrMsg_000, including the one that formatted.
				try {
					uketorinen = df.format(output.uketoriNen);
					uketorituki = df.format(output.uketoriTuki);
				}catch(Exception ex){
					uketorinen = getString(R.string.ErrMsg_000);
					uketorituki = getString(R.string.ErrMsg_000);
					err = true;
				}
			}else {
				err = true;
			}

			if(err){
				mTextUketorikikanNen.setText(getString(R.string.ErrMsg_000));
				mTextUketorikikanTuki.setText(getString(R.string.ErrMsg_000));
			}else{
				mTextUketorikikanNen.setText(uketorinen);
				mTextUketorikikanTuki.setText(uketorituki);
			}
		}

		/**
		 * 入力データの取得
		 * @return 入力データ
		 */
		protected InputNenkinUketoriKikanEntity getInputData() {

			// Fields are read as principal, monthly payout, then rate. Text that
			// Double.parseDouble rejects, such as a blank field, becomes 0 and is written back as
			// "0", which fires xTextListener and then fails validateCheck.
			InputNenkinUketoriKikanEntity data = new InputNenkinUketoriKikanEntity();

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
				// 受取月額
				String wuketoritukikan = mEditTukiUketorigaku.getText().toString();
				data.tukiUketorigaku = Double.parseDouble(wuketoritukikan);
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
		// Also fires for the "0" written by getInputData, so the results read "0" until setDisplay
		// replaces them.
		@Override
		public void afterTextChanged(Editable s) {
			//結果欄の表示をクリアする
			mTextUketorikikanNen.setText("0");
			mTextUketorikikanTuki.setText("0");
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
        // both listeners hooked up after them write to mTextUketorikikanNen and
        // mTextUketorikikanTuki.
        setContentView(R.layout.nenkinuketorikikan);

        //計算クラスのインスタンス化
        mCalc =	new NenkinCalc();

        //計算結果の初期化
        mOutput = new OutputNenkinUketoriKikanEntity();

        //EditText
     	mEditGensi			= (EditText) findViewById( R.id.gensiedit );
     	mEditTukiUketorigaku	= (EditText) findViewById( R.id.tukiuketorigakuedit );
     	mEditKinri			= (EditText) findViewById( R.id.kinriedit );

     	//TextView
     	mTextUketorikikanNen	= (TextView) findViewById( R.id.nen );
     	mTextUketorikikanTuki	= (TextView) findViewById( R.id.tuki );

        //ボタン
        Button button = (Button) findViewById( R.id.nenkin_calcbutton );
        button.setOnClickListener(new MyOnClickListener());

        //編集イベントの設定
        mEditGensi.addTextChangedListener(xTextListener)	;
        mEditTukiUketorigaku.addTextChangedListener(xTextListener)	;
        mEditKinri.addTextChangedListener(xTextListener)	;
    }

}
