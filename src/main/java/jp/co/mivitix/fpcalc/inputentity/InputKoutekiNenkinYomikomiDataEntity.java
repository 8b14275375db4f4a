package jp.co.mivitix.fpcalc.inputentity;

public class InputKoutekiNenkinYomikomiDataEntity extends Data {

	// 老齢基礎年金から計算結果 -- 集計用 -----
	public double hai_heikin_before;	// 総報酬制前・配偶者・年金算定時対象標準報酬額(月額)の平均額
	public double hai_heikin_after;	// 総報酬制後・配偶者・年金算定時対象標準報酬額(月額)の平均額

	public double setai_heikin_before;	// 総報酬制前・世帯主・年金算定時対象標準報酬額(月額)の平均額
	public double setai_heikin_after;	// 総報酬制後・世帯主・年金算定時対象標準報酬額(月額)の平均額

	// 遺族年金から計算結果 -- 集計テーブルのキー用 -----
	public String[] rs1_keikasotiArray_setai;	// 世帯主・集計テーブルのキー用配列 X0=>0か空白であれば、この変数を使わないでください。
	public String[] rs2_keikasotiArray_haiguu;	// 配偶者・集計テーブルのキー用配列

	// 遺族年金から計算結果 -- 計算過程確認用 -----
	public float[] nenkinArray;	// 年金種別配列 X0=>0か空白であれば、この変数を使わないでください。

}
