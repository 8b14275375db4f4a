/*
 * Calculates housing-loan schedules and limits. Each entity-taking method reads one input entity,
 * computes in base currency units (amounts entered in units of 10,000 are multiplied by 10,000
 * first), and fills a new output entity. newJutakuLoan builds monthly and yearly schedules for a
 * monthly part and a separate half-yearly bonus part. karikae replays the current loan up to the
 * present month and compares it with a refinanced loan plus the fees from getInsi, getHosyo and
 * getSihou, and kuriage models a prepayment in two ways. The other methods use closed-form annuity
 * present values, purchase-cost sums and a year-by-year accumulation. No state is shared between
 * calls, and every entity-returning method except nensyuBaseGendogaku2 catches any exception and
 * returns its result with error set to true.
 */
package jp.co.mivitix.fpcalc.calc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.mivitix.fpcalc.inputentity.InputJutakuDantaiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariireEntity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariiregendoHensaigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariiregendoNensyu1Entity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKariiregendoNensyu2Entity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKarikaeEntity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuKuriagehensaiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputJutakuZansaigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputJyuutakuSyohiyouEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuDantaiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariireEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariiregendoHensaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariiregendoNensyu1Entity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariiregendoNensyu2Entity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKarikaeEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKuriagehensaiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJutakuZansaigakuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputJyuutakuSyohiyouEntity;
import jp.co.mivitix.fpcalc.util.CalcUtil;

/**
 * Holds no instance fields, so calls do not depend on each other or on their order. Every method
 * works only on its arguments, its locals and the two constants below.
 */
public class JutakuLoanCalc {

    /**
     * Value 1 of hensaiHouhou selects level-principal repayment: each period repays the same
     * principal, so interest and payment shrink as the balance falls.
     */
    private static final int GANKIN_KINTOU_CODE_VALUE = 1;
    /**
     * Value 0 selects level-payment repayment. newJutakuLoan sends every other value down the
     * level-principal branch. dantai gives keisu 0, and so zero results, for codes other than 0
     * and 1.
     */
    private static final int GANRI_KINTOU_CODE_VALUE = 0;

