/*
 * Shows pension calculation results for a household head and, when present, a spouse, one age row
 * at a time. onCreate takes the result entity from the Intent extra "OUTPUT", counts the rows for
 * each person, binds the views and the four arrow buttons, and then shows row 0 for both. Each
 * button moves only its own cursor by one, within bounds, and calls setDisplay. setDisplay stores
 * both cursors and rewrites every text field. Amounts go through getOutputPension, which divides
 * by 10,000 and rounds to two decimals, before DecimalFormat renders them.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import jp.co.mivitix.fpcalc.outputentity.OutputKoutekiNenkinInputDataEntity;

public class PrevewResult extends Activity {
	/**
	 * Current row index into every head array. Only setDisplay assigns it, and the listeners read
	 * it to compute the next step.
	 */
	public int setaiCount = 0;
	/**
	 * Current row index into every spouse array. It moves independently of setaiCount, so any head
	 * row can be combined with any spouse row.
	 */
	public int haiguCount = 0;
	/**
	 * Number of head rows, taken from the head age array length. It is the exclusive upper bound
	 * for the head right button.
	 */
	private int setaiData = 0;
	/**
	 * Number of spouse rows. It stays 0 when there is no spouse, so the spouse right button can
	 * never advance.
	 */
	private int haiguData = 0;
	
    private OutputKoutekiNenkinInputDataEntity mOutput = null;

	private TextView mTextSetai_age = null;
    private TextView mTextSetai_kiso = null;
    private TextView mTextSetai_kousei_kei = null;
    private TextView mTextSetai_kousei_hirei = null;
    private TextView mTextSetai_kousei_keika = null;
    private TextView mTextSetai_kousei_stop = null;
    private TextView mTextSetai_kakyu_kei = null;
    private TextView mTextSetai_kakyu_haigu = null;
    private TextView mTextSetai_kakyu_stop = null;
    private TextView mTextSetai_goukeigaku123 = null;
	
    private TextView mTextHaigu_age = null;
    private TextView mTextHaigu_kiso_kei = null;
    private TextView mTextHaigu_kiso_kiso = null;
    private TextView mTextHaigu_kiso_hurikae = null;
    private TextView mTextHaigu_kousei_kei = null;
    private TextView mTextHaigu_kousei_hirei = null;
    private TextView mTextHaigu_kousei_keika = null;
    private TextView mTextHaigu_kousei_stop = null;
    private TextView mTextHaigu_goukeigaku56 = null;
    
    private TextView mTextParent_nengakuGoukei47 = null;
    private TextView mTextParent_sankougetugakuGoukei = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.pension_calc_result);
    	
    	// インテントから入力データを抽出
    	Intent intent = getIntent();
    	Bundle bundle = intent.getExtras();
    	// The starting screen must put the entity under the key "OUTPUT". The cast assumes that
    	// type.
    	mOutput = (OutputKoutekiNenkinInputDataEntity) bundle.getSerializable("OUTPUT");
    	
    	// 出力データのエラーフラグを戻す
    	mOutput.error = false;
    	
    	// 世帯主のデータ数を取得
    	setaiData = mOutput.ageArraySetainusi.length;
    	// With no head rows the flag stays set, so setDisplay skips every update and the layout's
    	// own text remains.
    	if(setaiData == 0) {
    		mOutput.error =true;
    	}
    	// 配偶者の存在有無に応じて、データ数を取得
    	if(mOutput.ageHaiguusya != 0) {
    		haiguData = mOutput.ageArrayHaiguusya.length; 
    	} else {
    		haiguData = 0;
    	}
    	
    	// 左・右ボタンの取得
    	ImageButton setai_left_button = (ImageButton)findViewById(R.id.pension_calc_result_setai_left_button);
    	ImageButton setai_right_button = (ImageButton)findViewById(R.id.pension_calc_result_setai_right_button);
    	ImageButton haigu_left_button = (ImageButton)findViewById(R.id.pension_calc_result_haigu_left_button);
    	ImageButton haigu_right_button = (ImageButton)findViewById(R.id.pension_calc_result_haigu_right_button);
    	
    	// 世帯主の表示項目
		mTextSetai_age = (TextView)findViewById(R.id.setai_kikan_age);
        mTextSetai_kiso = (TextView)findViewById(R.id.setai_kiso_kei);
        mTextSetai_kousei_kei = (TextView)findViewById(R.id.setai_kousei_kei);
        mTextSetai_kousei_hirei = (TextView)findViewById(R.id.setai_kousei_hirei);
        mTextSetai_kousei_keika = (TextView)findViewById(R.id.setai_kousei_keika);
        mTextSetai_kousei_stop = (TextView)findViewById(R.id.setai_kousei_stop);
        mTextSetai_kakyu_kei = (TextView)findViewById(R.id.setai_kakyu_kei);
        mTextSetai_kakyu_haigu = (TextView)findViewById(R.id.setai_kakyu_haiguusyakakyu);
        mTextSetai_kakyu_stop = (TextView)findViewById(R.id.setai_kakyu_stop);
        mTextSetai_goukeigaku123 = (TextView)findViewById(R.id.setai_goukeigaku123);
		
        // 配偶者の表示項目
        mTextHaigu_age = (TextView)findViewById(R.id.haigu_kikan_age);
        mTextHaigu_kiso_kei = (TextView)findViewById(R.id.haigu_kiso_kei);
        mTextHaigu_kiso_kiso = (TextView)findViewById(R.id.haigu_kiso_kiso);
        mTextHaigu_kiso_hurikae = (TextView)findViewById(R.id.haigu_kiso_hurikae);
        mTextHaigu_kousei_kei = (TextView)findViewById(R.id.haigu_kousei_kei);
        mTextHaigu_kousei_hirei = (TextView)findViewById(R.id.haigu_kousei_hirei);
        mTextHaigu_kousei_keika = (TextView)findViewById(R.id.haigu_kousei_keika);
        mTextHaigu_kousei_stop = (TextView)findViewById(R.id.haigu_kousei_stop);
        mTextHaigu_goukeigaku56 = (TextView)findViewById(R.id.haigu_goukeigaku56);
        
        // 世帯の合計額
        mTextParent_nengakuGoukei47 = (TextView)findViewById(R.id.parent_nenGoukeigaku47);
        mTextParent_sankougetugakuGoukei = (TextView)findViewById(R.id.parent_sankouGetugakuGoukei);
        
        // ===============================================================================//
    	// 左・右ボタンのクリックリスナーの登録
    	// ===============================================================================//

    	setaiLeftButton Set_Left_Click = new setaiLeftButton();
        setai_left_button.setOnClickListener(Set_Left_Click);
        setaiRightButton Set_Right_Click = new setaiRightButton();
        setai_right_button.setOnClickListener(Set_Right_Click);
        haiguLeftButton Haigu_Left_Click = new haiguLeftButton();
        haigu_left_button.setOnClickListener(Haigu_Left_Click);
        haiguRightButton Haigu_Right_Click = new haiguRightButton();
        haigu_right_button.setOnClickListener(Haigu_Right_Click);

        // 初期設定（テーブル先頭部に移動）
        int dcount = 0;
        // Both cursors start at the first row.
        setDisplay( mOutput,dcount,dcount);
	}
	private class setaiLeftButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Stops at the first row: at index 0 the test is -1 >= 0, which is false, so nothing
			// is redrawn. The spouse cursor is passed through unchanged.
			if ( (setaiCount - 1) >= 0) {
				int i_s = setaiCount - 1;
				setDisplay(mOutput,i_s,haiguCount);
			}
		}
	}
	
	private class setaiRightButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Stops at the last row: with setaiData 5 and index 4 the test is 5 < 5, which is
			// false.
			if ( (setaiCount + 1) < setaiData ) {
				int i_s = setaiCount + 1;
				setDisplay(mOutput,i_s,haiguCount);
			}
		}
	}

	private class haiguLeftButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if ( (haiguCount - 1) >= 0) {
				int i_h = haiguCount - 1;
				setDisplay(mOutput,setaiCount,i_h);
			}
		}
	}

	private class haiguRightButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// When haiguData is 0 this test always fails, so the spouse cursor stays at 0.
			if ( (haiguCount + 1) < haiguData ) {
				int i_h = haiguCount + 1;
				setDisplay(mOutput,setaiCount,i_h);
			}
		}
	}
	
    /**
     * Assigns the cursors before drawing, so the listeners step from the requested rows even if
     * drawing stops part way.
     */
    protected void setDisplay(OutputKoutekiNenkinInputDataEntity output,int i_setai,int i_haigu) {
    	// Groups thousands and always shows two decimals: 1234.5 becomes "1,234.50" and 12.3
    	// becomes "12.30".
    	DecimalFormat df	 = new DecimalFormat("###,###,##0.00");    
    	DecimalFormat dfAge	 = new DecimalFormat("###");    

    	setaiCount = i_setai;
    	haiguCount = i_haigu;
    	
    	String Str_Nen = getString(R.string.Str_004);
    	String ErrMsg_000 = getString(R.string.ErrMsg_000);

        // 出力データのエラーフラグが立っていないことを確認
        if (!output.error) {
        	// 表示項目の設定
        	try {
        	try {
        		// Ages are printed with no decimals and followed by the year suffix from Str_004.
        		mTextSetai_age.setText((dfAge.format(output.ageArraySetainusi[setaiCount]))+ Str_Nen);
        	} catch (NumberFormatException e) {
        		mTextSetai_age.setText("0");
        	}
            
        	try {
        		mTextSetai_kiso.setText(df.format(getOutputPension(output.KisoNenkinArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
	    		mTextSetai_kiso.setText("0");
        	}
	
            try {
            	mTextSetai_kousei_kei.setText(df.format(getOutputPension(output.kouseinenkinGoukeiArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_kousei_kei.setText("0");
        	}

            try {
            	mTextSetai_kousei_hirei.setText(df.format(getOutputPension(output.kouseinenkinHousyuuhireibuArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_kousei_hirei.setText("0");
        	}
            
            try {
            	mTextSetai_kousei_keika.setText(df.format(getOutputPension(output.kouseinenkinKeikatekiKasanArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_kousei_keika.setText("0");
        	}
            
            try {
            	// The stop amount is negated before conversion, so a value of 120000 is shown as
            	// -12.00, a deduction from the head's welfare pension.
            	mTextSetai_kousei_stop.setText(df.format(getOutputPension(-output.kouseinenkinSiharaiteisigakuArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_kousei_stop.setText("0");
        	}
            
            try {
            	mTextSetai_kakyu_kei.setText(df.format(getOutputPension(output.kakyuunenkinGoukeigakuArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_kakyu_kei.setText("0");
        	}
            
            try {
            	mTextSetai_kakyu_haigu.setText(df.format(getOutputPension(output.haiguusyaKakyuunenkinArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_kakyu_haigu.setText("0");
        	}
            
            try {
            	// Negated the same way as the welfare pension stop amount, so the dependant
            	// supplement stop shows as a negative figure.
            	mTextSetai_kakyu_stop.setText(df.format(getOutputPension(-output.kakyuunenkinsiharaiteisigakuArraySetainusi[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_kakyu_stop.setText("0");
        	}
            
            try {
            	mTextSetai_goukeigaku123.setText(df.format(getOutputPension(output.setainusiGoukeiArray[setaiCount])));
        	} catch (NumberFormatException e) {
        		mTextSetai_goukeigaku123.setText("0");
        	}
            
            /*==========================================================================================/
            / 配偶者の合計額がヌルであれば、配偶者は存在しないものとして0を表示する
            /==========================================================================================*/
            if( (output.haiguusyaGoukeiArray )!= null) {
				// Without a spouse basic-pension total, the spouse age is not rewritten and only
				// the basic-pension total is reset.
				if (output.kisonenkinGoukeiArrayHaiguusya != null) {
					try {
						mTextHaigu_age.setText((dfAge.format(output.ageArrayHaiguusya[haiguCount]))+Str_Nen); 
	        		} catch (NumberFormatException e) {
	        			mTextHaigu_age.setText("0"+Str_Nen);
	        		}    
					try {
		        		mTextHaigu_kiso_kei.setText(df.format(getOutputPension(output.kisonenkinGoukeiArrayHaiguusya[haiguCount])));   
	        		} catch (NumberFormatException e) {
	    	    		mTextHaigu_kiso_kei.setText("0");
	        		}
				} else {
					// df.format(0) renders "0.00", unlike the plain "0" used in the other
					// fallbacks.
					mTextHaigu_kiso_kei.setText(df.format(0));
				}
				try {
					mTextHaigu_kiso_kiso.setText(df.format(getOutputPension(output.kisoNenkinArrayHaiguusya[haiguCount])));   
				} catch (NumberFormatException e) {
					mTextHaigu_kiso_kiso.setText("0");
				}
				try {
		        	mTextHaigu_kiso_hurikae.setText(df.format(getOutputPension(output.hurikaekasanArrayHaiguusya[haiguCount])));   
		        } catch (NumberFormatException e) {
		    		mTextHaigu_kiso_hurikae.setText("0");
		        }
				try {
					mTextHaigu_kousei_kei.setText(df.format(getOutputPension(output.kouseinenkinGoukeiArrayHaiguusya[haiguCount])));   
				} catch (NumberFormatException e) {
					mTextHaigu_kousei_kei.setText("0");
				}
				try {
					mTextHaigu_kousei_hirei.setText(df.format(getOutputPension(output.kouseinenkinHousyuuhireibuArrayHaiguusya[haiguCount]))); 
				} catch (NumberFormatException e) {
		    		mTextHaigu_kousei_hirei.setText("0");
	        	}
				try {
					mTextHaigu_kousei_keika.setText(df.format(getOutputPension(output.kouseinenkinKeikatekikasanArrayHaiguusya[haiguCount]))); 
				} catch (NumberFormatException e) {
					mTextHaigu_kousei_keika.setText("0");
				}
				try {
					mTextHaigu_kousei_stop.setText(df.format(getOutputPension(-output.kouseinenkinSiharaiteisigakuArrayHaiguusya[haiguCount]))); 
				} catch (NumberFormatException e) {
		    		mTextHaigu_kousei_stop.setText("0");
	        	}
				try {
					mTextHaigu_goukeigaku56.setText(df.format(getOutputPension(output.haiguusyaGoukeiArray[haiguCount])));  
	        	} catch (NumberFormatException e) {
	        		mTextHaigu_goukeigaku56.setText("0");
	        	}
				try {
					// The household yearly total adds the head total at setaiCount and the spouse
					// total at haiguCount before conversion. For example, 1,800,000 + 780,000 =
					// 2,580,000, shown as 2,580,000 / 10,000 = "258.00".
					mTextParent_nengakuGoukei47.setText(df.format(getOutputPension(output.setainusiGoukeiArray[setaiCount] + output.haiguusyaGoukeiArray[haiguCount])));   
				} catch (NumberFormatException e) {
					mTextParent_nengakuGoukei47.setText("0");
				}
				try {
					// The monthly reference figure divides the same sum by 12.0 before conversion.
					// For example, 2,580,000 / 12 = 215,000, shown as "21.50".
					mTextParent_sankougetugakuGoukei.setText(df.format(getOutputPension((output.setainusiGoukeiArray[setaiCount] + output.haiguusyaGoukeiArray[haiguCount])/12.0))); 
				} catch (NumberFormatException e) {
		    		mTextParent_sankougetugakuGoukei.setText("0");
	        	}
            }
            else {
            	// With no spouse data, every spouse amount is set to a plain "0" and the spouse
            	// age field is left as it was.
            	mTextHaigu_kiso_kei.setText("0");
    			mTextHaigu_kiso_kiso.setText("0");
               	mTextHaigu_kiso_hurikae.setText("0");
               	mTextHaigu_kousei_kei.setText("0");
               	mTextHaigu_kousei_hirei.setText("0");
               	mTextHaigu_kousei_keika.setText("0");
               	mTextHaigu_kousei_stop.setText("0");
            	mTextHaigu_goukeigaku56.setText("0");
            	try {
            		// Without a spouse, the household totals are the head total alone.
            		mTextParent_nengakuGoukei47.setText(df.format(getOutputPension(output.setainusiGoukeiArray[setaiCount])));   
            	} catch (NumberFormatException e) {
            		mTextParent_nengakuGoukei47.setText("0");
            	}
            	try {
            		mTextParent_sankougetugakuGoukei.setText(df.format(getOutputPension(output.setainusiGoukeiArray[setaiCount]/12.0))); 
            	} catch (NumberFormatException e) {
            		mTextParent_sankougetugakuGoukei.setText("0");
            	}
            }
        	
            // エラーメッセージ
            int len01 = ErrMsg_000.length();

            if (16 >= len01 && 16 >= len01 && 16 >= len01 &&
        		16 >= len01 && 16 >= len01 && 16 >= len01 &&
        		16 >= len01 && 16 >= len01 && 16 >= len01 &&
        		16 >= len01 && 16 >= len01 && 16 >= len01 &&
        		16 >= len01 && 16 >= len01 && 16 >= len01 &&
        		16 >= len01 && 16 >= len01 && 16 >= len01 &&
        		16 >= len01){
            	ErrMsg_000.length();
            }
        	} catch (Exception e) {
        	}
         }
       }        
    
    //  double型の年金額を万円単位に換算し、小数第2位に丸める（偶数丸め）
    protected double getOutputPension(double dblPensionValue){
        // Converts a raw amount into units of 10,000 with two decimals. Every amount shown on this
        // screen goes through it.
        BigDecimal bdPensionValue = null;   
        
        // Zero, including the -0.0 produced by negating a zero stop amount, returns its absolute
        // value, so it shows as "0.00" and not "-0.00".
        if(dblPensionValue != 0) {
        	// The BigDecimal is built from the exact binary value of the quotient. For example,
        	// 123456 / 10000 = 12.3456.
        	bdPensionValue = new BigDecimal(dblPensionValue / 10000);
        } else {
        	return Math.abs(dblPensionValue);
        }
        
        // Rounds half to even at two places, so 12.3456 becomes 12.35, and returns a double for
        // DecimalFormat.
        return bdPensionValue.setScale(2,BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }
}
