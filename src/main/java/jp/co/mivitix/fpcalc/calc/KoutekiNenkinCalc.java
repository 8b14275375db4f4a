/*
 * Turns one person's pension inputs, or those of a household head and a spouse, into display data
 * for a year-by-year public pension projection. doCalc fills in ages and builds one intermediate
 * entity per modelled person with createCalcData. It passes them to KoutekiNenkinCommonCalc and
 * then KoutekiNenkinJikeiretuCalc to get year series, shrinks those series with create_suii, and
 * copies the result into the output entity with createDisplayData. The order matters: create_suii
 * can replace the series arrays and the maximum amount that createDisplayData then reads. Any
 * exception along the way is reported only through the error flag of the returned object.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinBaseEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanInputDataEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinDataEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputKoutekiNenkinInputDataEntity;

/**
 * Holds no mutable fields of its own. Each doCalc call works only on locals and on the entities
 * passed in or created along the way; the final fields below are the codes used for sex, spouse
 * status, job and the default retirement age.
 */
public class KoutekiNenkinCalc extends fpCalc {

	public KoutekiNenkinCalc() {

	}


	public final String seibetuCol    = "0"; //性別カラム

	public final String gyousyuCol    = "1"; //業種カラム

	/**
	 * doCalc compares the household head's sex with this value to give the spouse the other one.
	 */
	public final int SexMan           = 1; //性別（男）

	public final int SexWoman         = 2; //性別（女）

	public final int HaveHaiguusya   = 1; //配偶者（有り）

	/**
	 * Written into hai_flg when only a single person is modelled.
	 */
	public final int NotHaveHaiguusya   = 2; //配偶者（無し）

	/**
	 * The only job code for which an unset retirement age of 0 is replaced by RetirAgeDefault in
	 * createCalcData.
	 */
	public final int Businessman      = 1; //業種（自営業・その他）

	public final int RetirAgeDefault  = 60; //退職年齢（デフォルト）

	public final int OtherJob         = 4; //業種（どれにも該当しない）


	/**********************************************************************************************

　* 機　能   :	Ｓｔａｒｔ

　* 戻り値   :	rtnObj   表示用出力データ

　**********************************************************************************************/
	public OutputKoutekiNenkinInputDataEntity doCalc(InputKoutekiNenkinDataEntity inputObj) {
		// Created up front so that the catch block has an object to flag. If any step throws, the
		// caller gets this otherwise empty entity with error set to true, and no partial results,
		// even when the failure happens inside createDisplayData.
		OutputKoutekiNenkinInputDataEntity rtnObj = new OutputKoutekiNenkinInputDataEntity();

		try {

			inputObj.age = getNowAge(inputObj.bornYear, inputObj.bornMonth, inputObj.bornDay);

    		// Both placeholders are always replaced below: by createCalcData results, or by null
    		// for the spouse in the single case. Their initial contents are never passed on.
    		InputKoutekiNenkinChuukanInputDataEntity cKisoSetainusi = new InputKoutekiNenkinChuukanInputDataEntity();
    		InputKoutekiNenkinChuukanInputDataEntity cKisoHaiguusya = new InputKoutekiNenkinChuukanInputDataEntity();

            // spoze = 3の場合
            if (inputObj.spoze == 3){
                	// In the two-person case the roles are swapped: the entity held in setai_input
                	// becomes the household head, and the top-level input itself becomes the
                	// spouse.
                	inputObj.setai_input.age = getNowAge(inputObj.setai_input.bornYear, inputObj.setai_input.bornMonth, inputObj.setai_input.bornDay);

                cKisoSetainusi = createCalcData(inputObj.setai_input);
                cKisoSetainusi.hai_flg = 1;	//世帯主欄に設定

                // 配偶者の年金情報を計算元情報に設定
                cKisoHaiguusya.hai_flg = 1;	//配偶者欄に設定

                cKisoHaiguusya = createCalcData(inputObj);

                // 配偶者の性別を世帯主と逆にする
                if (cKisoSetainusi.seibetu == SexMan) {
                    // The spouse's sex is forced to the opposite of the head's, overriding
                    // whatever sex the top-level input carried. Any head value other than SexMan,
                    // including 0, gives a male spouse.
                    cKisoHaiguusya.seibetu = SexWoman; // 配偶者情報の性別を女性にする
                } else {
                    cKisoHaiguusya.seibetu = SexMan; // 配偶者情報の性別を男性にする
                }

				//世帯主かどうかをセット
                cKisoHaiguusya.isSetainusi = false;

				//世帯主かどうかをセット
                cKisoSetainusi.isSetainusi = true;

				//厚生年金の計算かどうかを指定
                cKisoSetainusi.is_koutekinenkin = true;
                cKisoHaiguusya.is_koutekinenkin = true;

            } else {
            	// Any spoze value other than 3 is treated as a single person. Only the top-level
            	// input is used, setai_input is ignored, and the spouse entity handed downstream
            	// is null.
            	cKisoSetainusi = createCalcData(inputObj);

    			//単身用にHai_flgをセット
                cKisoSetainusi.hai_flg = NotHaveHaiguusya;

        		//世帯主かどうかをセット
                cKisoSetainusi.isSetainusi = true;

				//厚生年金の計算かどうかを指定
                cKisoSetainusi.is_koutekinenkin = true;

                cKisoHaiguusya = null;
            }

            //output_data（出力データ）を生成
            KoutekiNenkinCommonCalc CcKoutekinenkin = new KoutekiNenkinCommonCalc();
            InputKoutekiNenkinBaseEntity CisKoutekinenkin = new InputKoutekiNenkinBaseEntity();

            // The returned entity is what the rest of doCalc reads. CalcJikeiretu and create_suii
            // each take it and return the entity to use in the next step.
            CisKoutekinenkin = CcKoutekinenkin.OutputDataKoutekinenkin(
            		cKisoSetainusi, cKisoHaiguusya);

            KoutekiNenkinJikeiretuCalc CisKoutekinenkin2 = new KoutekiNenkinJikeiretuCalc();
            // CalcJikeiretu is called with a fixed second argument of 1, and its result replaces
            // the reference held in CisKoutekinenkin.
            CisKoutekinenkin = CisKoutekinenkin2.CalcJikeiretu(
            		CisKoutekinenkin, 1);

            //計算結果（時系列データ）に基づき、内部情報を再設定
            CisKoutekinenkin = create_suii(CisKoutekinenkin);

            //表示用データを生成
            rtnObj =createDisplayData(CisKoutekinenkin);

		} catch (Exception e) {
			rtnObj.error = true;

		}

		return rtnObj;

	}