    /**
     * 住宅ローンを借入れたときの、毎月の返済額と返済予定の計算を行います。
     *
     * @param entity 入力データ
     * @return 計算後のデータ
     */
    public OutputJutakuKariireEntity newJutakuLoan(InputJutakuKariireEntity entity) {
        // 戻り値
        OutputJutakuKariireEntity result = new OutputJutakuKariireEntity();

        // Any exception raised below, such as an array index past the end when a kikan year lies
        // beyond the term, is caught at the end and reported through result.error instead of
        // propagating.
        try {
            // 返済回数（毎月分・ボーナス分）
            double tukiKaisu = entity.kariireNensu * 12.0;
            // Bonuses are paid twice a year, so a 35-year term gives 420 monthly payments and 70
            // bonus payments.
            double bonusKaisu = entity.kariireNensu * 2.0;
            // The bonus share is split off, and the monthly and bonus parts are amortised as two
            // independent loans. For example, a total of 3000 with 600 by bonus gives 24,000,000
            // of monthly principal and 6,000,000 of bonus principal.
            double sogaku = entity.kariireSogaku * 10000.0;
            double tukiKariiregaku = (entity.kariireSogaku - entity.bonusSiharaibun) * 10000.0;
            double bonusKariiregaku = entity.bonusSiharaibun * 10000.0;
            int tukiCount = (int) tukiKaisu;
            // Arrays get one slot more than the payment count, so index 0 holds the opening
            // balance and payment n sits at index n.
            int tukiSize = tukiCount + 1;

            // 毎月の返済額
            double[] tukiHensaigaku = new double[tukiSize];
            // 毎月の借入れ残高
            double[] tukiZanKariire = new double[tukiSize];
            // 毎月の返済利息
            double[] tukiRisoku = new double[tukiSize];
            // 元利均等返済で残っている毎月の返済回数
            double tukiZanKaisu = tukiCount;
            // 毎月の返済元金
            double[] tukiGankin = new double[tukiSize];
            // 年単位の毎月の返済額
            double[] nenTukiHensaigaku = new double[(int) entity.kariireNensu + 1];
            // 年単位の毎月の返済利息
            double[] nenTukiRisoku = new double[(int) entity.kariireNensu + 1];
            // 年単位の毎月の返済元金
            double[] nenTukiGankin = new double[(int) entity.kariireNensu + 1];

            int bonusCount = (int) bonusKaisu;
            int bonusSize = bonusCount + 1;
            // ボーナス返済元金
            double[] bonusGankin = new double[bonusSize];
            // ボーナス返済利息
            double[] bonusRisoku = new double[bonusSize];
            // ボーナス借入れ残高
            double[] bonusZanKariire = new double[bonusSize];
            // ボーナス時の返済額
            double[] bonusHensaigaku = new double[bonusSize];
            // 元利均等返済で残っているボーナス返済回数
            double bonusZanKaisu = bonusCount;
            // 年単位のボーナス時の返済額
            double[] nenBonusHensaigaku = new double[(int) entity.kariireNensu + 1];
            // 年単位のボーナス時の返済利息
            double[] nenBonusRisoku = new double[(int) entity.kariireNensu + 1];
            // 年単位のボーナス時の返済元金
            double[] nenBonusGankin = new double[(int) entity.kariireNensu + 1];

            // Yearly arrays follow the same layout, with index 0 as the starting point.
            // nenZanGankin[0] is set to the whole loan further down, and each later year subtracts
            // from it.
            result.nengaku = new double[(int) entity.kariireNensu + 1];
            result.nenGankinbun = new double[(int) entity.kariireNensu + 1];
            result.nenRisokubun = new double[(int) entity.kariireNensu + 1];
            result.nenZanGankin = new double[(int) entity.kariireNensu + 1];
            result.kikan1 = entity.kikan1;
            result.kikan2 = entity.kikan2;
            result.kikan3 = entity.kikan3;
            result.getsugaku = new double[tukiSize];
            result.getsuGankinbun = new double[tukiSize];
            result.getsuRisokubun = new double[tukiSize];
            result.getsuZanGankin = new double[tukiSize];

            // 月単位の金利
            double tousyoTukiRate = entity.tousyoKinri / 1200.0;
            // Annual percentages become monthly fractions by dividing by 1200 (12 × 100) and
            // half-year fractions by dividing by 200. So 1.2% gives 0.001 per month and 0.006 per
            // bonus period. tousyoKinri applies until the first rate period begins.
            double tukiRate1 = entity.kinri1 / 1200.0;
            double tukiRate2 = entity.kinri2 / 1200.0;
            double tukiRate3 = entity.kinri3 / 1200.0;
            // 半年単位（ボーナス）の金利
            double tousyoBonusRate = entity.tousyoKinri / 200.0;
            double bonusRate1 = entity.kinri1 / 200.0;
            double bonusRate2 = entity.kinri2 / 200.0;
            double bonusRate3 = entity.kinri3 / 200.0;

            // 金利変更後の各期間の開始回（毎月分・ボーナス分）
            int tukiStart1;
            int tukiStart2;
            int tukiStart3;
            int bonusStart1;
            int bonusStart2;
            int bonusStart3;
            // A kikan value is a 1-based loan year. Its first month is (kikan − 1) × 12 + 1 and
            // its first bonus is (kikan − 1) × 2 + 1, so year 11 starts at month 121 and bonus 21.
            // A kikan of 0 or less gives a start of 0.
            if (entity.kikan1 > 0) {
                tukiStart1 = (entity.kikan1 - 1) * 12 + 1;
                bonusStart1 = (entity.kikan1 - 1) * 2 + 1;
            } else {
                tukiStart1 = 0;
                bonusStart1 = 0;
            }
            if (entity.kikan2 > 0) {
                tukiStart2 = (entity.kikan2 - 1) * 12 + 1;
                bonusStart2 = (entity.kikan2 - 1) * 2 + 1;
            } else {
                tukiStart2 = 0;
                bonusStart2 = 0;
            }
            if (entity.kikan3 > 0) {
                tukiStart3 = (entity.kikan3 - 1) * 12 + 1;
                bonusStart3 = (entity.kikan3 - 1) * 2 + 1;
            } else {
                tukiStart3 = 0;
                bonusStart3 = 0;
            }

            // Index 0 seeds each part with its opening balance. Each loop reads index n − 1 to
            // build index n, so this must come before the loops.
            tukiZanKariire[0] = tukiKariiregaku;
            bonusZanKariire[0] = bonusKariiregaku;
            nenTukiHensaigaku[0] = 0.0;
            nenTukiRisoku[0] = 0.0;
            nenTukiGankin[0] = 0.0;
            nenBonusHensaigaku[0] = 0.0;
            nenBonusRisoku[0] = 0.0;
            nenBonusGankin[0] = 0.0;
            result.nenZanGankin[0] = sogaku;

            if (entity.hensaiHouhou == GANRI_KINTOU_CODE_VALUE) {
                //REM*********元利均等返済（毎月分）************
                int nen = 1;
                double sumHensai = 0.0;
                double sumRisoku = 0.0;
                double sumGankin = 0.0;
                for (int tuki = 1; tuki <= tukiKaisu; tuki++) {
                    // Chooses the month's rate. A zero kinri1 keeps the initial rate for the whole
                    // term. Otherwise the initial rate applies before tukiStart1, kinri1 until
                    // tukiStart2, kinri2 until tukiStart3, and kinri3 after that. A zero kinri2 or
                    // kinri3 means the previous rate runs to the end. Example: kikan1 6, kikan2
                    // 11, kinri3 0 gives months 1–60 the initial rate, 61–120 kinri1 and 121
                    // onward kinri2.
                    double rate;
                    if (tukiRate1 != 0.0) {
                        if (tukiRate2 != 0.0) {
                            if (tukiRate3 == 0.0) {
                                if (tukiStart1 <= tuki && tuki < tukiStart2) {
                                    rate = tukiRate1;
                                } else if (tukiStart2 > tuki) {
                                    rate = tousyoTukiRate;
                                } else {
                                    rate = tukiRate2;
                                }
                            } else if (tukiStart1 <= tuki && tuki < tukiStart2) {
                                rate = tukiRate1;
                            } else if (tukiStart2 > tuki || tuki >= tukiStart3) {
                                if (tukiStart3 <= tuki) {
                                    rate = tukiRate3;
                                } else {
                                    rate = tousyoTukiRate;
                                }
                            } else {
                                rate = tukiRate2;
                            }
                        } else if (tukiStart1 > tuki) {
                            rate = tousyoTukiRate;
                        } else {
                            rate = tukiRate1;
                        }
                    } else {
                        rate = tousyoTukiRate;
                    }
                    int prev = tuki - 1;
                    // The level payment is recomputed every month from the current balance and the
                    // payments left: balance × r / (1 − (1 + r)^−n), rounded half-even to 5
                    // decimals. A rate change therefore reschedules on its own, and with no change
                    // the amount repeats. For example, 1,000,000 at r = 0.001 over 12 months gives
                    // about 83,880. A zero rate makes this 0/0, and new BigDecimal then throws
                    // NumberFormatException, which the catch turns into result.error.
                    tukiHensaigaku[tuki] = new BigDecimal(tukiZanKariire[prev] * rate
                            / (1.0 - Math.pow(rate + 1.0, tukiZanKaisu * -1.0))).setScale(5, 6).doubleValue();
                    // Interest is charged on the previous balance at this month's rate, and the
                    // rest of the payment reduces principal. The balance therefore ends near zero
                    // after the last month.
                    tukiRisoku[tuki] = tukiZanKariire[prev] * rate;
                    tukiGankin[tuki] = tukiHensaigaku[tuki] - tukiRisoku[tuki];
                    tukiZanKariire[tuki] = tukiZanKariire[prev] - tukiGankin[tuki];
                    sumHensai += tukiHensaigaku[tuki];
                    sumRisoku += tukiRisoku[tuki];
                    sumGankin += tukiGankin[tuki];
                    // Every twelfth month closes a loan year into index nen and resets the running
                    // sums. When the last month is not a multiple of 12, the else branch stores
                    // the partial sums at index kariireNensu.
                    if (tuki % 12 == 0) {
                        nenTukiHensaigaku[nen] = sumHensai;
                        nenTukiRisoku[nen] = sumRisoku;
                        nenTukiGankin[nen] = sumGankin;
                        nen++;
                        sumHensai = 0.0;
                        sumRisoku = 0.0;
                        sumGankin = 0.0;
                    } else if (tuki == tukiKaisu) {
                        nenTukiHensaigaku[(int) entity.kariireNensu] = sumHensai;
                        nenTukiRisoku[(int) entity.kariireNensu] = sumRisoku;
                        nenTukiGankin[(int) entity.kariireNensu] = sumGankin;
                    }
                    // Counting down keeps the exponent in the next month's formula equal to the
                    // number of payments still to come.
                    tukiZanKaisu -= 1.0;
                }

                //REM*********元利均等返済（ボーナス分）************
                int bonusNen = 1;
                double sumBonusHensai = 0.0;
                double sumBonusRisoku = 0.0;
                double sumBonusGankin = 0.0;
                for (int bonus = 1; bonus <= bonusKaisu; bonus++) {
                    double rate;
                    if (bonusRate1 != 0.0) {
                        if (bonusRate2 != 0.0) {
                            if (bonusRate3 == 0.0) {
                                if (bonusStart1 <= bonus && bonus < bonusStart2) {
                                    rate = bonusRate1;
                                } else if (bonusStart2 > bonus) {
                                    rate = tousyoBonusRate;
                                } else {
                                    rate = bonusRate2;
                                }
                            } else if (bonusStart1 <= bonus && bonus < bonusStart2) {
                                rate = bonusRate1;
                            } else if (bonusStart2 > bonus || bonus >= bonusStart3) {
                                if (bonusStart3 <= bonus) {
                                    rate = bonusRate3;
                                } else {
                                    rate = tousyoBonusRate;
                                }
                            } else {
                                rate = bonusRate2;
                            }
                        } else if (bonusStart1 > bonus) {
                            rate = tousyoBonusRate;
                        } else {
                            rate = bonusRate1;
                        }
                    } else {
                        rate = tousyoBonusRate;
                    }
                    int prev = bonus - 1;
                    bonusHensaigaku[bonus] = new BigDecimal(bonusZanKariire[prev] * rate
                            / (1.0 - Math.pow(rate + 1.0, bonusZanKaisu * -1.0))).setScale(5, 6).doubleValue();
                    bonusRisoku[bonus] = bonusZanKariire[prev] * rate;
                    bonusGankin[bonus] = bonusHensaigaku[bonus] - bonusRisoku[bonus];
                    bonusZanKariire[bonus] = bonusZanKariire[prev] - bonusGankin[bonus];
                    sumBonusHensai += bonusHensaigaku[bonus];
                    sumBonusRisoku += bonusRisoku[bonus];
                    sumBonusGankin += bonusGankin[bonus];
                    if (bonus % 2 == 0) {
                        nenBonusHensaigaku[bonusNen] = sumBonusHensai;
                        nenBonusRisoku[bonusNen] = sumBonusRisoku;
                        nenBonusGankin[bonusNen] = sumBonusGankin;
                        bonusNen++;
                        sumBonusHensai = 0.0;
                        sumBonusRisoku = 0.0;
                        sumBonusGankin = 0.0;
                    } else if (bonus == (int) entity.kariireNensu) {
                        nenBonusHensaigaku[(int) entity.kariireNensu] = sumBonusHensai;
                        nenBonusRisoku[(int) entity.kariireNensu] = sumBonusRisoku;
                        nenBonusGankin[(int) entity.kariireNensu] = sumBonusGankin;
                    }
                    bonusZanKaisu -= 1.0;
                }
            } else {
                //REM*********元金均等返済（毎月分）************
                int nen = 1;
                double sumHensai = 0.0;
                double sumRisoku = 0.0;
                double sumGankin = 0.0;
                for (int tuki = 1; tuki <= tukiKaisu; tuki++) {
                    double rate;
                    if (tukiRate1 != 0.0) {
                        if (tukiRate2 != 0.0) {
                            if (tukiRate3 != 0.0) {
                                if (tukiStart1 <= tuki && tuki < tukiStart2) {
                                    rate = tukiRate1;
                                } else if (tukiStart2 > tuki || tuki >= tukiStart3) {
                                    if (tukiStart3 <= tuki) {
                                        rate = tukiRate3;
                                    } else {
                                        rate = tousyoTukiRate;
                                    }
                                } else {
                                    rate = tukiRate2;
                                }
                            } else if (tukiStart1 <= tuki && tuki < tukiStart2) {
                                rate = tukiRate1;
                            } else if (tukiStart2 > tuki) {
                                rate = tousyoTukiRate;
                            } else {
                                rate = tukiRate2;
                            }
                        } else if (tukiStart1 > tuki) {
                            rate = tousyoTukiRate;
                        } else {
                            rate = tukiRate1;
                        }
                    } else {
                        rate = tousyoTukiRate;
                    }
                    int prev = tuki - 1;
                    tukiRisoku[tuki] = tukiZanKariire[prev] * rate;
                    // Principal is the same every month and interest is added on top, so payments
                    // fall over time. For example, 24,000,000 over 240 months repays 100,000 a
                    // month, and the first interest at r = 0.001 is 24,000.
                    tukiGankin[tuki] = tukiKariiregaku / tukiKaisu;
                    tukiHensaigaku[tuki] = tukiRisoku[tuki] + tukiGankin[tuki];
                    tukiZanKariire[tuki] = tukiZanKariire[prev] - tukiGankin[tuki];
                    sumHensai += tukiHensaigaku[tuki];
                    sumRisoku += tukiRisoku[tuki];
                    sumGankin += tukiGankin[tuki];
                    if (tuki % 12 == 0) {
                        nenTukiHensaigaku[nen] = sumHensai;
                        nenTukiRisoku[nen] = sumRisoku;
                        nenTukiGankin[nen] = sumGankin;
                        nen++;
                        sumHensai = 0.0;
                        sumRisoku = 0.0;
                        sumGankin = 0.0;
                    } else if (tuki == tukiKaisu) {
                        nenTukiHensaigaku[(int) entity.kariireNensu] = sumHensai;
                        nenTukiRisoku[(int) entity.kariireNensu] = sumRisoku;
                        nenTukiGankin[(int) entity.kariireNensu] = sumGankin;
                    }
                }

                //REM*********元金均等返済（ボーナス分）************
                int bonusNen = 1;
                double sumBonusHensai = 0.0;
                double sumBonusRisoku = 0.0;
                double sumBonusGankin = 0.0;
                for (int bonus = 1; bonus <= bonusKaisu; bonus++) {
                    double rate;
                    if (bonusRate1 != 0.0) {
                        if (bonusRate2 != 0.0) {
                            if (bonusRate3 == 0.0) {
                                if (bonusStart1 <= bonus && bonus < bonusStart2) {
                                    rate = bonusRate1;
                                } else if (bonusStart2 > bonus) {
                                    rate = tousyoBonusRate;
                                } else {
                                    rate = bonusRate2;
                                }
                            } else if (bonusStart1 <= bonus && bonus < bonusStart2) {
                                rate = bonusRate1;
                            } else if (bonusStart2 > bonus || bonus >= bonusStart3) {
                                if (bonusStart3 <= bonus) {
                                    rate = bonusRate3;
                                } else {
                                    rate = tousyoBonusRate;
                                }
                            } else {
                                rate = bonusRate2;
                            }
                        } else if (bonusStart1 > bonus) {
                            rate = tousyoBonusRate;
                        } else {
                            rate = bonusRate1;
                        }
                    } else {
                        rate = tousyoBonusRate;
                    }
                    int prev = bonus - 1;
                    bonusRisoku[bonus] = bonusZanKariire[prev] * rate;
                    // Bonus principal is divided evenly over all bonus payments. No division
                    // happens when bonusKaisu is 0, because the loop body never runs.
                    bonusGankin[bonus] = bonusKariiregaku / bonusKaisu;
                    bonusHensaigaku[bonus] = bonusRisoku[bonus] + bonusGankin[bonus];
                    bonusZanKariire[bonus] = bonusZanKariire[prev] - bonusGankin[bonus];
                    sumBonusHensai += bonusHensaigaku[bonus];
                    sumBonusRisoku += bonusRisoku[bonus];
                    sumBonusGankin += bonusGankin[bonus];
                    if (bonus % 2 == 0) {
                        nenBonusHensaigaku[bonusNen] = sumBonusHensai;
                        nenBonusRisoku[bonusNen] = sumBonusRisoku;
                        nenBonusGankin[bonusNen] = sumBonusGankin;
                        bonusNen++;
                        sumBonusHensai = 0.0;
                        sumBonusRisoku = 0.0;
                        sumBonusGankin = 0.0;
                    } else if (bonus == (int) entity.kariireNensu) {
                        nenBonusHensaigaku[(int) entity.kariireNensu] = sumBonusHensai;
                        nenBonusRisoku[(int) entity.kariireNensu] = sumBonusRisoku;
                        nenBonusGankin[(int) entity.kariireNensu] = sumBonusGankin;
                    }
                }
            }

            //**************合計返済額計算*************************
            for (int nen = 1; nen <= (int) entity.kariireNensu; nen++) {
                result.nengaku[nen] = nenTukiHensaigaku[nen] + nenBonusHensaigaku[nen];
                result.nenRisokubun[nen] = nenTukiRisoku[nen] + nenBonusRisoku[nen];
                result.nenGankinbun[nen] = nenTukiGankin[nen] + nenBonusGankin[nen];
                result.nenZanGankin[nen] = result.nenZanGankin[nen - 1] - result.nenGankinbun[nen];
                result.hensaiSogaku += result.nengaku[nen];
                result.risokuSogaku += result.nenRisokubun[nen];
            }

            // 6か月ごとにボーナス返済分を加算する
            for (int tuki = 1; tuki <= tukiCount; tuki++) {
                result.getsugaku[tuki] = tukiHensaigaku[tuki];
                result.getsuRisokubun[tuki] = tukiRisoku[tuki];
                if (tuki % 6 == 0) {
                    result.getsugaku[tuki] += bonusHensaigaku[tuki / 6];
                    result.getsuRisokubun[tuki] += bonusRisoku[tuki / 6];
                }
                result.getsuGankinbun[tuki] = result.getsugaku[tuki] - result.getsuRisokubun[tuki];
                result.getsuZanGankin[tuki] = tukiZanKariire[tuki];
                result.getsuZanGankin[tuki] += bonusZanKariire[tuki / 6];
            }

            //**********結果表示***********
            result.tukiHensaigakuTousyo = tukiHensaigaku[1];
            if (0.0 < bonusKaisu) {
                result.bonusHensaigakuTousyo = bonusHensaigaku[1];
                result.bonusHensaigakuTousyo = bonusHensaigaku[1] + tukiHensaigaku[6];
            } else {
                result.bonusHensaigakuTousyo = 0.0;
            }
            for (int tuki = 1; tuki < 13; tuki++) {
                result.nenHensaigakuTousyo += tukiHensaigaku[tuki];
            }
            result.nenHensaigakuTousyo += bonusHensaigaku[1] + bonusHensaigaku[2];

            // Each rate period that is set gets the same three figures from its first year: the
            // first monthly payment, its first bonus plus the payment five months later, and
            // twelve months plus two bonuses. With kikan1 6, the bonus-month figure uses month 66,
            // which is bonus month 11 × 6.
            if (entity.kikan1 != 0) {
                result.tukiHensaigaku1 = tukiHensaigaku[tukiStart1];
                if (0.0 < bonusKaisu) {
                    result.bonusHensaigaku1 = bonusHensaigaku[bonusStart1] + tukiHensaigaku[tukiStart1 + 5];
                } else {
                    result.bonusHensaigaku1 = 0.0;
                }
                int offset = 0;
                // On every pass tukiStart1 + offset equals tuki, so this sums months tukiStart1
                // through tukiStart1 + 11.
                for (int tuki = tukiStart1; tuki < tukiStart1 + 12; tuki++) {
                    result.nenHensaigaku1 += tukiHensaigaku[tukiStart1 + offset];
                    offset++;
                }
                result.nenHensaigaku1 += bonusHensaigaku[bonusStart1] + bonusHensaigaku[bonusStart1 + 1];
            }
            if (entity.kikan2 != 0) {
                result.tukiHensaigaku2 = tukiHensaigaku[tukiStart2];
                if (0.0 < bonusKaisu) {
                    result.bonusHensaigaku2 = bonusHensaigaku[bonusStart2] + tukiHensaigaku[tukiStart2 + 5];
                } else {
                    result.bonusHensaigaku2 = 0.0;
                }
                int offset = 0;
                for (int tuki = tukiStart2; tuki < tukiStart2 + 12; tuki++) {
                    result.nenHensaigaku2 += tukiHensaigaku[tukiStart2 + offset];
                    offset++;
                }
                result.nenHensaigaku2 += bonusHensaigaku[bonusStart2] + bonusHensaigaku[bonusStart2 + 1];
            }
            if (entity.kikan3 != 0) {
                result.tukiHensaigaku3 = tukiHensaigaku[tukiStart3];
                if (0.0 < bonusKaisu) {
                    result.bonusHensaigaku3 = bonusHensaigaku[bonusStart3] + tukiHensaigaku[tukiStart3 + 5];
                } else {
                    result.bonusHensaigaku3 = 0.0;
                }
                int offset = 0;
                for (int tuki = tukiStart3; tuki < tukiStart3 + 12; tuki++) {
                    result.nenHensaigaku3 += tukiHensaigaku[tukiStart3 + offset];
                    offset++;
                }
                result.nenHensaigaku3 += bonusHensaigaku[bonusStart3] + bonusHensaigaku[bonusStart3 + 1];
            }
            // 年収に占める当初の年間返済額の割合（％）
            result.hensaigakuWariai = result.nenHensaigakuTousyo / (entity.nensyu * 10000.0) * 100.0;
            // Only the two grand totals go back to units of 10,000. Every schedule array stays in
            // base units.
            result.hensaiSogaku /= 10000.0;
            result.risokuSogaku /= 10000.0;
            return result;
        } catch (Exception e) {
            result.error = true;
            return result;
        }
    }

