/*
 * Collects four numbers from the mEditHyomenRiritu, mEditKonyuKakaku, mEditZanzonKikan and
 * mEditSyokanKakaku fields, passes them to TousiCalc.saikenRimawari, and shows the returned
 * saisyuRimawari in mTextSaisyuRimawari. onCreate binds the views, creates the calculator and an
 * initial result holder, then attaches a click handler and one text watcher shared by all four
 * fields. A click parses the fields, rejects any value that is not above zero, and then either
 * stores the calculator's result in mOutput or sets its error flag. In both cases it formats
 * mOutput into the result view, and any later edit resets that view to "0".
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

import jp.co.mivitix.fpcalc.calc.TousiCalc;
import jp.co.mivitix.fpcalc.inputentity.InputTousiSaikenRimawariEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiSaikenRimawariEntity;

/**
 *
 * ・投資　債券利回り計算
 *
 */
public class TohsiSaikenrimawari extends Activity {

    // 変数定義部

    private TousiCalc                    mCalc   = null; 							// 計算ロジックＣｌａｓｓ

    /**
     * A successful calculation replaces this with whatever saikenRimawari returns, while a failed
     * check only sets the error flag on the object already held. It must therefore be non-null
     * before the first click.
     */
    private OutputTousiSaikenRimawariEntity	mOutput = null;							// 計算結果格納用領域

    private EditText                        mEditHyomenRiritu = null;			    // 表面利率
    private EditText                        mEditKonyuKakaku = null;                // 購入価格
    private EditText                        mEditZanzonKikan = null;                // 残存期間
    private EditText                        mEditSyokanKakaku = null;               // 償還価格

    private TextView                        mTextSaisyuRimawari = null;				// 最終利回り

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
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and attaching the listeners fails.
        setContentView(R.layout.tohosisaikenrimawari);

        // 計算クラスのインスタンス生成
        this.mCalc = new TousiCalc();

        // 計算結果格納領域のエンティティクラスのインスタンス生成
        this.mOutput = new OutputTousiSaikenRimawariEntity();

        // Viewクラスの取得
        this.mEditHyomenRiritu  = (EditText)findViewById(R.id.hyomenedit);  // 表面利率
        this.mEditKonyuKakaku   = (EditText)findViewById(R.id.konyukakakuedit);  // 購入価格
        this.mEditZanzonKikan   = (EditText)findViewById(R.id.syoyukikanedit);  // 残存期間
        this.mEditSyokanKakaku  = (EditText)findViewById(R.id.syokankakakuedit);  // 償還価格

        this.mTextSaisyuRimawari = (TextView)findViewById(R.id.saisyurimawari);	    // 最終利回り

        Button calcbutton = (Button)findViewById(R.id.tohsi_calcbutton);
        // The handler is an inner class, so it reads the fields and writes mOutput and the result
        // view through the enclosing activity.
        calcbutton.setOnClickListener(new MyOnClickListener());

        // 入力変更時の計算結果クリア処理
        this.mEditHyomenRiritu.addTextChangedListener(this.xTextListener);  // イベント関連付け
        // The same watcher instance is attached to every field, so editing any one of them clears
        // the result; it also fires when getInputData writes "0" back into a field.
        this.mEditKonyuKakaku.addTextChangedListener(this.xTextListener);  // イベント関連付け
        this.mEditZanzonKikan.addTextChangedListener(this.xTextListener);  // イベント関連付け
        this.mEditSyokanKakaku.addTextChangedListener(this.xTextListener);  // イベント関連付け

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
            InputTousiSaikenRimawariEntity input = null;

            // getInputData builds a new entity on every call and substitutes 0 for text it cannot
            // parse, so a blank field reaches validateCheck as 0 and is rejected there.
            input = this.getInputData();

