/*
 * Holds the monthly pension amount from deferred receipt of pension principal, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(年金原本のすえ置き受給の計算) */
public class OutputNenkinGanponSueokiEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 月次年金額
	 */
	public double tukiNenkingaku;

	/**
	 * Starts with no error and a monthly amount of 0.
	 */
	public OutputNenkinGanponSueokiEntity() {
		error = false;
		tukiNenkingaku = 0;
	}
}
