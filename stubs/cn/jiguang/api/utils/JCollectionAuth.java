/*
 * Stand-in for the JPush client's data-collection consent switch (cn.jiguang.api.utils), which no
 * registry here serves. The stand-in collects nothing, so the switch is only kept.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
