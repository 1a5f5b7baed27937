/*
 * Settings-style screen that shows a header, three menu rows and a banner ad. initView styles the
 * header and requests a banner as wide as the screen, then places the loaded ad view into the
 * banner container. The three rows share one click handler: it opens a routed settings page,
 * starts an email composer for feedback, or opens a routed about page. Views are injected by the
 * companion binding class, so initView and the click handler rely on those fields being set.
 */
package com.belnodex.king.clean.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hopenebula.obf.ActivityJumpHelper;
import com.hopenebula.obf.AdCenter;
import com.hopenebula.obf.AdHelper;
import com.hopenebula.obf.AdIds;
import com.hopenebula.obf.BannerAdLoader;
import com.hopenebula.obf.BaseFragment;
import com.hopenebula.obf.BasePresenter;
import com.hopenebula.obf.DisplayHelper;
import com.hopenebula.obf.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class PersonalNewFragment extends BaseFragment {

  @BindView(R.id.personal_header)
  public HeaderView personalHeader;
  @BindView(R.id.iv_set)
  public ImageView ivSet;
  @BindView(R.id.personal_set)
  public LinearLayout personalSet;
  @BindView(R.id.iv_feedback)
  public ImageView ivFeedback;
  @BindView(R.id.personal_feedback)
  public LinearLayout personalFeedback;
  @BindView(R.id.iv_about)
  public ImageView ivAbout;
  @BindView(R.id.personal_about)
  public LinearLayout personalAbout;
  @BindView(R.id.banner_layout)
  public ViewGroup mBannerLayout;
  public String tag = PersonalNewFragment.class.getSimpleName();
  public AdHelper adHelper;

  /**
   * ACTION_SENDTO with a bare mailto URI offers only apps that handle mailto links; the recipient
   * and a subject from resources are added as extras. If no app resolves the intent, a short toast
   * is shown instead, since starting it would throw ActivityNotFoundException.
   */
  private void sendFeedbackEmail() {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
    intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.personal_feedback));
    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
      startActivity(intent);
    } else {
      ToastUtils.showShort(R.string.tips_no_email);
    }
  }

  /**
   * The arguments bundle is empty but set, so getArguments returns a bundle rather than null.
   */
  public static PersonalNewFragment newInstance() {
    Bundle args = new Bundle();
    PersonalNewFragment fragment = new PersonalNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_personal_new;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    personalHeader.setTitle(R.string.personal_setting);
    // INVISIBLE rather than GONE keeps the left slot's space, so the title does not shift.
    personalHeader.setLeftVisibility(View.INVISIBLE);
    personalHeader.getHeaderTitle().setTextColor(getResources().getColor(R.color.color_333333));
    FragmentActivity activity = getActivity();
    // getActivity is null when the fragment is detached, and then no ad is requested.
    if (activity != null) {
      float width = DisplayHelper.getScreenWidth(activity);
      // Load a banner ad sized to the screen width into the banner container
      AdCenter.banner.load(getActivity(), AdIds.getBannerId(), width, 0.0F, 10, new BannerAdLoader.Listener() {
        @Override
        public void onAdLoaded(View view) {
          if (mBannerLayout != null) {
            mBannerLayout.removeAllViews();
            mBannerLayout.addView(view);
          }
        }

        @Override
        public void onError(int i, String s) {
          Logger.log("BannerAd", "onFailedToLoad = " + s);
        }

        @Override
        public void onAdClosed() {
          // Closing the ad empties the container, with the same guard against a cleared binding.
          if (mBannerLayout != null) {
            mBannerLayout.removeAllViews();
          }
        }

        @Override
        public void onClick() {

        }

        @Override
        public void onAdShow() {

        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {

    super.onResume();
  }

  /**
   * These ids must match the ones the binding class wires to this method; an id not in the switch
   * does nothing.
   */
  @OnClick({R.id.personal_set, R.id.personal_feedback, R.id.personal_about})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.personal_set:
        openSettingPage();
        break;
      case R.id.personal_feedback:
        sendFeedbackEmail();
        break;
      case R.id.personal_about:
        openAboutPage();
        break;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Navigates by route path, then passes the activity to ActivityJumpHelper.afterJump;
   * openAboutPage uses the same pair of calls.
   */
  private void openSettingPage() {
    ARouter.getInstance().build("/clean/personal/setting").navigation(getActivity());
    ActivityJumpHelper.afterJump(getActivity());
  }

  private void openAboutPage() {
    ARouter.getInstance().build("/clean/about/us").navigation(getActivity());
    ActivityJumpHelper.afterJump(getActivity());
  }
}
