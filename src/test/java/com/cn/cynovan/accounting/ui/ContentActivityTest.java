/*
 * Drives ContentActivity under Robolectric through its WebView's client callbacks and the
 * activity's shadow: how links and the back key are handled, how the file chooser offers camera
 * and gallery and returns the pick to the page, how older Android versions get a full-screen
 * window, and which runtime permissions it requests. Each test builds a fresh activity, and the
 * shadow records started activities and permission requests so they can be checked afterwards.
 */
package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.cynovan.sdfwegeg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void outsideLinksOpenOutsideAndBackGoesBackInThePage() {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.contentView);
        // The page starts at the content address; anything started during setup must leave the
        // queue so the link checks below see only their own intents.
        assertEquals("https://content.example", shadowOf(page).getLastLoadedUrl());
        shadowOf(activity).clearNextStartedActivities(); // the permission request

        // Two history entries give the page exactly one step to go back.
        shadowOf(page).pushEntryToHistory("https://content.example");
        shadowOf(page).pushEntryToHistory("https://content.example/next");
        // With an earlier entry, back goes back in the page instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // Now at the first entry, so a second back does not call goBack again and the count stays
        // 1.
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // Custom schemes, intent links, the listed messaging hosts and an apk download are all
        // handed out: shouldOverrideUrlLoading returns true and an ACTION_VIEW intent carrying the
        // exact URL is started.
        for (String url : new String[]{"tel:123", "whatsapp://send?text=hi", "intent://scan/#Intent;end", "tg://resolve",
                "alipays://platformapi", "https://line.me/R/ti/p/x", "https://t.me/x", "https://cdn.example/app.apk"}) {
            assertTrue(url, client.shouldOverrideUrlLoading(page, url));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(url), opened.getData());
        }
        // An ordinary https link on the content site stays in the WebView: the client returns
        // false and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://content.example/list"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fileChooserOffersCameraAndGalleryAndReturnsThePick() {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        WebView page = activity.findViewById(R.id.contentView);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // A one-slot array lets the lambda store what the page receives, since a lambda can only
        // capture effectively final locals.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        Uri gallery = Uri.parse("content://media/external/images/media/7");

        // With no camera app, a gallery pick comes back.
        assertTrue(chrome.onShowFileChooser(page, callback, null));
        // receiveResult delivers the result to the activity for whatever intent it started, here a
        // picked content Uri.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gallery));
        assertArrayEquals(new Uri[]{gallery}, picked[0]);

        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registering an activity with an IMAGE_CAPTURE filter in the DEFAULT category makes the
        // camera intent resolve, which switches the chooser on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        assertTrue(chrome.onShowFileChooser(page, callback, null));
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("Choose a picture", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", content.getType());
        Intent[] offered = (Intent[]) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, offered[0].getAction());
        // The camera is told to write to a content Uri under the app's provider authority.
        Uri photo = offered[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cn.cynovan.sdfwegeg.provider", photo.getAuthority());
        assertEquals(Intent.ACTION_PICK, offered[1].getAction());

        // Choosing the gallery through the chooser still returns the picked Uri, not the photo
        // Uri.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(gallery));
        assertArrayEquals(new Uri[]{gallery}, picked[0]);
        // The photo's Uri is what the media scan is told about.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && photo.equals(sent.getData())));

        // A photo taken with the camera comes back without data: the page gets the photo file.
        chrome.onShowFileChooser(page, callback, null);
        // A result with null data means the camera ran; the page then gets a file Uri in the app's
        // external Pictures folder whose name starts with JPEG_.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        String pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        assertTrue(picked[0][0].toString(), picked[0][0].toString().startsWith("file:" + pictures + "/JPEG_"));

        chrome.onShowFileChooser(page, callback, null);
        // Cancelling hands null to the callback, replacing the earlier pick.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);
    }

    @Test
    public void belowAndroid9TheTitleBarIsHidden() {
        // Only SDK 35 runs here, so the app is shown an older version number.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to API 27, below Android 9, for this test only; the finally block puts
        // the real value back so later tests run with it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
            // Below Android 9 the action bar is hidden and the window carries FLAG_FULLSCREEN.
            assertFalse(activity.getSupportActionBar().isShowing());
            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void asksOnlyForMissingPermissions() {
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(ContentActivity.class).setup().get());
        // Every permission request here uses code 100.
        assertEquals(100, shadow.getLastRequestedPermission().requestCode);
        // With nothing granted, the request lists these three in this order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS}, shadow.getLastRequestedPermission().requestedPermissions);

        // Grants last for the rest of the test, so each new activity sees all permissions granted
        // above it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadow = shadowOf(Robolectric.buildActivity(ContentActivity.class).setup().get());
        // A granted permission is left out of the next request.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS},
                shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadow = shadowOf(Robolectric.buildActivity(ContentActivity.class).setup().get());
        // Once CAMERA and READ_EXTERNAL_STORAGE are granted too, no request is made at all, so the
        // fresh shadow has none recorded.
        assertNull(shadow.getLastRequestedPermission());
    }
}
