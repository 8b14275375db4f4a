/*
 * Screen that reads age, insured period, reason for leaving a job and monthly income, passes them
 * to Zeikin.situgyouhoken when the calculate button is pressed, and shows four results: daily
 * wage, basic daily amount, number of benefit days and total benefit. The click listener runs
 * getInputData, then validateCheck, which reports at most one limit message, then the calculation,
 * then setDisplay. setDisplay shows either all four values or the error text in all four fields.
 * Any change to an input field or to the reason radio group resets all four results to "0".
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
import jp.co.mivitix.fpcalc.inputentity.InputSitugyouhokenEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSitugyouhokenEntity;

/**
 * 税金－失業保険受給額算出
 * 
 */
public class ZeikinSitugyouhokenjyukyuu extends Activity {
    //計算呼び出し
    private Zeikin mCalc             = null;
    /**
     * Holds the latest result; replaced on each successful calculation and flagged as an error
     * when validation fails.
     */
    private OutputSitugyouhokenEntity mOutput = null;
    //入力項目
    private EditText mEditAge = null;
    private EditText mEditHihokensya = null;
    /**
     * The reason is stored as 0 or 1 in getInputData, depending on which button in this group is
     * checked.
     */
    private RadioGroup mRadioReason = null;
    /**
     * Monthly income is read as a double, while age and insured period are read as ints.
     */
    private EditText mEditGessyuu  = null;
    //表示項目
    private TextView  mTextTinginNitigaku = null;       //賃金日額
    private TextView  mTextKihonNitigaku = null;        //基本日額
    private TextView  mTextKyuuhuNissuu = null;       //給付日数
    private TextView  mTextJyukyuuSougaku = null;      //受給総額
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look views up in this layout.
        setContentView(R.layout.zeikinsitugyouhokenjyukyuu);
         
        // データ初期化
        mCalc = new Zeikin();
        // Created up front so a validation failure on the first click has an entity to flag.
        mOutput = new OutputSitugyouhokenEntity();
     
        // データ取得
        mEditAge = (EditText)this.findViewById(R.id.situgyouhoken_age);
        mEditHihokensya = (EditText)this.findViewById(R.id.situgyouhoken_hihokensyakikan);
        mRadioReason = (RadioGroup) this.findViewById(R.id.situgyouhoken_riyuu);
        // Only these three text fields get the TextWatcher; the radio group gets its own listener
        // below.
        mEditGessyuu = (EditText)this.findViewById(R.id.situgyouhoken_gesyuu);

        mTextTinginNitigaku = (TextView)this.findViewById(R.id.situgyouhoken_tinginnitigaku);
        mTextKihonNitigaku = (TextView)this.findViewById(R.id.situgyouhoken_kihonnitigaku);
        mTextKyuuhuNissuu = (TextView)this.findViewById(R.id.situgyouhoken_kyuuhunissuu);
        // The four result fields are always updated together, both in setDisplay and when inputs
        // change.
        mTextJyukyuuSougaku = (TextView)this.findViewById(R.id.situgyouhoken_jyukyuusougaku);
        
        //----------------------------------------
        // ボタン設定
        //----------------------------------------
        Button button = null;
        button = (Button) this.findViewById(R.id.situgyouhoken_calcbutton);
        // The click listener is the only place a calculated result is written to the screen.
        button.setOnClickListener(new MyOnClickListener());
        //----------------------------------------
        // 数値変更を検知して、表示をクリアする
        //----------------------------------------
        mEditAge.addTextChangedListener(xTextListener);
        mEditHihokensya.addTextChangedListener(xTextListener);
        // One watcher is shared by all three text inputs, so editing any of them clears all four
        // results.
        mEditGessyuu.addTextChangedListener(xTextListener);

