package jp.co.mivitix.fpcalc.inputentity;

/**
 * Every field starts at false or 0. The dependent counts are doubles while the disability counts
 * are ints, so moving a value between them needs a cast in one direction.
 */
public class InputSyotokuzeiJyuuminzeikoujyogaku {
    public boolean isOver70;//70歳以上かどうか
    public boolean isHiguusyaOver70;//配偶者が70歳以上かどうか
    public double syotoku;//所得
    public double huyousinzokuCount;//扶養親族数
    public double roujinHuyousinzokuCount;//老人扶養親族
    public double tokuteihuyousinzokuCount;//特定扶養親族数
    public int syougaisyaCount;//障害者数
    public int tokubetuSyougaisyaCount;//特別障害者数
    public boolean haveKoujyotaisyouHaiguusya;//控除対象配偶者がいるか
    public double haiguusyaSyotoku;//配偶者の所得
    public double syakaihokenryou;//社会保険料控除を利用するため
    public double iryouhigaku;//医療費控除を利用するため
    public double seimeihokenryou;//生命保険料控除を利用するため
    public double tankiSongaihokenryou;//短期損害保険料
    public double tyoukiSongaihokenryou;//長期損害保険料
    public double nenkinhokenryou;//年金保険料
}
