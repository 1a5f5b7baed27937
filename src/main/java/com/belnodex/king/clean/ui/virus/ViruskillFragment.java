/*
 * Drives a two-stage virus scan animation. When onScanComplete is called, a rising counter starts
 * and four looping Lottie animations play. When that counter ends, the scan layout is swapped for
 * a kill layout that has its own counter and a timed progress bar. When the kill counter ends, the
 * hosting activity is told to continue to its end-of-clean ad. The activity asks onBackRequested
 * before it lets the user leave.
 */
package com.belnodex.king.clean.ui.virus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.hopenebula.obf.VirusKillPresenter;
import com.hopenebula.obf.VirusKillView;
import com.hopenebula.obf.BasePresenterFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseAdFunFragmentActivity;
import com.belnodex.king.clean.widget.RiseNumberTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class ViruskillFragment extends BasePresenterFragment<VirusKillPresenter, VirusKillView> implements VirusKillView{
    public static final String FRAGMENT_TAG = ViruskillFragment.class.getName();

    @BindView(R.id.progress_horizontal)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_progress_desc)
    public TextView mProgressBarDesc;
    @BindView(R.id.fl_virus_scan)
    public FrameLayout mScanLayout;
    @BindView(R.id.lav_scan)
    public LottieAnimationView mScanlav;
    @BindView(R.id.lav_bottom_1)
    public LottieAnimationView mScanBottomlav1;
    @BindView(R.id.lav_bottom_2)
    public LottieAnimationView mScanBottomlav2;
    @BindView(R.id.lav_bottom_3)
    public LottieAnimationView mScanBottomlav3;
    @BindView(R.id.rntv_scan)
    public RiseNumberTextView mScanRiseNumber;
    @BindView(R.id.ll_virus_kill)
    public LinearLayout mKillLayout;
    @BindView(R.id.lav_virus_kill)
    public LottieAnimationView mKilllav;
    @BindView(R.id.rntv_kill)
    public RiseNumberTextView mKillRiseNumber;

    /**
     * Nothing in this class sets this back to true, so once the animations start, every back
     * request is refused.
     */
    public boolean backAllowed = true;

    /**
     * Kept so that onDestroyView can stop the progress ticks.
     */
    public Disposable progressTimer;

    @Override
    public VirusKillPresenter createPresenter() {
        // The presenter is given this fragment as its view.
        VirusKillPresenter presenter = new VirusKillPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_virus_kill;
    }

    @Override
    public void setupAnimations(View view) {
        this.setupScanAnimations();
        this.setupKillAnimation();
    }

    @Override
    public void onScanComplete() {
        // The activity check avoids calling into a host that is gone or closing.
        if (getActivity() != null && !getActivity().isFinishing())
        {
            if (getActivity() instanceof BaseAdFunFragmentActivity) {
                ((BaseAdFunFragmentActivity) getActivity()).maybeShowManagedAd();
            }
        }
        this.playScanAnimation();
    }


    private void setupScanAnimations() {
        mScanlav.setAnimation("virus_scan/data.json");
        mScanlav.setImageAssetsFolder("virus_scan/images/");
        // INFINITE makes each scan animation loop until cancelScanAnimations stops it.
        mScanlav.setRepeatCount(LottieDrawable.INFINITE);

        mScanBottomlav1.setAnimation("virus_child_bug/data.json");
        mScanBottomlav1.setImageAssetsFolder("virus_child_bug/images/");
        mScanBottomlav1.setRepeatCount(LottieDrawable.INFINITE);

        mScanBottomlav2.setAnimation("virus_child_privacy/data.json");
        mScanBottomlav2.setImageAssetsFolder("virus_child_privacy/images/");
        mScanBottomlav2.setRepeatCount(LottieDrawable.INFINITE);

        mScanBottomlav3.setAnimation("virus_child_virus/data.json");
        mScanBottomlav3.setImageAssetsFolder("virus_child_virus/images/");
        mScanBottomlav3.setRepeatCount(LottieDrawable.INFINITE);
    }

    private void setupKillAnimation() {
        mKilllav.setAnimation("virus_optimize/data.json");
        mKilllav.setImageAssetsFolder("virus_optimize/images/");
        // Loops until the end handler of the kill counter cancels it.
        mKilllav.setRepeatCount(LottieDrawable.INFINITE);
    }

    private void playScanAnimation() {
        mScanRiseNumber.startRise(1, 100, 5900, new RiseNumberTextView.OnRiseListener() {
            @Override
            public void onRiseUpdate(float value, float time) {
                // This runs on every counter update, so loadCleanEndAd is requested repeatedly
                // during the scan stage.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (getActivity() instanceof BaseAdFunFragmentActivity) {
                        ((BaseAdFunFragmentActivity) getActivity()).loadCleanEndAd();
                    }
                }
            }

            @Override
            public void onRiseEnd(float value) {
                // Moves on to the kill stage only while the host activity is still alive, because
                // that stage touches views and resources.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    playKillAnimation();
                }
            }
        });
        mScanlav.playAnimation();
        mScanBottomlav1.playAnimation();
        mScanBottomlav2.playAnimation();
        mScanBottomlav3.playAnimation();
        // From this point the user can no longer leave; onBackRequested shows a hint instead.
        backAllowed = false;
    }

    private void playKillAnimation() {
        // Stops the looping scan animations, which would otherwise repeat without end, before
        // their layout is hidden.
        cancelScanAnimations();
        mScanLayout.setVisibility(View.GONE);
        mKillLayout.setVisibility(View.VISIBLE);
        mKilllav.playAnimation();

        mKillRiseNumber.startRise(1, 100, 5300, new RiseNumberTextView.OnRiseListener() {
            @Override
            public void onRiseUpdate(float value, float time) {

            }

            @Override
            public void onRiseEnd(float value) {
                // The null check covers the case where unbind has already cleared this view.
                if (mKilllav != null && mKilllav.isAnimating()) {
                    mKilllav.cancelAnimation();
                }
                // Hands control back to the activity, which starts its end-of-clean ad.
                if (getActivity() instanceof BaseAdFunFragmentActivity) {
                    ((ViruskillActivity) getActivity()).dismissElementAd();
                }
            }
        });

        // 53 ticks, 100 ms apart; each tick maps to a percentage and phase text
        progressTimer = Observable.intervalRange(1L, 53L, 0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext((Long aLong) -> {
                    // For example, tick 1 gives round(1.89) = 2 and the first phase text, tick 10
                    // gives 19, and tick 11 gives round(20.75) = 21 and phase 2. Tick 43 gives 81
                    // and the last phase, and tick 53 gives exactly 100. The 53 ticks span about
                    // 5.2 s, close to the 5300 passed to the kill counter.
                    int value = (int)Math.round(aLong.doubleValue()/ 53 * 100);
                    if (value >= 80) {
                        mProgressBarDesc.setText(getResources().getString(R.string.virus_optimize_phase_5));
                    }else if (value >= 60 ){
                        mProgressBarDesc.setText(getResources().getString(R.string.virus_optimize_phase_4));
                    } else if (value >= 40) {
                        mProgressBarDesc.setText(getResources().getString(R.string.virus_optimize_phase_3));
                    } else if (value >= 20) {
                        mProgressBarDesc.setText(getResources().getString(R.string.virus_optimize_phase_2));
                    } else {
                        mProgressBarDesc.setText(getResources().getString(R.string.virus_optimize_phase_1));
                    }
                    mProgressBar.setProgress(value);
                }).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
                }).doOnError((Throwable throwable) -> {
                }).observeOn(AndroidSchedulers.mainThread()).subscribe();
        backAllowed = false;
    }

    private void cancelScanAnimations() {
        // Each view is checked for null because unbind may already have cleared it.
        if (mScanlav != null && mScanlav.isAnimating()) {
            mScanlav.cancelAnimation();
        }
        if (mScanBottomlav1 != null && mScanBottomlav1.isAnimating()) {
            mScanBottomlav1.cancelAnimation();
        }
        if (mScanBottomlav2 != null && mScanBottomlav2.isAnimating()) {
            mScanBottomlav2.cancelAnimation();
        }
        if (mScanBottomlav3 != null && mScanBottomlav3.isAnimating()) {
            mScanBottomlav3.cancelAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before the super call stops any later tick from writing to the progress views
        // after the view is torn down.
        if (progressTimer != null) {
            progressTimer.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Returns true when the caller may go ahead; otherwise it shows a short hint toast and returns
     * false.
     */
    public boolean onBackRequested() {
        if (!backAllowed) {
            Toast.makeText(getContext(), R.string.clean_anim_back_tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
