/*
 * Checks how SplashActivity.init() routes on the launch config it downloads: a JSON answer with a
 * non-empty url opens ContentActivity with the whole answer in the content extra, and anything
 * else opens MainActivity. The https handler installed once for the class serves the response
 * field as the body of any request to launch-config.example and fails all other requests;
 * launchWith sets that field before each call to init().
 */
package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

/**
 * SplashActivity.init() against a stand-in for the launch-config server: this test answers https
 * requests to launch-config.example itself, so no run goes to the network.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchConfigTest {

    /** The config server's answer; null makes the fetch fail. */
    private static volatile String response;

    @BeforeClass
    public static void standInForConfigServer() {
        // The JVM accepts only one URL stream handler factory, so this runs once for the class;
        // returning null for other protocols leaves them to the default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // A null response or any other host throws, which init() meets as a failed fetch.
                if (response == null || !"launch-config.example".equals(url.getHost())) {
                    throw new IOException("unreachable: " + url);
                }
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
    }

    @Test
    public void configWithUrlOpensContentWithWholeResponse() {
        // The newline in the answer is dropped in the extra, so its lines arrive joined with
        // nothing between them.
        String config = "{\"url\":\"https://content.example/home\",\n\"theme\":\"dark\"}";

        Intent next = launchWith(config);

        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(config.replace("\n", ""), next.getStringExtra("content"));
    }

    @Test
    public void anythingElseOpensHome() {
        // An empty url, a non-JSON page and a failed fetch all lead home; String.valueOf prints
        // null for the last case in a failure message.
        for (String config : new String[]{"{\"url\":\"\"}", "<html>maintenance</html>", null}) {
            assertEquals(String.valueOf(config), MainActivity.class.getName(), launchWith(config).getComponent().getClassName());
        }
    }

    private Intent launchWith(String config) {
        response = config;
        // Not created: onCreate opens ContentActivity and finishes, and init() runs in its place.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        ShadowActivity shadow = shadowOf(splash);
        splash.init();
        // init() finishes the splash itself.
        assertTrue(splash.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        // A second started activity would mean init() opened two screens.
        assertNull("one screen opens", shadow.getNextStartedActivity());
        return next;
    }
}
