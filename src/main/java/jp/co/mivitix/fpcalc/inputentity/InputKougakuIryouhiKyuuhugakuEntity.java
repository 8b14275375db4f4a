package jp.co.mivitix.fpcalc.inputentity;

/**
 * 高額医療費支給額モデル
 *
 */
public class InputKougakuIryouhiKyuuhugakuEntity {

	/** 総医療費 */
	public double iryouhigaku;
	/** 月収 */
	public double gessyuu;
	/** 低所得者判別 */
	public boolean isTeisyotokusya;
	/** 負担増加判別変数 */
	public int count;
}
