/*
 * Lays out public pension amounts for the householder and an optional spouse as Nensuu rows, one
 * row per age step, built from the period results already stored in base. For each row,
 * CalcJikeiretu takes the basic pension from kisoNenkin and the employee pension columns from
 * setKouseinenkin. It uses kouseiKanyuuTukisuu to test the 240-month rule for the spousal
 * supplement and the transfer addition. The flag hurikaeKaisi lives across rows, so once the
 * householder qualifies in one row, the spouse stays eligible for the transfer addition in every
 * later row. Results are written back into the same base object, which is also returned.
 */
package jp.co.mivitix.fpcalc.calc;

import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinBaseEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanHensuuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanHensuuEntityEx;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanInputDataEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinGoukeichiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinKeiretuDataEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinRoureiKouseinenkinEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinRoureikisonenkinEntity;

/**
 * 公的年金の時系列（年齢ごと）データを作成する。
 * KoutekiNenkinCommonCalc が求めた期間ごとの年金額（報酬比例のみ・特別支給・満額支給）を1年1行に並べ、
 * 加給年金と振替加算を加える（令和5年度の規定。金額は koutekinenkinhyou と keikasotihyou による）。
 */
public class KoutekiNenkinJikeiretuCalc extends fpCalc {

	public final int KaisiAge = 60;				//時系列の開始年齢（現在の年齢が上ならその年齢）
	public final int Nensuu = 30;				//時系列の行数（create_suii は先頭29行を参照する）
	public final int KakyuuKanyuuTukisuu = 240;	//加給年金・振替加算の要件となる厚生年金の加入月数（20年）
	public final int HaiguusyaAge = 65;			//加給年金は配偶者がこの年齢未満の間、振替加算はこの年齢から

	public KoutekiNenkinJikeiretuCalc() {

	}

