/*
 * Runs the social insurance screen: the button reads age, monthly income and bonus into an
 * InputSyakaihokenryouEntity and fixes the job type to salaried. It passes the entity to
 * Zeikin.syakaihokenryou and shows pension, health-plus-care, employment insurance and total
 * payment. Any edit to the three EditTexts resets those four results to "0". validateCheck accepts
 * every input, so each click calculates. setDisplay turns a flagged result, a formatting failure
 * or any text over 16 characters into the error string in all four fields.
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
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.calc.ConstClass;
import jp.co.mivitix.fpcalc.calc.Zeikin;
import jp.co.mivitix.fpcalc.inputentity.InputSyakaihokenryouEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSyakaihokenryouEntity;

/**
 * 社会保険料の画面ロジック
 * 
 */
public class ZeikinSyakaihokenryou extends Activity
{
	/** 社会保険料のCalc */
	private Zeikin mCalc = null;

	/** 出力Entity */
	private OutputSyakaihokenryouEntity mOutput = null;

	/** 年齢EditText */
	private EditText mEditAge = null;
	/** 月収EditText */
	private EditText mEditGessyu = null;
	/** 賞与EditText */
	private EditText mEditSyouyo = null;

	/** 厚生年金保険料TextView */
	private TextView mTextKouseinenkin = null;
	/** 健康保険料TextView */
	private TextView mTextHoken = null;
	/** 雇用保険TextView */
	private TextView mTextKoyouhoken = null;
	/** 支払金合計TextView */
	private TextView mTextSiharaigoukeigaku = null;

	/** 数値入力TextWatcher */
	private TextWatcher xTextListener = new TextWatcher()
	{
		// All three EditTexts share this watcher. It also fires when getInputData writes "0" back
		// into a field it could not parse.
		public void afterTextChanged(Editable s)
		{
			// 結果表示をクリアする
			mTextKouseinenkin.setText("0");
			mTextHoken.setText("0");
			mTextKoyouhoken.setText("0");
			mTextSiharaigoukeigaku.setText("0");
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}
	};

