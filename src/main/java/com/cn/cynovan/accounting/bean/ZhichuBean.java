/*
 * Persisted expense record: LitePalSupport gives it save and the other database operations, and
 * Serializable lets it be passed whole. AddActivity builds one for each confirmed form and calls
 * save.
 */
package com.cn.cynovan.accounting.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 按照年月 - 支出详情
 */

public class ZhichuBean extends LitePalSupport implements Serializable {

    /**
     * The constructor does not assign the id, so a new instance holds zero.
     */
    private long id;
    /**
     * AddActivity stores the grid position 0 to 7 of the chosen category here.
     */
    private int type; // 类型  0~7 ,返回 type——string
    private long amount; // 金额
    /**
     * AddActivity stores only the month number here, taken from the text before the slash, not a
     * full date.
     */
    private int date; //日期
    private String notes; //备注


    public ZhichuBean(int type, long amount, int date, String notes) {
        this.type = type;
        this.amount = amount;
        this.date = date;
        this.notes = notes;
    }

    public long getAmount() {
        return amount;
    }

    public int getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public int getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setDate(int date) {
        this.date = date;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setType(int type) {
        this.type = type;
    }
}
