package jp.co.mivitix.fpcalc.outputentity;

/**
 * Amounts and ratios start at 0.0 and error at false; no constructor sets any other starting
 * value.
 */
public class OutputSouzokuzeiEntity {

	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * 課税対象財産総額
	 */
	public double kazeiisansougaku;
	/**
	 * 法定相続割合(配偶者)
	 */
	public double houteisouzokuwariaiHaiguusya;
	/**
	 * 法定相続割合(子　計)
	 */
	public double houteisouzokuwariaiChild;
	/**
	 * 相続税基礎控除
	 */
	public double souzokuzeikisokoujyo;
	/**
	 * 納税額(配偶者)
	 */
	public double nouzeigakuHaiguusya;
	/**
	 * 納税額(子　計)
	 */
	public double nouzeigakuChild;
	/**
	 * 実効税率
	 */
	public double jikkouzeiritu;
	/**
	 * 合計税額
	 */
	public double goukeizeigaku;

}
