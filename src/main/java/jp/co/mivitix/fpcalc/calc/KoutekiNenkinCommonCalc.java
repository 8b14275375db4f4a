/*
 * Projects old-age pension amounts for a head of household and an optional spouse, and stores
 * every intermediate figure in one base entity. OutputDataKoutekinenkin runs the steps in a fixed
 * order: ReadFile loads the constants row and each person's transition-table row, then come
 * starting ages, the basic pension and the employee pension, each reading what the step before
 * stored. The employee stage sets per-person rates and pay, then runs three payment windows per
 * person, each with an early (kou1–kou11) and a late (kou12–kou22) branch. A null spouse yields
 * 999 ages, zeroed or empty entities and null window results, while the head must be non-null.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;

import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinBaseEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanHensuuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanHensuuEntityEx;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanInputDataEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinRoureiKouseinenkinEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinRoureikisonenkinEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinSikyuuKaisinenreiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinYomikomiDataEntity;

/**
 * Declares only final int constants, and every calculation builds new entities on each call. The
 * sex, job and age constants below are compared against fields of the input entity.
 */
public class KoutekiNenkinCommonCalc extends fpCalc
{
	//CSVカラム
	public final int seibetuCol=0;
	public final int gyousyuCol=1;
	public final int kiboCol=2;

	/**
	 * A seibetu equal to SexMan selects the men's columns 3 and 7 of the transition row. Any other
	 * value, not just SexWoman, falls to the women's columns 4 and 8.
	 */
	public final int SexMan = 1; //性別＝男
	public final int SexWoman =2; //性別＝女
	public final int HaveHaiguusya=2;
	public final int NotHaveHaiguusya =1;
	/**
	 * Only a syokugyou equal to Businessman keeps the input teinen as sikyuAge4 and gets months
	 * counted toward it in roukiso7, kou1 and kou12. Other jobs get 0 in those counts.
	 */
	public final int Businessman=1;

	public final int RetirAgeDefault=60; //定年退職のデフォルトの年齢
	public final int OtherJob=4; //その他の職業


	/**
	 * Entry point. setainusi_data must be non-null because ReadFile reads its fields without a
	 * check, while haiguusya_data may be null. The calls must stay in this order: starting ages
	 * need yomikomiData, the basic pension needs the ages, and GetroureiKouseinenkin reads all of
	 * them back from the base entity.
	 */
	public InputKoutekiNenkinBaseEntity OutputDataKoutekinenkin(InputKoutekiNenkinChuukanInputDataEntity setainusi_data,InputKoutekiNenkinChuukanInputDataEntity haiguusya_data)
	{
		//大本クラスの作成
		InputKoutekiNenkinBaseEntity ins_KoutekinenkinBase = new InputKoutekiNenkinBaseEntity();

		//Input取得
		ins_KoutekinenkinBase.inputSetainusiData = setainusi_data;
		// Both branches store the argument unchanged. A null here is what every later step tests
		// to treat the household as having no spouse.
		if(haiguusya_data == null) {
			ins_KoutekinenkinBase.inputHaiguusyaData = null;
		}
		else {
			ins_KoutekinenkinBase.inputHaiguusyaData = haiguusya_data;
		}

		//データの読み込み
		ins_KoutekinenkinBase.yomikomiData = ReadFile(ins_KoutekinenkinBase.inputSetainusiData,ins_KoutekinenkinBase.inputHaiguusyaData);

		//支給開始年齢を算出する
		ins_KoutekinenkinBase.sikyuukaisinenreiSetainusiData = GetSikyuukaisinenrei(ins_KoutekinenkinBase.inputSetainusiData ,ins_KoutekinenkinBase.yomikomiData);
		// With no spouse this returns an entity whose four ages are all 999.
		ins_KoutekinenkinBase.sikyuukaisinenreiHaiguusyaData = GetSikyuukaisinenrei(ins_KoutekinenkinBase.inputHaiguusyaData,ins_KoutekinenkinBase.yomikomiData);

		//老齢基礎年金Data作成(世帯主・配偶者)
		ins_KoutekinenkinBase.roureikisonenkinSetainusiData = GetRoureikisonenkin(ins_KoutekinenkinBase.yomikomiData,ins_KoutekinenkinBase.inputSetainusiData,ins_KoutekinenkinBase.sikyuukaisinenreiSetainusiData);
		// Needs the spouse's starting ages computed just above. With no spouse the result stays
		// empty, and the later spouse steps return before reading it.
		ins_KoutekinenkinBase.roureikisonenkinHaiguusyaData = GetRoureikisonenkin(ins_KoutekinenkinBase.yomikomiData,ins_KoutekinenkinBase.inputHaiguusyaData,ins_KoutekinenkinBase.sikyuukaisinenreiHaiguusyaData);


		//老齢厚生年金を算出する
		ins_KoutekinenkinBase = GetroureiKouseinenkin(ins_KoutekinenkinBase);

		return ins_KoutekinenkinBase;
	}

	/**
	 * Builds the shared lookup data. The average-pay inputs are in units of 10000, so a
	 * before-period value of 30 is stored as 300000. With no spouse, the spouse's pay is 0 and rs2
	 * is null, so any later read of rs2 depends on a spouse being present.
	 */
	private InputKoutekiNenkinYomikomiDataEntity ReadFile(InputKoutekiNenkinChuukanInputDataEntity in_setainusiData,InputKoutekiNenkinChuukanInputDataEntity in_haiguusyaData)
	{
		//読み込みデータのエンティティ生成
		InputKoutekiNenkinYomikomiDataEntity ins_YomikomiData = new InputKoutekiNenkinYomikomiDataEntity();

		//公的年金表を配列に格納
		ins_YomikomiData.nenkinArray = ReadKoutekinenkinFile();

		//報酬月額平均
		ins_YomikomiData.setai_heikin_before   = in_setainusiData.s_beforeKouseiNenkinHeikin*10000.0;
		// The after-period average gets the same 10000 scaling, so 42.5 becomes 425000.
		ins_YomikomiData.setai_heikin_after   = in_setainusiData.s_afterKouseiNenkinHeikin *10000.0;

		//経過措置表(世帯主)の該当行を配列に格納
		ins_YomikomiData.rs1_keikasotiArray_setai  = ReadKeikasotihyou(in_setainusiData);

		//配偶者がいる場合、いないの分岐点
		if(in_haiguusyaData==null)
		{
			//報酬月額平均
			ins_YomikomiData.hai_heikin_before = 0;
			// Zero averages mean the spouse side adds no pay if it is read.
			ins_YomikomiData.hai_heikin_after    = 0;

			//経過措置表(配偶者)はなし
			ins_YomikomiData.rs2_keikasotiArray_haiguu=null;
		}
		else
		{
			//報酬月額平均
			ins_YomikomiData.hai_heikin_before = in_haiguusyaData.s_beforeKouseiNenkinHeikin*10000.0;
			ins_YomikomiData.hai_heikin_after    = in_haiguusyaData.s_afterKouseiNenkinHeikin *10000.0;
			//経過措置表(配偶者)の該当行を配列に格納
			ins_YomikomiData.rs2_keikasotiArray_haiguu=ReadKeikasotihyou(in_haiguusyaData);
		}

		return ins_YomikomiData;
	}

	//公的年金表の読み込み
	public float[] ReadKoutekinenkinFile()
	{
		float[] result;

		// Returns the only row of koutekinenkinhyou. Callers read index 2 as the fixed-part unit
		// price, 3 as the full basic amount, 4 as the prior-amount correction rate and 7 as the
		// full-payment start age.
		result = koutekinenkinhyou()[0];

		return result;
	}

	/**
	 * Returns a person's average monthly pay in whole units, chosen by s_htype. Type 2 scales
	 * s_beforeKouseiNenkinHeikin by 10000, type 3 scales kei11 by 10000, and type 0 gives 0. For
	 * example, type 2 with 28 returns 280000.
	 */
	public double ReadHeikinhyoujyunhousyuugetugakuhyou(InputKoutekiNenkinChuukanInputDataEntity inputRec)
	{
		//報酬月額の平均
		double[] houshuu = new double[4];

		if (inputRec.s_htype == 2)
		{
			houshuu[0] = inputRec.s_beforeKouseiNenkinHeikin;
			return houshuu[0] * 10000;
		}
		else if (inputRec.s_htype == 3)
		{
			houshuu[0] = inputRec.kei11 * 10000;
			return houshuu[0];
		}
		else if (inputRec.s_htype == 0)
		{
			return 0;
		}

		// Any other s_htype returns houshuu[3], which no branch writes, so the result is 0.
		return houshuu[3];
	}

	/**
	 * Passes the transition table, its two date columns 0 and 1 and the birth value bir to
	 * SearchCSVBigerdate2, then returns the single row it yields. Each caller indexes that row by
	 * column number and parses the strings.
	 */
	public String[] ReadKeikasotihyou(InputKoutekiNenkinChuukanInputDataEntity inputData)
	{
		String[] result;

		result = SearchCSVBigerdate2(keikasotihyou(),0,1,inputData.bir);

		return result;
	}


	/**
	 * Fills the four start ages for one person. The proportional-part and special-payment ages
	 * come from the person's transition row by sex, the full-payment age from the constants row,
	 * and the retirement age from the input. Must run after ReadFile so that this person's row is
	 * loaded.
	 */
	private InputKoutekiNenkinSikyuuKaisinenreiEntity GetSikyuukaisinenrei(InputKoutekiNenkinChuukanInputDataEntity inputData, InputKoutekiNenkinYomikomiDataEntity yomikomiData)	{
		final int TaisyouNasiAge = 999;	    	//対象者がいない場合の年齢

		InputKoutekiNenkinSikyuuKaisinenreiEntity outputData = new InputKoutekiNenkinSikyuuKaisinenreiEntity();
		String[] keikasotiArray = {};

		//inputなしの場合はすべての支給開始年齢を999とする
		if (inputData == null)
		{
			outputData.sikyuAge1_housyuuHirei = TaisyouNasiAge;
			outputData.sikyuAge2_tokubetu              = TaisyouNasiAge;
			outputData.sikyuAge3_mangaku               = TaisyouNasiAge;
			outputData.sikyuAge4_teinen                  = TaisyouNasiAge;
		}
		else
		{
			//経過措置表rowの呼び出し
			if (inputData.isSetainusi == true)
			{ //本人の場合
				// isSetainusi picks the head's row or the spouse's row. A non-head input needs rs2
				// to be filled, and ReadFile fills it only when it is given spouse data.
				keikasotiArray = yomikomiData.rs1_keikasotiArray_setai;
			}
			else
			{ keikasotiArray = yomikomiData.rs2_keikasotiArray_haiguu; }

			//報酬比例部分・特別支給(男女でカラムが異なる)
			if (inputData.seibetu == SexMan)
			{
				// Men read columns 3 and 7. In a row whose columns 3 to 8 read 63, 61, 1, 480, 65,
				// 65, a man gets ages 63 and 65 and a woman gets 61 and 65.
				outputData.sikyuAge1_housyuuHirei = Integer.parseInt(keikasotiArray[3]);
				outputData.sikyuAge2_tokubetu            = Integer.parseInt(keikasotiArray[7]);	    	}
			else //(seibetu==SexWoman)
			{
				// Every seibetu value other than SexMan reads the women's columns 4 and 8.
				outputData.sikyuAge1_housyuuHirei = Integer.parseInt(keikasotiArray[4]);
				outputData.sikyuAge2_tokubetu            = Integer.parseInt(keikasotiArray[8]);
			}

			//満額支給開始年齢(男女共通のデータ)
			outputData.sikyuAge3_mangaku = (int)yomikomiData.nenkinArray[7];

			//定年退職年齢（inputDataEntityを参照）
			if (inputData.syokugyou == Businessman)
			{ //サラリーマンの場合
				// Only employees keep their own retirement age. It bounds the later counts of
				// months until retirement.
				outputData.sikyuAge4_teinen = inputData.teinen;
			}
			else
			{ //サラリーマン以外の場合は60歳
				// Anyone else gets RetirAgeDefault, 60. The month counts that use teinen stay 0
				// for them, since those counts are also gated on Businessman.
				outputData.sikyuAge4_teinen = RetirAgeDefault;
			}

		}
		return outputData;
	}

