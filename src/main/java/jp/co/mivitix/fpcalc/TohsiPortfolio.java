/*
 * Computes a five-asset investment portfolio from up to five starting principals, their rates of
 * return and one shared period, and shows nine formatted results. On a button press, onClick runs
 * getInputData, then validateCheck, then either TousiCalc.portFolio or a failure path that sets
 * the error flag, and finally setDisplay. The shared mOutput field holds the latest result object
 * between presses. One TextWatcher is attached to all eleven input fields, so any edit resets
 * every result view to "0" and no stale figures stay next to changed inputs.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.TousiCalc;
import jp.co.mivitix.fpcalc.inputentity.InputTousiPortfolioEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiPortfolioEntity;

/**
 * 投資ポートフォリオ運用利率計算アクティビティクラス
 *
 */
public class TohsiPortfolio extends Activity {

	/**
	 * 計算エンジン
	 */
	private TousiCalc mCalc = null;

	/**
	 * 計算出力データ
	 */
	private OutputTousiPortfolioEntity mOutput = null;

	/**
	 * 当初元金１
	 */
	EditText mEditSikin1 = null;
	/**
	 * 当初元金２
	 */
	EditText mEditSikin2 = null;
	/**
	 * 当初元金３
	 */
	EditText mEditSikin3 = null;
	/**
	 * 当初元金４
	 */
	EditText mEditSikin4 = null;
	/**
	 * 当初元金５
	 */
	EditText mEditSikin5 = null;

	/**
	 * 運用利率1
	 */
	EditText mEditUnyoritu1 = null;
	/**
	 * 運用利率2
	 */
	EditText mEditUnyoritu2 = null;
	/**
	 * 運用利率3
	 */
	EditText mEditUnyoritu3 = null;
	/**
	 * 運用利率4
	 */
	EditText mEditUnyoritu4 = null;
	/**
	 * 運用利率5
	 */
	EditText mEditUnyoritu5 = null;

	/**
	 * 運用期間
	 */
	EditText mEditUnyoKikan = null;

	/**
	 * 当初運用資金合計
	 */
	android.widget.TextView mTextMaeUnyosikinGokei = null;

	/**
	 * 加重平均
	 */
	android.widget.TextView mTextMaeKajuHeikin = null;

	/**
	 * 最終結果金額１
	 */
	android.widget.TextView mTextAtoUnyosikin1 = null;

	/**
	 * 最終結果金額2
	 */
	android.widget.TextView mTextAtoUnyosikin2 = null;

	/**
	 * 最終結果金額3
	 */
	android.widget.TextView mTextAtoUnyosikin3 = null;

	/**
	 * 最終結果金額4
	 */
	android.widget.TextView mTextAtoUnyosikin4 = null;

	/**
	 * 最終結果金額5
	 */
	android.widget.TextView mTextAtoUnyosikin5 = null;

	/**
	 * 最終運用資金合計
	 */
	android.widget.TextView mTextAtoUnyosikinGokei = null;

	/**
	 * 年利回り
	 */
	android.widget.TextView mTextNenrimawari = null;

