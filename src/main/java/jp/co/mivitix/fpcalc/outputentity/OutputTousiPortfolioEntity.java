package jp.co.mivitix.fpcalc.outputentity;

/**
 * 運用計算　ポートフォリオ構築
 */
public class OutputTousiPortfolioEntity {
	/** エラー状態 */
	public boolean error = false;
	/** 年利回り */
	public double nenRimawari;
	/** 前加重平均 */
	public double maeKajuheikin;
	/** 前運用額合計 */
	public double maeUnyosikinGokei;
	/** 後運用額(1) */
	public double atosikin1;
	/** 後運用額(2) */
	public double atosikin2;
	/** 後運用額(3) */
	public double atosikin3;
	/** 後運用額(4) */
	public double atosikin4;
	/** 後運用額(5) */
	public double atosikin5;
	/** 後運用額合計 */
	public double atoUnyosikinGokei;

}
