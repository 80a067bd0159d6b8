/*
 * Holds one row of display data: an icon resource id, a title, an amount and a progress value,
 * each changeable through setters. Neither constructor sets progress, so it stays zero until
 * setProgress is called.
 */
package com.cn.cynovan.accounting.bean;

public class DetailBean {
    private int icon;
    private String title;
    private long amount;
    private int progress;

    public DetailBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public long getAmount() {
        return amount;
    }

    public int getIcon() {
        return icon;
    }

    public int getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike the two-argument constructor, this one also fills amount; with the other one, amount
     * stays zero.
     */
    public DetailBean(int icon, String title, long amount) {
        this.icon = icon;
        this.title = title;
        this.amount = amount;
    }


}