	//老齢基礎年金Dataの取得
	private InputKoutekiNenkinRoureikisonenkinEntity GetRoureikisonenkin(InputKoutekiNenkinYomikomiDataEntity in_yomikomiData,
	InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuuData)
	{
		// Computes the basic-pension figures for one person; a null input returns an entity with
		// nothing set. roukiso1 and roukiso2 turn years plus months into months. roukiso3 caps the
		// months since age 20 at 480: age 50 gives 360, age 65 gives 480, and age 18 gives 0 after
		// flooring. roukiso4 takes the smaller of roukiso3 and roukiso1 + roukiso2, so 200 + 220
		// months at age 50 give 360.
		InputKoutekiNenkinRoureikisonenkinEntity out_roureiKisoData = new InputKoutekiNenkinRoureikisonenkinEntity();

		//inputDataに何か記載されている場合のみ、計算するようにする
		if (in_inputData != null)
		{

			//roukiso1_beforeKokunenKanyuTukisuu
			out_roureiKisoData.roukiso1_beforeKokunenKanyuTukisuu = in_inputData.koku_nen * 12 + in_inputData.koku_nen_month;

			//roukiso2_beforeKounenKanyuTukisuu
			out_roureiKisoData.roukiso2_beforeKounenKanyuTukisuu = in_inputData.kou_nen * 12 + in_inputData.kou_nen_month;

			//roukiso3_maxNenkinKanyuTukisuu
			out_roureiKisoData.roukiso3_maxNenkinKanyuTukisuu= (int)MaxSelect(0.0,MinSelect(40,(in_inputData.nenrei-20))*12);

			//roukiso4_minNenkinKanyuTukisuu(少ない方を採用)
			out_roureiKisoData.roukiso4_minNenkinKanyuTukisuu = MinSelect(out_roureiKisoData.roukiso3_maxNenkinKanyuTukisuu ,
			                                                                  (out_roureiKisoData.roukiso1_beforeKokunenKanyuTukisuu + out_roureiKisoData.roukiso2_beforeKounenKanyuTukisuu));

			//roukiso5_zanTukisuuTeinen
			if (in_inputData.syokugyou == OtherJob) {
				// roukiso5 counts the months left until age 60, floored at 0: age 50 gives 120 and
				// age 62 gives 0.
				out_roureiKisoData.roukiso5_zanTukisuuTeinen = (int)MaxSelect(0.0,(60-in_inputData.nenrei)*12);
			}
			else {
				out_roureiKisoData.roukiso5_zanTukisuuTeinen = (int)MaxSelect(0.0,(60-in_inputData.nenrei)*12);
			}

			//roukiso6_syouraiNenkinKanyuTukisuu(将来の年金加入月数)
			out_roureiKisoData.roukiso6_syouraiNenkinKanyuTukisuu = out_roureiKisoData.roukiso4_minNenkinKanyuTukisuu + out_roureiKisoData.roukiso5_zanTukisuuTeinen;
			//加入可能月数を上限とする

			if (in_inputData.isSetainusi)
			{
				// roukiso6 adds the kou_nen2 months and is capped by column 10 of the person's own
				// row, the months a person can join. roukiso4 360, roukiso5 120 and 24 kou_nen2
				// months make 504, which a row holding 480 cuts to 480.
				out_roureiKisoData.roukiso6_syouraiNenkinKanyuTukisuu = MinSelect(Integer.parseInt(in_yomikomiData.rs1_keikasotiArray_setai[10]) ,
						(out_roureiKisoData.roukiso6_syouraiNenkinKanyuTukisuu + in_inputData.kou_nen2 * 12 + in_inputData.kou_nen2_month));
			}
			else
			{
				out_roureiKisoData.roukiso6_syouraiNenkinKanyuTukisuu = MinSelect(Integer.parseInt(in_yomikomiData.rs2_keikasotiArray_haiguu[10]) ,
				        (out_roureiKisoData.roukiso6_syouraiNenkinKanyuTukisuu + in_inputData.kou_nen2 * 12 + in_inputData.kou_nen2_month));
			}

			//roukiso7_zanTukisuuBeforeSikyuuStart 給付開始までの残存加入月数
			if (in_inputData.syokugyou == Businessman)
			{  //サラリーマンの場合
				// Employees count the months until teinen, floored at 0: age 50 with teinen 65
				// gives 180.
				out_roureiKisoData.roukiso7_zanTukisuuBeforeSikyuuStart = (int)MaxSelect(0.0,(in_sikyuuData.sikyuAge4_teinen - in_inputData.nenrei) *12);
				// roukiso7_2 counts only the months between max(20, age) and min(60, teinen). Age
				// 50 with teinen 65 gives (60 − 50) × 12 = 120, and at age 60 or over it is 0.
				out_roureiKisoData.roukiso7_2_zanTukisuuBeforeSikyuuStart
						= (int)  MaxSelect(0.0, (MinSelect(60, in_sikyuuData.sikyuAge4_teinen)- MaxSelect(20.0, in_inputData.nenrei)) * 12.0);
			}
			else
			{
				// Non-employees add no months before payment starts.
				out_roureiKisoData.roukiso7_zanTukisuuBeforeSikyuuStart = 0;
				out_roureiKisoData.roukiso7_2_zanTukisuuBeforeSikyuuStart = 0;
			}

			//roukiso8_kanyuTukisuuGoukei 加入月数合計
			 out_roureiKisoData.roukiso8_kanyuTukisuuGoukei = out_roureiKisoData.roukiso4_minNenkinKanyuTukisuu +
			                                                   out_roureiKisoData.roukiso7_zanTukisuuBeforeSikyuuStart + (in_inputData.kou_nen2 * 12 + in_inputData.kou_nen2_month);

			 // roukiso8 builds on roukiso4 (all prior months) and roukiso7, while roukiso8_2
			 // builds on roukiso2 (prior employee months only) and roukiso7_2. With roukiso2 240
			 // and the figures above, roukiso8_2 is 240 + 120 = 360. calc_kisonenkingaku later
			 // reads roukiso8_2.
			 out_roureiKisoData.roukiso8_2_kanyuTukisuuGoukei = out_roureiKisoData.roukiso2_beforeKounenKanyuTukisuu +
                     out_roureiKisoData.roukiso7_2_zanTukisuuBeforeSikyuuStart + (in_inputData.kou_nen2 * 12 + in_inputData.kou_nen2_month);

			//後続で必要なkeikasotiArray情報をisSetainusiで確定させる
			int kiteiTukisuu;
			int huyousyaKiteiTukisuu;
			// Columns 12 and 13 hold years, so both thresholds are multiplied by 12; every row in
			// the table holds 10 there, which gives 120 months. Column 10 goes into roukiso14
			// unscaled because it already holds months.
			if (in_inputData.isSetainusi)
			{
				kiteiTukisuu = Integer.parseInt(in_yomikomiData.rs1_keikasotiArray_setai[12]) * 12;

				huyousyaKiteiTukisuu = Integer.parseInt(in_yomikomiData.rs1_keikasotiArray_setai[13]) * 12;
				out_roureiKisoData.roukiso14_kanyuuKanouTukisuu = Integer.parseInt(in_yomikomiData.rs1_keikasotiArray_setai[10]);//加入可能月数を代入
			}
			else
			{
				kiteiTukisuu = Integer.parseInt(in_yomikomiData.rs2_keikasotiArray_haiguu[12]) * 12;

				huyousyaKiteiTukisuu = Integer.parseInt(in_yomikomiData.rs2_keikasotiArray_haiguu[13]) * 12;
				out_roureiKisoData.roukiso14_kanyuuKanouTukisuu = Integer.parseInt(in_yomikomiData.rs2_keikasotiArray_haiguu[10]);//加入可能月数を代入
			}

			//規定月数を超えたかどうかの判定データ作成
			if(Math.floor(out_roureiKisoData.roukiso6_syouraiNenkinKanyuTukisuu) >= Math.floor(kiteiTukisuu))
			{
				// roukiso9 is 1 when the future months reach the column-12 threshold, so 480
				// against 120 sets it.
				out_roureiKisoData.roukiso9_overKiteiTukisuu = 1;
			}
			else
			{
				out_roureiKisoData.roukiso9_overKiteiTukisuu = 0;
			}

			//加入月数合計が規定月数を超えたかどうかの判定データ作成
			if (Math.floor(out_roureiKisoData.roukiso8_kanyuTukisuuGoukei) >= Math.floor( huyousyaKiteiTukisuu))
			{
				// roukiso10 tests the total roukiso8 against the column-13 threshold instead.
				out_roureiKisoData.roukiso10_overHuyousyaKanyuuTukisuu= 1;
			}
			else
			{
				out_roureiKisoData.roukiso10_overHuyousyaKanyuuTukisuu = 0;
			}

			//規定月数を超えたかどうかの判定データ作成（総合）
			if ((out_roureiKisoData.roukiso9_overKiteiTukisuu == 1) || (out_roureiKisoData.roukiso10_overHuyousyaKanyuuTukisuu == 1))
			{
				// roukiso11 is true when either test passed. It decides whether a full-payment
				// start age is derived at all.
				out_roureiKisoData.roukiso11_overKiteiTukisuu = true;
			}
			else
			{
				out_roureiKisoData.roukiso11_overKiteiTukisuu = false;
			}

			//満額支給開始年齢の算出
			if(out_roureiKisoData.roukiso11_overKiteiTukisuu) //規定月数を超えている場合
			{

				if (out_roureiKisoData.roukiso9_overKiteiTukisuu == 1)
				{
					// When roukiso9 passed, full payment starts at the common age sikyuAge3.
					out_roureiKisoData.roukiso12_mangakuSikyuuStartAge = in_sikyuuData.sikyuAge3_mangaku;
				}
				else
				{
					double overNensuu;
					// Only roukiso10 passed here. Each year of months above the threshold moves
					// the start one year before teinen, but never before sikyuAge3. roukiso8 132
					// over 120 gives 1 year, so teinen 65 gives 64, which sikyuAge3 65 raises to
					// 65; teinen 70 would give 69.
					overNensuu = (out_roureiKisoData.roukiso8_kanyuTukisuuGoukei - (double)huyousyaKiteiTukisuu) / 12.0;
					out_roureiKisoData.roukiso12_mangakuSikyuuStartAge = (int)MaxSelect(in_sikyuuData.sikyuAge3_mangaku, in_sikyuuData.sikyuAge4_teinen - overNensuu);
				}
			}
			else
			{//規定月数を超えていない場合
				// 99999 marks that no full pension starts. It exceeds roukiso13 at the check
				// below, so the basic amount becomes 0. It also pushes mangakuKaisiAge to 99999 in both
				// full-pension methods.
				out_roureiKisoData.roukiso12_mangakuSikyuuStartAge = 99999; //存在しない年齢
			}

			out_roureiKisoData.roukiso13_kotei9999 = 9999;

			//基礎年金額
			BigDecimal bd1 = new BigDecimal(in_yomikomiData.nenkinArray[3] * out_roureiKisoData.roukiso6_syouraiNenkinKanyuTukisuu /
					out_roureiKisoData.roukiso14_kanyuuKanouTukisuu);
			// bd1 scales the full amount nenkinArray[3] by roukiso6 over roukiso14: 795000 × 360 /
			// 480 = 596250. Column 10 is at least 300 in every row, so the divisor is never 0.
			// MinSelect with nenkinArray[3] keeps the result at or below the full amount.
			if(out_roureiKisoData.roukiso12_mangakuSikyuuStartAge <= out_roureiKisoData.roukiso13_kotei9999) {
				out_roureiKisoData.roukiso15_kisonenkingaku =
						MinSelect(in_yomikomiData.nenkinArray[3], getRound(bd1.doubleValue(),2));

			}
			else
			{
				out_roureiKisoData.roukiso15_kisonenkingaku = 0;
			}
		}

		return out_roureiKisoData;
	}

