/*
 * Keeps the floating ball and the menu in static fields, so each exists at most once in the
 * process. The create methods return early when their window is already attached; the remove
 * methods do nothing when it is not. The ball's layout params outlive removal, so a recreated ball
 * returns to the position its params last held. Every window is added through the application
 * context's WindowManager as an overlay.
 */
package app.clean.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Shows and removes the two windows drawn over other apps: the small floating ball
 * ({@link FloatWindowView}) and the big radial menu ({@link FloatMenuView}).
 */
public class FloatWindowManager {
    /**
     * Non-null exactly while the ball is attached; hasFloatWindow and the create guard rely on
     * that.
     */
    public static FloatWindowView mSmallFloatWindowView;
    /**
     * Built on the first creation and kept after removal. isInleft reads its x.
     */
    public static WindowManager.LayoutParams mSmallFloatWindowViewParams;
    public static FloatMenuView mBigFloatWindowView;
    /**
     * Built by the first getInstance call and kept for the process; contexts passed later are
     * ignored.
     */
    private static FloatWindowManager sInstance;

    private final Context mContext;
    /**
     * Bound to the main looper, so posted removals run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private FloatWindowManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static FloatWindowManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FloatWindowManager(context);
        }
        return sInstance;
    }

    /** Removes the ball once the touch that asked for it has been handled. */
    public void sendRemoveHandler() {
        // Posting defers the removal until the message being handled, such as a touch event, has
        // finished.
        mHandler.post(() -> removeSmallFloatWindow(mContext));
    }

    public static void createSmallFloatWindow(Context context) {
        if (mSmallFloatWindowView != null) {
            return;
        }
        SystemInfoProvider.init(context.getApplicationContext());
        if (mSmallFloatWindowViewParams == null) {
            mSmallFloatWindowViewParams = overlayParams();
            // The ball never takes key focus, so keys and the keyboard stay with the app
            // underneath.
            mSmallFloatWindowViewParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The ball starts at x 0, halfway down: on a 2000-pixel screen y is 1000.
            mSmallFloatWindowViewParams.y = ScreenUtil.getScreenHeight(context) / 2;
        }
        FloatWindowView view = new FloatWindowView(context.getApplicationContext());
        // The size is set on every creation from FloatWindowView's static fields, read after the
        // view is built.
        mSmallFloatWindowViewParams.width = FloatWindowView.mViewWidth;
        mSmallFloatWindowViewParams.height = FloatWindowView.mViewHeight;
        // Needs the draw-over-other-apps permission; without it addView throws.
        windowManager(context).addView(view, mSmallFloatWindowViewParams);
        // Stored only after addView succeeds, so a failed add leaves the field null and a later
        // create tries again.
        mSmallFloatWindowView = view;
    }

    public static void removeSmallFloatWindow(Context context) {
        if (mSmallFloatWindowView != null) {
            windowManager(context).removeView(mSmallFloatWindowView);
            mSmallFloatWindowView = null;
        }
    }

    public static void createBigFloatWindow(Context context) {
        if (mBigFloatWindowView != null) {
            return;
        }
        // The menu gets new params each time. They are sized to the full width and the height
        // below the status bar: 2000 − 60 = 1940 pixels.
        WindowManager.LayoutParams params = overlayParams();
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = ScreenUtil.getScreenHeight(context) - DisplayUtils.getStatusBarHeight(context);
        mBigFloatWindowView = new FloatMenuView(context.getApplicationContext());
        windowManager(context).addView(mBigFloatWindowView, params);
    }

    public static void removeBigFloatWindow(Context context) {
        if (mBigFloatWindowView != null) {
            windowManager(context).removeView(mBigFloatWindowView);
            mBigFloatWindowView = null;
        }
    }

    public static void removeFloatWindow(Context context) {
        removeSmallFloatWindow(context);
        removeBigFloatWindow(context);
    }

    public static boolean hasFloatWindow() {
        // True while either window is attached.
        return mSmallFloatWindowView != null || mBigFloatWindowView != null;
    }

    /** Whether the ball sits on the left half of the screen (where it starts). */
    public static boolean isInleft(Context context) {
        // With no params yet, the ball counts as left. Otherwise it is left when x is under half
        // the width: x 400 on a 1080-pixel screen is left, 600 is not.
        return mSmallFloatWindowViewParams == null
                || mSmallFloatWindowViewParams.x < ScreenUtil.getScreenWidth(context) / 2;
    }

    private static WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O, apps may no longer use TYPE_PHONE and must use TYPE_APPLICATION_OVERLAY.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // A format with alpha lets translucent parts of the views blend with what lies beneath.
        params.format = PixelFormat.RGBA_8888;
        // Touches outside the window's bounds go to the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With left-top gravity, x and y are offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        return params;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
