package jp.co.mivitix.fpcalc.inputentity;

//贈与税の画面入力値を格納します
//ライフプランシミュレーション
public class InputZouyozeiEntity {

    /**
     * These are three separate gift amounts, and each one defaults to 0.
     */
    public double tokureizouyogaku;//特例贈与金額
    public double zouyogaku;//贈与金額
    public double haiguusyazouyogaku;//配偶者贈与金額


}
