/*
 * Shows a loan repayment schedule as a scrolling table, built from an
 * OutputJutakuKariireListEntity passed in the launching Intent under the key "Data". onCreate
 * turns the entity's parallel arrays into rows of preformatted strings: a header row from string
 * resources first, then one row per month. SyoukanItemAdapter draws each row, caching its
 * TextViews, column widths and colors in a SyoukanItemViewHolder stored as the row's tag. The
 * adapter treats position 0 as the header and alternates background colors by position parity.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.co.mivitix.fpcalc.outputentity.OutputJutakuKariireListEntity;

public class JyuutakuLoanKariireList extends Activity {
	private OutputJutakuKariireListEntity mOutput = null;
	private ListView mListSyoukan = null;
	private List<SyoukanItem> mSyoukanList = null;
	private SyoukanItemAdapter mSyoukanAdapter = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.jyuutakuloankariire_list );
        
        Intent intent = getIntent();
        // If the extra is absent this is null, and the list shows only the header row.
        mOutput = (OutputJutakuKariireListEntity) intent.getSerializableExtra( "Data" );
        
        mListSyoukan = (ListView) findViewById( R.id.syoukan_list );
        
        // Groups thousands and shows no decimals, so 1234567 becomes "1,234,567" and 0 becomes
        // "0".
        DecimalFormat formatter = new DecimalFormat( "###,###,##0" );
        
        // データセット
        mSyoukanList = new ArrayList<SyoukanItem>();
        
        // The header must stay at index 0, because getView centers only position 0.
        SyoukanItem headerItem = new SyoukanItem();
        headerItem.year = getString( R.string.jutakusinkikariire_table_text0 );
        headerItem.month = getString( R.string.jutakusinkikariire_table_text1 );
        headerItem.getsugaku = getString( R.string.jutakusinkikariire_table_text2 );
        headerItem.getsuGankinbun = getString( R.string.jutakusinkikariire_table_text3 );
        headerItem.getsuRisokubun = getString( R.string.jutakusinkikariire_table_text4 );
        headerItem.getsuZanGankin = getString( R.string.jutakusinkikariire_table_text5 );
        mSyoukanList.add( headerItem );
        
        if( mOutput != null ) {
            // Index 0 of the arrays is skipped, so month rows start at index 1. The bound comes
            // from getsugaku alone, so the other three arrays need at least as many elements or
            // indexing throws ArrayIndexOutOfBoundsException.
            for(int i = 1; i < mOutput.getsugaku.length; i++ ) {
                SyoukanItem item = new SyoukanItem();
                
                // The year appears only on the first month of each 12-month block. For i=1 this
                // gives year "1" and month "1", for i=12 year "" and month "12", and for i=13 year
                // "2" and month "1".
                if( (i - 1) % 12 == 0 ) {
                    item.year = Integer.toString((i - 1) / 12 + 1 );
                }
                else {
                    item.year = "";
                }
                item.month = Integer.toString((i - 1) % 12 + 1);
                
                item.getsugaku = formatter.format( mOutput.getsugaku[i] );
                item.getsuGankinbun = formatter.format( mOutput.getsuGankinbun[i] );
                item.getsuRisokubun = formatter.format( mOutput.getsuRisokubun[i] );
                // Only this column gets a trailing space, which under right gravity leaves a gap
                // before the row's right edge.
                item.getsuZanGankin = formatter.format( mOutput.getsuZanGankin[i] ) + " ";
                mSyoukanList.add( item );
            }
        }
        
        // The resource id 0 is never used for drawing, because getView is overridden and inflates
        // its own row layout.
        mSyoukanAdapter = new SyoukanItemAdapter( this, 0, mSyoukanList );
        mListSyoukan.setAdapter( mSyoukanAdapter );
	}
	
	/**
	 * One table row whose fields are display-ready strings; the header row uses the same fields
	 * for its column titles.
	 */
	public class SyoukanItem {
	    public String year, month;
	    public String getsugaku;
	    public String getsuGankinbun;
	    public String getsuRisokubun;
	    public String getsuZanGankin;
	}
	
	public class SyoukanItemAdapter extends ArrayAdapter<SyoukanItem> {
		private LayoutInflater mInflater;
		
	    public SyoukanItemAdapter( Context context, int textViewResourceId, List<SyoukanItem> objects ) {
	        super( context, textViewResourceId, objects );
	        // Inflating rows directly needs the system LayoutInflater.
	        mInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	    }
	    
	    @Override
	    public View getView( int position, View convertView, ViewGroup parent ) {
	        // 指定した位置のデータを取得
	        final SyoukanItem item = getItem( position );

	        // Viewを取得（あればconvertViewを再利用、なければ新規作成）
	        final View view;
	        final SyoukanItemViewHolder holder;
	        
	        if( convertView == null ) {
	            // A row is inflated only when ListView has no recycled view to offer.
	            view = mInflater.inflate( R.layout.jyuutakuloankariire_item, null );
	            
     	        // Widths are computed only here, from the parent's current measured width, and
     	        // recycled rows reuse the holder's values. The year and month columns need fixed
     	        // pixel widths in the layout, since MATCH_PARENT and WRAP_CONTENT are negative
     	        // constants.
     	        int containerWidth = parent.getMeasuredWidth();
	            
	            holder = new SyoukanItemViewHolder();
	            holder.textYear = (TextView) view.findViewById( R.id.jyuutakuloankariirelist_y );
	            containerWidth -= holder.textYear.getLayoutParams().width;

	            holder.textMonth = (TextView) view.findViewById( R.id.jyuutakuloankariirelist_m );
	            containerWidth -= holder.textMonth.getLayoutParams().width;

	            // The remaining-principal column gets 5/16 of the width left, and the other three
	            // share the rest equally. For 880px left, itemWidth2 = 880*5/16 = 275 and
	            // itemWidth1 = (880-275)/3 = 201, so integer division leaves 2px unused.
	            holder.itemWidth2 = containerWidth * 5 / 16;
	            holder.itemWidth1 = ( containerWidth - holder.itemWidth2 ) / 3;

	            holder.textGaku = (TextView) view.findViewById( R.id.jyuutakuloankariirelist_gaku );
	            holder.textGankin = (TextView) view.findViewById( R.id.jyuutakuloankariirelist_gankin );
                holder.textRisoku = (TextView) view.findViewById( R.id.jyuutakuloankariirelist_risoku );
                holder.textZandaka = (TextView) view.findViewById( R.id.jyuutakuloankariirelist_zan );
                
                // Color
                Resources res = getResources();
                
                // The _0 colors are for even positions and the _1 colors for odd ones, with one
                // Data pair for the date columns and one Val pair per amount column.
                holder.colorData_0 = res.getColor( R.color.syoukan_date_0 );
                holder.colorData_1 = res.getColor( R.color.syoukan_date_1 );
                holder.colorVal0_0 = res.getColor( R.color.syoukan_val0_0 );
                holder.colorVal0_1 = res.getColor( R.color.syoukan_val0_1 );
                holder.colorVal1_0 = res.getColor( R.color.syoukan_val1_0 );
                holder.colorVal1_1 = res.getColor( R.color.syoukan_val1_1 );
                holder.colorVal2_0 = res.getColor( R.color.syoukan_val2_0 );
                holder.colorVal2_1 = res.getColor( R.color.syoukan_val2_1 );
                holder.colorVal3_0 = res.getColor( R.color.syoukan_val3_0 );
                holder.colorVal3_1 = res.getColor( R.color.syoukan_val3_1 );
	            
                // The tag lets a recycled row get back its holder without calling findViewById
                // again.
                view.setTag( holder );
	        }
	        else {
	            view = convertView;
	            holder = (SyoukanItemViewHolder) view.getTag();
	        }
	        
	        // Widths are set on every call, recycled rows included, so each row matches the first
	        // row's widths.
	        holder.textGaku.setWidth( holder.itemWidth1 );
	        holder.textGankin.setWidth( holder.itemWidth1 );
            holder.textRisoku.setWidth( holder.itemWidth1 );
            holder.textZandaka.setWidth( holder.itemWidth2 );
            
            // Position 0, the header, counts as even and takes the _0 colors.
            if( position % 2 == 0 ) {
                holder.textYear.setBackgroundColor( holder.colorData_0 );
                holder.textMonth.setBackgroundColor( holder.colorData_0 );
                holder.textGaku.setBackgroundColor( holder.colorVal0_0 );
                holder.textGankin.setBackgroundColor( holder.colorVal1_0 );
                holder.textRisoku.setBackgroundColor( holder.colorVal2_0 );
                holder.textZandaka.setBackgroundColor( holder.colorVal3_0 );
            }
            else {
                holder.textYear.setBackgroundColor( holder.colorData_1 );
                holder.textMonth.setBackgroundColor( holder.colorData_1 );
                holder.textGaku.setBackgroundColor( holder.colorVal0_1 );
                holder.textGankin.setBackgroundColor( holder.colorVal1_1 );
                holder.textRisoku.setBackgroundColor( holder.colorVal2_1 );
                holder.textZandaka.setBackgroundColor( holder.colorVal3_1 );
            }
            
            // Gravity is reset on every call because a recycled view may have last shown the
            // header.
            if( position == 0 ) {
                holder.textYear.setGravity( Gravity.CENTER );
                holder.textMonth.setGravity( Gravity.CENTER );
                holder.textGaku.setGravity( Gravity.CENTER );
                holder.textGankin.setGravity( Gravity.CENTER );
                holder.textRisoku.setGravity( Gravity.CENTER );
                holder.textZandaka.setGravity( Gravity.CENTER );
            }
            else {
                holder.textYear.setGravity( Gravity.RIGHT );
                holder.textMonth.setGravity( Gravity.RIGHT );
                holder.textGaku.setGravity( Gravity.RIGHT );
                holder.textGankin.setGravity( Gravity.RIGHT );
                holder.textRisoku.setGravity( Gravity.RIGHT );
                holder.textZandaka.setGravity( Gravity.RIGHT );
            }
            
            // Text is set last, so a reused view shows this row's data rather than whatever it
            // showed before.
            holder.textYear.setText( item.year );
            holder.textMonth.setText( item.month );
            holder.textGaku.setText( item.getsugaku );
            holder.textGankin.setText( item.getsuGankinbun );
            holder.textRisoku.setText( item.getsuRisokubun );
            holder.textZandaka.setText( item.getsuZanGankin );
	        
	        return view;
	    }
	}
	
	/**
	 * Per-row cache of views, computed widths and resolved colors, held in the view's tag.
	 */
	static class SyoukanItemViewHolder {
	    TextView textYear, textMonth;
	    TextView textGaku;
	    TextView textGankin;
	    TextView textRisoku;
	    TextView textZandaka;
	    /**
	     * itemWidth1 sizes the three amount columns and itemWidth2 the remaining-principal column.
	     */
	    int itemWidth1, itemWidth2;
	    
	    int colorData_0, colorData_1;
	    int colorVal0_0, colorVal0_1;
	    int colorVal1_0, colorVal1_1;
	    int colorVal2_0, colorVal2_1;
	    int colorVal3_0, colorVal3_1;
	}
}
