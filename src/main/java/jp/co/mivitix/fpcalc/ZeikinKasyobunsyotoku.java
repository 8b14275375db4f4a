/*
 * An activity screen for disposable income. It reads salary income, other income, total
 * deductions, social insurance and an under-23 dependent choice. It passes them to
 * Zeikin.kasyobunsyotoku and shows the tax and the amount remaining. Pressing the button runs
 * getInputData, then validateCheck, then the calculation, then setDisplay. The latest result is
 * kept in mOutput. Editing any field or changing the radio choice resets both outputs to "0".
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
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

import jp.co.mivitix.fpcalc.calc.Zeikin;
import jp.co.mivitix.fpcalc.inputentity.InputKasyobunsyotokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKasyobunsyotokuEntity;

/**
 * 計算機 所得税 可処分所得
 *
 */
public class ZeikinKasyobunsyotoku extends Activity {

    // オブジェクト
    private Zeikin mCalc = null;

    //エンティティ
    private OutputKasyobunsyotokuEntity mOutput = null;

    // EditText
    private EditText mEditKyuuyoSyuunyuu = null;
    private EditText mEditSonotaSyotoku = null;
    private EditText mEditSyotokukoujyoGoukei = null;
    private EditText mEditSyakaihokenryou = null;

    //RadioGroup
    private RadioGroup mRadioUnder23 = null;

    // textview
    private TextView mTextTax = null;
    private TextView mTextRemain = null;

