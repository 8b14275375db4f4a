/*
 * Four int start ages, one per pension stage, held for one person.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputKoutekiNenkinSikyuuKaisinenreiEntity extends Data {

	public int sikyuAge1_housyuuHirei;
	public int sikyuAge2_tokubetu;
	public int sikyuAge3_mangaku;
	public int sikyuAge4_teinen;

}