	/**********************************************************************************************

	* 機　能   :	cKisoSetainusi作成

	* 戻り値   :	cKisoSetainusi             内部計算用情報クラス

	**********************************************************************************************/
    private InputKoutekiNenkinChuukanInputDataEntity createCalcData(
    		InputKoutekiNenkinDataEntity inputSetainusi) {

    	// Builds one intermediate entity from one person's input. doCalc calls it once per
    	// modelled person and then sets hai_flg and isSetainusi itself, because this method does
    	// not set them.
    	InputKoutekiNenkinChuukanInputDataEntity cKisoSetainusi = new InputKoutekiNenkinChuukanInputDataEntity();

        //clsKisoSetainusi作成

    	cKisoSetainusi.bir = inputSetainusi.bornYear + "/" + inputSetainusi.bornMonth + "/" + inputSetainusi.bornDay;

    	// The birth date just above is stored as a slash-joined string with no zero padding, so
    	// 1970, 4 and 1 give "1970/4/1". createDisplayData passes this string to the output
    	// unchanged. nenrei is only as current as the age that doCalc filled in just before this
    	// call.
    	cKisoSetainusi.nenrei = inputSetainusi.age;									//設定．年齢
    	cKisoSetainusi.seibetu = inputSetainusi.sex;												//設定．性別

    	cKisoSetainusi.syokugyou = inputSetainusi.job;											//設定．職業

    	//退職年齢がユーザー未入力の場合、デフォルト値をセットします。
    	if (inputSetainusi.job == Businessman && inputSetainusi.retirAge == 0){
    	    // The default applies only when the job is Businessman and the retirement age is 0.
    	    // Job 1 with 0 gives 60, job 1 with 65 keeps 65, and any other job with 0 keeps 0.
    	    cKisoSetainusi.teinen = RetirAgeDefault;  // 自営業で未入力の場合は60歳
    	} else{
    	    cKisoSetainusi.teinen = inputSetainusi.retirAge;                     // 退職年齢を計算用インスタンスの退職年齢にセットします。
    	}

    	cKisoSetainusi.six_syunyu = inputSetainusi.salary60AgeOber;							//設定．60歳以上収入（雇用者のみ）

    	// Employee pension membership is kept as two periods, before and after Souhousyuu, each as
    	// whole years plus extra months. The two average remuneration amounts below follow the
    	// same split.
    	cKisoSetainusi.kou_nen = inputSetainusi.kouseinenkinJoiningYearsBeforeSouhousyuu;					//設定．公的年金加入年数（雇用される仕事）
    	cKisoSetainusi.kou_nen_month = inputSetainusi.kouseinenkinJoiningMonthBeforeSouhousyuu;					//設定．公的年金加入月数（雇用される仕事）
    	cKisoSetainusi.kou_nen2 = inputSetainusi.kouseinenkinJoiningYearsAfterSouhousyuu;										//設定．公的年金加入年数（雇用された仕事）
    	cKisoSetainusi.kou_nen2_month = inputSetainusi.kouseinenkinJoiningMonthAfterSouhousyuu;										//設定．公的年金加入月数（雇用された仕事）
    	// s_htype is fixed at 2 for every person, including when doCalc later pairs this entity
    	// with a spouse.
    	cKisoSetainusi.s_htype = 2;							//設定．配偶者を考慮しない

        //清書される前の標準報酬月額を設定
    	cKisoSetainusi.s_beforeKouseiNenkinHeikin = inputSetainusi.kouseinenkinMoneyBeforeSouhousyuu;

        //清書された後の標準報酬額を設定
    	cKisoSetainusi.s_afterKouseiNenkinHeikin = inputSetainusi.kouseinenkinMoneyAfterSouhousyuu;

    	// National pension membership is likewise copied as years plus extra months, with no
    	// conversion here.
    	cKisoSetainusi.koku_nen = inputSetainusi.kokuminnenkinJoiningYears;									//設定．国民年金加入年数
    	cKisoSetainusi.koku_nen_month = inputSetainusi.kokuminnenkinJoiningMonth;									//設定．国民年金加入月数

    	//フラグをコントロールするためのパラメータです。
    	cKisoSetainusi.is_koutekinenkin = true; //　厚生年金における処理の場合は true になります。

    	return cKisoSetainusi;

    }

