/*
 * Abstract base of shared calculation helpers: an error flag that only subclasses can set, decimal
 * formatting and half-up rounding, min/max pickers, linear lookups over table rows held as
 * two-dimensional arrays, date-range row lookups, a year difference, an age and a
 * number-of-periods formula. Apart from the flag the helpers share no state, so they can be called
 * in any order.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class fpCalc {

	/**
	 * Starts false and is never reset here; a value set by a subclass stays visible through
	 * getIsError until set again.
	 */
	private boolean isError = false;

	protected void setIsError(boolean failFlg) {
		this.isError = failFlg;
	}

	public boolean getIsError() {
		return this.isError;
	}

	// 指定桁数で表す
	public double numberFormat(double data , int shosu) {
		NumberFormat nf = NumberFormat.getInstance();// NumberFormatのインスタンスを生成
		// With grouping off, the text (e.g. 1234.57 for 1234.5678 with shosu 2) has no separators
		// for Double.parseDouble to reject.
		nf.setGroupingUsed(false);
		nf.setMaximumFractionDigits( shosu );
		return Double.parseDouble(nf.format(data));
	}

	// 大きい方の数値を返す
    public double MaxSelect(double data1 , double data2){

    	// A tie returns data1.
    	if(data1 < data2){
        		return data2;
        	}

        	return data1;
    }

    // 小さい方の数値を返す
    public double MinSelect(double data1 , double data2){
    	// A tie returns data2.
    	if(data1 < data2){
    		return data1;
        }
        return data2;
    }

	// 小さい方の数値を返す
    public int MinSelect(int data1 , int data2){
    	// Math.floor of an int is that int, so this is a plain comparison; a tie returns data2.
    	if(Math.floor(data1) < Math.floor(data2)){
    		return data1;
        }
        return data2;
    }


    // ListからData2の等しい配列を返す
    public double[] SeachCSVEqual(double[][] data1 , int data2 ,  int data3) {

        int ii;
        int kk = data1.length;

        //０行目には、各項目の名前が入っているので、
        //１行目から処理する。
        for(ii=1; ii < kk; ii++ )
        {
            // The double cell must equal data3 exactly; the first match wins, otherwise null.
            if(data1[ii][data2] == data3)
            {

                return data1[ii];

            }

        }

        return null;

    }

    // ListからData2の等しい配列を返す
    public double[] SearchCSVEqual3(double[][] data1 , String data2, String data3 , String data4 ,  int data5, int data6 , int data7 ) {

        for (int i = 0; i < data1.length; i++) {
            // Column indexes are parsed from strings on every row, so a non-numeric one throws
            // NumberFormatException; unlike SeachCSVEqual, row 0 is searched too.
            if (data1[i][Integer.parseInt(data2)] == data5 && data1[i][Integer.parseInt(data3)] == data6 && data1[i][Integer.parseInt(data4)] == data7) {
                return data1[i];
            }
        }
        return null;
    }
    // ListからData3以下となる最後の配列を返す
    public int[] SearchCSVBiger(int[][] data1 , int data2 , double data3) {

        // Two zeros come back when no row qualifies; the loop never breaks, so the last qualifying
        // row wins, e.g. column values 10, 20, 30 with data3 25 give the 20 row.
        int[] ret = new int[2];

        for(int[] data : data1){
            if( data[data2] <= data3){
                ret = data;
            }
        }

        return ret;

    }

    // ListからData3の日付以降となる最初の配列を返す（1〜3月は一つ前の配列）
    public String[] SearchCSVBigerdate(String[][] data1 , int data2 , String data3) {

        int ii;
        int kk = data1.length;

		try {
			for(ii=0; ii < kk; ii++ )
			{
				String[] dateData = data1[ii];
      		// Finds the first row dated on or after data3. If data3's month (second "/" field) is
      		// 1 to 3, the preceding row is returned instead, or the first row when there is none.
      		// Falls back to the last row. A parse error returns null.
      		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
      		Date dDate = sdf.parse(dateData[data2]);
      		Date dDatel = sdf.parse(data3);

			    if(dDate.after(dDatel) || dDate.compareTo(dDatel) == 0)
			    {
					String[] dmy = data3.split("/");
					// E.g. rows starting in April of successive years and data3 in February: index
					// 1 is the first row on or after it, and month 2 returns index 0.
					if(Integer.parseInt(dmy[1]) == 1 ||  Integer.parseInt(dmy[1]) == 2 ||  Integer.parseInt(dmy[1]) == 3) {
						return data1[Math.max(ii - 1, 0)];
					}
			    	return data1[ii];
			    }
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return null;

		}
        return data1[kk-1];

    }

    // ListからData4の日付が期間内となる配列を返す
    public String[] SearchCSVBigerdate2(String[][] data1 , int data2 , int data3 , String data4) {

        int kk = data1.length;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
      		// An unparseable data4 reaches the outer catch and returns null.
      		Date dDatel = sdf.parse(data4);
			for(int ii=0; ii < kk; ii++ )
			{
				String[] dateData = data1[ii];
				Date dDate1 = null;
				// An unparseable cell acts as an open bound; with both open the row matches any
				// data4, and parsed bounds are inclusive.
				try {dDate1 = sdf.parse(dateData[data2]);}catch (ParseException e){}
  				Date dDate2 = null;
		    	try {dDate2 = sdf.parse(dateData[data3]);}catch (ParseException e){}
				if(dDate1 == null && dDate2 == null) {
			    	return data1[ii];
				}
		    	if(dDate1 == null) {
					if(dDatel.compareTo(dDate2) <= 0) {
				    	return data1[ii];
					}
		    	}else if(dDate2 == null) {
					if(dDatel.compareTo(dDate1) >= 0) {
				    	return data1[ii];
					}
		    	}else if(dDatel.compareTo(dDate1) >= 0 && dDatel.compareTo(dDate2) <= 0) {
			    	return data1[ii];
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

	    kk--;
		return data1[kk];

    }

    // ListからData2,Data3の等しい配列を返す
    public int[] SearchCSVEqualAndBiger(int[][] data1 , int data2 , int data3 , int data4 ,  int data5){

        for (int i = 0; i < data1.length; i++) {
            // Needs the data2 column equal to data4 and the data3 column at least data5.
            if (data1[i][data2] == data4 && data5 <= data1[i][data3]) {
                return data1[i];
            }
        }
        return null;
    }

    // 2つの日付の年数差を返す
    public int getDiffYear(Date earlyDate, Date lateDate) {
		// Milliseconds become seconds, then whole 365-day years truncated with no leap days, e.g.
		// 730 days gives 2 and 729 gives 1; Math.abs makes argument order irrelevant.
		long diff = (lateDate.getTime() - earlyDate.getTime()) / 1000;

		return (int) Math.abs(diff/60/60/24/365);
	}

    // 四捨五入　編集後
    // digit 桁を指定
    public int getRound(double data1 , int digit){

    	int per10 = (int) Math.pow(10, digit);
        // Rounds half-up at 10^digit, then appends digit zeros. For 12345 with digit 2: 123.45
        // becomes 123, then "12300". The result must fit in an int.
        String result = String.valueOf(new BigDecimal(data1 / per10).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        String zero = "";
        // digit 0 leaves per10 at 1 and appends nothing, so the value is only rounded half-up.
        for(int ii=0;ii<digit;ii++) {
        	zero += "0";
        }
        result += zero;

        return Integer.valueOf( result );
    }

    // 年齢計算
    public int getNowAge(int year,int month, int day) {
 		Calendar calendar = Calendar.getInstance();
 		int tdYear = calendar.get(Calendar.YEAR);
 		int tdMonth = calendar.get(Calendar.MONTH) + 1;
 		int tdDay = calendar.get(Calendar.DAY_OF_MONTH);
 		// Starts one below the year difference and adds one once today's month*100+day reaches the
 		// birth month*100+day, e.g. birth 510 against today 509 keeps the lower age.
 		int age = tdYear - year - 1;
 		if( (tdMonth*100 + tdDay) >= (month*100 + day) ) {
 			age++;
 		}
 		return age;
 	}

    // NPER
    public double NPER(double rate,double pmt,double pv,double fv,double type){

    	// A non-positive rate or log argument returns 0; otherwise n = ln(d1)/ln(1+rate), narrowed
    	// to float. E.g. rate 0.1, pmt −100, pv 500, fv 0, type 0: d = −100, d1 = −100/−50 = 2, n
    	// ≈ 7.27.
    	if(rate<=0){
    		return 0;
    	}
    	double d = pmt * (1.0 + rate * type);
    	double d1 = (d - rate * fv) / (d + rate * pv);
    	if(d1<=0){
    		return 0;
    	}
    	return  (float)(Math.log(d1) / Math.log(1.0 + rate));


    };

}
