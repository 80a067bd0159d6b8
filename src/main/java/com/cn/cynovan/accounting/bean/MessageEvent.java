/*
 * Carries a message between components: an integer code, up to two untyped payloads and a text
 * message. Every constructor sets the code, but the payloads and msg stay null unless passed in or
 * set later. AddActivity posts one with BACK_HOME_FRAGMENT through EventBus after saving an
 * expense.
 */
package com.cn.cynovan.accounting.bean;

/**
 * @Describe 事件总线  参数 Object
 */
public class MessageEvent {

    private Object object; // 泛指传递的实体
    private Object object2; // 泛指传递的实体
    private int msgCode;
    private String msg;


    public static final int BACK_HOME_FRAGMENT = 0;//返回 home fragment
    public static final int BACK_SET_FRAGMENT = 1;//返回 set fragment


    public String getMsg() {
        return msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public Object getObject() {
        return object;
    }
    public Object getObject2() {
        return object2;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setObject2(Object object2) {
        this.object2 = object2;
    }

    public MessageEvent(Object object, int msgCode) {
        this.object = object;
        this.msgCode = msgCode;
    }

    public MessageEvent(Object object, Object object2, int msgCode) {
        this.object = object;
        this.object2 = object2;
        this.msgCode = msgCode;
    }




    /**
     * Code-only event, the form AddActivity posts; getObject, getObject2 and getMsg return null
     * for it.
     */
    public MessageEvent(int msgCode) {
        this.msgCode = msgCode;
    }



}
