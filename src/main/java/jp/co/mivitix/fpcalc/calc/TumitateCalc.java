/*
 * Computes savings-plan figures for deposits made at the start of each month: the total reached,
 * the deposit a target needs, and the time a target needs. The first two apply the annuity-due
 * formula directly; the period calculation calls NPER from fpCalc. Each method fills a new output
 * entity and sets out.error when its body throws.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;

import jp.co.mivitix.fpcalc.inputentity.InputTumitateGokeigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputTumitateHituyougakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputTumitateKikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTumitateGokeigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTumitateHituyougakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTumitateKikanEntity;

/**
 * 積立計算
 * 
 */
public class TumitateCalc extends fpCalc {

	/**
	 * 積立元利合計額計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputTumitateGokeigakuEntity gokeigaku(InputTumitateGokeigakuEntity entity) {
		OutputTumitateGokeigakuEntity out = new OutputTumitateGokeigakuEntity();
		try {
			double r = entity.kinri / 1200.0;
			// Each deposit earns one extra month, hence the (1 + r) factor: 10,000 a month at 12%
			// for 1 year gives 10,000 * 12.6825 * 1.01, about 128,093.28. A zero rate gives 0/0
			// and sets error.
			double gl = entity.tukiTumitategaku * (Math.pow(1 + r, entity.kikan * 12.0) - 1) / r * (1 + r);

			BigDecimal bdGokeigaku = new BigDecimal(gl);
			out.gokeigaku = bdGokeigaku.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 必要積立額計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputTumitateHituyougakuEntity hituyougaku(InputTumitateHituyougakuEntity entity) {
		OutputTumitateHituyougakuEntity out = new OutputTumitateHituyougakuEntity();
		try {
			double r = entity.kinri / 1200.0;
			// Inverts the formula above, so a target of 128,093.28 over 1 year at 12% needs about
			// 10,000 a month.
			BigDecimal bd1 = new BigDecimal(entity.mokuhyouGaku
					/ ((Math.pow(1 + r, entity.mokuhyouJiki * 12) - 1) / r * (1 + r)));

			out.tukiTumitategaku = bd1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 積立期間計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputTumitateKikanEntity tumitatekikan(InputTumitateKikanEntity entity) {
		OutputTumitateKikanEntity out = new OutputTumitateKikanEntity();
		try {
			double nen = 0.0;
			double tuki = 0.0;

			// Zero deposit or zero target gives 0 years 0 months instead of an error.
			if (entity.tukiTumitategaku == 0 || entity.mokuhyouGaku == 0) {
				nen = 0;
				tuki = 0;
			} else if (entity.kinri == 0) {
				BigDecimal bdTukisuu = new BigDecimal(entity.mokuhyouGaku / entity.tukiTumitategaku);
				// Rounds the month count up so the target is reached: 100,000 / 30,000 = 3.33
				// gives 4 months, or 0 years 4 months.
				int tukisuu = bdTukisuu.setScale(0, BigDecimal.ROUND_UP).intValue();
				nen = tukisuu / 12;
				nen = new BigDecimal(nen).setScale(0, BigDecimal.ROUND_FLOOR).intValue();
				tuki = tukisuu % 12;
			} else {
				// Adding 0.9999999 and then flooring takes the period count up to the next whole
				// month; 26.3 gives 2 years and 3 months. The same value is computed again for tuki.
				nen = NPER(entity.kinri / 1200.0, -entity.tukiTumitategaku, 0.0, entity.mokuhyouGaku, 1)
						+ 0.9999999;
				nen = Math.floor(nen / 12.0);
				tuki = NPER(entity.kinri / 1200.0, -entity.tukiTumitategaku, 0.0, entity.mokuhyouGaku, 1)
						+ 0.9999999;
				tuki = tuki % 12.0;
				tuki = Math.floor(tuki);
			}

			out.tumitateNen = (int) nen;
			out.tumitateTuki = (int) tuki;
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

}