	/**********************************************************************************************

	* 機　能   :	表示用データ作成

	* 戻り値   :	formObj   表示用データ

	**********************************************************************************************/
    private OutputKoutekiNenkinInputDataEntity createDisplayData(InputKoutekiNenkinBaseEntity CisKoutekinenkin) {

    	// Copies results from the computed entity into a fresh output entity. Series arrays are
    	// assigned by reference, so they are shared with the computed entity. The exceptions are
    	// the arrays this method builds itself with per-element loops.
    	OutputKoutekiNenkinInputDataEntity formObj = new OutputKoutekiNenkinInputDataEntity();

        // These four locals hold each person's first nonzero yearly total and the age in that
        // year. They stay 0 when a total series has no nonzero entry.
        double nenkinJyukyuugakuSetainusi = 0;
        double nenkinJyukyuugakuHaiguusya = 0;
        int nenkinJyukyuuKaisiNenreiSetainusi = 0;
        int nenkinJyukyuuKaisiNenreiHaiguusya = 0;

        int ninenkinKaisi = 0;

    /* 年金受給開始年齢、年金受給額の取得 */
        for (ninenkinKaisi = 0; ninenkinKaisi < CisKoutekinenkin.kouseinenkinGoukeiData.kei1.length;ninenkinKaisi++) {
            // Scanning from the start, the first nonzero kei1 entry is taken as the head's
            // starting amount, and keiretu1 at the same index as the starting age. For example,
            // kei1 {0, 0, 1800000} with keiretu1 {63, 64, 65} gives 1800000 at age 65. keiretu1
            // must be at least as long as kei1.
            if (CisKoutekinenkin.kouseinenkinGoukeiData.kei1[ninenkinKaisi] != 0) {
                nenkinJyukyuugakuSetainusi = CisKoutekinenkin.kouseinenkinGoukeiData.kei1[ninenkinKaisi];
                nenkinJyukyuuKaisiNenreiSetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1[ninenkinKaisi];
                break;
            }
        }

        // The same scan over kei2 and keiretu2 gives the spouse's values. They reach the output
        // only in the spouse branch below.
        for (ninenkinKaisi = 0; ninenkinKaisi < CisKoutekinenkin.kouseinenkinGoukeiData.kei2.length;ninenkinKaisi++) {
            if (CisKoutekinenkin.kouseinenkinGoukeiData.kei2[ninenkinKaisi] != 0) {
                nenkinJyukyuugakuHaiguusya = CisKoutekinenkin.kouseinenkinGoukeiData.kei2[ninenkinKaisi];
                nenkinJyukyuuKaisiNenreiHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu2[ninenkinKaisi];
                break;
            }
        }

        formObj.birthdaySetainusi = CisKoutekinenkin.inputSetainusiData.bir;  //生年月日（世帯主）
        formObj.jobSetainusi = CisKoutekinenkin.inputSetainusiData.syokugyou; //職業（世帯主）
        formObj.ageSetainusi = CisKoutekinenkin.inputSetainusiData.nenrei;    //年齢（世帯主）
        // ageArraySetainusi is keiretu1 itself, so its length sets the number of rows in the
        // per-year loop further down.
        formObj.ageArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1;                                                        //年齢(世帯主)
        formObj.KisoNenkinArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu3;                                                        //老齢基礎年金(世帯主)
        formObj.kouseinenkinHousyuuhireibuArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu5;                                             //厚生年金（報酬比例部分）(世帯主)
        formObj.kouseinenkinTeigakubuArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu6;                                           //厚生年金（定額部分）(世帯主)
        formObj.kouseinenkinKeikatekiKasanArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu7;                                            //厚生年金（経過的加算）(世帯主)
        formObj.kouseinenkinSiharaiteisigakuArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu9;                                       //厚生年金の支払停止額(世帯主)
        formObj.kouseinenkinGoukeiArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu10;                                                   //厚生年金（報酬比例部分）の合計(世帯主)
        formObj.haiguusyaKakyuunenkinArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu11;                                                 //加給年金（配偶者）(世帯主)
        formObj.kakyuunenkinsiharaiteisigakuArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu12;                                                       //加給年金額の支払停止(世帯主)
        formObj.kakyuunenkinGoukeigakuArraySetainusi = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu13;                                          //加給年金（配偶者）の合計(世帯主)
        // kei3 is stored as the couple total. It is also the series the monthly and yearly figures
        // below, and create_suii's maximum, are based on.
        formObj.setainusiGoukeiArray = CisKoutekinenkin.kouseinenkinGoukeiData.kei1;                                                               //年金受給額（世帯主）
        formObj.huuhuNengakuArray = CisKoutekinenkin.kouseinenkinGoukeiData.kei3;                                                                 //年金受給額（夫婦）


       // The spouse branch is chosen by whether the computed entity carries spouse input data, not
       // by spoze. Inside it, the spouse's roureikouseinenkin,
       // kouseinenkinFromHousyuuHireiToTokubetusikyuu and roureikisonenkin records are read
       // directly, so they must be present whenever inputHaiguusyaData is.
       if (CisKoutekinenkin.inputHaiguusyaData != null) {
            formObj.birthdayHaiguusya = CisKoutekinenkin.inputHaiguusyaData.bir;  //生年月日（配偶者）
            formObj.jobHaiguusya = CisKoutekinenkin.inputHaiguusyaData.syokugyou; //職業（配偶者）
            formObj.ageHaiguusya = CisKoutekinenkin.inputHaiguusyaData.nenrei;    //年齢（配偶者）

            formObj.retirAgeHaiguusya = CisKoutekinenkin.inputHaiguusyaData.teinen;    //退職年齢（配偶者）
            formObj.salary60AgeOberHaiguusya = CisKoutekinenkin.inputHaiguusyaData.six_syunyu; 	//60歳以上の収入（配偶者）

            formObj.ageArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu2;                                                  //年齢(配偶者)
            formObj.hurikaekasanArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu15;                                              //振替加算(配偶者)
            formObj.kouseinenkinHousyuuhireibuArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu17;                                //厚生年金（報酬比例部分）(配偶者)
            formObj.kouseinenkinTeigakubuArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu18;                                     //厚生年金（定額部分）(配偶者)
            formObj.kouseinenkinKeikatekikasanArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu19;                                //厚生年金経過的加算(配偶者)
            formObj.kouseinenkinSiharaiteisigakuArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu21;                               //厚生年金の支払停止(配偶者)
            formObj.kouseinenkinGoukeiArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu22;                                         //厚生年金（報酬比例部分）の合計(配偶者)
            formObj.haiguusyaGoukeiArray = CisKoutekinenkin.kouseinenkinGoukeiData.kei2;                                                         //年金受給額（配偶者）


            if (nenkinJyukyuuKaisiNenreiHaiguusya != 0) {
                formObj.nenkinJyukyuuKaisiNenreiHaiguusya = nenkinJyukyuuKaisiNenreiHaiguusya;
            } else {
                formObj.nenkinJyukyuuKaisiNenreiHaiguusya = 0;
            }
            if (nenkinJyukyuugakuHaiguusya != 0) {
                formObj.nenkinJyukyuugakuHaiguusya = nenkinJyukyuugakuHaiguusya;
            } else {
                formObj.nenkinJyukyuugakuHaiguusya = 0;
            }
            formObj.kisoNenkinArrayHaiguusya = CisKoutekinenkin.kouseinenkinKeiretuData.keiretu14;                                         //老齢基礎年金(配偶者)

            // Builds a new array by adding the two spouse series element by element, so 780000 and
            // 100000 in one year give 880000. keiretu15 must be at least as long as keiretu14.
            double[] wk_array3 = new double[formObj.kisoNenkinArrayHaiguusya.length];
            for (int j = 0; j < formObj.kisoNenkinArrayHaiguusya.length; j++) {
                wk_array3[j] = formObj.kisoNenkinArrayHaiguusya[j] + formObj.hurikaekasanArrayHaiguusya[j];
            }
            formObj.kisonenkinGoukeiArrayHaiguusya = wk_array3;

            // Months are stored as given. Years are months divided by 12 with truncation, so 30
            // months show as 2 years, and the remaining 6 months appear only in the month field.
            formObj.kouseinenkinJoiningMonthAfterSouhousyuuHaiguusya = CisKoutekinenkin.roureikouseinenkinHaiguusyaData.roukou6_4;  //厚生年金の加入月数（清書された後）配偶者

            formObj.kouseinenkinJoiningYearsAfterSouhousyuuHaiguusya = (int) (CisKoutekinenkin.roureikouseinenkinHaiguusyaData.roukou6_4 / (double) 12);  //厚生年金の加入年数（清書された後）配偶者

            // kounen_tyuukan13 is cast to int, dropping any fraction. The year count divides the
            // uncast value by 12 and then truncates.
            formObj.kouseinenkinJoiningMonthBeforeSouhousyuuHaiguusya = (int) CisKoutekinenkin.kouseinenkinFromHousyuuHireiToTokubetusikyuuHaiguusyaData.kounen_tyuukan13;               //厚生年金の加入月数（清書される前）配偶者

            formObj.kouseinenkinJoiningYearsBeforeSouhousyuuHaiguusya = (int) (CisKoutekinenkin.kouseinenkinFromHousyuuHireiToTokubetusikyuuHaiguusyaData.kounen_tyuukan13 / (double) 12);               //厚生年金の加入年数(清書される前)(配偶者)

            // The average is converted to units of 10,000 yen and rounded to two decimals with
            // half-even rounding, so 345678 becomes 34.5678 and then 34.57. The rounding works on
            // the exact binary value of the double passed to BigDecimal.
            formObj.heikinHyoujyunHousyuuGetugakuHaiguusya = new BigDecimal(CisKoutekinenkin.roureikouseinenkinHaiguusyaData.roukou1_beforeHeikinHousyuGetugaku / (double) 10000).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();  //平均標準報酬月額（清書される前）配偶者（万円単位）

            formObj.heikinHyoujyunHousyuuGakuHaiguusya = new BigDecimal(CisKoutekinenkin.roureikouseinenkinHaiguusyaData.roukou6_2_afterHeikinHousyuugetugaku / (double) 10000).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();   //平均標準報酬月額（清書された後）配偶者（万円単位）

            // National pension months are shown as they are, and years as months divided by 12;
            // for example, 480 months show as 40 years.
            formObj.kokuminnenkinJoiningMonthHaiguusya = CisKoutekinenkin.roureikisonenkinHaiguusyaData.roukiso6_syouraiNenkinKanyuTukisuu;                //国民年金加入月数(配偶者)

            formObj.kokuminnenkinJoiningYearsHaiguusya = CisKoutekinenkin.roureikisonenkinHaiguusyaData.roukiso6_syouraiNenkinKanyuTukisuu / 12;                //国民年金加入年数(配偶者)

        } else {
            // Without spouse data, every spouse scalar is zero or an empty string and the spouse
            // arrays are null. The per-year loop below checks ageArrayHaiguusya for null and
            // writes ages of 0 instead.
            formObj.birthdayHaiguusya = "";  //生年月日（配偶者）
            formObj.jobHaiguusya = 0; //職業（配偶者）
            formObj.ageHaiguusya = 0;    //年齢（配偶者）

            formObj.retirAgeHaiguusya = 0;    //退職年齢（配偶者）
            formObj.salary60AgeOberHaiguusya = 0; 	//60歳以上の収入（配偶者）

            formObj.nenkinJyukyuuKaisiNenreiHaiguusya = 0;
            formObj.nenkinJyukyuugakuHaiguusya = 0;

            formObj.kouseinenkinJoiningMonthAfterSouhousyuuHaiguusya = 0;  //厚生年金の加入月数（清書された後）配偶者

            formObj.kouseinenkinJoiningYearsAfterSouhousyuuHaiguusya = 0;  //厚生年金の加入年数（清書された後）配偶者

            formObj.kouseinenkinJoiningMonthBeforeSouhousyuuHaiguusya = 0;               //厚生年金の加入月数（清書される前）配偶者

            formObj.kouseinenkinJoiningYearsBeforeSouhousyuuHaiguusya = 0;               //厚生年金の加入年数(清書される前)(配偶者)

            formObj.heikinHyoujyunHousyuuGetugakuHaiguusya = 0;  //平均標準報酬月額（清書される前）配偶者

            formObj.heikinHyoujyunHousyuuGakuHaiguusya = 0;   //平均標準報酬月額（清書された後）配偶者

            formObj.kouseinenkinJoiningMonthAfterSouhousyuuHaiguusya = 0;  //厚生年金の加入月数（清書された後）配偶者

            formObj.kouseinenkinJoiningYearsAfterSouhousyuuHaiguusya = 0;  //厚生年金の加入年数（清書された後）配偶者

            formObj.heikinHyoujyunHousyuuGetugakuHaiguusya = 0;  //平均標準報酬月額（清書される前）配偶者

            formObj.heikinHyoujyunHousyuuGetugakuHaiguusya = 0;  //平均標準報酬月額（清書される前）配偶者

            formObj.heikinHyoujyunHousyuuGakuHaiguusya = 0;   //平均標準報酬月額（清書された後）配偶者

            formObj.heikinHyoujyunHousyuuGakuHaiguusya = 0;   //平均標準報酬月額（清書された後）配偶者

            formObj.kokuminnenkinJoiningMonthHaiguusya = 0;                //国民年金加入月数(配偶者)

            formObj.kokuminnenkinJoiningYearsHaiguusya = 0;                //国民年金加入年数(配偶者)

            formObj.ageArrayHaiguusya = null;                                                  //年齢(配偶者)
            formObj.hurikaekasanArrayHaiguusya = null;                                              //振替加算(配偶者)
            formObj.kouseinenkinTeigakubuArrayHaiguusya = null;                                     //厚生年金（定額部分）(配偶者)
            formObj.kouseinenkinKeikatekikasanArrayHaiguusya = null;                                //厚生年金経過的加算(配偶者)
            formObj.kouseinenkinSiharaiteisigakuArrayHaiguusya = null;                               //厚生年金の支払停止(配偶者)
            formObj.kouseinenkinGoukeiArrayHaiguusya = null;                                         //厚生年金（報酬比例部分）の合計(配偶者)
            formObj.haiguusyaGoukeiArray = null;                                                         //年金受給額（配偶者）
            formObj.kisonenkinGoukeiArrayHaiguusya = null;
            formObj.kisoNenkinArrayHaiguusya = null;
            formObj.jikeiretuHaiguusya = null;                                            //時系列（配偶者）
        }

            // A missing national pension record for the head gives 0 months and 0 years, rather
            // than leaving the fields unassigned.
            if (CisKoutekinenkin.roureikisonenkinSetainusiData != null) {
                formObj.kokuminnenkinJoiningMonthSetainusi = CisKoutekinenkin.roureikisonenkinSetainusiData.roukiso6_syouraiNenkinKanyuTukisuu;                //国民年金加入月数（世帯主）
                formObj.kokuminnenkinJoiningYearsSetainusi = CisKoutekinenkin.roureikisonenkinSetainusiData.roukiso6_syouraiNenkinKanyuTukisuu / 12;                //国民年金加入年数（世帯主）
            } else {
                formObj.kokuminnenkinJoiningMonthSetainusi = 0;                //国民年金加入月数（世帯主）
                formObj.kokuminnenkinJoiningYearsSetainusi = 0;                //国民年金加入年数（世帯主）
            }

            /***** 厚生年金の加入月数・年数（清書される前） *****/
            if (CisKoutekinenkin.kouseinenkinFromHousyuuHireiToTokubetusikyuuSetainusiData != null) {
                // Uses the same int cast and divide-by-12 truncation as for the spouse; a missing
                // record gives 0 for both fields.
                formObj.kouseinenkinJoiningMonthBeforeSouhousyuuSetainusi = (int) CisKoutekinenkin.kouseinenkinFromHousyuuHireiToTokubetusikyuuSetainusiData.kounen_tyuukan13;
                formObj.kouseinenkinJoiningYearsBeforeSouhousyuuSetainusi = (int) (CisKoutekinenkin.kouseinenkinFromHousyuuHireiToTokubetusikyuuSetainusiData.kounen_tyuukan13 / (double) 12);
            } else {
                formObj.kouseinenkinJoiningMonthBeforeSouhousyuuSetainusi = 0;
                formObj.kouseinenkinJoiningYearsBeforeSouhousyuuSetainusi = 0;
            }

            // Without this record, the head's after-period months and years and both average
            // amounts are not assigned. They keep whatever defaults the new output entity holds.
            if (CisKoutekinenkin.roureikouseinenkinSetainusiData != null) {

                /***** 厚生年金の加入月数・年数（清書された後） *****/
                formObj.kouseinenkinJoiningMonthAfterSouhousyuuSetainusi = CisKoutekinenkin.roureikouseinenkinSetainusiData.roukou6_4;               //厚生年金の加入月数（清書された後）
                formObj.kouseinenkinJoiningYearsAfterSouhousyuuSetainusi = (int) (CisKoutekinenkin.roureikouseinenkinSetainusiData.roukou6_4 / (double) 12);               //厚生年金の加入年数（清書された後）

                formObj.heikinHyoujyunHousyuuGetugakuSetainusi = new BigDecimal(CisKoutekinenkin.roureikouseinenkinSetainusiData.roukou1_beforeHeikinHousyuGetugaku / (double) 10000).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();   //平均標準報酬月額（清書される前）世帯主（万円単位）

                formObj.heikinHyoujyunHousyuuGakuSetainusi = new BigDecimal(CisKoutekinenkin.roureikouseinenkinSetainusiData.roukou6_2_afterHeikinHousyuugetugaku / (double) 10000).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();   //平均標準報酬月額（清書された後）世帯主

            }

            // 年齢・年金受給額
            String[] wk_array4 = new String[CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1.length];
            // The working arrays are sized from keiretu1, except the spouse ages, which are sized
            // from keiretu2. The loop below indexes keiretu2, kei3 and keiretu1 with the same j,
            // so those series must be at least as long as keiretu1.
            int[] wk_array5 = new int[CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1.length];
            int[] wk_array6 = new int[CisKoutekinenkin.kouseinenkinKeiretuData.keiretu2.length];
            double[] wk_array7 = new double[CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1.length];
            double[] wk_array8 = new double[CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1.length];
            double[] wk_array9 = new double[CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1.length];

            // 時系列表示を日付表示にするため追加
            SimpleDateFormat seirekiFormat = new SimpleDateFormat("yyyy");

            // One pass per year row. After create_suii, rows can be several years apart, so labels
            // and ages are taken from keiretu1 rather than derived from the index.
            for (int j = 0; j < CisKoutekinenkin.kouseinenkinKeiretuData.keiretu1.length; j++) {

                // 現在の年に経過年数を加えた西暦
                Calendar seireki = Calendar.getInstance();
                // The current date is moved forward by the row's head age minus the head's current
                // age, then formatted as a four-digit year. For example, age 45 now and a row age
                // of 65 add 20 years to the current year.
                seireki.add(Calendar.YEAR, formObj.ageArraySetainusi[j] - CisKoutekinenkin.inputSetainusiData.nenrei);
                wk_array4[j] = seirekiFormat.format(seireki.getTime());  //年齢(世帯主)
                wk_array5[j] = formObj.ageArraySetainusi[j];
                if (formObj.ageArrayHaiguusya != null) {
                    wk_array6[j] = formObj.ageArrayHaiguusya[j];
                } else {
                    wk_array6[j] = 0;
                }
                // 時系列グラフ表示用の割合（最大額 = 200）
                if ((CisKoutekinenkin.kouseinenkinGoukeiData.wk_max_kin == CisKoutekinenkin.kouseinenkinGoukeiData.kei3[j]) && (CisKoutekinenkin.kouseinenkinGoukeiData.wk_max_kin != 0)) {
                    //MaxkinとJikeiretukeitotuがイコールの場合200=100%
                    wk_array7[j] = 200;
                } else if (CisKoutekinenkin.kouseinenkinGoukeiData.wk_max_kin == 0) {
                    //MAX金額がゼロの場合は０=０％
                    wk_array7[j] = 0;
                } else {
                    wk_array7[j] = (CisKoutekinenkin.kouseinenkinGoukeiData.kei3[j] / CisKoutekinenkin.kouseinenkinGoukeiData.wk_max_kin) * 200;
                }
                // Couple totals are converted to units of 10,000 yen without rounding: monthly
                // divides by 12 as well, so 2400000 becomes 20.0 per month and 240.0 per year.
                wk_array8[j] = formObj.huuhuNengakuArray[j] / 12 / (double) 10000;                  //年金受給額
                wk_array9[j] = formObj.huuhuNengakuArray[j] / (double) 10000;
            }
                // The year labels, head ages, spouse ages (zeros when there is no spouse), and
                // monthly and yearly amounts become the output's series. This replaces the null
                // jikeiretuHaiguusya set in the no-spouse branch.
                formObj.jikeiretuSeireki = wk_array4;               //年齢(西暦)
                formObj.jikeiretuSetainusi = wk_array5;              //年齢(世帯主)
                formObj.jikeiretuHaiguusya = wk_array6;              //年齢(配偶者)
                formObj.jikeiretuGetugaku = wk_array8;               //年金受給額（月額）
                formObj.jikeiretuNengaku = wk_array9;                //年金受給額（年額）


        // teinen already carries the default of 60 that createCalcData applies to self-employed
        // persons with no retirement age entered.
        formObj.retirAgeSetainusi = CisKoutekinenkin.inputSetainusiData.teinen;          //退職年齢（世帯主）
        formObj.salary60AgeOberSetainusi = CisKoutekinenkin.inputSetainusiData.six_syunyu; 	//60歳以上の収入（世帯主）

        // Both stay 0 when the head's total series has no nonzero year.
        formObj.nenkinJyukyuuKaisiNenreiSetainusi = nenkinJyukyuuKaisiNenreiSetainusi;      //年金受給開始年齢（世帯主）
        formObj.nenkinJyukyuugakuSetainusi = nenkinJyukyuugakuSetainusi;                    //年金受給額（世帯主）

        return formObj;

    }


