/*
 * Holds one menu item as five strings (title, subtitle, icon, activity and URL) with plain getters
 * and setters. Every field starts as an empty string, so a getter returns null only after its
 * setter was given null.
 */
package jp.co.mivitix.fpcalc;

/********************************************************
 * メニュー項目１件分（タイトル~サブタイトル~アイコン~Activity~URL）
 *
 ********************************************************/
public class UtilMenuListData {
    private String menuTitle = "";
    private String subTitle = "";
    private String icon = "";
    private String activity = "";
    private String url = "";

    public String getMenuTitle() { return menuTitle; }
    public void setMenuTitle(String menuTitle) { this.menuTitle = menuTitle; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getActivity() { return activity; }
    public void setActivity(String activity) { this.activity = activity; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
