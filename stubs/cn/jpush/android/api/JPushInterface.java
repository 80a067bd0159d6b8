/*
 * Stand-in for the JPush client (cn.jpush.android), which no registry here serves. There is no
 * push server: push intents reach the app's JPushMessageReceiver as that class describes.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Nothing to connect to: the stand-in only notes in the log that push is set up. */
    public static void init(Context context) {
        if (debugMode) {
            android.util.Log.d("JPushInterface", "init " + context.getPackageName());
        }
    }
}
