/*
 * Holds one selectable grid entry: an icon resource id, a title and whether it is the selected
 * one.
 */
package com.cn.cynovan.accounting.bean;

public class HomeItem {
    private int Icon; // 图标
    private String title;
    private boolean isSelect;

    /**
     * The caller passes the icon that matches isSelect; AddActivity picks the highlighted or plain
     * image before building each item.
     */
    public HomeItem(int icon, String title, boolean isSelect) {
        Icon = icon;
        this.title = title;
        this.isSelect = isSelect;
    }

    public int getIcon() {
        return Icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