    /**
     * 借り換え前後の住宅ローン返済額と諸費用を比較します。
     *
     * @param entity 入力値
     * @return 借り換えの計算結果
     */
    public OutputJutakuKarikaeEntity karikae(InputJutakuKarikaeEntity entity) {
        OutputJutakuKarikaeEntity result = new OutputJutakuKarikaeEntity();
        try {
            double genKariiregaku = entity.genKariiregaku;
            double genBonusbun;
            // The monthly share is the total less the bonus share. Both branches yield the bonus
            // share as entered, for any ordinary number.
            if (entity.genBonushensaibun == 0.0) {
                genBonusbun = 0.0;
            } else {
                genBonusbun = entity.genBonushensaibun;
            }
            double genKinri = entity.genKinri;
            double genTousyohensaiKikan = entity.genTousyohensaiKikan;
            int genKariireSeirekiNen = entity.genKariireSeirekiNen;
            int genKariireTuki = entity.genKariireTuki;
            double karikaeKinri = entity.karikaeKinri;
            double karikaeKikan = entity.karikaeKikan;
            double genTukibun = genKariiregaku - genBonusbun;

            // 現在の年月
            Calendar instance = Calendar.getInstance();
            int nowNen = instance.get(Calendar.YEAR);
            int nowTuki = instance.get(Calendar.MONTH) + 1;

            // 初年のボーナス返済回数
            int firstNenBonusKaisu = genKariireTuki > 6 ? 1 : genKariireTuki <= 6 ? 2 : 0;
            // 借入月の前月（1月借入では最終年に返済がないので0）
            int maeTuki;
            if (genKariireTuki == 1) {
                maeTuki = 0;
            } else {
                maeTuki = genKariireTuki - 1;
            }
            int bonusKaisuAtJune;
            // This holds only when maeTuki is exactly 6.
            if (maeTuki <= 6 && 6 <= maeTuki) {
                bonusKaisuAtJune = 1;
            } else {
                bonusKaisuAtJune = 0;
            }
            // 最終年のボーナス返済回数
            int lastNenBonusKaisu;
            // Number of bonus payments in the final year, keyed on the month before borrowing.
            // maeTuki 12 gives 2, maeTuki 7–11 gives 1, maeTuki 6 gives 1 through
            // bonusKaisuAtJune, and any other value gives 0, so first and last years hold 2.
            if (maeTuki > 6 && 6 <= maeTuki - 6) {
                lastNenBonusKaisu = 2;
            } else {
                lastNenBonusKaisu = maeTuki > 6 && 6 > maeTuki - 6 ? 1 : bonusKaisuAtJune;
            }
            // tukiCount is the number of monthly payments. bonusCount is two per middle year plus
            // the first-year and last-year counts. For example, 35 years borrowed in month 4
            // (maeTuki 3, last-year count 0) gives 68 + 2 + 0 = 70.
            double tukiKaisu = genTousyohensaiKikan * 12.0;
            double firstNenBonus = firstNenBonusKaisu;
            double lastNenBonus = lastNenBonusKaisu;
            int tukiCount = (int) tukiKaisu;
            int bonusCount = (int) ((genTousyohensaiKikan - 1.0) * 2.0 + firstNenBonus + lastNenBonus);
            int bonusMadeTuki = 6 - genKariireTuki + 6;

            // Gives the months from borrowing to the first bonus, modulo 6. Borrowing in month 4
            // gives (6 − 4 + 6) % 6 = 2, so firstBonusTuki below is 3, and month 6 or 12 gives 0
            // and so 1.
            double bonusOffset = bonusMadeTuki % 6;
            double tukiKariiregaku = genTukibun * 10000.0;
            double bonusKariiregaku = genBonusbun * 10000.0;
            // 借入から現在までの経過月数
            int keikaTuki = 12 - genKariireTuki + 1 + (nowNen - genKariireSeirekiNen - 1) * 12 + nowTuki;
            int keikaKaisu = keikaTuki - 1;

            //REM*********現在のローン（毎月分）************
            double tukiHensaigaku;
            double tukiRate;
            // The level monthly payment over the original term is truncated to a whole number by
            // the int cast. A zero rate divides principal evenly. A zero principal or zero term
            // sets both payment and rate to 0.
            if (tukiKariiregaku != 0.0 && genTousyohensaiKikan != 0.0) {
                if (genKinri != 0.0) {
                    tukiRate = genKinri / 1200.0;
                    tukiHensaigaku = (int) (tukiKariiregaku * tukiRate
                            / (1.0 - Math.pow(tukiRate + 1.0, genTousyohensaiKikan * -1.0 * 12.0)));
                } else {
                    tukiHensaigaku = tukiKariiregaku / tukiKaisu;
                    tukiRate = 0.0;
                }
            } else {
                tukiHensaigaku = 0.0;
                tukiRate = 0.0;
            }
            List<Double> tukiZanList = new ArrayList<>();
            List<Double> tukiRisokuList = new ArrayList<>();
            List<Double> tukiGankinList = new ArrayList<>();
            List<Double> tukiHensaiList = new ArrayList<>();
            tukiZanList.add(0, Double.valueOf(tukiKariiregaku));
            tukiHensaiList.add(0, Double.valueOf(0.0));
            tukiHensaiList.add(1, Double.valueOf(tukiHensaigaku));
            tukiRisokuList.add(0, Double.valueOf(0.0));
            tukiRisokuList.add(1, Double.valueOf(tukiKariiregaku * tukiRate));
            tukiGankinList.add(0, Double.valueOf(0.0));
            tukiGankinList.add(1, Double.valueOf(tukiHensaiList.get(1).doubleValue() - tukiRisokuList.get(1).doubleValue()));
            tukiZanList.add(0, Double.valueOf(0.0));
            tukiZanList.add(1, Double.valueOf(tukiKariiregaku - tukiGankinList.get(1).doubleValue()));
            // Payment 1 is built before the loop, so the do-while starts from payment 2 and stops
            // at payment tukiCount − 1, and the last payment is built after it. The exit test is
            // an equality, so the loop relies on tukiCount being 3 or more.
            double tukiRisokuSum = tukiRisokuList.get(1);
            int kaisu = 1;
            // 現在までに支払った毎月分の利息
            double keikaTukiRisoku = 0.0;
            do {
                kaisu++;
                int prev = kaisu - 1;
                tukiRisokuList.add(kaisu, Double.valueOf(tukiZanList.get(prev).doubleValue() * tukiRate));
                tukiHensaiList.add(kaisu, Double.valueOf(tukiHensaigaku));
                tukiGankinList.add(kaisu,
                        Double.valueOf(tukiHensaiList.get(kaisu).doubleValue() - tukiRisokuList.get(kaisu).doubleValue()));
                tukiZanList.add(kaisu,
                        Double.valueOf(tukiZanList.get(prev).doubleValue() - tukiGankinList.get(kaisu).doubleValue()));
                tukiRisokuSum += tukiRisokuList.get(kaisu);
                // Captures interest paid to date as the running sum at payment keikaKaisu. If
                // keikaKaisu falls outside 2 to tukiCount − 1, the value stays 0.
                if (kaisu == keikaKaisu) {
                    keikaTukiRisoku = tukiRisokuSum;
                }
            } while (kaisu != tukiCount - 1);
            // 最終回は残額をすべて返済する
            int lastKaisu = kaisu + 1;
            int lastPrev = lastKaisu - 1;
            tukiRisokuList.add(lastKaisu, Double.valueOf(tukiZanList.get(lastPrev).doubleValue() * tukiRate));
            // Taking the whole remaining balance as the final principal makes the last balance
            // exactly 0 and absorbs the drift from the truncated payment.
            tukiGankinList.add(lastKaisu, tukiZanList.get(lastPrev));
            tukiHensaiList.add(lastKaisu,
                    Double.valueOf(tukiRisokuList.get(lastKaisu).doubleValue() + tukiGankinList.get(lastKaisu).doubleValue()));
            tukiZanList.add(lastKaisu,
                    Double.valueOf(tukiZanList.get(lastPrev).doubleValue() - tukiGankinList.get(lastKaisu).doubleValue()));
            // Total monthly-part interest over the whole term. It is used below to get the
            // interest still to be paid after the present month.
            double tukiRisokuSogaku = tukiRisokuSum + tukiRisokuList.get(lastKaisu);

            //REM*********現在のローン（ボーナス分）************
            double bonusHensaigaku;
            double bonusRate;
            // The level bonus payment uses bonusCount, which depends on the borrowing month. The
            // zero-rate branch instead divides by twice the term in years.
            if (bonusKariiregaku != 0.0 && genTousyohensaiKikan != 0.0) {
                if (genKinri != 0.0) {
                    bonusRate = genKinri / 200.0;
                    bonusHensaigaku = bonusKariiregaku * bonusRate / (1.0 - Math.pow(bonusRate + 1.0, bonusCount * -1));
                } else {
                    bonusHensaigaku = bonusKariiregaku / (genTousyohensaiKikan * 2.0);
                    bonusRate = 0.0;
                }
            } else {
                bonusHensaigaku = 0.0;
                bonusRate = 0.0;
            }
            // The bonus schedule holds whole numbers, and each amount is truncated by an int cast
            // as it is stored.
            List<Integer> bonusHensaiList = new ArrayList<>();
            List<Integer> bonusRisokuList = new ArrayList<>();
            List<Integer> bonusGankinList = new ArrayList<>();
            List<Integer> bonusZanList = new ArrayList<>();
            bonusHensaiList.add(0, Integer.valueOf(0));
            bonusRisokuList.add(0, Integer.valueOf(0));
            bonusGankinList.add(0, Integer.valueOf(0));
            bonusZanList.add(0, Integer.valueOf(0));
            int bonusHensaigakuInt = (int) bonusHensaigaku;
            bonusHensaiList.add(1, Integer.valueOf(bonusHensaigakuInt));
            bonusRisokuList.add(1, Integer.valueOf((int) (bonusKariiregaku * bonusRate)));
            bonusGankinList.add(1, Integer.valueOf(bonusHensaiList.get(1).intValue() - bonusRisokuList.get(1).intValue()));
            bonusZanList.add(1, Integer.valueOf((int) (bonusKariiregaku - bonusGankinList.get(1).intValue())));
            // 初回ボーナス月（借入からの月数）
            double firstBonusTuki = bonusOffset + 1.0;
            // 初回は初回ボーナス月までの日割り利息とする
            bonusRisokuList.set(1, (int) (bonusRate / 6.0 * bonusKariiregaku * firstBonusTuki));
            // The first bonus charges interest only for the months up to it, at bonusRate / 6 per
            // month. Borrowing in month 4 gives firstBonusTuki 3, so half the full half-year
            // interest. The payment is then rebuilt as this interest plus the unchanged first
            // principal.
            bonusHensaiList.set(1, bonusRisokuList.get(1).intValue() + bonusGankinList.get(1).intValue());
            int bonusKai = 1;
            // Same pattern as the monthly loop: payments 2 to bonusCount − 1 are built here, and
            // the last one repays the whole remaining balance. The equality exit relies on
            // bonusCount being 3 or more.
            do {
                bonusKai++;
                int prev = bonusKai - 1;
                bonusRisokuList.add(bonusKai, Integer.valueOf((int) (bonusZanList.get(prev).intValue() * bonusRate)));
                bonusHensaiList.add(bonusKai, Integer.valueOf(bonusHensaigakuInt));
                bonusGankinList.add(bonusKai,
                        Integer.valueOf(bonusHensaiList.get(bonusKai).intValue() - bonusRisokuList.get(bonusKai).intValue()));
                bonusZanList.add(bonusKai,
                        Integer.valueOf(bonusZanList.get(prev).intValue() - bonusGankinList.get(bonusKai).intValue()));
            } while (bonusKai != bonusCount - 1);
            int lastBonusKai = bonusKai + 1;
            int lastBonusPrev = lastBonusKai - 1;
            bonusRisokuList.add(lastBonusKai, Integer.valueOf((int) (bonusZanList.get(lastBonusPrev).intValue() * bonusRate)));
            bonusGankinList.add(lastBonusKai, bonusZanList.get(lastBonusPrev));
            bonusHensaiList.add(lastBonusKai,
                    Integer.valueOf(bonusRisokuList.get(lastBonusKai).intValue() + bonusGankinList.get(lastBonusKai).intValue()));
            bonusZanList.add(lastBonusKai,
                    Integer.valueOf(bonusZanList.get(lastBonusPrev).intValue() - bonusGankinList.get(lastBonusKai).intValue()));

            // ボーナス分を月ごとに割り当てる
            List<Integer> tukiBonusZanList = new ArrayList<>();
            List<Integer> tukiBonusRisokuList = new ArrayList<>();
            List<Integer> tukiBonusGankinList = new ArrayList<>();
            List<Integer> tukiBonusHensaiList = new ArrayList<>();
            tukiBonusRisokuList.add(0, Integer.valueOf(0));
            tukiBonusGankinList.add(0, Integer.valueOf(0));
            tukiBonusHensaiList.add(0, Integer.valueOf(0));
            // Lays the bonus schedule onto months so it lines up with the monthly lists. Bonus k
            // goes to month firstBonusTuki + 6(k − 1), and other months carry zeros and the latest
            // bonus balance. Resetting index 0 to the full bonus principal makes months before the
            // first bonus show it.
            int bonusKariiregakuInt = (int) bonusKariiregaku;
            bonusZanList.set(0, bonusKariiregakuInt);
            tukiBonusZanList.add(0, Integer.valueOf(bonusKariiregakuInt));
            double bonusRisokuSum = 0.0;
            // 現在までに支払ったボーナス分の利息
            double keikaBonusRisoku = 0.0;
            int tuki = 0;
            int bonusNo = 0;
            do {
                tuki++;
                // firstBonusTuki is a double and the comparison is numeric. With firstBonusTuki 3,
                // bonuses land on months 3, 9, 15 and so on.
                if (tuki == firstBonusTuki + bonusNo * 6) {
                    bonusNo++;
                    tukiBonusRisokuList.add(tuki, bonusRisokuList.get(bonusNo));
                    tukiBonusGankinList.add(tuki, bonusGankinList.get(bonusNo));
                    tukiBonusHensaiList.add(tuki, Integer.valueOf(bonusHensaiList.get(bonusNo).intValue()));
                    tukiBonusZanList.add(tuki, bonusZanList.get(bonusNo));
                } else {
                    tukiBonusRisokuList.add(tuki, Integer.valueOf(0));
                    tukiBonusGankinList.add(tuki, Integer.valueOf(0));
                    tukiBonusHensaiList.add(tuki, Integer.valueOf(0));
                    tukiBonusZanList.add(tuki, bonusZanList.get(bonusNo));
                }
                bonusRisokuSum += (double) tukiBonusRisokuList.get(tuki).intValue();
                if (tuki == keikaKaisu) {
                    keikaBonusRisoku = bonusRisokuSum;
                }
            } while (tuki != tukiCount);

            // 借り換え期間が残りの返済期間を超える場合はメリットなし
            double karikaeTukiKaisu = karikaeKikan * 12.0;
            // The comparison is in months. Refinancing for 20 years (240) with 250 months left
            // continues, while 230 months left returns early with isMerit false and every other
            // output at its default.
            if (karikaeTukiKaisu > (int) (tukiKaisu - keikaTuki)) {
                result.isMerit = false;
                return result;
            }

            // Current balances are read at payment keikaKaisu, the last payment counted as paid.
            double genTukiZan = tukiZanList.get(keikaKaisu);
            double genBonusZan = tukiBonusZanList.get(keikaKaisu).intValue();
            List<Integer> gankinList = new ArrayList<>();
            List<Integer> risokuList = new ArrayList<>();
            gankinList.add(0, Integer.valueOf(0));
            risokuList.add(0, Integer.valueOf(0));
            int kai = 0;
            double gankinSum = 0.0;
            // Walks forward from month keikaTuki, summing the combined monthly and bonus
            // principal. It stops after the first month where the running sum is above 0, and
            // keikaTuki advances by one each pass.
            do {
                kai++;
                gankinList.add(kai,
                        Integer.valueOf((int) (tukiGankinList.get(keikaTuki).doubleValue()
                        + tukiBonusGankinList.get(keikaTuki).intValue())));
                gankinSum += (double) gankinList.get(kai).intValue();
                risokuList.add(kai,
                        Integer.valueOf((int) (tukiRisokuList.get(keikaTuki).doubleValue()
                        + tukiBonusRisokuList.get(keikaTuki).intValue())));
                keikaTuki++;
            } while (gankinSum <= 0.0);

            //REM*********借り換え前のローン************
            double genZansaigaku = genTukiZan + genBonusZan;
            double genZanRisoku = tukiRisokuSogaku + bonusRisokuSum - keikaTukiRisoku - keikaBonusRisoku;
            int genHensaiSogaku = new BigDecimal(genZansaigaku + genZanRisoku).setScale(0, 6).intValue();

            //REM*********借り換え後のローン************
            int karikaeBonusKaisu = (int) ((karikaeKikan - 1.0) * 2.0 + firstNenBonus + lastNenBonus);
            double karikaeTukiRate = karikaeKinri / 1200.0;
            // New level payments are computed on the current balances, and a zero rate divides
            // evenly. Everything stays in doubles until the final rounding.
            double karikaeTukiHensaigaku = karikaeTukiRate == 0.0 ? genTukiZan / karikaeTukiKaisu
                    : genTukiZan * karikaeTukiRate / (1.0 - Math.pow(karikaeTukiRate + 1.0, karikaeTukiKaisu * -1.0));
            double karikaeBonusRate = karikaeKinri / 200.0;
            double karikaeBonusHensaigaku;
            if (karikaeBonusRate == 0.0) {
                karikaeBonusHensaigaku = genBonusZan / karikaeBonusKaisu;
            } else {
                karikaeBonusHensaigaku = genBonusZan * karikaeBonusRate
                        / (1.0 - Math.pow(karikaeBonusRate + 1.0, karikaeBonusKaisu * -1));
            }
            double karikaeHensaiSogaku = karikaeTukiHensaigaku * karikaeTukiKaisu
                    + karikaeBonusHensaigaku * karikaeBonusKaisu;
            // Interest after refinancing is the total paid less the two balances being refinanced.
            // keigengaku is the saving before fees, and it is negative when the new loan costs
            // more in total.
            int afterSiharaiRisoku = new BigDecimal(karikaeHensaiSogaku - genTukiZan - genBonusZan).setScale(0, 6).intValue();
            int afterHensaiSogaku = new BigDecimal(karikaeHensaiSogaku).setScale(0, 6).intValue();
            double keigengaku = genHensaiSogaku - karikaeHensaiSogaku;

            //REM*********借り換えの諸費用************
            double genZansaigakuMan = genZansaigaku / 10000.0;
            int insi = getInsi(genZansaigakuMan);
            double karikaeKariiregaku = 10000.0 * genZansaigakuMan;
            // The guarantee fee is getHosyo's percentage of the balance plus a fixed 30,000. For
            // example, 20 years at 1.5834% on 20,000,000 gives 316,680 + 30,000 = 346,680.
            int hosyouryou = new BigDecimal(getHosyo((int) karikaeKikan) / 100.0 * karikaeKariiregaku + 30000.0)
                    .setScale(0, 6).intValue();
            // teitouken is 0.4% of the balance, so 20,000,000 gives 80,000.
            int teitouken = new BigDecimal(karikaeKariiregaku * 0.004).setScale(0, 6).intValue();
            double sihou = getSihou(genZansaigakuMan);
            // The net effect is the saving less all four fees. The int casts below truncate every
            // reported amount toward zero.
            double syohiyou = insi + hosyouryou + teitouken + sihou;
            double jissituKouka = keigengaku - syohiyou;

            result.genLoanZansaigaku = (int) genZansaigaku;
            result.genRisokuSiharaigaku = (int) genZanRisoku;
            result.genHensaiSogaku = genHensaiSogaku;
            result.afterSiharaiRisoku = afterSiharaiRisoku;
            result.afterHensaiSogaku = afterHensaiSogaku;
            result.hikakuHensaiKeigengaku = (int) keigengaku;
            result.insizei = insi;
            result.hosyouryou = hosyouryou;
            result.teitouken = teitouken;
            result.sihousyosi = (int) sihou;
            result.hikakuSyohiyou = (int) syohiyou;
            result.hikakuJissituKouka = (int) jissituKouka;
            return result;
        } catch (Exception e) {
            result.error = true;
            return result;
        }
    }

