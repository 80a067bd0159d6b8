/*
 * Receives callbacks from the JPush SDK by extending JPushMessageReceiver. Custom messages are
 * logged and re-sent as an app broadcast that carries the message text in the extra msg. A
 * registration sends a separate broadcast with no extras. Notification-bar button clicks are told
 * apart by an action extra string, and only logged. The other callbacks only log their argument or
 * call the superclass, so the two broadcasts are the only signals this class passes to the rest of
 * the app.
 */
package com.cn.cynovan.accounting.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class PushTestMessageService extends JPushMessageReceiver {
    /**
     * One tag is shared by every callback; it is not the class name, so filter logs by this value.
     */
    private static final String TAG = "PushMessageService";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // Receivers registered for this action string read the custom message text from the msg
        // extra.
        Intent intent = new Intent("com.cn.cynovan.sdfwegeg.message");
        intent.putExtra("msg", customMessage.message);
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.d(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.d(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.d(TAG, "[onRegister] " + registrationId);
        // Only the event is signalled: the registration id is logged but not put into this
        // broadcast.
        context.sendBroadcast(new Intent("com.jiguang.demo.register"));
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.d(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.d(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // getExtras() is dereferenced directly, so the intent must carry a bundle. The key is
        // looked up exactly as written.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            // A missing action extra is logged, and handling stops there.
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra.equals("my_extra1")) {
            // Each of the three known extras only logs which button was pressed. Any other value
            // falls through with no action.
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // The superclass handles the check first; this override only adds a log line with both
        // values.
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * This callback and the three below it only forward to the superclass; their comments describe
     * the fields carried in jPushMessage.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //tag增删改查操作的结果回调
        //                                                                                    sequence为int类型，为上传或下载的操作流水号
        //                                                                                    tags表示当前tag集合，如果是下载-获取tag列表操作，则可以将其保存下来，为下次上传最新的tag集合而做准备
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //查询tag绑定状态的操作结果回调
        //                                                                                    sequence为int类型，为上传或下载的操作流水号
        //                                                                                    tagCheckStateResult表示查询结果，true为绑定，false为未绑定
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        //alias增删改查操作的结果回调
        //                                                                                    sequence为int类型，为上传或下载的操作流水号
        //                                                                                    alias表示当前设置的alias
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        //mobile number更新操作的结果回调
        //                                                                                    sequence为int类型，为上传或下载的操作流水号
        //                                                                                    mobileNumber表示当前设置的手机号码
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
