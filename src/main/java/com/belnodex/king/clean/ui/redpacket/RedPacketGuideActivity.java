/*
 * Shows a fixed guide image from the app's assets in a WebView below a titled header whose back
 * control closes the screen.
 */
package com.belnodex.king.clean.ui.redpacket;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.hopenebula.obf.ActivityPresenter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseActivity;
import com.belnodex.king.clean.widget.HeaderView;

public class RedPacketGuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.header_red_packet)
    public HeaderView headerRedPacket;
    @BindView(R.id.webview)
    public WebView webview;

    /**
     * No presenter; the screen does nothing beyond showing the asset.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_guide;
    }

    @Override
    public void initViews() {
        headerRedPacket.setTitle("红包", this);
        headerRedPacket.setRightVisibility(View.GONE);

        WebSettings ws = webview.getSettings();
        // A wide viewport combined with overview mode makes the WebView zoom out so the image fits
        // the screen width.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setUseWideViewPort(true);

        ws.setLoadWithOverviewMode(true);
        webview.loadUrl("file:///android_asset/red_packet/redpacket_guide.png");
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClick(View v) {
        // Only the header's back control is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }
}
