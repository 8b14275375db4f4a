/*
 * Intermediate month counts and results for one person's old-age basic pension stage, with each
 * trailing comment naming the matching variable. Most counts are ints; the two totals are doubles.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputKoutekiNenkinRoureikisonenkinEntity extends Data {

    public int roukiso1_beforeKokunenKanyuTukisuu;//rouk_kanyutukisu_1
    public int roukiso2_beforeKounenKanyuTukisuu;//rouk_kanyutukisu_2
    public int roukiso3_maxNenkinKanyuTukisuu;//rouk_kanyutukisu
    public int roukiso4_minNenkinKanyuTukisuu;//rouk_kanyutukisumin
    public int roukiso5_zanTukisuuTeinen;//syokugyou0_nokori_nensu_temp
    public int roukiso6_syouraiNenkinKanyuTukisuu;//renew_rouk_kigen_yotei_tukisuu_temp
    public int roukiso7_zanTukisuuBeforeSikyuuStart;//syokugyou_nokori_nensu_NO
    public int roukiso7_2_zanTukisuuBeforeSikyuuStart;//syokugyou0_nokori_nensu_temp_NO
    public double roukiso8_kanyuTukisuuGoukei;//rouk_zaisyoku_tukisu
    public double roukiso8_2_kanyuTukisuuGoukei;//rouk_zaisyoku0_tukisu
    public int roukiso9_overKiteiTukisuu;//rouk_zaisyoku_kigen_chouka_tukisu
    /**
     * roukiso11 is the boolean form of the over-limit check and is declared before roukiso10, so
     * the numeric prefixes do not follow declaration order.
     */
    public boolean roukiso11_overKiteiTukisuu;//rouk_zaisyoku_kigen_chouka_tukisuFLG
    public int roukiso10_overHuyousyaKanyuuTukisuu;//rouk_zaisyoku_kigen_chouka_tukisuno_hokennryouOKFLG
    public int roukiso12_mangakuSikyuuStartAge;//sys41_rou_mangaku_sikyu_age
    public int roukiso13_kotei9999;
	public int roukiso14_kanyuuKanouTukisuu;//kanyu_kanou_tukisu
	public double roukiso15_kisonenkingaku;//vet_rouk_kisonenkinkingaku

}
