/*
 * Provides stateless tax and social insurance calculators for one year's national rules, with
 * amounts in units of 10,000 yen. Each public method reads an input entity and checks every amount
 * with kingaku and every count or age with ninzuu. Any exception, including the
 * IllegalArgumentException those two helpers throw, ends as out.error on the returned entity.
 * Bracket taxes go through sokusan with the static rate tables, and truncation to 1,000 or 100 yen
 * goes through kirisute. The wage-income helpers kyuuyoSyotoku, kyuuyoKoujyo and tyouseiKoujyo
 * serve the income tax, wage deduction, disposable income and deduction methods.
 * jyuuminzeiSyotokuwari serves syotokuzei and kasyobunsyotoku.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jp.co.mivitix.fpcalc.inputentity.InputHudousanJyoutoSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKasyobunsyotokuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekinenkintouKoujyogakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKyuuyoSyotokukoujyoEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSitugyouhokenEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSouzokuzeiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSyakaihokenryouEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputTaisyokukinzeigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputZeikinSyotokuJyuuminKoujyo;
import jp.co.mivitix.fpcalc.inputentity.InputZouyozeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHudousanJyoutoSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKasyobunsyotokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKoutekinenkintouKoujyogakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKyuuyoSyotokukoujyoEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSitugyouhokenEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSouzokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSyakaihokenryouEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputTaisyokukinzeigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputZeikinSyotokuJyuuminKoujyo;
import jp.co.mivitix.fpcalc.outputentity.OutputZouyozeiEntity;
import jp.co.mivitix.fpcalc.util.CalcUtil;

/**
 * 税金・社会保険の計算（令和5年度・令和5年分の国の制度）
 *
 * 金額の単位は万円（失業給付の日額だけは円）。課税所得などは1,000円（0.1万円）未満、税額は100円（0.01万円）未満を
 * 切り捨てる。所得税額は復興特別所得税を含まない額（可処分所得の税額だけは含む）。
 * 各メソッドは新しい出力Entityを返し、計算できない入力（負の値など）や例外では error を立てる。
 */
public class Zeikin {

	/** 復興特別所得税を含めた倍率（基準所得税額 × 102.1%） */
	private static final double FUKKOU = 1.021;

	/** 所得税の速算表 {課税所得の上限, 税率, 控除額} */
	private static final double[][] SYOTOKUZEI_TABLE = {
		{195, 0.05, 0}, {330, 0.10, 9.75}, {695, 0.20, 42.75}, {900, 0.23, 63.6},
		{1800, 0.33, 153.6}, {4000, 0.40, 279.6}, {Double.MAX_VALUE, 0.45, 479.6}};

	/** 相続税の速算表（法定相続分に応ずる取得金額） */
	private static final double[][] SOUZOKUZEI_TABLE = {
		{1000, 0.10, 0}, {3000, 0.15, 50}, {5000, 0.20, 200}, {10000, 0.30, 700},
		{20000, 0.40, 1700}, {30000, 0.45, 2700}, {60000, 0.50, 4200}, {Double.MAX_VALUE, 0.55, 7200}};

	/** 贈与税の一般税率。1,000万円までの区切りは ConstClass.ZOUYO_HENDOUZEIRITU（降順）による */
	private static final double[][] ZOUYOZEI_IPPAN = {
		{ConstClass.ZOUYO_HENDOUZEIRITU[4], 0.10, 0}, {ConstClass.ZOUYO_HENDOUZEIRITU[3], 0.15, 10},
		{ConstClass.ZOUYO_HENDOUZEIRITU[2], 0.20, 25}, {ConstClass.ZOUYO_HENDOUZEIRITU[1], 0.30, 65},
		{ConstClass.ZOUYO_HENDOUZEIRITU[0], 0.40, 125}, {1500, 0.45, 175}, {3000, 0.50, 250},
		{Double.MAX_VALUE, 0.55, 400}};

	/** 贈与税の特例税率（直系尊属から18歳以上の子・孫への贈与） */
	private static final double[][] ZOUYOZEI_TOKUREI = {
		{200, 0.10, 0}, {400, 0.15, 10}, {600, 0.20, 30}, {1000, 0.30, 90},
		{1500, 0.40, 190}, {3000, 0.45, 265}, {4500, 0.50, 415}, {Double.MAX_VALUE, 0.55, 640}};

	/** 標準報酬月額の各等級の下限（報酬月額、万円）。健康保険の1〜50級 */
	private static final double[] HOUSYUU_KAGEN = {
		0, 6.3, 7.3, 8.3, 9.3, 10.1, 10.7, 11.4, 12.2, 13, 13.8, 14.6, 15.5, 16.5, 17.5, 18.5, 19.5,
		21, 23, 25, 27, 29, 31, 33, 35, 37, 39.5, 42.5, 45.5, 48.5, 51.5, 54.5, 57.5, 60.5, 63.5,
		66.5, 69.5, 73, 77, 81, 85.5, 90.5, 95.5, 100.5, 105.5, 111.5, 117.5, 123.5, 129.5, 135.5};
	/** 標準報酬月額（万円）。厚生年金は 8.8万円（添字3）〜65万円（添字34）の32等級 */
	private static final double[] HYOUJUN_HOUSYUU = {
		5.8, 6.8, 7.8, 8.8, 9.8, 10.4, 11, 11.8, 12.6, 13.4, 14.2, 15, 16, 17, 18, 19, 20,
		22, 24, 26, 28, 30, 32, 34, 36, 38, 41, 44, 47, 50, 53, 56, 59, 62, 65,
		68, 71, 75, 79, 83, 88, 93, 98, 103, 109, 115, 121, 127, 133, 139};