    /** テキスト変更イベント用のリスナクラス */
    private TextWatcher xTextListener = new TextWatcher() {
        // Fires on every edit, including the "0" that getInputData writes into a non-numeric
        // field.
        public void afterTextChanged(Editable s) {
        	mTextTax.setText("0");
        	mTextRemain.setText("0");

        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトのセット
        setContentView(R.layout.zeikinkasyobunsyotoku);

        // オブジェクトの作成
        mCalc = new Zeikin();
        // Created here so that mOutput is never null when onClick sets its error flag.
        mOutput = new OutputKasyobunsyotokuEntity();

        mEditKyuuyoSyuunyuu = (EditText)this.findViewById(R.id.kasyobun_inp_salary);
        mEditSonotaSyotoku = (EditText)this.findViewById(R.id.kasyobun_inp_other);
        mEditSyotokukoujyoGoukei = (EditText)this.findViewById(R.id.kasyobun_inp_deductn);
        mEditSyakaihokenryou = (EditText)this.findViewById(R.id.kasyobun_inp_social);

        mRadioUnder23 = (RadioGroup)this.findViewById(R.id.kasyobun_under23_group);

        // Both outputs start blank, not "0", until an input changes or a calculation runs.
        mTextTax = (TextView)this.findViewById(R.id.kasyobun_out_tax);	mTextTax.setText(" ");
        mTextRemain = (TextView)this.findViewById(R.id.kasyobun_out_remain);	mTextRemain.setText(" ");

        // イベントリスナの登録
        Button btnButton = (Button)this.findViewById(R.id.kasyobunsyotoku_calcbutton);
        btnButton.setOnClickListener(new MyOnClickListener());

        //テキスト記入後イベント
        mEditKyuuyoSyuunyuu.addTextChangedListener(xTextListener);
        mEditSonotaSyotoku.addTextChangedListener(xTextListener);
        mEditSyotokukoujyoGoukei.addTextChangedListener(xTextListener);
        mEditSyakaihokenryou.addTextChangedListener(xTextListener);
        mRadioUnder23.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
    }

    //
    // 画面入力内容を取得する
    //
    protected InputKasyobunsyotokuEntity getInputData() {

        // 変数
        double wTemp = 0;

        // Each field is parsed in the same way. Empty or non-numeric text becomes 0, and the field
        // is rewritten to "0".
        InputKasyobunsyotokuEntity data = new InputKasyobunsyotokuEntity();

       	//給与所得収入金額の入力
        try {
            // Double.parseDouble accepts forms such as "1e6" and surrounding spaces, but rejects
            // grouping commas.
            wTemp = Double.parseDouble(mEditKyuuyoSyuunyuu.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditKyuuyoSyuunyuu.setText("0");
            wTemp = 0;
        }
        data.kyuuyoSyuunyuu = wTemp;

        //給与所得以外の所得の金額の入力
        try {
            wTemp = Double.parseDouble(mEditSonotaSyotoku.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditSonotaSyotoku.setText("0");
            wTemp = 0;
        }
        data.sonotaSyotoku = wTemp;

    	//所得金額控除の合計額
        try {
            wTemp = Double.parseDouble(mEditSyotokukoujyoGoukei.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditSyotokukoujyoGoukei.setText("0");
            wTemp = 0;
        }
        data.syotokukoujyoGoukei = wTemp;

    	//給与所得に対する社会保険料の額の入力
        try {
            wTemp = Double.parseDouble(mEditSyakaihokenryou.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditSyakaihokenryou.setText("0");
            wTemp = 0;
        }
        data.syakaihokenryou = wTemp;

        //２３歳未満の扶養親族
        if (mRadioUnder23.getCheckedRadioButtonId() == R.id.kasyobun_under23_t) {
        	// Only the button with kasyobun_under23_t counts as true. No selection counts as
        	// false.
        	data.isUnder23 = true;
        }
        else{
        	data.isUnder23 = false;
        }

        return data;
    }

    //
    // 出力内容をセットする
    //
    protected void setDisplay(InputKasyobunsyotokuEntity inpdata, OutputKasyobunsyotokuEntity rtndata){

        String wsTax = "";	//所得税及び復興特別所得税の額
        String wsRemain = "";	//差引残り

        boolean overflow_flg = false;

        // Two decimals with comma grouping. For example, 3500000 becomes "3,500,000.00".
        DecimalFormat dfDefault	= new DecimalFormat("###,###,###,##0.00");

        String err_msg = getString(R.string.ErrMsg_000);
        // An error result shows the error message in both fields, with no formatting.
        if( rtndata.error )
        {
        	wsTax = err_msg;	//所得税及び復興特別所得税の額
            wsRemain = err_msg;	//差引残り
        }
        else
        {
            //セットする前にTryCatchでエラーを検知する。
            try {
            	wsTax = dfDefault.format(rtndata.tax);	//所得税及び復興特別所得税の額
                wsRemain = dfDefault.format(rtndata.remain);	//差引残り

                // More than 16 characters counts as overflow. "1,000,000,000.00" (16 characters)
                // is shown, while "10,000,000,000.00" (17) is not. A minus sign adds one
                // character.
                if( 16 < wsTax.length() ||
                	16 < wsRemain.length()) {
                	overflow_flg = true;
                }
            } catch(Exception e) {
                overflow_flg = true;
            }

            //出力桁数確認
            if (overflow_flg == true) {
            	wsTax = err_msg;	//所得税及び復興特別所得税の額
            	wsRemain = err_msg;	//差引残り
            }
        }

        // Both fields are written on every path.
        mTextTax.setText(wsTax);
        mTextRemain.setText(wsRemain);
    }


    //
    // 入力値チェック
    //
    protected String validateCheck(InputKasyobunsyotokuEntity data) {
        // Returns an empty string, so onClick goes straight to the calculation.
        String res = "";

        return res;
    }

    //
    // 計算ボタン押下
    //
    private class MyOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // A bad field is rewritten to "0" here, which resets the outputs through xTextListener
            // before setDisplay writes the result.
            InputKasyobunsyotokuEntity data = getInputData();

            if (data == null) {
                Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            }
            else{
            	// 入力チェック
                String res = validateCheck(data);
                // Only an empty string lets the calculation run. Otherwise the message is shown
                // and the error flag is set.
                if (res.equals("")) {
                    // 計算処理　
                	mOutput = mCalc.kasyobunsyotoku(data);   // 計算呼び出し
                }
                else {
                    // エラー
                    Toast.makeText(v.getContext(), res, Toast.LENGTH_SHORT).show();
                    // Sets the flag on the existing mOutput, so setDisplay shows the error
                    // message.
                    mOutput.error = true;
                }

                setDisplay(data, mOutput);
            }
        }
    }

    //ラジオボタン
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
		//ラジオボタンが変更されたとき
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Changing the under-23 choice clears both results back to "0".
			mTextTax.setText("0");
			mTextRemain.setText("0");
		}
    }
}
