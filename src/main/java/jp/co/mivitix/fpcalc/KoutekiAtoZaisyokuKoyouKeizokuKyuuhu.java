/*
 * Second-half screen of the in-work old-age pension and continued-employment benefit calculation.
 * It expects the launching intent to carry the first-half result as a Serializable under "OUTPUT".
 * It reads the wage at age 60 and shows five computed amounts. Each calculate press builds an
 * input entity from that wage and the first-half result, validates it, gets the output from
 * ZaisyokuKoyouKeizokuKyuuhuCalc and writes it through setDisplay. mOutput carries over between
 * presses: a validation failure flags it instead of replacing it.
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

import jp.co.mivitix.fpcalc.calc.ZaisyokuKoyouKeizokuKyuuhuCalc;
import jp.co.mivitix.fpcalc.inputentity.InputAtoZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputAtoZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputMaeZaisyokuKoyouKeizokuEntity;

/**
 * 在職老齢年金と高年齢雇用継続給付（後半）の計算画面
 */
public class KoutekiAtoZaisyokuKoyouKeizokuKyuuhu extends Activity {

	// 算出ロジック
	private ZaisyokuKoyouKeizokuKyuuhuCalc          mCalc = null;

	// 出力値を保持
	private OutputAtoZaisyokuKoyouKeizokuEntity     mOutput = null;

	// 前半の出力値を保持
	private OutputMaeZaisyokuKoyouKeizokuEntity     mMaeData = null;


	// 入力項目
	private EditText  mEditJust60Income;


	// 結果出力
	private TextView  mTextChouseigaku = null;
	/**
	 * These views are written only by setDisplay and the text watcher, so each shows a formatted
	 * amount, the ErrMsg_000 text, or "0" after an edit.
	 */
	private TextView  mTextAfterZaisyokuNenkinGetugaku = null;
	private TextView  mTextKoyouKeizokuKyuuhu = null;