	/**
	 * ドロップダウン選択Listener
	 */
	private AdapterView.OnItemSelectedListener spnCountriesListener = new AdapterView.OnItemSelectedListener()
	{
		// Clears the four results the same way the text watcher does whenever an item is chosen.
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			// 結果表示をクリアする
			mTextKouseinenkin.setText("0");
			mTextHoken.setText("0");
			mTextKoyouhoken.setText("0");
			mTextSiharaigoukeigaku.setText("0");
		}
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	};

	/**
	 * ボタン押下制御Listener
	 */
	private class MyOnClickListener implements View.OnClickListener
	{
		/**
		 * 「計算」ボタンを押したときの制御
		 * 入力値の取得、入力値のチェック、計算を行う
		 * @param v 		Viewクラス
		 */
		public void onClick(View v)
		{
			// 入力値を取得する
			InputSyakaihokenryouEntity inputEntity = getInputData();
			if (inputEntity == null)
			{
				// 入力値の取得に失敗した場合は通知する
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
				// 処理終了
				return;
			}

			String errMsg = validateCheck(inputEntity);	// 入力チェック
			// With the shown validateCheck always returning an empty string, this branch always
			// runs the calculation and replaces mOutput.
			if (errMsg.equals(""))
			{
				// 基本的な入力チェックOKなら計算する
				// 社会保険料の計算を行う
				mOutput = mCalc.syakaihokenryou(inputEntity);
			}
			else
			{
				// 基本的な入力チェックNGなら計算しない
				// エラーメッセージを表示する
				Toast.makeText(v.getContext(), errMsg, Toast.LENGTH_SHORT).show();
				// エラーフラグを設定する
				mOutput.error = true;
			}

			// The display is refreshed on both paths. On the error path it shows the error text
			// from the flagged entity.
			setDisplay(inputEntity, mOutput);
		}
	}

	/** Activity生成 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 画面レイアウトの読み込み
		setContentView(R.layout.zeikinsyakaihokenryou);

		mCalc = new Zeikin();	// Calcの生成
		// The output entity is created here so that onClick's error branch has an object to flag
		// before any calculation exists.
		mOutput = new OutputSyakaihokenryouEntity();	// 出力Entityの生成

		// 画面上の要素を取得する
		mEditAge = (EditText) findViewById(R.id.syakaihokenryou_age);
		mEditGessyu = (EditText) findViewById(R.id.syakaihokenryou_gesyu);
		mEditSyouyo = (EditText) findViewById(R.id.syakaihokenryou_syouyo);

		mTextKouseinenkin = (TextView) findViewById(R.id.syakaihokenryou_kouseinenkin);
		mTextHoken = (TextView) findViewById(R.id.syakaihokenryou_hoken);
		mTextKoyouhoken = (TextView) findViewById(R.id.syakaihokenryou_koyouhoken);
		mTextSiharaigoukeigaku = (TextView) findViewById(R.id.syakaihokenryou_siharaigoukeigaku);

		Button btn = (Button) findViewById(R.id.syakaihokenryou_calcbutton);
		btn.setOnClickListener(new MyOnClickListener());

		// EditTextのTextChangeListenerを設定する
		mEditAge.addTextChangedListener(xTextListener);
		mEditGessyu.addTextChangedListener(xTextListener);
		mEditSyouyo.addTextChangedListener(xTextListener);
	}

	/**
	 * 社会保険料データ入力値をEntityに格納する
	 * @return	InputSyakaihokenryouEntity			社会保険料データ入力値Entity
	 */
	protected InputSyakaihokenryouEntity getInputData()
	{
		// The job type is never read from the screen. Every calculation uses
		// ConstClass.JOB_SALARYMAN.
		InputSyakaihokenryouEntity inputEntity = new InputSyakaihokenryouEntity();
		String val = null;

		// Age uses Integer.parseInt, so "30.5" or an empty field throws. The field is then reset
		// to "0", which fires the watcher, and age 0 is used.
		try
		{
			val = mEditAge.getText().toString();
			inputEntity.age = Integer.parseInt(val);
		}
		catch (NumberFormatException numError)
		{
			mEditAge.setText("0");
			inputEntity.age = 0;
		}

		// 雇用の種類を設定する
		inputEntity.job = ConstClass.JOB_SALARYMAN;

		// An empty or non-numeric monthly income becomes 0, and the field is rewritten to "0".
		try
		{
			val = mEditGessyu.getText().toString();
			inputEntity.gessyuu = Double.parseDouble(val);
		}
		catch (NumberFormatException numError)
		{
			mEditGessyu.setText("0");
			inputEntity.gessyuu = 0;
		}

		// The bonus follows the same rule: unparseable text becomes 0, and the field shows "0".
		try
		{
			val = mEditSyouyo.getText().toString();
			inputEntity.syouyo = Double.parseDouble(val);
		}
		catch (NumberFormatException numError)
		{
			mEditSyouyo.setText("0");
			inputEntity.syouyo = 0;
		}

		return inputEntity;
	}

	/**
	 * 計算結果を画面表示する
	 * @param inputEntity		入力Entity
	 * @param outputEntity		出力Entity
	 */
	protected void setDisplay(InputSyakaihokenryouEntity inputEntity, OutputSyakaihokenryouEntity outputEntity)
	{

		// Uses one format with thousands grouping and exactly one decimal, so 12345.67 gives
		// "12,345.7" and 0 gives "0.0".
		DecimalFormat dformat = new DecimalFormat("###,###,##0.0");

		String errOutput = "";
		String kouseinenkinHyouji = "0";
		String hokenHyouji = "0";
		String koyouhokenHyouji = "0";
		String siharaigoukeiHyouji = "0";
		// The health and care strings are not displayed on their own. They exist only so their
		// widths take part in the 16-character check.
		String kenkouhokenHyouji = "0";
		String kaigohokenHyouji = "0";

		errOutput = getString(R.string.ErrMsg_000);
		boolean error = false;
		if (!(error |= outputEntity.error))
		{
			try
			{
				kouseinenkinHyouji = dformat.format(outputEntity.kouseinenkinHokenryou);
				kenkouhokenHyouji = dformat.format(outputEntity.kenkouhokenryou);
				kaigohokenHyouji = dformat.format(outputEntity.kaigohokenryou);
				// The health view shows health plus care as one sum. For example, 10000.0 plus
				// 1500.0 gives "11,500.0".
				hokenHyouji = dformat.format(outputEntity.kenkouhokenryou + outputEntity.kaigohokenryou);
				koyouhokenHyouji = dformat.format(outputEntity.koyouhoken);
				siharaigoukeiHyouji = dformat.format(outputEntity.syakaihokensiharaigoukei);
			}
			catch(Exception dformatError)
			{
				error = true;
			}
		}

		// 桁数の制限
		error |= (16 < kouseinenkinHyouji.length());
		// Any string over 16 characters marks the whole result as an error, including the two
		// undisplayed ones.
		error |= (16 < kenkouhokenHyouji.length());
		error |= (16 < kaigohokenHyouji.length());
		error |= (16 < koyouhokenHyouji.length());
		error |= (16 < hokenHyouji.length());
		error |= (16 < siharaigoukeiHyouji.length());

		// On error, only the four displayed strings take the error text.
		if (error)
		{
			kouseinenkinHyouji = hokenHyouji
									 = koyouhokenHyouji
									 = siharaigoukeiHyouji
									 = errOutput;
		}
		else
		{
			// On success errOutput takes the pension text, because the pension view is always set
			// from errOutput.
			errOutput = kouseinenkinHyouji;
		}

		// 出力値を出力TextViewに設定する
		mTextKouseinenkin.setText(errOutput);
		mTextHoken.setText(hokenHyouji);
		mTextKoyouhoken.setText(koyouhokenHyouji);
		mTextSiharaigoukeigaku.setText(siharaigoukeiHyouji);

		return;
	}

	/**
	 * 画面入力値のチェックを行う
	 */
	protected String validateCheck(InputSyakaihokenryouEntity inputEntity)
	{
		// Every input passes. The empty string is what onClick treats as success.
		return "";
	}
}
