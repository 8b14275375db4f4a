/*
 * An activity screen for real-estate transfer income tax. It reads the asset type, the holding
 * period and three amounts from the form, and passes them to Zeikin.hudousanjyoutosyotokuzei. It
 * then shows four results: special deduction, income tax, resident tax and total. The calculate
 * button drives getInputData, then validateCheck, then the calculation, then setDisplay. The
 * shared mOutput holds the latest result. Any change to an input, the radio group or the spinner
 * resets all four outputs to "0", so a result never stays on screen after its inputs change.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.Zeikin;
import jp.co.mivitix.fpcalc.inputentity.InputHudousanJyoutoSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHudousanJyoutoSyotokuzeiEntity;

/**
 * 計算機　所得税　>不動産の譲渡所得
 *
 */
public class ZeikinHudousanJyoutozei extends Activity {

    // オブジェクト
    private Zeikin mCalc = new Zeikin();

    //エンティティ
    private OutputHudousanJyoutoSyotokuzeiEntity mOutput = null;

    // RadioButton
    private RadioGroup mRadioGroup = null;

    /**
     * Holding-period choice. Its zero-based position is passed on as hoyuukikan.
     */
    private Spinner mSpnTerm = null;

    //EditText
    private EditText mEditIncome = null;
    private EditText mEditCost = null;
    private EditText mEditBuy = null;

    // TextView
    private TextView mTextTokubetukoujyogaku = null;
    private TextView mTextSyotokuzeigaku = null;
    private TextView mTextJyuuminzeigaku = null;
    private TextView mTextGoukeigaku = null;

