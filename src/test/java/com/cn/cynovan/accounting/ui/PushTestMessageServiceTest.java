/*
 * Feeds push intents into the app and checks what its manifest receiver broadcasts on. push sends
 * one intent and runs the main looper, so the receiver has finished before any check. sent picks
 * out by action the broadcasts the app recorded, which also hold the push intents themselves.
 */
package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Push intents as the JPush stand-in defines them, sent to the app and picked up by the receiver
 * that the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTestMessageServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void customMessageIsPassedOnWithItsText() {
        push("onMessage", JPushMessageReceiver.EXTRA_MESSAGE, "hello");
        push("onMessage", JPushMessageReceiver.EXTRA_MESSAGE, "budget exceeded");

        List<String> texts = new ArrayList<>();
        // Each custom message's text is expected under "msg", in the order the pushes were sent.
        for (Intent intent : sent("com.cn.cynovan.sdfwegeg.message")) {
            texts.add(intent.getStringExtra("msg"));
        }
        assertEquals(List.of("hello", "budget exceeded"), texts);
    }

    @Test
    public void registrationIsAnnounced() {
        push("onRegister", JPushMessageReceiver.EXTRA_REGISTRATION_ID, "1a0018970a8b6b1e2f3");

        assertEquals(1, sent("com.jiguang.demo.register").size());
        // A registration must not be passed on as a message.
        assertEquals(0, sent("com.cn.cynovan.sdfwegeg.message").size());
    }

    private void push(String callback, String extra, String value) {
        // setPackage limits the broadcast to receivers in this app's package.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_CALLBACK, callback).putExtra(extra, value));
        // Without idling the main looper, the receiver would not yet have run.
        shadowMainLooper().idle();
    }

    private List<Intent> sent(String action) {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                intents.add(intent);
            }
        }
        return intents;
    }
}
