package jp.co.mivitix.fpcalc.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 計算の共通処理
 */
public class CalcUtil {

    /**
     * 指定桁で四捨五入する。scale が負のときは整数部の桁（-1 で十の位、-2 で百の位）に丸める。
     * @param value 値
     * @param scale 小数点以下の桁数
     * @return 丸めた値
     */
    public static double roundWithScale(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
