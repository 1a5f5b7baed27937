/*
 * Hosts a video content fragment obtained from AdCenter.videoContent inside this fragment's
 * container. initData places the fragment created for the configured video id into the container
 * as a child.
 */
package com.belnodex.king.clean.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.hopenebula.obf.AdCenter;
import com.hopenebula.obf.AdIds;
import com.hopenebula.obf.BaseFragment;
import com.hopenebula.obf.BasePresenter;
import com.belnodex.king.clean.R;

public class VideoFragment extends BaseFragment {

  @BindView(R.id.no_data)
  public ImageView mNoData;

  public static VideoFragment newInstance() {
    Bundle args = new Bundle();
    VideoFragment fragment = new VideoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_video;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    // replace swaps out any child already in the container, so repeated calls leave only one.
    // commitAllowingStateLoss commits even after state is saved, but the change may be lost on
    // restore.
    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, AdCenter.videoContent.createFragment(AdIds.getVideoId())).commitAllowingStateLoss();
  }
}
