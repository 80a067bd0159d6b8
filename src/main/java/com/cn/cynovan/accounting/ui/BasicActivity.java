/*
 * Base for the app's activities: on creation it hides the support action bar and restyles the
 * status bar. It also offers an empty init hook that subclasses override and call themselves, as
 * AddActivity does from onCreate.
 */
package com.cn.cynovan.accounting.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cynovan.accounting.utils.CjsUtils;

/**
 * @Describe 基类
 */
public class BasicActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();//隐藏标题栏
        setBar();
    }

    
    public void setBar() {
        CjsUtils.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        CjsUtils.setTranslucentStatus(this);
        //设置状态栏文字图标风格
        if (!CjsUtils.setStatusBarDarkTheme(this, true)) {
            CjsUtils.setStatusBarDarkTheme(this, true);
        } else {
            CjsUtils.setStatusBarDarkTheme(this, false);
        }
        CjsUtils.setRootViewFitsSystemWindows(this, false);
    }


    public void init() {

    }
}