	/**
	 * アクティビティ生成
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tohosiportfolio);

		// mOutput is created up front so that a press that fails validation before any successful
		// calculation can still set its error flag without a null dereference.
		mCalc = new TousiCalc();
		mOutput = new OutputTousiPortfolioEntity();

		mEditSikin1 = (EditText) findViewById(R.id.shikin1edit);
		mEditSikin2 = (EditText) findViewById(R.id.shikin2edit);
		mEditSikin3 = (EditText) findViewById(R.id.shikin3edit);
		mEditSikin4 = (EditText) findViewById(R.id.shikin4edit);
		mEditSikin5 = (EditText) findViewById(R.id.shikin5edit);

		mEditUnyoritu1 = (EditText) findViewById(R.id.ritu1edit);
		mEditUnyoritu2 = (EditText) findViewById(R.id.ritu2edit);
		mEditUnyoritu3 = (EditText) findViewById(R.id.ritu3edit);
		mEditUnyoritu4 = (EditText) findViewById(R.id.ritu4edit);
		mEditUnyoritu5 = (EditText) findViewById(R.id.ritu5edit);

		mEditUnyoKikan = (EditText) findViewById(R.id.kikanedit);

		mTextMaeUnyosikinGokei = (android.widget.TextView) findViewById(R.id.maegoukei);
		mTextMaeKajuHeikin = (android.widget.TextView) findViewById(R.id.kajuheikin);

		mTextAtoUnyosikin1 = (android.widget.TextView) findViewById(R.id.kekkakinngaku1);
		mTextAtoUnyosikin2 = (android.widget.TextView) findViewById(R.id.kekkakinngaku2);
		mTextAtoUnyosikin3 = (android.widget.TextView) findViewById(R.id.kekkakinngaku3);
		mTextAtoUnyosikin4 = (android.widget.TextView) findViewById(R.id.kekkakinngaku4);
		mTextAtoUnyosikin5 = (android.widget.TextView) findViewById(R.id.kekkakinngaku5);
		mTextAtoUnyosikinGokei = (android.widget.TextView) findViewById(R.id.kekkagoukei);

		mTextNenrimawari = (android.widget.TextView) findViewById(R.id.rimawari);

		Button calcbutton = (Button) findViewById(R.id.tohsi_calcbutton);
		calcbutton.setOnClickListener(new MyOnClickListener());


		// These are attached only after every view has been looked up, because the watcher's
		// callback writes to all nine result TextViews.
		mEditSikin1.addTextChangedListener(xTextListener);
		mEditSikin2.addTextChangedListener(xTextListener);
		mEditSikin3.addTextChangedListener(xTextListener);
		mEditSikin4.addTextChangedListener(xTextListener);
		mEditSikin5.addTextChangedListener(xTextListener);

		mEditUnyoritu1.addTextChangedListener(xTextListener);
		mEditUnyoritu2.addTextChangedListener(xTextListener);
		mEditUnyoritu3.addTextChangedListener(xTextListener);
		mEditUnyoritu4.addTextChangedListener(xTextListener);
		mEditUnyoritu5.addTextChangedListener(xTextListener);
		mEditUnyoKikan.addTextChangedListener(xTextListener);

	}
	/**
	 * テキストリスナー
	 */
	private TextWatcher xTextListener = new TextWatcher(){

	    // Only this callback does work. It also fires when getInputData rewrites an unparsable
	    // field to "0". That happens before setDisplay, so the results written at the end of
	    // onClick are not wiped.
	    @Override
	    public void afterTextChanged(Editable s){
	    	//テキストが変更された場合は表示をクリア
	    	mTextMaeUnyosikinGokei.setText("0");
			mTextMaeKajuHeikin.setText("0");
			mTextAtoUnyosikin1.setText("0");
			mTextAtoUnyosikin2.setText("0");
			mTextAtoUnyosikin3.setText("0");
			mTextAtoUnyosikin4.setText("0");
			mTextAtoUnyosikin5.setText("0");
			mTextAtoUnyosikinGokei.setText("0");
			mTextNenrimawari.setText("0");
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after){
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count){
	    }

	};
	/**
	 * クリックリスナークラス
	 *
	 */
	private class MyOnClickListener implements View.OnClickListener {

