package jp.co.mivitix.fpcalc.outputentity;

/**
 * 住宅ローン年収から見る借入限度額 計算結果格納Entity
 */
public class OutputJutakuKariiregendoNensyu2Entity {
	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * 追加借入限度額
	 */
	public double tuikaKariireGendogaku;
	/**
	 * 総支払額（追加分）
	 */
	public double tuikaSiharaiSogaku;
	/**
	 * 年返済限度額
	 */
	public double nenHensaiGendogaku;
	/**
	 * 返済限度率
	 */
	public double hensaiGendoRitu;
}
