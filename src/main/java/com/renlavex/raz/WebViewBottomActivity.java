/*
 * Shows a web page with a bottom bar for back, forward, reload and home, plus an inherited share
 * button. The url and title come from the launching intent; the page runs JavaScript with a bridge
 * named share_webview and custom clients. A pending upload stored in uploadCallback is answered
 * from the camera or the gallery in onActivityResult, exactly once, and then cleared. Sharing
 * opens SharePopWdActivity with the data in shareInfo, and the following onResume reports the
 * stored share result to the page through shareCallback.
 */
package com.renlavex.raz;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.FileUtil;

import java.io.File;

public class WebViewBottomActivity extends TopicActivity implements View.OnClickListener {

    private RelativeLayout webContainer;
    WebView webView;
    private RelativeLayout bottomBar;
    ImageView backButton;
    ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView homeButton;
    private String url;
    private String title;
    Context context;
    /**
     * Pending file-chooser reply; onActivityResult gives it one Uri or null and then nulls it, so
     * results that arrive with no pending callback are ignored.
     */
    ValueCallback<Uri> uploadCallback;
    Uri photoUri;
    /**
     * Share data: index 0 is the share url, 1 the picture url, 2 an optional title and 3 optional
     * content; startShare and loadSharePicture read index 1, so it needs at least two entries.
     */
    String shareInfo[];
    private ProgressDialog progressDialog = null;
    int counter = 0;
    /**
     * Sent to the share screen as the filepath extra.
     */
    String filePath = "";
    Handler uiHandler = new WebViewBottomHandler(this);
    /**
     * Set by a share tap so that only the next onResume reads the share status and reports it to
     * the page.
     */
    private boolean shareClicked = false;
    Handler loadHandler = new WebViewBottomLoadHandler(this);
    /**
     * Camera output path chosen in openCamera and read again in saveCapturedImage.
     */
    String photoPath;
    /**
     * Output path handed to FileUtil.compressFile; openGallery deletes it before each pick.
     */
    String compressPath = "";

    public WebViewBottomActivity() {
    }

