/*
 * Robolectric tests of the app's web pages. Routing to the web page opens it on the passed url,
 * and its back arrow finishes it; a missing url leaves the page blank. A long press on an image in
 * the rx page offers to save it. The save test swaps RxJava's io scheduler for trampoline, so the
 * save runs inside the confirm click, and then idles the main looper so the toast is posted.
 */
package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.TestActivity;
import com.belnodex.king.clean.mvp2.ui.common.WebRxActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String PAGE = "file:///android_asset/page.html";

    /**
     * RxJavaPlugins hooks are static, so without this reset the trampoline scheduler and error
     * handler set in one test would stay in force for the next test in the same JVM.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void routeOpensTheWebPageOnItsUrlAndBackArrowCloses() {
        // TestActivity serves only as the starting context; its shadow records the intent that
        // ARouter starts.
        TestActivity from = Robolectric.buildActivity(TestActivity.class).setup().get();
        // url and title share the one hidden extra key, so the title reads the url too
        ARouter.getInstance().build("/clean/web/rx").withString(StringCipher.decrypt(""), PAGE).navigation(from);
        // TestApplication runs ARouter's interceptors on the calling thread, so the intent is
        // already recorded when navigation returns and no polling is needed.
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        // Building the activity from the recorded intent carries the router's extra into the page.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The shadow's last loaded url proves the page passed the extra to loadUrl.
        assertEquals(PAGE, shadowOf(page.mWebview).getLastLoadedUrl());
        assertEquals(PAGE, page.headerView.getHeaderTitle().getText().toString());
        page.findViewById(R.id.header_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutItsUrlTheWebPageStaysBlank() {
        // With no extras, loadUrl is never called, so the last loaded url stays null and the
        // header title stays an empty string.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertNull(shadowOf(page.mWebview).getLastLoadedUrl());
        assertEquals("", page.headerView.getHeaderTitle().getText().toString());
    }

    @Test
    public void longPressOnADataImageSavesItAsJpegInDcim() throws Exception {
        // Trampoline runs io work inline on the caller, so the file is written before performClick
        // returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // This is the shadowed public DCIM folder; it is created up front so the save has a target
        // and listFiles below does not return null.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps line breaks out of the base64 text, which would otherwise end up inside
        // the url.
        String dataUrl = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // WebRxActivity takes its url under the same extra key that the router fills.
        WebRxActivity page = Robolectric.buildActivity(WebRxActivity.class,
                new Intent().putExtra(StringCipher.decrypt(""), PAGE)).setup().get();
        WebView webView = page.webView;
        // Fakes a hit test saying the long press landed on an image whose url is the data URL.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, dataUrl));
        // A true return means the listener consumed the long press; the confirm dialog it shows is
        // the latest dialog.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The source is a PNG, yet exactly one file named clean_*.jpg must appear, with content.
        File[] saved = dcim.listFiles((dir, name) -> name.startsWith("clean_") && name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // an ordinary image address is no data URL: saving fails, and the page says so
        List<Throwable> unhandled = new ArrayList<>();
        // Any error that reaches RxJava's global handler lands in this list, so an empty list at
        // the end shows the failure was handled inside the chain.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // A plain https image url is not a data URL, so this round takes the failure path.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/a.png"));
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(unhandled.isEmpty());
    }
}