    /**
     * 繰り上げ返済に関する計算です。
     *
     * @param entity 入力値
     * @return 繰り上返済の計算結果
     */
    public OutputJutakuKuriagehensaiEntity kuriage(InputJutakuKuriagehensaiEntity entity) {
        OutputJutakuKuriagehensaiEntity result = new OutputJutakuKuriagehensaiEntity();
        try {
            // The monthly share comes from Tukihensaibun, and the bonus share is whatever remains
            // of the loan. Both are scaled from units of 10,000.
            double kariiregaku = entity.kariiregaku * 10000.0;
            double tukiKariiregaku = entity.Tukihensaibun * 10000.0;
            double bonusKariiregaku = kariiregaku - tukiKariiregaku;
            double tukiKaisu = entity.hensaiKikan * 12.0;
            double tukiRate = entity.riritu / 1200.0;
            double bonusRate = entity.riritu / 200.0;
            double tukiKeisu = tukiRate + 1.0;
            // The monthly level payment is truncated to whole units. A zero rate makes this 0/0,
            // and the int cast turns the NaN into 0.
            double tukiHensaigaku = (int) (tukiKariiregaku * tukiRate / (1.0 - Math.pow(tukiKeisu, tukiKaisu * -1.0)));

            // 最終返済月
            int amariTuki = (int) (tukiKaisu % 12.0);
            int lastTuki;
            if (12 < entity.kariireTuki + amariTuki + 1) {
                lastTuki = amariTuki + entity.kariireTuki + 1 - 12;
            } else {
                lastTuki = amariTuki + entity.kariireTuki + 1;
            }
            // 初年のボーナス返済回数
            int firstNenBonusKaisu;
            // bonusHensaiTuki is the bonus month, 1 to 6. For example, kariireTuki 4 with
            // 6 gives 2 first-year bonuses, and kariireTuki 8 with 6 gives 1.
            if (entity.kariireTuki <= 6) {
                if (entity.kariireTuki <= entity.bonusHensaiTuki) {
                    firstNenBonusKaisu = 2;
                } else {
                    firstNenBonusKaisu = 1;
                }
            } else if (entity.kariireTuki - 6 > entity.bonusHensaiTuki) {
                firstNenBonusKaisu = 0;
            } else {
                firstNenBonusKaisu = 1;
            }
            // Sets the last year's bonus count. When lastTuki is 1–6, it is 1 if bonusHensaiTuki
            // has been reached, else 0. When lastTuki is 7–12, it is 2 if bonusHensaiTuki ≤
            // lastTuki − 6, else 1. For example, lastTuki 5 with bonus month 6 gives 0.
            double lastNenBonusZenki;
            if (entity.bonusHensaiTuki <= lastTuki) {
                lastNenBonusZenki = 1.0;
            } else {
                lastNenBonusZenki = 0.0;
            }
            double lastNenBonusKouki;
            if (entity.bonusHensaiTuki <= lastTuki - 6) {
                lastNenBonusKouki = 2.0;
            } else {
                lastNenBonusKouki = 1.0;
            }
            // 最終年のボーナス返済回数
            int lastNenBonusKaisu = lastTuki <= 6 ? (int) lastNenBonusZenki : (int) lastNenBonusKouki;
            // Total bonus count. For example, 35 years from month 4 with bonus month 6 gives 68 +
            // 2 + 0 = 70.
            double bonusKaisu = (entity.hensaiKikan - 1.0) * 2.0 + firstNenBonusKaisu + lastNenBonusKaisu;
            double bonusKeisu = bonusRate + 1.0;
            // The level bonus payment is written as (1 + r)^n · r · P / ((1 + r)^n − 1), which
            // equals P·r / (1 − (1 + r)^−n). The rounded value feeds the totals, while the
            // unrounded value drives the replay and shortening loops.
            double bonusHensaigaku = Math.pow(bonusKeisu, bonusKaisu) * bonusRate * bonusKariiregaku
                    / (Math.pow(bonusKeisu, bonusKaisu) - 1.0);
            double bonusHensaigakuRound = Math.round(bonusHensaigaku);
            // Planned total and interest are truncated to whole units. This interest is the
            // baseline that both prepayment results are measured against.
            double hensaiSogaku = (int) (tukiHensaigaku * tukiKaisu + bonusHensaigakuRound * bonusKaisu);
            double risokuSogaku = (int) (hensaiSogaku - kariiregaku);
            int tousyoRisokuSogaku = (int) risokuSogaku;
            result.hensaigaku_tousyoRisokuSogaku = tousyoRisokuSogaku;

            // 繰り上げ予定時点までの返済回数（借入翌月から繰り上げ予定月の前月まで）
            int keikaTukiKaisu = (entity.kuriageyoteiSeirekiNen - entity.kariireSeirekiNen - 1) * 12
                    + 12 - (entity.kariireTuki + 1)
                    + entity.kuriageyoteiTuki;
            // Counts bonuses in the prepayment year before the prepayment month, using the same
            // half-year test as the first year. Month 8 with bonus month 1 gives 2, and month 3
            // with bonus month 6 gives 0.
            int kuriageNenBonusKaisu;
            if (6 <= entity.kuriageyoteiTuki) {
                if (entity.bonusHensaiTuki <= entity.kuriageyoteiTuki - 6) {
                    kuriageNenBonusKaisu = 2;
                } else {
                    kuriageNenBonusKaisu = 1;
                }
            } else if (entity.bonusHensaiTuki > entity.kuriageyoteiTuki) {
                kuriageNenBonusKaisu = 0;
            } else {
                kuriageNenBonusKaisu = 1;
            }
            // Bonuses paid so far are the first year's count, plus two for each full year in
            // between, plus this year's count.
            int keikaBonusKaisu = firstNenBonusKaisu + (entity.kuriageyoteiSeirekiNen - entity.kariireSeirekiNen - 1) * 2
                    + kuriageNenBonusKaisu;

            // 繰り上げ予定時点までの利息
            double keikaTukiZan = tukiKariiregaku;
            double keikaTukiRisoku = 0.0;
            for (int kai = 0; kai < keikaTukiKaisu; kai++) {
                double risoku = keikaTukiZan * tukiRate;
                keikaTukiRisoku += risoku;
                keikaTukiZan -= tukiHensaigaku - risoku;
            }
            double keikaBonusZan = bonusKariiregaku;
            double keikaBonusRisoku = 0.0;
            for (int kai = 0; kai < keikaBonusKaisu; kai++) {
                double risoku = keikaBonusZan * bonusRate;
                keikaBonusRisoku += risoku;
                keikaBonusZan -= bonusHensaigaku - risoku;
            }
            double keikaTukiKaisuD = keikaTukiKaisu;
            double keikaTukiHensai = Math.round(tukiHensaigaku * keikaTukiKaisuD);
            double keikaBonusKaisuD = keikaBonusKaisu;
            double keikaBonusHensai = bonusHensaigakuRound * keikaBonusKaisuD;
            double keikaHensaiSogaku = Math.round(keikaTukiHensai + keikaBonusHensai);
            double keikaRisokuSogaku = Math.round(keikaTukiRisoku + keikaBonusRisoku);
            // Balances at prepayment are the principal less the principal part of the payments
            // made, where that part is the payments total minus the interest total.
            double tukiZandaka = tukiKariiregaku - (keikaTukiHensai - keikaTukiRisoku);
            double bonusZandaka = bonusKariiregaku - (keikaBonusHensai - keikaBonusRisoku);
            // 繰り上げ額を毎月分とボーナス分に按分する
            double tukiKuriagegaku = entity.kuriageyoteiKingaku * tukiKariiregaku / entity.kariiregaku;
            double bonusKuriagegaku = bonusKariiregaku * entity.kuriageyoteiKingaku / entity.kariiregaku;

            //REM*********期間短縮型************
            double kikanTukiZan;
            // The shortening run and the payment-reduction run both start from this reduced
            // balance. kikanTukiZan is the copy that the shortening loop consumes.
            double kuriagegoTukiZan = kikanTukiZan = tukiZandaka - tukiKuriagegaku;
            double kikanTukiRisoku = 0.0;
            int kikanKaisu = 1;
            // Period-shortening type: the payment is kept and the reduced balance is paid down
            // until it reaches 0. The last payment is capped at the balance plus its interest. Rounding to 2
            // decimals (half-even) after each step lets the balance reach exactly 0. The loop ends
            // only if tukiHensaigaku exceeds the first month's interest. kikanKaisu finishes one
            // above the number of payments made.
            while (0.0 < kikanTukiZan) {
                double risoku = kikanTukiZan * tukiRate;
                kikanTukiRisoku += risoku;
                kikanTukiZan = new BigDecimal(kikanTukiZan
                        - ((tukiHensaigaku < kikanTukiZan + risoku ? tukiHensaigaku : kikanTukiZan + risoku) - risoku))
                        .setScale(2, 6).doubleValue();
                kikanKaisu++;
            }
            double kuriagegoBonusZan = bonusZandaka - bonusKuriagegaku;
            double kikanBonusRisoku = 0.0;
            double kikanBonusZan = kuriagegoBonusZan;
            // The bonus side of the shortening run caps the payment at the balance, not the
            // balance plus interest, and keeps no count. The end date therefore comes from the
            // monthly part alone.
            while (0.0 < kikanBonusZan) {
                double risoku = kikanBonusZan * bonusRate;
                kikanBonusRisoku += risoku;
                kikanBonusZan = new BigDecimal(kikanBonusZan
                        - ((bonusHensaigaku < kikanBonusZan ? bonusHensaigaku : kikanBonusZan) - risoku))
                        .setScale(2, 6).doubleValue();
            }
            // Interest saved is the planned total less what is now paid in all: payments so far,
            // both remaining balances, and the interest of the two shortened runs.
            double kikanSetuyakuRisoku = hensaiSogaku
                    - (keikaHensaiSogaku + (tukiZandaka + kikanTukiRisoku + (bonusZandaka + kikanBonusRisoku)));
            double kikanKuriagegoRisoku = risokuSogaku - kikanSetuyakuRisoku;

            // 返済終了年月
            double syuuryouKeikaTuki = keikaTukiKaisu + kikanKaisu - 1;
            double syuuryouNen = (double) (int) (syuuryouKeikaTuki / 12.0) + entity.kariireSeirekiNen;
            double syuuryouAmari = (int) (syuuryouKeikaTuki % 12.0);
            double syuuryouTuki;
            // Wraps into the next year. For example, kariireTuki 10 plus 5 gives the next year and
            // month (10 + 5 − 1) % 12 + 1 = 3.
            if (entity.kariireTuki + syuuryouAmari <= 12.0) {
                syuuryouTuki = entity.kariireTuki + syuuryouAmari;
            } else {
                syuuryouNen += 1.0;
                syuuryouTuki = (entity.kariireTuki + syuuryouAmari - 1.0) % 12.0 + 1.0;
            }
            // 短縮期間
            double zanTukiKaisu = tukiKaisu - keikaTukiKaisuD;
            double tansyukuKaisu = zanTukiKaisu + 1.0 - kikanKaisu;
            double tansyukuNen;
            if (tansyukuKaisu < 12.0) {
                tansyukuNen = 0.0;
            } else {
                tansyukuNen = (int) (tansyukuKaisu / 12.0);
            }
            double tansyukuTuki = (int) (tansyukuKaisu % 12.0);

            //REM*********返済額軽減型************
            double kuriagegoTukiHensaigaku = kuriagegoTukiZan * tukiRate
                    / (1.0 - Math.pow(tukiKeisu, (int) zanTukiKaisu * -1));
            double hensaigakuTukiRisoku = 0.0;
            while (0.0 < kuriagegoTukiZan) {
                double risoku = kuriagegoTukiZan * tukiRate;
                hensaigakuTukiRisoku += risoku;
                kuriagegoTukiZan = new BigDecimal(kuriagegoTukiZan
                        - ((kuriagegoTukiHensaigaku < kuriagegoTukiZan ? kuriagegoTukiHensaigaku : kuriagegoTukiZan) - risoku))
                        .setScale(2, 6).doubleValue();
            }
            // The remaining bonus count is the planned total less the bonuses paid, cast to int
            // before it becomes the exponent.
            double kuriagegoBonusHensaigaku = kuriagegoBonusZan * bonusRate
                    / (1.0 - Math.pow(bonusKeisu, (int) (bonusKaisu - keikaBonusKaisuD) * -1));
            double hensaigakuBonusRisoku = 0.0;
            while (0.0 < kuriagegoBonusZan) {
                double risoku = kuriagegoBonusZan * bonusRate;
                hensaigakuBonusRisoku += risoku;
                kuriagegoBonusZan = new BigDecimal(kuriagegoBonusZan
                        - ((kuriagegoBonusHensaigaku < kuriagegoBonusZan ? kuriagegoBonusHensaigaku : kuriagegoBonusZan) - risoku))
                        .setScale(2, 6).doubleValue();
            }

            result.kikan_kuriagehensaigaku = (int) (tukiKuriagegaku + bonusKuriagegaku);
            result.kikan_hensaiSyuuryouSeirekiNen = (int) syuuryouNen;
            result.kikan_hensaiSyuuryouTuki = (int) syuuryouTuki;
            result.kikan_tansyukuKikanNen = (int) tansyukuNen;
            result.kikan_tansyukuKikanTuki = (int) tansyukuTuki;
            result.kikan_tousyoRisokuSogaku = tousyoRisokuSogaku;
            result.kikan_kuriagegoRisokuSogaku = (int) kikanKuriagegoRisoku;
            result.kikan_setuyakuRisokuSogaku = (int) kikanSetuyakuRisoku;
            // The reductions compare the original payments with the new ones after both are
            // truncated to whole units.
            result.hensaigaku_kuriagegoTukihensaigaku = (int) kuriagegoTukiHensaigaku;
            result.hensaigaku_tukiHensaiKeigengaku = (int) (tukiHensaigaku - result.hensaigaku_kuriagegoTukihensaigaku);
            result.hensaigaku_kuriagegoBonushensaigaku = (int) kuriagegoBonusHensaigaku;
            result.hensaigaku_bonusHensaiKeigengaku = (int) (bonusHensaigaku - result.hensaigaku_kuriagegoBonushensaigaku);
            result.hensaigaku_tousyoRisokuSogaku = tousyoRisokuSogaku;
            // Interest after prepayment adds the interest already paid to that of the two reduced
            // schedules. The saving is the planned interest minus this amount.
            result.hensaigaku_kuriagegoRisokuSogaku = (int) (hensaigakuTukiRisoku + hensaigakuBonusRisoku + keikaRisokuSogaku);
            result.hensaigaku_setuyakuRisokuSogaku = result.hensaigaku_tousyoRisokuSogaku
                    - result.hensaigaku_kuriagegoRisokuSogaku;
            return result;
        } catch (Exception e) {
            result.error = true;
            return result;
        }
    }

