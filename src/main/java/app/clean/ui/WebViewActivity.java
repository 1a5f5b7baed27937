/*
 * Screen reached through the route /clean/web/rx that loads a URL from intent extras into a
 * WebView, with a header title and a progress bar. onCreate reads the extras, sets up the WebView,
 * adds a script bridge and a progress client, and loads the URL last. The header's left control
 * finishes the activity. onDestroy destroys the WebView before super.onDestroy.
 */
package app.clean.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belnodex.king.clean.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.ads.App;

/**
 * 外部链接Activity
 */
@Route(path = "/clean/web/rx")
public class WebViewActivity extends RxAppCompatActivity implements View.OnClickListener{

    public WebView mWebview;

    public HeaderView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        // Start as empty strings, but getStringExtra returns null for a missing extra, which is
        // why the title is null-checked before showHeader.
        String url="";
        String title="";
        if(intent!=null){

            url = intent.getStringExtra(StringCipher.decrypt(""));
            title = intent.getStringExtra(StringCipher.decrypt(""));
        }
        mWebview = findViewById(R.id.webview);
        mWebview.setVerticalScrollbarOverlay(true);
        WebSettings settings = mWebview.getSettings();//mWebview使用设置
        settings.setJavaScriptEnabled(true);// 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        // Page scripts may open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Web Storage is off, so pages that use localStorage or sessionStorage don't get it.
        settings.setDomStorageEnabled(false);
        // removeJavascriptInterface exists only from API 11, so it is called only when the helper
        // reports a newer Android.
        if (DeviceUtils.isHigherAndroid3_0()) {
            mWebview.removeJavascriptInterface(StringCipher.decrypt(""));
            mWebview.removeJavascriptInterface(StringCipher.decrypt(""));
            mWebview.removeJavascriptInterface(StringCipher.decrypt(""));
        }
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        // LOAD_NO_CACHE fetches every resource from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Added after the removals above, the bridge lets page script call getVersion under the
        // given name.
        mWebview.addJavascriptInterface(new JavaScriptInterface(), StringCipher.decrypt(""));
        mWebview.setVerticalScrollBarEnabled(false);

        headerView = findViewById(R.id.web_header);
        // A null title is shown as an empty string.
        headerView.showHeader(title == null ? "" : title, this);

        // Declared final so the anonymous WebChromeClient below can capture it.
        final ProgressBar progressBar = findViewById(R.id.progressbar);
        mWebview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    if (progressBar != null) {
                        // The bar is hidden at 100, and any lower value shows it again. For
                        // example, a redirect after a page reached 100 starts low again and brings
                        // the bar back.
                        if (newProgress == 100)
                            progressBar.setVisibility(View.GONE);
                        else {
                            if(progressBar.getVisibility() == View.GONE)
                                progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                }catch (Exception e){

                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Same window setup as in BaseMvpActivity, repeated because this activity extends
        // RxAppCompatActivity directly.
        setStatusBarColor();
        mWebview.loadUrl(url);
    }

    private void setStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown in super.onDestroy.
        mWebview.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.header_left){
            finish();
        }
    }

    public void idleSpinA() {
        for (int i = 0; i < 77; i++) {
        }
    }

    public void idleSpinB() {
        for (int i = 0; i < 81; i++) {
        }
    }
    public class JavaScriptInterface {

        @JavascriptInterface
        public String getVersion() {
            // Returns the application's package name as a string to the calling page script.
            return App.getInstance().getPackageName()+"";
        }
    }
}
