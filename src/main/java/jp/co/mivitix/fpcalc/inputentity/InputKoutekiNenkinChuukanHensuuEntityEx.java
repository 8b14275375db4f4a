package jp.co.mivitix.fpcalc.inputentity;

/**
 * 中間変数
 */
public class InputKoutekiNenkinChuukanHensuuEntityEx extends Data {

	// 老齢基礎年金から計算結果 -- 基本情報 -----
	// 本人
	public boolean kounen_tyuukan3;	// 本人・基礎と厚生の老齢年金を受給しているか否か

	// 配偶者
	public boolean kounen_tyuukan14;	// 配偶者・基礎と厚生の老齢年金を受給しているか否か

	// 老齢基礎年金から計算結果 -- 拡張情報 -----
	// 本人
	public double kounen_tyuukan1;	// 本人・老齢基礎年金
	/**
	 * Unlike the non-Ex class, this amount includes the survivor employees' pension, per its
	 * comment.
	 */
	public double kounen_tyuukan2;	// 本人・老齢厚生年金(遺族厚生年金を加えたもの)

	public double kounen_tyuukan4;	// 本人・繰り下げ加給年金
	public double kounen_tyuukan5;	// 本人・在職老齢年金による支給停止額(X0=>0か空白であれば、この変数を使わないでください。)
	/**
	 * The four child-related fields are six-element arrays allocated at construction, so they are
	 * never null. The other fields are scalars, as in InputKoutekiNenkinChuukanHensuuEntity.
	 */
	public double kounen_tyuukan6[] = new double[6];	// 本人・調整前の基礎年金額（ 続柄3以下（子）） X0=>0か空白であれば、この変数を使わないでください。
	public double kounen_tyuukan7;	// 本人・調整前の老齢厚生年金额
	public double kounen_tyuukan8;	// 本人・調整前の加給年金
	public double kounen_tyuukan9[] = new double[6];	// 本人・老齢基礎年金の支給停止 （ 続柄3以下（子）） X0=>0か空白であれば、この変数を使わないでください。
	public double kounen_tyuukan10[] = new double[6];	// 本人・調整前の老齢基礎年金（子）1 X0=>0か空白であれば、この変数を使わないでください。
	public double kounen_tyuukan11[] = new double[6];	// 本人・老齢基礎年金の支給停止（子）1 X0=>0か空白であれば、この変数を使わないでください。

	// 配偶者
	public double kounen_tyuukan12;	// 配偶者・老齢基礎年金
	public double kounen_tyuukan13;	// 配偶者・老齢厚生年金

	public double kounen_tyuukan15;	// 配偶者・繰り下げ加給年金
	public double kounen_tyuukan16;	// 配偶者・在職老齢年金による支給停止額
	public double kounen_tyuukan17;	// 配偶者・調整前の基礎年金額
	public double kounen_tyuukan18;	// 配偶者・調整前の老齢厚生年金额
	public double kounen_tyuukan19;	// 配偶者・調整前の加給年金
	public double kounen_tyuukan20;	// 配偶者・老齢基礎年金の支給停止

	public double kounen_tyuukan21;
	public double kounen_tyuukan22;


}
