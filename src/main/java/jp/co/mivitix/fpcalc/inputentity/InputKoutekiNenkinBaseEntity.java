/*
 * Gathers every pension calculation stage in one object, with each per-person stage held twice,
 * once in a Setainusi field and once in a Haiguusya field of the same type, plus household-wide
 * series, totals, loaded data and a string buffer. Each field refers to a separate entity, so a
 * stage fills its pair without touching the others.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputKoutekiNenkinBaseEntity extends Data {
	public InputKoutekiNenkinChuukanHensuuEntity kouseinenkinFromHousyuuHireiToTokubetusikyuuHaiguusyaData;
	public InputKoutekiNenkinChuukanHensuuEntity kouseinenkinFromHousyuuHireiToTokubetusikyuuSetainusiData;
	public InputKoutekiNenkinRoureiKouseinenkinEntity roureikouseinenkinHaiguusyaData;
	public InputKoutekiNenkinRoureiKouseinenkinEntity roureikouseinenkinSetainusiData;
	public InputKoutekiNenkinRoureikisonenkinEntity roureikisonenkinHaiguusyaData;
	public InputKoutekiNenkinRoureikisonenkinEntity roureikisonenkinSetainusiData;
	public InputKoutekiNenkinSikyuuKaisinenreiEntity sikyuukaisinenreiHaiguusyaData;
	public InputKoutekiNenkinSikyuuKaisinenreiEntity sikyuukaisinenreiSetainusiData;
	public InputKoutekiNenkinChuukanHensuuEntity kouseinenkinFromTokubetusikyuuToMangakusikyuuHaiguusyaData;
	public InputKoutekiNenkinChuukanHensuuEntity kouseinenkinFromTokubetusikyuuToMangakusikyuuSetainusiData;
	/**
	 * This stage uses the Ex type, where four fields are six-element arrays instead of single
	 * amounts.
	 */
	public InputKoutekiNenkinChuukanHensuuEntityEx kouseinenkinFromMangakusikyuuHaiguusyaData;
	public InputKoutekiNenkinChuukanHensuuEntityEx kouseinenkinFromMangakusikyuuSetainusiData;
	public InputKoutekiNenkinKeiretuDataEntity kouseinenkinKeiretuData;
	public InputKoutekiNenkinGoukeichiEntity kouseinenkinGoukeiData;
	public InputKoutekiNenkinYomikomiDataEntity yomikomiData;
	public InputKoutekiNenkinChuukanInputDataEntity inputHaiguusyaData;
	public InputKoutekiNenkinChuukanInputDataEntity inputSetainusiData;
	public String bufData;
}
