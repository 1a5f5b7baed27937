/*
 * Drives the scan-and-clean view inside RubbishNewActivity. initData reads the flags from the
 * arguments. It then either starts the clean animation at once (best state or auto clean) or
 * starts a presenter scan. The presenter reports back through onScanResult and onTotalSize, which
 * fill the label, the list and the size counter until the user starts the clean. When the clean
 * animation ends, an ad is shown with this fragment as listener. Its close or error calls
 * presenter.cleanSelected where needed and hands the result size to the activity.
 */
package com.belnodex.king.clean.ui.rubbish;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.BaseCleanFragment;
import com.hopenebula.obf.CleanStateStore;
import com.hopenebula.obf.FileSizeFormatter;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.hopenebula.obf.RubbishAdapter;
import com.hopenebula.obf.RubbishGroup;
import com.hopenebula.obf.RubbishItem;
import com.hopenebula.obf.RubbishPresenter;
import com.hopenebula.obf.RubbishView;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.hopenebula.obf.StatisticsReporter;
import com.hopenebula.obf.TaskSource;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

import java.util.ArrayList;

public class RubbishNewFragment extends BaseCleanFragment<RubbishPresenter, RubbishView> implements RubbishView, View.OnClickListener, AdManager.AdListener{
    /**
     * Checked in onActivityResult; a result for this code runs refreshState again.
     */
    public static final int REQUEST_CODE = 1000 ;
    public static final String TAG = RubbishNewFragment.class.getSimpleName() ;
    @BindView(R.id.lav_rubbish_clean)
    public LottieAnimationView lavRubbishClean;//动画图
    @BindView(R.id.v_rubbish_theme)
    public View vRubbishTheme;//背景
    @BindView(R.id.tv_rubbish_size)
    public RiseNumberTextView tvRubbishSize;
    @BindView(R.id.tv_rubbish_size_unit)
    public TextView tvRubbishSizeUnit;
    @BindView(R.id.tv_rubbish_label)
    public TextView tvRubbishLabel;
    @BindView(R.id.tv_total_size)
    public TextView tvTotalSize;
    @BindView(R.id.header_rubbish)
    public HeaderView headerRubbish;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.rv_rubbish)
    public RecyclerView rvRubbish;

    public RubbishAdapter adapter;
    @BindView(R.id.btn_rubbish_clean)
    public Button btnRubbishClean;
    @BindView(R.id.layout_rubbish)
    public RelativeLayout layoutRubbish;
    @BindView(R.id.rubbish_layout)
    public RelativeLayout rubbishLayout;

    /**
     * Number the counter showed last, in its unit at that time; the next count-up starts from it.
     */
    public float previousSize = 0.f;
    /**
     * Set when the clean animation ends; after that, scan and size callbacks are ignored.
     */
    public boolean finished = false;
    public boolean bestState = false;
    public boolean autoClean = false;
    public boolean scanning = false;
    /**
     * False from the start of the clean animation until 3 seconds after it ends;
     * cancelCleanAnimation refuses while it is false.
     */
    public boolean canClose = true ;
    /**
     * Set by the ad listener's show callback; the activity checks it before showing its own ad on
     * back.
     */
    public boolean shown = false ;
    /**
     * Size text from the activity, used as the result when auto clean is on.
     */
    public String autoCleanSize;
    public float progressOffset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rubbish_new;
    }

    @Override
    public void initView(View view) {
        rubbishLayout.setOnClickListener(this);
        headerRubbish.setup(R.string.header_title_rubbish, this);

        adapter = new RubbishAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvRubbish.setLayoutManager(layoutManager);
        rvRubbish.setItemAnimator(new DefaultItemAnimator());
        rvRubbish.setAdapter(adapter);
        // The button first shows an empty size; onSelectChanged and onTotalSize fill it in later.
        String unit = "" ;
        btnRubbishClean.setText(getString(R.string.rubbish_clean_one_key,unit));
        btnRubbishClean.setOnClickListener(this);

        // Tapping a group header toggles that group between expanded and collapsed.
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                      int groupPosition) {
                RubbishAdapter adt = (RubbishAdapter) adapter;
                if (adt.isExpanded(groupPosition)) {
                    adt.collapseGroup(groupPosition);
                } else {
                    adt.expandGroup(groupPosition);
                }
            }
        });

        adapter.setOnSelectChangeListener(new RubbishAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged() {
                // Runs on each selection change. The button is enabled only when the selected size
                // is above zero, and the label and button show that size formatted.
                long total = adapter.getSelectedSize();
                btnRubbishClean.setEnabled(total > 0);
                String rubbish = FileSizeFormatter.format(adapter.getSelectedSize()).toString();
                tvRubbishLabel.setText(getString(R.string.label_rubbish,rubbish));
                btnRubbishClean.setText(getString(R.string.rubbish_clean_one_key,rubbish));
            }
        });
    }

    @Override
    public RubbishPresenter createPresenter() {
        return new RubbishPresenter(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            bestState = arguments.getBoolean("IS_BEST_STATE", false);
            autoClean = arguments.getBoolean("IS_AUTO_CLEAN", false);
            autoCleanSize = arguments.getString(RubbishNewActivity.EXTRA_RUBBISH_SIZE);
        }
        // Registers for ads under this fragment's TAG; cancelCleanAnimation unregisters it.
        AdManager.getInstance().register(TAG);
        refreshState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE) {
            refreshState();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_rubbish_clean) {
            startClean();
        } else if(v.getId() == R.id.header_left){
            // The return value is ignored here, so the activity finishes even while canClose is
            // false.
            cancelCleanAnimation();
            getActivity().finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean isShown(){
        return shown ;
    }

    /**
     * While the clean is locked, this does nothing and returns false. Otherwise it unregisters the
     * ad, stops a running animation, and returns true so the caller may leave.
     */
    public boolean cancelCleanAnimation() {
        if(!canClose)
            return false ;
        AdManager.getInstance().unregister(TAG);
        if (lavRubbishClean != null && lavRubbishClean.isAnimating()) {
            lavRubbishClean.cancelAnimation();
        }
        return true ;
    }

    @Override
    public void show() {
        shown = true ;
    }

    private void applyThemeBackground(long num) {
        if (null != vRubbishTheme) {
            // 300 * 1024 * 1024 is 314572800 bytes. Totals below that get the health background;
            // totals at or above it get the danger background.
            if (num < 300 * 1024 * 1024) {
                vRubbishTheme.setBackground(getResources().getDrawable(R.drawable.health_theme_bg));
            } else {
                vRubbishTheme.setBackground(getResources().getDrawable(R.drawable.danger_theme_bg_0));
            }
        }
    }

    /**
     * 开启清理动画
     */
    private void startCleanAnimation() {
        // Loads the clean animation and its images from the assets folders given.
        lavRubbishClean.setAnimation("garbale/data.json");
        lavRubbishClean.setImageAssetsFolder("garbale/images/");
        // A clean started again replaces the earlier start's listener, so its end runs once.
        lavRubbishClean.removeAllAnimatorListeners();
        lavRubbishClean.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the clean animation ends, the record is marked cleaned unless in best
                // state. The shared TaskSource count goes up and needClean is cleared. finished
                // then blocks further scan updates. The ad gets this fragment as listener, so
                // close or onError continue the flow.
                StatisticsReporter.report(getContext(), 180002);
                if(!bestState) {
                    CleanStateStore.getInstance(getContext()).getRecord().markCleaned() ;
                }
                TaskSource.getInstance().cleanCount++ ;
                TaskSource.getInstance().needClean = false;
                finished = true ;
                AdManager.getInstance().showAd(RubbishNewFragment.this,TAG);

                // allow leaving again after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canClose = true ;
                    }
                },3000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        lavRubbishClean.playAnimation() ;
        // Closing is locked only once play has started; the end listener unlocks it 3 seconds
        // after the animation ends.
        canClose = false ;
    }

    /**
     * Ad closed. Unless in best state or auto clean, the presenter cleans the selected items
     * before the result is shown. Nothing happens if the activity is already finishing.
     */
    @Override
    public void close() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            if(!bestState && !autoClean) {
                presenter.cleanSelected();
            }
            finishWithResult() ;
        }
    }

    /**
     * Ad failed. This takes the same path as close, so the flow still reaches the result.
     */
    @Override
    public void onError(int code, String msg) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            if(!bestState && !autoClean) {
                presenter.cleanSelected();
            }
            finishWithResult() ;
        }
    }

    /**
     * Works out the result size. Auto clean passes autoCleanSize, unless in best state. A manual
     * clean formats the adapter's selected size and notifies the presenter. Best state leaves the
     * size empty. The activity then switches to the result.
     */
    private void finishWithResult() {
        RubbishNewActivity activity = (RubbishNewActivity) getActivity() ;
        if(activity != null && !activity.isFinishing()) {
            StatisticsReporter.report(activity, 180003);
            String currentResult = "" ;
            if(autoClean) {
                if(!bestState)
                    currentResult = autoCleanSize ;
            } else {
                if(!bestState) {
                    currentResult = FileSizeFormatter.format(adapter.getSelectedSize()).toString() ;
                    presenter.onCleanFinished();
                }
            }
            activity.showResult(currentResult) ;
            cancelCleanAnimation() ;
        }
    }

    @Override
    public void onTotalSize(long total) {
        // Size updates are dropped once the clean has finished or the activity is gone.
        if (getActivity() == null || getActivity().isFinishing() || finished) {
            return;
        }
        FileSizeFormatter.FormattedSize currentFormatted = FileSizeFormatter.format(total);
        // The formatted value is parsed back into a float to drive the count-up.
        float currentSize = Float.valueOf(currentFormatted.value);
        final String unit = currentFormatted.unit.label ;

        //处理单位
        float previousSizeTemp = 0;
        // Sets where the count starts. The first time (unit still empty) it starts at 0 and the
        // unit is set now. After a unit change it starts at 1; otherwise at the previous size. For
        // example, 900 KB then 1.2 MB counts from 1 to 1.2, while 1.2 MB then 1.5 MB counts from
        // 1.2 to 1.5.
        if(TextUtils.isEmpty(tvRubbishSizeUnit.getText().toString())) {
            tvRubbishSizeUnit.setText(unit);
        } else if(!unit.equals(tvRubbishSizeUnit.getText().toString())){
            previousSizeTemp = 1 ;
        } else {
            previousSizeTemp = previousSize ;
        }
        btnRubbishClean.setText(getString(R.string.rubbish_clean_one_key,currentFormatted.getText()));

        // Stored before the animation runs, so the next call counts on from this value.
        previousSize = currentSize ;
        tvTotalSize.setText(getString(R.string.rubbish_clean_total_size,currentFormatted.getText()));
        // On each frame and at the end, the unit and the theme background are set again from the
        // full byte total, as long as the activity is alive.
        tvRubbishSize.animateNumber(previousSizeTemp, currentSize, new RiseNumberTextView.NumberAnimationListener() {
            @Override
            public void onUpdate(float number, float currentSize) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    tvRubbishSizeUnit.setText(unit);
                    applyThemeBackground(total);
                }
            }

            @Override
            public void onEnd(float previousSize) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    tvRubbishSizeUnit.setText(unit);
                    applyThemeBackground(total);
                }
            }
        });
    }


    @Override
    public void onScanResult(ArrayList<RubbishGroup> items, int status) {
        if(getActivity() == null || getActivity().isFinishing() || finished) {
            return;
        }
        rvRubbish.setVisibility(View.VISIBLE);
        // Status 0 means the scan started: the label resets and the groups are shown. Status 1
        // scrolls the first group's paths through the label. Status 2 scrolls the paths of groups
        // 2, 3 and 4, and the end of that enables the button. Status 3 shows the discover text;
        // any other status enables the button. items must hold at least five groups for status 2,
        // or get throws IndexOutOfBoundsException.
        if(status == 0) {
            presenter.onScanStarted();
            tvRubbishLabel.setText(R.string.label_rubbish_start_scan);
            adapter.setGroups(items);
        } else if(status == 1) {
            streamPaths(status,items.get(0).getItems());
            adapter.setGroups(items);
        } else if(status == 2) {
            ArrayList<RubbishItem> paths = new ArrayList<>() ;
            paths.addAll(items.get(2).getItems()) ;
            paths.addAll(items.get(3).getItems()) ;
            paths.addAll(items.get(4).getItems()) ;
            streamPaths(status,paths);
            adapter.setGroups(items);
        } else if(status == 3) {
            tvRubbishLabel.setText(getString(R.string.rubbish_clean_discover));
            tvRubbishLabel.setTextSize(16);
            adapter.setGroups(items);
        } else {
            btnRubbishClean.setEnabled(true);
        }
    }

    private void refreshState() {
        // Best state and auto clean skip the scan and go straight to the clean animation.
        if (bestState || autoClean) {
            startClean() ;
        }  else {
            showInitialState() ;
        }
    }

    /**
     * Hides the animation and shows the scan layout. It keeps the list hidden until the first scan
     * result, disables the button, then starts the scan.
     */
    private void showInitialState() {
        lavRubbishClean.setVisibility(View.GONE);
        layoutRubbish.setVisibility(View.VISIBLE);
        rvRubbish.setVisibility(View.GONE);
        btnRubbishClean.setEnabled(false);
        presenter.startScan();
    }

    private void startClean() {
        StatisticsReporter.report(getContext(), 180001);
        // The scan layout and the animation swap places before the animation plays.
        layoutRubbish.setVisibility(View.GONE);
        lavRubbishClean.setVisibility(View.VISIBLE);
        startCleanAnimation() ;
    }

    /**
     * Shows the given paths one after another in the label.
     */
    private void streamPaths(int status, ArrayList<RubbishItem> paths) {
        // Emits each path on an io thread with a 50 ms pause between them, so 20 paths take about
        // one second. The label updates on the main thread, and the stream is disposed when the
        // fragment pauses.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if(paths.size() <= 0) {
                    emitter.onComplete() ;
                }
                for(RubbishItem temp : paths) {
                    emitter.onNext(temp.getPath()) ;
                    try {
                        Thread.sleep(50) ;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                emitter.onComplete() ;

            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(((RubbishPresenter)getPresenter()).getLifecycleProvider().bindUntilEvent(FragmentEvent.PAUSE)).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        // The view may already be unbound by the time a path arrives.
                        if(tvRubbishLabel != null) {
                            tvRubbishLabel.setText(path);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if(getActivity() == null || getActivity().isFinishing()) {
                            return ;
                        }
                        if(status == 1) {

                        } else if(status == 2) {
                            // Once the status 2 paths have all been shown, the label shows the
                            // discover text and the clean button is enabled.
                            tvRubbishLabel.setText(getString(R.string.rubbish_clean_discover));
                            tvRubbishLabel.setTextSize(16);
                            btnRubbishClean.setEnabled(true) ;
                        }
                    }
                });

    }

}
