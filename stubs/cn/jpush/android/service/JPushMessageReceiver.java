/*
 * Stand-in for the JPush client's receiver base class (cn.jpush.android.service), which no
 * registry here serves; there is no push server. A push intent has the action ACTION_PUSH, names
 * the callback to run in EXTRA_CALLBACK (its method name, such as "onMessage") and carries that
 * callback's arguments in the extras below; onReceive hands it to that callback. The callbacks do
 * nothing unless a subclass overrides them.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "cn.jpush.android.intent.PUSH";
    public static final String EXTRA_CALLBACK = "callback";
    /** The text of a custom message (onMessage). */
    public static final String EXTRA_MESSAGE = "message";
    /** The registration id (onRegister). */
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    /** Whether the connection is up (onConnected) or notifications are on (onNotificationSettingsCheck). */
    public static final String EXTRA_ON = "on";
    /** Where the notification settings check came from (onNotificationSettingsCheck). */
    public static final String EXTRA_SOURCE = "source";

    @Override
    public void onReceive(Context context, Intent intent) {
        String callback = intent.getStringExtra(EXTRA_CALLBACK);
        if (callback == null) {
            return;
        }
        switch (callback) {
            case "onMessage":
                CustomMessage customMessage = new CustomMessage();
                customMessage.message = intent.getStringExtra(EXTRA_MESSAGE);
                onMessage(context, customMessage);
                break;
            case "onRegister":
                onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case "onConnected":
                onConnected(context, intent.getBooleanExtra(EXTRA_ON, false));
                break;
            case "onNotifyMessageOpened":
                // Notification callbacks get an empty NotificationMessage, whereas the real JPush
                // client fills it with the notification's title, content and extras.
                onNotifyMessageOpened(context, new NotificationMessage());
                break;
            case "onNotifyMessageArrived":
                onNotifyMessageArrived(context, new NotificationMessage());
                break;
            case "onNotifyMessageDismiss":
                onNotifyMessageDismiss(context, new NotificationMessage());
                break;
            case "onCommandResult":
                // CmdMessage and JPushMessage arrive empty as well; the real client reports the
                // command or the tag, alias or number operation's result and error code in them.
                onCommandResult(context, new CmdMessage());
                break;
            case "onMultiActionClicked":
                onMultiActionClicked(context, intent);
                break;
            case "onNotificationSettingsCheck":
                onNotificationSettingsCheck(context, intent.getBooleanExtra(EXTRA_ON, false), intent.getIntExtra(EXTRA_SOURCE, 0));
                break;
            case "onTagOperatorResult":
                onTagOperatorResult(context, new JPushMessage());
                break;
            case "onCheckTagOperatorResult":
                onCheckTagOperatorResult(context, new JPushMessage());
                break;
            case "onAliasOperatorResult":
                onAliasOperatorResult(context, new JPushMessage());
                break;
            case "onMobileNumberOperatorResult":
                onMobileNumberOperatorResult(context, new JPushMessage());
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
