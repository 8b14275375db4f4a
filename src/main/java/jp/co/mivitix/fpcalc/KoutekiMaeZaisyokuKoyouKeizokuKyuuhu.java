/*
 * First-half screen of the same calculation. It reads annual pension, the wage in the benefit
 * month, annual bonus and an under-65 choice, and shows three computed amounts. The calculate
 * button parses and validates the fields, calls ZaisyokuKoyouKeizokuKyuuhuCalc, keeps the result
 * in mOutput and formats it through setDisplay. The next button is enabled only by an error-free
 * display while under 65 is selected. Any text edit or radio change resets the results to "0" and
 * disables it again. So when pressed, it hands an mOutput matching the current inputs to
 * KoutekiAtoZaisyokuKoyouKeizokuKyuuhu under "OUTPUT".
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.ZaisyokuKoyouKeizokuKyuuhuCalc;
import jp.co.mivitix.fpcalc.inputentity.InputMaeZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputMaeZaisyokuKoyouKeizokuEntity;

/**
 * 在職老齢年金と高年齢雇用継続給付（前半）の計算画面
 */

public class KoutekiMaeZaisyokuKoyouKeizokuKyuuhu extends Activity {

	// 算出ロジック
	private ZaisyokuKoyouKeizokuKyuuhuCalc          mCalc = null;

	// 出力値を保持
	private OutputMaeZaisyokuKoyouKeizokuEntity     mOutput = null;

	// 入力項目
	private EditText  mEditNenkinNengaku;
	private EditText  mEditSikyuuTaisyouTukiChingin;
	private EditText  mEditNenkanSyouyo;
	private RadioGroup  mRadioIsUnder65;



	// 結果出力
	private TextView  mTextShikyuuTeisigaku = null;
	private TextView  mTextZaisyokuNenkinNengaku = null;
	private TextView  mTextZaisyokuNenkinGetugaku = null;

