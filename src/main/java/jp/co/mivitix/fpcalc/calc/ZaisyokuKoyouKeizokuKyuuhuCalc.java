/*
 * Works out a working pensioner's income in two steps. getMaeZaisyokuKoyouKeizokuKyuuhu turns the
 * annual pension, monthly wage and annual bonus into the pension suspension and the remaining
 * working pension. It uses KoutekiNenkinCommonCalc for the standard monthly remuneration table and
 * the suspension rule. Its result must be passed as maeData to getAtoZaisyokuKoyouKeizokuKyuuhu,
 * which adds the continuation benefit and the pension adjustment that goes with it. Both methods
 * report bad input and exceptions through the error flag instead of throwing.
 */
package jp.co.mivitix.fpcalc.calc;

import jp.co.mivitix.fpcalc.inputentity.InputAtoZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputMaeZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputAtoZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputMaeZaisyokuKoyouKeizokuEntity;

/**
 * 在職老齢年金と高年齢雇用継続給付の計算（金額は円）
 * 2023年度（令和5年度）の制度による。60歳到達が2025年3月31日以前の人の給付率。
 */
public class ZaisyokuKoyouKeizokuKyuuhuCalc extends fpCalc {

	// 高年齢雇用継続給付の額（2023年8月1日改定）
	private static final int SIKYUU_GENDOGAKU = 370452;	//支給限度額
	private static final int SAITEI_GENDOGAKU = 2196;	//最低限度額（これ以下は支給しない）
	private static final int CHINGIN_GETUGAKU_JOUGEN = 486300;	//60歳到達時の賃金月額の上限額
	private static final int CHINGIN_GETUGAKU_KAGEN = 82380;	//60歳到達時の賃金月額の下限額

	// 低下率の区分（%）
	private static final int TEIKARITU_61 = 61;
	private static final int TEIKARITU_75 = 75;

	private static final int KYUUHURITU = 15;	//低下率61%未満の給付率（%）
	private static final int HEIKYUU_TEISIRITU = 6;	//併給調整の支給停止率（低下率61%未満、%）

	// 標準賞与額は1,000円未満を切り捨てる
	private static final int SYOUYO_TANI = 1000;

	// 在職停止の判定と標準報酬月額表
	private KoutekiNenkinCommonCalc mCommonCalc = new KoutekiNenkinCommonCalc();

