/*
 * Computes pension figures: the lump sum that funds a monthly payout, the payout a lump sum
 * supports with or without a deferral period, an interest-only payout, and how long a lump sum
 * lasts. The methods are independent, and each fills a new output entity and sets out.error when
 * its body throws. Some use kinri/1200 as a simple monthly rate, others the monthly rate
 * equivalent to kinri compounded yearly.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;

import jp.co.mivitix.fpcalc.inputentity.InputNenkinGanponSueokiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputNenkinGanponTorikuzusiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputNenkinNenkinGensiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputNenkinSueokiTorikuzusiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputNenkinUketoriKikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinGanponSueokiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinGanponTorikuzusiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinNenkinGensiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinSueokiTorikuzusiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputNenkinUketoriKikanEntity;

/**
 * 年金計算クラス
 *
 */
public class NenkinCalc {
	
	/**
	 * 必要原資計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputNenkinNenkinGensiEntity gensi(InputNenkinNenkinGensiEntity entity) {
		OutputNenkinNenkinGensiEntity out = new OutputNenkinNenkinGensiEntity();
		try {
			double tukiRiritu = entity.kinri / 1200.0;
			// Present value of the monthly payouts: 100,000 a month at 12% for 1 year gives
			// 100,000 * 0.112551 / 0.01, about 1,125,507.7, truncated to cents. A zero rate gives
			// 0/0 and sets error.
			BigDecimal bdGensi = new BigDecimal(entity.tukiUketorigaku
					* (1 - Math.pow((1 + tukiRiritu), (entity.uketoriKikan * -1 * 12))) / tukiRiritu);
			out.hituyouGensi = bdGensi.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 元本取り崩し計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputNenkinGanponTorikuzusiEntity ganponTorikuzusi(InputNenkinGanponTorikuzusiEntity entity) {
		OutputNenkinGanponTorikuzusiEntity out = new OutputNenkinGanponTorikuzusiEntity();
		try {
			double nenKeisuu = entity.kinri / 100.0 + 1.0;
			// Monthly rate whose twelvefold compounding equals the annual rate; the denominator
			// discounts yearly over uketoriKikan years.
			double tukiRiritu = Math.pow(nenKeisuu, 1.0 / 12.0) - 1.0;
			BigDecimal bd1 = new BigDecimal((entity.gensi * tukiRiritu) / (1.0 - (1.0 / Math.pow(nenKeisuu, entity.uketoriKikan))));
			// The yearly total comes from the unrounded monthly value and is truncated on its own,
			// so it can differ slightly from tukiNenkingaku * 12.
			BigDecimal bd2 = new BigDecimal((entity.gensi * tukiRiritu) / (1.0 - (1.0 / Math.pow(nenKeisuu, entity.uketoriKikan))) * 12.0);

			out.tukiNenkingaku = bd1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			out.nenGokeigaku = bd2.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 据え置き分取り崩し計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputNenkinSueokiTorikuzusiEntity sueokiTorikuzusi(InputNenkinSueokiTorikuzusiEntity entity) {
		OutputNenkinSueokiTorikuzusiEntity out = new OutputNenkinSueokiTorikuzusiEntity();
		try {
			double nenKeisuu = entity.kinri / 100.0 + 1.0;
			double tukiRiritu = Math.pow(nenKeisuu, (1.0 / 12.0)) - 1.0;
			// Grows the principal yearly over sueokiKikan deferral years, then applies the same
			// payout formula over sueokigoUketoriKikan years.
			BigDecimal bd1 = new BigDecimal((entity.gensi * Math.pow(nenKeisuu, entity.sueokiKikan) * tukiRiritu)
					/ (1.0 - (1.0 / Math.pow(nenKeisuu, (entity.sueokigoUketoriKikan)))));
			out.tukiNenkingaku = bd1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			// Unlike ganponTorikuzusi, the yearly total here is 12 times the truncated monthly
			// figure.
			out.nenGokeigaku = out.tukiNenkingaku * 12;
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 元本据え置き計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputNenkinGanponSueokiEntity ganponSueoki(InputNenkinGanponSueokiEntity entity) {
		OutputNenkinGanponSueokiEntity out = new OutputNenkinGanponSueokiEntity();
		try {
			// Interest-only payout at the simple monthly rate, left unrounded: 10,000,000 at 3%
			// gives 25,000.
			out.tukiNenkingaku = entity.gensi * (entity.kinri / 1200.0);
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 取り崩し期間計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputNenkinUketoriKikanEntity uketoriKikan(InputNenkinUketoriKikanEntity entity) {
		OutputNenkinUketoriKikanEntity out = new OutputNenkinUketoriKikanEntity();
		try {
			double tukiRiritu = entity.kinri / 1200.0;
			double _nper = 0.0;

			// Zero principal or zero payout yields 0 months rather than an error.
			if (entity.gensi == 0 || entity.tukiUketorigaku == 0) {
				_nper = 0;
			} else if (entity.kinri == 0) {
				BigDecimal bdnper = new BigDecimal(entity.gensi / entity.tukiUketorigaku);
				_nper = bdnper.setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue();
			} else if ((entity.tukiUketorigaku - (entity.gensi * tukiRiritu)) <= 0) {
				_nper = -1;
			} else {
				BigDecimal bdnper = new BigDecimal(Math.log(entity.tukiUketorigaku / (entity.tukiUketorigaku - (entity.gensi * tukiRiritu))) / Math.log(1 + tukiRiritu));
				// Rounds up, so a partial final month counts as a whole month.
				_nper = bdnper.setScale(0, BigDecimal.ROUND_UP).doubleValue();
			}

			if (_nper == -1) {
				out.error = true;
			} else {
				out.uketoriNen = (int) (_nper / 12);
				out.uketoriTuki = (int) (_nper - (out.uketoriNen * 12));
			}
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

}
