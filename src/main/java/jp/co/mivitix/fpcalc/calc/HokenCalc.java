/*
 * Totals the premiums paid over a policy as premium × payments per year × payment period / 10000,
 * passed with scale 1 to CalcUtil.roundWithScale; any exception sets the error flag instead. Code
 * 1 means 2 payments a year, code 2 means 1, and any other code means 12, so a premium of 15000 at
 * code 0 over a period of 20 gives 15000 × 12 × 20 / 10000 = 360.
 */
package jp.co.mivitix.fpcalc.calc;

import jp.co.mivitix.fpcalc.inputentity.InputHokenShiharaiHokenryouEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHokenShiharaiHokenryouEntity;
import jp.co.mivitix.fpcalc.util.CalcUtil;

public class HokenCalc {

	private static final int HALF_YEAR_PAID_CODE_VALUE = 1;
	
	private static final int YEAR_PAID_CODE_VALUE = 2;
	
	public OutputHokenShiharaiHokenryouEntity shiharaiHokenryou(InputHokenShiharaiHokenryouEntity input){
		OutputHokenShiharaiHokenryouEntity output = new OutputHokenShiharaiHokenryouEntity();
		try{
			int nenShiharaiKaisu = 12;
			if(input.haraikata == HALF_YEAR_PAID_CODE_VALUE){ //半年払いの場合
				nenShiharaiKaisu = 2;
			}else if(input.haraikata == YEAR_PAID_CODE_VALUE){ //年払いの場合
				nenShiharaiKaisu = 1;
			}
			output.ruikeigaku = CalcUtil.roundWithScale(input.hokenryou * nenShiharaiKaisu * input.shiharaiKikan / 10000.0, 1);
		}catch(Exception e){
			output.error = true;
		}
		return output;
	}
}
