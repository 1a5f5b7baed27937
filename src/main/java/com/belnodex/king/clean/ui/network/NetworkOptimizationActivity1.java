/*
 * Runs a one-page result flow from its base class. The single NetworkCheckPage waits and then
 * calls showResult, and getResultText picks the message from the connection state at the moment it
 * is called.
 */
package com.belnodex.king.clean.ui.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.mvp2.base.newsresult.NewsResultBaseActivity;
import com.hopenebula.obf.BasePresenter;
import com.hopenebula.obf.ResultPage;

import java.util.Collections;
import java.util.List;

/** Network optimisation: a page that checks the connection, then the result. */
public class NetworkOptimizationActivity1 extends NewsResultBaseActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The header listener also hears the title and the right text, so only the back arrow's id
        // leads to onBackPressed.
        headerView.setup(getTitleRes(), v -> {
            if (v.getId() == R.id.header_left) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getIconRes() {
        return R.drawable.completed;
    }

    @Override
    public int getTitleRes() {
        return R.string.network_optimization;
    }

    @Override
    public List<ResultPage> createPages() {
        return Collections.singletonList(new NetworkCheckPage());
    }

    @Override
    public String getResultText(boolean fromBack) {
        // getActiveNetworkInfo is null when there is no active network; either that or a network
        // not yet connected gives the unavailable text.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return getString(info != null && info.isConnected() ? R.string.network_optimized : R.string.network_unavailable);
    }
}