	/**
	 * 時系列データの作成
	 * @param base   KoutekiNenkinCommonCalc.OutputDataKoutekinenkin の結果
	 * @param kizami 1行あたりの年数（1 = 1年ごと）
	 * @return base（kouseinenkinKeiretuData・kouseinenkinGoukeiData を設定したもの）
	 */
	public InputKoutekiNenkinBaseEntity CalcJikeiretu(InputKoutekiNenkinBaseEntity base, int kizami) {

		InputKoutekiNenkinChuukanInputDataEntity setai = base.inputSetainusiData;
		InputKoutekiNenkinChuukanInputDataEntity haigu = base.inputHaiguusyaData;
		float[] nenkinArray = base.yomikomiData.nenkinArray;

		//配列の作成（配偶者がいない場合、配偶者の列は0のまま）
		InputKoutekiNenkinKeiretuDataEntity k = new InputKoutekiNenkinKeiretuDataEntity();
		k.keiretu1 = new int[Nensuu];		k.keiretu2 = new int[Nensuu];		//年齢（世帯主・配偶者）
		k.keiretu3 = new double[Nensuu];	k.keiretu4 = new double[Nensuu];	//世帯主：老齢基礎年金・（未使用）
		k.keiretu5 = new double[Nensuu];	k.keiretu6 = new double[Nensuu];	//世帯主：報酬比例部分・定額部分
		k.keiretu7 = new double[Nensuu];	k.keiretu8 = new double[Nensuu];	//世帯主：経過的加算・（未使用）
		k.keiretu9 = new double[Nensuu];	k.keiretu10 = new double[Nensuu];	//世帯主：在職停止額・厚生年金計
		k.keiretu11 = new double[Nensuu];	k.keiretu12 = new double[Nensuu];	//世帯主：加給年金・加給年金の停止額
		k.keiretu13 = new double[Nensuu];	k.keiretu14 = new double[Nensuu];	//世帯主：加給年金計、配偶者：老齢基礎年金
		k.keiretu15 = new double[Nensuu];	k.keiretu16 = new double[Nensuu];	//配偶者：振替加算・（未使用）
		k.keiretu17 = new double[Nensuu];	k.keiretu18 = new double[Nensuu];	//配偶者：報酬比例部分・定額部分
		k.keiretu19 = new double[Nensuu];	k.keiretu20 = new double[Nensuu];	//配偶者：経過的加算・（未使用）
		k.keiretu21 = new double[Nensuu];	k.keiretu22 = new double[Nensuu];	//配偶者：在職停止額・厚生年金計
		InputKoutekiNenkinGoukeichiEntity g = new InputKoutekiNenkinGoukeichiEntity();
		g.kei1 = new double[Nensuu];		//世帯主の合計（3 + 10 + 13）
		g.kei2 = new double[Nensuu];		//配偶者の合計（14 + 15 + 22）
		g.kei3 = new double[Nensuu];		//夫婦の合計

		//配偶者加給年金額（228,700円）＋ 世帯主の生年月日による特別加算
		double kakyuuGaku = nenkinArray[5] + Double.parseDouble(base.yomikomiData.rs1_keikasotiArray_setai[9]);
		boolean hurikaeKaisi = false;	//世帯主が加給年金の要件を満たした（以後、振替加算の対象）

		int startAge = (int) MaxSelect(KaisiAge, setai.nenrei);
		for (int j = 0; j < Nensuu; j++) {
			// With kizami 1 and a start age of 63 the rows cover ages 63 to 92; with kizami 2 they
			// cover 63, 65, and so on up to 121.
			int age = startAge + j * kizami;

			//世帯主
			k.keiretu1[j] = age;
			k.keiretu3[j] = kisoNenkin(base.roureikisonenkinSetainusiData, age);
			setKouseinenkin(k.keiretu5, k.keiretu6, k.keiretu7, k.keiretu9, k.keiretu10, j, age,
					base.kouseinenkinFromHousyuuHireiToTokubetusikyuuSetainusiData,
					base.kouseinenkinFromTokubetusikyuuToMangakusikyuuSetainusiData,
					base.kouseinenkinFromMangakusikyuuSetainusiData);

			// With no spouse, columns 2 and 11 to 22 and kei2 keep the zeros from array creation,
			// so kei3 equals kei1.
			if (haigu != null) {
				//配偶者（同じ年の年齢）
				int hAge = haigu.nenrei + age - setai.nenrei;
				k.keiretu2[j] = hAge;
				k.keiretu14[j] = kisoNenkin(base.roureikisonenkinHaiguusyaData, hAge);
				setKouseinenkin(k.keiretu17, k.keiretu18, k.keiretu19, k.keiretu21, k.keiretu22, j, hAge,
						base.kouseinenkinFromHousyuuHireiToTokubetusikyuuHaiguusyaData,
						base.kouseinenkinFromTokubetusikyuuToMangakusikyuuHaiguusyaData,
						base.kouseinenkinFromMangakusikyuuHaiguusyaData);

				//世帯主が老齢厚生年金（定額部分の支給開始年齢から、加入240月以上）を受けている年
				boolean kakyuuYouken = age >= base.sikyuukaisinenreiSetainusiData.sikyuAge2_tokubetu
						&& k.keiretu5[j] + k.keiretu6[j] > 0
						&& kouseiKanyuuTukisuu(setai, base.roureikisonenkinSetainusiData, base.roureikouseinenkinSetainusiData, age) >= KakyuuKanyuuTukisuu;
				// The spouse's months are counted at the spouse's own row age. A count of 240 or
				// more blocks the transfer addition and, when the spouse's employee pension is
				// paid in that row, suspends the supplement.
				boolean haiguKanyuu240 = kouseiKanyuuTukisuu(haigu, base.roureikisonenkinHaiguusyaData, base.roureikouseinenkinHaiguusyaData, hAge) >= KakyuuKanyuuTukisuu;

				//加給年金：配偶者が65歳未満の間
				if (kakyuuYouken && hAge < HaiguusyaAge) {
					// The gross supplement is recorded first and any suspension is held in column
					// 12, so column 13 becomes zero when the supplement is suspended in full.
					k.keiretu11[j] = kakyuuGaku;
					//在職老齢年金で老齢厚生年金が全額停止される年、または配偶者が加入240月以上の
					//老齢厚生年金の受給権を持つ年（令和4年4月以降は配偶者の年金が停止中でも）は支給停止
					if ((k.keiretu9[j] > 0 && Math.floor(k.keiretu9[j]) >= Math.floor(k.keiretu5[j] + k.keiretu6[j]))
							|| (haiguKanyuu240 && k.keiretu17[j] + k.keiretu18[j] > 0)) {
						// Floors are compared so that fractions of a yen do not decide the case: a
						// stop amount of 1,000,000.0 against pension parts summing to 1,000,000.4
						// counts as full suspension.
						k.keiretu12[j] = kakyuuGaku;
					}
					k.keiretu13[j] = k.keiretu11[j] - k.keiretu12[j];
				}

				//振替加算：配偶者の65歳から、配偶者の生年月日による率（加入240月以上の配偶者は対象外）
				if (kakyuuYouken) {
					// The flag is set from this row's requirement even when the spouse is already
					// 65 or older. For example, a householder who first qualifies while the spouse
					// is 66 gets no supplement, but the transfer addition can start in that same
					// row.
					hurikaeKaisi = true;
				}
				// Column 14 is above zero only once the spouse reaches the basic pension start
				// age, so the transfer addition also waits for that age.
				if (hurikaeKaisi && hAge >= HaiguusyaAge && k.keiretu14[j] > 0 && !haiguKanyuu240) {
					// Math.round gives a whole number of yen; a table value that is not a number
					// throws NumberFormatException, which this method does not catch.
					k.keiretu15[j] = Math.round(nenkinArray[6] * Double.parseDouble(base.yomikomiData.rs2_keikasotiArray_haiguu[11]));
				}
			}

			//合計
			g.kei1[j] = k.keiretu3[j] + k.keiretu10[j] + k.keiretu13[j];
			g.kei2[j] = k.keiretu14[j] + k.keiretu15[j] + k.keiretu22[j];
			g.kei3[j] = g.kei1[j] + g.kei2[j];
			// wk_max_kin keeps the largest couple total seen across the rows.
			if (g.wk_max_kin < g.kei3[j]) {
				g.wk_max_kin = g.kei3[j];
			}
		}

		base.kouseinenkinKeiretuData = k;
		base.kouseinenkinGoukeiData = g;

		return base;
	}