	//老齢厚生年金Dataの取得
	private InputKoutekiNenkinBaseEntity GetroureiKouseinenkin(InputKoutekiNenkinBaseEntity in_baseData)
	{
		// Fills the employee-pension part of in_baseData in place and returns the same object. The
		// two GetRoureikouseinenkinbuf calls must come first, because all six window methods read
		// the roureikouseinenkin entities they produce. The order among the six is free, since
		// each reads only the earlier entities and writes its own field.
		InputKoutekiNenkinBaseEntity out_baseData = in_baseData;

		//老齢厚生年金Data作成(世帯主)
		InputKoutekiNenkinRoureiKouseinenkinEntity tempDataEntity_setainusi = new InputKoutekiNenkinRoureiKouseinenkinEntity();

		// The head's window methods below read in_inputData without a null check, so they rely on
		// the non-null head that OutputDataKoutekinenkin requires.
		tempDataEntity_setainusi =
				GetRoureikouseinenkinbuf(out_baseData.inputSetainusiData,out_baseData.roureikisonenkinSetainusiData,out_baseData.yomikomiData,out_baseData.sikyuukaisinenreiSetainusiData);

		out_baseData.roureikouseinenkinSetainusiData = tempDataEntity_setainusi;

		//老齢厚生年金Data作成(配偶者)
		InputKoutekiNenkinRoureiKouseinenkinEntity tempDataEntity_haiguusya = new InputKoutekiNenkinRoureiKouseinenkinEntity();
		// With no spouse this returns rate and month fields set to 0. The spouse window methods
		// never read them, because they return null first.
		tempDataEntity_haiguusya = GetRoureikouseinenkinbuf(out_baseData.inputHaiguusyaData,out_baseData.roureikisonenkinHaiguusyaData,out_baseData.yomikomiData,out_baseData.sikyuukaisinenreiHaiguusyaData);

		out_baseData.roureikouseinenkinHaiguusyaData = tempDataEntity_haiguusya;

		//関数から取得したデータを格納
		InputKoutekiNenkinChuukanHensuuEntity tempDataEntity_setakan1 = new InputKoutekiNenkinChuukanHensuuEntity();
		// Proportional-part window, running from sikyuAge1 up to the special-payment age.
		tempDataEntity_setakan1 = GetRoureikouseinenkinHireihousyuSetainusi(out_baseData.inputSetainusiData,out_baseData.roureikisonenkinSetainusiData,out_baseData.roureikouseinenkinSetainusiData,out_baseData.sikyuukaisinenreiSetainusiData,out_baseData.yomikomiData);

		out_baseData.kouseinenkinFromHousyuuHireiToTokubetusikyuuSetainusiData = tempDataEntity_setakan1;

		//tempDataEntity_setakan1 再利用
		tempDataEntity_setakan1 = GetRoureikouseinenkinHireihousyuHaiguusya(out_baseData.inputHaiguusyaData,out_baseData.roureikisonenkinHaiguusyaData,out_baseData.roureikouseinenkinHaiguusyaData,out_baseData.sikyuukaisinenreiHaiguusyaData,out_baseData.yomikomiData);

		out_baseData.kouseinenkinFromHousyuuHireiToTokubetusikyuuHaiguusyaData = tempDataEntity_setakan1;

		//tempDataEntity_setakan1 再利用
		tempDataEntity_setakan1 = GetRoureikouseinenkinTokubetusikyuuSetainusi(out_baseData.inputSetainusiData,out_baseData.roureikisonenkinSetainusiData,out_baseData.roureikouseinenkinSetainusiData,out_baseData.sikyuukaisinenreiSetainusiData,out_baseData.yomikomiData);

		// Special-payment window, running from sikyuAge2 up to the full-payment age.
		out_baseData.kouseinenkinFromTokubetusikyuuToMangakusikyuuSetainusiData = tempDataEntity_setakan1;

		//tempDataEntity_setakan1 再利用
		tempDataEntity_setakan1 = GetRoureikouseinenkinTokubetusikyuuHaiguusya(out_baseData.inputHaiguusyaData,out_baseData.roureikisonenkinHaiguusyaData,out_baseData.roureikouseinenkinHaiguusyaData,out_baseData.sikyuukaisinenreiHaiguusyaData,out_baseData.yomikomiData);

		out_baseData.kouseinenkinFromTokubetusikyuuToMangakusikyuuHaiguusyaData = tempDataEntity_setakan1;

		//関数から取得したデータを格納
		InputKoutekiNenkinChuukanHensuuEntityEx tempDataEntityEx_setakan2 = new InputKoutekiNenkinChuukanHensuuEntityEx();
		// Full-payment window, starting from the later of sikyuAge3 and roukiso12. This result
		// type holds per-age arrays for kou6 and for kou9 to kou11.
		tempDataEntityEx_setakan2 = GetRoureikouseinenkinMangakusikyuuSetainusi(out_baseData.inputSetainusiData,out_baseData.roureikisonenkinSetainusiData,out_baseData.roureikouseinenkinSetainusiData,out_baseData.sikyuukaisinenreiSetainusiData,out_baseData.yomikomiData);

		out_baseData.kouseinenkinFromMangakusikyuuSetainusiData = tempDataEntityEx_setakan2;

		//tempDataEntityEx_setakan2再利用
		tempDataEntityEx_setakan2 = GetRoureikouseinenkinMangakusikyuuHaiguusya(out_baseData.inputHaiguusyaData,out_baseData.roureikisonenkinHaiguusyaData,out_baseData.roureikouseinenkinHaiguusyaData,out_baseData.sikyuukaisinenreiHaiguusyaData,out_baseData.yomikomiData);

		out_baseData.kouseinenkinFromMangakusikyuuHaiguusyaData = tempDataEntityEx_setakan2;


		return out_baseData;
	}

	private InputKoutekiNenkinRoureiKouseinenkinEntity GetRoureikouseinenkinbuf(InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinRoureikisonenkinEntity in_kisonenkinData,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuukaisi)
	{
		// Collects the per-person rates and pay averages that every window method multiplies
		// together. Pay comes from yomikomiData, and rates come from the person's transition row
		// and the constants row. A null input zeroes the rate and month fields, and the spouse's
		// basic-pension entity passed in is then not read.
		InputKoutekiNenkinRoureiKouseinenkinEntity out_kouseinenkinData = new InputKoutekiNenkinRoureiKouseinenkinEntity();


		//inputDataに何か記載されている場合のみ、計算するようにする
		if (in_inputData != null)
		{
			//krkn1 平均標準報酬月額(前期)
			if (in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu == 0)
			{
				// No prior employee months means no before-period pay, so every before-period
				// product downstream becomes 0.
				out_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku = 0;
			}
			else
			{
				if (in_inputData.isSetainusi) { out_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku = in_yomikomiData.setai_heikin_before; }
				else { out_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku = in_yomikomiData.hai_heikin_before; }
			}

			//krkn6_2 平均標準報酬額(後期)
			if ((in_inputData.kou_nen2 * 12 + in_inputData.kou_nen2_month == 0) && (in_inputData.syokugyou != Businessman))
			{
					// After-period pay is dropped only when there are no kou_nen2 months and the
					// person is not an employee. An employee with 0 such months keeps the average,
					// because the months until teinen are added to it later.
					out_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku = 0;
			}
			else
			{
				// This is the head's or the spouse's after-period average, already scaled by 10000
				// in ReadFile.
				if (in_inputData.isSetainusi) { out_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku = in_yomikomiData.setai_heikin_after; }
				else { out_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku = in_yomikomiData.hai_heikin_after; }
			}

			//krkn2 給付乗率(前期)
			if (in_inputData.isSetainusi) { out_kouseinenkinData.roukou2 = Double.parseDouble(in_yomikomiData.rs1_keikasotiArray_setai[2]); }
			else { out_kouseinenkinData.roukou2 = Double.parseDouble(in_yomikomiData.rs2_keikasotiArray_haiguu [2]); }

			//krkn3 従前額補正率
			out_kouseinenkinData.roukou3 = in_yomikomiData.nenkinArray[4];

			//krkn4 定額部分の上限月数
			if (in_inputData.isSetainusi) { out_kouseinenkinData.roukou4 = Integer.parseInt(in_yomikomiData.rs1_keikasotiArray_setai[6]); }
			else { out_kouseinenkinData.roukou4 = Integer.parseInt(in_yomikomiData.rs2_keikasotiArray_haiguu[6]); }

			//krkn5	定額単価
			out_kouseinenkinData.roukou5 = in_yomikomiData.nenkinArray[2];

			//krkn6 定額単価の乗率
			if (in_inputData.isSetainusi) { out_kouseinenkinData.roukou6 = Double.parseDouble(in_yomikomiData.rs1_keikasotiArray_setai[5]); }
			else { out_kouseinenkinData.roukou6 = Double.parseDouble(in_yomikomiData.rs2_keikasotiArray_haiguu[5]); }

			//krkn6_3 後期の加入月数
			out_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu = in_inputData.kou_nen2 * 12 + in_inputData.kou_nen2_month;

			//krkn6_4 後期の加入月数と給付開始までの残存月数
			out_kouseinenkinData.roukou6_4 = out_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu + in_kisonenkinData.roukiso7_zanTukisuuBeforeSikyuuStart;

			//krkn6_5 給付開始時点の加入月数
			out_kouseinenkinData.roukou6_5 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouseinenkinData.roukou6_4;

			//krkn6_6 給付乗率(後期)
			if (in_inputData.isSetainusi) { out_kouseinenkinData.roukou6_6 = Double.parseDouble(in_yomikomiData.rs1_keikasotiArray_setai[14]); }
			else { out_kouseinenkinData.roukou6_6 = Double.parseDouble(in_yomikomiData.rs2_keikasotiArray_haiguu[14]); }
		}
		else
		{
			// For an absent person the rates and months are zero, so any product built from them
			// is 0.
			out_kouseinenkinData.roukou2 = 0;
			out_kouseinenkinData.roukou3 = 0;
			out_kouseinenkinData.roukou4 = 0;
			out_kouseinenkinData.roukou5 = 0;
			out_kouseinenkinData.roukou6 = 0;
			out_kouseinenkinData.roukou6_1_nenBonasugaku = 0;
			out_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku = 0;
			out_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu = 0;
			out_kouseinenkinData.roukou6_4 = 0;
			out_kouseinenkinData.roukou6_5 = 0;
			out_kouseinenkinData.roukou6_6 = 0;
		}

		return out_kouseinenkinData;
	}


