// Stand-in for the bx ad SDK's campaign page (the SDK and its server can't be had): it has no
// campaign content, so it shows an empty page, never asks for a video and has no history to go back in.
package com.bx.adsdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CampaignFragment extends Fragment {
    private String placeId;
    private CampaignCallback callback;

    public static CampaignFragment newInstance(String userId) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    public void setVideoClose(String placeId) {
    }

    public void setVideoSkip(String placeId) {
    }

    public void setVideoExposeComplete(String placeId) {
    }

    public void setVideoClickComplete(String placeId) {
    }

    public void setVideoError(String placeId) {
    }

    public void setVideoLoad(String placeId) {
    }
}