            // エラー処理
            if (input == null) {
                // 入力エラー表示
                Toast.makeText(outerView.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
            } else {
                // 入力チェック
                String checkResult = this.validateCheck(input);
                // An empty string means every check passed; any other string is the message to
                // toast. setDisplay runs on both paths, so the view follows whichever state
                // mOutput is left in.
                if (checkResult.equals("")) {
                    // 入力OK 債券最終利回り計算
                    mOutput = mCalc.saikenRimawari(input);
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
        protected InputTousiSaikenRimawariEntity getInputData(){
            // Each field is parsed on its own, so one bad field does not affect the others.
            InputTousiSaikenRimawariEntity input = new InputTousiSaikenRimawariEntity();

            // 表面利率
            try {
                // Double.parseDouble accepts Java floating-point text, for example "3.5" or "1e2";
                // an empty field or "abc" throws NumberFormatException.
                input.hyoumenRiritu = Double.parseDouble(mEditHyomenRiritu.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditHyomenRiritu.setText("0");
                // Writing "0" back triggers xTextListener, which resets the result view;
                // setDisplay runs later in onClick and overwrites it.
                input.hyoumenRiritu = 0d;
            }

            // 購入価格
            try {
                input.kounyuKakaku = Double.parseDouble(mEditKonyuKakaku.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditKonyuKakaku.setText("0");
                input.kounyuKakaku = 0d;
            }

            // 残存期間
            try {
                input.syoyuKikan = Double.parseDouble(mEditZanzonKikan.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditZanzonKikan.setText("0");
                input.syoyuKikan = 0d;
            }

            // 償還価格
            try {
                input.syokanKakaku = Double.parseDouble(mEditSyokanKakaku.getText().toString());
            } catch(NumberFormatException e) {
                // 数値に変換できない場合
                mEditSyokanKakaku.setText("0");
                input.syokanKakaku = 0d;
            }

            return input;
        }

        /**
         * 入力チェック
         *
         * @param input 入力パラメータ
         * @return String エラーメッセージ
         */
        protected String validateCheck(InputTousiSaikenRimawariEntity input)
        {
            // 0チェック 表面利率
            if ((input.hyoumenRiritu <= 0)) {
                // Checks return at the first failing field and all use ErrMsg_002, so the toast
                // does not say which value failed. Zero fails, and so does any negative value.
                return getString(R.string.ErrMsg_002);
            }

            // 0チェック 購入価格
            if (input.kounyuKakaku <= 0) {
                return getString(R.string.ErrMsg_002);
            }

 
            // 0チェック 償還価格
            if (input.syokanKakaku <= 0) {
                return getString(R.string.ErrMsg_002);
            }
            // 0チェック 残存期間
            if (input.syoyuKikan <= 0) {
                return getString(R.string.ErrMsg_002);
            }

            // onClick treats the empty string as success by comparing it with equals("").
            return "";
        }


        /**
         * 画面表示処理メソッド
         *
         * @param input 入力パラメータ(表示用として利用)
         * @param output 出力パラメータ
         */
        protected void setDisplay(InputTousiSaikenRimawariEntity input, OutputTousiSaikenRimawariEntity output)
        {
            // フォーマット設定
            DecimalFormat df = new DecimalFormat("###,###,##0.00");

            // 画面表示用データ
            String dspErrMsg = getString(R.string.ErrMsg_000);	// 表示用エラーメッセージ
            boolean rangeError = false;				// 範囲外エラーステータス

            // 最終利回り
            String wk_saisyurimawari = dspErrMsg;
            // When the error flag is set, the view keeps ErrMsg_000 instead of a number.
            if (!output.error) {
                try {
                    // The pattern groups by threes and always prints two decimals, with
                    // DecimalFormat's default HALF_EVEN rounding: 1234.5 becomes "1,234.50" and
                    // 0.125 becomes "0.12".
                    wk_saisyurimawari = df.format(output.saisyuRimawari);
                } catch(Exception e) {
                    rangeError = true;
                }
                // Results longer than 16 characters are replaced by the error text.
                // "1,234,567,890.00" has 16 characters and is shown, while 10000000000 formats to
                // "10,000,000,000.00" with 17 and is not; an exception from format takes the same
                // path.
                if (rangeError || (16 < wk_saisyurimawari.length())) {
                    // 数字範囲外エラーの場合
                    rangeError = true;
                    wk_saisyurimawari = dspErrMsg;
                }
            }
 

            // 最終利回り
            TohsiSaikenrimawari.this.mTextSaisyuRimawari.setText(wk_saisyurimawari);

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
            mTextSaisyuRimawari.setText("0");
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