		/**
		 * クリックされた場合の処理をまとめて行う
		 */
		@Override
		public void onClick(final View v) {
			// getInputData always builds and returns a new entity here, so the null check passes
			// and the ErrMsg_001 branch is only a guard.
			InputTousiPortfolioEntity input = getInputData();

			if( input != null ){
				//入力値チェック
				final String msg = validateCheck( input );

				// A non-empty message means validation failed. The flag is set on whichever output
				// object is current, so setDisplay replaces all results with the error text
				// instead of showing the previous figures.
				if( msg.equals("") == false ){
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT ).show();
					mOutput.error = true;
				}else{

					// On success, mOutput is replaced by the engine's result, and that result's
					// own error flag decides how setDisplay renders it.
					mOutput = mCalc.portFolio(input);
				}
				//表示設定
				setDisplay( input, mOutput );

			}else{

				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT ).show();

			}
		}

		/**
		 * Each field is parsed on its own, so one bad field does not stop the others. An empty or
		 * non-numeric field, for example a blank principal 3, becomes 0 in the entity and is
		 * rewritten as "0" on screen.
		 */
		protected InputTousiPortfolioEntity getInputData() {
			InputTousiPortfolioEntity data = new InputTousiPortfolioEntity();

			// 当初元金1
			try {
				data.motosikin1 = Double.parseDouble(mEditSikin1.getText().toString());
			} catch (NumberFormatException e) {
				// Writing the field triggers xTextListener, which clears the result views before
				// setDisplay fills them again.
				mEditSikin1.setText("0");
				data.motosikin1 = 0;
			}

			// 当初元金2
			try {
				data.motosikin2 = Double.parseDouble(mEditSikin2.getText().toString());
			} catch (NumberFormatException e) {
				mEditSikin2.setText("0");
				data.motosikin2 = 0;
			}

			// 当初元金3
			try {
				data.motosikin3 = Double.parseDouble(mEditSikin3.getText().toString());
			} catch (NumberFormatException e) {
				mEditSikin3.setText("0");
				data.motosikin3 = 0;
			}

			// 当初元金4
			try {
				data.motosikin4 = Double.parseDouble(mEditSikin4.getText().toString());
			} catch (NumberFormatException e) {
				mEditSikin4.setText("0");
				data.motosikin4 = 0;
			}

			// 当初元金5
			try {
				data.motosikin5 = Double.parseDouble(mEditSikin5.getText().toString());
			} catch (NumberFormatException e) {
				mEditSikin5.setText("0");
				data.motosikin5 = 0;
			}

			// 運用利率1
			try {
				data.unyoRitu1 = Double.parseDouble(mEditUnyoritu1.getText().toString());
			} catch (NumberFormatException e) {
				mEditUnyoritu1.setText("0");
				data.unyoRitu1 = 0;
			}

			// 運用利率2
			try {
				data.unyoRitu2 = Double.parseDouble(mEditUnyoritu2.getText().toString());
			} catch (NumberFormatException e) {
				mEditUnyoritu2.setText("0");
				data.unyoRitu2 = 0;
			}

			// 運用利率3
			try {
				data.unyoRitu3 = Double.parseDouble(mEditUnyoritu3.getText().toString());
			} catch (NumberFormatException e) {
				mEditUnyoritu3.setText("0");
				data.unyoRitu3 = 0;
			}

			// 運用利率4
			try {
				data.unyoRitu4 = Double.parseDouble(mEditUnyoritu4.getText().toString());
			} catch (NumberFormatException e) {
				mEditUnyoritu4.setText("0");
				data.unyoRitu4 = 0;
			}

			// 運用利率5
			try {
				data.unyoRitu5 = Double.parseDouble(mEditUnyoritu5.getText().toString());
			} catch (NumberFormatException e) {
				mEditUnyoritu5.setText("0");
				data.unyoRitu5 = 0;
			}

			// 期間
			try {
				data.kikan = Double.parseDouble(mEditUnyoKikan.getText().toString());
			} catch (NumberFormatException e) {
				mEditUnyoKikan.setText("0");
				data.kikan = 0;
			}


			return data;
		}

		/**
		 * 設定数量の表示設定
		 *
		 * @param input 入力値
		 * @param output 計算結果
		 */
		protected void setDisplay( final InputTousiPortfolioEntity input, final OutputTousiPortfolioEntity output ){

			String str_maegoukei = "0";
			String str_kajuheikin = "0";
			String str_kekkakinngaku1 = "0";
			String str_kekkakinngaku2 = "0";
			String str_kekkakinngaku3 = "0";
			String str_kekkakinngaku4 = "0";
			String str_kekkakinngaku5 = "0";
			String str_kekkagoukei = "0";
			String str_nenrimawari = "0";

			// moneyformat groups thousands and always shows two decimals, so 1234567.891 becomes
			// "1,234,567.89". rateformat has no grouping, so 3.456 becomes "3.46".
			DecimalFormat moneyformat = new DecimalFormat( "###,###,##0.00" );
			DecimalFormat rateformat = new DecimalFormat( "##0.00" );

			// One error string is used for every field, so a failure shows the same text in all
			// nine result views.
			final String errmsg = getString(R.string.ErrMsg_000);

			boolean err = false;
			// This error flag comes either from failed validation in onClick or from the
			// calculation engine's own result.
			if ( output.error == false ){
				try{
					str_maegoukei = moneyformat.format( output.maeUnyosikinGokei );
				}catch( Exception e ){
					str_maegoukei = errmsg;
					err = true;
				}
				try{
					str_kajuheikin = moneyformat.format( output.maeKajuheikin );
				}catch( Exception e ){
					str_kajuheikin = errmsg;
					err = true;
				}
				try{
					str_kekkakinngaku1 = moneyformat.format( output.atosikin1 );
				}catch( Exception e ){
					str_kekkakinngaku1 = errmsg;
					err = true;
				}
				try{
					str_kekkakinngaku2 = moneyformat.format( output.atosikin2 );
				}catch( Exception e ){
					str_kekkakinngaku2 = errmsg;
					err = true;
				}
				try{
					str_kekkakinngaku3 = moneyformat.format( output.atosikin3 );
				}catch( Exception e ){
					str_kekkakinngaku3 = errmsg;
					err = true;
				}
				try{
					str_kekkakinngaku4 = moneyformat.format( output.atosikin4 );
				}catch( Exception e ){
					str_kekkakinngaku4 = errmsg;
					err = true;
				}
				try{
					str_kekkakinngaku5 = moneyformat.format( output.atosikin5 );
				}catch( Exception e ){
					str_kekkakinngaku5 = errmsg;
					err = true;
				}
				try{
					str_kekkagoukei = moneyformat.format( output.atoUnyosikinGokei );
				}catch( Exception e ){
					str_kekkagoukei = errmsg;
					err = true;
				}
				try{
					str_nenrimawari = rateformat.format( output.nenRimawari );
				}catch( Exception e ){
					str_nenrimawari = errmsg;
					err = true;
				}

				//表示文字数をチェック
				try{
					// Every formatted string must be at most 16 characters, and no earlier format
					// step may have failed. For example, "9,999,999,999.99" is exactly 16
					// characters and passes, while 10 billion formats to 17 and fails. A minus
					// sign also counts toward the limit.
					if( !err
						&& 16 >= str_maegoukei.length()
						&& 16 >= str_kajuheikin.length()
						&& 16 >= str_kekkakinngaku1.length()
						&& 16 >= str_kekkakinngaku2.length()
						&& 16 >= str_kekkakinngaku3.length()
						&& 16 >= str_kekkakinngaku4.length()
						&& 16 >= str_kekkakinngaku5.length()
						&& 16 >= str_kekkagoukei.length()
						&& 16 >= str_nenrimawari.length()){
						err = false;
					}else{
						err = true;
					}
				}catch( Exception e ){
					err = true;
				}
			}else{
				err = true;
			}

			// Results are all-or-nothing. If any single field fails to format or is too long, all
			// nine views show the error text, so a partial set of results is never displayed.
			if( err == true ){
				str_maegoukei = errmsg;
				str_kajuheikin = errmsg;
				str_kekkakinngaku1 = errmsg;
				str_kekkakinngaku2 = errmsg;
				str_kekkakinngaku3 = errmsg;
				str_kekkakinngaku4 = errmsg;
				str_kekkakinngaku5 = errmsg;
				str_kekkagoukei = errmsg;
				str_nenrimawari = errmsg;
			}

			// Writing these TextViews does not trigger xTextListener, because the watcher is
			// attached only to the EditText inputs.
			mTextMaeUnyosikinGokei.setText( str_maegoukei );
			mTextMaeKajuHeikin.setText( str_kajuheikin );
			mTextAtoUnyosikin1.setText( str_kekkakinngaku1 );
			mTextAtoUnyosikin2.setText( str_kekkakinngaku2 );
			mTextAtoUnyosikin3.setText( str_kekkakinngaku3 );
			mTextAtoUnyosikin4.setText( str_kekkakinngaku4 );
			mTextAtoUnyosikin5.setText( str_kekkakinngaku5 );
			mTextAtoUnyosikinGokei.setText( str_kekkagoukei );
			mTextNenrimawari.setText( str_nenrimawari);

		}


		/**
		 * 入力値チェック
		 *
		 * @param input 入力値
		 * @return 検証判定、空白文字列ならエラーなし
		 */
		protected String validateCheck( final InputTousiPortfolioEntity input ){

			// This rejects the input only when all five principals are zero or negative, so one
			// positive principal is enough. The rates are not checked here, so zero or negative
			// rates pass through to the engine.
			if( input.motosikin1 <= 0 && input.motosikin2 <= 0
				&& input.motosikin3 <= 0 && input.motosikin4 <= 0
				&& input.motosikin5 <= 0){
				return getString(R.string.ErrMsg_027);
			}

			// The period must be strictly positive. It is checked after the principals, so when
			// both are bad only the principal message is shown.
			if( input.kikan <= 0 ){
				return getString(R.string.ErrMsg_028);
			}

			// An empty string means the input passed; onClick detects it with equals("").
			return "";

		}

	}

}