	/** 配偶者控除（本人の合計所得 900万円以下 / 950万円以下 / 1,000万円以下） */
	private static final int[] HAIGUUSYA_KOUJYO = {38, 26, 13};
	/** 老人控除対象配偶者（70歳以上）の配偶者控除 */
	private static final int[] HAIGUUSYA_KOUJYO_ROUJIN = {48, 32, 16};
	/** 配偶者特別控除の配偶者の合計所得の上限（48万円超） */
	private static final double[] HAIGUUSYA_TOKUBETU_JYOUGEN = {95, 100, 105, 110, 115, 120, 125, 130, 133};
	/** 配偶者特別控除（行: 配偶者の所得区分、列: 本人の所得区分） */
	private static final int[][] HAIGUUSYA_TOKUBETU_KOUJYO = {
		{38, 26, 13}, {36, 24, 12}, {31, 21, 11}, {26, 18, 9}, {21, 14, 7},
		{16, 11, 6}, {11, 8, 4}, {6, 4, 2}, {3, 2, 1}};

	/** 特定受給資格者（会社都合）の所定給付日数。行: 年齢区分、列: 被保険者期間 1年未満/5年未満/10年未満/20年未満/20年以上 */
	private static final int[][] KYUUHU_NISSUU_TOKUTEI = {
		{90, 90, 120, 180, 180},	// 30歳未満（20年以上の区分はない）
		{90, 120, 180, 210, 240},	// 30〜34歳
		{90, 150, 180, 240, 270},	// 35〜44歳
		{90, 180, 240, 270, 330},	// 45〜59歳
		{90, 150, 180, 210, 240}};	// 60〜64歳

