/*
 * A draggable floating button shown in its own system window: setState picks either an icon with a
 * side label or a memory-usage wave and scan animation. Dragging writes into the small-window
 * layout params held by FloatWindowManager and pushes them through WindowManager.updateViewLayout.
 * On release the window snaps to the nearer screen edge and turns its label toward the screen
 * centre. It then either saves the position to preferences or handles the gesture as a tap, which
 * logs a stat event, removes the window and opens the main page.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnodex.king.clean.R;
import com.hopenebula.obf.DensityUtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.HashMap;

/**
 * mViewWidth and mViewHeight are static, so all instances share them. init seeds both from the
 * memory layout's layout params. After that only mViewWidth is recomputed, always from
 * layout-param widths rather than measured sizes.
 */
public class FloatWindowView extends LinearLayout {
    /**
     * 记录悬浮窗的宽度
     */
    public static int mViewWidth;
    /**
     * 记录悬浮窗的高度
     */
    public static int mViewHeight;

    public final String TAG = FloatWindowView.class.getName();
    /**
     * Holds the last argument given to setTextPosition: true means the window sits on the right
     * with its left label visible. The width code uses it to pick which label's layout width to
     * add.
     */
    public boolean mIsLeftText = false;
    //记录滑动过程中上一次的坐标
    public float mViewStartX, mViewStartY;
    //记录按下时的坐标
    public float mStartX, mStartY;
    // 记录当前按下的时间
    public long mDownTime;
    /**
     * 滑动超过这个距离就不执行点击
     */
    public final int mClickSlop = DensityUtil.dip2px(getContext(), 5f);
    //记录是否执行点击操作
    public boolean mOnClickFlag = true;
    /**
     * inflate with this as root returns the root, so mView is this view itself.
     */
    public View mView, mLeftSpace;
    public RelativeLayout mLayoutMemory;
    public ImageView mIcon;
    public TextView mLeftText, mRightText;
    public BatteryScanView mBatteryScanView;
    public WaveView mWaveView;
    public Context mContext;
    public WindowManager mWindowManager;

