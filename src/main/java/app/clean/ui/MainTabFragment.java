/*
 * A tab fragment whose content is a child fragment built by the AdCenter video-content factory and
 * placed into its container in initData. It keeps flags for interstitial-ad state and for tab
 * selection, which fragmentSelect and fragmentUnSelect toggle, and it runs without a presenter.
 */
package app.clean.ui;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.belnodex.king.clean.R;

import com.hopenebula.obf.AdCenter;
import com.hopenebula.obf.AdLoader;
import com.hopenebula.obf.BaseFragment;
import com.hopenebula.obf.BasePresenter;

public class MainTabFragment extends BaseFragment {
    @BindView(R.id.no_data)
    public ImageView mNoData;

    public boolean mIsShowAd = false;
    public boolean mIsAdLoading = false;
    public boolean mIsAdLoaded = false;
    public boolean mIsSelect = false;

    private void loadInterstitialAd() {
        if (!mIsAdLoading && !mIsAdLoaded && !mIsShowAd) {
            mIsAdLoading = true;
            AdLoader.loadInterstitialAd(getActivity(), StringCipher.decrypt(""), false, new AdLoader.InterstitialAdcompactListener() {
                @Override
                public void onError() {
                    mIsAdLoading = false;
                }

                @Override
                public void onShow() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        mIsAdLoaded = true;
                        mIsAdLoading = false;
                        if (mIsSelect) {
                            AdLoader.showInterstitialAd(getActivity(), StringCipher.decrypt(""));
                            mIsShowAd = true;
                        }
                    }
                }

                @Override
                public void onShowEnd() {

                }
            });
        }
    }

    /**
     * The arguments are an empty Bundle, so the fragment takes no parameters but still has
     * non-null arguments after recreation.
     */
    public static MainTabFragment newInstance() {
        MainTabFragment fragment = new MainTabFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void fragmentSelect() {
        mIsSelect = true;
    }

    public void fragmentUnSelect() {
        mIsSelect = false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    @Override
    public void initView() {

    }

    /**
     * Returning null means this fragment has no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The child fragment manager ties the video fragment's lifecycle to this tab, and replace
        // swaps out anything already in the container, so repeated calls leave one child.
        // commitAllowingStateLoss lets the commit run even after state is saved; the cost is that
        // the change can be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, AdCenter.videoContent.createFragment(StringCipher.decrypt(""))).commitAllowingStateLoss();
    }

    public void idleLoopNineteen() {
        int idleVar = 19;
        for (int idleLoopIdx = 0; idleLoopIdx < idleVar; idleLoopIdx++) {
        }
    }

    public void idleLoopFiftySeven() {
        int idleVar = 57;
        for (int idleLoopIdx = 0; idleLoopIdx < idleVar; idleLoopIdx++) {
        }
    }
}
