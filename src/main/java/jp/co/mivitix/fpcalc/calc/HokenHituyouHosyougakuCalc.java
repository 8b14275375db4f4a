/*
 * Estimates the insurance cover a family needs as required funds minus available funds. Required
 * funds add the survivors' living costs, the children's education costs from a per-age table, an
 * emergency fund passed through from input, and a reserve of half a year's living cost. Available
 * funds add the wife's future income, survivor pension, retirement allowance and existing credit.
 * Living costs are split at the year the youngest child turns 22: the full yearly cost applies
 * before that, and a reduced rate applies afterwards until the end of the wife's remaining years
 * from getWifeYomei. Amounts round up when the fraction exceeds 0.49, so 3.6 gives 4 and 3.4 gives
 * 3.
 */
package jp.co.mivitix.fpcalc.calc;

import jp.co.mivitix.fpcalc.inputentity.InputHituyouHosyougakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHituyouHosyougakuEntity;

/**
 * 保険必要保障額の計算
 *
 */
public class HokenHituyouHosyougakuCalc {


	public OutputHituyouHosyougakuEntity getHosyougaku(InputHituyouHosyougakuEntity input){
		OutputHituyouHosyougakuEntity output = new OutputHituyouHosyougakuEntity();

		//妻の余命
		int yomei = getWifeYomei(input.wife_age);
		
		//末子が22歳になるまでの年数を必要保障額不足年数とする
		int youngestChild_age = 100; //末子の年齢
		// Ages from 0 count, and an absent child (-1) is ignored. If no child counts, the value
		// stays 100 and the shortage is clamped to 0.
		if(input.child1_age < youngestChild_age && 0 <= input.child1_age){
			youngestChild_age = input.child1_age;
		}
		if(input.child2_age < youngestChild_age && 0 <= input.child2_age){
			youngestChild_age = input.child2_age;
		}
		if(input.child3_age < youngestChild_age && 0 <= input.child3_age){
			youngestChild_age = input.child3_age;
		}
		// A youngest child aged 10 gives 12 years. A youngest child of 25, or no child at all (the
		// value stays 100), gives a negative value that is clamped to 0.
		int shortageYears = 22 - youngestChild_age; //必要保障額不足年数
		if(shortageYears < 0){
			shortageYears = 0;
		}
		
		//収入合計-年間貯蓄額-（在職中の教育費＋住宅ローン）
		double disposableIncome = (input.husband_annualIncome + input.wife_annualIncome - input.annualSavings - (input.nowEducationExpenditure + input.houseLoan));
		//一般生活費は可処分所得の７割（年額）
		double allStdLivingCost = disposableIncome * 0.7;
		// Truncates, then rounds up when the fraction exceeds 0.49, so a disposable income of 501
		// gives 350.7, stored as 351. The after-shortage cost below uses the unrounded 350.7, not
		// this value.
		int allStdLivingCostYear = (int)allStdLivingCost;
		if(0.49 < allStdLivingCost - allStdLivingCostYear){
			allStdLivingCostYear++;
		}
		
		double livingCostRate;
		// Only child1_age decides this. A value of -1 there means no children and the full rate;
		// any other value gives the 0.7 rate, whatever child2 and child3 hold.
		if(input.child1_age == -1){ //子無し
			livingCostRate = 1.0;
		}else{
			livingCostRate = 0.7;
		}
		//不足年数経過後から余命までの生活費
		double afterShortageLivingCost = allStdLivingCost * livingCostRate * (yomei - shortageYears);
		// Example: an unrounded yearly cost of 350, rate 0.7, a wife aged 40 (48 remaining years)
		// and 12 shortage years give 245 × 36 = 8820. A negative wife_age drops this term from the
		// total altogether.
		int afterShortageLivingCostRounded = (int)afterShortageLivingCost;
		if(afterShortageLivingCost - afterShortageLivingCostRounded > 0.49){
			afterShortageLivingCostRounded++;
		}
		//遺族一般生活費
		//1年間の必要生活費 × 必要保障額不足年数   +   不足年数経過後の生活費 × （余命 - 不足年数）
		output.bereavedFamily_totalLivingExpenses = 
			allStdLivingCostYear * shortageYears + (input.wife_age < 0 ? 0.0 : afterShortageLivingCostRounded);
		
		//教育費はデータ持っているので、その一部流用
		int EduCost1 = getEducationCost(input.child1_age);
		int EduCost2 = getEducationCost(input.child2_age);
		int EduCost3 = getEducationCost(input.child3_age);
		int SumEduCost = EduCost1 + EduCost2 + EduCost3;
		// Table values are summed in yen and divided by 10000 before rounding. Children aged 4 and
		// 22 give 12803160 + 1491960 = 14295120, so 1429.512, which rounds to 1430. An absent
		// child (-1) adds 0.
		double eduCost = SumEduCost / 10000.0; //万円単位
		output.totalEducationExpenditure = (int)eduCost;
		if(eduCost - (int)eduCost > 0.49){
			output.totalEducationExpenditure = (int)eduCost + 1;
		}
		
		//緊急予備資金
		output.emergencyCost = input.emergencyCost;

		//予備資金（一般生活費年額の半分）
		double reserveMoney = allStdLivingCostYear * 0.5;
		// Half of the rounded yearly cost, rounded the same way, so 351 gives 175.5, stored as
		// 176.
		output.reserveMoney = (int)reserveMoney;
		if(reserveMoney - (int)reserveMoney > 0.49){
			output.reserveMoney = (int)reserveMoney + 1;
		}
		
		//要保障額合計＝遺族一般生活費 + 教育費 + 緊急予備資金 + 予備資金
		output.totalNecessaryFunds = 
			output.bereavedFamily_totalLivingExpenses + 
			output.totalEducationExpenditure + 
			output.emergencyCost + 
			output.reserveMoney;

		//収入合計 = 死亡時の年収 × 就業可能年数
		output.wife_totalIncome = input.wife_afterIncome * (input.wife_afterIncomeEndAge - input.wife_age);
		// Example: 200 a year from age 40 to an end age of 65 gives 200 × 25 = 5000. A negative
		// wife_age overrides this product with 0.
		if(input.wife_age < 0){   // 結婚していない人
			output.wife_totalIncome = 0;
		}
		
		//遺族年金等の収入
		output.survivorPensionTotal = input.survivorPensionTotal;
		//緊急時に退職を想定し退職金を得られる額（その１）
		output.emergencyRetirmentAllowance = input.emergencyRetirmentAllowance;
		//既存クレジットのセット
		output.credit = input.nowCredit;
		
		//得られる金額合計
		//収入合計 + 遺族年金等の収入合計 + 緊急時に退職を想定し退職金を得られる額（その１） + 既存クレジット
		output.totalAllowance = output.wife_totalIncome + output.survivorPensionTotal + output.emergencyRetirmentAllowance + output.credit;
		
		//必要保障額＝ 要保障額合計(遺族一般生活費 + 教育費 + 緊急予備資金SUM) - 得られる金額合計(用意資金SUM)
		output.hituyouHosyougaku = output.totalNecessaryFunds - output.totalAllowance;

		// hituyouHosyougaku is not clamped, so it is negative when the available funds exceed the
		// required funds.
		return output;
	}

