/*
 * Holds a computed bond price and an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity（投資計算(債券価格)） */
public class OutputTousiSaikenKakakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 債券価格
	 */
	public double saikenKakaku;

	/**
	 * Starts with no error and a price of 0.
	 */
	public OutputTousiSaikenKakakuEntity() {
		error = false;
		saikenKakaku = 0;
	}
}
