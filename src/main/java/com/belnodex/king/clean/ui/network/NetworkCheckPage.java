/*
 * Shows a centred text and, after CHECK_MILLIS, asks its host activity to show the result.
 */
package com.belnodex.king.clean.ui.network;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.king.clean.R;
import com.hopenebula.obf.ResultPage;

/** The network optimisation's page: it checks the connection for a moment, then the result shows. */
public class NetworkCheckPage extends ResultPage {
    private static final long CHECK_MILLIS = 1500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText(R.string.network_checking);
        // The instanceof test also fails when the page is detached and getActivity returns null. A
        // finishing activity is left alone, so the delayed call does not reach a screen that is
        // gone.
        text.postDelayed(() -> {
            if (getActivity() instanceof NetworkOptimizationActivity1 && !getActivity().isFinishing()) {
                ((NetworkOptimizationActivity1) getActivity()).showResult(false);
            }
        }, CHECK_MILLIS);
        return text;
    }
}
