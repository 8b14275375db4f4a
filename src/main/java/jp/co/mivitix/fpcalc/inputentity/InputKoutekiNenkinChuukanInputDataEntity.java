package jp.co.mivitix.fpcalc.inputentity;

/**
 * Per-person pension inputs. Membership periods are held as separate year and month int fields.
 * seibetu uses 1 for male and 2 for female.
 */
public class InputKoutekiNenkinChuukanInputDataEntity extends Data {

	public String bir1;
	public String bir;
	public int kei11;
	public int seibetu;	// 性別 1:男、2:女
	public int nenrei;
	public double s_beforeKouseiNenkinHeikin;
	public double s_afterKouseiNenkinHeikin;
	public int kou_nen;	// 厚生年金加入年数
	public int koku_nen;	// 国民年金加入年数
	public int kou_nen_month;	// 厚生年金加入月数
	public int koku_nen_month;	// 国民年金加入月数
	public int syokugyou;
	public int teinen;	// 定年
	public int kou_nen2;
	public int kou_nen2_month;
	public int hai_flg;	// 被保険者フラグ
	public boolean is_koutekinenkin;
	public int s_htype;
	public boolean isSetainusi;
	public double six_syunyu;


}
