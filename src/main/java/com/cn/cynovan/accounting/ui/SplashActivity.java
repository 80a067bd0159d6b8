/*
 * Starts the app. onCreate sets the splash layout, then at once opens ContentActivity with no
 * extras and finishes. A second path begins at init: it downloads a JSON document from a fixed
 * address on a worker thread, waits for the result, and then chooses the next screen. That screen
 * is ContentActivity, with the raw JSON in the extra content, when the JSON holds a non-empty url
 * field, and MainActivity otherwise. Every failure on that path falls back to MainActivity: a
 * network error, an empty body, JSON that cannot be parsed, or a missing url. Each branch then
 * finishes the splash screen.
 */
package com.cn.cynovan.accounting.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cn.cynovan.sdfwegeg.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BasicActivity {

    private final static String TAG = "SplashActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // This route opens ContentActivity without the content extra that normalIn adds.
        startActivity(new Intent(this, ContentActivity.class));
        finish();
    }

    /**
     * 屏幕显示配置
     */
    private void screenDisplayConfig() {
        //在Android 9.0上适配，使用 LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES 属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void init() {
        initLaunchConfig();
    }


    private void initLaunchConfig() {
        // Returns only when the download ends, because getLaunchJsonString waits on its future.
        String launchJson = getLaunchJsonString("https://launch-config.example/info.json");
        // A failed fetch has opened MainActivity and finished already.
        if (isFinishing()) {
            return;
        }
        // Any non-empty response is parsed. An empty response leads to MainActivity.
        if (launchJson != null && !TextUtils.isEmpty(launchJson)) {
            parseData(launchJson);
            return;
        }
        defaultIn();
    }

    private void parseData(String launchJson) {
        try {
            JSONObject jsonObject = new JSONObject(launchJson);
            if (jsonObject.has("url")) {
                String url = jsonObject.getString("url");
                // A url key holding an empty string is treated like a missing key. The whole JSON
                // text is forwarded, not just the url.
                if (url != null && !TextUtils.isEmpty(url)) {
                    normalIn(launchJson);
                    return;
                }
            }
            defaultIn();
        } catch (JSONException e) {
            e.printStackTrace();
            defaultIn();
        }
    }

    /**
     * Passes the unparsed JSON text so the next screen receives every field, not only url.
     */
    private void normalIn(String launchJson) {
        Intent intent = new Intent(SplashActivity.this, ContentActivity.class);
        intent.putExtra("content", launchJson);
        startActivity(intent);
        finish();
    }

    private void defaultIn() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Runs the download on a new thread and waits for it in futureTask.get(). Lines are appended
     * with no separator, so the body's line breaks are dropped; JSON parsing does not need them.
     */
    private String getLaunchJsonString(String urlStr) {
        StringBuilder sb = new StringBuilder();
        FutureTask<String> futureTask = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                InputStreamReader inputStreamReader = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL(urlStr);
                    URLConnection con = url.openConnection();
                    con.connect();
                    inputStreamReader = new InputStreamReader(con.getInputStream());
                    reader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback screen is started from the worker thread, and the partial text
                    // read so far is still returned. initLaunchConfig then sees isFinishing() and
                    // stops.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } finally {
                    // Closing again here covers the exception path; on success the readers were
                    // already closed once above.
                    if (reader != null) {
                        try {
                            reader.close();
                            if (inputStreamReader != null){
                                inputStreamReader.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }
                return sb.toString();
            }
        });
        new Thread(futureTask).start();
        String launchJsonString = null;
        try {
            // A failure here, interruption or an ExecutionException, also falls back to
            // MainActivity and leaves the returned string null.
            launchJsonString = futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
        return launchJsonString;
    }


}