	//報酬比例部分を算出
	private InputKoutekiNenkinChuukanHensuuEntity GetRoureikouseinenkinHireihousyuSetainusi(InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinRoureikisonenkinEntity in_kisonenkinData,InputKoutekiNenkinRoureiKouseinenkinEntity in_kouseinenkinData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuukaisi,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData)
	{
		// Proportional-part window for the head; in_inputData must be non-null. The early branch
		// counts months until min(sikyuAge1, teinen) and pays from sikyuAge1 through age
		// min(max(sikyuAge1, teinen), sikyuAge2) − 1, less the earnings cut. The late branch
		// counts months until teinen and pays from max(sikyuAge1, teinen) through sikyuAge2 − 1.
		// Since kou21 is 0, the late branch has no cut.
		InputKoutekiNenkinChuukanHensuuEntity out_kouhensuu = new InputKoutekiNenkinChuukanHensuuEntity();

		//給付開始まで（報酬比例部分）
		//kou1 給付開始まで(繰上げ)の加入期間
		if (in_inputData.syokugyou == Businessman)
		{
			// Age 50, sikyuAge1 63 and teinen 65 give (63 − 50) × 12 = 156 months. Once that age
			// has passed, the count floors at 0.
			out_kouhensuu.kounen_tyuukan1 = MaxSelect( 0.0,(MinSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12);
		}
		else
		{ out_kouhensuu.kounen_tyuukan1 = 0; }

		//kou2 給付開始まで(繰上げ)の加入月数
		double afterKanyuTukisuu;
		double afterHousyuuHirei;
		if (in_inputData.is_koutekinenkin == Boolean.TRUE)
		{
			//krkn6_2 平均標準報酬額(後期)
			//krkn6_6 給付乗率(後期)
			//krkn6_3 後期の加入月数
			//krkn3 従前額補正率
			afterKanyuTukisuu = out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			// The after-period amount is pay × rate × months × correction: 300000 × 0.005769 × 156
			// × 1.014 ≈ 273769. It is left unrounded here.
			afterHousyuuHirei = in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * afterKanyuTukisuu * in_kouseinenkinData.roukou3;
			// kou2 totals roukiso4, the kou1 months and the kou_nen2 months. It drives both the
			// eligibility test and the product used when is_koutekinenkin is false.
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else
		{
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1;
			afterHousyuuHirei = 0;
		}

		//kou3 給付開始まで(繰上げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan2 >= Float.parseFloat(in_yomikomiData.rs1_keikasotiArray_setai[13]) * 12.0F))
		{
			// Eligibility needs roukiso9, or kou2 at the head's column-13 threshold (120 months in
			// every row), and then at least 12 months in kou2. When kou3 is false, kou4 is 99999
			// and kou5 is 9999, so the kou6 amount is skipped.
			if ((int)out_kouhensuu.kounen_tyuukan2 >= 12)
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }

		//kou4 報酬比例の開始年齢(繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan4 = in_sikyuukaisi.sikyuAge1_housyuuHirei; }
		else
		{ out_kouhensuu.kounen_tyuukan4 = 99999; }


		//kou5 支給停止に該当しない期間（繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan5 = MinSelect(MaxSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen), in_sikyuukaisi.sikyuAge2_tokubetu) - 1.0; }
		else
		{ out_kouhensuu.kounen_tyuukan5 = 9999; }


		//kou6 給付開始年齢～特別支給まで（繰上げ）の報酬比例部分
		if (((float)out_kouhensuu.kounen_tyuukan4 <= (float)out_kouhensuu.kounen_tyuukan5))
		{
			// Window example: sikyuAge1 63, teinen 65 and sikyuAge2 65 give kou5 = min(65, 65) − 1
			// = 64, so 63 ≤ 64 and this pays. When sikyuAge1 equals sikyuAge2, say both 65, kou5
			// is 64 and kou6 is 0. The employee case adds afterHousyuuHirei to the before term on
			// roukiso2 months.
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan6 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3 + afterHousyuuHirei; }
			else
			{
				// Without is_koutekinenkin, the before-period pay and rate apply to all kou2
				// months.
				out_kouhensuu.kounen_tyuukan6 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan2 * in_kouseinenkinData.roukou3;
			}
		}
		else
		{ out_kouhensuu.kounen_tyuukan6 = 0; }

		//kou7 給付開始年齢～特別支給(繰上げ）の加給年金額（厚年）
		out_kouhensuu.kounen_tyuukan7 = 0;

		//kou8 給付開始年齢～特別支給（繰上げ）の経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan8 = 0;


		//これらの合計
		out_kouhensuu.kounen_tyuukan9 = out_kouhensuu.kounen_tyuukan6 + out_kouhensuu.kounen_tyuukan7 + out_kouhensuu.kounen_tyuukan8;
		double zaisyokuGaku;
        // zaisyoku1 gives the yearly stop amount for this pension at the person's income
        // six_syunyu.
        zaisyokuGaku = zaisyoku1(out_kouhensuu.kounen_tyuukan6, out_kouhensuu.kounen_tyuukan7, in_inputData.six_syunyu);
        // kou10 is the stop amount capped at the total, so kou11 below, the amount left, never
        // goes under 0. A total of 1000000 with a stop of 240000 leaves 760000, and a stop of
        // 1200000 leaves 0.
        out_kouhensuu.kounen_tyuukan10 = MinSelect(out_kouhensuu.kounen_tyuukan9, zaisyokuGaku);
        out_kouhensuu.kounen_tyuukan11 = getRound((out_kouhensuu.kounen_tyuukan9 - out_kouhensuu.kounen_tyuukan10), 2);


		//kou12 支給停止に該当しない期間(繰下げ)
		if (in_inputData.syokugyou == Businessman)
		{ out_kouhensuu.kounen_tyuukan12 = MaxSelect( 0.0,(in_sikyuukaisi.sikyuAge4_teinen - in_inputData.nenrei) * 12); }
		else
		{ out_kouhensuu.kounen_tyuukan12 = 0; }

		//厚年分の仮変数
		double kurisageAfterKanyuTukisuu;
		double kurisageAfterHousyuuHirei;
		if (in_inputData.is_koutekinenkin)//厚年
		{
			kurisageAfterKanyuTukisuu = out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			// The late after-period amount is rounded with Math.round here, unlike the early one.
			// Its months run to teinen rather than to min(sikyuAge1, teinen).
			kurisageAfterHousyuuHirei = Math.round(in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * kurisageAfterKanyuTukisuu * in_kouseinenkinData.roukou3);
			// kou13 starts from roukiso2, the prior employee months only, where kou2 started from
			// roukiso4.
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else//基礎しか
		{
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12;
			kurisageAfterHousyuuHirei = 0;
		}

		//kou14 給付開始まで(繰下げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan13 >= (float)(Double.parseDouble(in_yomikomiData.rs1_keikasotiArray_setai[13]) * 12)))

		{
			// Applies the same 12-month minimum as kou3, this time to kou13.
			if (out_kouhensuu.kounen_tyuukan13 >= 12)
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		}
		else
		{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		//kou15 繰下げ受給時の報酬比例の開始年齢
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan15 = MaxSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen); }
		else
		{ out_kouhensuu.kounen_tyuukan15 = 99999; }

		//kou16 支給停止に該当しない期間（繰下げ）
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan16 = in_sikyuukaisi.sikyuAge2_tokubetu - 1.0; }
		else
		{ out_kouhensuu.kounen_tyuukan16 = 99999; }


		//kou17 給付開始～特別支給まで（繰下げ）の報酬比例部分
		if ((float)out_kouhensuu.kounen_tyuukan15 <= (float)out_kouhensuu.kounen_tyuukan16)
		{
			// Late window, with kou14 true: kou15 = max(sikyuAge1, teinen) and kou16 = sikyuAge2 −
			// 1. With teinen 65, sikyuAge1 63 and sikyuAge2 65, kou15 65 is above kou16 64 and
			// kou17 is 0. Teinen 60 makes kou15 63, and then this pays.
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan17 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3 + kurisageAfterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan17 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan13 * in_kouseinenkinData.roukou3; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan17 = 0; }


		//kou18 給付開始年齢～特別支給まで（繰下げ）の加給年金額（厚年）
		out_kouhensuu.kounen_tyuukan18 = 0;

		//kou19 給付開始年齢～特別支給（繰下げ）の経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan19 = 0;


		//給付開始まで(繰上げ)・給付開始から(繰下げ)の合計
		out_kouhensuu.kounen_tyuukan20 = out_kouhensuu.kounen_tyuukan17 + out_kouhensuu.kounen_tyuukan18 + out_kouhensuu.kounen_tyuukan19;
		//kou21
		out_kouhensuu.kounen_tyuukan21 = 0;


		//kou22 在職老齢年金支給停止後の金額
		BigDecimal bd2 = new BigDecimal(out_kouhensuu.kounen_tyuukan20 - out_kouhensuu.kounen_tyuukan21 );
		// kou21 was set to 0 above, so kou22 is kou20 passed through getRound with 2.
		out_kouhensuu.kounen_tyuukan22 = getRound(bd2.doubleValue(),2);


		return out_kouhensuu;
	}


