package jp.co.mivitix.fpcalc.inputentity;

/**
 * The kei arrays leave index 0 unused, so the 3-, 5- and 10-month totals start at index 1.
 */
public class InputKoutekiNenkinGoukeichiEntity extends Data {

	// 遺族年金から計算結果 -- 合計値 -----
	// 続柄１（配偶者）
	public double[] kei1;	// 配偶者・遺族厚生年金 合計値（３ヶ月時、５ヶ月時、１０ヶ月時。添字０は未使用）X0=>0か空白であれば、この変数を使わないでください。
	
	// 続柄２×配偶者あり（子）
	public double[] kei2;	// 子・遺族年金加算前遺族厚生年金（１）合計値（３ヶ月時、５ヶ月時、１０ヶ月時。添字０は未使用）X0=>0か空白であれば、この変数を使わないでください。
	public double wk_max_kin; // 控除調整前遺族厚生年金の最大値
	public double wk_kin2; // 控除調整後遺族厚生年金の加算対象
	// 続柄３〜６（子のみ）
	public double[] kei3;	// 子のみ・遺族年金加算前遺族厚生年金（２）合計値（３ヶ月時、５ヶ月時、１０ヶ月時。添字０は未使用）X0=>0か空白であれば、この変数を使わないでください。
}