    /**
     * 返済額をもとに住宅ローンの借入限度額を算出します。
     *
     * @param entity 入力値
     * @return 住宅ローンの借入限度額
     */
    public OutputJutakuKariiregendoHensaigakuEntity hensaigakuBaseGendogaku(InputJutakuKariiregendoHensaigakuEntity entity) {
        OutputJutakuKariiregendoHensaigakuEntity result = new OutputJutakuKariiregendoHensaigakuEntity();
        try {
            double hensaiKikan = entity.hensaiKikan;
            double nenri = entity.nenri;
            double tukiHensaigaku = entity.tukiHensaigaku;
            double bonusKasangaku = entity.bonusTukiKasangaku;
            // 毎月分の現在価値
            double tukiKaisu = 12.0 * hensaiKikan;
            double tukiRate = nenri / 1200.0;
            double tukiKeisu = tukiRate + 1.0;
            double tukiRuikei = Math.pow(tukiKeisu, tukiKaisu) - 1.0;
            // Present value of a level payment: payment × ((1 + r)^n − 1) / r / (1 + r)^n, or
            // payment × n when r is 0. The × 0.0 + 1.0 and + 0.0 terms leave it unchanged. For
            // example, 100,000 a month for 360 months at r = 0.001 gives about 30,219,000.
            double tukiGendogaku = ((tukiRate * 0.0 + 1.0) * tukiHensaigaku
                    * (tukiRate == 0.0 ? tukiKaisu : tukiRuikei / tukiRate) + 0.0) / Math.pow(tukiKeisu, tukiKaisu);
            double tukiSiharai = tukiHensaigaku * tukiKaisu;
            // ボーナス分の現在価値
            double bonusKaisu = hensaiKikan * 2.0;
            double bonusRate = nenri / 200.0;
            double bonusKeisu = bonusRate + 1.0;
            double bonusRuikei = Math.pow(bonusKeisu, bonusKaisu) - 1.0;
            // The bonus part uses the same present-value formula with half-year rates and two
            // payments a year of bonusTukiKasangaku.
            double bonusGendogaku = ((bonusRate * 0.0 + 1.0) * bonusKasangaku
                    * (bonusRate == 0.0 ? bonusKaisu : bonusRuikei / bonusRate) + 0.0) / Math.pow(bonusKeisu, bonusKaisu);
            double bonusSiharai = bonusKasangaku * bonusKaisu;
            // Limits and totals are reported in units of 10,000, while the payment inputs are used
            // as given.
            result.kariireGendogaku = (tukiGendogaku + bonusGendogaku) / 10000.0;
            result.tukiKariireGendogaku = tukiGendogaku / 10000.0;
            result.bonusKariireGendogaku = bonusGendogaku / 10000.0;
            result.siharaiSogaku = (tukiSiharai + bonusSiharai) / 10000.0;
            result.tukiSiharaibun = tukiSiharai / 10000.0;
            result.bonusSiharaibun = bonusSiharai / 10000.0;
        } catch (Exception e) {
            result.error = true;
        }
        return result;
    }