	/**
	 * 在職老齢年金（前半）
	 * 支給停止額（年額）と在職中の年金（年額・月額）を求める。
	 */
	public OutputMaeZaisyokuKoyouKeizokuEntity getMaeZaisyokuKoyouKeizokuKyuuhu(InputMaeZaisyokuKoyouKeizokuEntity input) {
		OutputMaeZaisyokuKoyouKeizokuEntity out = new OutputMaeZaisyokuKoyouKeizokuEntity();
		try {
			// A zero pension or wage is rejected, while a zero bonus is allowed.
			if (input.nenkinNengaku <= 0 || input.sikyuutaisyoutukiChingin <= 0 || input.annualBonus < 0) {
				out.error = true;
				return out;
			}

			// 標準報酬月額
			int hyoujyunHousyu = SearchCSVBiger(mCommonCalc.hyoujyunhousyugetugakuhyou(), 0, input.sikyuutaisyoutukiChingin)[1];

			// 標準賞与額（直近1年）
			int hyoujyunSyouyo = input.annualBonus / SYOUYO_TANI * SYOUYO_TANI;

			// zaisyoku2 は (年金年額 + 第2引数) / 12 を標準報酬月額に足すので、賞与を渡すと
			// 基本月額 + 総報酬月額相当額 で判定される。収入は万円で渡す（表で標準報酬月額に戻る）。
			double teisiGaku = mCommonCalc.zaisyoku2(input.nenkinNengaku, hyoujyunSyouyo, hyoujyunHousyu / 10000.0, true);

			// 停止額は年金額まで
			teisiGaku = MinSelect(teisiGaku, input.nenkinNengaku);

			// The cast drops any fraction of a yen, and the monthly figure uses integer division,
			// e.g. 876,544 yen a year gives 73,045 a month.
			out.sikyuTeisigaku = (int) teisiGaku;
			out.zaisyokuNenkinNen = input.nenkinNengaku - out.sikyuTeisigaku;
			out.zaisyokuNenkinTuki = out.zaisyokuNenkinNen / 12;

			out.chingin = hyoujyunHousyu;
			out.sikyuTaisyouTukiChingin = input.sikyuutaisyoutukiChingin;
			out.isUnder65Age = input.under65Age;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 高年齢雇用継続給付（後半）
	 * 高年齢雇用継続基本給付金（月額）、年金の併給調整額（年額）、調整後の在職年金（月額）、
	 * 賃金・年金・給付金の合計（月額・年額）を求める。
	 */
	public OutputAtoZaisyokuKoyouKeizokuEntity getAtoZaisyokuKoyouKeizokuKyuuhu(InputAtoZaisyokuKoyouKeizokuEntity input) {
		OutputAtoZaisyokuKoyouKeizokuEntity out = new OutputAtoZaisyokuKoyouKeizokuEntity();
		try {
			OutputMaeZaisyokuKoyouKeizokuEntity mae = input.maeData;
			// A failed first step makes this step fail too.
			if (mae == null || mae.error || input.Age60JustIncome <= 0) {
				out.error = true;
				return out;
			}

			// 60歳到達時の賃金月額（上限額・下限額の範囲に収める）
			long age60 = Math.min(Math.max(input.Age60JustIncome, CHINGIN_GETUGAKU_KAGEN), CHINGIN_GETUGAKU_JOUGEN);

			// 高年齢雇用継続基本給付金（支給対象月の賃金による）
			int kyuuhu = getKyuuhu(mae.sikyuTaisyouTukiChingin, age60);

			// 併給調整（標準報酬月額による。給付金を受けない月は調整しない）
			int chousei = 0;
			// getHeikyuuChousei has no minimum-amount rule of its own, so this check on kyuuhu is
			// what drops the adjustment when getKyuuhu cuts the benefit to 0.
			if (kyuuhu > 0) {
				chousei = MinSelect(getHeikyuuChousei(mae.chingin, age60), mae.zaisyokuNenkinTuki);
			}

			out.continueBenefit = kyuuhu;
			out.adjustMoney = chousei * 12;
			out.AfterAdjustMoney = mae.zaisyokuNenkinTuki - chousei;
			out.monthPayTotal = mae.sikyuTaisyouTukiChingin + out.AfterAdjustMoney + kyuuhu;
			out.annualPayTotal = out.monthPayTotal * 12;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	// 高年齢雇用継続基本給付金（月額、円未満切捨て）
	private int getKyuuhu(long chingin, long age60) {
		long kyuuhu;
		// Bands are compared as chingin × 100 against age60 × rate, so no fractions arise. With
		// age60 at 300,000, a wage of 180,000 falls under 61% and gets 27,000. A wage of 200,000
		// falls in the middle band and gets (4,117,500,000 − 3,660,000,000) / 28,000 = 16,339.
		if (chingin * 100 < age60 * TEIKARITU_61) {
			kyuuhu = chingin * KYUUHURITU / 100;
		} else if (chingin * 100 < age60 * TEIKARITU_75) {
			// −183/280 × 賃金 + 137.25/280 × 60歳到達時賃金月額
			kyuuhu = (13725 * age60 - 18300 * chingin) / 28000;
		} else {
			kyuuhu = 0;
		}
		// Caps wage plus benefit at the payment limit, e.g. a wage of 360,000 leaves room for at
		// most 10,452.
		if (chingin + kyuuhu > SIKYUU_GENDOGAKU) {
			kyuuhu = Math.max(SIKYUU_GENDOGAKU - chingin, 0);
		}
		if (kyuuhu <= SAITEI_GENDOGAKU) {
			kyuuhu = 0;
		}
		return (int) kyuuhu;
	}

	// 併給調整による年金の支給停止額（月額、円未満切捨て）
	// 支給停止率は給付率の6/15（低下率61%未満で6%、75%以上で0）
	private int getHeikyuuChousei(long hyoujyunHousyu, long age60) {
		long chousei;
		// long arithmetic is needed here, because 13725 × 486,300 already exceeds the int range.
		if (hyoujyunHousyu * 100 < age60 * TEIKARITU_61) {
			chousei = hyoujyunHousyu * HEIKYUU_TEISIRITU / 100;
		} else if (hyoujyunHousyu * 100 < age60 * TEIKARITU_75) {
			// This is six fifteenths of the benefit formula, e.g. age60 of 300,000 and a standard
			// amount of 200,000 give 2,745,000,000 / 420,000 = 6,535.
			chousei = (13725 * age60 - 18300 * hyoujyunHousyu) * HEIKYUU_TEISIRITU / (28000 * KYUUHURITU);
		} else {
			chousei = 0;
		}
		// 標準報酬月額と給付金相当額の合計が支給限度額を超える場合
		if (hyoujyunHousyu + chousei * KYUUHURITU / HEIKYUU_TEISIRITU > SIKYUU_GENDOGAKU) {
			// The cap converts back at 6/15 of the room left under the limit, e.g. a standard
			// amount of 370,000 gives 452 × 6 / 15 = 180.
			chousei = Math.max(SIKYUU_GENDOGAKU - hyoujyunHousyu, 0) * HEIKYUU_TEISIRITU / KYUUHURITU;
		}
		return (int) chousei;
	}
}
