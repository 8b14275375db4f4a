/*
 * Screen that reads two salary income amounts and an under-23 radio choice, passes them to
 * Zeikin.kyuuyosyotokuKoujyo when the calculate button is pressed, and shows the returned
 * deduction as a formatted number or an error string. The click listener drives the flow:
 * getInputData, then validateCheck, then the calculation, then setDisplay. Editing either amount
 * or changing the radio choice resets the shown result to "0", so an old figure does not stay on
 * screen after its inputs change.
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
import jp.co.mivitix.fpcalc.inputentity.InputKyuuyoSyotokukoujyoEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKyuuyoSyotokukoujyoEntity;

/**
 * 税金－給与所得控除額算出
 * 
 */
public class ZeikinKyuuyosyotokukoujyo extends Activity {
    //計算呼び出し
    private Zeikin mCalc             = null;
    /**
     * Holds the latest calculation result; it starts as an empty entity and is replaced by each
     * successful calculation.
     */
    private OutputKyuuyoSyotokukoujyoEntity mOutput = null;
    //入力項目
    private EditText mEditKyuuyosyotoku1 = null;
    private EditText mEditKyuuyosyotoku2 = null;
    /**
     * Only the button with id kyuuyosyotokukoujyo_under23_t counts as "under 23"; see
     * getInputData.
     */
    private RadioGroup mRadioUnder23 = null;
    //表示項目
    private TextView  mTextKyuuyosyotokukoujyogaku = null;   //給与所得控除額
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.zeikinkyuuyosyotokukoujyo);
         
        // データ初期化
        mCalc = new Zeikin();
        // Created up front so the click listener can set its error flag even before any
        // calculation has run.
        mOutput = new OutputKyuuyoSyotokukoujyoEntity();
     
        // データ取得
        mEditKyuuyosyotoku1 = (EditText)this.findViewById(R.id.kyuuyosyotokukoujyo_kyuuyosyotoku1);
        mEditKyuuyosyotoku2 = (EditText)this.findViewById(R.id.kyuuyosyotokukoujyo_kyuuyosyotoku2);
        mRadioUnder23 = (RadioGroup)findViewById(R.id.kyuuyosyotokukoujyo_under23_group);

        mTextKyuuyosyotokukoujyogaku = (TextView)this.findViewById(R.id.kyuuyosyotokukoujyo_kyuuyosyotokukoujyogaku);
       
        //----------------------------------------
        // ボタン設定
        //----------------------------------------
        Button button = null;
        button = (Button) this.findViewById(R.id.kyuuyosyotokukoujyo_calcbutton);
        // Pressing the button is the only path that fills the result field with a calculated
        // value.
        button.setOnClickListener(new MyOnClickListener());
        //----------------------------------------
        // 数値変更を検知して、表示をクリアする
        //----------------------------------------
        mEditKyuuyosyotoku1.addTextChangedListener(xTextListener);
        // Both amount fields share one watcher, so a change in either one clears the same result
        // field.
        mEditKyuuyosyotoku2.addTextChangedListener(xTextListener);
        // The radio group needs its own listener because a TextWatcher only sees text edits.
        mRadioUnder23.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
    }
    
    /**
     * 必要データを取得する
     * @return InputKyuuyoSyotokukoujyoEntity
     */
    protected InputKyuuyoSyotokukoujyoEntity getInputData()
    {
        // Builds a fresh entity on each click, so no value carries over from an earlier
        // calculation.
        InputKyuuyoSyotokukoujyoEntity input = new InputKyuuyoSyotokukoujyoEntity();
                
        try{
            // Empty or non-numeric text throws NumberFormatException; the field is then rewritten
            // to "0" and 0 is used. That setText fires the TextWatcher and clears the result, but
            // setDisplay runs later in onClick and overwrites it.
            input.kyuuyosyotokuSyuunyuu1 = Double.parseDouble(mEditKyuuyosyotoku1.getText().toString());
        }catch (NumberFormatException e ){
            // データ異常時対応
            mEditKyuuyosyotoku1.setText("0");
            input.kyuuyosyotokuSyuunyuu1 = 0;
        }
        try{
            input.kyuuyosyotokuSyuunyuu2 = Double.parseDouble(mEditKyuuyosyotoku2.getText().toString());
        }catch (NumberFormatException e ){
            // データ異常時対応
            mEditKyuuyosyotoku2.setText("0");
            input.kyuuyosyotokuSyuunyuu2 = 0;
        }
        // When nothing is selected, getCheckedRadioButtonId returns -1, so isUnder23 ends up
        // false.
        input.isUnder23 = mRadioUnder23.getCheckedRadioButtonId() == R.id.kyuuyosyotokukoujyo_under23_t;
        
        return input;
    }

    /**
     * データを表示する
     * 
     */
    protected void setDisplay(InputKyuuyoSyotokukoujyoEntity input,
            OutputKyuuyoSyotokukoujyoEntity output) {
        // Adds comma grouping and keeps up to three decimals, dropping trailing zeros: 1234567.5
        // gives "1,234,567.5".
        DecimalFormat df1 = new DecimalFormat("###,###,###.###");

        // Every path starts from the error text and replaces it only when the value formats
        // cleanly.
        String errorstr = getString(R.string.ErrMsg_000);
        String kyuuyosyotokukoujyostr = errorstr;    //給与所得控除額
        String tmpstr = null;

        boolean error = output.error;
        if( false == error ){
            try{
                // An exception from formatting is treated like a calculation error instead of
                // being passed on.
                tmpstr = df1.format(output.kyuuyosyotokukoujyogaku);
            }catch (Exception ex){
                error = true;
            }
            // Results longer than 16 characters count as overflow: 12345678901234 formats as
            // "12,345,678,901,234", which is 18 characters and so shows the error text.
            if( null != tmpstr && 16 < tmpstr.length()){
                //給与所得控除額:桁あふれ
                error = true;
            }
            if( error ){
                kyuuyosyotokukoujyostr = errorstr;
            }else{
                kyuuyosyotokukoujyostr = tmpstr;
            }
        }else{
            kyuuyosyotokukoujyostr = errorstr;
        }
        
        // 算出結果を画面に表示
        mTextKyuuyosyotokukoujyogaku.setText(kyuuyosyotokukoujyostr);
    }

    /**
     * データのチェック
     * @param input
     * @return String エラーメッセージ
     */
    protected String validateCheck(InputKyuuyoSyotokukoujyoEntity input){
        // No rule is checked for this screen, so the empty string always sends onClick on to the
        // calculation.
        String retStr = "";     //比較必要なし
        return retStr;
    }
    
    /**
     * 計算ボタン押下時の処理
     */
    private class MyOnClickListener implements View.OnClickListener {
        public void onClick(View view) {
            
            InputKyuuyoSyotokukoujyoEntity input = null;
            // The calculator is called only when validateCheck returns an empty string.
            input = getInputData();
            /*------------------------------------------------
             * 給与所得控除額算出   
             * ---------------------------------------------- */
            if( null == input ){
                //データ取得異常：エラーメッセージ出力のみ
                Toast.makeText(view.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            }else{
                // データチェック
                String errorStr = null;
                errorStr = validateCheck(input);
                // Any non-empty string is treated as an error message and shown to the user as is.
                if( ! errorStr.equals("")){
                    // エラーメッセージ表示
                    Toast.makeText(view.getContext(), errorStr, Toast.LENGTH_SHORT).show();
                    // Marks the old result entity as an error so setDisplay shows the error text
                    // instead of the previous figure.
                    mOutput.error = true;
                }else{
                    //給与所得控除額算出
                    mOutput  =  mCalc.kyuuyosyotokuKoujyo(input);
                }
                
                //表示
                setDisplay(input, mOutput);
            }
        }
    }
    /**
     *データ変更を検し、表示をクリアする。
     *（編集文字数の変更、入力項目の変更）
     */
    private TextWatcher xTextListener = new TextWatcher(){

        // Runs after every edit, including the "0" that getInputData writes into an invalid field.
        @Override
        public void afterTextChanged(Editable s) {
            // データ変更以降に発生
            mTextKyuuyosyotokukoujyogaku.setText("0");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            // データ変更以前に発生
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // データ変更時
        }
    };
    
    /**
     * Clears the result when the under-23 choice changes, matching the text watcher on the amount
     * fields.
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
        public void onCheckedChanged(RadioGroup group, int checkedId){
            mTextKyuuyosyotokukoujyogaku.setText("0");
        }
    }
}
