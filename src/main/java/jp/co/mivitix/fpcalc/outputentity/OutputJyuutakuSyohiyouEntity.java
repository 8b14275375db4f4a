/*
 * Holds the housing costs results: the funds needed, building and other construction costs,
 * property and land amounts, other costs, and debt.
 */
package jp.co.mivitix.fpcalc.outputentity;

public class OutputJyuutakuSyohiyouEntity {
	public boolean error;
	public double necessaryFunds; // 必要資金
	/**
	 * Has no descriptive comment; its meaning comes from the code that fills it.
	 */
	public double shikin;
	public double buildingCost; // 建築費
	public double otherKoujiCost; // 土地以外の工事
	public double bukken; // 物件
	public double tochi; // 土地
	public double otherCost; // その他の費用
	public double bukkenAndTochi; // 物件＋土地
	public double debt; // 債務(更地・中古)

	/**
	 * Sets only the error flag; every double field keeps Java's default of 0.0.
	 */
	public OutputJyuutakuSyohiyouEntity() {
		error = false;
	}
}
