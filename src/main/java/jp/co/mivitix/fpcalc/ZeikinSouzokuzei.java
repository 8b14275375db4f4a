/*
 * Runs the inheritance tax screen: the "計算" button reads the estate amount, the number of children
 * and the spouse radio button into an InputSouzokuzeiEntity, checks them, and passes them to
 * Zeikin.souzokuzei. The result entity is formatted into seven TextViews by setDisplay. Any edit
 * to either EditText or any change of the radio button resets all seven results to "0", so a shown
 * result always matches the current inputs. When the check fails, the output entity held from
 * before is flagged as an error, and setDisplay then writes the error string into every field.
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
import jp.co.mivitix.fpcalc.inputentity.InputSouzokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSouzokuzeiEntity;

/**
 * 相続税のActivity
 * 
 */
public class ZeikinSouzokuzei extends Activity
{
	/** 相続税のCalc */
	private Zeikin mCalc = null;

	/** 出力Entity */
	private OutputSouzokuzeiEntity mOutput = null;

	/** 相続財産EditText */
	private EditText mEditSyoumiSouzokuZaisan = null;
	/** 子供の数EditText */
	private EditText mEditChildcount= null;
	/** 配偶者有無RadioGroup */
	private RadioGroup mRadioHaiguusya = null;

	/** 配偶者法定相続分TextView */
	private TextView mTextWariaiHaiguusya = null;
	/** 子法定相続分TextView */
	private TextView mTextWariaiChild = null;
	/** 課税遺産総額TextView */
	private TextView mTextKazeiisansougaku = null;
	/** 配偶者納税額TextView */
	private TextView mTextNouzeigakuHaiguusya = null;
	/** 子一人あたり納税額TextView */
	private TextView mTextNouzeigakuChild = null;
	/** 合計税額TextView */
	private TextView mTextGoukeizeigaku = null;
	/** 実効税率TextView */
	private TextView mTextJikkouzeiritu = null;

	/** 数値入力TextWatcher */
	private TextWatcher xTextListener = new TextWatcher()
	{
		// Both EditTexts share this watcher. It also fires when getInputData writes "0" back into
		// a field it could not parse, but that happens before setDisplay writes the new results.
		public void afterTextChanged(Editable s)
		{
			// 結果表示をクリアする
			mTextWariaiHaiguusya.setText("0");
			mTextWariaiChild.setText("0");
			mTextKazeiisansougaku.setText("0");
			mTextNouzeigakuHaiguusya.setText("0");
			mTextNouzeigakuChild.setText("0");
			mTextGoukeizeigaku.setText("0");
			mTextJikkouzeiritu.setText("0");
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}
	};

	/**
	 * 配偶者有無ラジオボタン変更Listener
	 */
	private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
	{
		/**
		 * 配偶者有無ラジオボタンの変更制御
		 * @param radioGroup		ラジオグループ
		 * @param checkedId			チェックが付いたときのId
		 */
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
		{
			// 結果表示をクリアする
			mTextWariaiHaiguusya.setText("0");
			mTextWariaiChild.setText("0");
			mTextKazeiisansougaku.setText("0");
			mTextNouzeigakuHaiguusya.setText("0");
			mTextNouzeigakuChild.setText("0");
			mTextGoukeizeigaku.setText("0");
			mTextJikkouzeiritu.setText("0");
		}
	}

	/**
	 * ボタン押下制御Listener
	 */
	private class MyOnClickListener implements View.OnClickListener
	{
		/**
		 * 「計算」ボタンを押したときの制御
		 * 入力値の取得、入力値のチェック、計算を行う
		 * @param v		Viewクラス
		 */
		public void onClick(View v)
		{
			// 入力値を取得する
			InputSouzokuzeiEntity inputEntity = getInputData();
			// The input is read first. The check and the calculation below work only on the
			// entity, not on the views.
			if (inputEntity == null)
			{
				// 入力値の取得に失敗した場合は通知する
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
				// 処理終了
				return;
			}

			String errMsg = validateCheck(inputEntity);	// 入力チェック
			// validateCheck returns an empty string to mean the input passed. Otherwise it returns
			// the message to show.
			if (errMsg.equals(""))
			{
				// 基本的な入力チェックOKなら計算する
				// 相続税の計算を行う
				mOutput = mCalc.souzokuzei(inputEntity);
			}
			else
			{
				// 基本的な入力チェックNGなら計算しない
				// エラーメッセージを表示する
				Toast.makeText(v.getContext(), errMsg, Toast.LENGTH_SHORT).show();
				// エラーフラグを設定する
				mOutput.error = true;
			}

			// 出力値を表示する
			setDisplay(inputEntity, mOutput);
		}
	}