        // The radio group change clears the same four results as the TextWatcher.
        mRadioReason.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
    }
    
    /**
     * 必要データを取得する
     * @return InputSitugyouhokenEntity
     */
    protected InputSitugyouhokenEntity getInputData()
    {
        // Built fresh on each click, so each calculation sees only what is on screen now.
        InputSitugyouhokenEntity input = new InputSitugyouhokenEntity();
                
        try{
            // Decimal or empty text fails parseInt; the field is then rewritten to "0" and 0 is
            // used. So "45.5" becomes age 0.
            input.age = Integer.parseInt(mEditAge.getText().toString());
        }catch (NumberFormatException e ){
            // データ異常時対応
            mEditAge.setText("0");
            input.age = 0;
        }
        try{
            input.hihokensyaKikan = Integer.parseInt(mEditHihokensya.getText().toString());
        }catch (NumberFormatException e ){
            // データ異常時対応
            mEditHihokensya.setText("0");
            input.hihokensyaKikan = 0;
        }
        // Only the button with id situgyouhoken_riyuu_jiko gives 0. Any other button, or no
        // selection (id -1), gives 1.
        if( mRadioReason.getCheckedRadioButtonId() == R.id.situgyouhoken_riyuu_jiko){
            input.risyokuriyuu = 0; 
        }else{
            input.risyokuriyuu = 1;
        }
        try{
            // Unlike age and period, the income accepts decimals, such as "250000.5".
            input.gessyuu = Double.parseDouble(mEditGessyuu.getText().toString());
        }catch (NumberFormatException e ){
            // データ異常時対応
            mEditGessyuu.setText("0");
            input.gessyuu = 0;
        }
        
        return input;
        
    }

    /**
     * データを表示する
     * 
     */
    protected void setDisplay(InputSitugyouhokenEntity input,
            OutputSitugyouhokenEntity output) {
        // Whole-number format with comma grouping and at least one digit: 0 shows "0", 5678.4
        // shows "5,678".
        DecimalFormat df1 = new DecimalFormat("###,###,###,##0");
        // Used only for the total benefit, which is always shown with one decimal, such as
        // 1234567.5 giving "1,234,567.5".
        DecimalFormat df2 = new DecimalFormat("###,###,###,##0.0");

        String errorstr = getString(R.string.ErrMsg_000);
        String tinginnitigakustr = errorstr;
        String kihonnitigakustr = errorstr;
        String kyuuhunissuustr = errorstr;
        String jyukyuusougakustr = errorstr;
        String tmpstr = null;

        // The error flag is never reset between fields, so once one field fails, every later field
        // also gets the error text.
        boolean error = output.error;
        if( false == error ){
            try{
                tmpstr = df1.format(output.tinginNitigaku);
            }catch (Exception ex){
                error = true;
                tmpstr = null;
            }
            // More than 16 characters counts as overflow, the same limit used for each field
            // below.
            if( null != tmpstr && 16 < tmpstr.length()){
                //賃金日額:桁あふれ
                error = true;
            }
            if( error ){
                tinginnitigakustr = errorstr;
            }else{
                tinginnitigakustr = tmpstr;
            }
            try{
                tmpstr = df1.format(output.kihonNitigaku);
            }catch (Exception ex){
                error = true;
                tmpstr = null;
            }
            if( null != tmpstr && 16 < tmpstr.length()){
                //基本日額:桁あふれ
                error = true;
            }
            if( error ){
                kihonnitigakustr = errorstr;
            }else{
                kihonnitigakustr = tmpstr;
            }
            try{
                tmpstr = df1.format(output.kyuuhuNissuu);
            }catch (Exception ex){
                error = true;
                tmpstr = null;
            }
            if( null != tmpstr && 16 < tmpstr.length()){
                //給付日数:桁あふれ
                error = true;
            }
            if( error ){
                kyuuhunissuustr = errorstr;
            }else{
                kyuuhunissuustr = tmpstr;
            }
            try{
                tmpstr = df2.format(output.jyukyuuSougaku);
            }catch (Exception ex){
                error = true;
                tmpstr = null;
            }
            if( null != tmpstr && 16 < tmpstr.length()){
                //受給総額:桁あふれ
                error = true;
            }
            if( error ){
                jyukyuusougakustr = errorstr;
            }else{
                jyukyuusougakustr = tmpstr;
            }
            // Earlier fields may already hold formatted text from before the failure, so this
            // resets all four to error. Without it, a partly valid result would be shown.
            if( error ){
                // いずれかの項目が異常の場合は全項目をエラー表示
                tinginnitigakustr = errorstr;
                kihonnitigakustr = errorstr;
                kyuuhunissuustr = errorstr;
                jyukyuusougakustr = errorstr;
            }
        }else{
            tinginnitigakustr = errorstr;
            kihonnitigakustr = errorstr;
            kyuuhunissuustr = errorstr;
            jyukyuusougakustr = errorstr;
        }
        
        // 算出結果を画面に表示
        mTextTinginNitigaku.setText(tinginnitigakustr);
        mTextKihonNitigaku.setText(kihonnitigakustr);
        mTextKyuuhuNissuu.setText(kyuuhunissuustr);
        mTextJyukyuuSougaku.setText(jyukyuusougakustr);
    }

    /**
     * データのチェック
     * @param input
     * @return String エラーメッセージ
     */
    private String validateCheck(InputSitugyouhokenEntity input){
        // Only the first rule that fails is reported, because of the else-if: age 70 with period
        // 120 gives only the age message.
        String retStr = "";
        
        // Age 64 passes and 65 fails; the limit "64" is put between two resource strings to build
        // the message.
        if(64 < input.age){
           retStr += getString(R.string.ErrMsg_032_0)
                   + "64"
                   + getString(R.string.ErrMsg_032_3);
        }else if(99 < input.hihokensyaKikan){
            retStr += getString(R.string.ErrMsg_033_0)
                   + "99"
                   + getString(R.string.ErrMsg_033_3);
        }
        return retStr;
    }
    
    /**
     * 計算ボタン押下時の処理
     */
    private class MyOnClickListener implements View.OnClickListener {
        public void onClick(View view) {
            
            InputSitugyouhokenEntity input = null;
            // The calculator runs only when validateCheck returns an empty string.
            input = getInputData();
            /*------------------------------------------------
             * 失業保険受給額算出   
             * ---------------------------------------------- */
            if( null == input ){
                //データ取得異常：エラーメッセージ出力のみ
                Toast.makeText(view.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            }else{
                // データチェック
                String errorStr = null;
                errorStr = validateCheck(input);
                if( ! errorStr.equals("")){
                    // エラーメッセージ表示
                    Toast.makeText(view.getContext(), errorStr, Toast.LENGTH_SHORT).show();
                    // Flags the previous result entity so setDisplay shows the error text in all
                    // four fields.
                    mOutput.error = true;
                }else{
                    //失業保険受給額算出
                    mOutput  =  mCalc.situgyouhoken(input);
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

        // Also fires when getInputData rewrites an invalid field to "0"; setDisplay runs later in
        // the same click and replaces these zeros.
        @Override
        public void afterTextChanged(Editable s) {
            // データ変更以降に発生
            mTextTinginNitigaku.setText("0");
            mTextKihonNitigaku.setText("0");
            mTextKyuuhuNissuu.setText("0");
            mTextJyukyuuSougaku.setText("0");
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
     * Changing the reason for leaving clears all four results, just as the text watcher does for
     * the other inputs.
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
        public void onCheckedChanged(RadioGroup group, int checkedId){
            mTextTinginNitigaku.setText("0");
            mTextKihonNitigaku.setText("0");
            mTextKyuuhuNissuu.setText("0");
            mTextJyukyuuSougaku.setText("0");
        }
    }
}