    /**
     * 年収をもとに、追加で返済可能な毎月の返済額を算出します。
     *
     * @param entity 入力値
     * @return 追加で返済可能な毎月の返済額
     */
    public OutputJutakuKariiregendoNensyu1Entity nensyuBaseGendogaku1(InputJutakuKariiregendoNensyu1Entity entity) {
        OutputJutakuKariiregendoNensyu1Entity result = new OutputJutakuKariiregendoNensyu1Entity();
        try {
            // 年収に応じた返済限度率
            double gendoRitu = entity.nensyu <= 300.0 ? 0.25
                    : 300.0 < entity.nensyu && entity.nensyu <= 400.0 ? 0.3 : 0.35;
            double genNenHensaigaku = entity.tukigenHensaigaku * 12.0 + entity.bonusgenHensaigaku * 2.0;
            // The yearly room is the income limit less current payments (12 monthly and 2 bonus).
            // For example, income 500 at 35% gives 1,750,000, and less 1,200,000 leaves 550,000,
            // or about 45,833 a month. Zero or negative room reports 0.
            double tuikaNenHensaigaku = entity.nensyu * 10000.0
                    * (entity.hensaiGendoRitu != -1.0 ? entity.hensaiGendoRitu / 100.0 : gendoRitu)
                    - genNenHensaigaku;
            result.tuikaTukiHensaiKanogaku = !(tuikaNenHensaigaku <= 0.0) ? tuikaNenHensaigaku / 12.0 : 0.0;
        } catch (Exception e) {
            result.error = true;
        }
        return result;
    }

