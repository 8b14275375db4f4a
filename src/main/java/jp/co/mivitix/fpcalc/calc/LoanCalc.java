/*
 * Computes loan figures: level payments with an optional bonus share, the term that a given
 * monthly payment needs, level-principal payments and add-on payments. The four methods share no
 * state, and each fills a new output entity. Arithmetic runs in double, and BigDecimal serves only
 * to round results to a fixed scale. Any exception in a method body sets out.error. That includes
 * the NumberFormatException that new BigDecimal throws on NaN or infinity, such as after a
 * division by zero.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;

import jp.co.mivitix.fpcalc.inputentity.InputLoanAddOnEntity;
import jp.co.mivitix.fpcalc.inputentity.InputLoanGankinkintoHensaigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputLoanGanrikintoHensaigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputLoanGanrikintoHensaikikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanAddOnEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanGankinkintoHensaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanGanrikintoHensaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputLoanGanrikintoHensaikikanEntity;

/**
 * 借入計算クラス
 *
 */
public class LoanCalc {

	/**
	 * 元利均等返済額計算
	 * @param entity
	 * @return
	 */
	public OutputLoanGanrikintoHensaigakuEntity ganriHensaigaku(InputLoanGanrikintoHensaigakuEntity entity) {
		OutputLoanGanrikintoHensaigakuEntity out = new OutputLoanGanrikintoHensaigakuEntity();
		try {
			// BonusHensaibun is the share of the loan repaid by bonus payments, two per year; only
			// kariiregaku minus that share is spread over the monthly payments.
			double BonusHensaigaku = entity.BonusHensaibun;
			double RisokuSogaku = 0;
			BigDecimal bdBonusGaku = new BigDecimal(0);
			BigDecimal bdHensaigaku2 = new BigDecimal(0);
			// With a zero rate the payments are plain division: 1,200,000 borrowed with 200,000 by
			// bonus over 10 years gives 1,000,000 / 120 = 8333.33 a month and 200,000 / 20 =
			// 10,000 per bonus. risokuSogaku is not assigned in this branch.
			if (entity.kinri == 0) {
				bdHensaigaku2 = new BigDecimal((entity.kariiregaku - entity.BonusHensaibun) / (entity.hensaiKikan * 12));
				out.tukiHensaigaku = bdHensaigaku2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				if (BonusHensaigaku != 0) {
					bdBonusGaku = new BigDecimal(BonusHensaigaku / (entity.hensaiKikan * 2));
					out.bonusHensaigaku = bdBonusGaku.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				} else {
					out.bonusHensaigaku = 0;
				}
			} else {
				// kinri is an annual percentage; dividing by 1200 gives the monthly rate and
				// dividing by 200 gives the half-year rate used between bonus payments.
				double tukiRate = entity.kinri / 1200.0;
				double bonusRate = entity.kinri / 200.0;
				// Level payment P*r/(1-(1+r)^-n) over n months: 1,000,000 at 12% for 1 year gives
				// r 0.01 and 10,000 / 0.112551, about 88,848.79.
				BigDecimal bdHensaigaku1 = new BigDecimal((entity.kariiregaku - entity.BonusHensaibun) * tukiRate / (1 - Math.pow((1 + tukiRate), (entity.hensaiKikan * -1 * 12))));
				out.tukiHensaigaku = bdHensaigaku1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				if (BonusHensaigaku != 0) {
					bdHensaigaku2 = new BigDecimal(BonusHensaigaku * bonusRate / (1 - Math.pow((1 + bonusRate), (entity.hensaiKikan * -1 * 2))));
					out.bonusHensaigaku = bdHensaigaku2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				} else {
					out.bonusHensaigaku = 0;
				}
				// Interest is total repayment minus the loan, built from the payments truncated to
				// 5 decimals rather than the 2-decimal outputs. With no bonus share, bdHensaigaku2
				// is still 0, so the example above gives 88,848.79 * 12 - 1,000,000, about
				// 66,185.48.
				double tempHensaigaku1 = bdHensaigaku1.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();
				double tempHensaigaku2 = bdHensaigaku2.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();
				BigDecimal risokusogaku = new BigDecimal((tempHensaigaku1 * 12 + tempHensaigaku2 * 2) * entity.hensaiKikan - entity.kariiregaku);
				RisokuSogaku = risokusogaku.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
				out.risokuSogaku = RisokuSogaku;
			}
			// Adds the two already-rounded outputs; with no bonus share it equals tukiHensaigaku.
			BigDecimal bdTukiBonusGaku = new BigDecimal(out.tukiHensaigaku + out.bonusHensaigaku);
			out.bonusTukiHensaigaku = bdTukiBonusGaku.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 返済期間計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputLoanGanrikintoHensaikikanEntity hensaiKikan(InputLoanGanrikintoHensaikikanEntity entity) {
		OutputLoanGanrikintoHensaikikanEntity out = new OutputLoanGanrikintoHensaikikanEntity();
		try {
			BigDecimal bdHensaikikan = new BigDecimal(0);
			if (entity.kinri == 0) {
				// Without interest the month count is loan over payment, rounded half-even:
				// 1,000,000 / 30,000 = 33.33 gives 33 months, split below as 2 years and 9 months.
				bdHensaikikan = new BigDecimal(entity.kariiregaku / entity.tukiHensaigaku);
				bdHensaikikan = bdHensaikikan.setScale(0, BigDecimal.ROUND_HALF_EVEN);
				int hensaiTukisu = bdHensaikikan.intValue();
				out.hituyouHensaiNen = hensaiTukisu / 12;
				out.hituyouHensaiTuki = hensaiTukisu - (out.hituyouHensaiNen * 12);
			} else {
				double tukiRate = entity.kinri / 1200.0;
				// Solves the level-payment formula for n as log(A/(A-P*r))/log(1+r). A payment no
				// larger than a month's interest makes this infinite or NaN, so new BigDecimal
				// throws and error is set. 1,000,000 at 12% with 88,848.79 a month gives 12.
				bdHensaikikan = new BigDecimal((Math.log(entity.tukiHensaigaku / (entity.tukiHensaigaku - (entity.kariiregaku * tukiRate))) / Math.log(1 + tukiRate)));
				bdHensaikikan = bdHensaikikan.setScale(0, BigDecimal.ROUND_HALF_EVEN);
				int hensaiTukisu = bdHensaikikan.intValue();
				out.hituyouHensaiNen = hensaiTukisu / 12;
				out.hituyouHensaiTuki = hensaiTukisu - (out.hituyouHensaiNen * 12);
			}
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 元金均等返済額計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputLoanGankinkintoHensaigakuEntity gankinhensaigaku(InputLoanGankinkintoHensaigakuEntity entity) {
		OutputLoanGankinkintoHensaigakuEntity out = new OutputLoanGankinkintoHensaigakuEntity();
		try {
			// Total count of monthly installments, the term in years times 12; the int cast drops
			// any fraction.
			out.soCount = (int) (entity.hensaiKikan * 12);
			out.count = entity.hensaiNum;
			double tukiRate = entity.kinri / 1200.0;
			// Installment number count pays L/n principal plus a month's interest on the balance
			// still owed before it. L 120000, n 12, tukiRate 0.01 and count 1 give 10000 + 1200 = 11200.
			BigDecimal bdHensai = new BigDecimal(entity.kariiregaku * ((out.soCount - out.count + 1.0) * tukiRate + 1) / out.soCount);
			double HensaiRetu = bdHensai.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
			BigDecimal bdGankin = new BigDecimal(entity.kariiregaku / out.soCount);
			double GankinRetu = bdGankin.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
			// The chosen month's interest is the 4-decimal payment minus the 4-decimal principal;
			// the example above gives 11200 - 10000 = 1200.
			BigDecimal bdTukiRisoku = new BigDecimal(HensaiRetu - GankinRetu);
			// Equals L*tukiRate*(n+1)/2, the interest on a balance that falls by L/n each month; the
			// example above gives 7800.
			BigDecimal bdRisokuGoukei = new BigDecimal((entity.kariiregaku / out.soCount) * ((out.soCount + 1.0) * out.soCount / 2.0) * tukiRate);
			out.tukiHensaigaku = bdHensai.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			out.tukiGankingaku = bdGankin.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			out.tukiRisokugaku = bdTukiRisoku.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			out.risokuSogaku = bdRisokuGoukei.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * アドオン方式返済額計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputLoanAddOnEntity addonHosiki(InputLoanAddOnEntity entity) {
		OutputLoanAddOnEntity out = new OutputLoanAddOnEntity();
		try {
			// Add-on interest is charged on the full loan for the whole term of hensaiKaisu months
			// and is spread evenly. For example, 1,200,000 at 5% over 12 payments gives 100,000
			// principal and 60,000 total interest, so each payment is 100,000 + 5,000 = 105,000.
			BigDecimal bdGankin = new BigDecimal(entity.kariiregaku / entity.hensaiKaisu);
			double GankinGaku = bdGankin.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
			BigDecimal bdRisoku = new BigDecimal(entity.kariiregaku * (entity.kinri / 100.0) * entity.hensaiKaisu / 12);
			double RisokuWari1 = bdRisoku.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
			BigDecimal bdTukiRisoku = new BigDecimal(RisokuWari1 / entity.hensaiKaisu);
			double TukiRisoku = bdTukiRisoku.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
			BigDecimal bdTukiHensaigaku = new BigDecimal(GankinGaku + TukiRisoku);
			// Total interest is rebuilt from the 4-decimal monthly interest, not taken from
			// RisokuWari1.
			BigDecimal bdRisokuGoukei = new BigDecimal(TukiRisoku * entity.hensaiKaisu);
			out.tukiHensaigaku = bdTukiHensaigaku.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			out.tukiGankingaku = bdGankin.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			out.tukiRisokugaku = bdTukiRisoku.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			out.risokuSogaku = bdRisokuGoukei.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}
}
