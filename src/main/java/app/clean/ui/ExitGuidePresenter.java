/*
 * Drives an exit dialog with three jobs. It builds one suggestion card per position, with an icon,
 * texts and a click action that records a stats tag and opens the main page with the chosen task.
 * It loads a native ad into the view's ad layout. It registers and plays a video ad through
 * f_2.e_2. Flags set by the ad callbacks decide whether onPause or show close the dialog:
 * mShowNativeAd, mClicked, mShowVideoAd and mIsLoaded. Most public entry points return at once
 * when PrefUtil.isOthEnable() is true. preLoad must run before show, or show just closes the
 * dialog.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belnodex.king.clean.R;

import i.p.a.a.c.b.d;
import i.p.a.a.c.b.f_2;
import i.w.a.b;
import i.w.a.f.a;

import java.util.HashMap;

/**
 * 退出引导
 */
public class ExitGuidePresenter extends BaseMvpPresenter<ExitGuideView> {

    //随机垃圾大小
    public static final long RANDOM_RUBBISH_MIN = 2147483648L;
    /**
     * Bounds for the random rubbish size on the cleanup card: 2147483648 is 2^31 bytes (2 GiB) and
     * 4294967296 is 2^32 bytes (4 GiB), both beyond int range, hence the long literals.
     */
    public static final long RANDOM_RUBBISH_MAX = 4294967296L;
    //-------------------------------------action------------------------------------------
    //随机清理类型
    public static final String RANDOM_CLEAN_ACTION_TYPE = StringCipher.decrypt("");
    /**
     * Replaced with a fresh NativeAdHelper on every loadAdView call that finds a view.
     */
    public NativeAdHelper adNativeHelper;
    /**
     * Set by the native ad's onClick and never reset here; with mShowNativeAd it lets onPause
     * close the dialog after the user leaves through an ad click.
     */
    public boolean mClicked;
    /**
     * True from the video ad's onAdShow until onAdDismiss; while set, onPause leaves the dialog
     * open.
     */
    public boolean mShowVideoAd = false;
    /**
     * Set when the native ad reports a fill and never cleared, not even by onClose.
     */
    public boolean mShowNativeAd = false;
    /**
     * Shared map for click tags; every start handler writes into it before sending tag 309110 and
     * it is never cleared, so entries persist across clicks.
     */
    public HashMap<String, String> map = new HashMap<>();
    /**
     * Set by the video listener's onReady and cleared by onAdDismiss; show plays the video only
     * while it is true.
     */
    public boolean mIsLoaded = false;

    public ExitGuidePresenter(b<a> provider) {
        super(provider);
    }

    /**
     * Calls the two-argument f_2.e_2.a with the activity. Unlike the other entry points it skips
     * the isOthEnable check, and it needs a non-null view.
     */
    public void destroy() {
        f_2.e_2.a(view.getActivity(), StringCipher.decrypt(""));
    }

