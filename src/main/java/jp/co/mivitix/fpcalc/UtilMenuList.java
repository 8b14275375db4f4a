/*
 * Turns a string-array resource, or a given string array, into menu entries, and can show them in
 * a ListView. Each string holds up to five "~"-separated fields: title, subtitle, icon name,
 * activity and URL. makeMenuList fills the list array. createListItem then reads that array, looks
 * up each icon as a drawable resource, and binds the rows through a SimpleAdapter. Every
 * constructor calls makeMenuList first, so list is set before createListItem or getList can use
 * it.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/********************************************************
 * リスト表示するメニュー項目を管理する
 *
 ********************************************************/
public class UtilMenuList{
    /**
     * One entry per input string, in the same order. It is replaced by an empty array, never left
     * null, once a constructor has run.
     */
    private UtilMenuListData[] list = null;

    /**
     * Returns the array itself, so changes a caller makes to its entries show up in this object.
     */
    public UtilMenuListData[] getList(){
        return this.list;
    }
    /********************************************************
     * コンストラクタ（文字列Mapからlistへの作成）
     *
     ********************************************************/
    public UtilMenuList(Activity act, int stringArrayResID){
        // The resource must be a string array. Each item is parsed by makeMenuList.
        Resources res = act.getResources();

        // 文字列からメニュー項目の作成
        String[] ary = res.getStringArray(stringArrayResID);
        makeMenuList(ary);
    }
    /********************************************************
     * コンストラクタ（文字列Mapからlistへの作成〜ListViewまで実行）
     *
     ********************************************************/
    public UtilMenuList(Activity act, int stringArrayResID, int listViewResID){
        Resources res = act.getResources();

        // 文字列からメニュー項目の作成
        String[] ary = res.getStringArray(stringArrayResID);
        // The list must be built before createListItem runs, because that method loops over list.
        makeMenuList(ary);

        // リスト生成
        createListItem(act, listViewResID);

    }
    /********************************************************
     * コンストラクタ（文字列Mapのみ作成）
     *
     ********************************************************/
    public UtilMenuList(String[] ary){
        // 文字列からメニュー項目の作成
        makeMenuList(ary);
    }


    /********************************************************
     * リスト項目作成
     *
     ********************************************************/
    public void createListItem(Activity act, int listViewResID){

        // Each map is one row. Its keys must match the "from" array given to SimpleAdapter below.
        List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

        for (int i=0; i<list.length; i++) {
            // アイコンのリソースIDを取得する
            Resources res = act.getResources();
            // Turns the icon name into a drawable ID in the app's own package. For example, an
            // icon field of "icon_tax" is looked up as R.drawable.icon_tax.
            int resId = res.getIdentifier(list[i].getIcon(), "drawable", act.getPackageName());

            HashMap<String, Object> menu = new HashMap<String, Object>();

            // The three values go under the keys that the adapter maps to item_name, item_setumei
            // and item_icon.
            menu.put("item_name", list[i].getMenuTitle());
            menu.put("item_setumei", list[i].getSubTitle());
            menu.put("item_icon", resId);

            // Here i is always equal to items.size(), so this appends in list order.
            items.add(i, menu);
        }


        // 表示対象の ListView
        final ListView lv = (ListView) act.findViewById(listViewResID);

        // The "from" keys and "to" view IDs pair up by position: item_icon goes to R.id.item_icon,
        // and so on.
        SimpleAdapter adapter = new SimpleAdapter(act,
                items,
                R.layout.functionlist_item,	 				       		      // リストの項目の XML
                new String[] {"item_icon", "item_name", "item_setumei"},   	  // MAP のキーの一覧
                new int[] {R.id.item_icon, R.id.item_name, R.id.item_setumei});// 設定対象の ID の一覧

        lv.setAdapter(adapter);
    }

    /********************************************************
     * 文字列Mapからlistを作成
     *
     ********************************************************/
    private void makeMenuList(String[] ary){


        // A null array gives an empty list, so createListItem simply shows no rows.
        if(ary != null){
            list = new UtilMenuListData[ary.length];

            for(int i = 0; i < ary.length; i++){
                list[i] = new UtilMenuListData();

                // For example, "Tax ~ Income tax ~ icon_tax ~ Menu" splits into four parts and
                // sets title, subtitle, icon and activity, but not URL. split drops trailing empty
                // parts, so "A~B~~" gives only two.
                String[] sary = ary[i].split("~");

                //メニュー名、サブタイトル
                if(2 <= sary.length){
                    // A string with no "~" gives one part, so no field is set. The entry keeps its
                    // defaults.
                    list[i].setMenuTitle(sary[0].trim());
                    list[i].setSubTitle(sary[1].trim());
                }
                //アイコン
                if(3 <= sary.length){
                    // Each later field is set only when the split reached that position. Missing
                    // ones keep their defaults.
                    list[i].setIcon(sary[2].trim());
                }

                //activity
                if(4 <= sary.length){
                    list[i].setActivity(sary[3].trim());
                }
                //URL
                if(5 <= sary.length){
                    list[i].setUrl(sary[4].trim());
                }
            }
        }
        else{
            // Gives an empty array instead of null, so list.length stays usable.
            list = new UtilMenuListData[0];
        }

    }
}