	/**
	 * 贈与税（暦年課税）
	 * 配偶者控除（最高 ConstClass.ZOUYOZEI_HAIGUUSYAKOUJYO_MAX）と基礎控除を引いた額に、一般贈与財産と特例贈与財産が
	 * あるときはそれぞれの税率で計算した税額を財産の割合で按分して合計する。実効税率は贈与額合計に対する％。
	 */
	public OutputZouyozeiEntity zouyozei(InputZouyozeiEntity entity) {
		OutputZouyozeiEntity out = new OutputZouyozeiEntity();
		try {
			double haiguusya = kingaku(entity.haiguusyazouyogaku);
			double tokurei = kingaku(entity.tokureizouyogaku);
			out.souzouyogaku = kingaku(entity.zouyogaku) + haiguusya + tokurei;
			// The spouse gift counts in full toward the total, but only up to the maximum is
			// deducted; the excess is taxed as a general gift.
			out.haiguusyakoujyo = Math.min(haiguusya, ConstClass.ZOUYOZEI_HAIGUUSYAKOUJYO_MAX);
			// 配偶者控除後の残りは一般贈与財産
			double ippan = out.souzouyogaku - tokurei - out.haiguusyakoujyo;
			// Capping the basic deduction at the remaining gifts keeps the taxable amount from
			// going below zero.
			out.kisokoujyogaku = Math.min(ConstClass.ZOUYOZEI_KISOKOUJYO, ippan + tokurei);
			double kazei = kirisute(ippan + tokurei - out.kisokoujyogaku, 0.1);
			double zei = 0;
			// A positive taxable amount implies that ippan + tokurei is positive, so the division
			// below is never by zero.
			if (kazei > 0) {
				// Both tables are applied to the whole taxable amount and then weighted by each
				// kind's share. For example, with only special gifts and 490 taxable, the special
				// table's row up to 600 gives 490 × 0.20 − 30 = 68.
				zei = sokusan(ZOUYOZEI_IPPAN, kazei) * ippan / (ippan + tokurei)
						+ sokusan(ZOUYOZEI_TOKUREI, kazei) * tokurei / (ippan + tokurei);
			}
			out.zouyozeigakugoukei = kirisute(zei, 0.01);
			// Expressed as a percentage of total gifts, and 0 when nothing was given.
			out.jikkouzeiritu = out.souzouyogaku > 0 ? out.zouyozeigakugoukei / out.souzouyogaku * 100 : 0;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 相続税
	 * 基礎控除 3,000万円 + 600万円 × 法定相続人の数。各相続人が法定相続分どおりに取得したとして相続税の総額を出し、
	 * 各人に按分する。法定相続分は％（子は1人あたり）、子の納税額も1人あたり。配偶者は税額軽減（法定相続分か
	 * 1億6千万円の多い方までの取得には課税しない）を引いた納付税額。合計税額は納付税額の合計。
	 */
	public OutputSouzokuzeiEntity souzokuzei(InputSouzokuzeiEntity entity) {
		OutputSouzokuzeiEntity out = new OutputSouzokuzeiEntity();
		try {
			double zaisan = kingaku(entity.syoumiSouzokuZaisan);
			int ko = ninzuu(entity.childCount);
			long souzokunin = (entity.haveHaiguusya ? 1 : 0) + (long) ko;
			// With no spouse and no children there is no heir, so the method ends in error.
			if (souzokunin == 0) {
				throw new IllegalArgumentException("相続人がいない");
			}
			out.souzokuzeikisokoujyo = 3000 + 600.0 * souzokunin;
			out.kazeiisansougaku = Math.max(0, zaisan - out.souzokuzeikisokoujyo);

			// A spouse alone takes the whole and a spouse with children takes half. The children
			// split the rest evenly, e.g. two children get 0.25 each.
			double wariaiHaiguusya = entity.haveHaiguusya ? (ko > 0 ? 0.5 : 1.0) : 0;
			double wariaiChild = ko > 0 ? (1.0 - wariaiHaiguusya) / ko : 0;
			out.houteisouzokuwariaiHaiguusya = wariaiHaiguusya * 100;
			out.houteisouzokuwariaiChild = wariaiChild * 100;

			// 相続税の総額（法定相続分に応ずる取得金額は1,000円未満切捨て）
			double sougaku = sokusan(SOUZOKUZEI_TABLE, kirisute(out.kazeiisansougaku * wariaiHaiguusya, 0.1))
					+ ko * sokusan(SOUZOKUZEI_TABLE, kirisute(out.kazeiisansougaku * wariaiChild, 0.1));
			// Example: an estate of 10,000 with a spouse and two children gives a basic deduction
			// of 4,800 and 5,200 taxable. The spouse's 2,600 is taxed 2,600 × 0.15 − 50 = 340 and
			// each child's 1,300 is taxed 145, for a total of 630.
			sougaku = kirisute(sougaku, 0.01);

			// 配偶者の税額軽減 = 総額 × min(配偶者の取得額, max(1億6千万円, 法定相続分相当額)) ÷ 課税価格の合計
			double haiguusyaZei = sougaku * wariaiHaiguusya;
			double haiguusyaSyutoku = zaisan * wariaiHaiguusya;
			// The spouse's acquisition here is zaisan times the spouse's share, the same as the
			// statutory share. The reduction therefore equals the spouse's share of the total tax,
			// and the spouse's payable tax truncates to 0 whenever the estate is positive.
			double keigen = zaisan > 0
					? sougaku * Math.min(haiguusyaSyutoku, Math.max(16000, zaisan * wariaiHaiguusya)) / zaisan : 0;
			out.nouzeigakuHaiguusya = kirisute(haiguusyaZei - Math.min(haiguusyaZei, keigen), 0.01);
			// Each child's tax is the total split by share, not the child's own table amount: in
			// the example above each child pays 630 × 0.25 = 157.5, not 145.
			out.nouzeigakuChild = kirisute(sougaku * wariaiChild, 0.01);
			out.goukeizeigaku = out.nouzeigakuHaiguusya + out.nouzeigakuChild * ko;
			// Continuing the example, a total of 315 gives an effective rate of 3.15 per cent.
			out.jikkouzeiritu = zaisan > 0 ? out.goukeizeigaku / zaisan * 100 : 0;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 所得税・住民税
	 * 給与所得（23歳未満の扶養親族がいれば所得金額調整控除後）+ その他の所得 − 所得控除の合計（所得税の額）。
	 */
	public OutputSyotokuzeiEntity syotokuzei(InputSyotokuzeiEntity entity) {
		OutputSyotokuzeiEntity out = new OutputSyotokuzeiEntity();
		try {
			double koujyo = kingaku(entity.syotokukoujyoGoukei);
			// The flag adds the income adjustment deduction on wages over 850.
			out.kyuuyoSyotoku = kyuuyoSyotoku(kingaku(entity.kyuuyoSyuunyuu), entity.isUnder23);
			out.goukeiSyotoku = out.kyuuyoSyotoku + kingaku(entity.sonotaSyotoku);
			// kirisute turns a negative difference into 0, so deductions larger than income give
			// no tax.
			out.kazeiSyotoku = kirisute(out.goukeiSyotoku - koujyo, 0.1);
			// For example, a taxable income of 400 gives 400 × 0.20 − 42.75 = 37.25; unlike
			// kasyobunsyotoku, no FUKKOU factor is applied.
			out.syotokuzei = kirisute(sokusan(SYOTOKUZEI_TABLE, out.kazeiSyotoku), 0.01);
			// The resident tax works from the total income and the income tax deductions, not from
			// kazeiSyotoku.
			out.jyuuminzei = jyuuminzeiSyotokuwari(out.goukeiSyotoku, koujyo);
			out.goukeizei = out.syotokuzei + out.jyuuminzei;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 給与所得控除額
	 * 二つの給与収入の合計に対する給与所得控除額。23歳未満の扶養親族がいれば所得金額調整控除も加える。
	 */
	public OutputKyuuyoSyotokukoujyoEntity kyuuyosyotokuKoujyo(InputKyuuyoSyotokukoujyoEntity entity) {
		OutputKyuuyoSyotokukoujyoEntity out = new OutputKyuuyoSyotokukoujyoEntity();
		try {
			// For example, a combined income of 500 gives 500 × 0.2 + 44 = 144.
			double syuunyuu = kingaku(entity.kyuuyosyotokuSyuunyuu1) + kingaku(entity.kyuuyosyotokuSyuunyuu2);
			out.kyuuyosyotokukoujyogaku = kyuuyoKoujyo(syuunyuu) + tyouseiKoujyo(syuunyuu, entity.isUnder23);
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 可処分所得
	 * 所得控除は「社会保険料以外の所得控除の合計」+ 社会保険料。税額は所得税及び復興特別所得税。
	 * 残りは 給与収入 + その他の所得 − 社会保険料 − 所得税及び復興特別所得税 − 住民税（所得割）。
	 */
	public OutputKasyobunsyotokuEntity kasyobunsyotoku(InputKasyobunsyotokuEntity entity) {
		OutputKasyobunsyotokuEntity out = new OutputKasyobunsyotokuEntity();
		try {
			double syuunyuu = kingaku(entity.kyuuyoSyuunyuu);
			double sonota = kingaku(entity.sonotaSyotoku);
			double syakaihoken = kingaku(entity.syakaihokenryou);
			// Social insurance premiums are added to the other deductions here, because the input
			// total leaves them out.
			double koujyo = kingaku(entity.syotokukoujyoGoukei) + syakaihoken;
			double goukei = kyuuyoSyotoku(syuunyuu, entity.isUnder23) + sonota;
			double kazei = kirisute(goukei - koujyo, 0.1);
			// For example, a base tax of 37.25 becomes 38.03225 and is truncated to 38.03.
			out.tax = kirisute(sokusan(SYOTOKUZEI_TABLE, kazei) * FUKKOU, 0.01);
			// Starts from the gross wage, not wage income, so the wage deduction lowers the tax
			// but is not itself subtracted.
			out.remain = syuunyuu + sonota - syakaihoken - out.tax - jyuuminzeiSyotokuwari(goukei, koujyo);
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 不動産の譲渡所得の税額（分離課税）
	 * jyoutosisansyurui: 1 = 居住用財産（3,000万円特別控除、10年超は軽減税率）、2 = その他の土地・建物。
	 * hoyuukikan（所有期間の選択位置）: 0 = 5年以下（短期）、1 = 5年超10年以下、2 = 10年超（長期）。
	 * 取得費が収入の5%に満たないときは概算取得費（5%）を使う。
	 */
	public OutputHudousanJyoutoSyotokuzeiEntity hudousanjyoutosyotokuzei(InputHudousanJyoutoSyotokuzeiEntity entity) {
		OutputHudousanJyoutoSyotokuzeiEntity out = new OutputHudousanJyoutoSyotokuzeiEntity();
		try {
			if (entity.jyoutosisansyurui != 1 && entity.jyoutosisansyurui != 2) {
				throw new IllegalArgumentException("種類");
			}
			boolean kyojyuuyou = entity.jyoutosisansyurui == 1;
			double syuunyuu = kingaku(entity.jyoutoSyuunyuu);
			// For example, sale proceeds of 2,000 with a recorded cost of 50 use a cost of 100
			// instead.
			double syutokuhi = Math.max(kingaku(entity.syutokuHiyou), syuunyuu * 0.05);
			double syotoku = Math.max(0, syuunyuu - syutokuhi - kingaku(entity.jyoutoHiyou));
			// The special deduction is limited to the gain, so it cannot create a loss.
			out.tokubetukoujyogaku = kyojyuuyou ? Math.min(3000, syotoku) : 0;
			double kazei = kirisute(syotoku - out.tokubetukoujyogaku, 0.1);

			double syotokuzei;
			double jyuuminzei;
			if (entity.hoyuukikan == 0) {
				syotokuzei = kazei * 0.30;
				jyuuminzei = kazei * 0.09;
			} else if (entity.hoyuukikan == 1 || (entity.hoyuukikan == 2 && !kyojyuuyou)) {
				syotokuzei = kazei * 0.15;
				jyuuminzei = kazei * 0.05;
			} else if (entity.hoyuukikan == 2) {
				// 居住用財産の軽減税率: 6,000万円以下の部分 10%・4%、超える部分 15%・5%
				double keigen = Math.min(kazei, 6000);
				// For example, 8,000 taxable gives 600 + 300 = 900 income tax and 240 + 100 = 340
				// resident tax.
				syotokuzei = keigen * 0.10 + (kazei - keigen) * 0.15;
				jyuuminzei = keigen * 0.04 + (kazei - keigen) * 0.05;
			} else {
				throw new IllegalArgumentException("所有期間");
			}
			out.syotokuzeigaku = kirisute(syotokuzei, 0.01);
			out.jyuuminzei = kirisute(jyuuminzei, 0.01);
			out.goukeizeigaku = out.syotokuzeigaku + out.jyuuminzei;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 公的年金等控除額（公的年金等以外の合計所得金額が1,000万円以下の場合）
	 * 年齢はその年の12月31日の年齢で、65歳以上と65歳未満で最低額が異なる。
	 */
	public OutputKoutekinenkintouKoujyogakuEntity koutekinenkinkoujyogaku(InputKoutekinenkintouKoujyogakuEntity entity) {
		OutputKoutekinenkintouKoujyogakuEntity out = new OutputKoutekinenkintouKoujyogakuEntity();
		try {
			double syuunyuu = kingaku(entity.koutekinenkinSyuunyuu);
			// The age passes through kingaku, so a negative age ends in error.
			boolean over65 = kingaku(entity.age) >= 65;
			double koujyo;
			// The minimum band is wider at 65 and over: at age 70, an income of 300 gets 110 and
			// an income of 350 gets 350 × 0.25 + 27.5 = 115.
			if (syuunyuu <= (over65 ? 330 : 130)) {
				koujyo = over65 ? 110 : 60;
			} else if (syuunyuu <= 410) {
				koujyo = syuunyuu * 0.25 + 27.5;
			} else if (syuunyuu <= 770) {
				koujyo = syuunyuu * 0.15 + 68.5;
			} else if (syuunyuu <= 1000) {
				koujyo = syuunyuu * 0.05 + 145.5;
			} else {
				koujyo = 195.5;
			}
			out.koutekinenkinKoujyogaku = koujyo;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 退職所得の税額（分離課税、役員等以外）
	 * 勤続年数の1年未満の端数は1年。退職所得控除 40万円×年数（最低80万円）、20年超は 800万円 + 70万円×(年数−20)。
	 * 退職所得は (収入 − 控除) × 1/2。勤続5年以下（短期退職手当等）は 300万円を超える部分に 1/2 を適用しない。
	 */
	public OutputTaisyokukinzeigakuEntity taisyokukinzeigaku(InputTaisyokukinzeigakuEntity entity) {
		OutputTaisyokukinzeigakuEntity out = new OutputTaisyokukinzeigakuEntity();
		try {
			double syuunyuu = kingaku(entity.taisyokukinsyunyu);
			// Part years round up and at least 1 year counts, e.g. 10.2 years become 11.
			int nensuu = Math.max(1, (int) Math.ceil(kingaku(entity.kinzokunensuu)));
			// For example, 11 years give 440, 1 year gives 80, and 25 years give 800 + 350 =
			// 1,150.
			out.taisyokukinSyotokukoujyo = nensuu <= 20 ? Math.max(80, 40 * nensuu) : 800 + 70 * (nensuu - 20);
			double sa = Math.max(0, syuunyuu - out.taisyokukinSyotokukoujyo);
			// For example, an excess of 500 over the deduction after 4 years gives 150 + 200 =
			// 350, against 250 for longer service.
			double syotoku = (nensuu <= 5 && sa > 300) ? 150 + (sa - 300) : sa / 2;
			out.taisyokuSyotokukingaku = kirisute(syotoku, 0.1);
			out.syotokuzeigaku = kirisute(sokusan(SYOTOKUZEI_TABLE, out.taisyokuSyotokukingaku), 0.01);
			// The resident tax is a flat 10% of retirement income, with no bracket table.
			out.jyuuminzeigaku = kirisute(out.taisyokuSyotokukingaku * 0.10, 0.01);
			out.goukeizeigaku = out.syotokuzeigaku + out.jyuuminzeigaku;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 社会保険料（年額、被保険者負担分）
	 * 月収から標準報酬月額、賞与（年1回）から標準賞与額（1,000円未満切捨て、健康保険は年573万円・厚生年金は
	 * 150万円まで）を出す。厚生年金の保険率（ConstClass、労使合計）は労使折半、健康保険・介護保険（40〜64歳）・
	 * 雇用保険（賃金総額に対して）は ConstClass の被保険者負担率。厚生年金は70歳、健康保険は75歳から加入しない。
	 */
	public OutputSyakaihokenryouEntity syakaihokenryou(InputSyakaihokenryouEntity entity) {
		OutputSyakaihokenryouEntity out = new OutputSyakaihokenryouEntity();
		try {
			int age = ninzuu(entity.age);
			double gessyuu = kingaku(entity.gessyuu);
			double syouyo = kingaku(entity.syouyo);
			double nenkinRitu;
			// An unknown job code throws, and the method ends in error.
			switch (entity.job) {
			case ConstClass.JOB_SALARYMAN:
				nenkinRitu = ConstClass.SALARYMAN_KOUSEINENKIN_HOKENRITU;
				break;
			case ConstClass.JOB_KOUNAIIN_SENIN:
				nenkinRitu = ConstClass.KOUNAIINN_KOUSEINENKIN_HOKENRITU;
				break;
			case ConstClass.JOB_HIYATOI:
				nenkinRitu = ConstClass.HIYATOI_KOUSEINENKIN_HOKENRITU;
				break;
			default:
				throw new IllegalArgumentException("職業");
			}
			// The standard bonus drops the part below 1,000 yen; the employment insurance line
			// below uses the raw bonus instead.
			double hyoujunSyouyo = kirisute(syouyo, 0.1);
			if (age < 70) {
				// Grades are clamped to indices 3 to 34, e.g. a monthly income of 5 gives 8.8 and
				// a monthly income of 100 gives 65.
				double nenkinKiso = hyoujunHousyuu(gessyuu, 3, 34) * 12 + Math.min(hyoujunSyouyo, 150);
				// The pension rate covers employer and employee together, so half of it is the
				// employee's share.
				out.kouseinenkinHokenryou = nenkinKiso * nenkinRitu / 2;
			}
			if (age < 75) {
				double kenkouKiso = hyoujunHousyuu(gessyuu, 0, HYOUJUN_HOUSYUU.length - 1) * 12
						+ Math.min(hyoujunSyouyo, 573);
				out.kenkouhokenryou = kenkouKiso * ConstClass.KENKOUHOKENRYOURITU;
				// Care insurance uses the same base as health insurance and applies only from age
				// 40 to 64.
				if (age >= 40 && age < 65) {
					out.kaigohokenryou = kenkouKiso * ConstClass.KAIGOHOKENRYOURITU;
				}
			}
			// Employment insurance has no age limit here and uses actual pay, not standard
			// amounts.
			out.koyouhoken = (gessyuu * 12 + syouyo) * ConstClass.KOYOUHOKENRYOU;
			out.syakaihokensiharaigoukei = out.kouseinenkinHokenryou + out.kenkouhokenryou + out.kaigohokenryou
					+ out.koyouhoken;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 雇用保険の基本手当（令和5年8月1日からの額）
	 * 賃金日額（円）= 月収 × 6か月 ÷ 180（下限2,746円、年齢別の上限）。基本手当日額は賃金日額の80%〜50%
	 * （60〜64歳は45%）。risyokuriyuu 0 = 自己都合（一般の離職者）、1 = 会社都合（特定受給資格者）。受給総額は万円。
	 */
	public OutputSitugyouhokenEntity situgyouhoken(InputSitugyouhokenEntity entity) {
		OutputSitugyouhokenEntity out = new OutputSitugyouhokenEntity();
		try {
			int age = ninzuu(entity.age);
			int kikan = ninzuu(entity.hihokensyaKikan);
			// Converts the monthly income from 10,000-yen units to whole yen.
			long gessyuuEn = Math.round(kingaku(entity.gessyuu) * 10000);
			boolean koureisya = age >= 60 && age <= 64;
			// With no income, the daily wage and daily benefit fields are left as the entity set
			// them, but the number of days is still computed.
			if (gessyuuEn > 0) {
				double jyougen = age < 30 ? 13890 : age < 45 ? 15430 : age < 60 ? 16980 : 16210;
				// 6か月分の賃金 ÷ 180日 = 月収 ÷ 30（1円未満切捨て）
				double w = Math.min(Math.max(gessyuuEn / 30, 2746), jyougen);
				double kihon;
				// The long division above drops fractions of a yen. For example, 300,000 yen a
				// month at age 35 gives 10,000, then 8,000 − 0.3 × 4,890 / 7,470 × 10,000 ≈
				// 6,036.14, which is truncated to 6,036.
				if (w < 5110) {
					kihon = w * 0.8;
				} else if (koureisya) {
					kihon = w <= 11300 ? Math.min(0.8 * w - 0.35 * (w - 5110) / 6190 * w, 0.05 * w + 4520) : w * 0.45;
				} else {
					kihon = w <= 12580 ? 0.8 * w - 0.3 * (w - 5110) / 7470 * w : w * 0.5;
				}
				out.tinginNitigaku = w;
				out.kihonNitigaku = kirisute(kihon, 1);
			}
			if (entity.risyokuriyuu == 0) {
				// A voluntary leaver insured for less than 1 year gets 0 days.
				out.kyuuhuNissuu = kikan < 1 ? 0 : kikan < 10 ? 90 : kikan < 20 ? 120 : 150;
			} else if (entity.risyokuriyuu == 1) {
				// All ages from 60 use the last row, and 20 years or more of insurance use the
				// last column.
				int gyou = age < 30 ? 0 : age < 35 ? 1 : age < 45 ? 2 : age < 60 ? 3 : 4;
				int retu = kikan < 1 ? 0 : kikan < 5 ? 1 : kikan < 10 ? 2 : kikan < 20 ? 3 : 4;
				out.kyuuhuNissuu = KYUUHU_NISSUU_TOKUTEI[gyou][retu];
			} else {
				throw new IllegalArgumentException("離職理由");
			}
			// Converts back to 10,000-yen units, e.g. 6,036 × 90 days gives 54.324.
			out.jyukyuuSougaku = out.kihonNitigaku * out.kyuuhuNissuu / 10000;
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/**
	 * 所得控除（所得税）
	 * 本人・配偶者の年収入は給与収入として合計所得金額を出す。扶養控除は一般38・特定63・老人48、障害者控除は
	 * 障害者27・特別障害者40・同居特別障害者75の合計。基礎控除は ConstClass.SYOTOKUZEI_KISOKOUJYO（合計所得
	 * 2,400万円超は 32/16/0）。所得金額調整控除は特定扶養親族（23歳未満）か特別障害者がいて給与収入が850万円を超える場合。
	 */
	public OutputZeikinSyotokuJyuuminKoujyo syotokuJyuuminKoujyo(InputZeikinSyotokuJyuuminKoujyo entity) {
		OutputZeikinSyotokuJyuuminKoujyo out = new OutputZeikinSyotokuJyuuminKoujyo();
		try {
			double honninSyuunyuu = kingaku(entity.masterIncome);
			int tokutei = ninzuu(entity.dependentSpecial);
			int tokubetuSyougai = ninzuu(entity.handicapSpecial);
			int doukyo = ninzuu(entity.handicapSpecialLivingTogether);
			boolean tyouseiTaisyou = tokutei > 0 || tokubetuSyougai > 0 || doukyo > 0;
			// The adjustment uses the taxpayer's own wage; spouse income never gets it.
			out.incomeAdjustment = tyouseiKoujyo(honninSyuunyuu, tyouseiTaisyou);
			double honnin = kyuuyoSyotoku(honninSyuunyuu, tyouseiTaisyou);
			double haiguusya = kyuuyoSyotoku(kingaku(entity.spouseIncome), false);

			// Above 2,500 the basic deduction is 0.
			out.base = honnin <= 2400 ? ConstClass.SYOTOKUZEI_KISOKOUJYO : honnin <= 2450 ? 32 : honnin <= 2500 ? 16 : 0;
			// kubun −1, for income over 1,000, turns off both spouse deductions.
			int kubun = honnin <= 900 ? 0 : honnin <= 950 ? 1 : honnin <= 1000 ? 2 : -1;
			if (entity.isSpouse && kubun >= 0) {
				if (haiguusya <= 48) {
					out.spouse = (entity.spouse70u ? HAIGUUSYA_KOUJYO_ROUJIN : HAIGUUSYA_KOUJYO)[kubun];
				} else if (haiguusya <= 133) {
					int i = 0;
					// Finds the first upper bound not below the spouse's income, and the final
					// bound of 133 ends the scan. For example, an income of 100 stops at the
					// second row and gives 36, 24 or 12 depending on kubun.
					while (haiguusya > HAIGUUSYA_TOKUBETU_JYOUGEN[i]) {
						i++;
					}
					out.spouseSpecial = HAIGUUSYA_TOKUBETU_KOUJYO[i][kubun];
				}
			}
			// Elderly dependents are counted again inside the dependent total.
			out.aged = 48.0 * ninzuu(entity.dependentAged);
			out.dependent = 38.0 * ninzuu(entity.dependent) + 63.0 * tokutei + out.aged;
			out.handicapSpecial = 40.0 * tokubetuSyougai + 75.0 * doukyo;
			out.handicap = 27.0 * ninzuu(entity.handicap) + out.handicapSpecial;

			// 生命保険料控除: 同じ区分に旧契約と新契約があれば、旧契約だけの額か合計（4万円まで）の多い方
			double kyuuIppan = kyuuSeimei(kingaku(entity.yearInsPremium23));
			double kyuuNenkin = kyuuSeimei(kingaku(entity.yearPenPremium23));
			// For example, old premiums of 6 give 6 / 4 + 2.5 = 4 and new premiums of 3 give 2.5.
			// The category keeps 4, because the combined 6.5 is capped at 4.
			double ippan = Math.max(kyuuIppan, Math.min(kyuuIppan + sinSeimei(kingaku(entity.yearInsPremium24)), 4));
			double nenkin = Math.max(kyuuNenkin, Math.min(kyuuNenkin + sinSeimei(kingaku(entity.yearPenPremium24)), 4));
			// The three categories together are capped at 12.
			out.insurance = Math.min(12, ippan + nenkin + sinSeimei(kingaku(entity.yearCarPremium24)));

			// 地震保険料控除: 地震保険料（5万円まで）+ 旧長期損害保険料（1.5万円まで）、合計5万円まで
			double songai = kingaku(entity.yearDmgPremium);
			// For example, long-term damage premiums of 1.6 give 1.3, and anything over 2 gives
			// 1.5.
			songai = songai <= 1 ? songai : songai <= 2 ? songai / 2 + 0.5 : 1.5;
			out.earthquake = Math.min(5, Math.min(kingaku(entity.yearEarthquake), 5) + songai);

			// 医療費控除: 医療費 − (10万円と合計所得の5%の少ない方)、200万円まで
			out.medical = Math.min(200, Math.max(0, kingaku(entity.yearMedPremium) - Math.min(10, honnin * 0.05)));
		} catch (Exception ex) {
			out.error = true;
		}
		return out;
	}

	/** 給与所得控除額（令和2年分以降） */
	private static double kyuuyoKoujyo(double syuunyuu) {
		// For example, an income of 162.5 gives 55 and an income of 500 gives 144.
		if (syuunyuu <= 162.5) {
			return 55;
		} else if (syuunyuu <= 180) {
			return syuunyuu * 0.4 - 10;
		} else if (syuunyuu <= 360) {
			return syuunyuu * 0.3 + 8;
		} else if (syuunyuu <= 660) {
			return syuunyuu * 0.2 + 44;
		} else if (syuunyuu <= 850) {
			return syuunyuu * 0.1 + 110;
		}
		return 195;
	}

	/** 所得金額調整控除（子ども・特別障害者等を有する者）: (給与収入(1,000万円まで) − 850万円) × 10% */
	private static double tyouseiKoujyo(double syuunyuu, boolean taisyou) {
		// For example, an income of 900 gives 5, and anything from 1,000 up gives 15.
		return (taisyou && syuunyuu > 850) ? (Math.min(syuunyuu, 1000) - 850) * 0.1 : 0;
	}

	/** 給与所得。660万円未満は収入を4,000円単位に切り捨ててから控除する（所得税法別表第五の計算） */
	private static double kyuuyoSyotoku(double syuunyuu, boolean tyouseiTaisyou) {
		// Truncation to 0.4 means steps of 4,000 yen. For example, 501.5 becomes 501.2, whose
		// deduction of 144.24 leaves 356.96. The adjustment deduction still uses the untruncated
		// income.
		double s = (syuunyuu >= 162.5 && syuunyuu < 660) ? kirisute(syuunyuu, 0.4) : syuunyuu;
		return Math.max(0, s - kyuuyoKoujyo(s) - tyouseiKoujyo(syuunyuu, tyouseiTaisyou));
	}

	/**
	 * 住民税の所得割（標準税率10%）から調整控除を引いた額。所得控除の合計は所得税の額とし、住民税の基礎控除は
	 * その差（ConstClass の 38 と 33 の差）だけ少ない。調整控除の人的控除額の差もこの差とする。
	 */
	private static double jyuuminzeiSyotokuwari(double goukeiSyotoku, double syotokuKoujyo) {
		// sa is how far the resident basic deduction falls short of the income tax one;
		// subtracting it from the deductions raises the resident taxable amount by the same sum.
		double sa = ConstClass.SYOTOKUZEI_KISOKOUJYO - ConstClass.JYUUMINZEI_KISOKOUJYO;
		double kazei = kirisute(goukeiSyotoku - Math.max(0, syotokuKoujyo - sa), 0.1);
		double tyousei = 0;
		if (kazei > 0 && goukeiSyotoku <= 2500) {
			// Up to 200, the adjustment is 5% of the smaller of sa and the taxable amount. Above
			// 200, the formula shrinks as the taxable amount grows, and the 0.25 floor (2,500 yen)
			// then applies.
			tyousei = kazei <= 200 ? Math.min(sa, kazei) * 0.05 : Math.max(0.25, (sa - (kazei - 200)) * 0.05);
		}
		// The 10% rate is applied first and the adjustment is subtracted afterwards; kirisute
		// keeps the result at 0 or more.
		return kirisute(kazei * 0.10 - tyousei, 0.01);
	}

	/** 旧生命保険料・旧個人年金保険料の控除額（最高5万円） */
	private static double kyuuSeimei(double p) {
		// For example, a premium of 4 gives 4 / 2 + 1.25 = 3.25.
		return p <= 2.5 ? p : p <= 5 ? p / 2 + 1.25 : p <= 10 ? p / 4 + 2.5 : 5;
	}

	/** 新生命保険料・介護医療保険料・新個人年金保険料の控除額（最高4万円） */
	private static double sinSeimei(double p) {
		// For example, a premium of 6 gives 6 / 4 + 2 = 3.5.
		return p <= 2 ? p : p <= 4 ? p / 2 + 1 : p <= 8 ? p / 4 + 2 : 4;
	}

	/** 標準報酬月額。kaikyuuMin〜kaikyuuMax は HYOUJUN_HOUSYUU の添字の範囲 */
	private static double hyoujunHousyuu(double gessyuu, int kaikyuuMin, int kaikyuuMax) {
		if (gessyuu <= 0) {
			return 0;
		}
		// Scans down from the top grade to the first lower bound not above the income.
		// HOUSYUU_KAGEN[0] is 0, so every positive income stops the scan, e.g. an income of 30
		// stops at 29 and maps to 30.
		int i = HOUSYUU_KAGEN.length - 1;
		while (gessyuu < HOUSYUU_KAGEN[i]) {
			i--;
		}
		return HYOUJUN_HOUSYUU[Math.max(kaikyuuMin, Math.min(kaikyuuMax, i))];
	}

	/** 速算表による税額 */
	private static double sokusan(double[][] table, double kazei) {
		// Each row is {upper bound, rate, deduction}. The scan takes the first row whose bound is
		// at least the amount, and the Double.MAX_VALUE row ends it. For example, 500 in the
		// income tax table uses the 695 row: 100 − 42.75 = 57.25.
		if (kazei <= 0) {
			return 0;
		}
		int i = 0;
		while (kazei > table[i][0]) {
			i++;
		}
		return kazei * table[i][1] - table[i][2];
	}

	/** 0未満は0とし、unit 未満を切り捨てる（浮動小数の誤差は小数6桁で丸めてから） */
	private static double kirisute(double value, double unit) {
		// A negative input gives 0; for example, 123.456789 with a unit of 0.01 gives 123.45.
		return BigDecimal.valueOf(CalcUtil.roundWithScale(Math.max(0, value), 6))
				.divide(BigDecimal.valueOf(unit), 0, RoundingMode.FLOOR)
				.multiply(BigDecimal.valueOf(unit)).doubleValue();
	}

	/** 金額の入力値。負の値・数でない値は計算できない */
	private static double kingaku(double value) {
		// Written as !(value >= 0) so that NaN is rejected along with negatives.
		if (!(value >= 0) || Double.isInfinite(value)) {
			throw new IllegalArgumentException("金額");
		}
		return value;
	}

	/** 人数・年齢などの入力値。負の値は計算できない */
	private static int ninzuu(int value) {
		// Zero is accepted, so an empty count passes.
		if (value < 0) {
			throw new IllegalArgumentException("人数");
		}
		return value;
	}
}