    /** テキスト変更イベント用のリスナクラス */
    private TextWatcher xTextListener = new TextWatcher() {
        // Runs after any edit to the three amount fields, and also when getInputData writes "0"
        // back into a field.
        public void afterTextChanged(Editable s) {

            mTextTokubetukoujyogaku.setText("0");
			mTextSyotokuzeigaku.setText("0");
			mTextJyuuminzeigaku.setText("0");
			mTextGoukeigaku.setText("0");
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトのセット
        setContentView(R.layout.zeikinhudousanjyoutozei);

        // オブジェクトの作成
        mCalc = new Zeikin();
        // A ready-made output object, so the error branch in onClick can set mOutput.error before
        // any calculation has run.
        mOutput = new OutputHudousanJyoutoSyotokuzeiEntity();

        // オブジェクトの作成
        mRadioGroup = (RadioGroup)this.findViewById(R.id.hudousanjyouto_type);

        // The selection listener also fires when the first item is selected as the screen is laid
        // out, which resets the outputs to "0".
        mSpnTerm = (Spinner)this.findViewById(R.id.hudousanjyouyo_term);

        mEditIncome = (EditText)this.findViewById(R.id.hudousanjyouto_income);
        mEditCost = (EditText)this.findViewById(R.id.hudousanjyouto_cost);
        mEditBuy = (EditText)this.findViewById(R.id.hudousanjyouto_buy);

        mTextTokubetukoujyogaku = (TextView)this.findViewById(R.id.hudousanjyouto_tokubetukoujyogaku);
        mTextSyotokuzeigaku = (TextView)this.findViewById(R.id.hudousanjyouto_syotokuzeigaku);
        mTextJyuuminzeigaku = (TextView)this.findViewById(R.id.hudousanjyouto_jyuuminzeigaku);
        mTextGoukeigaku = (TextView)this.findViewById(R.id.hudousanjyouto_goukeizeigaku);


        // イベントリスナの登録
        Button btnCalc = (Button)this.findViewById(R.id.hudousanjyouto_calcbutton);
        btnCalc.setOnClickListener(new MyOnClickListener());

        //譲渡資産の種類
        mRadioGroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        //所有期間
        mSpnTerm.setOnItemSelectedListener(spnTermListener);

        //テキスト記入後イベント
        mEditIncome.addTextChangedListener(xTextListener);
        mEditCost.addTextChangedListener(xTextListener);
        mEditBuy.addTextChangedListener(xTextListener);

    }

    //
    // 画面入力内容を取得する
    //
    protected InputHudousanJyoutoSyotokuzeiEntity getInputData() {
        // One temporary holds each parsed amount in turn before it is copied into the entity.
        double wTemp = 0;
        InputHudousanJyoutoSyotokuzeiEntity data = new InputHudousanJyoutoSyotokuzeiEntity();

        // 譲渡所得の種類 ラジオボタン
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.hudousanjyouto_type1) {
        	// The first radio button maps to 1. Any other choice maps to 2, including no selection
        	// at all.
        	data.jyoutosisansyurui = 1;
        }
        else {
        	data.jyoutosisansyurui = 2;
        }

        // 所有期間
        data.hoyuukikan = mSpnTerm.getSelectedItemPosition();

        // 譲渡収入金額
        try {
            // An empty or non-numeric field, such as "1,000" with a comma, throws
            // NumberFormatException and is handled as 0.
            wTemp = Double.parseDouble(mEditIncome.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditIncome.setText("0");
            wTemp = 0;
        }
        data.jyoutoSyuunyuu = wTemp;

        //　譲渡費用
        try {
            wTemp = Double.parseDouble(mEditCost.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditCost.setText("0");
            wTemp = 0;
        }
        data.jyoutoHiyou = wTemp;

        //　取得費
        try {
            wTemp = Double.parseDouble(mEditBuy.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditBuy.setText("0");
            wTemp = 0;
        }
        data.syutokuHiyou = wTemp;


        return data;
    }

    //
    // 出力内容をセットする
	//
    protected void setDisplay(InputHudousanJyoutoSyotokuzeiEntity inpdata, OutputHudousanJyoutoSyotokuzeiEntity rtndata){

        String wsTokubetukoujyogaku = "";  //特別控除額
        String wsSyotokuzeigaku = "";   //所得税額
        String wsJyuuminzeigaku = "";   //住民税
        String wsGoukeigaku = "";       //税額合計
        // Set when any formatted value is too long, or when formatting throws. All four outputs
        // then show the error message together.
        boolean overflow_flg = false;

        // Tax amounts show two decimals with comma grouping. For example, 1234567.891 becomes
        // "1,234,567.89".
        DecimalFormat	dfDefault2	= new DecimalFormat("###,###,###,##0.00");
        // The special deduction is shown with grouping and no decimals.
        DecimalFormat	dfDefault0	= new DecimalFormat("###,###,###,##0");

        String err_msg = getString(R.string.ErrMsg_000);
        // A failed calculation shows the error text in all four fields, with no number formatting.
        if( rtndata.error )
        {
        	wsTokubetukoujyogaku = err_msg;   //特別控除額
        	wsSyotokuzeigaku = err_msg;     //所得税額
        	wsJyuuminzeigaku = err_msg;     //住民税
        	wsGoukeigaku = err_msg;         //税額合計
        }
        else
        {
            //セットする前にTryCatchでエラーを検知する。
            try {
            	wsTokubetukoujyogaku = dfDefault0.format(rtndata.tokubetukoujyogaku);   //特別控除額
            	wsSyotokuzeigaku = dfDefault2.format(rtndata.syotokuzeigaku);     //所得税額
            	wsJyuuminzeigaku = dfDefault2.format(rtndata.jyuuminzei);     //住民税
            	wsGoukeigaku = dfDefault2.format(rtndata.goukeizeigaku);         //税額合計

                // Anything over 16 characters counts as overflow. With two decimals,
                // "1,000,000,000.00" is 16 characters and passes, while "10,000,000,000.00" is 17
                // and is rejected.
                if( 16 < wsTokubetukoujyogaku.length() ||
                	16 < wsSyotokuzeigaku.length() ||
                	16 < wsJyuuminzeigaku.length() ||
                	16 < wsGoukeigaku.length() ) {
                	overflow_flg = true;
                }
            } catch(Exception e) {
                // Any exception from formatting is handled the same way as an over-long result.
                overflow_flg = true;
            }

            //出力桁数確認
            if (overflow_flg == true) {
            	wsTokubetukoujyogaku = err_msg;
            	wsSyotokuzeigaku = err_msg;
            	wsJyuuminzeigaku = err_msg;
            	wsGoukeigaku = err_msg;
            }
        }

    	//テキストボックスへセット
    	mTextTokubetukoujyogaku.setText( wsTokubetukoujyogaku );
    	// All four fields are always written, so none of them keeps an old value.
    	mTextSyotokuzeigaku.setText( wsSyotokuzeigaku );
    	mTextJyuuminzeigaku.setText( wsJyuuminzeigaku );
    	mTextGoukeigaku.setText( wsGoukeigaku );
    }


    //
    // 入力値チェック
    //
    protected String validateCheck(InputHudousanJyoutoSyotokuzeiEntity data) {
        // Returns an empty string, so onClick takes the calculation branch.
        String res = "";

        return res;
    }

    //
    // 計算ボタン押下
    //
    private class MyOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Reading the input can write "0" into bad fields. That triggers xTextListener, but
            // setDisplay below overwrites those zeros.
            InputHudousanJyoutoSyotokuzeiEntity data = getInputData();

            if (data == null) {
                Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            }
            else{
            	// 入力チェック
                String res = validateCheck(data);
                // An empty result means the input passed the check. Any other text is shown as a
                // toast.
                if (res.equals("")) {
                    // 計算処理　
                	mOutput = mCalc.hudousanjyoutosyotokuzei(data);   // 計算呼び出し
                }
                else {
                    // エラー
                    Toast.makeText(v.getContext(), res, Toast.LENGTH_SHORT).show();
                    // Marks the previous or initial output as failed, so setDisplay shows the
                    // error message.
                    mOutput.error = true;
                }

                // Called on both branches, so the screen always shows either the new result or the
                // error text.
                setDisplay(data, mOutput);
            }
        }
    }

    //ラジオボタン
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
		//ラジオボタンが変更されたとき
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Changing the asset type clears the results back to "0".
			mTextTokubetukoujyogaku.setText("0");
			mTextSyotokuzeigaku.setText("0");
			mTextJyuuminzeigaku.setText("0");
			mTextGoukeigaku.setText("0");
		}
    }

    //所有期間、スピナーリスナー
	private AdapterView.OnItemSelectedListener spnTermListener = new AdapterView.OnItemSelectedListener(){
	    //アイテムが選択された時
	    public void onItemSelected(AdapterView<?> parent, View view, int position,	long id){
	    	// Changing the holding period clears the results back to "0".
	    	mTextTokubetukoujyogaku.setText("0");
			mTextSyotokuzeigaku.setText("0");
			mTextJyuuminzeigaku.setText("0");
			mTextGoukeigaku.setText("0");
	    }
	    //アイテムが選択されなかった
	    public void onNothingSelected(AdapterView<?> parent) {
	    }
	};

}
