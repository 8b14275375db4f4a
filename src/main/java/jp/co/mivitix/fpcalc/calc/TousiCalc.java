/*
 * Computes investment figures. It gives a bond price and a bond yield using simple yearly
 * interest, and the future values and yield of five holdings compounded yearly. It also gives the
 * results of a foreign-currency deposit converted in at TTS and back at TTB. The methods are
 * independent, and each builds a new output entity and sets out.error when its body throws.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;

import jp.co.mivitix.fpcalc.inputentity.InputTousiGaikaYokinEntity;
import jp.co.mivitix.fpcalc.inputentity.InputTousiPortfolioEntity;
import jp.co.mivitix.fpcalc.inputentity.InputTousiSaikenKakakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputTousiSaikenRimawariEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiGaikaYokinEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiPortfolioEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiSaikenKakakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTousiSaikenRimawariEntity;

/**
 * 投資計算
 * 
 */
public class TousiCalc {

	/**
	 * 債券価格計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputTousiSaikenKakakuEntity saikenKakaku(InputTousiSaikenKakakuEntity entity) {
		OutputTousiSaikenKakakuEntity out = new OutputTousiSaikenKakakuEntity();

		try {
			// Price per 100 of face value with simple interest: coupon 2, 5 years left and yield 1
			// give 110 / 105 * 100 = 104.7619, truncated to 104.76.
			double kakaku = (entity.hyoumenRiritu * entity.zanzonKikan + 100.0)
					/ (entity.saisyuuRimawari * entity.zanzonKikan + 100.0) * 100.0;

			BigDecimal bdKakaku = new BigDecimal(kakaku);
			out.saikenKakaku = bdKakaku.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 債券利回り計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputTousiSaikenRimawariEntity saikenRimawari(InputTousiSaikenRimawariEntity entity) {
		OutputTousiSaikenRimawariEntity out = new OutputTousiSaikenRimawariEntity();

		try {
			// Coupon plus the yearly share of the redemption gain, over the purchase price: coupon
			// 2, bought at 98, redeemed at 100 after 4 years gives 2.5 / 98 * 100 = 2.551,
			// truncated to 2.55.
			BigDecimal bdrimawari = new BigDecimal((entity.hyoumenRiritu + ((entity.syokanKakaku - entity.kounyuKakaku) / entity.syoyuKikan)) / entity.kounyuKakaku * 100.0);
			out.saisyuRimawari = bdrimawari.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * ポートフォリオ計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputTousiPortfolioEntity portFolio(InputTousiPortfolioEntity entity) {
		OutputTousiPortfolioEntity out = new OutputTousiPortfolioEntity();
		try {
			BigDecimal bdgokei = new BigDecimal(entity.motosikin1 + entity.motosikin2 + entity.motosikin3 + entity.motosikin4 + entity.motosikin5);
			out.maeUnyosikinGokei = bdgokei.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

			// Rates weighted by amount, divided by the 2-decimal truncated total.
			out.maeKajuheikin =
					(entity.motosikin1 * entity.unyoRitu1 + entity.motosikin2 * entity.unyoRitu2 + entity.motosikin3 * entity.unyoRitu3 + entity.motosikin4 * entity.unyoRitu4
							+ entity.motosikin5 * entity.unyoRitu5)
							/ out.maeUnyosikinGokei;

			// Each holding compounds yearly for kikan years: 1,000,000 at 10% for 2 years gives
			// 1,210,000.
			BigDecimal bdatom1 = new BigDecimal(entity.motosikin1 * Math.pow((entity.unyoRitu1 / 100.0 + 1), entity.kikan));
			out.atosikin1 = bdatom1.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
			BigDecimal bdatom2 = new BigDecimal(entity.motosikin2 * Math.pow((entity.unyoRitu2 / 100.0 + 1), entity.kikan));
			out.atosikin2 = bdatom2.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
			BigDecimal bdatom3 = new BigDecimal(entity.motosikin3 * Math.pow((entity.unyoRitu3 / 100.0 + 1), entity.kikan));
			out.atosikin3 = bdatom3.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
			BigDecimal bdatom4 = new BigDecimal(entity.motosikin4 * Math.pow((entity.unyoRitu4 / 100.0 + 1), entity.kikan));
			out.atosikin4 = bdatom4.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
			BigDecimal bdatom5 = new BigDecimal(entity.motosikin5 * Math.pow((entity.unyoRitu5 / 100.0 + 1), entity.kikan));
			out.atosikin5 = bdatom5.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
			// The after-total and the yield below use the unrounded holdings, not the 2-decimal
			// outputs.
			double atom1 = bdatom1.doubleValue();
			double atom2 = bdatom2.doubleValue();
			double atom3 = bdatom3.doubleValue();
			double atom4 = bdatom4.doubleValue();
			double atom5 = bdatom5.doubleValue();
			BigDecimal bdatogokei = new BigDecimal((atom1 + atom2 + atom3 + atom4 + atom5));
			out.atoUnyosikinGokei = bdatogokei.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();

			double maegokei = bdgokei.doubleValue();
			double atogokei = bdatogokei.doubleValue();
			// Simple average yearly yield: growth over the starting total, divided by years; the
			// holding above alone gives 0.21 / 2 * 100 = 10.5.
			BigDecimal bdnenrimawari =
					new BigDecimal((((atogokei - maegokei) / maegokei) / entity.kikan) * 100.0);
			out.nenRimawari = bdnenrimawari.setScale(3, BigDecimal.ROUND_HALF_EVEN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}

	/**
	 * 外貨預金計算
	 * 
	 * @param entity
	 * @return
	 */
	public OutputTousiGaikaYokinEntity gaikaYokin(InputTousiGaikaYokinEntity entity) {
		OutputTousiGaikaYokinEntity out = new OutputTousiGaikaYokinEntity();

		try {
			// 1,000,000 yen at TTS 100 gives 10,000 in currency. Interest is the annual rate over
			// 1200 times yokinKikan months, keeping 0.8 of it, so 6% for 12 months gives 480.
			double gaikaGankin = entity.yokingaku / entity.tts;
			double gaikaRisoku = ((entity.hyoumenKinri * gaikaGankin) / 1200.0) * entity.yokinKikan * 0.8; // 利息
			// Yen interest at the same rate and factor, used below to split the gain between
			// interest and exchange.
			double enRisoku = (entity.yokingaku * entity.hyoumenKinri) / 1200.0 * entity.yokinKikan * 0.8;
			// Adding 0.5 before the int cast rounds half up for non-negative amounts; the gain,
			// which can be a loss, is floored after adding 0.5 so that it rounds half up too.
			out.uketoriRisoku = (int) (entity.ttb * gaikaRisoku + 0.5);
			// Principal plus interest converted back at TTB: with TTB 100 the example gives
			// 1,048,000 and a gain of 48,000.
			out.mankiUketori = (int) (entity.ttb * (gaikaGankin + gaikaRisoku) + 0.5);
			out.kikanSoneki = (int) Math.floor(out.mankiUketori - entity.yokingaku + 0.5);
			BigDecimal bdsonekirisoku = new BigDecimal(enRisoku);
			out.sonekiRisoku = bdsonekirisoku.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			// The exchange part is the total gain minus the interest part; the example gives
			// 48,000 - 48,000 = 0.
			BigDecimal bdsonekikawase = new BigDecimal(out.kikanSoneki - out.sonekiRisoku);
			out.sonekiKawase = bdsonekikawase.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			// Break-even TTB at which the proceeds equal the deposit: 1,000,000 / 10,480 = 95.419,
			// truncated to 95.41.
			BigDecimal bdhituyouttb = new BigDecimal(entity.yokingaku / (gaikaGankin + gaikaRisoku));
			out.hituyouTtb = bdhituyouttb.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

			// Annualises the gain as a percentage: 48,000 / 1,000,000 / 12 * 1200 = 4.8.
			double nenRimawari = ((out.kikanSoneki / entity.yokingaku) / entity.yokinKikan) * 1200.0;
			BigDecimal bdnenrimawari = new BigDecimal(nenRimawari * 1000.0 / 1000.0);
			out.nenrimawari = bdnenrimawari.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception ex) {
			out.error = true;
		}

		return out;
	}
}
