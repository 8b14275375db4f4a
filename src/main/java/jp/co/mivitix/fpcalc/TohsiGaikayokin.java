/*
 * Runs a screen that takes five numeric entries and shows seven results from TousiCalc.gaikaYokin.
 * On a button press, MyOnClickListener parses the fields into an InputTousiGaikaYokinEntity and
 * rejects any value that is not positive. It then either runs the calculation or marks the shared
 * output entity as failed, and setDisplay formats the outcome into the seven TextViews. A single
 * TextWatcher on every input resets all results to "0" whenever any field is edited, so figures
 * from an earlier press are not left beside changed inputs.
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
import jp.co.mivitix.fpcalc.inputentity.InputTousiGaikaYokinEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiGaikaYokinEntity;

public class TohsiGaikayokin extends Activity{

	private TousiCalc mCalc = null;
	/**
	 * Replaced by each successful calculation; on a validation failure only its error flag is set,
	 * so it must exist before the first press.
	 */
	private OutputTousiGaikaYokinEntity mOutput = null;

	private EditText mEditYokingaku = null;
	private EditText mEditHyoumenKinri = null;
	private EditText mEditAzukeireKikan = null;
	private EditText mEditTts = null;
	private EditText mEditTtb = null;

	private TextView mTextUketoriRisoku = null;
	private TextView mTextMankijiUketori = null;
	private TextView mTextKikanSoneki = null;
	private TextView mTextSonekiRisoku = null;
	private TextView mTextSonekiKawase = null;
	private TextView mTextHituyouTtb = null;
	private TextView mTextRimawari = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tohosigaikayokin);

		mCalc = new TousiCalc();
		// Created here rather than left null because the failure path in onClick writes to its
		// error field.
		mOutput = new OutputTousiGaikaYokinEntity();

		// 入力項目
		mEditYokingaku = (EditText) findViewById(R.id.yokinedit);
		mEditHyoumenKinri = (EditText) findViewById(R.id.hyoumenkinriedit);
		mEditAzukeireKikan = (EditText) findViewById(R.id.yokinkikanedit);
		mEditTts = (EditText) findViewById(R.id.ttsedit);
		mEditTtb = (EditText) findViewById(R.id.ttbedit);

		// 出力項目
		mTextUketoriRisoku = (TextView) findViewById(R.id.uketoririsoku);
		mTextMankijiUketori = (TextView) findViewById(R.id.mankiuketori);
		mTextKikanSoneki = (TextView) findViewById(R.id.kikansoneki);
		mTextSonekiRisoku = (TextView) findViewById(R.id.sonekirisoku);
		mTextSonekiKawase = (TextView) findViewById(R.id.sonekikawase);
		mTextHituyouTtb = (TextView) findViewById(R.id.hituyouttb);
		mTextRimawari = (TextView) findViewById(R.id.nenrimawari);

		// ボタン
		Button buttonCalc = (Button) findViewById(R.id.tohsi_calcbutton);
		buttonCalc.setOnClickListener(new MyOnClickListener());

		// EditText イベントハンドラ
		mEditYokingaku.addTextChangedListener(xTextListener);
		mEditHyoumenKinri.addTextChangedListener(xTextListener);
		mEditAzukeireKikan.addTextChangedListener(xTextListener);
		mEditTts.addTextChangedListener(xTextListener);
		mEditTtb.addTextChangedListener(xTextListener);
	}

	/**
	 * ボタン押下イベントリスナ
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * ボタン押下処理
		 */
		@Override
		public void onClick(View v) {

			// 入力データの取得
			InputTousiGaikaYokinEntity xInput = getInputData();
			if (xInput == null) {
				Toast.makeText(v.getContext(), R.string.ErrMsg_001, Toast.LENGTH_SHORT).show();
				return;
			}

			// 入力チェック
			String xErrMsg = validateCheck(xInput);

			// validateCheck returns the empty string only when all five inputs pass.
			if (xErrMsg.equals("")) {
				// 外貨預金計算実行
				mOutput = mCalc.gaikaYokin(xInput);
			} else {
				// トーストでエラーメッセージ表示
				Toast.makeText(v.getContext(), xErrMsg, Toast.LENGTH_SHORT).show();
				// Flags the output so setDisplay shows the error text in all seven views instead
				// of the previous results.
				mOutput.error = true;
			}

			// 結果の表示
			setDisplay(xInput, mOutput);
		}

		/*
		 * 入力項目の取り出し
		 * InputEntityへ設定した値を返す
		 */
		protected InputTousiGaikaYokinEntity getInputData() {

			InputTousiGaikaYokinEntity xInput = new InputTousiGaikaYokinEntity();

			// 外貨預金額
			try {
				// Unparseable text, including an empty field, is rewritten to "0" and stored as 0.
				// For example, an empty field becomes 0, which then fails validation with
				// ErrMsg_002. The setText call also fires the watcher, clearing the results.
				xInput.yokingaku = Double.parseDouble(mEditYokingaku.getText()
						.toString());
			} catch (NumberFormatException xNfException) {
				// 外貨金額が数値に変換できない場合
				mEditYokingaku.setText("0");
				xInput.yokingaku = 0;
			}
			// 表面金利
			try {
				xInput.hyoumenKinri = Double.parseDouble(mEditHyoumenKinri
						.getText().toString());
			} catch (NumberFormatException xNfException) {
				// 表面金利が数値に変換できない場合
				mEditHyoumenKinri.setText("0");
				xInput.hyoumenKinri = 0;
			}
			// 預け入れ期間の取得
			try {
				xInput.yokinKikan = Double.parseDouble(mEditAzukeireKikan
						.getText().toString());
			} catch (NumberFormatException xNfException) {
				// 預け入れ期間が数値に変換できない場合
				mEditAzukeireKikan.setText("0");
				xInput.yokinKikan = 0;
			}
			// TTS
			try {
				xInput.tts = Double.parseDouble(mEditTts.getText().toString());
			} catch (NumberFormatException xNfException) {
				// TTSが数値に変換できない場合
				mEditTts.setText("0");
				xInput.tts = 0;
			}
			// TTB
			try {
				xInput.ttb = Double.parseDouble(mEditTtb.getText().toString());
			} catch (NumberFormatException xNfException) {
				// TTBが数値に変換できない場合
				mEditTtb.setText("0");
				xInput.ttb = 0;
			}
			return xInput;
		}

		/**
		 * 計算結果表示
		 */
		protected void setDisplay(InputTousiGaikaYokinEntity iInput, OutputTousiGaikaYokinEntity iOutput) {

			//小数点以下2桁（年利回り用）
			DecimalFormat xDecimalFormat = new DecimalFormat("##0.00");

			//カンマ区切り＋小数点以下2桁
			DecimalFormat xDecimalFormatInt = new DecimalFormat("###,###,##0.00");

			//カンマ区切り＋小数点以下0桁
			DecimalFormat xDecimalFormatInt3 = new DecimalFormat("###,###,##0");

			// 出力にエラーパラメータを設定
			String xErrParam = TohsiGaikayokin.this.getString(R.string.ErrMsg_000);

			// Local copy, because a failure during formatting must also switch to the error
			// display without altering the entity.
			boolean xError = iOutput.error;

			String xUketori_rsk = "";
			String xMankiji_ukt = "";
			String xKikan_snk = "";
			String xSoneki_rsk = "";
			String xSoneki_kwsu = "";
			String xHituyou_ttb = "";
			String xRimawari = "";

			// A loop that runs once so that break can abandon the remaining formatting; every
			// break lands on the error check after the loop.
			do {
				if (!xError) {
					try {
						// Rounds to a whole number with grouping, for example 1234567.6 becomes
						// "1,234,568".
						xUketori_rsk = xDecimalFormatInt3.format(iOutput.uketoriRisoku);
					} catch (Exception e) {
						xUketori_rsk = xErrParam;
						xError = true;
						break;
					}

					try {
						xMankiji_ukt = xDecimalFormatInt3.format(iOutput.mankiUketori);
					} catch (Exception e) {
						xMankiji_ukt = xErrParam;
						xError = true;
						break;
					}

					try {
						xKikan_snk = xDecimalFormatInt3.format(iOutput.kikanSoneki);
					} catch (Exception e) {
						xKikan_snk = xErrParam;
						xError = true;
						break;
					}

					try {
						// Keeps two decimals with grouping, for example 1234.5 becomes "1,234.50".
						xSoneki_rsk = xDecimalFormatInt.format(iOutput.sonekiRisoku);
					} catch (Exception e) {
						xSoneki_rsk = xErrParam;
						xError = true;
						break;
					}

					try {
						xSoneki_kwsu = xDecimalFormatInt.format(iOutput.sonekiKawase);
					} catch (Exception e) {
						xSoneki_kwsu = xErrParam;
						xError = true;
						break;
					}

					try {
						xHituyou_ttb = xDecimalFormatInt.format(iOutput.hituyouTtb);
					} catch (Exception e) {
						xHituyou_ttb = xErrParam;
						xError = true;
						break;
					}

					try {
						// Two decimals without grouping, for example 3.14159 becomes "3.14".
						xRimawari = xDecimalFormat.format(iOutput.nenrimawari);
					} catch (Exception e) {
						xRimawari = xErrParam;
						xError = true;
						break;
					}

					// A result longer than 16 characters counts as an error for every field. For
					// example, 12345678901234.5 formatted with two decimals gives
					// "12,345,678,901,234.50", which is 21 characters.
					if (16 < xUketori_rsk.length() || 16 < xMankiji_ukt.length() || 16 < xKikan_snk.length()
							|| 16 < xSoneki_rsk.length() || 16 < xSoneki_kwsu.length() || 16 < xHituyou_ttb.length()
							|| 16 < xRimawari.length()) {
						xError = true;
								break;
					}

				} else {
					// Reached when onClick already flagged a validation failure; all fields get
					// the error text.
					xUketori_rsk = xErrParam;
					xMankiji_ukt = xErrParam;
					xKikan_snk = xErrParam;
					xSoneki_rsk = xErrParam;
					xSoneki_kwsu = xErrParam;
					xHituyou_ttb = xErrParam;
					xRimawari = xErrParam;
					break;
				}
			} while (false);

			// Overwrites every string, including ones already formatted before a break, so no
			// partial results appear.
			if (xError) {
				xUketori_rsk = xErrParam;
				xMankiji_ukt = xErrParam;
				xKikan_snk = xErrParam;
				xSoneki_rsk = xErrParam;
				xSoneki_kwsu = xErrParam;
				xHituyou_ttb = xErrParam;
				xRimawari = xErrParam;
			}

			mTextUketoriRisoku.setText(xUketori_rsk);
			mTextMankijiUketori.setText(xMankiji_ukt);
			mTextKikanSoneki.setText(xKikan_snk);
			mTextSonekiRisoku.setText(xSoneki_rsk);
			mTextSonekiKawase.setText(xSoneki_kwsu);
			mTextHituyouTtb.setText(xHituyou_ttb);
			mTextRimawari.setText(xRimawari);
		}

		/*
		 * 入力値の範囲チェック 戻り値：簡易メッセージ
		 */
		protected String validateCheck(InputTousiGaikaYokinEntity iInput) {
			// Empty means every check passed, and onClick relies on that exact value.
			String input_check_msg = "";
			// 外貨預金額
			if (0 >= iInput.yokingaku) {
				return TohsiGaikayokin.this.getString(R.string.ErrMsg_002);
			}
			// 表面金利
			if (0 >= iInput.hyoumenKinri) {
				return TohsiGaikayokin.this.getString(R.string.ErrMsg_002);
			}
			// TTS
			if (0 >= iInput.tts) {
				return TohsiGaikayokin.this.getString(R.string.ErrMsg_002);
			}
			// TTB
			if (0 >= iInput.ttb) {
				return TohsiGaikayokin.this.getString(R.string.ErrMsg_002);
			}
			// 預入期間
			if (0 >= iInput.yokinKikan) {
				return TohsiGaikayokin.this.getString(R.string.ErrMsg_002);
			}

			return input_check_msg;
		}
	}

	//編集内容が変わった場合にはTextViewを初期化する
	private TextWatcher xTextListener = new TextWatcher() {
		// Also fires when getInputData writes "0" into a field, before the new results are
		// displayed.
		public void afterTextChanged(Editable s) {
			mTextUketoriRisoku.setText("0");
			mTextMankijiUketori.setText("0");
			mTextKikanSoneki.setText("0");
			mTextSonekiRisoku.setText("0");
			mTextSonekiKawase.setText("0");
			mTextHituyouTtb.setText("0");
			mTextRimawari.setText("0");
		}
		// Required by TextWatcher; only the after-change callback does any work.
		public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		public void onTextChanged(CharSequence s, int start, int before, int count){}
	};
}
