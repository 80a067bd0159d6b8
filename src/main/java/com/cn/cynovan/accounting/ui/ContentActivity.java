/*
 * Hosts a full-screen WebView that loads one fixed page and connects it to the device. A file
 * input on the page opens a chooser offering camera capture, a gallery pick and a content picker,
 * and links with certain schemes or containing ".apk" are handed to other apps. onCreate asks for
 * missing permissions, then initView configures the WebView and its two clients, then initData
 * makes the window full screen, colours it black and starts the load. onShowFileChooser and
 * onActivityResult share newVersionCallBack, cameraPhotoPath and imageUri: the chooser fills them
 * before launching request code 1, and the result handler reads them and then clears the callback.
 */
package com.cn.cynovan.accounting.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cn.cynovan.sdfwegeg.R;
import com.githang.statusbar.StatusBarCompat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContentActivity extends GlobalActivity {

    /**
     * Request code used both for the runtime permission request and for the settings screen;
     * onRequestPermissionsResult only looks at results that carry it.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;
    private RelativeLayout contentLayout;
    private WebView contentView;
    /**
     * "file:"-prefixed absolute path of the temp file the camera is told to write; set in
     * onShowFileChooser and read by onActivityResult, as the result when no data Uri comes back,
     * and by galleryAddPic.
     */
    private String cameraPhotoPath;
    /**
     * Callback the WebView handed to onShowFileChooser; onActivityResult answers it once and then
     * nulls it, so a later result cannot deliver to the same callback twice.
     */
    private ValueCallback<Uri[]> newVersionCallBack;
    /**
     * Answered and cleared in onActivityResult alongside newVersionCallBack whenever it is
     * non-null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private GestureDetector gestureDetector;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // The request is asynchronous, so initView and initData run right away without waiting for
        // the user's answer.
        requestCameraAndStoragePermission(); // Check permissions

        initView();
        initData();
    }

    /**
     * True only for PERMISSION_GRANTED; any other state counts as missing.
     */
    private boolean checkPermission(String permission) {

        int result = ContextCompat.checkSelfPermission(this, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void initView() {
        contentView = findViewById(R.id.contentView);
        contentLayout = findViewById(R.id.contentLayout);

        // File, content, JavaScript, DOM storage and database access are switched on for the
        // loaded page; wide viewport plus overview mode fits wide pages to the screen width.
        contentView.getSettings().setAllowFileAccess(true);
        contentView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setUseWideViewPort(true);
        contentView.getSettings().setLoadWithOverviewMode(true);

        // Pinch zoom stays supported, but no on-screen zoom buttons are drawn.
        contentView.getSettings().setBuiltInZoomControls(false);
        contentView.getSettings().setPluginState(WebSettings.PluginState.ON);
        contentView.getSettings().setSupportZoom(true);
        contentView.getSettings().setAllowContentAccess(true);
        contentView.getSettings().setDomStorageEnabled(true);
        contentView.getSettings().setDatabaseEnabled(true);
        contentView.getSettings().setGeolocationEnabled(true);
        contentView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentView.getSettings().setLoadWithOverviewMode(true);
        contentView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Compatibility mode lets a secure page still load some plain-HTTP subresources.
        contentView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        contentView.setWebChromeClient(new WebChromeClient() {

            // Left empty, so a page asking for full-screen video gets no custom view shown.
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            // An empty match-parent FrameLayout is what the WebView shows while a video loads, so
            // nothing visible appears.
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(ContentActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            public void onHideCustomView() {
            }

            // Alerts, confirms and prompts all fall through to the default WebChromeClient
            // handling.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // Returning true tells the WebView this activity now owns filePathCallback; storing it
            // in newVersionCallBack is what lets onActivityResult answer it later.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                newVersionCallBack = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A photo file is created and set as EXTRA_OUTPUT only when some app can take the
                // capture intent; if creating the file throws, the intent is set to null so it
                // drops out of the chooser list below.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                    }
                    if (photoFile != null) {
                        // cameraPhotoPath keeps the "file:" scheme so Uri.parse later yields a
                        // file Uri, while the camera app gets a FileProvider content Uri, because
                        // plain file Uris cannot be handed to other apps on API 24 and later. The
                        // authority string must match the provider declared for the app.
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                        imageUri = FileProvider.getUriForFile(ContentActivity.this, "com.cn.cynovan.sdfwegeg.provider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {
                        takePictureIntent = null;
                    }
                }

                // Select image files
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                // Picks from the shared external image collection.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent, galleryIntent};
                } else {
                    intentArray = new Intent[]{galleryIntent};
                }

                // Offer the camera and the gallery alongside the content picker
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                // The content picker is the chooser's main target; the camera and gallery intents
                // are added as extra entries through EXTRA_INITIAL_INTENTS.
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.take_local_title));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // onActivityResult matches this request code 1 to deliver the picked or captured
                // image.
                startActivityForResult(chooserIntent, 1);
                return true;
            }

        });

        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("tel:") || url.startsWith("whatsapp:") || url.startsWith("intent://")
                            || url.startsWith("tg:") || url.startsWith("alipays://") || url.startsWith("https://line.me/") || url.startsWith("https://t.me/")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);

                        contentView.goBack();
                        return true;
                    } else if (url.indexOf(".apk") != -1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        contentView.goBack();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });
    }

    /**
     * The name is "JPEG_", a yyyyMMdd_HHmmss timestamp and "_", to which createTempFile adds
     * random characters and ".jpg", so two captures in the same second still get distinct files.
     * The app-specific Pictures directory needs no storage permission.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName,  /* 后缀 */".jpg",  /* 文件夹 */storageDir);
    }

    /**
     * Asks the media scanner to index whatever imageUri currently points at, which is the last
     * camera file set up by the chooser.
     */
    private void notifyPhotosData() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        this.sendBroadcast(mediaScanIntent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        notifyPhotosData();
        if (requestCode == 1) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                galleryAddPic();
                if (data == null || data.getData() == null) {
                    if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{data.getData()};
                    } else {
                        results = new Uri[]{null};
                    }
                }
            }

            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
            if (newVersionCallBack != null) {
                newVersionCallBack.onReceiveValue(results);
                newVersionCallBack = null;
            }


        }
    }

    @Override
    public void onBackPressed() {
        if (contentView.canGoBack()) {
            contentView.goBack();
            return;
        }
    }

    /**
     * Builds a file Uri from cameraPhotoPath and asks the media scanner to index that file. It
     * runs on every OK result, including gallery picks, whenever a camera file was prepared.
     */
    private void galleryAddPic() {
        if (cameraPhotoPath == null) { // no camera app: no photo was taken
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(Uri.parse(cameraPhotoPath).getPath());
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    private void initData() {
        // Full-screen window flags are set before the page load starts.
        setFullScreenDisplay();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"), false);

        contentLayout.setBackgroundColor(Color.parseColor("#000000"));
        // Loading happens only after initView has installed both clients, so the first navigation
        // already goes through them.
        contentView.loadUrl("https://content.example");
    }

    private void setFullScreenDisplay() {
        // From API 28 the window is laid out into the display cutout on the short edges; older
        // versions instead hide the action bar and set FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Make fully occupy the notch screen area
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            // Hide the title bar (the content is set already, so the window can take no feature)
            getSupportActionBar().hide();
            // Full screen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Fullscreen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // Full screen
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private int REQUEST_CODE2 = 1002;
    private int REQUEST_CODE3 = 1003;


    /**
     * Single-Uri callback answered by oldVersionTake; it must be non-null whenever oldVersionTake
     * runs, since every branch calls it.
     */
    private ValueCallback<Uri> oldVersionCallBack;

    /**
     * OK with a data Uri delivers that Uri; OK with data but no Uri delivers null; OK with no data
     * delivers imageUri, the camera output; any other result delivers null. The callback is
     * cleared afterwards.
     */
    private void oldVersionTake(final int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            notifyPhotosData();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    oldVersionCallBack.onReceiveValue(uri);
                } else {
                    oldVersionCallBack.onReceiveValue(null);
                }
            } else {
                oldVersionCallBack.onReceiveValue(imageUri);
            }
        } else {
            oldVersionCallBack.onReceiveValue(null);
        }
        oldVersionCallBack = null;
    }

    /**
     * Content Uri from FileProvider for the latest camera file; shared by notifyPhotosData,
     * oldVersionTake and newVersionTake.
     */
    private Uri imageUri;


    /**
     * Delivers the picked image to the Uri[] file chooser callback
     */
    private void newVersionTake(final int resultCode, Intent data) {
        // Same branches as oldVersionTake, but results are wrapped in a Uri array. With no data
        // intent, the image at imageUri's path goes through ImageCompressUtils.compressBmpFromBmp
        // and the Uri it returns is delivered. newVersionCallBack must be non-null here.
        if (Activity.RESULT_OK == resultCode) {
            notifyPhotosData();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    newVersionCallBack.onReceiveValue(new Uri[]{result});
                } else {
                    newVersionCallBack.onReceiveValue(null);
                }
            } else {
                Uri newPath = ImageCompressUtils.compressBmpFromBmp(imageUri.getPath());
                newVersionCallBack.onReceiveValue(new Uri[]{newPath});
            }
        } else {
            newVersionCallBack.onReceiveValue(null);
        }
        newVersionCallBack = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, so it is skipped; the
        // loop stops at the first denial.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            // Check again if all permissions are granted
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
    }

    /**
     * Only the entries in this list that are not yet granted get requested.
     */
    private String[] REQUIRED_PERMISSIONS = { // permission required
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS
    };

    private void requestCameraAndStoragePermission() {
        // The request is triggered when camera or read-storage access is missing, but the
        // permissions asked for come from REQUIRED_PERMISSIONS.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissionList = new ArrayList<>();
            for (String permission : REQUIRED_PERMISSIONS) {
                if (!checkPermission(permission)) {
                    permissionList.add(permission);
                }
            }
            requestPermission(permissionList.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * Apply for permissions
     */
    private void requestPermission(String[] permission, int requestCode) {
        // Skips the system call when every listed permission is already granted and the array is
        // empty.
        if (permission.length > 0) {
            ActivityCompat.requestPermissions(this, permission, requestCode);
        }
    }

    private void openAppSettings() {//Open the application details page to set permissions
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The settings screen returns through onActivityResult with REQUEST_PERMISSION_CODE, which
        // matches no branch there.
        startActivityForResult(intent, REQUEST_PERMISSION_CODE);
    }

    /**
     * The positive button closes the dialog and then opens the app's details page in system
     * settings; the negative button only closes it.
     */
    private void showSettingsDialog() { // Permission rejection prompt box
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions").setMessage("This app needs permission to use this feature. You can grant them in app settings.").setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel()).show();
    }


}
