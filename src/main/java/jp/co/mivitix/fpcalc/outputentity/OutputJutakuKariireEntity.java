package jp.co.mivitix.fpcalc.outputentity;

/**
 * 住宅融資⇒借入計算 計算結果格納Entity
 */
public class OutputJutakuKariireEntity {
	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * 各月返済額
	 */
	public double[] getsugaku;
	/**
	 * 各年返済額
	 */
	public double[] nengaku;
	/**
	 * 各月借入残額
	 */
	public double[] getsuZanGankin;
	/**
	 * 各年借入残額
	 */
	public double[] nenZanGankin;
	/**
	 * 各月元金部分
	 */
	public double[] getsuGankinbun;
	/**
	 * 各年元金部分
	 */
	public double[] nenGankinbun;
	/**
	 * 各月利息部分
	 */
	public double[] getsuRisokubun;
	/**
	 * 各年利息部分
	 */
	public double[] nenRisokubun;
	/**
	 * 期間1
	 */
	public double kikan1;
	/**
	 * 期間2
	 */
	public double kikan2;
	/**
	 * 期間3
	 */
	public double kikan3;
	/**
	 * 月次返済額1
	 */
	public double tukiHensaigaku1;
	/**
	 * 月次返済額2
	 */
	public double tukiHensaigaku2;
	/**
	 * 月次返済額3
	 */
	public double tukiHensaigaku3;
	/**
	 * 年次返済額1
	 */
	public double nenHensaigaku1;
	/**
	 * 年次返済額2
	 */
	public double nenHensaigaku2;
	/**
	 * 年次返済額3
	 */
	public double nenHensaigaku3;
	/**
	 * ボーナス返済額1
	 */
	public double bonusHensaigaku1;
	/**
	 * ボーナス返済額2
	 */
	public double bonusHensaigaku2;
	/**
	 * ボーナス返済額3
	 */
	public double bonusHensaigaku3;
	/**
	 * 当初月次返済額
	 */
	public double tukiHensaigakuTousyo;
	/**
	 * 当初年次返済額
	 */
	public double nenHensaigakuTousyo;
	/**
	 * 当初ボーナス返済額
	 */
	public double bonusHensaigakuTousyo;
	/**
	 * 返済総額
	 */
	public double hensaiSogaku;
	/**
	 * 利息総額
	 */
	public double risokuSogaku;
	/**
	 * 返済額割合
	 */
	public double hensaigakuWariai;
}
