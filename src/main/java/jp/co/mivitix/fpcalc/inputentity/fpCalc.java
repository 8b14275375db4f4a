/*
 * Abstract base class of shared helpers for calculator subclasses. It holds an error flag that
 * subclasses set and callers read, rounding and min/max helpers, and linear lookups over tables
 * held as 2-D arrays. Each lookup returns the first matching row and stops, so row order decides
 * the result when several rows match. getInsi and getSihou map an amount to a fixed fee by
 * bracket.
 */
package jp.co.mivitix.fpcalc.inputentity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class fpCalc {

    /**
     * Starts false and can be changed only through setIsError, so only this class and its
     * subclasses can set it.
     */
    private boolean isError = false;

    protected void setIsError(boolean isError) {
        this.isError = isError;
    }

    public boolean getIsError() {
        return isError;
    }

    /**
     * Grouping is turned off so the formatted text has no separators that Double.parseDouble would
     * reject; for example, 1234.5678 with max 2 becomes "1234.57" and then 1234.57.
     */
    public double numberFormat(double num, int max) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(max);
        return Double.parseDouble(nf.format(num));
    }


    /**
     * A tie favours a.
     */
    public double MaxSelect(double a, double b) {
        double result = 0;
        if (a < b) {
            result = b;
        } else {
            result = a;
        }
        return result;
    }

    public int MinSelect(int a, int b) {
        double result = 0;
        if (Math.floor(a) < Math.floor(b)) {
            result = a;
        } else {
            result = b;
        }
        return (int) result;
    }


    /**
     * 第（searchColumn）列の値が引数（searchTarget）と等しい行を１行返します
     *
     * @return CSVファイルの一行。１行目はCSVの一行目ではありません
     */
    public double[] SeachCSVEqual(double[][] data, int searchColumn, int searchTarget) {
        double[] result = null;
        int dataCount = data.length;
        // The scan starts at row 0 + 1, so row 0 is never returned; the result is null when no
        // later row matches.
        for (int i = 1; i < dataCount; i++) {
            if (data[i][searchColumn] == searchTarget) {
                result = data[i];
                break;
            }
        }
        return result;
    }

    /**
     * b, c and d are column indices passed as text and parsed again for each row. A row must match
     * all three years, and null comes back when none does.
     */
    public double[] SearchCSVEqual3(double[][] a, String b, String c, String d, int year3, int year2, int year1) {
        double[] result = null;
        for (int i = 0; i < a.length; i++) {
            if (a[i][Integer.parseInt(b)] == year3) {
                if (a[i][Integer.parseInt(c)] == year2) {
                    if (a[i][Integer.parseInt(d)] == year1) {
                        result = a[i];
                        break;

                    }
                }
            }
        }

        return result;
    }

    /**
     * 第（searchColumn）列の値が引数（searchTarget）以上である最初の行を返します
     *
     * @return CSVファイルの一行。該当がなければ最終行
     */
    public int[] SearchCSVBiger(int[][] data, int searchColumn, double searchTarget) {
        int[] result = null;
        int dataCount = data.length;
        // For example, column values 100, 200, 300 with target 150 return the 200 row, while
        // target 400 falls through to the last row, so data needs at least one row.
        for (int i = 0; i < dataCount; i++) {
            if (searchTarget <= data[i][searchColumn]) {
                result = data[i];
                break;
            }
        }
        if (result == null) {
            result = data[dataCount - 1];
        }
        return result;
    }

    /**
     * 第（searchColumn）列の日付が引数（searchTarget）より後である最初の行を返します。
     * 対象日が1～3月の場合はその前の行（先頭行ならその行）を返します
     *
     * @return CSVファイルの一行。該当がなければ最終行、日付が解析できなければ null
     */
    public String[] SearchCSVBigerdate(String[][] data, int searchColumn, String searchTarget) {
        String[] d = null;
        int dataCount = data.length;
        try {
            for (int i = 0; i < dataCount; i++) {
                // d always holds the row under test, so if no date is later the loop ends with d
                // already on the last row.
                d = data[i];
                // The yyyy/M/d pattern accepts one- or two-digit months and days; a ParseException
                // on either date goes to the catch and yields null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
                if (sdf.parse(d[searchColumn]).after(sdf.parse(searchTarget))) {
                    String[] date = searchTarget.split("/");
                    // For example, target 2021/2/10 whose first later date is in row 3 returns row
                    // 2, and a match in row 0 stays row 0.
                    if (Integer.parseInt(date[1]) == 1 || Integer.parseInt(date[1]) == 2 || Integer.parseInt(date[1]) == 3) {
                        d = data[Math.max(i - 1, 0)];
                    } else {
                        d = data[i];
                    }
                    break;
                }
            }
            if (d == null) {
                d = data[dataCount-1];
            }
        } catch (ParseException e) {
            e.printStackTrace();
            d = null;
        }
        return d;
    }

    /**
     *
     * @return テーブルのデータ
     */
    public int[] SearchCSVEqualAndBiger(int[][] data, int equalColum, int BigerColum, int equalData, int BigerData) {

        // A row qualifies only when its equalColum value equals equalData and its BigerColum value
        // is at least BigerData.
        int[] results = null;
        for (int i = 0; i < data.length; i++) {
            if (data[i][equalColum] == equalData) {
                if (BigerData <= data[i][BigerColum]) {
                    results = data[i];
                    break;
                }
            }
        }
        return results;
    }

    /**
     *
     * @param DateB 一方の日付
     * @param DateA もう一方の日付
     * @return 　経過年数(floor)
     */
    public int getDiffYear(Date DateB, Date DateA) {
        // Milliseconds become whole days and then 365-day years, truncated before the absolute
        // value, so the order of the arguments does not change the result.
        return (int) Math.abs((DateB.getTime() - DateA.getTime()) / 1000 / 86400 / 365);
    }

    public int getRound(double get, int index) {
        // For example, get 12345 with index 2 gives 12345/100 = 123.45, which rounds half up to
        // 123; appending two zeros then gives 12300.
        int ketanum = (int) Math.pow(10, index);
        int num = new BigDecimal(get / ketanum).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        String s = String.valueOf(num);
        String T = "";
        for (int i = 0; i < index; i++) {
            T = T + "0";
        }

        s = s + T;

        return Integer.valueOf(s);

    }


    /***
     * 金額の区分に応じた印紙代を返します
     * @param index 金額
     * @return 印紙代。0以下の金額では0
     */
    public int getInsi(int index) {
        int a = 0;

        // The brackets include their upper bound: 10 gives 200 and 11 gives 400.
        if (index > 0 && index <= 10) {
            a = 200;

        } else if (10 < index && index <= 50) {
            a = 400;

        } else if (50 < index && index <= 100) {
            a = 1000;

        } else if (100 < index && index <= 500) {
            a = 2000;

        } else if (500 < index && index <= 1000) {
            a = 10000;

        } else if (1000 < index && index <= 5000) {
            a = 20000;

        } else if (5000 < index && index <= 10000) {
            a = 60000;

        } else if (10000 < index && index <= 50000) {
            a = 100000;

        } else if (50000 < index && index <= 100000) {
            a = 200000;

        } else if (100000 < index && index <= 500000) {
            a = 400000;

        } else if (500000 < index) {
            a = 600000;
        }

        return a;
    }

    public int getSihou(int index) {
        int a = 0;
        // Same bracket scheme: 500 gives 19700, 501 gives 22500, and zero or below gives 0.
        if (index > 0 && index <= 500) {
            a = 19700;

        } else if (500 < index && index <= 1000) {
            a = 22500;

        } else if (1000 < index && index <= 5000) {
            a = 29800;

        } else if (5000 < index) {
            a = 37100;
        }
        return a;
    }
}
