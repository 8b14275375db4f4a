/*
 * Solves the compound interest relation for one unknown at a time: final amount, required
 * principal, annual rate or period. Each method compounds every hukuriKikan (or kikan) months,
 * truncates its results to two decimals with BigDecimal.ROUND_DOWN, and reports failure through
 * the error flag. Division by zero in double arithmetic yields infinity or NaN rather than
 * throwing. However, new BigDecimal(double) throws NumberFormatException for those values, so a
 * zero principal or period still ends in error.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;

import jp.co.mivitix.fpcalc.inputentity.InputHukuriGokeigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputHukuriHituyoGankinEntity;
import jp.co.mivitix.fpcalc.inputentity.InputHukuriUnyoKikanEntity;
import jp.co.mivitix.fpcalc.inputentity.InputHukuriUnyoRirituEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriGokeigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriHituyoGankinEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriUnyoKikanEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHukuriUnyoRirituEntity;

public class HukuriCalc {

	/**
	 * 複利総計額算出
	 * @param input
	 * @return
	 */
	public OutputHukuriGokeigakuEntity gokeigaku(InputHukuriGokeigakuEntity input){
		OutputHukuriGokeigakuEntity outputData = new OutputHukuriGokeigakuEntity();
		try{
			double gankinCash = input.gankin * 10000d;
			// The growth factor is the rate per compounding period raised to the number of
			// periods. At 6% with kikan 12 over 10 years this is 1.06^10 ≈ 1.7908, so a principal
			// of 100 grows to 179.08. The average yearly return is then (179.08 - 100) / 10 / 100
			// × 100 = 7.90 after truncation.
			double sannkou = Math.pow(input.kinri / (12d / input.kikan * 100d) + 1d, input.uketoriJiki * (12d / input.kikan));
			BigDecimal goukeiD = new BigDecimal(sannkou * gankinCash / 10000d);
			outputData.gokeigaku = goukeiD.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			BigDecimal heikinD = new BigDecimal((outputData.gokeigaku - input.gankin) / input.uketoriJiki
					/ input.gankin * 100d);
			outputData.nenHeikinRimawari = heikinD.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		}catch(Exception e){
			outputData.error = true;
		}
		return outputData;
	}

	/**
	 * 必要元金算出
	 * @param input
	 * @return
	 */
	public OutputHukuriHituyoGankinEntity gankin(InputHukuriHituyoGankinEntity input){
		OutputHukuriHituyoGankinEntity outputData = new OutputHukuriHituyoGankinEntity();
		try{
			double mokuhyoKingakuCash = input.mokuhyoKingaku * 10000d;
			double sannkou = Math.pow(input.riritu / (12d / input.hukuriKikan * 100d) + 1d, input.mokuhyoJiki * (12d / input.hukuriKikan));
			// Uses the same factor as gokeigaku, divided out of the target to get the principal.
			// The average return below then uses the truncated principal.
			BigDecimal hituyoGankinD = new BigDecimal(mokuhyoKingakuCash / sannkou / 10000d);
			outputData.hituyoGankin = hituyoGankinD.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			BigDecimal heikinD = new BigDecimal((input.mokuhyoKingaku - outputData.hituyoGankin)
					/ input.mokuhyoJiki / outputData.hituyoGankin * 100d);
			outputData.nenHeikinRimawari = heikinD.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		}catch(Exception e){
			outputData.error = true;
		}
		return outputData;
	}

	/**
	 * 運用利率算出
	 * @param input
	 * @return
	 */
	public OutputHukuriUnyoRirituEntity riritu(InputHukuriUnyoRirituEntity input) {
		OutputHukuriUnyoRirituEntity outputData = new OutputHukuriUnyoRirituEntity();
		try{
			// Takes the per-period growth from the total growth. Going from 100 to 179.08 over 10
			// years with hukuriKikan 12 gives 1.7908^(12/120) ≈ 1.06, which the next line turns
			// back into an annual rate near 6.
			double waritai =  Math.pow(input.mokuhyoKingaku / input.gankin, input.hukuriKikan / (input.unyoKikan * 12d));
			// (「割い」-1) ÷ 複利の期間 x 1200
			BigDecimal sannkouD = new BigDecimal((waritai - 1d) / input.hukuriKikan * 1200d);
			outputData.nenRiritu = sannkouD.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			BigDecimal heikinD = new BigDecimal((input.mokuhyoKingaku - input.gankin) / input.unyoKikan
					/ input.gankin * 100d);
			outputData.nenHeikinRimawari = heikinD.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		}catch(Exception e){
			outputData.error = true;
		}
		return outputData;
	}

	/**
	 * 運用期間算出
	 * @param input
	 * @return
	 */
	public OutputHukuriUnyoKikanEntity kikan(InputHukuriUnyoKikanEntity input){
		OutputHukuriUnyoKikanEntity outputData = new OutputHukuriUnyoKikanEntity();
		try{
			// 月利: (（運用利率 ÷ 12）÷100)
			double tukiri = input.unyoRiritu / 1200d;
			// log(目標金額 ÷ 元金) ÷ log((月利 x 複利の期間) + 1)
			double log = Math.log(input.mokuhyoKingaku / input.gankin) / Math.log(tukiri * input.hukuriKikan + 1d);  
			BigDecimal sannkouD = new BigDecimal(log * input.hukuriKikan);

			BigDecimal myD = sannkouD.setScale(2, BigDecimal.ROUND_DOWN);
			// Splits the months into whole years and leftover months, both truncated, so 125.7
			// months gives 10 years and 5 months.
			outputData.kikanNen = (int)(myD.doubleValue() / 12d);
			outputData.kikanTuki = (int)(myD.doubleValue() - (outputData.kikanNen * 12));
		}catch(Exception e){
			outputData.error = true;
		}
		return outputData;
	}
	
}
