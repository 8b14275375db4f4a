package jp.co.mivitix.fpcalc.inputentity;

//平均余命の画面入力値を格納します
//ライフプランシミュレーション
public class InputLifeAvgRemainingDaysEntity {

	/**
	 * Age is held as whole years, and an unset age reads as 0.
	 */
	public int age;//年齢

}