    /**
     * Only positions 0, 1, 3, 4, 10 and 14 fill the card. Any other position, or an enabled
     * isOthEnable flag, returns a bare FunctionItem and sends no tag.
     */
    public FunctionItem getHomeFunInfo(final Context context, int position) {
        FunctionItem item = new FunctionItem();
        if (PrefUtil.isOthEnable()) {
            return item;
        }
        // This local map shadows the field, so the 309109 impression tag carries only this card's
        // entry and none of the click entries.
        HashMap<String, String> map = new HashMap<>();
        switch (position) {
            //内存
            case 0:
                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                // The percent is drawn at random, not measured. The same value goes into the title
                // and into the click lambda, so the page that opens gets the number the card
                // showed.
                int memoryPercent = RandomUtil.getRandom(65, 75);
                item.setIconId(R.drawable.ic_exit_guide_memory);
                item.setLabel(context.getResources()
                                     .getString(R.string.exit_action_guide_memory_title, memoryPercent + StringCipher.decrypt("")));
                item.setFunDescId(R.string.exit_action_guide_memory_desc);
                item.setFunNextTextId(R.string.exit_action_guide_memory_btn);
                item.setMenuEvent(view1 -> startMemoryForResult(context, memoryPercent));
                break;
            //微信
            case 1:
                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                item.setIconId(R.drawable.ic_exit_guide_wx);
                item.setLabel(context.getResources().getString(R.string.exit_action_guide_wx_title));
                item.setFunDescId(R.string.exit_action_guide_wx_desc);
                item.setFunNextTextId(R.string.home_label_clean_now);
                item.setMenuEvent(view1 -> startWXForResult(context));
                break;
            //短视频
            case 3:
                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                item.setIconId(R.drawable.ic_exit_guide_short_video);
                item.setLabel(context.getResources().getString(R.string.exit_action_guide_short_video_title));
                item.setFunDescId(R.string.exit_action_guide_short_video_desc);
                item.setFunNextTextId(R.string.home_label_clean_now);
                item.setMenuEvent(view1 -> startShortVideoForResult(context));
                break;
            //省电
            case 4:
                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                item.setIconId(R.drawable.ic_exit_guide_battery);
                item.setLabel(context.getResources().getString(R.string.rw_battry_title));
                item.setFunDescId(R.string.rw_battry_desc);
                item.setFunNextTextId(R.string.result_action_btn_battery_1);
                item.setMenuEvent(view1 -> startBatterySaverForResult(context));
                break;
            //加速
            case 10:
                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                item.setIconId(R.drawable.ic_exit_guide_network);
                item.setLabel(context.getResources().getString(R.string.rw_net_net_title));
                item.setFunDescId(R.string.exit_action_guide_net_desc);
                item.setFunNextTextId(R.string.speed_up_now);
                item.setMenuEvent(view1 -> startNetworkOptimizationForResult(context));
                break;
            //垃圾清理
            case 14:
                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                long rubbishSize;
                // The rubbish size is random, not scanned. When isNeedGetRubbish() allows, a new
                // value between the 2 GiB and 4 GiB bounds is drawn, the time is saved and the
                // value is stored. Otherwise the stored value is reused, so the card keeps showing
                // one size until the preference asks for a new one.
                if (AppPreferences.getInstance(context).getCleanTimePreferences().isNeedGetRubbish()) {
                    rubbishSize = RandomUtil.getRandomLong(RANDOM_RUBBISH_MIN, RANDOM_RUBBISH_MAX);
                    AppPreferences.getInstance(context).getCleanTimePreferences().saveGetRubbishTime();
                    //随机清理垃圾
                    PrefUtil.putLong(context, StringCipher.decrypt(""),
                                     rubbishSize);
                } else {
                    // Falls back to 0 when nothing is stored; startMainActivity then leaves the
                    // size extra out of the intent.
                    rubbishSize = PrefUtil.getLong(context, StringCipher.decrypt(""),
                                                   0L);
                }
                item.setIconId(R.drawable.ic_exit_guide_rubbish);
                // The title uses 1024-based units, e.g. 3221225472 bytes is 3 × 1024³, which
                // formats as 3 of the largest unit.
                item.setLabel(context.getResources()
                                     .getString(R.string.exit_action_guide_rebbish_title, FileSizeFormatter.formatFileSizeBy1024(rubbishSize)
                                                                                                          .toFullString()));
                item.setFunDescId(R.string.exit_action_guide_rebbish_desc);
                item.setFunNextTextId(R.string.home_label_clean_now);
                item.setMenuEvent(view1 -> startRubbishForResult(context, rubbishSize));
                break;
        }
        // Only a filled card sends the impression tag, because unhandled positions leave the map
        // empty.
        if (map.size() != 0) {
            StatsTracker.onTag(context, 309109, map);
        }
        return item;
    }

    @Override
    public void initData() {
        if (PrefUtil.isOthEnable()) {
            return;
        }
        loadAdView();
    }

    public void loadAdView() {
        if (PrefUtil.isOthEnable()) {
            return;
        }
        if (view != null) {
            adNativeHelper = new NativeAdHelper();
            int random_width = ScreenUtil.getScreenWidth(view.getActivity());
            // Ad width is the screen width in dp minus 88, e.g. a 1080 px screen at density 3 is
            // 360 dp, giving 272 dp.
            int width_dp = Integer.valueOf(DensityUtil.px2dip(view.getActivity(), random_width) - 88);
            adNativeHelper.loadRandomWindowNative(view.getActivity(), view.getAdLayout(), width_dp, new NativeAdHelper.HasAdListener() {
                @Override
                public void onResult(boolean hasAd) {
                    // The view is checked again because this callback runs after loadAdView has
                    // returned.
                    if (view != null) {
                        if (hasAd) {
                            mShowNativeAd = true;

                        }
                        // Visibility follows each result, so a failed load hides the ad container.
                        view.setAdVisibility(hasAd);
                    }
                }

                @Override
                public void onClick() {
                    mClicked = true;
                }

                @Override
                public void onClose() {
                    // Closing the ad only hides the container; mShowNativeAd stays true, so a
                    // later click-driven onPause can still close the dialog.
                    if (view != null) {
                        view.setAdVisibility(false);
                    }
                }
            });
        }
    }

    /**
     * Closes the dialog when the user left through a native ad click, but not while a video ad is
     * on screen; needs a non-null view.
     */
    public void onPause() {
        if (mShowNativeAd && mClicked && !mShowVideoAd) {
            view.closeDialog();
        }
    }

