/*
 * Opens FankuiActivity through MainActivity's settings tab in its two modes: a feedback form that
 * needs text before it submits and closes, and a read-only privacy policy. openFromSettings builds
 * a fresh MainActivity, taps the settings icon and then the entry, and builds FankuiActivity from
 * the intent the main screen started, so which mode appears depends on what that intent carries.
 */
package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.cn.cynovan.sdfwegeg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback and privacy policy, opened from the settings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FankuiActivityTest {

    @Test
    public void feedbackNeedsTextThenCloses() {
        FankuiActivity feedback = openFromSettings(R.id.tv_fankui);
        EditText content = feedback.findViewById(R.id.et_content);

        // Submitting empty text shows the fill-in toast and keeps the screen open.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("please fill in ", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // With text present the same button shows the success toast and closes the screen.
        content.setText("Please add a yearly view");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("submit successful ", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyPolicyIsShownReadOnly() {
        FankuiActivity policy = openFromSettings(R.id.tv_yinsi);
        EditText content = policy.findViewById(R.id.et_content);

        // The policy text fills the same field, made non-focusable so it cannot be edited, and the
        // submit button is removed.
        assertTrue(content.getText().toString().startsWith("The privacy policy respects"));
        assertFalse(content.isFocusable());
        assertEquals(View.GONE, policy.findViewById(R.id.tv_submit).getVisibility());
    }

    private FankuiActivity openFromSettings(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings icon is tapped before the entry, as a user reaches it.
        main.findViewById(R.id.iv_setting).performClick();
        main.findViewById(entry).performClick();
        return Robolectric.buildActivity(FankuiActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
