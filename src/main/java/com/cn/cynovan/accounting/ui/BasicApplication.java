/*
 * Application entry point: it keeps a static reference for getIns, installs MultiDex, reads its
 * own manifest metadata, and initializes LitePal and JPush at startup.
 */
package com.cn.cynovan.accounting.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDexApplication;
import androidx.multidex.MultiDex;

import org.litepal.LitePal;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

public class BasicApplication extends MultiDexApplication {

    public static BasicApplication getIns() {
        return application;
    }

    /**
     * Set in onCreate, so getIns returns null until that has run.
     */
    private static BasicApplication application;
    public ApplicationInfo applicationInfo;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        try {
            // GET_META_DATA fills applicationInfo.metaData; if the lookup fails, the field stays
            // null and startup continues.
            applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // LitePal has to be initialized before any ZhichuBean is saved.
        LitePal.initialize(this);
        //初始化JPush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // 初始化JCollectionAuth
        JCollectionAuth.setAuth(this, true);
    }
}
