package jp.co.mivitix.fpcalc.inputentity;

/**
 * Compound-interest inputs. The period and receipt timing are doubles, so fractional values pass
 * through.
 */
public class InputHukuriGokeigakuEntity {

	public double gankin;	// 元金
	public double kinri;	// 金利
	public double kikan;	// 期間
	public double uketoriJiki;	// 受取時期
}