    public void preLoad() {
        if (PrefUtil.isOthEnable()) {
            return;
        }
        // Listener callbacks update the shared flags: onReady sets mIsLoaded, onAdShow sets
        // mShowVideoAd, and onAdDismiss clears both and closes the dialog. onError only logs, so
        // mIsLoaded stays false and show later closes the dialog instead.
        f_2.e_2.a(view.getActivity(), StringCipher.decrypt(""), new d.g_2() {
            @Override
            public void onLoaded() {
                Log.i(StringCipher.decrypt(""), StringCipher.decrypt(""));
            }

            @Override
            public void onReady() {
                Log.i(StringCipher.decrypt(""), StringCipher.decrypt(""));
                mIsLoaded = true;
            }

            @Override
            public void onAdShow() {
                Log.i(StringCipher.decrypt(""), StringCipher.decrypt(""));
                mShowVideoAd = true;
            }

            @Override
            public void onAdSkip() {
                Log.i(StringCipher.decrypt(""), StringCipher.decrypt(""));
            }

            @Override
            public void onAdDismiss() {
                Log.i(StringCipher.decrypt(""), StringCipher.decrypt(""));
                mIsLoaded = false;
                mShowVideoAd = false;
                view.closeDialog();
            }

            @Override
            public void onAdClicked() {
                Log.i(StringCipher.decrypt(""), StringCipher.decrypt(""));
            }

            @Override
            public void onError(int code, String msg) {
                Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + msg);
            }
        });
    }

    /**
     * Past the isOthEnable check, tag 309117 is always sent first. The video then plays only if
     * onReady has fired and f_2.e_2.b returns true for the same key argument; any other case
     * closes the dialog at once.
     */
    public void show() {
        if (PrefUtil.isOthEnable()) {
            return;
        }
        onTag();

        if (mIsLoaded && f_2.e_2.b(view.getActivity(), StringCipher.decrypt(""))) {
            f_2.e_2.c(view.getActivity(), StringCipher.decrypt(""));
        } else {
            view.closeDialog();
        }
    }

    private void onTag() {
        StatsTracker.onTag(view.getActivity(), 309117);
    }

    /**
     * Every click handler follows the same steps: write its entry into the field map, send tag
     * 309110, then open the main page with its task type. Only the memory and rubbish handlers
     * pass a value along.
     */
    private void startMemoryForResult(Context context, int memoryPercent) {
        map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        StatsTracker.onTag(context, 309110, map);
        startMainActivity(context, StringCipher.decrypt(""), 0L, memoryPercent);
    }

    private void startRubbishForResult(Context context, long rubbishSize) {
        map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        StatsTracker.onTag(context, 309110, map);
        // The size goes in the long slot and 0 in the percent slot, so only the size extra is
        // added.
        startMainActivity(context, StringCipher.decrypt(""), rubbishSize, 0);
    }

    private void startShortVideoForResult(Context context) {
        map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        StatsTracker.onTag(context, 309110, map);
        startMainActivity(context, StringCipher.decrypt(""));
    }

    private void startWXForResult(Context context) {
        map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        StatsTracker.onTag(context, 309110, map);
        startMainActivity(context, StringCipher.decrypt(""));
    }

    private void startBatterySaverForResult(Context context) {
        map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        StatsTracker.onTag(context, 309110, map);
        startMainActivity(context, StringCipher.decrypt(""));
    }

    private void startNetworkOptimizationForResult(Context context) {
        map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        StatsTracker.onTag(context, 309110, map);
        startMainActivity(context, StringCipher.decrypt(""));
    }

    /**
     * Passes zero size and zero percent, which the full overload treats as absent, so neither
     * extra is added.
     */
    private void startMainActivity(Context context, String type) {
        startMainActivity(context, type, 0L, 0);
    }

    /**
     * Rechecks isOthEnable, then posts the launch 300 ms later via InitHelper.postUiThread. The
     * intent is limited to this app's package and started with FLAG_ACTIVITY_NEW_TASK, which a
     * non-Activity context needs in order to start an activity.
     */
    private void startMainActivity(final Context context, final String type, final long rubbishSize, final int memoryPercent) {
        if (PrefUtil.isOthEnable()) {
            return;
        }
        InitHelper.postUiThread(() -> {
            Intent intent = IntentFactory.getMainPageIntent(context);
            intent.setPackage(context.getPackageName());
            //跳转位置
            intent.putExtra(StringCipher.decrypt(""), type);
            // Zero doubles as "no value", so a size of 0 bytes or 0 percent is never sent as an
            // extra.
            if (rubbishSize != 0L) {
                //垃圾大小
                intent.putExtra(StringCipher.decrypt(""), rubbishSize);
            }
            if (memoryPercent != 0) {
                //内存百分比
                intent.putExtra(StringCipher.decrypt(""), memoryPercent);
            }
            intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
            //新任务栈
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // putExtras with an empty Bundle adds nothing to the extras already set.
            intent.putExtras(new Bundle());
            context.startActivity(intent);
        }, 300L);
    }

    public void idleLoop1() {
        for (int i = 0; i < 69; i++) {}
    }

    public void idleLoop2() {
        for (int i = 0; i < 93; i++) {}
    }

    public void idleLoop3() {
        for (int i = 0; i < 52; i++) {}
    }
}
