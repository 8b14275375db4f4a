package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(必要保障額の計算) */
public class OutputHituyouHosyougakuEntity {
	/**
	 * 遺族の生活費総額
	 */
	public double bereavedFamily_totalLivingExpenses;
	/**
	 * 手当等合計
	 */
	public double totalAllowance;
	/**
	 * 必要保障額 = 1 - 2 - 3
	 */
	public double hituyouHosyougaku;
	/**
	 * 遺族の総必要資金 = 1 + 2 + 3 + 4 + 5 + 6
	 */
	public double totalNecessaryFunds;
	/**
	 * 緊急時費用合計
	 */
	public double emergencyCost;
	/**
	 * 準備資金
	 */
	public double reserveMoney;
	/**
	 * 緊急時死亡一時金
	 */
	public double emergencyRetirmentAllowance;
	/**
	 * 妻の総収入
	 */
	public double wife_totalIncome;
	/**
	 * 子の教育費
	 */
	public double totalEducationExpenditure;
	/**
	 * 遺族年金合計
	 */
	public double survivorPensionTotal;
	/**
	 * クレジット
	 */
	public double credit;
	/**
	 * エラー状態
	 */
	public boolean error = false;
}
