/*
 * Stand-in for the JPush client's data-collection consent switch (cn.jiguang.api.utils), which no
 * registry here serves. The stand-in collects nothing, so there is nothing to switch.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean enable) {
    }
}
