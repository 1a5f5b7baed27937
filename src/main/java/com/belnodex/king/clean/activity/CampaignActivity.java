/*
 * Hosts a campaign fragment for the place id passed in the launching intent and plays reward
 * videos when that fragment asks for one. onCreate reads or creates a saved user id, builds the
 * fragment with it and the place id, and installs a callback whose showAd starts a reward video.
 * Each video listener event is reported back to the fragment under the same place id. The rewarded
 * flag is shared by the onReward and onClose listeners, so a close is reported as a normal close
 * only after a reward was granted.
 */
package com.belnodex.king.clean.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bx.adsdk.CampaignCallback;
import com.bx.adsdk.CampaignFragment;
import com.hopenebula.obf.RewardVideoAd;
import com.hopenebula.obf.SpUtil;
import com.hopenebula.obf.StatusBarUtil;
import com.belnodex.king.clean.R;

import java.util.UUID;

/**
 * 活动页
 */

public class CampaignActivity extends AppCompatActivity {

    /**
     * Intent extra key that onCreate reads the place id from; launchers must put the id under this
     * key.
     */
    public static final String PLACE_ID_EXTRA = "campaign_place_id";

    /**
     * Built in onCreate and used by the back handler and every video listener; it is null before
     * onCreate runs, which onBackPressed checks.
     */
    public CampaignFragment fragment;
    public String placeId;
    /**
     * Cleared when each video starts and set only by onReward; onClose reads it to choose between
     * a close report and a skip report.
     */
    public boolean rewarded;


    @Override
    public void onBackPressed() {
        // The fragment consumes back presses while it has its own history; only when it has none,
        // or does not exist yet, does the activity close.
        if (fragment != null && fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);

        StatusBarUtil.setStatusBar(this, true);

        // 用户ID只在首次进入时生成并保存
        String userId = SpUtil.getString(this, "BX_USER_ID", "");
        // An empty stored value means no id was saved yet, so later launches reuse the UUID stored
        // here.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            SpUtil.putString(this, "BX_USER_ID", userId);
        }

        // The toolbar back icon finishes directly, bypassing the fragment history that
        // onBackPressed walks first.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        placeId = getIntent().getStringExtra(PLACE_ID_EXTRA);
        fragment = CampaignFragment.newInstance(userId);
        fragment.setPlaceId(placeId);
        fragment.setCallback(new CampaignCallback() {
            @Override
            public void showAd(String adId) {
                super.showAd(adId);
                // Reset before showing so a reward from an earlier video cannot mark this one as
                // finished.
                rewarded = false;

                // Place id "3078" picks unit "241001"; any other place id picks "241003".
                RewardVideoAd.getInstance().show(placeId.equals("3078") ? "241001" : "241003",
                        new RewardVideoAd.Listener() {
                            @Override
                            public void onClose() {
                                // 拿到奖励才算正常关闭，否则按跳过处理
                                if (rewarded) {
                                    fragment.setVideoClose(placeId);
                                } else {
                                    fragment.setVideoSkip(placeId);
                                }
                            }

                            @Override
                            public void onExpose() {
                                fragment.setVideoExposeComplete(placeId);
                            }

                            @Override
                            public void onSkip() {
                                fragment.setVideoSkip(placeId);
                            }

                            @Override
                            public void onClick() {
                                fragment.setVideoClickComplete(placeId);
                            }

                            @Override
                            public void onError() {
                                fragment.setVideoError(placeId);
                            }

                            @Override
                            public void onLoaded() {
                                fragment.setVideoLoad(placeId);
                            }

                            @Override
                            public void onReward() {
                                // Only records the reward; the report to the fragment waits until
                                // onClose.
                                rewarded = true;
                            }
                        });

            }
        });
        // Allowing state loss lets the replace run even after the activity state has been saved. A
        // page restored after recreation is replaced by this one, which has the callback.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