	/**
	 * Kept as a field so the listeners outside onCreate can toggle it.
	 */
	private Button mNextButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zaisyokukoyoukeizokukyuuhumae);

		// 算出ロジック生成
		mCalc = new ZaisyokuKoyouKeizokuKyuuhuCalc();

		// 出力エンティティ生成
		mOutput = new OutputMaeZaisyokuKoyouKeizokuEntity();


		// 入力項目
		mEditNenkinNengaku = (EditText)findViewById(R.id.mae_nenkinnengaku);
		mEditSikyuuTaisyouTukiChingin = (EditText)findViewById(R.id.mae_sikyuutaisyoutukichingin);
		mEditNenkanSyouyo = (EditText)findViewById(R.id.mae_nenkansyouyo);

		mRadioIsUnder65 = (RadioGroup)findViewById(R.id.zaisyokukoyou_65under_group);


		// 結果の出力欄
		mTextShikyuuTeisigaku = (TextView)findViewById(R.id.mae_sikyuuteisyigaku);
		mTextZaisyokuNenkinNengaku   = (TextView)findViewById(R.id.mae_zaisyokunenkin_nengaku);
		mTextZaisyokuNenkinGetugaku = (TextView)findViewById(R.id.mae_zaisyokunenkin_getugaku);

		// 計算ボタン
		Button calcButton  = (Button) findViewById(R.id.zaisyokukoyou_calcbutton);
		calcButton.setOnClickListener( new MyOnClickListener());

		// 次へボタンのイベントハンドラー
		// 65歳未満の場合のみ計算後に有効化
		mNextButton= (Button) findViewById(R.id.koyoukeizoku_next_calcbutton);
		mNextButton.setOnClickListener( new MyNextOnClickListener());
		// Starts disabled, so the second screen cannot open before a successful calculation.
		mNextButton.setEnabled(false);

		// テキスト変更監視
		mEditNenkinNengaku.addTextChangedListener( xTextListener );
		mEditSikyuuTaisyouTukiChingin.addTextChangedListener( xTextListener );
		mEditNenkanSyouyo.addTextChangedListener( xTextListener );

		// 65歳未満？チェック
		mRadioIsUnder65.setOnCheckedChangeListener( new MyOnCheckedChangeListener() );

	}


	/**
	 * 65歳未満？チェック
	 */
	 private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The age choice feeds under65Age in the calculation, so changing it invalidates the
			// shown results and disables next until the next calculation.
			mTextShikyuuTeisigaku.setText( "0" );
			mTextZaisyokuNenkinNengaku.setText( "0" );
			mTextZaisyokuNenkinGetugaku.setText( "0" );

			mNextButton.setEnabled( false);

		}

	}



	/**
	 *  テキスト変更監視リスナー
	 */
	private TextWatcher xTextListener = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			// Applies the same reset to edits in any of the three amount fields. It also fires on
			// the "0" written back by getInputData after a parse failure.
			mTextShikyuuTeisigaku.setText( "0" );
			mTextZaisyokuNenkinNengaku.setText( "0" );
			mTextZaisyokuNenkinGetugaku.setText( "0" );
			mNextButton.setEnabled( false);


		}
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		public void onTextChanged(CharSequence s,int start, int before, int count) {
		}
	};


	/**
	 *   計算ボタン押下時の処理
	 *
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view ){

			// 引数
			InputMaeZaisyokuKoyouKeizokuEntity       input  = getInputData();

			// 入力値のバリデーション
			if( input == null){

				// 値が取得できない場合、ViewのIDからクライアント側の問題
				Toast.makeText( view.getContext(),R.string.ErrMsg_001 , Toast.LENGTH_SHORT).show();

			}
			else{

				// 取得できたデータを検証
				String    checkResult = validateCheck(input);
				if( checkResult.equals("")){

					// 演算して結果を取得
					mOutput = mCalc.getMaeZaisyokuKoyouKeizokuKyuuhu( input );
				}
				else{
					// On invalid input the held output is flagged instead of replaced. setDisplay
					// then shows the error text and, with under 65 selected, disables next.
					Toast.makeText( view.getContext(), checkResult, Toast.LENGTH_SHORT).show();

					// エラーの場合
					mOutput.error = true;
				}

				// 画面に書き込む
				setDisplay( input , mOutput );

			}

		}

		/**
		 * 画面表示値取得
		 */
		protected InputMaeZaisyokuKoyouKeizokuEntity getInputData(){

			InputMaeZaisyokuKoyouKeizokuEntity    input = new InputMaeZaisyokuKoyouKeizokuEntity();


			// 年金年額
			try {
				// Each amount falls back to 0 on empty or unparsable text or int overflow, and "0"
				// is written into the field. Only the first two amounts are rejected by
				// validateCheck, so an empty bonus is taken as 0.
				input.nenkinNengaku = Integer.parseInt( mEditNenkinNengaku.getText().toString() );
			}
			catch (NumberFormatException e) {
				mEditNenkinNengaku.setText( "0" );
				input.nenkinNengaku = 0;
			}

			// 支給対象月の賃金
			try {
				input.sikyuutaisyoutukiChingin = Integer.parseInt( mEditSikyuuTaisyouTukiChingin.getText().toString() );
			}
			catch (NumberFormatException e) {
				mEditSikyuuTaisyouTukiChingin.setText( "0" );
				input.sikyuutaisyoutukiChingin = 0;
			}

			// 年間賞与
			try {
				input.annualBonus = Integer.parseInt( mEditNenkanSyouyo.getText().toString() );
			}
			catch (NumberFormatException e) {
				mEditNenkanSyouyo.setText( "0" );
				input.annualBonus = 0;
			}

			// 65歳未満？
			int selectId = mRadioIsUnder65.getCheckedRadioButtonId();
			// getCheckedRadioButtonId returns -1 when nothing is checked. No selection therefore
			// gives under65Age false, the same as any button other than yes.
			if( selectId == R.id.yes){
				input.under65Age =true;
			}
			else{
				input.under65Age =false;
			}

			return input;
		}


		/**
		 * 演算結果を表示する
		 */
		protected void setDisplay( InputMaeZaisyokuKoyouKeizokuEntity input, OutputMaeZaisyokuKoyouKeizokuEntity output){

			// Uses the same formatting as the second screen: groups of three digits, no decimals,
			// default-locale separator.
			DecimalFormat df  = new DecimalFormat("###,###,##0");


			String    strErrorValue = getString( R.string.ErrMsg_000);

			String  sikyuTeisigaku = strErrorValue;
			String  zaisyokuNenkinNen = strErrorValue;
			String  zaisyokuNenkinTuki = strErrorValue;


			// Starts from the output's flag, so a failed validation leaves next disabled.
			// Otherwise it is recomputed below from the formatted lengths.
			boolean errorFlg = output.error;


			// エラー状態チェック

			if( !output.error ){

				// フォーマット実施
				try {

					// 設定すべき出力値
					sikyuTeisigaku = df.format( output.sikyuTeisigaku );
					zaisyokuNenkinNen = df.format( output.zaisyokuNenkinNen );
					zaisyokuNenkinTuki = df.format( output.zaisyokuNenkinTuki );

		    		// More than 16 characters counts as an error. For example,
		    		// "12,345,678,901,234" (18) fails while "1,234,567" (9) passes.
		    		errorFlg = ( 16 < sikyuTeisigaku.length() ||
		    				16 < zaisyokuNenkinNen.length() ||
		    				16 < zaisyokuNenkinTuki.length());
		    	}catch( Exception  e ){
		    		errorFlg = true;
		    	}

		    	// All three fields switch to the error text together.
		    	if( errorFlg ){
		    		sikyuTeisigaku = strErrorValue;
		    		zaisyokuNenkinNen = strErrorValue;
		    		zaisyokuNenkinTuki = strErrorValue;
		    	}
			}


			mTextShikyuuTeisigaku.setText( sikyuTeisigaku );
			mTextZaisyokuNenkinNengaku.setText( zaisyokuNenkinNen );
			mTextZaisyokuNenkinGetugaku.setText( zaisyokuNenkinTuki );


			// 65歳未満の場合のみ次へボタンの状態を更新
			if( mRadioIsUnder65.getCheckedRadioButtonId() ==  R.id.yes ){
				// With yes checked, a clean display enables next and an error disables it.
				// Otherwise the button keeps its state, which the radio change listener has
				// already set to disabled.
				mNextButton.setEnabled( !errorFlg );
			}

	}





		/**
		 * 画面から取得したデータの妥当性チェック
		 *  chackData.equals("")でOK
		 *  値がある場合はエラーとする
		 */
		protected String    validateCheck( InputMaeZaisyokuKoyouKeizokuEntity input ){

			// 非入力（未入力）
			if( input.nenkinNengaku <= 0){
				// Annual pension and the benefit-month wage must both be positive, and either
				// failure gives the same message.
				return getString( R.string.ErrMsg_040 );
			}

			if( input.sikyuutaisyoutukiChingin <= 0){
				return getString( R.string.ErrMsg_040 );
			}

			return "";
		}
	}

	/**
	 * 次へボタン押下時の処理
	 *
	 */
	private class MyNextOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view ){

			// An explicit intent to the second-half screen. The entity goes in as a Serializable
			// extra and is read back there with getSerializable("OUTPUT").
			Intent	intent = new Intent(KoutekiMaeZaisyokuKoyouKeizokuKyuuhu.this, KoutekiAtoZaisyokuKoyouKeizokuKyuuhu.class);

			/* インテントの発行 */
			if( mOutput != null ){
				intent.putExtra("OUTPUT", mOutput);
				intent.setAction(Intent.ACTION_VIEW);
				startActivityForResult(intent, 0);
			}
			else{
				// 出力値がない場合
				Toast.makeText( view.getContext(), R.string.ErrMsg_040, Toast.LENGTH_SHORT).show();
			}

		}

	}

}
