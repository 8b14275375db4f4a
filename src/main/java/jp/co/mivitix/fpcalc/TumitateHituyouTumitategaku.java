/*
 * Reads three numbers from mEditJiki, mEditMokuhyougaku and mEditKinri, passes them to
 * TumitateCalc.hituyougaku, and shows the returned tukiTumitategaku in mTextGetugaku. onCreate
 * sets the layout, creates mCalc and mOutput, binds the views, and then attaches the button
 * handler and a watcher shared by all three fields. A click parses the fields, with unparsable
 * text becoming 0, and rejects any value not above zero with a toast. On rejection it flags
 * mOutput as an error instead of calculating, and it then formats whichever result mOutput holds.
 * Editing any field resets the result to "0".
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

import jp.co.mivitix.fpcalc.calc.TumitateCalc;
import jp.co.mivitix.fpcalc.inputentity.InputTumitateHituyougakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTumitateHituyougakuEntity;

/**
 *
 * ・積立　必要積立額計算
 *
 */
public class TumitateHituyouTumitategaku extends Activity {

    // 変数定義部

    private TumitateCalc                    mCalc   = null; 							// 計算ロジックＣｌａｓｓ

    /**
     * A rejected click sets the error flag on the object already held rather than creating a new
     * one, so it is created in onCreate before any click can happen.
     */
    private OutputTumitateHituyougakuEntity	mOutput = null;							// 計算結果格納用領域

    private EditText                        mEditJiki = null;			    // 目標時期
    private EditText                        mEditMokuhyougaku = null;                // 目標額
    private EditText                        mEditKinri = null;               // 見込金利

    private TextView                        mTextGetugaku = null;				// 月積立額