    /**
     * The layout and the initial state are built at once, so the view is usable before it is added
     * to a window. The mClickSlop field initializer runs after super(context), which is why its
     * getContext() call already works.
     */
    public FloatWindowView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /*初始化*/
    private void init() {
        // The window service is fetched first because setState at the end of init reaches
        // updateViewSize, which may call mWindowManager.
        mWindowManager = (WindowManager) mContext.getSystemService(StringCipher.decrypt(""));
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_float_window, this);
        mLayoutMemory = mView.findViewById(R.id.rl_memory_layout);
        // The window size starts from the memory layout's declared layout params; a wrap_content
        // or match_parent value here would be a negative constant, not pixels.
        mViewHeight = mLayoutMemory.getLayoutParams().height;
        mViewWidth = mLayoutMemory.getLayoutParams().width;
        mLeftSpace = mView.findViewById(R.id.left_space);
        mLeftText = mView.findViewById(R.id.left_text);
        mRightText = mView.findViewById(R.id.right_text);
        mIcon = mView.findViewById(R.id.rbp_icon);
        mBatteryScanView = mView.findViewById(R.id.rbp_bsv);
        mWaveView = mView.findViewById(R.id.rbp_wv);
        // Applies the initial state, which also places the window from the saved x preference.
        setState(StringCipher.decrypt(""));
    }

    /*
     * 点击事件实现
     */
    private void onClick() {
        // The icon tag holds the pageFrom last given to setState, so the stat event and the
        // launched page both learn which state was shown. If any step throws, the exception is
        // printed and the remaining steps are skipped.
        try {
            String tag = (String) mIcon.getTag();
            HashMap<String, String> map = new HashMap<>();
            map.put(StringCipher.decrypt(""), tag);
            StatsTracker.onTag(mContext, 109008, map);
            // Stores the tap time in preferences under a key this class does not read itself.
            PrefUtil.putLong(mContext, StringCipher.decrypt(""), System.currentTimeMillis());
            /*移除显示悬浮窗View*/
            FloatWindowManager.getInstance(mContext).sendRemoveHandler();
            Intent intent = IntentFactory.getMainPageIntent(mContext);
            // mContext need not be an Activity, and starting an activity from a non-Activity
            // context without NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringCipher.decrypt(""), tag);
            intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 系统配置发生改变时调用，这里去掉悬浮窗
     *
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any configuration change, rotation included, removes the whole floating window instead
        // of laying it out again, so edge positions computed from the old screen width are not
        // left on screen.
        super.onConfigurationChanged(newConfig);
        FloatWindowManager.removeFloatWindow(mContext);
    }

    /**
     * 实现自适应大小
     *
     * @param widthMeasureSpec  int
     * @param heightMeasureSpec int
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the parent measurement, the method refreshes mViewWidth and calls updateViewSize,
        // so each measure pass pushes label width plus icon-area width to the system window.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        Log.v(TAG, StringCipher.decrypt("") + widthMode);
        Log.v(TAG, StringCipher.decrypt("") + heightMode);
        Log.v(TAG, StringCipher.decrypt("") + widthSize);
        Log.v(TAG, StringCipher.decrypt("") + heightSize);

        int leftW = 0;
        // Label width counts only while a label is visible. When both are GONE, as after
        // setState's first branch, leftW stays 0 and the width is just the icon area.
        if (!(mLeftText.getVisibility() == GONE && mRightText.getVisibility() == GONE)) {
            TextView textView = mIsLeftText ? mLeftText : mRightText;
            leftW = textView.getLayoutParams().width;
        }
        //View的最终宽度包含了文本的宽度和图片的宽度
        mViewWidth = leftW + mLayoutMemory.getLayoutParams().width;
        width = widthSize + leftW;
        Log.v(TAG, StringCipher.decrypt("") + leftW + StringCipher.decrypt("") + width);
        //wrap_content
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getPaddingTop() + getPaddingBottom();
            Log.v(TAG, StringCipher.decrypt("") + height);
        }
        updateViewSize();
    }

    /**
     * 可拖动View触摸事件的监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*float焦点为屏幕左上角，与触摸点绝对位置相同。右下角xy轴均为正数*/
        switch (event.getAction()) {
            // A new press re-arms the tap flag and records both the drag anchor (mViewStart) and
            // the fixed press origin (mStart) in raw screen pixels. View-relative coordinates
            // would shift because the window moves under the finger.
            case MotionEvent.ACTION_DOWN:
                mOnClickFlag = true;
                mDownTime = System.currentTimeMillis();
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                mStartX = mViewStartX = event.getRawX();
                mStartY = mViewStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float x = (mViewStartX - rawX) * (mViewStartX - rawX);
                float y = (mViewStartY - rawY) * (mViewStartY - rawY);
                if (mOnClickFlag) {
                    if (rawX != mViewStartX || rawY != mViewStartY) {
                        Math.sqrt(x + y);
                    }
                }
                //更新浮动窗口位置参数
                //相对于屏幕左上角的x坐标
                FloatWindowManager.mSmallFloatWindowViewParams.x += rawX - mViewStartX;
                FloatWindowManager.mSmallFloatWindowViewParams.y += rawY - mViewStartY;
                //手动更改以后需要更改XY坐标
                updateViewPosition();
                mViewStartX = rawX;
                mViewStartY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Distances are taken from the press origin, not the last move anchor, so the tap
                // test below measures the whole gesture.
                float x1 = event.getRawX();
                float y1 = event.getRawY();
                float xMove = (mStartX - x1) * (mStartX - x1);
                float yMove = (mStartY - y1) * (mStartY - y1);
                //结束滑动的x坐标>半个屏幕宽度时   置于屏幕右边
                //结束滑动的x坐标<半个屏幕宽度时   置于屏幕左边
                if (x1 > ScreenUtil.getScreenWidth(mContext) / 2.0f) {
                    //如果更改了x坐标位置，需要再次调用updateViewPosition()更改位置
                    x1 = ScreenUtil.getScreenWidth(mContext) - mViewWidth;
                    // The label is switched only while one is shown; on the right edge the left
                    // label is used, so the icon stays at the edge and the text faces inward.
                    if (!(mLeftText.getVisibility() == GONE && mRightText.getVisibility() == GONE)) {
                        //通过移动浮窗的位置判断左右窗
                        setTextPosition(true);
                    }
                } else {
                    //屏幕左侧
                    x1 = 0;
                    if (!(mLeftText.getVisibility() == GONE && mRightText.getVisibility() == GONE)) {
                        setTextPosition(false);
                    }
                }
                // The snapped x goes into the shared params for both outcomes below. Example: on a
                // 1080-pixel-wide screen a release at raw x 700 is past 540, so x becomes 1080
                // minus mViewWidth, 880 for a width of 200. A release at 400 gives 0.
                FloatWindowManager.mSmallFloatWindowViewParams.x = (int) x1;
                // A release is a tap when any one of these holds: the snapped x and raw y equal
                // the press point, the distance from the press is at most mClickSlop, or the press
                // lasted under 100 ms. mClickSlop is 5 dp in pixels, so at density 2 it is 10 px,
                // and a press at (100,100) released at (106,108), 10 px away, taps. ACTION_CANCEL
                // never taps, so it always saves and applies the position.
                if (event.getAction() == MotionEvent.ACTION_UP && ((x1 == mStartX && y1 == mStartY) || Math.sqrt(xMove + yMove) <= mClickSlop || System.currentTimeMillis() - mDownTime < 100)) {
                    onClick();
                } else {
                    // Only a drag saves its end position: x is the snapped edge and y the raw
                    // dragged value. updateViewPosition then applies the snap to the window.
                    PrefUtil.putInteger(getContext(), StringCipher.decrypt(""), FloatWindowManager.mSmallFloatWindowViewParams.x);
                    PrefUtil.putInteger(getContext(), StringCipher.decrypt(""), FloatWindowManager.mSmallFloatWindowViewParams.y);
                    updateViewPosition();
                }
                break;
        }
        //返回true，否则ACTION_MOVE不执行
        return true;
    }

    /*更新位置*/
    private void updateViewPosition() {
        // Every position update, including the first ACTION_MOVE, clears mOnClickFlag. The layout
        // update is skipped while FloatWindowManager holds no small window.
        mOnClickFlag = false;
        //更新浮动窗口位置参数
        if (FloatWindowManager.mSmallFloatWindowView != null) {
            mWindowManager.updateViewLayout(this, FloatWindowManager.mSmallFloatWindowViewParams);
        }
    }

    /*打开大悬浮窗*/
    private void openBigFloatWindow() {
        FloatWindowManager.createBigFloatWindow(mContext);
        //移除小浮动窗口
        FloatWindowManager.removeSmallFloatWindow(mContext);
    }


    /*更新mViewWidth和悬浮窗尺寸*/
    private void updateViewSize() {
        // Does nothing until FloatWindowManager has both a small window and its params, so
        // setState can run from init before the window exists. Width becomes label width plus
        // icon-area width, height becomes the icon-area height, and mViewWidth gets the same
        // width. Any exception from updateViewLayout is printed and ignored.
        try {
            if (FloatWindowManager.mSmallFloatWindowView != null && FloatWindowManager.mSmallFloatWindowViewParams != null) {
                int leftW = 0;
                if (!(mLeftText.getVisibility() == GONE && mRightText.getVisibility() == GONE)) {
                    TextView textView = mIsLeftText ? mLeftText : mRightText;
                    leftW = textView.getLayoutParams().width;
                }
                mViewWidth = leftW + mLayoutMemory.getLayoutParams().width;
                FloatWindowManager.mSmallFloatWindowViewParams.height = mLayoutMemory.getLayoutParams().height;
                FloatWindowManager.mSmallFloatWindowViewParams.width = leftW + mLayoutMemory.getLayoutParams().width;
                //手动更改以后需要更改XY坐标
                mWindowManager.updateViewLayout(this, FloatWindowManager.mSmallFloatWindowViewParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets to the default look first: icon shown, scan view hidden, wave at 80 percent. The
     * first label branch that matches then customises it. A pageFrom that matches none keeps the
     * previous icon and texts but still gets the reset and the placement. A null pageFrom throws
     * at the first equals call.
     */
    public void setState(String pageFrom) {
        mIcon.setTag(pageFrom);
        mIcon.setVisibility(VISIBLE);
        mBatteryScanView.setVisibility(GONE);
        mWaveView.setPercent(80);
        mWaveView.startWave();
        // Shows the live used-memory percent in the wave and scan views instead of an icon and
        // hides both labels and the spacer, so the width code below adds no label width.
        if (pageFrom.equals(StringCipher.decrypt(""))) {
            showUsedMemory(SystemInfoProvider.getInstance().getUsedMemoryPercentInt());
            mIcon.setVisibility(GONE);
            mBatteryScanView.setVisibility(VISIBLE);
            mLeftText.setVisibility(GONE);
            mLeftSpace.setVisibility(GONE);
            mRightText.setVisibility(GONE);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_memory_icon);
            mLeftText.setText(R.string.float_view_memory);
            mRightText.setText(R.string.float_view_memory);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_qq_icon);
            mLeftText.setText(R.string.float_view_qq);
            mRightText.setText(R.string.float_view_qq);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_wx_icon);
            mLeftText.setText(R.string.float_view_wx);
            mRightText.setText(R.string.float_view_wx);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_cpu_icon);
            mLeftText.setText(R.string.float_view_cpu);
            mRightText.setText(R.string.float_view_cpu);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_video_icon);
            mLeftText.setText(R.string.float_view_video);
            mRightText.setText(R.string.float_view_video);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_battery_icon);
            mLeftText.setText(R.string.float_view_battery);
            mRightText.setText(R.string.float_view_battery);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_limit_icon);
            mLeftText.setText(R.string.float_view_limit);
            mRightText.setText(R.string.float_view_limit);
        } else if (pageFrom.equals(StringCipher.decrypt(""))) {
            mIcon.setImageResource(R.drawable.float_bug_icon);
            mLeftText.setText(R.string.float_view_bug);
            mRightText.setText(R.string.float_view_bug);
        }
        // Placement reads only the saved x, defaulting to 0, which means the left edge. Beyond
        // half the screen width the window goes to the right edge with its label on the left;
        // otherwise it goes to x 0 with the label on the right.
        int x = PrefUtil.getInteger(mContext, StringCipher.decrypt(""), 0);
        if (x > (ScreenUtil.getScreenWidth(mContext) / 2)) {
            // For the label this check excludes, label visibility stays as set above instead of
            // being forced visible.
            if (!pageFrom.equals(StringCipher.decrypt(""))) {
                setTextPosition(true);
            }
            int leftW = 0;
            if (!(mLeftText.getVisibility() == GONE && mRightText.getVisibility() == GONE)) {
                TextView textView = mIsLeftText ? mLeftText : mRightText;
                leftW = textView.getLayoutParams().width;
            }
            mViewWidth = leftW + mLayoutMemory.getLayoutParams().width;
            // Width is recomputed after setTextPosition so the right-edge x uses the label now
            // visible: a 1080-pixel screen minus a 120 label plus an 80 icon area gives 880.
            x = (int) (ScreenUtil.getScreenWidth(mContext) - mViewWidth);
            // The shared params may not exist yet when this runs from the constructor, so x is
            // written only when they are present.
            if (FloatWindowManager.mSmallFloatWindowViewParams != null) {
                FloatWindowManager.mSmallFloatWindowViewParams.x = x;
            }
        } else {
            if (!pageFrom.equals(StringCipher.decrypt(""))) {
                setTextPosition(false);
            }
            int leftW = 0;
            if (!(mLeftText.getVisibility() == GONE && mRightText.getVisibility() == GONE)) {
                TextView textView = mIsLeftText ? mLeftText : mRightText;
                leftW = textView.getLayoutParams().width;
            }
            mViewWidth = leftW + mLayoutMemory.getLayoutParams().width;
            if (FloatWindowManager.mSmallFloatWindowViewParams != null) {
                FloatWindowManager.mSmallFloatWindowViewParams.x = 0;
            }
        }
        // Pushes the new width and height to the window; this does nothing until the small window
        // exists.
        updateViewSize();
    }

    /**
     * isRight names the window's side and mIsLeftText the label's side. True shows the left label
     * and its spacer and hides the right label, so the text always faces the screen centre.
     */
    public void setTextPosition(boolean isRight) {
        mIsLeftText = isRight;
        if (isRight) {
            mLeftText.setVisibility(VISIBLE);
            mLeftSpace.setVisibility(VISIBLE);
            mRightText.setVisibility(GONE);
        } else {
            mLeftText.setVisibility(GONE);
            mLeftSpace.setVisibility(GONE);
            mRightText.setVisibility(VISIBLE);
        }
    }

    /**
     * The same value drives the wave level and the scan animation, and each call restarts the
     * wave; the listener only logs when the scan animation ends.
     */
    public void showUsedMemory(int val) {
        mWaveView.setPercent(val);
        mWaveView.startWave();
        mBatteryScanView.startScanBattery(val, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, StringCipher.decrypt(""));
            }
        });
    }

    public void idleLoopSeventy() {
        int idleVar = 70;
        for (int idleLoopIdx = 0; idleLoopIdx < idleVar; idleLoopIdx++) {
        }
    }

    public void idleLoopEightyOne() {
        int idleVar = 81;
        for (int idleLoopIdx = 0; idleLoopIdx < idleVar; idleLoopIdx++) {
        }
    }
}