	/** Activity生成 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before any findViewById call below, or every lookup fails.
		super.onCreate(savedInstanceState);

		// 画面レイアウトの読み込み
		setContentView(R.layout.zeikinsouzokuzei);

		mCalc = new Zeikin();	// Calcの生成
		// The output entity is created up front so that the error branch in onClick has an object
		// to flag even before the first successful calculation.
		mOutput = new OutputSouzokuzeiEntity();	// 出力Entityの生成

		// 画面上の要素を取得する
		mEditSyoumiSouzokuZaisan = (EditText) findViewById(R.id.souzokuzei_syoumisouzokuzaisan);
		mEditChildcount = (EditText) findViewById(R.id.souzokuzei_childcount);

		mRadioHaiguusya = (RadioGroup) findViewById(R.id.souzokuzei_havehaiguusya_group);

		mTextWariaiHaiguusya = (TextView) findViewById(R.id.souzokuzei_wariaihaiguusya);
		mTextWariaiChild = (TextView) findViewById(R.id.souzokuzei_wariaichild);
		mTextKazeiisansougaku = (TextView) findViewById(R.id.souzokuzei_kazeiisansougaku);
		mTextNouzeigakuHaiguusya = (TextView) findViewById(R.id.souzokuzei_nouzeigakuhaiguusya);
		mTextNouzeigakuChild = (TextView) findViewById(R.id.souzokuzei_nouzeigakuchild);
		mTextGoukeizeigaku = (TextView) findViewById(R.id.souzokuzei_goukeizeigaku);
		mTextJikkouzeiritu = (TextView) findViewById(R.id.souzokuzei_jikkouzeiritu);

		Button btn = (Button) findViewById(R.id.souzoku_calcbutton);
		btn.setOnClickListener(new MyOnClickListener());

		// EditTextのTextChangeListenerを設定する
		mEditSyoumiSouzokuZaisan.addTextChangedListener(xTextListener);
		mEditChildcount.addTextChangedListener(xTextListener);

		// 配偶者有無ラジオボタン変更リスナーの設定
		mRadioHaiguusya.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
	}

	/**
	 * 相続税データ入力値をEntityに格納する
	 * @return	InputSouzokuzeiEntity		相続税データ入力値Entity
	 */
	protected InputSouzokuzeiEntity getInputData()
	{
		InputSouzokuzeiEntity inputEntity = new InputSouzokuzeiEntity();
		String val = null;

		// An empty or non-numeric field throws NumberFormatException. Parsing is lenient, so "1e6"
		// is read as 1000000.0.
		try
		{
			val = mEditSyoumiSouzokuZaisan.getText().toString();
			inputEntity.syoumiSouzokuZaisan = Double.parseDouble(val);
		}
		catch (NumberFormatException numError)
		{
			// Writing "0" back fires the text watcher, which clears the old results. The value
			// then used for the calculation is 0.
			mEditSyoumiSouzokuZaisan.setText("0");
			inputEntity.syoumiSouzokuZaisan = 0;
		}

		// Integer.parseInt rejects decimals, so "2.5" children becomes 0. A negative count such as
		// "-1" is accepted unchanged.
		try
		{
			val = mEditChildcount.getText().toString();
			inputEntity.childCount = Integer.parseInt(val);
		}
		catch (NumberFormatException numError)
		{
			mEditChildcount.setText("0");
			inputEntity.childCount = 0;
		}

		// 配偶者有無ラジオボタンの選択をチェックする
		if (mRadioHaiguusya.getCheckedRadioButtonId() == R.id.souzokuzei_havehaiguusya)
		{
			// The spouse counts as present only when that exact button is checked. With no
			// selection, getCheckedRadioButtonId gives -1, which leads to false.
			inputEntity.haveHaiguusya = true;
		}
		else
		{
			inputEntity.haveHaiguusya = false;
		}

		return inputEntity;
	}