	//老齢基礎年金（満額支給開始年齢から。99999 = 支給なし）
	private double kisoNenkin(InputKoutekiNenkinRoureikisonenkinEntity kiso, int age) {
		// The amount is all or nothing: with a start age of 65, age 64 gives 0 and age 65 gives
		// the full amount.
		if (age >= kiso.roukiso12_mangakuSikyuuStartAge) {
			return kiso.roukiso15_kisonenkingaku;
		}
		return 0;
	}

	/**
	 * その年齢に当たる期間の厚生年金を j 行目に設定する。
	 * 報酬比例のみ・特別支給の期間は在職中（kou4〜kou5）と退職後（kou15〜kou16）、
	 * 満額支給の期間は在職中（kou4〜kou5、年ごとの配列）と退職後（kou15〜）に分かれる。
	 */
	private void setKouseinenkin(double[] hirei, double[] teigaku, double[] keika, double[] teisi, double[] goukei, int j, int age,
			InputKoutekiNenkinChuukanHensuuEntity housyuuHirei, InputKoutekiNenkinChuukanHensuuEntity tokubetu,
			InputKoutekiNenkinChuukanHensuuEntityEx mangaku) {

		// Order decides overlapping ranges. The earnings-related-only period is tried before the
		// special period, and within each period the working range (4 to 5) comes before the
		// retired range (15 to 16). The first hit wins and returns.
		for (InputKoutekiNenkinChuukanHensuuEntity c : new InputKoutekiNenkinChuukanHensuuEntity[] { housyuuHirei, tokubetu }) {
			if (c.kounen_tyuukan4 <= age && age <= c.kounen_tyuukan5) {
				hirei[j] = c.kounen_tyuukan6;
				teigaku[j] = c.kounen_tyuukan7;
				keika[j] = c.kounen_tyuukan8;
				teisi[j] = c.kounen_tyuukan10;
				goukei[j] = c.kounen_tyuukan11;
				return;
			}
			if (c.kounen_tyuukan15 <= age && age <= c.kounen_tyuukan16) {
				hirei[j] = c.kounen_tyuukan17;
				teigaku[j] = c.kounen_tyuukan18;
				keika[j] = c.kounen_tyuukan19;
				teisi[j] = c.kounen_tyuukan21;
				goukei[j] = c.kounen_tyuukan22;
				return;
			}
		}
		// Reached only when neither earlier period matched; if no range matches at all, row j
		// keeps its zeros.
		if (mangaku.kounen_tyuukan4 <= age && age <= mangaku.kounen_tyuukan5) {
			// The per-year arrays are indexed from the range start, e.g. a start of 65 and an age
			// of 67 read index 2; the range check above keeps i from going negative.
			int i = age - (int) mangaku.kounen_tyuukan4;
			hirei[j] = mangaku.kounen_tyuukan6[i];
			teigaku[j] = mangaku.kounen_tyuukan7;
			keika[j] = mangaku.kounen_tyuukan8;
			teisi[j] = mangaku.kounen_tyuukan10[i];
			goukei[j] = mangaku.kounen_tyuukan11[i];
		} else if (mangaku.kounen_tyuukan15 <= age && age <= mangaku.kounen_tyuukan16) {
			hirei[j] = mangaku.kounen_tyuukan17;
			teigaku[j] = mangaku.kounen_tyuukan18;
			keika[j] = mangaku.kounen_tyuukan19;
			teisi[j] = mangaku.kounen_tyuukan21;
			goukei[j] = mangaku.kounen_tyuukan22;
		}
	}

	//その年齢までの厚生年金の加入月数（平成15年3月まで ＋ 4月以降 ＋ 退職までの在職月数のうち経過した分）
	private int kouseiKanyuuTukisuu(InputKoutekiNenkinChuukanInputDataEntity in, InputKoutekiNenkinRoureikisonenkinEntity kiso,
			InputKoutekiNenkinRoureiKouseinenkinEntity kousei, int age) {
		// Example: 200 earlier months, 20 later months and 60 remaining months, with a current age
		// of 61 and a row age of 63, give 200 + 20 + min(60, 24) = 244, which meets the 240-month
		// rule.
		return kiso.roukiso2_beforeKounenKanyuTukisuu + kousei.roukou6_3_afterKounenKanyuuTukisuu
				+ Math.min(kiso.roukiso7_zanTukisuuBeforeSikyuuStart, Math.max(0, (age - in.nenrei) * 12));
	}
}