	private TextView  mTextAfterSikyuuNengaku = null;
	private TextView  mTextAfterSikyuuGetugaku = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zaisyokukoyoukeizokukyuuhuato);

		// 前半部分の結果を格納
		mMaeData = (OutputMaeZaisyokuKoyouKeizokuEntity)getIntent().getExtras().getSerializable("OUTPUT");


		// 算出ロジック生成
		mCalc = new ZaisyokuKoyouKeizokuKyuuhuCalc();


		// 出力エンティティ生成
		mOutput = new OutputAtoZaisyokuKoyouKeizokuEntity();


		// 入力項目
		mEditJust60Income = (EditText)findViewById(R.id.ato_just60income);

		// 結果の出力欄
		mTextChouseigaku = (TextView)findViewById(R.id.ato_chouseigaku);
		mTextAfterZaisyokuNenkinGetugaku  = (TextView)findViewById(R.id.ato_chouseigozaisyokunenkin_getugaku);
		mTextKoyouKeizokuKyuuhu = (TextView)findViewById(R.id.ato_koyoukeizokukyuuhukin);

		mTextAfterSikyuuGetugaku= (TextView)findViewById(R.id.ato_sikyuugakukei_tuki);
		mTextAfterSikyuuNengaku = (TextView)findViewById(R.id.ato_sikyuugakukei_nen);


		// 計算ボタン
		Button calcButton  = (Button) findViewById(R.id.zaisyokukoyou_calcbutton);
		calcButton.setOnClickListener( new MyOnClickListener());

		// テキスト変更監視
		mEditJust60Income.addTextChangedListener( xTextListener );

	}


	/**
	 *  テキスト変更監視リスナー
	 */
	private TextWatcher xTextListener = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			// Any edit to the wage clears every result to "0", so no amount stays on screen beside
			// a wage it was not computed from. This includes the "0" that getInputData writes back
			// after a parse failure.
			mTextChouseigaku.setText( "0" );
			mTextAfterZaisyokuNenkinGetugaku.setText( "0" );
			mTextKoyouKeizokuKyuuhu.setText( "0" );

			mTextAfterSikyuuGetugaku.setText( "0" );
			mTextAfterSikyuuNengaku.setText( "0" );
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
			InputAtoZaisyokuKoyouKeizokuEntity       input  = getInputData();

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
					mOutput = mCalc.getAtoZaisyokuKoyouKeizokuKyuuhu( input );
				}
				else{
					// The held output object is flagged rather than replaced, so setDisplay shows
					// the error text in every field. The flag stays set on that object until a
					// later valid press assigns a new mOutput.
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
		protected InputAtoZaisyokuKoyouKeizokuEntity getInputData(){

			// A fresh entity is built on each press, and maeData points at the first-half result
			// read in onCreate. The calculation needs it together with the wage.
			InputAtoZaisyokuKoyouKeizokuEntity    input = new InputAtoZaisyokuKoyouKeizokuEntity();

			// 前半部分の結果を格納
			input.maeData = mMaeData;


			// 60歳到達時の賃金
			try {
				// Empty text, non-digits or a value beyond int range throw NumberFormatException.
				// For example, "" falls back to 0, which validateCheck then rejects.
				input.Age60JustIncome = Integer.parseInt( mEditJust60Income.getText().toString() );
			}
			catch (NumberFormatException e) {
				// Writing "0" back fires the text watcher and resets the results. setDisplay runs
				// after this, so the error text is what ends up shown.
				mEditJust60Income.setText( "0" );
				input.Age60JustIncome = 0;
			}


			return input;
		}


		/**
		 * 演算結果を表示する
		 */
		protected void setDisplay( InputAtoZaisyokuKoyouKeizokuEntity input, OutputAtoZaisyokuKoyouKeizokuEntity output){

			// Groups digits in threes with no decimals, using the default locale's separator. For
			// example, 1234567 becomes "1,234,567" where that separator is a comma.
			DecimalFormat df  = new DecimalFormat("###,###,##0");


			String    strErrorValue = getString( R.string.ErrMsg_000);


			String  chouseiGaku = strErrorValue;
			String  AfterAdjustMoneyStr = strErrorValue;
			String  continueBenefitstr = strErrorValue;
			String  monthPayTotalStr = strErrorValue;
			String  annualPayTotalStr = strErrorValue;


			boolean errorFlg = false;


			// エラー状態チェック
			if( !output.error ){


				// フォーマット実施
				try {

					// 設定すべき出力値
					// 調整額
			    	chouseiGaku = df.format( output.adjustMoney );

					AfterAdjustMoneyStr = df.format( output.AfterAdjustMoney );

					continueBenefitstr = df.format( output.continueBenefit );

					monthPayTotalStr = df.format( output.monthPayTotal );

					annualPayTotalStr = df.format( output.annualPayTotal );

		    		// A formatted value longer than 16 characters counts as an error. "1,234,567"
		    		// has 9 and passes, while "12,345,678,901,234" has 18 and fails. Any exception
		    		// while formatting is treated the same way.
		    		errorFlg = ( 16 < chouseiGaku.length() ||
		    				16 < AfterAdjustMoneyStr.length() ||
		    				16 < continueBenefitstr.length() ||
		    				16 < monthPayTotalStr.length() ||
		    				16 < annualPayTotalStr.length() );
		    	}catch( Exception  e ){
		    		errorFlg = true;
		    	}

		    	// One overlong or failed value replaces all five, so a partial set of results is
		    	// never shown.
		    	if( errorFlg ){
		    		// 何か計算上のエラー時
		    		chouseiGaku = strErrorValue;
		    		AfterAdjustMoneyStr = strErrorValue;
		    		continueBenefitstr = strErrorValue;
		    		monthPayTotalStr = strErrorValue;
		    		annualPayTotalStr = strErrorValue;
		    	}

		    }


			mTextChouseigaku.setText( chouseiGaku );

			mTextAfterZaisyokuNenkinGetugaku.setText( AfterAdjustMoneyStr );
			mTextKoyouKeizokuKyuuhu.setText( continueBenefitstr );


			mTextAfterSikyuuGetugaku.setText( monthPayTotalStr );
			mTextAfterSikyuuNengaku.setText( annualPayTotalStr );


		}

		/**
		 * 画面から取得したデータの妥当性チェック
		 *  chackData.equals("")でOK
		 *  値がある場合はエラーとする
		 */
		protected String    validateCheck( InputAtoZaisyokuKoyouKeizokuEntity input ){

			// 非入力（未入力）
			if( input.Age60JustIncome <= 0){
				// Rejects zero and negatives, which covers any input that failed to parse and fell
				// back to 0.
				return getString( R.string.ErrMsg_002 );
			}

			return "";
		}
	}



}