    /**
     * 年収から求めた毎月の返済可能額より、<br>
     * 住宅ローンの限度借入額の算出をします。
     * @param nensyuEntity 年収の入力値
     * @param kikanEntity 金利と返済期間の入力値
     * @return 住宅ローンの限度借入額
     */
    public OutputJutakuKariiregendoNensyu2Entity nensyuBaseGendogaku2(
            InputJutakuKariiregendoNensyu1Entity nensyuEntity,
            InputJutakuKariiregendoNensyu2Entity kikanEntity) {
        // Repeats nensyuBaseGendogaku1's limit logic on its first argument, then turns the monthly
        // room into a loan amount using the second argument. It has no catch, so exceptions reach
        // the caller.
        OutputJutakuKariiregendoNensyu2Entity result = new OutputJutakuKariiregendoNensyu2Entity();
        // 年収に応じた返済限度率
        double gendoRitu;
        if (nensyuEntity.nensyu <= 300.0) {
            gendoRitu = 0.25;
        } else if (300.0 < nensyuEntity.nensyu && nensyuEntity.nensyu <= 400.0) {
            gendoRitu = 0.3;
        } else {
            gendoRitu = 0.35;
        }
        double genNenHensaigaku = nensyuEntity.tukigenHensaigaku * 12.0 + nensyuEntity.bonusgenHensaigaku * 2.0;
        double nensyu = nensyuEntity.nensyu * 10000.0;
        if (nensyuEntity.hensaiGendoRitu != -1.0) {
            gendoRitu = nensyuEntity.hensaiGendoRitu / 100.0;
        }
        double nenHensaiGendogaku = nensyu * gendoRitu;
        double tuikaNenHensaigaku = nenHensaiGendogaku - genNenHensaigaku;
        double tuikaTukiHensaigaku = 0.0;
        if (!(tuikaNenHensaigaku <= 0.0)) {
            tuikaTukiHensaigaku = tuikaNenHensaigaku / 12.0;
        }
        double tukiRate = kikanEntity.nenri / 1200.0;
        double tukiKaisu = kikanEntity.hensaiKikan * 12.0;
        double tukiKeisu = tukiRate + 1.0;
        // Present value of the monthly room over the term: ((1 + r)^n − 1) / (r (1 + r)^n) ×
        // payment, in units of 10,000. A zero rate makes the factor 0/0, so the limit is NaN
        // rather than an exception.
        result.tuikaKariireGendogaku = (Math.pow(tukiKeisu, tukiKaisu) - 1.0)
                / (tukiRate * Math.pow(tukiKeisu, tukiKaisu)) * tuikaTukiHensaigaku / 10000.0;
        result.nenHensaiGendogaku = nenHensaiGendogaku / 10000.0;
        // The limit rate actually applied, default or override, is returned as a percentage.
        result.hensaiGendoRitu = gendoRitu * 100.0;
        result.tuikaSiharaiSogaku = tuikaTukiHensaigaku * tukiKaisu / 10000.0;
        return result;
    }

    /**
     * 住宅ローンの返済途中における、<br>借入残高を算出します。
     *
     * @param entity 入力値
     * @return 住宅ローン借入額の残額
     */
    public OutputJutakuZansaigakuEntity zansaigaku(InputJutakuZansaigakuEntity entity) {
        OutputJutakuZansaigakuEntity result = new OutputJutakuZansaigakuEntity();
        try {
            // 毎月分の残債（現在価値）
            double tukiHensaigaku = entity.tukiHensaigaku;
            double zanTukiKaisu = entity.zanHensaiNen * 12.0 + entity.zanHensaiTuki;
            double tukiRate = entity.nenri / 1200.0;
            double tukiKeisu = tukiRate + 1.0;
            double tukiRuikei = Math.pow(tukiKeisu, zanTukiKaisu) - 1.0;
            // The balance is the present value of the remaining payments at the loan rate, using
            // the same formula as hensaigakuBaseGendogaku. With a zero rate it is payment × count,
            // for example 100,000 × 120 = 12,000,000.
            double tukiZansai = (tukiRate * 0.0 + 1.0) * tukiHensaigaku
                    * (tukiRate == 0.0 ? zanTukiKaisu : tukiRuikei / tukiRate) / Math.pow(tukiKeisu, zanTukiKaisu);
            double tukiSiharai = tukiHensaigaku * zanTukiKaisu;
            // ボーナス分の残債（現在価値）
            double bonusKasangaku;
            // Negative bonus amounts, bonus counts and rates are clamped to 0 for the bonus part
            // only. The monthly part uses nenri as given.
            if (entity.bonusKasangaku < 0.0) {
                bonusKasangaku = 0.0;
            } else {
                bonusKasangaku = entity.bonusKasangaku;
            }
            double zanBonusKaisu;
            if (entity.zanBonusHensaiKaisu < 0.0) {
                zanBonusKaisu = 0.0;
            } else {
                zanBonusKaisu = entity.zanBonusHensaiKaisu;
            }
            double bonusRate;
            if (entity.nenri < 0.0) {
                bonusRate = 0.0;
            } else {
                bonusRate = entity.nenri / 200.0;
            }
            double bonusGaku = (bonusRate * 0.0 + 1.0) * bonusKasangaku;
            double bonusKeisu = bonusRate + 1.0;
            double bonusRuikei = Math.pow(bonusKeisu, zanBonusKaisu) - 1.0;
            double bonusZansai = bonusGaku * (bonusRate == 0.0 ? zanBonusKaisu : bonusRuikei / bonusRate)
                    / Math.pow(bonusKeisu, zanBonusKaisu);
            double bonusSiharai = bonusKasangaku * zanBonusKaisu;
            result.loanZansaigaku = (tukiZansai + bonusZansai) / 10000.0;
            result.zansaigakuTukibun = tukiZansai / 10000.0;
            // The bonus balance is taken as total minus monthly, so the two parts always add up to
            // the reported total.
            result.zansaigakuBonusbun = result.loanZansaigaku - result.zansaigakuTukibun;
            result.siharaiSogaku = (tukiSiharai + bonusSiharai) / 10000.0;
            result.siharaiSogakuTukibun = tukiSiharai / 10000.0;
            result.siharaiSogakuBonusbun = bonusSiharai / 10000.0;
        } catch (Exception e) {
            result.error = true;
        }
        return result;
    }