    /**
     * Turns a gallery result into an upload Uri. It queries the _data column for the file path and
     * accepts only names ending in .png, .PNG, .jpg or .JPG, then returns a Uri of the compressed
     * copy, or null if compression gives no file. A null intent returns null silently; a null
     * cursor or another extension shows a toast first. Example: photo.jpeg fails, since it ends in
     * .jpeg.
     */
    private Uri getPickedImage(Intent intent) {
        if (intent != null) {
            String as[] = {
                "_data"
            };
            Cursor cursor = managedQuery(intent.getData(), as, null, null, null);
            if (cursor == null) {
                Toast.makeText(this, "\u4E0A\u4F20\u7684\u56FE\u7247\u4EC5\u652F\u6301png\u6216jpg\u683C\u5F0F", Toast.LENGTH_SHORT).show();
                return null;
            }
            int i = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String s = cursor.getString(i);
            if (s != null && (s.endsWith(".png") || s.endsWith(".PNG") || s.endsWith(".jpg") || s.endsWith(".JPG"))) {
                File file = FileUtil.compressFile(s, compressPath);
                return file == null ? null : Uri.fromFile(file);
            } else
                Toast.makeText(this, "\u4E0A\u4F20\u7684\u56FE\u7247\u4EC5\u652F\u6301png\u6216jpg\u683C\u5F0F", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Adds the file to the shared image store by its path, typed as JPEG, so that it shows in the
     * gallery.
     */
    private void addImageToGallery(File file) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("_data", file.getAbsolutePath());
        contentvalues.put("mime_type", "image/jpeg");
        try {
            getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
        } catch (IllegalArgumentException e) {
            // Android 10 and later refuse a file path (_data); the photo is uploaded all the same.
        }
    }

    /**
     * Calls the page's JavaScript shareCallback function, for example
     * javascript:shareCallback(true).
     */
    private void callShareCallback(boolean flag) {
        webView.loadUrl((new StringBuilder("javascript:shareCallback(")).append(flag).append(")").toString());
    }

    /**
     * The clients and the bridge are set before loadUrl so that the first page already uses them.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // Style 0 is SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);
        // Cache mode 2 is LOAD_NO_CACHE, so every load goes to the network.
        webView.getSettings().setCacheMode(2);
        webView.setDownloadListener(new WebViewBottomDownloadListener(this));
        // A wide viewport with overview mode zooms out so that pages wider than the screen fit.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewBottomClient(this));
        webView.setWebChromeClient(new WebViewBottomChromeClient(this));
        // Pages reach the bridge as window.share_webview.
        webView.addJavascriptInterface(new WebViewBottomJsBridge(this), "share_webview");
        webView.loadUrl(url);
    }

    /**
     * Assumes the intent carries extras; a missing url extra leaves url null, and that is what
     * loadUrl and the home button receive.
     */
    private void getIntentValue() {
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        // Titles over 15 characters are cut to 15 plus "...", so a 20-character title becomes 18
        // characters.
        if (title != null && title.length() > 15)
            title = (new StringBuilder(String.valueOf(title.substring(0, 15)))).append("...").toString();
    }

    /**
     * The inherited initViews runs before the lookups here, and secondButton, an inherited field,
     * is wired with the bottom-bar buttons.
     */
    private void setupViews() {
        initViews();
        webContainer = (RelativeLayout)findViewById(R.id.rl_layout);
        webView = (WebView)findViewById(R.id.webview);
        bottomBar = (RelativeLayout)findViewById(R.id.webview_bottom);
        // The four bar buttons are looked up inside bottomBar, not in the whole window.
        backButton = (ImageView)bottomBar.findViewById(R.id.iv_back);
        forwardButton = (ImageView)bottomBar.findViewById(R.id.iv_forward);
        homeButton = (ImageView)bottomBar.findViewById(R.id.iv_home);
        refreshButton = (ImageView)bottomBar.findViewById(R.id.iv_reload);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }

    /**
     * Copies shareInfo into extras for SharePopWdActivity; entries 0 and 1 are required.
     */
    private void startShare() {
        Intent intent = new Intent();
        intent.setClass(context, SharePopWdActivity.class);
        intent.putExtra("length", shareInfo.length);
        intent.putExtra("shareUrl", shareInfo[0]);
        intent.putExtra("filepath", filePath);
        intent.putExtra("sharePicUrl", shareInfo[1]);
        // Title and content fall back to empty strings when the array has fewer than three or four
        // entries; for example, a two-entry array sends both empty.
        if (shareInfo.length <= 2)
            intent.putExtra("shareTitle", "");
        else
            intent.putExtra("shareTitle", shareInfo[2]);
        if (shareInfo.length >= 4)
            intent.putExtra("shareContent", shareInfo[3]);
        else
            intent.putExtra("shareContent", "");
        startActivity(intent);
    }

    /**
     * Runs WebViewBottomDelayRunnable on a new thread so that it stays off the UI thread.
     */
    final void startBackgroundTask() {
        (new Thread(new WebViewBottomDelayRunnable(this))).start();
    }

    /**
     * Runs after a successful camera result. It adds the photo to the gallery and writes a
     * compressed copy to compressPath, but onActivityResult uploads photoUri, the uncompressed
     * photo.
     */
    private void saveCapturedImage() {
        File file = new File(photoPath);
        addImageToGallery(file);
        FileUtil.compressFile(file.getPath(), compressPath);
    }

    /**
     * Deletes the previous compressed file, then opens a chooser for any image type.
     */
    final void openGallery() {
        FileUtil.delFile(compressPath);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // Request code 3 sends the result through getPickedImage in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, null), 3);
    }

    /**
     * Builds a timestamped .jpg path in a temp folder under Constant.sdcard_path, creating the
     * folder if the file is new or deleting a file of the same name. It then asks the camera to
     * write there under request code 2.
     */
    final void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        photoPath = (new StringBuilder(String.valueOf(Constant.sdcard_path))).append("/fuiou_wmp/temp/").append(System.currentTimeMillis()).append(".jpg").toString();
        File file = new File(photoPath);
        if (!file.exists())
            file.getParentFile().mkdirs();
        else
        if (file.exists())
            file.delete();
        photoUri = Uri.fromFile(file);
        // The output extra is MediaStore.EXTRA_OUTPUT, so the photo is written to photoUri instead
        // of coming back in the intent.
        intent.putExtra("output", photoUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Starts WebViewBottomSaveRunnable only when the picture url at index 1 is non-empty;
     * shareInfo must already be set.
     */
    protected void loadSharePicture() {
        if (shareInfo[1] != null && !shareInfo[1].equals(""))
            (new Thread(new WebViewBottomSaveRunnable(this))).start();
    }

    /**
     * Builds one cancelable dialog on the first call and shows it again later; because
     * hideProgress nulls it, the next call after a hide builds a new one.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "\u6B63\u5728\u52A0\u8F7D\u4E2D...");
            progressDialog.setCancelable(true);
        } else {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Offers two choices, handled by WebViewBottomPhotoDialogListener, only when storage is
     * mounted.
     */
    protected final void showImageChooser() {
        if (isSdCardMounted()) {
            String as[] = {
                "\u62CD\u7167", "\u672C\u5730\u56FE\u7247"
            };
            (new android.app.AlertDialog.Builder(this)).setItems(as, new WebViewBottomPhotoDialogListener(this)).show();
        }
    }

    /**
     * Any state other than mounted, read-only included, shows a toast and returns false.
     */
    public final boolean isSdCardMounted() {
        boolean flag = Environment.getExternalStorageState().equals("mounted");
        if (!flag)
            Toast.makeText(this, "\u8BF7\u63D2\u5165\u624B\u673A\u5B58\u50A8\u5361\u518D\u4F7F\u7528\u672C\u529F\u80FD", Toast.LENGTH_SHORT).show();
        return flag;
    }

    /**
     * With no pending callback it returns before calling super.
     */
    protected void onActivityResult(int i, int j, Intent intent) {
        if (uploadCallback == null)
            return;
        Uri uri = null;
        // Camera code 2 needs RESULT_OK; gallery code 3 goes to getPickedImage whatever the result
        // code. Any other case, such as a cancelled camera, leaves uri null.
        if (i == 2 && j == RESULT_OK) {
            saveCapturedImage();
            uri = photoUri;
        } else
        if (i == 3)
            uri = getPickedImage(intent);
        // The callback gets exactly one value per result, even null, and is cleared so that the
        // next chooser can set a new one.
        uploadCallback.onReceiveValue(uri);
        uploadCallback = null;
        super.onActivityResult(i, j, intent);
    }

    /**
     * Back and forward check history first, home reloads the url from the intent, and share sets
     * shareClicked before opening the share screen.
     */
    public void onClick(View view) {
        if (view == backButton) {
            if (webView.canGoBack())
                webView.goBack();
        } else
        if (view == refreshButton)
            webView.reload();
        else
        if (view == forwardButton) {
            if (webView.canGoForward())
                webView.goForward();
        } else
        if (view == homeButton)
            webView.loadUrl(url);
        else
        if (view == secondButton) {
            shareClicked = true;
            startShare();
        }
    }

    /**
     * context and the intent values must be set before setupViews and initWebView, because
     * initWebView loads url straight away.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.webview_show_bottom);
        context = this;
        getIntentValue();
        setupViews();
        initWebView();
    }

    /**
     * Detaches the WebView from its parent and drops its clients and history before destroy.
     */
    protected void onDestroy() {
        super.onDestroy();
        webContainer.removeView(webView);
        webView.setFocusable(true);
        webView.clearCache(true);
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.clearHistory();
        webView.destroy();
    }

    /**
     * Key code 4 is KEYCODE_BACK; it closes the screen instead of stepping back through web
     * history.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        if (i == 4) {
            finish();
            return true;
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

    /**
     * Each resume sends a broadcast with action babyplan.activity.mainactivty.isnew and a name
     * extra.
     */
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent();
        intent.setAction("babyplan.activity.mainactivty.isnew");
        intent.putExtra("name", "\u5173\u95ED\u60AC\u6D6E\u6846");
        context.sendBroadcast(intent);
        // Visibility 0 is View.VISIBLE. A true status is reset before it is reported, so a share
        // result is passed to the page only once.
        if (secondButton.getVisibility() == 0 && shareClicked) {
            shareClicked = false;
            boolean flag = (new CacheSp()).spGetShareStatus(context);
            if (flag)
                (new CacheSp()).spSetShareStatus(context, false);
            callShareCallback(flag);
        }
    }

}
