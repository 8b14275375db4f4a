/*
 * Serializable holder for one screen's inputs: an under-65 flag and three integer amounts, which
 * are monthly wage, annual bonus and yearly pension.
 */
package jp.co.mivitix.fpcalc.inputentity;

import java.io.Serializable;

//退職前と雇用継続後の画面入力値を格納します
//ライフプランシミュレーション
public class InputMaeZaisyokuKoyouKeizokuEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean under65Age;//65歳未満かどうか
	public int sikyuutaisyoutukiChingin;//支給対象月給
	public int annualBonus;//年間賞与
	public int nenkinNengaku;//年金年額

}