	/**
	 * 教育費の算出
	 * @param Age
	 * @return 教育費データ
	 */
	private int getEducationCost(int Age){
		//未就学児（0～4歳）は同じ額
		switch (Age){
		// Fixed per-age table in which ages 0 to 4 share one value. Any age outside 0 to 22,
		// including -1 for an absent child, gives 0.
		case 0 :
		case 1 :
		case 2 :
		case 3 :
		case 4 : return 12803160;
		case 5 : return 12457847;
		case 6 : return 12176910;
		case 7 : return 11895973;
		case 8 : return 11543407;
		case 9 : return 11190841;
		case 10: return 10838275;
		case 11: return 10485709;
		case 12: return 10133143;
		case 13: return 9780577;
		case 14: return 9241778;
		case 15: return 8702979;
		case 16: return 8164180;
		case 17: return 7651209;
		case 18: return 7138238;
		case 19: return 6625267;
		case 20: return 4475880;
		case 21: return 2983920;
		case 22: return 1491960;
		default: return 0;
		}
	}
	
	/**
	 * 妻の余命を算出
	 * @param age
	 * @return 余命
	 */
	private int getWifeYomei(int age) {
			// Fixed per-age table of remaining years, in which several adjacent ages share a
			// value. Any age outside 0 to 105, negative ones included, gives 1.
			switch (age) {
			case 0:
				return 88;
			case 1:
				return 87;
			case 2:
				return 86;
			case 3:
				return 85;
			case 4:
				return 84;
			case 5:
				return 83;
			case 6:
				return 82;
			case 7:
				return 81;
			case 8:
				return 80;
			case 9:
				return 79;
			case 10:
				return 78;
			case 11:
				return 77;
			case 12:
				return 76;
			case 13:
				return 75;
			case 14:
				return 74;
			case 15:
				return 73;
			case 16:
				return 72;
			case 17:
				return 71;
			case 18:
				return 70;
			case 19:
				return 69;
			case 20:
				return 68;
			case 21:
				return 67;
			case 22:
				return 66;
			case 23:
				return 65;
			case 24:
				return 64;
			case 25:
				return 63;
			case 26:
				return 62;
			case 27:
				return 61;
			case 28:
				return 60;
			case 29:
				return 59;
			case 30:
				return 58;
			case 31:
				return 57;
			case 32:
				return 56;
			case 33:
				return 55;
			case 34:
				return 54;
			case 35:
				return 53;
			case 36:
				return 52;
			case 37:
				return 51;
			case 38:
				return 50;
			case 39:
				return 49;
			case 40:
				return 48;
			case 41:
				return 47;
			case 42:
				return 46;
			case 43:
				return 45;
			case 44:
				return 44;
			case 45:
				return 43;
			case 46:
			case 47:
				return 42;
			case 48:
				return 41;
			case 49:
				return 40;
			case 50:
				return 39;
			case 51:
				return 38;
			case 52:
				return 37;
			case 53:
				return 36;
			case 54:
				return 35;
			case 55:
				return 34;
			case 56:
				return 33;
			case 57:
				return 32;
			case 58:
				return 31;
			case 59:
				return 30;
			case 60:
				return 29;
			case 61:
			case 62:
				return 28;
			case 63:
				return 27;
			case 64:
				return 26;
			case 65:
				return 25;
			case 66:
				return 24;
			case 67:
				return 23;
			case 68:
				return 22;
			case 69:
				return 21;
			case 70:
			case 71:
				return 20;
			case 72:
				return 19;
			case 73:
				return 18;
			case 74:
				return 17;
			case 75:
				return 16;
			case 76:
			case 77:
				return 15;
			case 78:
				return 14;
			case 79:
				return 13;
			case 80:
				return 12;
			case 81:
			case 82:
				return 11;
			case 83:
				return 10;
			case 84:
			case 85:
				return 9;
			case 86:
			case 87:
				return 8;
			case 88:
				return 7;
			case 89:
			case 90:
				return 6;
			case 91:
			case 92:
			case 93:
				return 5;
			case 94:
			case 95:
			case 96:
				return 4;
			case 97:
			case 98:
			case 99:
			case 100:
				return 3;
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
				return 2;
			default:
				return 1;
		}
	}

}
