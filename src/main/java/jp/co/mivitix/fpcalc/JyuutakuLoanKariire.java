/*
 * Runs a housing-loan repayment screen: it reads the loan inputs (total, bonus share, repayment
 * method, years, initial rate, up to three rate-change periods with their rates, and annual
 * income), validates them, runs JutakuLoanCalc and shows the formatted results. On a calculate
 * click, getInputData parses each field into an InputJutakuKariireEntity, validateCheck returns an
 * error message or "" and may clear unused change periods, and setDisplay writes eighteen result
 * views. mOutput holds the latest result and is read by the list button, which opens
 * JyuutakuLoanKariireList. Any edit or method change resets the results to "0" and disables the
 * list button, so it cannot be pressed for results computed from earlier inputs.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.JutakuLoanCalc;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariireEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariireEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariireListEntity;

public class JyuutakuLoanKariire extends Activity {
	
	/**
	 * Created once in onCreate and reused for every calculation.
	 */
	private JutakuLoanCalc mCalc = null;
	/**
	 * Latest calculation result, shared by the calculate and list click handlers. It starts as an
	 * empty entity so onClick can set its error flag even before any calculation has run.
	 */
	private OutputJutakuKariireEntity mOutput = null;
	/* 編集中テキスト */
	private EditText mEditKariireSogaku = null;
	/**
	 * Checked in validateCheck: it may not exceed half of the loan total.
	 */
	private EditText mEditBonusSiharaibun =  null;
	/**
	 * Only the selected position is read; it is passed to the calculator as an index.
	 */
	private Spinner mSpinHouhou =  null;
	private EditText mEditKariireNensu =  null;
	private EditText mEditTousyoKinri =  null;
	/**
	 * The three period fields are parsed as integers, unlike the other inputs, which are parsed as
	 * doubles.
	 */
	private EditText mEditKikan1 =  null;
	private EditText mEditKinri1 =  null;
	private EditText mEditKikan2 =  null;
	private EditText mEditKinri2 =  null;
	private EditText mEditKikan3 =  null;
	private EditText mEditKinri3 =  null;
	private EditText mEditNensyu =  null;
	/* 借入当初 */
	private TextView mTextTukiHensaigaku_tousyo =  null;
	private TextView mTextBonustukiHensaigaku_tousyo =  null;
	private TextView mTextNenHensaigaku_tousyo =  null;
	/* 変更期間1 */
	private TextView mTextKikan_1 =  null;
	/**
	 * Each change period's result row shows the ErrMsg_000 text instead of numbers when that
	 * period is 0.
	 */
	private TextView mTextTukiHensaigaku_1 =  null;
	private TextView mTextBonustukiHensaigaku_1 =  null;
	private TextView mTextNenHensaigaku_1 =  null;
	/* 変更期間2 */
	private TextView mTextKikan_2 =  null;
	private TextView mTextTukiHensaigaku_2 =  null;
	private TextView mTextBonustukiHensaigaku_2 =  null;
	private TextView mTextNenHensaigaku_2 =  null;
	/* 変更期間3 */
	private TextView mTextKikan_3 =  null;
	private TextView mTextTukiHensaigaku_3 =  null;
	private TextView mTextBonustukiHensaigaku_3 =  null;
	private TextView mTextNenHensaigaku_3 =  null;
	/* 結果 */
	private TextView mTextHensaiwariai =  null;
	/**
	 * Total repayment and total interest, shown with two decimals.
	 */
	private TextView mTextHensaiSogaku =  null;
	private TextView mTextSiharaiRisokuSogaku =  null;
	/* リストボタン */
	private Button mListButton =  null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return views only once the layout is set.
        setContentView(R.layout.jyuutakuloankariire);
        mCalc = new JutakuLoanCalc();
        mOutput = new OutputJutakuKariireEntity();
        /* 編集中テキスト */
        mEditKariireSogaku =  (EditText) findViewById(R.id.kariireTukisiharaibunedit);
        mEditBonusSiharaibun = (EditText) findViewById(R.id.kariireBonusharaibunedit);
        mSpinHouhou =  (Spinner) findViewById(R.id.houhou);
        mEditKariireNensu = (EditText) findViewById(R.id.kariirenensuedit);
        mEditTousyoKinri = (EditText) findViewById(R.id.tousyokinriedit);
        mEditKikan1 = (EditText) findViewById(R.id.kikan1edit);
        mEditKinri1 = (EditText) findViewById(R.id.kinri1edit);
        mEditKikan2 = (EditText) findViewById(R.id.kikan2edit);
        mEditKinri2 = (EditText) findViewById(R.id.kinri2edit);
        mEditKikan3 = (EditText) findViewById(R.id.kikan3edit);
        mEditKinri3 = (EditText) findViewById(R.id.kinri3edit);
        mEditNensyu = (EditText) findViewById(R.id.zeikominensyuedit);
        /* 借入当初 */
        mTextTukiHensaigaku_tousyo = (TextView) findViewById(R.id.tousyoTukihensaigaku);
        mTextBonustukiHensaigaku_tousyo = (TextView) findViewById(R.id.tousyoBonustukihensaigaku);
        mTextNenHensaigaku_tousyo = (TextView) findViewById(R.id.tousyoNenhensaigaku);
        /* 変更期間1 */
        mTextKikan_1 = (TextView) findViewById(R.id.kekkaKikan1);
        mTextTukiHensaigaku_1 = (TextView) findViewById(R.id.kikan1Tukihensaigaku);
        mTextBonustukiHensaigaku_1 = (TextView) findViewById(R.id.kikan1Bonustukihensaigaku);
        mTextNenHensaigaku_1 = (TextView) findViewById(R.id.kikan1Nenhensaigaku);
        /* 変更期間2 */
        mTextKikan_2 = (TextView) findViewById(R.id.kekkaKikan2);
        mTextTukiHensaigaku_2 = (TextView) findViewById(R.id.kikan2Tukihensaigaku);
        mTextBonustukiHensaigaku_2 = (TextView) findViewById(R.id.kikan2Bonustukihensaigaku);
        mTextNenHensaigaku_2 = (TextView) findViewById(R.id.kikan2Nenhensaigaku);
        /* 変更期間3 */
        mTextKikan_3 = (TextView) findViewById(R.id.kekkaKikan3);
        mTextTukiHensaigaku_3 = (TextView) findViewById(R.id.kikan3Tukihensaigaku);
        mTextBonustukiHensaigaku_3 = (TextView) findViewById(R.id.kikan3Bonustukihensaigaku);
        mTextNenHensaigaku_3 = (TextView) findViewById(R.id.kikan3Nenhensaigaku);
        /* 結果 */
        mTextHensaiwariai = (TextView) findViewById(R.id.hensaigakuWariai);
        mTextHensaiSogaku = (TextView) findViewById(R.id.hensaiSogaku);
        mTextSiharaiRisokuSogaku = (TextView) findViewById(R.id.risokuSogaku);

        /* 計画表作成 */
        Button btn = (Button) findViewById(R.id.jutaku_calcbutton);
        // Calculate button; the whole parse, validate, calculate and display flow is in
        // MyOnClickListener.
        btn.setOnClickListener(new MyOnClickListener());
        /* リストボタン押下 */
        mListButton = (Button) findViewById(R.id.jutaku_listbutton);
        // Disabled just below because no result exists yet; only a successful setDisplay enables
        // it.
        mListButton.setOnClickListener(new ListBtnOnClickListener());
        /* リストボタン初期化　非活性 */
        mListButton.setEnabled(false);

        //入力が変わったら表示部分を0にしとく
        mEditKariireSogaku.addTextChangedListener(xTextListener);
        // xTextListener and spnHouhouListener are field initializers, so they already exist when
        // onCreate registers them here.
        mEditBonusSiharaibun.addTextChangedListener(xTextListener);
        mEditKariireNensu.addTextChangedListener(xTextListener);
        mEditTousyoKinri.addTextChangedListener(xTextListener);
        mEditKikan1.addTextChangedListener(xTextListener);
        mEditKinri1.addTextChangedListener(xTextListener);
        mEditKikan2.addTextChangedListener(xTextListener);
        mEditKinri2.addTextChangedListener(xTextListener);
        mEditKikan3.addTextChangedListener(xTextListener);
        mEditKinri3.addTextChangedListener(xTextListener);
        mEditNensyu.addTextChangedListener(xTextListener);
        // A change of repayment method invalidates the shown results in the same way as a text
        // edit.
        mSpinHouhou.setOnItemSelectedListener(spnHouhouListener);

	}

	/**
	 * テキスト変更リスナー
	 */
	private TextWatcher xTextListener = new TextWatcher() {
		// Resets all eighteen result views to "0" and disables the list button. It also fires when
		// getInputData writes "0" back into an unparsable field, which is why setDisplay must run
		// after getInputData.
		@Override
		  public void afterTextChanged(Editable s) {
	        //表示部分を0にしとく
		    mTextTukiHensaigaku_tousyo.setText("0");
		    mTextBonustukiHensaigaku_tousyo.setText("0");
		    mTextNenHensaigaku_tousyo.setText("0");
		    /* 変更期間1 */
		    mTextKikan_1.setText("0");
		    mTextTukiHensaigaku_1.setText("0");
		    mTextBonustukiHensaigaku_1.setText("0");
		    mTextNenHensaigaku_1.setText("0");
		    /* 変更期間2 */
		    mTextKikan_2.setText("0");
		    mTextTukiHensaigaku_2.setText("0");
		    mTextBonustukiHensaigaku_2.setText("0");
		    mTextNenHensaigaku_2.setText("0");
		    /* 変更期間3 */
		    mTextKikan_3.setText("0");
		    mTextTukiHensaigaku_3.setText("0");
		    mTextBonustukiHensaigaku_3.setText("0");
		    mTextNenHensaigaku_3.setText("0");
		    /* 結果 */
		    mTextHensaiwariai.setText("0");
		    mTextHensaiSogaku.setText("0");
		    mTextSiharaiRisokuSogaku.setText("0");
	        /* リストボタン初期化　非活性 */
	        mListButton.setEnabled(false);
		  }
		  // Unused callbacks; the interface requires them.
		  @Override
		  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		  }
		  @Override
		  public void onTextChanged(CharSequence s, int start, int before, int count) {
		  }
	};

	/**
	 * 返済方法選択リスナー
	 */
	private AdapterView.OnItemSelectedListener spnHouhouListener =
	    new AdapterView.OnItemSelectedListener() {
	      // Same reset as the text watcher, applied whenever a spinner item is selected.
	      @Override
	      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	        //表示部分を0にしとく
		    mTextTukiHensaigaku_tousyo.setText("0");
		    mTextBonustukiHensaigaku_tousyo.setText("0");
		    mTextNenHensaigaku_tousyo.setText("0");
		    /* 変更期間1 */
		    mTextKikan_1.setText("0");
		    mTextTukiHensaigaku_1.setText("0");
		    mTextBonustukiHensaigaku_1.setText("0");
		    mTextNenHensaigaku_1.setText("0");
		    /* 変更期間2 */
		    mTextKikan_2.setText("0");
		    mTextTukiHensaigaku_2.setText("0");
		    mTextBonustukiHensaigaku_2.setText("0");
		    mTextNenHensaigaku_2.setText("0");
		    /* 変更期間3 */
		    mTextKikan_3.setText("0");
		    mTextTukiHensaigaku_3.setText("0");
		    mTextBonustukiHensaigaku_3.setText("0");
		    mTextNenHensaigaku_3.setText("0");
		    /* 結果 */
		    mTextHensaiwariai.setText("0");
		    mTextHensaiSogaku.setText("0");
		    mTextSiharaiRisokuSogaku.setText("0");
	        /* リストボタン初期化　非活性 */
	        mListButton.setEnabled(false);

	      }
	      // Keeps the current display.
	      @Override
	      public void onNothingSelected(AdapterView<?> parent) {
	        //何もしない
	      }
	};


	/**
	 * クリックイベント 
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * Parses the inputs, then either calculates or shows a validation toast; in both cases
		 * setDisplay then redraws the results.
		 */
		@Override
		public void onClick(View v) {
			// 画面オブジェクトよりデータを取得し、住宅ローン返済計画を作成する
			InputJutakuKariireEntity input = getInputData();
			if(input == null) {
				//入力データを作れていない
				Toast toast = Toast.makeText(v.getContext(),R.string.ErrMsg_001, Toast.LENGTH_SHORT);
				toast.show();
			} else {
				//入力値に問題はないか 
				String Emsg = validateCheck(input);
				// An empty string means every check passed. validateCheck may have zeroed
				// incomplete change periods in input, so the calculator receives the adjusted
				// entity.
				if (Emsg.equals("")) {
					mOutput = mCalc.newJutakuLoan(input);
				} else {
					//入力エラーをTOASTで出力
					Toast toast = Toast.makeText(v.getContext(), Emsg, Toast.LENGTH_SHORT);
					toast.show();
					// mOutput keeps the previous result object; only its error flag changes, so
					// setDisplay blanks every value and the list button stays disabled.
					mOutput.error = true; //エラー表示にしてリストボタンを非活性にする
				}
				// Runs after getInputData, so it overwrites any "0" reset that getInputData's
				// write-backs triggered.
				setDisplay(input, mOutput);
			}
		}
		/**
		 * 入力データからInputJutakuKariireEntityを作成して戻す。
		 * @return 住宅ローン借入計画の基本情報
		 */
		protected InputJutakuKariireEntity getInputData() {
			// Each field is parsed on its own. A field that fails to parse, such as an empty one,
			// becomes 0 in the entity and is rewritten as "0" on screen, which fires
			// xTextListener.
			InputJutakuKariireEntity entity = new InputJutakuKariireEntity();
			/* 借入総額 */
			try {
				// Double.parseDouble also accepts forms such as "3000.5" or "3e3"; text like
				// "3,000" throws and falls back to 0.
				entity.kariireSogaku = Double.parseDouble(mEditKariireSogaku.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKariireSogaku.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kariireSogaku = 0; 
			}
			/* 年間ボーナス支払い額 */
			try {
				entity.bonusSiharaibun = Double.parseDouble(mEditBonusSiharaibun.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditBonusSiharaibun.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.bonusSiharaibun = 0; 
			}

			/* 返済方法 */
			entity.hensaiHouhou =  mSpinHouhou.getSelectedItemPosition();
			// Sets the same spinner listener that onCreate already registered.
			mSpinHouhou.setOnItemSelectedListener(spnHouhouListener);

			/* 借入年数 */
			try {
				entity.kariireNensu = Double.parseDouble(mEditKariireNensu.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKariireNensu.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kariireNensu = 0; 
			}
			/* 当初金利 */
			try {
				entity.tousyoKinri = Double.parseDouble(mEditTousyoKinri.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditTousyoKinri.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.tousyoKinri = 0; 
			}

			/* 変更期間1 */
			try {
				// Integer.parseInt rejects "10.5", so a fractional period becomes 0 and is then
				// treated as "no period" by validateCheck.
				entity.kikan1 = Integer.parseInt(mEditKikan1.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKikan1.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kikan1 = 0; 
			}
			/* 変更金利1 */
			try {
				entity.kinri1 = Double.parseDouble(mEditKinri1.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKinri1.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kinri1 = 0; 
			}
			/* 変更期間2 */
			try {
				entity.kikan2 = Integer.parseInt(mEditKikan2.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKikan2.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kikan2 = 0; 
			}
			/* 変更金利2 */
			try {
				entity.kinri2 = Double.parseDouble(mEditKinri2.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKinri2.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kinri2 = 0; 
			}
			/* 変更期間3 */
			try {
				entity.kikan3 = Integer.parseInt(mEditKikan3.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKikan3.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kikan3 = 0; 
			}
			/* 変更金利3 */
			try {
				entity.kinri3 = Double.parseDouble(mEditKinri3.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditKinri3.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.kinri3 = 0; 
			}
			/* 税込年収 */
			try {
				entity.nensyu = Double.parseDouble(mEditNensyu.getText().toString());
			} catch (NumberFormatException e) {
				// 変換できない（NULLとか）場合は、画面表示に0を設定
				mEditNensyu.setText(Integer.toString(0));
				//とりあえずデータがないので0を設定
				entity.nensyu = 0; 
			}
			// Every field has either a parsed value or 0 at this point.
			return entity;
			
		}
		/**
		 * @param entity　入力情報
		 * @param output　計画
		 */
		protected void setDisplay(InputJutakuKariireEntity entity, OutputJutakuKariireEntity output) {
			String wTukiHensaigaku_tousyo;
			String wBonustukiHensaigaku_tousyo;
			String wNenHensaigaku_tousyo;
			String wKikan_1;
			String wTukiHensaigaku_1;
			String wBonustukiHensaigaku_1;
			String wNenHensaigaku_1;
			String wKikan_2;
			String wTukiHensaigaku_2;
			String wBonustukiHensaigaku_2;
			String wNenHensaigaku_2;
			String wKikan_3;
			String wTukiHensaigaku_3;
			String wBonustukiHensaigaku_3;
			String wNenHensaigaku_3;
			String wHensaiwariai;
			String wHensaiSogaku;
			String wSiharaiRisokuSogaku;

			// "##0.00" gives two decimals without grouping, e.g. 25.5 becomes "25.50".
			DecimalFormat df_per=new DecimalFormat("##0.00");
			// Grouped with two decimals, e.g. 1234567.8 becomes "1,234,567.80".
			DecimalFormat df_kin=new DecimalFormat("###,###,##0.00");
			// Grouped and rounded to a whole number, e.g. 1234567.8 becomes "1,234,568".
			DecimalFormat df_nen=new DecimalFormat("###,###,##0");
			// Placeholder text from the ErrMsg_000 resource, used for empty periods and for every
			// cell whenever the results are blanked.
			String wTukiBlank = getString(R.string.ErrMsg_000);
			//データを正しくセット
			//設定データがあるか
			if (!output.error) {
				try {
					wTukiHensaigaku_tousyo = df_nen.format(output.tukiHensaigakuTousyo);
					wBonustukiHensaigaku_tousyo = df_nen.format(output.bonusHensaigakuTousyo);
					wNenHensaigaku_tousyo = df_nen.format(output.nenHensaigakuTousyo);
					/* 変更期間1 */
					if (output.kikan1 != 0) {
						wKikan_1 = df_nen.format(output.kikan1);
						wTukiHensaigaku_1 = df_nen.format(output.tukiHensaigaku1);
						wBonustukiHensaigaku_1 = df_nen.format(output.bonusHensaigaku1);
						wNenHensaigaku_1 = df_nen.format(output.nenHensaigaku1);
					} else {
						wKikan_1 = wTukiBlank;
						wTukiHensaigaku_1 = wTukiBlank;
						wBonustukiHensaigaku_1 = wTukiBlank;
						wNenHensaigaku_1 = wTukiBlank;
					}
					/* 変更期間2 */
					if (output.kikan2 != 0) {
						wKikan_2 = df_nen.format(output.kikan2);
						wTukiHensaigaku_2 = df_nen.format(output.tukiHensaigaku2);
						wBonustukiHensaigaku_2 = df_nen.format(output.bonusHensaigaku2);
						wNenHensaigaku_2 = df_nen.format(output.nenHensaigaku2);
					} else {
						wKikan_2 = wTukiBlank;
						wTukiHensaigaku_2 = wTukiBlank;
						wBonustukiHensaigaku_2 = wTukiBlank;
						wNenHensaigaku_2 = wTukiBlank;
					}
					/* 変更期間3 */
					if (output.kikan3 != 0) {
						wKikan_3 = df_nen.format(output.kikan3);
						wTukiHensaigaku_3 = df_nen.format(output.tukiHensaigaku3);
						wBonustukiHensaigaku_3 = df_nen.format(output.bonusHensaigaku3);
						wNenHensaigaku_3 = df_nen.format(output.nenHensaigaku3);
					} else {
						wKikan_3 = wTukiBlank;
						wTukiHensaigaku_3 = wTukiBlank;
						wBonustukiHensaigaku_3 = wTukiBlank;
						wNenHensaigaku_3 = wTukiBlank;
					}
					/* 結果 */
					wHensaiwariai = df_per.format(output.hensaigakuWariai);
					wHensaiSogaku = df_kin.format(output.hensaiSogaku);
					wSiharaiRisokuSogaku = df_kin.format(output.risokuSogaku);
					//MAX16桁範囲内チェック
					if (16 < wTukiHensaigaku_tousyo.length()
						|| 16 < wBonustukiHensaigaku_tousyo.length()
						|| 16 < wNenHensaigaku_tousyo.length()
						|| 16 < wKikan_1.length()
						|| 16 < wTukiHensaigaku_1.length()
						|| 16 < wBonustukiHensaigaku_1.length()
						|| 16 < wNenHensaigaku_1.length()
						|| 16 < wKikan_2.length()
						|| 16 < wTukiHensaigaku_2.length()
						|| 16 < wBonustukiHensaigaku_2.length()
						|| 16 < wNenHensaigaku_2.length()
						|| 16 < wKikan_3.length()
						|| 16 < wTukiHensaigaku_3.length()
						|| 16 < wBonustukiHensaigaku_3.length()
						|| 16 < wNenHensaigaku_3.length()
						|| 16 < wHensaiwariai.length()
						|| 16 < wHensaiSogaku.length()
						|| 16 < wSiharaiRisokuSogaku.length() ) {
						//画面表示にエラーメッセージ設定
						wTukiHensaigaku_tousyo = wTukiBlank;
						// Any one string longer than 16 characters blanks all eighteen values, not
						// just that one. For example, df_kin formats 1,000,000,000 as
						// "1,000,000,000.00" (16 characters, shown), but 10,000,000,000 becomes 17
						// characters and is blanked.
						wBonustukiHensaigaku_tousyo = wTukiBlank;
						wNenHensaigaku_tousyo = wTukiBlank;
						wKikan_1 = wTukiBlank;
						wTukiHensaigaku_1 = wTukiBlank;
						wBonustukiHensaigaku_1 = wTukiBlank;
						wNenHensaigaku_1 = wTukiBlank;
						wKikan_2 = wTukiBlank;
						wTukiHensaigaku_2 = wTukiBlank;
						wBonustukiHensaigaku_2 = wTukiBlank;
						wNenHensaigaku_2 = wTukiBlank;
						wKikan_3 = wTukiBlank;
						wTukiHensaigaku_3 = wTukiBlank;
						wBonustukiHensaigaku_3 = wTukiBlank;
						wNenHensaigaku_3 = wTukiBlank;
						wHensaiwariai = wTukiBlank;
						wHensaiSogaku = wTukiBlank;
						wSiharaiRisokuSogaku = wTukiBlank;
						mListButton.setEnabled(false);
					} else {
						//設定データがある場合
						mListButton.setEnabled(true);
					}
				} catch(Exception e) {
					//画面表示にエラーメッセージ設定
					wTukiHensaigaku_tousyo = wTukiBlank;
					// Any exception while formatting leaves the results blanked and the list
					// button disabled, the same as the overflow case.
					wBonustukiHensaigaku_tousyo = wTukiBlank;
					wNenHensaigaku_tousyo = wTukiBlank;
					wKikan_1 = wTukiBlank;
					wTukiHensaigaku_1 = wTukiBlank;
					wBonustukiHensaigaku_1 = wTukiBlank;
					wNenHensaigaku_1 = wTukiBlank;
					wKikan_2 = wTukiBlank;
					wTukiHensaigaku_2 = wTukiBlank;
					wBonustukiHensaigaku_2 = wTukiBlank;
					wNenHensaigaku_2 = wTukiBlank;
					wKikan_3 = wTukiBlank;
					wTukiHensaigaku_3 = wTukiBlank;
					wBonustukiHensaigaku_3 = wTukiBlank;
					wNenHensaigaku_3 = wTukiBlank;
					wHensaiwariai = wTukiBlank;
					wHensaiSogaku = wTukiBlank;
					wSiharaiRisokuSogaku = wTukiBlank;
					mListButton.setEnabled(false);
				}
			} else {
				//画面表示にエラーメッセージ設定
				wTukiHensaigaku_tousyo = wTukiBlank;
				// This path is taken after a validation error, because onClick set the error flag
				// before calling here.
				wBonustukiHensaigaku_tousyo = wTukiBlank;
				wNenHensaigaku_tousyo = wTukiBlank;
				wKikan_1 = wTukiBlank;
				wTukiHensaigaku_1 = wTukiBlank;
				wBonustukiHensaigaku_1 = wTukiBlank;
				wNenHensaigaku_1 = wTukiBlank;
				wKikan_2 = wTukiBlank;
				wTukiHensaigaku_2 = wTukiBlank;
				wBonustukiHensaigaku_2 = wTukiBlank;
				wNenHensaigaku_2 = wTukiBlank;
				wKikan_3 = wTukiBlank;
				wTukiHensaigaku_3 = wTukiBlank;
				wBonustukiHensaigaku_3 = wTukiBlank;
				wNenHensaigaku_3 = wTukiBlank;
				wHensaiwariai = wTukiBlank;
				wHensaiSogaku = wTukiBlank;
				wSiharaiRisokuSogaku = wTukiBlank;
				mListButton.setEnabled(false);
			}
			//画面に表示
			/* 当初 */
			mTextTukiHensaigaku_tousyo.setText(wTukiHensaigaku_tousyo);
			// Every local is assigned on every path above, so all eighteen views are always
			// rewritten together.
			mTextBonustukiHensaigaku_tousyo.setText(wBonustukiHensaigaku_tousyo);
			mTextNenHensaigaku_tousyo.setText(wNenHensaigaku_tousyo);
			/* 変更期間1 */
			mTextKikan_1.setText(wKikan_1);
			mTextTukiHensaigaku_1.setText(wTukiHensaigaku_1);
			mTextBonustukiHensaigaku_1.setText(wBonustukiHensaigaku_1);
			mTextNenHensaigaku_1.setText(wNenHensaigaku_1);
			/* 変更期間2 */
			mTextKikan_2.setText(wKikan_2);
			mTextTukiHensaigaku_2.setText(wTukiHensaigaku_2);
			mTextBonustukiHensaigaku_2.setText(wBonustukiHensaigaku_2);
			mTextNenHensaigaku_2.setText(wNenHensaigaku_2);
			/* 変更期間3 */
			mTextKikan_3.setText(wKikan_3);
			mTextTukiHensaigaku_3.setText(wTukiHensaigaku_3);
			mTextBonustukiHensaigaku_3.setText(wBonustukiHensaigaku_3);
			mTextNenHensaigaku_3.setText(wNenHensaigaku_3);
			/* 結果 */
			mTextHensaiwariai.setText(wHensaiwariai);
			mTextHensaiSogaku.setText(wHensaiSogaku);
			mTextSiharaiRisokuSogaku.setText(wSiharaiRisokuSogaku);
		}
		/**
		 * @param entity　入力情報
		 * @return エラーメッセージ（問題なければ空文字）
		 */
		protected String validateCheck(InputJutakuKariireEntity entity) {
			//入力値のチェック
			//年収,返済年数,借入金額
			if ((entity.nensyu <= 0.0)
				|| (entity.kariireNensu == 0.0)
				|| (entity.kariireSogaku == 0.0)) {
				// Checks run in a fixed order and the first failure returns its message. A
				// negative income fails here, but the years and total fail only when exactly 0.
				return getString(R.string.ErrMsg_017);
			}
			//ボーナス支払分が借入総額の半分を超えるとエラー
			if (entity.bonusSiharaibun > entity.kariireSogaku/2) {
				// Example: a total of 3000 allows a bonus share of up to 1500; 1600 returns
				// ErrMsg_018.
				return getString(R.string.ErrMsg_018);
			}
			//返済年数50年超えチェック
			if(entity.kariireNensu > 50.0) {
				// Exactly 50 years passes; 50.5 fails.
				return  getString(R.string.ErrMsg_019);
			}
			//当初金利未入力
			if (entity.tousyoKinri == 0.0) {
				return getString(R.string.ErrMsg_042);
			}
			//改定期間前部が0？
			if (entity.kikan1 == 0) {
				if (entity.kikan2 > 0 || entity.kikan3 > 0) {
					// A later period cannot be set while an earlier one is 0, e.g. kikan1 = 0 with
					// kikan2 = 5 returns ErrMsg_020.
					return getString(R.string.ErrMsg_020);
				}
			}
			//改定期間中部が0？
			if (entity.kikan2 == 0) {
				if (entity.kikan3 > 0) {
					// Same rule one level down: kikan3 needs kikan2.
					return getString(R.string.ErrMsg_021);
				}
			}
			//改定期間終了が返済終了より大きかったらエラー
			if (entity.kariireNensu < entity.kikan1) {
				// Each period is compared with the loan years, so with 35 years a kikan1 of 36
				// fails while 35 passes.
				return getString(R.string.ErrMsg_043);
			}
			//改定期間終了が返済終了より大きかったらエラー
			if (entity.kariireNensu < entity.kikan2) {
				return getString(R.string.ErrMsg_044);
			}
			//改定期間終了が返済終了より大きかったらエラー
			if (entity.kariireNensu < entity.kikan3) {
				return getString(R.string.ErrMsg_045);
			}
			//変更期間1が1年ならエラー
			if (entity.kikan1 == 1) {
				// A kikan1 of 1 is rejected outright, so the first change period must be 0 or at
				// least 2.
				return getString(R.string.ErrMsg_046);
			}
			//改定期間1が入力済みか
			if (entity.kikan1 != 0 && entity.kinri1 != 0.0) {
				//改定期間2が入力済みか
				if (entity.kikan2 != 0 && entity.kinri2 != 0.0) {
					// A tier counts as entered only when both its period and its rate are nonzero;
					// with all three entered, they must strictly increase.
					if (entity.kikan3 != 0 && entity.kinri3 != 0.0) {
						//3つとも入力あり
						//入力データの大小関係チェック
						if (entity.kikan1 < entity.kikan2 && entity.kikan1 < entity.kikan3) {
							//2と3の大小チェック
							if(entity.kikan2 >= entity.kikan3)
								return getString(R.string.ErrMsg_022);
						} else {
							// For example, kikan1 = 10, kikan2 = 10 and kikan3 = 20 fails, because
							// kikan1 is not less than kikan2.
							return getString(R.string.ErrMsg_022);
						}
					} else {
						//改定期間3は入力なし
						//1と2の大小チェック
						if (entity.kikan1 >= entity.kikan2)
							return getString(R.string.ErrMsg_022);
						/* 変更期間3 */
						entity.kikan3 = 0;
						// Tier 3 lacks a period or a rate, so it is cleared. Example: 35 years
						// with tiers 10/1.5, 20/2.0 and 0/3.0 passes, and tier 3 becomes 0/0.
						entity.kinri3 = 0;
						//エラーにはしない
					}
				} else {
					//改定期間2は入力なし
					//改定期間3はどっちでも上に合わせる
					/* 変更期間2 */
					entity.kikan2 = 0;
					// Tier 2 is incomplete, so tiers 2 and 3 are both cleared even if tier 3 was
					// filled, and tier 1 stands alone.
					entity.kinri2 = 0;
					/* 変更期間3 */
					entity.kikan3 = 0;
					entity.kinri3 = 0;
					//エラーにはしない
				}
			} else {
				//改定期間1は入力なし
				//改定期間2,3はどっちでも上に合わせる
				/* 変更期間1 */
				entity.kikan1 = 0;
				// Tier 1 is incomplete, for example period 10 with rate 0, so all three tiers are
				// cleared and the loan keeps the initial rate for its whole term.
				entity.kinri1 = 0;
				/* 変更期間2 */
				entity.kikan2 = 0;
				entity.kinri2 = 0;
				/* 変更期間3 */
				entity.kikan3 = 0;
				entity.kinri3 = 0;
				//エラーにはしない
			}
			// Success. The caller's entity may have been changed by the clearing branches above.
			return "";
		}
		
	}

	/**
	 * リストボタン押下 
	 */
	private class ListBtnOnClickListener implements View.OnClickListener {
		/**
		 * Reachable only while the list button is enabled, that is, after a successful setDisplay
		 * with no edits since.
		 */
		@Override
		public void onClick(View v) {
			//画面遷移 
			Intent it = new Intent(v.getContext(), JyuutakuLoanKariireList.class);
			//計画データを渡す
			OutputJutakuKariireListEntity entity = new OutputJutakuKariireListEntity();
			// Copies the yearly and monthly schedule fields from the latest result into a separate
			// entity for the list screen.
			entity.nengaku = mOutput.nengaku;
			entity.nenGankinbun = mOutput.nenGankinbun;
			entity.nenRisokubun = mOutput.nenRisokubun;
			entity.nenZanGankin = mOutput.nenZanGankin;
			entity.getsugaku = mOutput.getsugaku;
			entity.getsuGankinbun = mOutput.getsuGankinbun;
			entity.getsuRisokubun = mOutput.getsuRisokubun;
			entity.getsuZanGankin = mOutput.getsuZanGankin;
			// Stored under the key "Data". This putExtra overload requires
			// OutputJutakuKariireListEntity to be Serializable or Parcelable.
			it.putExtra("Data", entity);
			it.setAction(Intent.ACTION_VIEW);
			// The action is set to ACTION_VIEW, but the target class is named explicitly.
			startActivity(it);
		}
	}


	/**
	 * ピリオドカウントチェック
	 * @param edit　編集テキスト
	 * @return 正しい場合true
	 */
	protected boolean periodCheck(Editable edit) {
		// Returns false for text with two or more periods, e.g. "1.2.3" splits into three parts.
		String values[] = edit.toString().split("\\.");
		if(3 <= values.length) {
			//ピリオドが2以上存在
			return false;
		}
		String last = edit.toString();
		// Takes the last character, or an empty string for empty input. "12." splits into just
		// ["12"], so this test catches it; empty text passes both tests and returns true.
		String res = last.substring(Math.max(0, last.length() - 1));
		if (res.equals(".")) {
			//終端がピリオドで終わっている
			return false;
		}
		return true;
	}

	/**
	 * 空(NULL,空白)チェック
	 * @param edit 編集テキスト
	 * @return 正しい場合true
	 */
	protected boolean isEmptyCheck(Editable edit) {
		// Returns true only when the text has at least one non-whitespace character, e.g. "  "
		// returns false and " 5" returns true.
		String str = edit.toString();
		if (null == str || str.trim().length() == 0) {
			return false;
		}
		return true;
	}

}
