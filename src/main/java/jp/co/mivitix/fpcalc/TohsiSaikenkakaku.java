/*
 * Computes a bond price from the coupon rate, the yield to maturity and the remaining term, and
 * shows it in one formatted TextView. Pressing the button runs getInputData, then validateCheck,
 * then either TousiCalc.saikenKakaku or a path that sets the error flag on mOutput, and finally
 * setDisplay. A watcher on the three input fields resets the price to "0" on any edit, so an old
 * price never stays next to changed inputs.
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
import jp.co.mivitix.fpcalc.inputentity.InputTousiSaikenKakakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiSaikenKakakuEntity;

/**
 * 債券価格計算アクティビティクラス
 *
 */
public class TohsiSaikenkakaku extends Activity {

	/**
	 * 計算エンジン
	 */
	private TousiCalc mCalc = null;

	/**
	 * 計算出力データ
	 */
	private OutputTousiSaikenKakakuEntity mOutput = null;

	/**
	 * 表面利率
	 */
	private EditText mEditHyomenRiritu = null;

	/**
	 * 最終利回り
	 */
	private EditText mEditSaisyuRimawari = null;

	/**
	 * 残存期間
	 */
	private EditText mEditZanzonKikan = null;

	/**
	 * 債券価格
	 */
	private android.widget.TextView mTextSaikenKakaku = null;

	/**
	 * アクティビティ生成
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tohosisaikenkakaku);

		mCalc = new TousiCalc();
		// This is created before any press so that a validation failure on the first press can set
		// the error flag without a null dereference.
		mOutput = new OutputTousiSaikenKakakuEntity();

		mEditHyomenRiritu = (EditText) findViewById(R.id.hyomenedit);
		mEditSaisyuRimawari = (EditText) findViewById(R.id.saisyurimawariedit);
		mEditZanzonKikan = (EditText) findViewById(R.id.zanzonkikanedit);
		mTextSaikenKakaku = (android.widget.TextView) findViewById(R.id.saikenkakaku);

		Button calcbutton = (Button) findViewById(R.id.tohsi_calcbutton);
		calcbutton.setOnClickListener(new MyOnClickListener());
		// All three inputs share the one watcher, so editing any of them, including the "0"
		// rewrite in getInputData, clears the price display.
		mEditHyomenRiritu.addTextChangedListener(xTextListener);
		mEditSaisyuRimawari.addTextChangedListener(xTextListener);
		mEditZanzonKikan.addTextChangedListener(xTextListener);

	}
	/**
	 * テキストリスナー
	 */
	private TextWatcher xTextListener = new TextWatcher(){

	    @Override
	    public void afterTextChanged(Editable s){
	    	//テキストが変更された場合は表示をクリア
	    	mTextSaikenKakaku.setText("0");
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
			InputTousiSaikenKakakuEntity input = getInputData();

			if( input != null ){
				//入力値チェック
				final String msg = validateCheck( input );

				if( msg.equals("") == false ){
					Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT ).show();
					mOutput.error = true;
				}else{
					// The engine's result replaces mOutput, and its error flag controls whether
					// setDisplay shows the price or the error text.
					mOutput = mCalc.saikenKakaku(input);
				}
				//表示設定
				setDisplay( input, mOutput );

			}else{

				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT ).show();

			}
		}

		/**
		 * An unparsable or empty field becomes 0 and is rewritten as "0" on screen; validateCheck
		 * then rejects it because every input must be above zero.
		 */
		protected InputTousiSaikenKakakuEntity getInputData() {
			InputTousiSaikenKakakuEntity data = new InputTousiSaikenKakakuEntity();

			// 表面利率
			try {
				data.hyoumenRiritu = Double.parseDouble(mEditHyomenRiritu.getText().toString());
			} catch (NumberFormatException e) {
				mEditHyomenRiritu.setText("0");
				data.hyoumenRiritu = 0;
			}

			// 最終利回り
			try {
				data.saisyuuRimawari = Double.parseDouble(mEditSaisyuRimawari.getText().toString());
			} catch (NumberFormatException e) {
				mEditSaisyuRimawari.setText("0");
				data.saisyuuRimawari = 0;
			}

			// 残存期間
			try {
				data.zanzonKikan = Double.parseDouble(mEditZanzonKikan.getText().toString());
			} catch (NumberFormatException e) {
				mEditZanzonKikan.setText("0");
				data.zanzonKikan = 0;
			}

			return data;
		}
		/**
		 * 設定数量の表示設定
		 *
		 * @param input 入力値
		 * @param output 計算結果
		 */
		protected void setDisplay( final InputTousiSaikenKakakuEntity input, final OutputTousiSaikenKakakuEntity output ){

			String str_saikenkakaku = "0";

			// Groups thousands and keeps two decimals, so 1234.5 displays as "1,234.50".
			DecimalFormat priceformat = new DecimalFormat( "###,###,##0.00" );

			final String errmsg = getString(R.string.ErrMsg_000);

			boolean err = false;
			if ( output.error == false ){
				try{
					str_saikenkakaku = priceformat.format( output.saikenKakaku );
				}catch( Exception e ){
					str_saikenkakaku = errmsg;
					err = true;
				}

				//表示文字数が16文字より多い場合はエラー表示
				try{
					// The largest price that fits in 16 characters is "9,999,999,999.99". Anything
					// longer is replaced with the error text.
					if( 16 >= str_saikenkakaku.length()){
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

			if( err == true ){
				str_saikenkakaku = errmsg;
			}

			mTextSaikenKakaku.setText( str_saikenkakaku );
		}


		/**
		 * 入力値チェック
		 *
		 * @param input 入力値
		 * @return 検証判定、空白文字列ならエラーなし
		 */
		protected String validateCheck( final InputTousiSaikenKakakuEntity input ){

			// All three inputs must be strictly positive. They are checked in order (coupon,
			// yield, term), and each failure returns the same ErrMsg_002, so the message does not
			// say which field was wrong.
			if( input.hyoumenRiritu <= 0 ){
				return getString(R.string.ErrMsg_002);
			}

			if( input.saisyuuRimawari <= 0 ){
				return getString(R.string.ErrMsg_002);
			}

			if( input.zanzonKikan <= 0 ){
				return getString(R.string.ErrMsg_002);
			}

			return "";

		}

	}
}