	/**
	 * 機　能   :	create_suii
	 * 戻り値   :	formObj   計算結果クラス
	 */
	private InputKoutekiNenkinBaseEntity create_suii(InputKoutekiNenkinBaseEntity formObj) {

		// Compresses the year series to the rows where an amount changes, but only when the first
		// couple total kei3[0] is not positive. Otherwise the entity is returned untouched,
		// including the wk_max_kin value it already holds.
		int i, j = 0;

		// Becomes true only for a strictly positive kei3[0], so a first-year total of 0 still
		// leads to compression.
		boolean kakaku0 = false;    // 先頭年の金額が０より大きい場合に設定される

		String wk_str = "";

		// Both are reset at the top of every loop pass, so a change flag never carries over from
		// one year to the next.
		int henkaSetainusi = 0;                     //配列番号チェック用変数
		int henkaHaiguusya = 0;                     //配列番号チェック用変数

		// 先頭年の金額が０より大きいかを判定
		if (formObj.kouseinenkinGoukeiData.kei3[0] > 0) {
    		kakaku0 = true;
		}

		// 先頭年の金額が０より大きくない場合に、金額が変化する年だけに集約
		if (kakaku0 == false) {
			// Kept row indices are collected as a comma-separated string that always starts with
			// row 0, so the first year survives compression.
			wk_str = "0,";

    		// Rows 1 to 28 are each compared with the row before. Every series read here therefore
    		// needs at least 29 entries, and rows from 29 onward never appear in the compressed
    		// result.
    		for (i = 1; i < 29; i++) {
    			henkaSetainusi = 0;
    			henkaHaiguusya = 0;
        		//次の配列と比較
    			if (formObj.kouseinenkinKeiretuData.keiretu3[i] != formObj.kouseinenkinKeiretuData.keiretu3[i - 1]) {
        			// The weights in henkaSetainusi and henkaHaiguusya only serve as a nonzero
        			// test, so which bits are set does not matter. Only keiretu3, 5, 7, 9, 14, 15,
        			// 17, 18, 19 and 21 are compared. A change that appears only in another series,
        			// kei1 or kei2 does not keep that year.
        			henkaSetainusi = 1;
        		}
    			if (formObj.kouseinenkinKeiretuData.keiretu5[i] != formObj.kouseinenkinKeiretuData.keiretu5[i - 1]) {
        			henkaSetainusi = henkaSetainusi + 2;
        		}
    			if (formObj.kouseinenkinKeiretuData.keiretu7[i] != formObj.kouseinenkinKeiretuData.keiretu7[i - 1]) {
        			henkaSetainusi = henkaSetainusi + 4;
        		}
    			if (formObj.kouseinenkinKeiretuData.keiretu9[i] != formObj.kouseinenkinKeiretuData.keiretu9[i - 1]) {
    					henkaSetainusi = henkaSetainusi + 8;
    			}
    			if (formObj.kouseinenkinKeiretuData.keiretu14[i] != formObj.kouseinenkinKeiretuData.keiretu14[i - 1]) {
    					henkaSetainusi = henkaSetainusi + 16;
    			}

				// 配偶者の配列
    			if (formObj.kouseinenkinKeiretuData.keiretu15[i] != formObj.kouseinenkinKeiretuData.keiretu15[i - 1]) {
    					henkaHaiguusya = henkaHaiguusya + 2;
    			}
    			if (formObj.kouseinenkinKeiretuData.keiretu17[i] != formObj.kouseinenkinKeiretuData.keiretu17[i - 1]) {
    					henkaHaiguusya = henkaHaiguusya + 4;
    			}
    			if (formObj.kouseinenkinKeiretuData.keiretu18[i] != formObj.kouseinenkinKeiretuData.keiretu18[i - 1]) {
    					henkaHaiguusya = henkaHaiguusya + 8;
    			}
    			if (formObj.kouseinenkinKeiretuData.keiretu19[i] != formObj.kouseinenkinKeiretuData.keiretu19[i - 1]) {
    					henkaHaiguusya = henkaHaiguusya + 16;
    			}
    			// A row is kept when keiretu21 changes or when any earlier test flagged a change.
    			// For example, changes at rows 5 and 12 give the string "0,5,12,".
    			if (formObj.kouseinenkinKeiretuData.keiretu21[i] != formObj.kouseinenkinKeiretuData.keiretu21[i - 1]
    				|| henkaSetainusi != 0 || henkaHaiguusya != 0) {
        			//1年前と配列が違った時
        			wk_str = wk_str + (i) + ",";
        			henkaHaiguusya = 0;
        		}
                double kei3Current = formObj.kouseinenkinGoukeiData.kei3[i];
    		}

    		// The trailing comma is cut before splitting, so "0,5,12," yields {"0", "5", "12"}.
    		// The list is never empty, because it always starts with "0".
    		String[] syaxisMax = wk_str.substring(0, wk_str.length() - 1).split(",");
    		for (i = 0; i < syaxisMax.length; i++) {
                if (i == 0) {
                	// The first kept index is always "0", so kei3[i] here is the first kept row's
                	// value.
                	formObj.kouseinenkinGoukeiData.wk_max_kin = formObj.kouseinenkinGoukeiData.kei3[i];
                } else {
                	// wk_max_kin ends as the largest kei3 value among the kept rows; for example,
                	// kept values 0, 1500000 and 2000000 give 2000000. wk_kin2 is left holding the
                	// value of the last kept row after it is compared.
                	formObj.kouseinenkinGoukeiData.wk_kin2 = formObj.kouseinenkinGoukeiData.kei3[Integer.parseInt(syaxisMax[i])];
              		if (formObj.kouseinenkinGoukeiData.wk_max_kin < formObj.kouseinenkinGoukeiData.wk_kin2) {
              			formObj.kouseinenkinGoukeiData.wk_max_kin = formObj.kouseinenkinGoukeiData.wk_kin2;
              		}
                }
    		}

    		// New arrays of the kept length replace every series. keiretu1 and keiretu2 stay int
    		// arrays, and all other series are double arrays.
    		int[] JikeiretuValue1 = new int[syaxisMax.length];
    		int[] JikeiretuValue2 = new int[syaxisMax.length];
    		double[] JikeiretuValue3 = new double[syaxisMax.length];
    		double[] JikeiretuValue4 = new double[syaxisMax.length];
    		double[] JikeiretuValue5 = new double[syaxisMax.length];
    		double[] JikeiretuValue6 = new double[syaxisMax.length];
    		double[] JikeiretuValue7 = new double[syaxisMax.length];
    		double[] JikeiretuValue8 = new double[syaxisMax.length];
    		double[] JikeiretuValue9 = new double[syaxisMax.length];
    		double[] JikeiretuValue10 = new double[syaxisMax.length];
    		double[] JikeiretuValue11 = new double[syaxisMax.length];
    		double[] JikeiretuValue12 = new double[syaxisMax.length];
    		double[] JikeiretuValue13 = new double[syaxisMax.length];
    		double[] JikeiretuValue14 = new double[syaxisMax.length];
    		double[] JikeiretuValue15 = new double[syaxisMax.length];
    		double[] JikeiretuValue16 = new double[syaxisMax.length];
    		double[] JikeiretuValue17 = new double[syaxisMax.length];
    		double[] JikeiretuValue18 = new double[syaxisMax.length];
    		double[] JikeiretuValue19 = new double[syaxisMax.length];
    		double[] JikeiretuValue20 = new double[syaxisMax.length];
    		double[] JikeiretuValue21 = new double[syaxisMax.length];
    		double[] JikeiretuValue22 = new double[syaxisMax.length];

    		double[] JikeiretuValue_kei1 = new double[syaxisMax.length];
    		double[] JikeiretuValue_kei2 = new double[syaxisMax.length];
    		double[] JikeiretuValue_kei3 = new double[syaxisMax.length];

    		for (j = 0; j < syaxisMax.length; j++) {
        		// Each kept index string is parsed back to an int. New row j holds old row
        		// syaxisMax[j], so the original order of years is kept.
        		JikeiretuValue1[j] = formObj.kouseinenkinKeiretuData.keiretu1[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue2[j] = formObj.kouseinenkinKeiretuData.keiretu2[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue3[j] = formObj.kouseinenkinKeiretuData.keiretu3[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue4[j] = formObj.kouseinenkinKeiretuData.keiretu4[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue5[j] = formObj.kouseinenkinKeiretuData.keiretu5[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue6[j] = formObj.kouseinenkinKeiretuData.keiretu6[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue7[j] = formObj.kouseinenkinKeiretuData.keiretu7[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue8[j] = formObj.kouseinenkinKeiretuData.keiretu8[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue9[j] = formObj.kouseinenkinKeiretuData.keiretu9[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue10[j] = formObj.kouseinenkinKeiretuData.keiretu10[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue11[j] = formObj.kouseinenkinKeiretuData.keiretu11[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue12[j] = formObj.kouseinenkinKeiretuData.keiretu12[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue13[j] = formObj.kouseinenkinKeiretuData.keiretu13[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue14[j] = formObj.kouseinenkinKeiretuData.keiretu14[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue15[j] = formObj.kouseinenkinKeiretuData.keiretu15[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue16[j] = formObj.kouseinenkinKeiretuData.keiretu16[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue17[j] = formObj.kouseinenkinKeiretuData.keiretu17[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue18[j] = formObj.kouseinenkinKeiretuData.keiretu18[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue19[j] = formObj.kouseinenkinKeiretuData.keiretu19[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue20[j] = formObj.kouseinenkinKeiretuData.keiretu20[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue21[j] = formObj.kouseinenkinKeiretuData.keiretu21[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue22[j] = formObj.kouseinenkinKeiretuData.keiretu22[Integer.parseInt(syaxisMax[j])];

        		JikeiretuValue_kei1[j] = formObj.kouseinenkinGoukeiData.kei1[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue_kei2[j] = formObj.kouseinenkinGoukeiData.kei2[Integer.parseInt(syaxisMax[j])];
        		JikeiretuValue_kei3[j] = formObj.kouseinenkinGoukeiData.kei3[Integer.parseInt(syaxisMax[j])];
    		}

    		// From here on, the entity's series are shorter than before. createDisplayData's
    		// first-nonzero scans and per-year loop see only the kept rows.
    		formObj.kouseinenkinKeiretuData.keiretu1 = JikeiretuValue1;
    		formObj.kouseinenkinKeiretuData.keiretu2 = JikeiretuValue2;
    		formObj.kouseinenkinKeiretuData.keiretu3 = JikeiretuValue3;
    		formObj.kouseinenkinKeiretuData.keiretu4 = JikeiretuValue4;
    		formObj.kouseinenkinKeiretuData.keiretu5 = JikeiretuValue5;
    		formObj.kouseinenkinKeiretuData.keiretu6 = JikeiretuValue6;
    		formObj.kouseinenkinKeiretuData.keiretu7 = JikeiretuValue7;
    		formObj.kouseinenkinKeiretuData.keiretu8 = JikeiretuValue8;
    		formObj.kouseinenkinKeiretuData.keiretu9 = JikeiretuValue9;
    		formObj.kouseinenkinKeiretuData.keiretu10 = JikeiretuValue10;
    		formObj.kouseinenkinKeiretuData.keiretu11 = JikeiretuValue11;
    		formObj.kouseinenkinKeiretuData.keiretu12 = JikeiretuValue12;
    		formObj.kouseinenkinKeiretuData.keiretu13 = JikeiretuValue13;
    		formObj.kouseinenkinKeiretuData.keiretu14 = JikeiretuValue14;
    		formObj.kouseinenkinKeiretuData.keiretu15 = JikeiretuValue15;
    		formObj.kouseinenkinKeiretuData.keiretu16 = JikeiretuValue16;
    		formObj.kouseinenkinKeiretuData.keiretu17 = JikeiretuValue17;
    		formObj.kouseinenkinKeiretuData.keiretu18 = JikeiretuValue18;
    		formObj.kouseinenkinKeiretuData.keiretu19 = JikeiretuValue19;
    		formObj.kouseinenkinKeiretuData.keiretu20 = JikeiretuValue20;
    		formObj.kouseinenkinKeiretuData.keiretu21 = JikeiretuValue21;
    		formObj.kouseinenkinKeiretuData.keiretu22 = JikeiretuValue22;

    		formObj.kouseinenkinGoukeiData.kei1 = JikeiretuValue_kei1;
    		formObj.kouseinenkinGoukeiData.kei2 = JikeiretuValue_kei2;
    		formObj.kouseinenkinGoukeiData.kei3 = JikeiretuValue_kei3;
		}

		// The same entity that came in is returned, changed in place when compression ran.
		return formObj;
    }
}
