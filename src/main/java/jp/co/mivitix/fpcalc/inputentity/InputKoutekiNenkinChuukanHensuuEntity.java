package jp.co.mivitix.fpcalc.inputentity;

/**
 * Intermediate values for one case. Per the comments, numbers 1 to 11 are the self, 12 to 20 the
 * spouse, and 21 to 22 the family. Numbers 3 and 14 are booleans and the rest are doubles.
 */
public class InputKoutekiNenkinChuukanHensuuEntity extends Data {

	// 老齢基礎年金から計算結果 -- 基本情報 -----
	// 本人
	public boolean kounen_tyuukan3;	// 本人・基礎と厚生の老齢年金を受給しているか否か
	

	// 配偶者
	public boolean kounen_tyuukan14;	// 配偶者・基礎と厚生の老齢年金を受給しているか否か
	

	// 老齢基礎年金から計算結果 -- 拡張情報 -----
	// 本人
	public double kounen_tyuukan1;	// 本人・老齢基礎年金
	public double kounen_tyuukan2;	// 本人・老齢厚生年金

	public double kounen_tyuukan4;	// 本人・繰り下げ加給年金
	public double kounen_tyuukan5;	// 本人・在職老齢年金による支給停止額
	public double kounen_tyuukan6;	// 本人・調整前の基礎年金額
	public double kounen_tyuukan7;	// 本人・調整前の老齢厚生年金额
	public double kounen_tyuukan8;	// 本人・調整前の加給年金
	public double kounen_tyuukan9;	// 本人・老齢基礎年金の支給停止
	public double kounen_tyuukan10;
	public double kounen_tyuukan11;

	// 配偶者
	
	public double kounen_tyuukan12;	// 配偶者・老齢基礎年金
	public double kounen_tyuukan13;	// 配偶者・老齢厚生年金

	public double kounen_tyuukan15;	// 配偶者・繰り下げ加給年金
	public double kounen_tyuukan16;	// 配偶者・在職老齢年金による支給停止額
	public double kounen_tyuukan17;	// 配偶者・調整前の基礎年金額
	public double kounen_tyuukan18;	// 配偶者・調整前の老齢厚生年金额
	public double kounen_tyuukan19;	// 配偶者・調整前の加給年金
	public double kounen_tyuukan20;	// 配偶者・老齢基礎年金の支給停止

	// 老齢年金から計算結果 -- 拡張情報 -----
	public double kounen_tyuukan21;	// 家族・在職老齢年金による支給停止額
	public double kounen_tyuukan22;	// 家族・老齢厚生年金の受給開始時の支給停止額

}
