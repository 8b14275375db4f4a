/*
 * Intermediate values for one person's old-age employees' pension stage; each trailing comment
 * names the matching variable. Most fields are double amounts, while roukou4, roukou6_3 and
 * roukou6_4 are ints.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputKoutekiNenkinRoureiKouseinenkinEntity extends Data {

	public double roukou1_beforeHeikinHousyuGetugaku;//loaku1_houshu
	public double roukou2;//rouk_zaisyoku_kagen
	public double roukou3;//rouk_rouk_kouseinenkin_h
	public int roukou4;//rouk_syakou_keika_teisutu
	public double roukou5;//rouk_syusyou_rouk_kouseinenkin_h
	public double roukou6_1_nenBonasugaku;//rouk_zaisyoku_nenborita_ud
	public double roukou6_2_afterHeikinHousyuugetugaku;//rouk_zaisyoku_h
	public int roukou6_3_afterKounenKanyuuTukisuu;//sys34_rouk_kigen_kig_tukisu
	public int roukou6_4;//temp2
	public double roukou6;//rouk_syusyou_kenri_zaisyoku_kanyu
	public double roukou6_5;//rouk_syusyounaihinsyuugaku
	public double roukou6_6;//rouk_syusyounaihindepothussyuugaku
}