    /**
     * 住宅購入に必要な資金と諸費用、<br>
     * 借入額の計算です。
     *
     * @param entity 入力値
     * @return 必要資金と諸費用
     */
    public OutputJyuutakuSyohiyouEntity syohiyou(InputJyuutakuSyohiyouEntity entity) {
        OutputJyuutakuSyohiyouEntity result = new OutputJyuutakuSyohiyouEntity();
        try {
            double bukkenTochi = entity.bukken + entity.tochi;
            double buildingCost = entity.bukken * 0.1;
            // necessaryFunds is (bukken + tochi) / 0.8 rounded up. With bukken 2400 and tochi 1600
            // it is 5000, buildingCost is 240 (10% of bukken), otherCost is 280 (7% of 4000), and
            // otherKoujiCost is the remainder, 5000 − 4280 − 240 = 480.
            double necessaryFunds = Math.ceil(bukkenTochi / 0.8);
            double debt = necessaryFunds - entity.shikin;
            double otherCost = 0.0 * debt + 0.07 * bukkenTochi;
            result.bukken = Math.round(entity.bukken);
            result.tochi = Math.round(entity.tochi);
            result.buildingCost = Math.round(buildingCost);
            result.otherKoujiCost = Math.round(necessaryFunds - (bukkenTochi + otherCost) - buildingCost);
            result.otherCost = Math.round(otherCost);
            result.necessaryFunds = Math.round(necessaryFunds);
            // shikin and debt are passed through without rounding, unlike the other outputs.
            result.shikin = entity.shikin;
            result.debt = debt;
        } catch (Exception e) {
            result.error = true;
        }
        return result;
    }

    /**
     * 借入額・金利・期間から、<br>
     * 保証なし・保証ありの金額を算出します。
     *
     * @param entity 入力値
     * @return 計算結果
     */
    public OutputJutakuDantaiEntity dantai(InputJutakuDantaiEntity entity) {
        OutputJutakuDantaiEntity result = new OutputJutakuDantaiEntity();
        try {
            // Monthly rate on a 30-day basis from a 365-day year: kinri / 100 / 365 × 30.
            double tukiRate = entity.kinri / 36500.0 * 30.0;
            // keisu depends on the repayment code and on whether kikan is under 40.
            int keisu = entity.hensaiHouhou == GANRI_KINTOU_CODE_VALUE ? entity.kikan < 40 ? 35800 : 36000
                    : entity.hensaiHouhou == GANKIN_KINTOU_CODE_VALUE ? entity.kikan < 40 ? 35400 : 35700 : 0;
            double kariiregaku = entity.kariiregaku * 10000.0;
            // The first year's amount comes from the loan rounded by CalcUtil.roundWithScale at
            // scale −5, divided by 10^7, times keisu, and rounded at scale −2. It also caps every
            // later year.
            double nenGakuJougen = CalcUtil.roundWithScale(kariiregaku, -5) / 1E07 * keisu;
            double nenGaku = CalcUtil.roundWithScale(nenGakuJougen, -2);
            double goukei = nenGaku + 0.0;
            int nen = 1;
            // 年ごとの平均残高から金額を求め、0になるまで積み上げる
            while (nenGaku > 0.0) {
                nen++;
                double zanSum = 0.0;
                for (int tuki = 0; tuki < 12; tuki++) {
                    int keikaTuki = (nen - 1) * 12 + tuki;
                    if (entity.hensaiHouhou == GANRI_KINTOU_CODE_VALUE) {
                        double keisuTuki = tukiRate + 1.0;
                        // Level-payment balance after keikaTuki months: P (1 − (1 + r)^(k − N)) /
                        // (1 − (1 + r)^−N). It reaches 0 at k = N and turns negative after that,
                        // which the later max with 0 absorbs.
                        zanSum += (1.0 - Math.pow(keisuTuki, keikaTuki - entity.kikan * 12)) * kariiregaku
                                / (1.0 - Math.pow(keisuTuki, entity.kikan * -1 * 12));
                    } else if (entity.hensaiHouhou == GANKIN_KINTOU_CODE_VALUE) {
                        // The level-principal balance falls by the same amount each month, rounded
                        // at scale 0.
                        zanSum += CalcUtil.roundWithScale(kariiregaku - keikaTuki * kariiregaku / (entity.kikan * 12), 0);
                    }
                }
                nenGaku = CalcUtil.roundWithScale(Math.min(nenGakuJougen,
                        Math.max(0.0, CalcUtil.roundWithScale(zanSum / 12.0, -5) / 1E06 * 3600.0)), -2);
                goukei += nenGaku;
            }
            result.hoshoNashi = CalcUtil.roundWithScale(goukei, -4);
            // Both results are rounded at scale −4, and hoshoAri scales the sum by 1.53 before
            // rounding.
            result.hoshoAri = CalcUtil.roundWithScale(1.53 * goukei, -4);
        } catch (Exception e) {
            result.error = true;
        }
        return result;
    }

    // 借り換え期間（年）ごとの保証料率（％）
    private double getHosyo(int kikan) {
        double ritu;
        // Maps whole refinancing years 1–35 to a percentage, and any other year count gives 0.
        // karikae truncates karikaeKikan to int before the lookup, so 20.5 years uses the 20-year
        // rate, and with 0 the guarantee fee is only its fixed part.
        switch (kikan) {
            case 1:
                ritu = 0.1516;
                break;
            case 2:
                ritu = 0.2442;
                break;
            case 3:
                ritu = 0.3344;
                break;
            case 4:
                ritu = 0.4224;
                break;
            case 5:
                ritu = 0.508;
                break;
            case 6:
                ritu = 0.5926;
                break;
            case 7:
                ritu = 0.674;
                break;
            case 8:
                ritu = 0.7531;
                break;
            case 9:
                ritu = 0.8299;
                break;
            case 10:
                ritu = 0.9044;
                break;
            case 11:
                ritu = 1.0302;
                break;
            case 12:
                ritu = 1.1006;
                break;
            case 13:
                ritu = 1.1688;
                break;
            case 14:
                ritu = 1.2345;
                break;
            case 15:
                ritu = 1.2982;
                break;
            case 16:
                ritu = 1.3595;
                break;
            case 17:
                ritu = 1.4187;
                break;
            case 18:
                ritu = 1.4758;
                break;
            case 19:
                ritu = 1.5308;
                break;
            case 20:
                ritu = 1.5834;
                break;
            case 21:
                ritu = 1.6916;
                break;
            case 22:
                ritu = 1.7407;
                break;
            case 23:
                ritu = 1.7874;
                break;
            case 24:
                ritu = 1.8326;
                break;
            case 25:
                ritu = 1.8754;
                break;
            case 26:
                ritu = 1.9169;
                break;
            case 27:
                ritu = 1.9563;
                break;
            case 28:
                ritu = 1.994;
                break;
            case 29:
                ritu = 2.03;
                break;
            case 30:
                ritu = 2.0637;
                break;
            case 31:
                ritu = 2.1269;
                break;
            case 32:
                ritu = 2.1905;
                break;
            case 33:
                ritu = 2.2541;
                break;
            case 34:
                ritu = 2.3177;
                break;
            case 35:
                ritu = 2.3813;
                break;
            default:
                ritu = 0.0;
                break;
        }
        return ritu;
    }

    // 借入額（万円）に応じた司法書士報酬
    private double getSihou(double kariiregaku) {
        double sihou = 0.0;
        // Amounts are in units of 10,000 and each upper bound is inclusive: 500 gives 19,700 and
        // 501 gives 22,500. Zero or a negative amount gives 0.
        if (0.0 < kariiregaku && kariiregaku <= 500.0) {
            sihou = 19700.0;
        } else if (500.0 < kariiregaku && kariiregaku <= 1000.0) {
            sihou = 22500.0;
        } else if (1000.0 < kariiregaku && kariiregaku <= 5000.0) {
            sihou = 29800.0;
        } else if (5000.0 < kariiregaku) {
            sihou = 37100.0;
        }
        return sihou;
    }

    // 借入額（万円）に応じた印紙税
    public int getInsi(double kariiregaku) {
        // Bounds are in units of 10,000 and inclusive at the top: 10 gives 200, 10.5 gives 400,
        // and 20,000 gives 100,000. Zero or a negative amount gives 0.
        return 0.0 < kariiregaku && kariiregaku <= 10.0 ? 200
                : 10.0 < kariiregaku && kariiregaku <= 50.0 ? 400
                : 50.0 < kariiregaku && kariiregaku <= 100.0 ? 1000
                : 100.0 < kariiregaku && kariiregaku <= 500.0 ? 2000
                : 500.0 < kariiregaku && kariiregaku <= 1000.0 ? 10000
                : 1000.0 < kariiregaku && kariiregaku <= 5000.0 ? 20000
                : 5000.0 < kariiregaku && kariiregaku <= 10000.0 ? 60000
                : 10000.0 < kariiregaku && kariiregaku <= 50000.0 ? 100000
                : 50000.0 < kariiregaku && kariiregaku <= 100000.0 ? 200000
                : 100000.0 < kariiregaku && kariiregaku <= 500000.0 ? 400000 : 500000.0 < kariiregaku ? 600000 : 0;
    }
}
