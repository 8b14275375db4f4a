package jp.co.mivitix.fpcalc.inputentity;

import java.io.Serializable;

/**
 * Serializable input record. setai_input may refer to another instance, and serialization then
 * writes that linked record too.
 */
public class InputKoutekiNenkinDataEntity extends Data implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	public int age;	// 年齢
	public int job;	// 就業状況
	public double salary60AgeOber;	// 60歳以上の就業形態年収
	public int retirAge;	// 退職時年齢
	/**
	 * Employees' pension membership is kept separately before and after Souhousyuu, each as years
	 * plus months.
	 */
	public int kouseinenkinJoiningYearsBeforeSouhousyuu;	// 厚生年金加入年数 総報酬制前
	public int kouseinenkinJoiningMonthBeforeSouhousyuu;	// 厚生年金加入月数 総報酬制前
	public int kouseinenkinJoiningYearsAfterSouhousyuu;	// 厚生年金加入年数 総報酬制後
	public int kouseinenkinJoiningMonthAfterSouhousyuu;	// 厚生年金加入月数 総報酬制後
	public int kokuminnenkinJoiningYears;	// 国民年金加入年数
	public int kokuminnenkinJoiningMonth;	// 国民年金加入月数
	public double kouseinenkinMoneyBeforeSouhousyuu;	// 厚生年金報酬額 総報酬制前
	public double kouseinenkinMoneyAfterSouhousyuu;	// 厚生年金報酬額 総報酬制後
	public int bornYear;	// 生まれ年
	public int bornMonth;	// 生まれ月
	public int bornDay;	// 生まれ日
	public int sex;	// 性別
	public int spoze;		// 配偶者
	public InputKoutekiNenkinDataEntity setai_input;
	public boolean error;	// 入力情報に不足データがないか判定
}