	/**
	 * 計算結果を画面表示する
	 * @param inputEntity			入力Entity
	 * @param outputEntity			出力Entity
	 */
	protected void setDisplay(InputSouzokuzeiEntity inputEntity, OutputSouzokuzeiEntity outputEntity)
	{

		// dformat1 has no grouping and at most three decimals, so 12.3456 gives "12.346". dformat2
		// adds thousands separators, so 1234567.8 gives "1,234,567.8". dformat3 always shows two
		// decimals, so 1234.5 gives "1,234.50".
		DecimalFormat dformat1 = new DecimalFormat("###.###");
		DecimalFormat dformat2 = new DecimalFormat("###,###,###.###");
		DecimalFormat dformat3 = new DecimalFormat("###,###,##0.00");

		String errOutput = "";
		String wariaiHyouji = "0";
		String wariaiChildHyouji = "0";
		String kazeiisansougakuHyouji = "0";
		String nouzeigakuHyouji = "0";
		String nouzeigakuChildHyouji = "0";
		String goukeizeigakuHyouji = "0";
		String jikkouzeirituHyouji = "0";

		// errOutput starts as the error text. On success it is replaced at the else branch,
		// because the spouse-share view is always set from errOutput.
		errOutput = getString(R.string.ErrMsg_000);
		boolean error = false;
		// The |= both records the entity's error flag and tests it, so formatting is skipped for a
		// flagged result.
		if (!(error |= outputEntity.error))
		{
			try
			{
				wariaiHyouji = dformat1.format(outputEntity.houteisouzokuwariaiHaiguusya);
				wariaiChildHyouji = dformat1.format(outputEntity.houteisouzokuwariaiChild);
				kazeiisansougakuHyouji = dformat2.format(outputEntity.kazeiisansougaku);
				nouzeigakuHyouji = dformat2.format(outputEntity.nouzeigakuHaiguusya);
				nouzeigakuChildHyouji = dformat3.format(outputEntity.nouzeigakuChild);
				goukeizeigakuHyouji = dformat2.format(outputEntity.goukeizeigaku);
				jikkouzeirituHyouji = dformat1.format(outputEntity.jikkouzeiritu);
			}
			catch(Exception dformatError)
			{
				// Any formatting failure is handled like an error result.
				error = true;
			

			}
		}

		// 桁数の制限
		error |= (16 < wariaiHyouji.length());
		// Results longer than 16 characters are rejected as too wide. For example, 10^16 formats
		// to "10,000,000,000,000,000", which is 22 characters.
		error |= (16 < wariaiChildHyouji.length());
		error |= (16 < kazeiisansougakuHyouji.length());
		error |= (16 < nouzeigakuHyouji.length());
		error |= (16 < nouzeigakuChildHyouji.length());
		error |= (16 < goukeizeigakuHyouji.length());
		error |= (16 < jikkouzeirituHyouji.length());

		if (error)
		{
			// The chained assignment puts the error text into all seven displayed strings.
			wariaiHyouji = wariaiChildHyouji
						 = kazeiisansougakuHyouji
						 = nouzeigakuHyouji
						 = nouzeigakuChildHyouji
						 = goukeizeigakuHyouji
						 = jikkouzeirituHyouji
						 = errOutput;
		}
		else
		{
			// On success the first result text moves into errOutput, which is what the
			// spouse-share view receives.
			errOutput = wariaiHyouji;
		}

		// 出力値を出力TextViewに設定する
		mTextWariaiHaiguusya.setText(errOutput);
		mTextWariaiChild.setText(wariaiChildHyouji);
		mTextKazeiisansougaku.setText(kazeiisansougakuHyouji);
		mTextNouzeigakuHaiguusya.setText(nouzeigakuHyouji);
		mTextNouzeigakuChild.setText(nouzeigakuChildHyouji);
		mTextGoukeizeigaku.setText(goukeizeigakuHyouji);
		mTextJikkouzeiritu.setText(jikkouzeirituHyouji);

		return;
	}

	/**
	 * 画面入力値のチェックを行う
	 */
	protected String validateCheck(InputSouzokuzeiEntity inputEntity)
	{
		// Input is rejected only when there is no spouse and the child count is exactly 0, since
		// then no heir is given. Any other child count passes, including negatives.
		if (!inputEntity.haveHaiguusya &&
			inputEntity.childCount == 0)
		{
			return getString(R.string.ErrMsg_030);
		}

		return "";
	}
}
