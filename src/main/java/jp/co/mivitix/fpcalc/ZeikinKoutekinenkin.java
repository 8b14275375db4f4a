/*
 * An activity screen for the deduction on public pension income. It reads the pension income and
 * the age, passes them to Zeikin.koutekinenkinkoujyogaku, and shows the deduction amount. The
 * button runs getInputData, then validateCheck, then the calculation, then setDisplay. mOutput
 * keeps the latest result. Editing either field resets the shown amount to "0".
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

import jp.co.mivitix.fpcalc.calc.Zeikin;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekinenkintouKoujyogakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKoutekinenkintouKoujyogakuEntity;

/**
 * 計算機 所得税　＞公的年金等に係る雑所得の金額の計算
 *
 */
public class ZeikinKoutekinenkin extends Activity {

    // オブジェクト
    private Zeikin mCalc = null;

    //エンティティ
    private OutputKoutekinenkintouKoujyogakuEntity mOutput = null;

    // EditText
    private EditText mEditKoutekinenkinSyuunyuu = null;
    private EditText mEditAge = null;

    //TextView
    private TextView mTextKoujyogaku = null;

    /** テキスト変更イベント用のリスナクラス */
    private TextWatcher xTextListener = new TextWatcher() {
        // Also fires when getInputData replaces a non-numeric field with "0".
        public void afterTextChanged(Editable s) {

        	mTextKoujyogaku.setText("0");
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトのセット
        setContentView(R.layout.zeikinkoutekinenkin);

        // オブジェクトの作成
        mCalc = new Zeikin();
        // Created up front so that mOutput is not null if onClick sets its error flag.
        mOutput = new OutputKoutekinenkintouKoujyogakuEntity();

        mEditKoutekinenkinSyuunyuu = (EditText)this.findViewById(R.id.koutekinenkin_koutekinenkinSyuunyuu);
        mEditAge = (EditText)this.findViewById(R.id.koutekinenkin_age);

        mTextKoujyogaku = (TextView)this.findViewById(R.id.koutekinenkin_Koujyogaku);

        // イベントリスナの登録
        Button btnButton = (Button)this.findViewById(R.id.koutekinenkin_calcbutton);
        btnButton.setOnClickListener(new MyOnClickListener());

        //テキスト記入後イベント
        mEditKoutekinenkinSyuunyuu.addTextChangedListener(xTextListener);
        mEditAge.addTextChangedListener(xTextListener);

    }

    //
    // 画面入力内容を取得する
    //
    protected InputKoutekinenkintouKoujyogakuEntity getInputData() {

        InputKoutekinenkintouKoujyogakuEntity data = new InputKoutekinenkintouKoujyogakuEntity();

    	//公的年金額等の収入金額
        try {
            // Parsed directly into the entity. Empty or non-numeric text, such as "1,200,000",
            // falls back to 0.
            data.koutekinenkinSyuunyuu = Double.parseDouble(mEditKoutekinenkinSyuunyuu.getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditKoutekinenkinSyuunyuu.setText("0");
            data.koutekinenkinSyuunyuu = 0;
        }

        //年齢
        try {
            // Age is parsed as a double, so a value such as "65.5" is accepted as written.
            data.age= Double.parseDouble(mEditAge .getText().toString());
        } catch (NumberFormatException e) {
            // 入力が数値でない場合、０扱いとする。
            mEditAge.setText("0");
            data.age = 0;
        }

        return data;
    }

    //
    // 出力内容をセットする
    //
    protected void setDisplay(InputKoutekinenkintouKoujyogakuEntity inpdata, OutputKoutekinenkintouKoujyogakuEntity rtndata){

        String wsKoutekinenkinKoujyogaku = "";	//公的年金等控除額

        boolean overflow_flg = false;

        // No grouping and at most three decimals, with trailing zeros dropped. For example,
        // 1200000 shows as "1200000" and 1234.5 as "1234.5".
        DecimalFormat dfDefault	= new DecimalFormat("###.###");

        String err_msg = getString(R.string.ErrMsg_000);
        if( rtndata.error )
        {
        	wsKoutekinenkinKoujyogaku = err_msg;
        }
        else
        {
            //セットする前にTryCatchでエラーを検知する。
            try {
            	wsKoutekinenkinKoujyogaku = dfDefault.format(rtndata.koutekinenkinKoujyogaku);	//公的年金等控除額

                // Over 16 characters counts as overflow. With no separators, that means an integer
                // part of 17 digits or more, or a shorter number whose decimals push the length
                // past 16.
                if( 16 < wsKoutekinenkinKoujyogaku.length() ) {
                	overflow_flg = true;
                }
            } catch(Exception e) {
                overflow_flg = true;
            }

            //出力桁数確認
            if (overflow_flg == true) {
            	wsKoutekinenkinKoujyogaku = err_msg;
            }
        }

        mTextKoujyogaku.setText(wsKoutekinenkinKoujyogaku);
    }


    //
    // 入力値チェック
    //
    protected String validateCheck(InputKoutekinenkintouKoujyogakuEntity data) {
        // Returns an empty string, so onClick always runs the calculation.
        String res = "";

        return res;
    }

    //
    // 計算ボタン押下
    //
    private class MyOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
        	InputKoutekinenkintouKoujyogakuEntity data = getInputData();

            if (data == null) {
                Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            }
            else{
            	// 入力チェック
                String res = validateCheck(data);
                // An empty string means the input passed the check. Otherwise the message is shown
                // as a toast.
                if (res.equals("")) {
                    // 計算処理　
                	mOutput = mCalc.koutekinenkinkoujyogaku(data);   // 計算呼び出し
                }
                else {
                    // エラー
                    Toast.makeText(v.getContext(), res, Toast.LENGTH_SHORT).show();
                    // Sets the flag on the existing output object, so setDisplay shows the error
                    // message.
                    mOutput.error = true;
                }

                setDisplay(data, mOutput);
            }
        }
    }
}