	private InputKoutekiNenkinChuukanHensuuEntity GetRoureikouseinenkinHireihousyuHaiguusya(InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinRoureikisonenkinEntity in_kisonenkinData,InputKoutekiNenkinRoureiKouseinenkinEntity in_kouseinenkinData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuukaisi,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData)
	{
		// Spouse version of the proportional-part window. It reads the spouse row rs2 and rounds
		// differently from the head's version. kou10 is truncated to int, the late after-period
		// amount is computed in float and cast to int, and the kou17 before term is rounded.
		InputKoutekiNenkinChuukanHensuuEntity out_kouhensuu = new InputKoutekiNenkinChuukanHensuuEntity();

		//配偶者がいなければ飛ばす
		if (in_inputData == null)
		{
			// Returns before any field is set, so the caller stores null for the spouse rather
			// than an empty entity.
			out_kouhensuu = null;
			return out_kouhensuu;
		}

		//給付開始まで（報酬比例部分）
		//kou1 給付開始まで(繰上げ)の加入期間
		if (in_inputData.syokugyou == Businessman)
		{
			out_kouhensuu.kounen_tyuukan1 = MaxSelect(0.0, (MinSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12);
		}
		else
		{ out_kouhensuu.kounen_tyuukan1 = 0; }

		//kou2 給付開始まで(繰上げ)の加入月数
		double afterKanyuTukisuu;
		double afterHousyuuHirei;
		if (in_inputData.is_koutekinenkin == Boolean.TRUE)
		{
			//krkn6_2 平均標準報酬額(後期)
			//krkn6_6 給付乗率(後期)
			//krkn6_3 後期の加入月数
			//krkn3 従前額補正率
			afterKanyuTukisuu = out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			afterHousyuuHirei = in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * afterKanyuTukisuu * in_kouseinenkinData.roukou3;
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else
		{
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1;
			afterHousyuuHirei = 0;
		}

		//kou3 給付開始まで(繰上げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan2 >= (float)(Double.parseDouble(in_yomikomiData.rs2_keikasotiArray_haiguu[13]) * 12)))
		{
			// The threshold comes from the spouse row rs2, column 13.
			if (out_kouhensuu.kounen_tyuukan2 >= 12)
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }

		//kou4 報酬比例の開始年齢(繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan4 = in_sikyuukaisi.sikyuAge1_housyuuHirei; }
		else
		{ out_kouhensuu.kounen_tyuukan4 = 99999; }


		//kou5 支給停止に該当しない期間（繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan5 = MinSelect(MaxSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen), in_sikyuukaisi.sikyuAge2_tokubetu) - 1.0; }
		else
		{ out_kouhensuu.kounen_tyuukan5 = 9999; }


		//kou6 給付開始年齢～特別支給まで（繰上げ）の報酬比例部分
		if (((float)out_kouhensuu.kounen_tyuukan4 <= (float)out_kouhensuu.kounen_tyuukan5))
		{
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan6 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3 + afterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan6 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan2 * in_kouseinenkinData.roukou3; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan6 = 0; }

		//kou7 給付開始年齢～特別支給(繰上げ）の加給年金額（厚年）
		out_kouhensuu.kounen_tyuukan7 = 0;

		//kou8 給付開始年齢～特別支給（繰上げ）の経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan8 = 0;


		//これらの合計
		out_kouhensuu.kounen_tyuukan9 = out_kouhensuu.kounen_tyuukan6 + out_kouhensuu.kounen_tyuukan7 + out_kouhensuu.kounen_tyuukan8;
		double zaisyokuGaku;
		zaisyokuGaku = zaisyoku1(out_kouhensuu.kounen_tyuukan6, out_kouhensuu.kounen_tyuukan7, in_inputData.six_syunyu);
		// The (int) casts truncate both the total and the result, so a kou9 of 1234.9 is compared
		// as 1234.
		out_kouhensuu.kounen_tyuukan10 = (int)MinSelect((int)out_kouhensuu.kounen_tyuukan9, zaisyokuGaku);
		BigDecimal bd1 = new BigDecimal(out_kouhensuu.kounen_tyuukan9 - out_kouhensuu.kounen_tyuukan10);
		out_kouhensuu.kounen_tyuukan11 = getRound(bd1.doubleValue(),2);


		//kou12 支給停止に該当しない期間(繰下げ)
		if (in_inputData.syokugyou == Businessman)
		{ out_kouhensuu.kounen_tyuukan12 = (int)MaxSelect(0.0, (in_sikyuukaisi.sikyuAge4_teinen - in_inputData.nenrei) * 12); }
		else
		{ out_kouhensuu.kounen_tyuukan12 = 0; }

		//厚年分の仮変数
		int kurisageAfterKanyuTukisuu;
		int kurisageAfterHousyuuHirei;
		if (in_inputData.is_koutekinenkin)//厚年
		{
			kurisageAfterKanyuTukisuu = (int)(out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu);
			// The month count is truncated to int first. The product is then taken in float,
			// rounded and cast to int, so fractional months and amounts are dropped.
			kurisageAfterHousyuuHirei = (int)Math.round((float)in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * (float)in_kouseinenkinData.roukou6_6 * kurisageAfterKanyuTukisuu * in_kouseinenkinData.roukou3);
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}

		else//基礎しか
		{
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12;
			kurisageAfterHousyuuHirei = 0;
		}


		//kou14 給付開始まで(繰下げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan13 >= (float)(Double.parseDouble(in_yomikomiData.rs2_keikasotiArray_haiguu[13]) * 12)))

		{
			if ((int)out_kouhensuu.kounen_tyuukan13 >= 12)
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		}
		else
		{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		//kou15 繰下げ受給時の報酬比例の開始年齢
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan15 = MaxSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen); }
		else
		{ out_kouhensuu.kounen_tyuukan15 = 99999; }

		//kou16 支給停止に該当しない期間（繰下げ）
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan16 = in_sikyuukaisi.sikyuAge2_tokubetu - 1.0; }
		else
		{ out_kouhensuu.kounen_tyuukan16 = 99999; }


		//kou17 給付開始～特別支給まで（繰下げ）の報酬比例部分
		if ((int)out_kouhensuu.kounen_tyuukan15 <= (int)out_kouhensuu.kounen_tyuukan16)
		{
			// The before term is rounded before the already rounded after term is added.
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan17 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3) + kurisageAfterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan17 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan13 * in_kouseinenkinData.roukou3); }
		}
		else
		{ out_kouhensuu.kounen_tyuukan17 = 0; }


		//kou18 給付開始年齢～特別支給まで（繰下げ）の加給年金額（厚年）
		out_kouhensuu.kounen_tyuukan18 = 0;

		//kou19 給付開始年齢～特別支給（繰下げ）の経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan19 = 0;


		//給付開始まで(繰上げ)・給付開始から(繰下げ)の合計
		out_kouhensuu.kounen_tyuukan20 = out_kouhensuu.kounen_tyuukan17 + out_kouhensuu.kounen_tyuukan18 + out_kouhensuu.kounen_tyuukan19;
		//kou21
		out_kouhensuu.kounen_tyuukan21 = 0;


		//kou22 在職老齢年金支給停止後の金額
		BigDecimal bd2 = new BigDecimal(out_kouhensuu.kounen_tyuukan20 -
				out_kouhensuu.kounen_tyuukan21);
		out_kouhensuu.kounen_tyuukan22 = getRound(bd2.doubleValue(),2);


		return out_kouhensuu;
	}

	private InputKoutekiNenkinChuukanHensuuEntity GetRoureikouseinenkinTokubetusikyuuSetainusi(InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinRoureikisonenkinEntity in_kisonenkinData,InputKoutekiNenkinRoureiKouseinenkinEntity in_kouseinenkinData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuukaisi,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData)
	{
		// Special-payment window for the head. Early payment runs from sikyuAge2 through
		// min(max(sikyuAge2, teinen), sikyuAge3) − 1 and adds a fixed part kou7 to the
		// proportional part kou6. The late branch pays from max(sikyuAge2, teinen) through
		// sikyuAge3 − 1, with fixed part kou18. Month counts are built as in the proportional-part
		// window, but the amounts are rounded.
		InputKoutekiNenkinChuukanHensuuEntity out_kouhensuu = new InputKoutekiNenkinChuukanHensuuEntity();


		//給付開始まで（報酬比例部分）
		//kou1 給付開始まで(繰上げ)の加入期間
		if (in_inputData.syokugyou == Businessman)
		{
			out_kouhensuu.kounen_tyuukan1 = MaxSelect(0.0, (MinSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12);
		}

		else
		{ out_kouhensuu.kounen_tyuukan1 = 0; }

		//kou2 給付開始まで(繰上げ)の加入月数
		double afterKanyuTukisuu;
		double afterHousyuuHirei;
		if (in_inputData.is_koutekinenkin == Boolean.TRUE)
		{
			//krkn6_2 平均標準報酬額(後期)
			//krkn6_6 給付乗率(後期)
			//krkn6_3 後期の加入月数
			//krkn3 従前額補正率
			afterKanyuTukisuu = out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			// Rounded with Math.round, then added to the rounded before term in kou6.
			afterHousyuuHirei = Math.round(in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * afterKanyuTukisuu * in_kouseinenkinData.roukou3);
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else
		{
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1;
			afterHousyuuHirei = 0;
		}

		//kou3 給付開始まで(繰上げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan2 >= Float.parseFloat(in_yomikomiData.rs1_keikasotiArray_setai[13]) * 12.0F))
		{
			// Eligible only with roukiso9 or at least the column-13 threshold, and with at least
			// 12 months in kou2.
			if (out_kouhensuu.kounen_tyuukan2 >= 12)
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }

		//kou4 60歳台前半(特別）の開始年齢(繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan4 = in_sikyuukaisi.sikyuAge2_tokubetu; }
		else
		{ out_kouhensuu.kounen_tyuukan4 = 99999; }


		//kou5 支給停止に該当しない期間（繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan5 = MinSelect(MaxSelect(in_sikyuukaisi.sikyuAge2_tokubetu, in_sikyuukaisi.sikyuAge4_teinen), in_sikyuukaisi.sikyuAge3_mangaku) - 1.0; }
		else
		{ out_kouhensuu.kounen_tyuukan5 = 9999; }


		//kou6 特別支給期間（繰上げ）の報酬比例部分
		if (((float)out_kouhensuu.kounen_tyuukan4 <= (float)out_kouhensuu.kounen_tyuukan5))
		{
			// Window example: sikyuAge2 64, teinen 60 and sikyuAge3 65 give kou5 = min(64, 65) − 1
			// = 64, a one-age window at 64. With sikyuAge2 65, kou4 is 65, above kou5 64, so kou6
			// and kou7 are 0.
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan6 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3) + afterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan6 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan2 * in_kouseinenkinData.roukou3); }
		}
		else
		{ out_kouhensuu.kounen_tyuukan6 = 0; }

		//kou7 60歳台前半(特別）の定額部分
		if (((float)out_kouhensuu.kounen_tyuukan4 <= (float)out_kouhensuu.kounen_tyuukan5))

		{
			// The fixed part is unit price × multiplier × months, with months capped at roukou4:
			// 1657 × 1 × min(480, 516) = 795360, then rounded.
			out_kouhensuu.kounen_tyuukan7 = Math.round(in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * (MinSelect(in_kouseinenkinData.roukou4,out_kouhensuu.kounen_tyuukan2)));
		}
		else
		{ out_kouhensuu.kounen_tyuukan7 = 0; }

		//kou8 特別支給期間（繰上げ）の経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan8 = 0;


		//これらの合計
		out_kouhensuu.kounen_tyuukan9 = out_kouhensuu.kounen_tyuukan6 + out_kouhensuu.kounen_tyuukan7 + out_kouhensuu.kounen_tyuukan8;
		double zaisyokuGaku;
		// The earnings cut counts both the proportional part kou6 and the fixed part kou7.
		zaisyokuGaku = zaisyoku1(out_kouhensuu.kounen_tyuukan6, out_kouhensuu.kounen_tyuukan7, in_inputData.six_syunyu);
		out_kouhensuu.kounen_tyuukan10 = MinSelect(out_kouhensuu.kounen_tyuukan9, zaisyokuGaku);
		BigDecimal bd1 = new BigDecimal(out_kouhensuu.kounen_tyuukan9 - out_kouhensuu.kounen_tyuukan10);
		out_kouhensuu.kounen_tyuukan11 = getRound(bd1.doubleValue(),2);


		//kou12 支給停止に該当しない期間(繰下げ)
		if (in_inputData.syokugyou == Businessman)
		{ out_kouhensuu.kounen_tyuukan12 = MaxSelect(0.0, (in_sikyuukaisi.sikyuAge4_teinen - in_inputData.nenrei) * 12); }
		else
		{ out_kouhensuu.kounen_tyuukan12 = 0; }

		//厚年分の仮変数
		double kurisageAfterKanyuTukisuu;
		double kurisageAfterHousyuuHirei;
		if (in_inputData.is_koutekinenkin)//厚年
		{
			kurisageAfterKanyuTukisuu = out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			kurisageAfterHousyuuHirei = Math.round(in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * kurisageAfterKanyuTukisuu * in_kouseinenkinData.roukou3);
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else//基礎しか
		{
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12;
			kurisageAfterHousyuuHirei = 0;
		}


		//kou14 一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan13 >= (float)(Double.parseDouble(in_yomikomiData.rs1_keikasotiArray_setai[13]) * 12)))

		{
			if ((int)out_kouhensuu.kounen_tyuukan13 >= 12)
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		}
		else
		{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }


		//kou15 60歳台前半の開始年齢
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan15 = MaxSelect(in_sikyuukaisi.sikyuAge2_tokubetu, in_sikyuukaisi.sikyuAge4_teinen); }
		else
		{ out_kouhensuu.kounen_tyuukan15 = 99999; }

		//kou16 支給停止に該当しない期間（60歳台前半の（特別）支給）
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan16 = in_sikyuukaisi.sikyuAge3_mangaku - 1; }
		else
		{ out_kouhensuu.kounen_tyuukan16 = 99999; }


		//kou17 特別支給期間（繰下げ）の報酬比例部分
		if (out_kouhensuu.kounen_tyuukan15 <= out_kouhensuu.kounen_tyuukan16)
		{
			// Late window, with kou14 true: sikyuAge2 64, teinen 60 and sikyuAge3 65 give kou15 64
			// and kou16 64, so this pays. Teinen 66 gives kou15 66, which is past the window, and
			// the amount is 0.
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan17 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3) + kurisageAfterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan17 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan13 * in_kouseinenkinData.roukou3); }
		}
		else
		{ out_kouhensuu.kounen_tyuukan17 = 0; }


		//kou18 60歳台前半の（特別）支給期間中の定額部分
		if (out_kouhensuu.kounen_tyuukan15 <= out_kouhensuu.kounen_tyuukan16)

		{
			// The late fixed part caps kou13 at roukou4, not kou2. kou13 counts only prior
			// employee months plus the months to teinen and, for employees, the kou_nen2 months.
			out_kouhensuu.kounen_tyuukan18 = Math.round(in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * (MinSelect(in_kouseinenkinData.roukou4, out_kouhensuu.kounen_tyuukan13)));
		}
		else
		{ out_kouhensuu.kounen_tyuukan18 = 0; }

		//kou19 経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan19 = 0;


		//給付開始まで(繰上げ)・給付開始から(繰下げ)の合計
		out_kouhensuu.kounen_tyuukan20 = out_kouhensuu.kounen_tyuukan17 + out_kouhensuu.kounen_tyuukan18 + out_kouhensuu.kounen_tyuukan19;
		//kou21
		out_kouhensuu.kounen_tyuukan21 = 0;


		//kou22 在職老齢年金支給停止後の金額
		BigDecimal bd3 = new BigDecimal(out_kouhensuu.kounen_tyuukan20 -
				out_kouhensuu.kounen_tyuukan21);
		out_kouhensuu.kounen_tyuukan22 = getRound(bd3.doubleValue(),2);


		return out_kouhensuu;
	}

	private InputKoutekiNenkinChuukanHensuuEntity GetRoureikouseinenkinTokubetusikyuuHaiguusya(InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinRoureikisonenkinEntity in_kisonenkinData,InputKoutekiNenkinRoureiKouseinenkinEntity in_kouseinenkinData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuukaisi,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData)
	{
		// Spouse version of the special-payment window; a null input returns null. It reads rs2,
		// casts kou2 to int and rounds kou10. In kou6 both branches multiply by roukiso2 months,
		// and the second branch simply leaves out afterHousyuuHirei.
		InputKoutekiNenkinChuukanHensuuEntity out_kouhensuu = new InputKoutekiNenkinChuukanHensuuEntity();

		//配偶者がいなければ飛ばす
		if (in_inputData == null)
		{
			out_kouhensuu = null;
			return out_kouhensuu;
		}


		//kou1 給付開始まで(繰上げ)の加入期間
		if (in_inputData.syokugyou == Businessman)
		{ out_kouhensuu.kounen_tyuukan1 = MaxSelect(0.0, (MinSelect(in_sikyuukaisi.sikyuAge1_housyuuHirei, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12); }
		else
		{ out_kouhensuu.kounen_tyuukan1 = 0; }

		//kou2 給付開始まで(繰上げ)の加入月数
		double afterKanyuTukisuu;
		double afterHousyuuHirei;
		if (in_inputData.is_koutekinenkin == Boolean.TRUE)
		{
			//krkn6_2 平均標準報酬額(後期)
			//krkn6_6 給付乗率(後期)
			//krkn6_3 後期の加入月数
			//krkn3 従前額補正率
			afterKanyuTukisuu = out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			afterHousyuuHirei = Math.round(in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * afterKanyuTukisuu * in_kouseinenkinData.roukou3);
			// kou2 is truncated to int here and in the branch below.
			out_kouhensuu.kounen_tyuukan2 =(int)(in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu);
		}
		else
		{
			out_kouhensuu.kounen_tyuukan2 = (int)(in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1);
			afterHousyuuHirei = 0;
		}

		//kou3 給付開始まで(繰上げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan2 >= (float)(Double.parseDouble(in_yomikomiData.rs2_keikasotiArray_haiguu[13]) * 12)))
		{
			if ((int)out_kouhensuu.kounen_tyuukan2 >= 12)
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }

		//kou4 60歳台前半(特別）の開始年齢(繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan4 = in_sikyuukaisi.sikyuAge2_tokubetu; }
		else
		{ out_kouhensuu.kounen_tyuukan4 = 99999; }


		//kou5 支給停止に該当しない期間（繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{
			// The later of sikyuAge2 and teinen is cast to int before it is compared with
			// sikyuAge3. The result is the last age of the early window.
			out_kouhensuu.kounen_tyuukan5 = (MinSelect((int)MaxSelect(in_sikyuukaisi.sikyuAge2_tokubetu, in_sikyuukaisi.sikyuAge4_teinen), in_sikyuukaisi.sikyuAge3_mangaku) - 1);
		}
		else
		{ out_kouhensuu.kounen_tyuukan5 = 9999; }


		//kou6 特別支給期間（繰上げ）の報酬比例部分
		if (out_kouhensuu.kounen_tyuukan4 <= out_kouhensuu.kounen_tyuukan5)
		{
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan6 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3) + afterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan6 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3); }
		}
		else
		{ out_kouhensuu.kounen_tyuukan6 = 0; }

		//kou7 60歳台前半(特別）の定額部分（上限月数まで）
		if (out_kouhensuu.kounen_tyuukan4 <= out_kouhensuu.kounen_tyuukan5)

		{
			out_kouhensuu.kounen_tyuukan7 = Math.round(in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * (MinSelect(in_kouseinenkinData.roukou4,out_kouhensuu.kounen_tyuukan2)));
		}
		else
		{ out_kouhensuu.kounen_tyuukan7 = 0; }

		//kou8 特別支給期間（繰上げ）の経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan8 = 0;


		//これらの合計
		out_kouhensuu.kounen_tyuukan9 = out_kouhensuu.kounen_tyuukan6 + out_kouhensuu.kounen_tyuukan7 + out_kouhensuu.kounen_tyuukan8;
		double zaisyokuGaku;
		zaisyokuGaku = zaisyoku1(out_kouhensuu.kounen_tyuukan6, out_kouhensuu.kounen_tyuukan7, in_inputData.six_syunyu);
		// kou10 is rounded to a whole amount before kou11 is taken.
		out_kouhensuu.kounen_tyuukan10 = Math.round( MinSelect(out_kouhensuu.kounen_tyuukan9, zaisyokuGaku));

		BigDecimal bd1 = new BigDecimal(out_kouhensuu.kounen_tyuukan9 - out_kouhensuu.kounen_tyuukan10);
		out_kouhensuu.kounen_tyuukan11 = getRound(bd1.doubleValue(),2);


		//kou12 支給停止に該当しない期間(繰下げ)
		if (in_inputData.syokugyou == Businessman)
		{ out_kouhensuu.kounen_tyuukan12 = MaxSelect(0.0, (in_sikyuukaisi.sikyuAge4_teinen - in_inputData.nenrei) * 12); }
		else
		{ out_kouhensuu.kounen_tyuukan12 = 0; }

		//厚年分の仮変数
		double kurisageAfterKanyuTukisuu;
		double kurisageAfterHousyuuHirei;
		if (in_inputData.is_koutekinenkin)//厚年
		{
			kurisageAfterKanyuTukisuu = out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			kurisageAfterHousyuuHirei = Math.round(in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * kurisageAfterKanyuTukisuu * in_kouseinenkinData.roukou3);
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else//基礎しか
		{
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12;
			kurisageAfterHousyuuHirei = 0;
		}


		//kou14 一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan13 >= (float)(Double.parseDouble(in_yomikomiData.rs2_keikasotiArray_haiguu[13]) * 12)))

		{
			if (out_kouhensuu.kounen_tyuukan13 >= 12)
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		}
		else
		{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }


		//kou15 60歳台前半の開始年齢
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan15 = MaxSelect(in_sikyuukaisi.sikyuAge2_tokubetu, in_sikyuukaisi.sikyuAge4_teinen); }
		else
		{ out_kouhensuu.kounen_tyuukan15 = 99999; }

		//kou16 支給停止に該当しない期間（60歳台前半の（特別）支給）
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan16 = in_sikyuukaisi.sikyuAge3_mangaku - 1; }
		else
		{ out_kouhensuu.kounen_tyuukan16 = 99999; }


		//kou17 特別支給期間（繰下げ）の報酬比例部分
		if (out_kouhensuu.kounen_tyuukan15 <= (int)out_kouhensuu.kounen_tyuukan16)
		{
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan17 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3) + kurisageAfterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan17 = Math.round(in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan13 * in_kouseinenkinData.roukou3); }
		}
		else
		{ out_kouhensuu.kounen_tyuukan17 = 0; }


		//kou18 60歳台前半の（特別）支給期間中の定額部分
		if (out_kouhensuu.kounen_tyuukan15 <= out_kouhensuu.kounen_tyuukan16)

		{
			out_kouhensuu.kounen_tyuukan18 = Math.round(in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * (MinSelect(in_kouseinenkinData.roukou4, out_kouhensuu.kounen_tyuukan13)));
		}
		else
		{ out_kouhensuu.kounen_tyuukan18 = 0; }

		//kou19 経過的加算（基礎）
		out_kouhensuu.kounen_tyuukan19 = 0;


		//給付開始まで(繰上げ)・給付開始から(繰下げ)の合計
		out_kouhensuu.kounen_tyuukan20 = out_kouhensuu.kounen_tyuukan17 + out_kouhensuu.kounen_tyuukan18 + out_kouhensuu.kounen_tyuukan19;
		//kou21
		out_kouhensuu.kounen_tyuukan21 = 0;


		//kou22 在職老齢年金支給停止後の金額
		BigDecimal bd3 = new BigDecimal(out_kouhensuu.kounen_tyuukan20 -
				out_kouhensuu.kounen_tyuukan21);
		out_kouhensuu.kounen_tyuukan22 = getRound(bd3.doubleValue(),2);


		return out_kouhensuu;
	}

	private InputKoutekiNenkinChuukanHensuuEntityEx GetRoureikouseinenkinMangakusikyuuSetainusi(InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinRoureikisonenkinEntity in_kisonenkinData,InputKoutekiNenkinRoureiKouseinenkinEntity in_kouseinenkinData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuukaisi,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData)
	{
		// Full-pension window for the head of household, from mangakuKaisiAge onward. in_inputData must
		// be non-null and the head's row rs1 must be loaded. mangakuKaisiAge is the later of sikyuAge3
		// and roukiso12. When roukiso12 is the 99999 sentinel, the yearly loop and kou17 produce
		// nothing, but kou8 and kou19 are still computed.
		InputKoutekiNenkinChuukanHensuuEntityEx out_kouhensuu = new InputKoutekiNenkinChuukanHensuuEntityEx();

		//満額支給の開始年齢
		int mangakuKaisiAge = (int)MaxSelect(in_sikyuukaisi.sikyuAge3_mangaku, in_kisonenkinData.roukiso12_mangakuSikyuuStartAge);


		//kou1 給付開始まで(繰上げ)の加入期間
		double mangakuMadeTukisuu;
		if (in_inputData.syokugyou == Businessman)
		{
			// mangakuMadeTukisuu counts months until the earlier of mangakuKaisiAge and teinen;
			// kou1 counts months until the earlier of sikyuAge3 and teinen. Age 50,
			// mangakuKaisiAge 67, sikyuAge3 65 and teinen 70 give mangakuMadeTukisuu 204 and
			// kou1 180. Both floor at 0 once that age is passed.
			mangakuMadeTukisuu = MaxSelect(0.0, (MinSelect(mangakuKaisiAge, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12);
			out_kouhensuu.kounen_tyuukan1 = MaxSelect(0.0, (MinSelect(in_sikyuukaisi.sikyuAge3_mangaku, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12);
		}
		else
		{
			out_kouhensuu.kounen_tyuukan1 = 0;
			mangakuMadeTukisuu = 0;
		}


		//kou2 給付開始まで(繰上げ)の加入月数
		double kanyuTukisuuGoukei;
		if (in_inputData.is_koutekinenkin)
		{
			// kou2 adds mangakuMadeTukisuu months and feeds the eligibility test and the
			// non-employee product.
			// kanyuTukisuuGoukei adds kou1 months and only feeds the fixed-part cap in kou8.
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + mangakuMadeTukisuu + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			kanyuTukisuuGoukei = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1;
			kanyuTukisuuGoukei = kanyuTukisuuGoukei + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else
		{
			// Without is_koutekinenkin, the kou_nen2 months are left out of both kou2 and
			// kanyuTukisuuGoukei.
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + mangakuMadeTukisuu;
			kanyuTukisuuGoukei = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1;
		}

		//kou3 給付開始まで(繰上げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan2 >= Float.parseFloat(in_yomikomiData.rs1_keikasotiArray_setai[13]) * 12.0F))
		{
			// Even with enough months, kou3 is true only while at least one month remains before
			// min(mangakuKaisiAge, teinen). Anyone past that age gets kou4 = 99999 and no yearly rows.
			if (mangakuMadeTukisuu >= 1)
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }

		//kou4 満額支給の開始年齢(繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan4 = mangakuKaisiAge; }
		else
		{ out_kouhensuu.kounen_tyuukan4 = 99999; }

		//kou7 加給年金額
		out_kouhensuu.kounen_tyuukan7 = 0;
		//kou8 経過的加算（定額部分相当額から基礎年金額を引いた額）
		double kisonenkingaku;
		// kou8 is the fixed-part equivalent minus the basic amount, floored at 0. Age 50, teinen
		// 65, roukiso4 360 and kou1 180 give kanyuTukisuuGoukei 540, capped at 480, so 1657 × 1 ×
		// 480 = 795360. With roukiso8_2 360 and roukiso14 480 the basic amount is 596250, which
		// leaves 199110. The same kou8 is added in every yearly row.
		kisonenkingaku = calc_kisonenkingaku(in_kisonenkinData, in_yomikomiData);
		out_kouhensuu.kounen_tyuukan8 = MaxSelect(0.0, in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * MinSelect(in_kouseinenkinData.roukou4, kanyuTukisuuGoukei) - kisonenkingaku);

		//kou5 検討対象の最終年齢
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan5 = MinSelect(in_sikyuukaisi.sikyuAge4_teinen, 70) - 1; }
		else
		{ out_kouhensuu.kounen_tyuukan5 = 9999; }

		//kou6 年齢ごとの報酬比例部分（1年ごとに加入月数が12増える）
		if (out_kouhensuu.kounen_tyuukan4 <= out_kouhensuu.kounen_tyuukan5)
		{
			// Writes one row per age from kou4 through kou5, capped at the array length.
			// mangakuKaisiAge 65 with teinen 70 gives kou5 69 and 5 rows. Teinen 65 gives kou5 64,
			// below 65, so no row is written and only kou6[0] is set to 0.
			int nensuu = MinSelect((int)(out_kouhensuu.kounen_tyuukan5 - out_kouhensuu.kounen_tyuukan4 + 1.0), out_kouhensuu.kounen_tyuukan6.length);
			for (int i = 0; i < nensuu; i++)
			{
				// Each later year adds 12 more after-period months: row 0 uses mangakuMadeTukisuu plus the
				// kou_nen2 months, and row 2 adds 24.
				double afterKanyuTukisuu = mangakuMadeTukisuu + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu + i * 12;
				// The after-period amount for row i: pay 300000, rate 0.005769, 180 months and
				// correction 1.014 give about 315887 for row 0.
				double afterHousyuuHirei = in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * afterKanyuTukisuu * in_kouseinenkinData.roukou3;
				if (in_inputData.is_koutekinenkin == Boolean.TRUE)
				{ out_kouhensuu.kounen_tyuukan6[i] = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3 + afterHousyuuHirei; }
				else
				{ out_kouhensuu.kounen_tyuukan6[i] = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan2 * in_kouseinenkinData.roukou3; }
				// kou9 includes kou8, but kou10 below caps the stop amount at kou6 + kou7 only. As
				// a result, kou11 keeps all of kou8.
				out_kouhensuu.kounen_tyuukan9[i] = out_kouhensuu.kounen_tyuukan6[i] + out_kouhensuu.kounen_tyuukan7 + out_kouhensuu.kounen_tyuukan8;
				// kijyunGakuKoujyo is is_koutekinenkin here, so without it the whole monthly total is
				// halved, not just the excess.
				double zaisyokuGaku = zaisyoku2(out_kouhensuu.kounen_tyuukan6[i], out_kouhensuu.kounen_tyuukan7, in_inputData.six_syunyu, in_inputData.is_koutekinenkin);
				out_kouhensuu.kounen_tyuukan10[i] = MinSelect(out_kouhensuu.kounen_tyuukan6[i] + out_kouhensuu.kounen_tyuukan7, zaisyokuGaku);
				BigDecimal bd2 = new BigDecimal(out_kouhensuu.kounen_tyuukan9[i] - out_kouhensuu.kounen_tyuukan10[i]);
				// kou6 1200000, kou8 60000 and a stop amount of 240000 give kou9 1260000, kou10
				// 240000 and kou11 1020000.
				out_kouhensuu.kounen_tyuukan11[i] = getRound(bd2.doubleValue(),2);
			}
		}
		else
		{ out_kouhensuu.kounen_tyuukan6[0] = 0; }


		//kou12 支給停止に該当しない期間(繰下げ)
		if (in_inputData.syokugyou == Businessman)
		{ out_kouhensuu.kounen_tyuukan12 = MaxSelect(0.0, (in_sikyuukaisi.sikyuAge4_teinen - in_inputData.nenrei) * 12); }
		else
		{ out_kouhensuu.kounen_tyuukan12 = 0; }

		//厚年分の仮変数
		double kurisageAfterKanyuTukisuu;
		double kurisageAfterHousyuuHirei;
		if (in_inputData.is_koutekinenkin)//厚年
		{
			kurisageAfterKanyuTukisuu = out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			kurisageAfterHousyuuHirei = in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * kurisageAfterKanyuTukisuu * in_kouseinenkinData.roukou3;
			// In the employee case kou13 starts from roukiso4, all prior months. Without
			// is_koutekinenkin it starts from roukiso2, as in the other windows.
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else//基礎しか
		{
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12;
			kurisageAfterHousyuuHirei = 0;
		}

		//kou14 給付開始まで(繰下げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan13 >= (float)(Double.parseDouble(in_yomikomiData.rs1_keikasotiArray_setai[13]) * 12)))

		{
			// Here one month in kou13 is enough, where the other windows ask for 12. kou15 then
			// takes the later of mangakuKaisiAge and min(teinen, 70), so 65 and 70 give 70.
			if ((int)out_kouhensuu.kounen_tyuukan13 >= 1)
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		}
		else
		{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		//kou15 繰下げ受給時の開始年齢
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan15 = MaxSelect(mangakuKaisiAge, MinSelect(in_sikyuukaisi.sikyuAge4_teinen, 70)); }
		else
		{ out_kouhensuu.kounen_tyuukan15 = 99999; }

		//kou16 支給停止に該当しない期間（繰下げ）
		out_kouhensuu.kounen_tyuukan16 = 9999;


		//kou17 繰下げ受給時の報酬比例部分
		if ((float)out_kouhensuu.kounen_tyuukan15 <= (float)out_kouhensuu.kounen_tyuukan16)
		{
			// kou16 is fixed at 9999, so this runs whenever kou14 is true and kou15 is a real age.
			// If roukiso12 held the 99999 sentinel, mangakuKaisiAge and kou15 become 99999 and kou17
			// stays 0.
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan17 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3 + kurisageAfterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan17 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan13 * in_kouseinenkinData.roukou3; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan17 = 0; }


		//kou18 加給年金額（厚年）
		out_kouhensuu.kounen_tyuukan18 = 0;

		//kou19 経過的加算（定年退職（65歳まで）までの加入月数で計算）
		double kisonenkingaku2;
		// Same call with the same inputs as kisonenkingaku above, so it returns the same value.
		kisonenkingaku2 = calc_kisonenkingaku(in_kisonenkinData, in_yomikomiData);

		double teinenKanyuTukisuu;
		// The months to min(teinen, 65), floored at 0, are added to roukiso8_2. This reads the
		// input's teinen directly, for any job. roukiso8_2 360, teinen 65 and age 50 give 360 +
		// 180 = 540, which the next line caps at roukou4 480. With a basic amount of 596250, kou19
		// is 795360 − 596250 = 199110.
		teinenKanyuTukisuu = in_kisonenkinData.roukiso8_2_kanyuTukisuuGoukei + Math.max(0, MinSelect(in_inputData.teinen, 65) - in_inputData.nenrei) * 12.0;
		out_kouhensuu.kounen_tyuukan19 = MaxSelect(0.0, in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * MinSelect(in_kouseinenkinData.roukou4, teinenKanyuTukisuu) - kisonenkingaku2);

		//給付開始まで(繰上げ)・給付開始から(繰下げ)の合計
		out_kouhensuu.kounen_tyuukan20 = out_kouhensuu.kounen_tyuukan17 + out_kouhensuu.kounen_tyuukan18 + out_kouhensuu.kounen_tyuukan19;
		//kou21
		out_kouhensuu.kounen_tyuukan21 = 0;


		//kou22 在職老齢年金支給停止後の金額
		BigDecimal bd3 = new BigDecimal(out_kouhensuu.kounen_tyuukan20 - out_kouhensuu.kounen_tyuukan21);
		// kou21 is 0, so kou22 is kou17 + kou19 (kou18 being 0) passed through getRound with 2.
		out_kouhensuu.kounen_tyuukan22 = getRound(bd3.doubleValue(),2);


		return out_kouhensuu;
	}

	private InputKoutekiNenkinChuukanHensuuEntityEx GetRoureikouseinenkinMangakusikyuuHaiguusya(InputKoutekiNenkinChuukanInputDataEntity in_inputData,InputKoutekiNenkinRoureikisonenkinEntity in_kisonenkinData,InputKoutekiNenkinRoureiKouseinenkinEntity in_kouseinenkinData,InputKoutekiNenkinSikyuuKaisinenreiEntity in_sikyuukaisi,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData)
	{
		// Spouse version of the full-payment window; a null input returns null. It reads rs2 for
		// both thresholds and rounds the late after-period amount with Math.round. It sets kou5
		// before kou8, and since neither reads the other, the results are unchanged.
		InputKoutekiNenkinChuukanHensuuEntityEx out_kouhensuu = new InputKoutekiNenkinChuukanHensuuEntityEx();

		//配偶者がいなければ飛ばす
		if (in_inputData == null)
		{
			out_kouhensuu = null;
			return out_kouhensuu;
		}


		//満額支給の開始年齢
		int mangakuKaisiAge = (int)MaxSelect(in_sikyuukaisi.sikyuAge3_mangaku, in_kisonenkinData.roukiso12_mangakuSikyuuStartAge);


		//kou1 給付開始まで(繰上げ)の加入期間
		double mangakuMadeTukisuu;
		if (in_inputData.syokugyou == Businessman)
		{
			mangakuMadeTukisuu = MaxSelect(0.0, (MinSelect(mangakuKaisiAge, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12);
			out_kouhensuu.kounen_tyuukan1 = MaxSelect(0.0, (MinSelect(in_sikyuukaisi.sikyuAge3_mangaku, in_sikyuukaisi.sikyuAge4_teinen) - in_inputData.nenrei) * 12);
		}
		else
		{
			out_kouhensuu.kounen_tyuukan1 = 0;
			mangakuMadeTukisuu = 0;
		}


		//kou2 給付開始まで(繰上げ)の加入月数
		double kanyuTukisuuGoukei;
		if (in_inputData.is_koutekinenkin)
		{
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + mangakuMadeTukisuu + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			kanyuTukisuuGoukei = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1;
			kanyuTukisuuGoukei = kanyuTukisuuGoukei + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else
		{
			out_kouhensuu.kounen_tyuukan2 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + mangakuMadeTukisuu;
			kanyuTukisuuGoukei = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan1;
		}

		//kou3 給付開始まで(繰上げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan2 >= Float.parseFloat(in_yomikomiData.rs2_keikasotiArray_haiguu[13]) * 12.0F))
		{
			if (mangakuMadeTukisuu >= 1)
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan3 = Boolean.FALSE; }

		//kou4 満額支給の開始年齢(繰上げ）
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan4 = mangakuKaisiAge; }
		else
		{ out_kouhensuu.kounen_tyuukan4 = 99999; }

		//kou5 検討対象の最終年齢
		if (out_kouhensuu.kounen_tyuukan3 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan5 = (MinSelect(in_sikyuukaisi.sikyuAge4_teinen, 70) - 1); }
		else
		{ out_kouhensuu.kounen_tyuukan5 = 9999; }


		//kou7 加給年金額
		out_kouhensuu.kounen_tyuukan7 = 0;
		//kou8 経過的加算（定額部分相当額から基礎年金額を引いた額）
		double kisonenkingaku;
		kisonenkingaku = calc_kisonenkingaku(in_kisonenkinData, in_yomikomiData);
		out_kouhensuu.kounen_tyuukan8 = MaxSelect(0.0, in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * MinSelect(in_kouseinenkinData.roukou4, kanyuTukisuuGoukei) - kisonenkingaku);

		//kou6 年齢ごとの報酬比例部分（1年ごとに加入月数が12増える）
		if ((int)out_kouhensuu.kounen_tyuukan4 <= out_kouhensuu.kounen_tyuukan5)
		{
			int nensuu = MinSelect((int)(out_kouhensuu.kounen_tyuukan5 - out_kouhensuu.kounen_tyuukan4 + 1.0), out_kouhensuu.kounen_tyuukan6.length);
			for (int i = 0; i < nensuu; i++)
			{
				double afterKanyuTukisuu = mangakuMadeTukisuu + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu + i * 12;
				double afterHousyuuHirei = in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * afterKanyuTukisuu * in_kouseinenkinData.roukou3;
				if (in_inputData.is_koutekinenkin == Boolean.TRUE)
				{ out_kouhensuu.kounen_tyuukan6[i] = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3 + afterHousyuuHirei; }
				else
				{ out_kouhensuu.kounen_tyuukan6[i] = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan2 * in_kouseinenkinData.roukou3; }
				out_kouhensuu.kounen_tyuukan9[i] = out_kouhensuu.kounen_tyuukan6[i] + out_kouhensuu.kounen_tyuukan7 + out_kouhensuu.kounen_tyuukan8;
				double zaisyokuGaku = zaisyoku2(out_kouhensuu.kounen_tyuukan6[i], out_kouhensuu.kounen_tyuukan7, in_inputData.six_syunyu, in_inputData.is_koutekinenkin);
				out_kouhensuu.kounen_tyuukan10[i] = MinSelect(out_kouhensuu.kounen_tyuukan6[i] + out_kouhensuu.kounen_tyuukan7, zaisyokuGaku);
				BigDecimal bd2 = new BigDecimal(out_kouhensuu.kounen_tyuukan9[i] - out_kouhensuu.kounen_tyuukan10[i]);
				out_kouhensuu.kounen_tyuukan11[i] = getRound(bd2.doubleValue(),2);
			}
		}
		else
		{ out_kouhensuu.kounen_tyuukan6[0] = 0; }


		//kou12 支給停止に該当しない期間(繰下げ)
		if (in_inputData.syokugyou == Businessman)
		{ out_kouhensuu.kounen_tyuukan12 = MaxSelect(0.0, (in_sikyuukaisi.sikyuAge4_teinen - in_inputData.nenrei) * 12); }
		else
		{ out_kouhensuu.kounen_tyuukan12 = 0; }

		//厚年分の仮変数
		double kurisageAfterKanyuTukisuu;
		double kurisageAfterHousyuuHirei;
		if (in_inputData.is_koutekinenkin)//厚年
		{
			kurisageAfterKanyuTukisuu = out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
			kurisageAfterHousyuuHirei = Math.round(in_kouseinenkinData.roukou6_2_afterHeikinHousyuugetugaku * in_kouseinenkinData.roukou6_6 * kurisageAfterKanyuTukisuu * in_kouseinenkinData.roukou3);
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso4_minNenkinKanyuTukisuu + out_kouhensuu.kounen_tyuukan12 + in_kouseinenkinData.roukou6_3_afterKounenKanyuuTukisuu;
		}
		else//基礎しか
		{
			out_kouhensuu.kounen_tyuukan13 = in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu + out_kouhensuu.kounen_tyuukan12;
			kurisageAfterHousyuuHirei = 0;
		}

		//kou14 給付開始まで(繰下げ)で、一定以上の加入月数が満たせているか
		if ((in_kisonenkinData.roukiso9_overKiteiTukisuu == 1)
				|| ((float)out_kouhensuu.kounen_tyuukan13 >= Float.parseFloat(in_yomikomiData.rs2_keikasotiArray_haiguu[13]) * 12.0F))

		{
			if ((int)out_kouhensuu.kounen_tyuukan13 >= 1)
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.TRUE; }
			else
			{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		}
		else
		{ out_kouhensuu.kounen_tyuukan14 = Boolean.FALSE; }

		//kou15 繰下げ受給時の開始年齢
		if (out_kouhensuu.kounen_tyuukan14 == Boolean.TRUE)
		{ out_kouhensuu.kounen_tyuukan15 = MaxSelect(mangakuKaisiAge, MinSelect(in_sikyuukaisi.sikyuAge4_teinen, 70)); }
		else
		{ out_kouhensuu.kounen_tyuukan15 = 99999; }

		//kou16 支給停止に該当しない期間（繰下げ）
		out_kouhensuu.kounen_tyuukan16 = 9999;


		//kou17 繰下げ受給時の報酬比例部分
		if (out_kouhensuu.kounen_tyuukan15 <= out_kouhensuu.kounen_tyuukan16)
		{
			if (in_inputData.is_koutekinenkin == Boolean.TRUE)
			{ out_kouhensuu.kounen_tyuukan17 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * in_kisonenkinData.roukiso2_beforeKounenKanyuTukisuu * in_kouseinenkinData.roukou3 + kurisageAfterHousyuuHirei; }
			else
			{ out_kouhensuu.kounen_tyuukan17 = in_kouseinenkinData.roukou1_beforeHeikinHousyuGetugaku * in_kouseinenkinData.roukou2 * out_kouhensuu.kounen_tyuukan13 * in_kouseinenkinData.roukou3; }
		}
		else
		{ out_kouhensuu.kounen_tyuukan17 = 0; }


		//kou18 加給年金額（厚年）
		out_kouhensuu.kounen_tyuukan18 = 0;

		//kou19 経過的加算（定年退職（65歳まで）までの加入月数で計算）
		double kisonenkingaku2;
		kisonenkingaku2 = calc_kisonenkingaku(in_kisonenkinData, in_yomikomiData);

		double teinenKanyuTukisuu;
		teinenKanyuTukisuu = in_kisonenkinData.roukiso8_2_kanyuTukisuuGoukei + Math.max(0, MinSelect(in_inputData.teinen, 65) - in_inputData.nenrei) * 12.0;
		out_kouhensuu.kounen_tyuukan19 = MaxSelect(0.0, in_kouseinenkinData.roukou5 * in_kouseinenkinData.roukou6 * MinSelect(in_kouseinenkinData.roukou4, teinenKanyuTukisuu) - kisonenkingaku2);

		//給付開始まで(繰上げ)・給付開始から(繰下げ)の合計
		out_kouhensuu.kounen_tyuukan20 = out_kouhensuu.kounen_tyuukan17 + out_kouhensuu.kounen_tyuukan18 + out_kouhensuu.kounen_tyuukan19;
		//kou21
		out_kouhensuu.kounen_tyuukan21 = 0;


		//kou22 在職老齢年金支給停止後の金額
		BigDecimal bd3 = new BigDecimal(out_kouhensuu.kounen_tyuukan20 - out_kouhensuu.kounen_tyuukan21);
		out_kouhensuu.kounen_tyuukan22 = getRound(bd3.doubleValue(),2);


		return out_kouhensuu;
	}


	/**
	 * This earnings cut is used by the proportional-part and special-payment windows of both
	 * persons.
	 */
	private double zaisyoku1(double sibori1, double sibori2, double syunyu)
	{
		// Always passes kijyunGakuKoujyo true, so only the excess over 470000 is halved.
		return zaisyoku2(sibori1, sibori2, syunyu, true);
	}

	//在職老齢年金の支給停止額（年額）。標準報酬月額と年金月額の合計が47万円を超える場合に算出
	double zaisyoku2(double sibori1, double sibori2, double syunyu, boolean kijyunGakuKoujyo)
	{
		// Passes income × 10000 and column 0 to SearchCSVBiger and takes index 1 of the returned
		// row. By the table's own header comment, that index holds the standard monthly pay.
		float hyoujyunHousyu = (float)SearchCSVBiger(hyoujyunhousyugetugakuhyou(),0, syunyu*10000)[1];
		// The yearly pension is divided by 12 and truncated to a whole number, so 1800000 a year
		// adds 150000 a month.
		float goukeiGaku = hyoujyunHousyu + (int)((sibori1 + sibori2)/ 12);
		float kijyunGaku = 470000;
		double teisiGaku = 0;
		// At or below 470000 a month nothing is stopped, and 0 is returned.
		if (goukeiGaku > kijyunGaku) {
			if (kijyunGakuKoujyo) { goukeiGaku = goukeiGaku - kijyunGaku; }
			// Half the monthly figure, times 12, gives the yearly stop amount. 360,000 + 150,000 =
			// 510,000 leaves an excess of 40,000, halved to 20,000, so 240,000 a year. With kijyunGakuKoujyo
			// false the whole 510,000 is halved, giving 3,060,000.
			teisiGaku = goukeiGaku / 2.0F * 12.0F;
		}
		// A yearly figure, which callers compare with a yearly pension total.
		return teisiGaku;
	}


	//標準報酬月額表（第一列：報酬月額の下限、第二列：標準報酬月額）
	int[][] hyoujyunhousyugetugakuhyou()
	{
		// Column 0 ascends row by row. The last row's standard pay of 650000 is the largest in the
		// table.
		int result[][] = {{ 0, 0 },
				{ 1000, 88000 },
				{ 93000, 98000 },
				{ 101000, 104000 },
				{ 107000, 110000 },
				{ 114000, 118000 },
				{ 122000, 126000 },
				{ 130000, 134000 },
				{ 138000, 142000 },
				{ 146000, 150000 },
				{ 155000, 160000 },
				{ 165000, 170000 },
				{ 175000, 180000 },
				{ 185000, 190000 },
				{ 195000, 200000 },
				{ 210000, 220000 },
				{ 230000, 240000 },
				{ 250000, 260000 },
				{ 270000, 280000 },
				{ 290000, 300000 },
				{ 310000, 320000 },
				{ 330000, 340000 },
				{ 350000, 360000 },
				{ 370000, 380000 },
				{ 395000, 410000 },
				{ 425000, 440000 },
				{ 455000, 470000 },
				{ 485000, 500000 },
				{ 515000, 530000 },
				{ 545000, 560000 },
				{ 575000, 590000 },
				{ 605000, 620000 },
				{ 635000, 650000 }};
		return result;
	}

	//経過措置表のデータ
	private String[][] keikasotihyou()
	{
		// One row per birth-date band, with columns 0 and 1 bounding it. This class reads column 2
		// and column 14 as the before and after benefit rates, and columns 3 and 4 as the men's
		// and women's proportional-part ages. Column 5 is the fixed-part multiplier and column 6
		// the fixed-part month cap. Columns 7 and 8 are the men's and women's special-payment
		// ages, and column 10 holds the months a person can join. Columns 12 and 13 are year
		// thresholds that get multiplied by 12.
		String result[][] = {{ "1926/4/2", "1927/4/1", "0.01",    "60",    "60",   "1.875",    "420",    "60",    "55",          "0",        "300",        "1",   "10",   "10",     "0.007692" },
				{ "1927/4/2", "1928/4/1", "0.00986", "60",    "60",   "1.817",    "420",    "60",    "55",          "0",        "312",     "0.973",   "10",   "10",     "0.007585" },
				{ "1928/4/2", "1929/4/1", "0.00972", "60",    "60",   "1.761",    "420",    "60",    "55",          "0",        "324",     "0.947",   "10",   "10",     "0.007477" },
				{ "1929/4/2", "1930/4/1", "0.00958", "60",    "60",   "1.707",    "432",    "60",    "55",          "0",        "336",      "0.92",   "10",   "10",     "0.007369" },
				{ "1930/4/2", "1931/4/1", "0.00944", "60",    "60",   "1.654",    "432",    "60",    "55",          "0",        "348",     "0.893",   "10",   "10",     "0.007262" },
				{ "1931/4/2", "1932/4/1", "0.00931", "60",    "60",   "1.603",    "432",    "60",    "55",          "0",        "360",     "0.867",   "10",   "10",     "0.007162" },
				{ "1932/4/2", "1933/4/1", "0.00917", "60",    "60",   "1.553",    "432",    "60",    "56",          "0",        "372",      "0.84",   "10",   "10",     "0.007054" },
				{ "1933/4/2", "1934/4/1", "0.00904", "60",    "60",   "1.505",    "432",    "60",    "56",          "0",        "384",     "0.813",   "10",   "10",     "0.006954" },
				{ "1934/4/2", "1935/4/1", "0.00891", "60",    "60",   "1.458",    "444",    "60",    "57",      "33800",        "396",     "0.787",   "10",   "10",     "0.006854" },
				{ "1935/4/2", "1936/4/1", "0.00879", "60",    "60",   "1.413",    "444",    "60",    "57",      "33800",        "408",      "0.76",   "10",   "10",     "0.006762" },
				{ "1936/4/2", "1937/4/1", "0.00866", "60",    "60",   "1.369",    "444",    "60",    "58",      "33800",        "420",     "0.733",   "10",   "10",     "0.006662" },
				{ "1937/4/2", "1938/4/1", "0.00854", "60",    "60",   "1.327",    "444",    "60",    "58",      "33800",        "432",     "0.707",   "10",   "10",     "0.006569" },
				{ "1938/4/2", "1939/4/1", "0.00841", "60",    "60",   "1.286",    "444",    "60",    "59",      "33800",        "444",      "0.68",   "10",   "10",     "0.006469" },
				{ "1939/4/2", "1940/4/1", "0.00829", "60",    "60",   "1.246",    "444",    "60",    "59",      "33800",        "456",     "0.653",   "10",   "10",     "0.006377" },
				{ "1940/4/2", "1941/4/1", "0.00818", "60",    "60",   "1.208",    "444",    "60",    "60",      "67500",        "468",     "0.627",   "10",   "10",     "0.006292" },
				{ "1941/4/2", "1942/4/1", "0.00806", "60",    "60",    "1.17",    "444",    "61",    "60",     "101300",        "480",       "0.6",   "10",   "10",       "0.0062" },
				{ "1942/4/2", "1943/4/1", "0.00794", "60",    "60",   "1.134",    "444",    "61",    "60",     "135000",        "480",     "0.573",   "10",   "10",     "0.006108" },
				{ "1943/4/2", "1944/4/1", "0.00783", "60",    "60",   "1.099",    "444",    "62",    "60",     "168800",        "480",     "0.547",   "10",   "10",     "0.006023" },
				{ "1944/4/2", "1945/4/1", "0.00772", "60",    "60",   "1.065",    "456",    "62",    "60",     "168800",        "480",      "0.52",   "10",   "10",     "0.005938" },
				{ "1945/4/2", "1946/4/1", "0.00761", "60",    "60",   "1.032",    "468",    "63",    "60",     "168800",        "480",     "0.493",   "10",   "10",     "0.005854" },
				{ "1946/4/2", "1947/4/1",  "0.0075", "60",    "60",       "1",    "480",    "63",    "61",     "168800",        "480",     "0.467",   "10",   "10",     "0.005769" },
				{ "1947/4/2", "1948/4/1",  "0.0075", "60",    "60",       "1",    "480",    "64",    "61",     "168800",        "480",      "0.44",   "10",   "10",     "0.005769" },
				{ "1948/4/2", "1949/4/1",  "0.0075", "60",    "60",       "1",    "480",    "64",    "62",     "168800",        "480",     "0.413",   "10",   "10",     "0.005769" },
				{ "1949/4/2", "1950/4/1",  "0.0075", "60",    "60",       "1",    "480",    "65",    "62",     "168800",        "480",     "0.387",   "10",   "10",     "0.005769" },
				{ "1950/4/2", "1951/4/1",  "0.0075", "60",    "60",       "1",    "480",    "65",    "63",     "168800",        "480",      "0.36",   "10",   "10",     "0.005769" },
				{ "1951/4/2", "1952/4/1",  "0.0075", "60",    "60",       "1",    "480",    "65",    "63",     "168800",        "480",     "0.333",   "10",   "10",     "0.005769" },
				{ "1952/4/2", "1953/4/1",  "0.0075", "60",    "60",       "1",    "480",    "65",    "64",     "168800",        "480",     "0.307",   "10",   "10",     "0.005769" },
				{ "1953/4/2", "1954/4/1",  "0.0075", "61",    "60",       "1",    "480",    "65",    "64",     "168800",        "480",      "0.28",   "10",   "10",     "0.005769" },
				{ "1954/4/2", "1955/4/1",  "0.0075", "61",    "60",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.253",   "10",   "10",     "0.005769" },
				{ "1955/4/2", "1956/4/1",  "0.0075", "62",    "60",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.227",   "10",   "10",     "0.005769" },
				{ "1956/4/2", "1957/4/1",  "0.0075", "62",    "60",       "1",    "480",    "65",    "65",     "168800",        "480",       "0.2",   "10",   "10",     "0.005769" },
				{ "1957/4/2", "1958/4/1",  "0.0075", "63",    "60",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.173",   "10",   "10",     "0.005769" },
				{ "1958/4/2", "1959/4/1",  "0.0075", "63",    "61",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.147",   "10",   "10",     "0.005769" },
				{ "1959/4/2", "1960/4/1",  "0.0075", "64",    "61",       "1",    "480",    "65",    "65",     "168800",        "480",      "0.12",   "10",   "10",     "0.005769" },
				{ "1960/4/2", "1961/4/1",  "0.0075", "64",    "62",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.093",   "10",   "10",     "0.005769" },
				{ "1961/4/2", "1962/4/1",  "0.0075", "65",    "62",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.067",   "10",   "10",     "0.005769" },
				{ "1962/4/2", "1963/4/1",  "0.0075", "65",    "63",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.067",   "10",   "10",     "0.005769" },
				{ "1963/4/2", "1964/4/1",  "0.0075", "65",    "63",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.067",   "10",   "10",     "0.005769" },
				{ "1964/4/2", "1965/4/1",  "0.0075", "65",    "64",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.067",   "10",   "10",     "0.005769" },
				{ "1965/4/2", "1966/4/1",  "0.0075", "65",    "64",       "1",    "480",    "65",    "65",     "168800",        "480",     "0.067",   "10",   "10",     "0.005769" },
				{ "1966/4/2",         "",  "0.0075", "65",    "65",       "1",    "480",    "65",    "65",     "168800",        "480",           "0",   "10",   "10",     "0.005769" }};

		return result;
	}

	//公的年金表（年度ごとの定数）
	private float[][] koutekinenkinhyou()
	{
		// One row only; ReadKoutekinenkinFile returns it as nenkinArray.
		float[][] result = { { 2023, 379000, 1657, 795000, (float)1.014, 228700, 228700, 65 } };
		// Callers read this row by index, so its column order must stay as it is.
		return result;
	}

	//加入月数に応じた基礎年金額（加入可能月数が0なら0）
	private double calc_kisonenkingaku(InputKoutekiNenkinRoureikisonenkinEntity kisonenkinData,InputKoutekiNenkinYomikomiDataEntity in_yomikomiData)
	{
		double result;
		// A zero or negative roukiso14 returns 0 instead of dividing.
		if (kisonenkinData.roukiso14_kanyuuKanouTukisuu > 0)
		{
			// Uses the roukiso8_2 months, not the roukiso6 months behind roukiso15: 795000 × 360 /
			// 480 = 596250.
			result = in_yomikomiData.nenkinArray[3] * kisonenkinData.roukiso8_2_kanyuTukisuuGoukei / kisonenkinData.roukiso14_kanyuuKanouTukisuu;
		}
		else { result = 0; }

		// Math.round returns a long, which is widened back to double, so the amount is a whole
		// number.
		return Math.round(result);

	}

}