    //--------------------------------------------------------------------------
    //
    // 関数定義部
    //
    //--------------------------------------------------------------------------
    /**
     * OnCreate イベントメソッド
     *
     * @param savedInstanceState セーブインスタンス
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.tumitatehituyoutumitategaku);

        // 計算クラスのインスタンス生成
        this.mCalc = new TumitateCalc();

        // 計算結果格納領域のエンティティクラスのインスタンス生成
        this.mOutput = new OutputTumitateHituyougakuEntity();

        // Viewクラスの取得
        this.mEditJiki  = (EditText)findViewById(R.id.mokuhyoujikiedit);  // 目標時期
        this.mEditMokuhyougaku   = (EditText)findViewById(R.id.mokuhyougakuedit);  // 目標額
        this.mEditKinri   = (EditText)findViewById(R.id.kinriedit);  // 見込金利

        this.mTextGetugaku = (TextView)findViewById(R.id.tukitumitategaku);	    // 月積立額

        Button calcbutton = (Button)findViewById(R.id.tumitate_calcbutton);
        // The button handler is attached only after mCalc and mOutput exist, since onClick uses
        // both.
        calcbutton.setOnClickListener(new MyOnClickListener());

        // 入力変更時の計算結果クリア処理
        this.mEditJiki.addTextChangedListener(this.xTextListener);  // イベント関連付け
        this.mEditMokuhyougaku.addTextChangedListener(this.xTextListener);  // イベント関連付け
        // Every field shares one watcher, so any edit, including the "0" written back by
        // getInputData, clears the shown amount.
        this.mEditKinri.addTextChangedListener(this.xTextListener);  // イベント関連付け
    }



    //--------------------------------------------------------------------------
    //
    // 補助クラス定義部
    //
    //--------------------------------------------------------------------------
    /**
     * 計算ボタンのイベント発生時に呼び出されるハンドラクラス
     *
     */
    private class MyOnClickListener implements View.OnClickListener
    {
        /**
         * 計算ボタンクリックイベントハンドラ
         *
         */
        public void onClick(View outerView)
        {
            InputTumitateHituyougakuEntity input = null;

            // getInputData returns a new entity on every call and never fails: text that cannot be
            // parsed becomes 0.
            input = this.getInputData();

            // エラー処理
            if (input == null) {
                // 入力エラー表示
                Toast.makeText(outerView.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();

            } else {
                // 入力チェック
                String checkResult = this.validateCheck(input);
                // validateCheck returns "" when all three values pass, so only then does
                // hituyougaku run and replace mOutput.
                if (checkResult.equals("")) {
                    // 入力OK 必要積立額計算
                    mOutput = mCalc.hituyougaku(input);
                } else {
                    // 入力エラー表示
                    Toast.makeText(outerView.getContext(), checkResult, Toast.LENGTH_SHORT).show();
                    // エラーステータス設定
                    mOutput.error = true;
                }
                // 表示更新
                this.setDisplay(input, mOutput);
            }

        }
        
        /**
         * 入力データ取得
         *
         */
        protected InputTumitateHituyougakuEntity getInputData(){
            // The fields are read in the same order as the entity's members, and each one is
            // parsed independently.
            InputTumitateHituyougakuEntity input = new InputTumitateHituyougakuEntity();

            // 目標時期
            try {
                input.mokuhyouJiki = Double.parseDouble(mEditJiki.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditJiki.setText("0");
                // Setting the text to "0" shows the user which field was replaced, and it fires
                // the watcher before setDisplay writes the final result.
                input.mokuhyouJiki = 0d;
            }

            // 目標額
            try {
                input.mokuhyouGaku = Double.parseDouble(mEditMokuhyougaku.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditMokuhyougaku.setText("0");
                input.mokuhyouGaku = 0d;
            }

            // 見込金利
            try {
                input.kinri = Double.parseDouble(mEditKinri.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditKinri.setText("0");
                input.kinri = 0d;
            }

            return input;
        }

        /**
         * 入力チェック
         *
         * @param input 入力パラメータ
         * @return String エラーメッセージ
         */
        protected String validateCheck(InputTumitateHituyougakuEntity input)
        {
            // 0チェック 目標時期
            if (input.mokuhyouJiki <= 0) {
                // The first non-positive value ends the check; all three use the same message,
                // ErrMsg_002.
                return getString(R.string.ErrMsg_002);
            }

            // 0チェック 目標額
            if (input.mokuhyouGaku <= 0) {
                return getString(R.string.ErrMsg_002);
            }

            // 0チェック 見込金利
            if (input.kinri <= 0) {
                // A rate of 0, including a blank field turned into 0, stops here, so hituyougaku
                // is never called with a rate of zero or below.
                return getString(R.string.ErrMsg_002);
            }

            // The empty string is the success signal that onClick tests with equals("").
            return "";
        }


        /**
         * 画面表示処理メソッド
         *
         * @param input 入力パラメータ(表示用として利用)
         * @param output 出力パラメータ
         */
        protected void setDisplay(InputTumitateHituyougakuEntity input, OutputTumitateHituyougakuEntity output)
        {
            // フォーマット設定
            DecimalFormat df = new DecimalFormat("###,###,##0.00");

            // 画面表示用データ
            String dspErrMsg = getString(R.string.ErrMsg_000);	// 表示用エラーメッセージ
            boolean rangeError = false;				// 範囲外エラーステータス

            // 月積立額
            String wk_tukiTumitategaku = dspErrMsg;
            // When the error flag is set, the result view shows ErrMsg_000 rather than any stale
            // amount.
            if (!output.error) {
                try {
                    // The format prints two decimals with grouping by threes, rounding HALF_EVEN:
                    // 25000.005 as a double lies just below the half and gives "25,000.00".
                    wk_tukiTumitategaku = df.format(output.tukiTumitategaku);
                } catch(Exception e) {
                    rangeError = true;
                }
                // A 16-character limit keeps the amount readable: 9999999999.99 gives
                // "9,999,999,999.99" (16) and is shown, while 10000000000 gives 17 characters and
                // shows the error text instead.
                if (rangeError || (16 < wk_tukiTumitategaku.length())) {
                    // 数字範囲外エラーの場合
                    rangeError = true;
                    wk_tukiTumitategaku = dspErrMsg;
                }
            }

 

            // 月積立額
            TumitateHituyouTumitategaku.this.mTextGetugaku.setText(wk_tukiTumitategaku);

        }
    }

    //--------------------------------------------------------------------------
    // 入力編集用イベント発生時に呼び出されるハンドラクラス
    //--------------------------------------------------------------------------
    /**
     * edittextのイベントインターフェース
     *
     */
    private TextWatcher xTextListener = new TextWatcher() {

        /**
         * 変更後メソッド
         */
        @Override
        public void afterTextChanged(Editable s) {
            // 計算結果をクリア
            mTextGetugaku.setText("0");
        }

        /**
         * 変更前メソッド
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * 変更中メソッド
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
