/*
 * Shared constants for the calculators: job type codes, insurance rates written as fractions
 * (0.183 is 18.3%), basic deduction amounts for income and resident tax, and gift tax base values.
 */
package jp.co.mivitix.fpcalc.calc;

public class ConstClass {
	/**
	 * The job codes are the distinct ints 0 to 2, and code that compares a job value must use
	 * these.
	 */
	public static final int JOB_SALARYMAN = 0; //サラリーマン
	public static final int JOB_KOUNAIIN_SENIN = 1; //坑内員・船員
	public static final int JOB_HIYATOI = 2; //日雇
	
	public static final double SALARYMAN_KOUSEINENKIN_HOKENRITU = 0.183; //サラリーマン厚生年金保険率
	public static final double KOYOUHOKENRYOU = 0.006; //雇用保険料率
	public static final double KENKOUHOKENRYOURITU = 0.05;
	public static final double KAIGOHOKENRYOURITU = 0.0091;
	public static final double KOUNAIINN_KOUSEINENKIN_HOKENRITU = 0.183; //坑内員・船員厚生年金保険率
	public static final double HIYATOI_KOUSEINENKIN_HOKENRITU = 0.0; //日雇厚生年金保険率

	//基礎控除
	public static final int SYOTOKUZEI_KISOKOUJYO = 38;
	public static final int JYUUMINZEI_KISOKOUJYO = 33;
	
	//贈与税計算基礎
	public static final int ZOUYOZEI_KISOKOUJYO = 110; 				// 贈与税の基礎控除
	public static final int ZOUYOZEI_HAIGUUSYAKOUJYO_MAX = 2000; 	// 贈与税の配偶者控除の最大額
	public static final int[]  ZOUYO_HENDOUZEIRITU = { 1000, 600, 400, 300, 200 };
}
