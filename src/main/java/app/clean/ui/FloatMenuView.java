/*
 * Shows a full-screen floating menu overlay: a tinted backdrop with a circle anchored at the
 * screen edge where the small floating window sat, a close control inside it, and five function
 * buttons that fan out around that control. Construction places the close control from a saved
 * position or from the small window's position. Each onDraw pass picks the circle and corner, then
 * posts a handler message that repositions the close control; that step posts a second message
 * that starts the buttons' opening animations, and a one-shot flag guards each step. The opening
 * animations record their deltas so openSmallFloatWindow can play them in reverse before the big
 * window is replaced by the small one after timed delays. Button clicks, the back and menu keys,
 * and taps outside the circle's bounding box all lead to openSmallFloatWindow, and four of the
 * five function buttons then also launch an activity.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.belnodex.king.clean.R;
import com.hopenebula.obf.DensityUtil;

/**
 * Registers itself as the click listener for the close control and all five function buttons, and
 * onClick dispatches on the view id.
 */
public class FloatMenuView extends FrameLayout implements View.OnClickListener{

	public final String TAG = FloatMenuView.class.getName();

	/**
	 * Static, so every instance shares one value and the last constructed menu overwrites it; it
	 * is read from the inflated root's layout params after addView, so it may hold a layout
	 * constant such as MATCH_PARENT rather than a pixel size.
	 */
	public static int mViewHeight;

	public static int mViewWidth; 

	/**
	 * Root of the inflated menu layout; init adds it as this FrameLayout's only child, and every
	 * other view field is looked up inside it.
	 */
	public View mView;

	/**
	 * Sized in init to the screen width by the screen height minus the status bar; its layout
	 * height is the reference for every vertical position computed in onDraw and in the update
	 * methods.
	 */
	public RelativeLayout mLayoutBig;
	/**
	 * Aligned to the bottom-left or bottom-right corner of the big layout, so its bottom margin,
	 * mLayoutMemoryY, sets its height above the bottom edge.
	 */
	public RelativeLayout mCloseLayout;
	public ImageButton mCloseBtn;

	public RelativeLayout mLayoutSysFunction;
	/**
	 * The memory button carries a drawable id as its tag, like the other four buttons, so that
	 * animTranslateOpen can tell which location array to fill.
	 */
	public MemoryButton mBtnFloatMemory;
	public ImageButton mBtnFloatClear;
	public ImageButton mBtnFloatSetting;
	public ImageButton mBtnFloatFlashLight;
	public ImageButton mBtnFloatWeixin;

	/**
	 * Each array holds {fromXDelta, toXDelta, fromYDelta, toYDelta} from the button's opening
	 * animation; it stays null until that button has opened, and executeAnimTranslateClose skips a
	 * null array.
	 */
	public float[] mMemoryLocation;//动画前后坐标
	public float[] mClearLocation;
	public float[] mWeixinLocation;
	public float[] mFlashLightLocation;
	public float[] mSettingLocation;

	public Context mContext;
	/**
	 * Carries the two deferred steps started from onDraw; the step codes are listed in
	 * handleMessage below.
	 */
	public Handler mHandler;

	/**
	 * In dp; every use converts it with DensityUtil.dip2px, so at density 3 it becomes 24 px.
	 */
	public float mLayoutMemoryMargin = 8;//内存布局上，左，右margin距离
	/**
	 * Written by onDraw when it picks the circle and passed by the handler to
	 * updateSysButtonViewLocation, where it selects between the quarter-circle layout in a corner
	 * and the half-circle layout along the edge.
	 */
	public boolean onSide = false;//true：菜单贴近上下边缘

	/**
	 * Bottom margin of the close layout in px. After init it lies between the 8 dp margin and the
	 * big layout height minus (close layout height plus margin), and the two ends of that range
	 * mark the bottom and top corner cases throughout the class.
	 */
	public int mLayoutMemoryY = 0;//单位：px
	/**
	 * Resource ids serve as message codes here; they only need to differ from each other inside
	 * this handler.
	 */
	public final int MSG_UPDATE_MEMORY_VIEW_LOCATION = R.id.rl_close_layout;
	public final int MSG_UPDATE_SYS_BUTTON_VIEW_LOCATION = R.id.rl_sys_function;

	/**
	 * Left at 0 until onDraw chooses a corner circle; with 0, updateMemoryViewLocation leaves the
	 * close layout where init put it.
	 */
	public int mMemoryCorner = 0;//系统内存布局位置： 1左上， 2左下， 3右上， 4右下位置

	/**
	 * One-shot guards: once set they stop the repositioning steps from running again on later
	 * onDraw passes, because onDraw posts the first step on every draw.
	 */
	public boolean updateMemoryViewLocation = false;
	public boolean updateAppButtonViewLocation = false;
	public boolean updateSysButtonViewLocation = false;
	
	/**
	 * Duration of the opening animations; the closing animations in animTranslateClose use 200
	 * instead.
	 */
	public long mSYSBtnAnimTranslateTime = 280;

	public static int mStartMemory = 0;

	/**
	 * Bounding box of the drawn circle in the canvas coordinates used by onDraw; onTouchEvent
	 * compares raw touch points against it.
	 */
	public int mMenuLeft = 0;
	public int mMenuTop = 0;
	public int mMenuRight = 0;
	public int mMenuBottom = 0;
	
	/**
	 * Timestamp of the last back or menu key handled; -1 means none yet, so the first press is
	 * never ignored.
	 */
	public long onBackPressTime = -1;
    
    public void spinWait35() {
        for (int i = 0; i < 35; i++) {}
    }

    public void spinWait98() {
        for (int i = 0; i < 98; i++) {}
    }

	/**
	 * Creates the handler before init runs, because init builds the views that the handler's steps
	 * later reposition.
	 */
	public FloatMenuView(Context context) {
		super(context);
		// A Handler built with no Looper argument binds to the Looper of the constructing thread,
		// so the view has to be created on a thread that has one, normally the main thread.
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_UPDATE_MEMORY_VIEW_LOCATION:

					updateMemoryViewLocation();
					break;
				case MSG_UPDATE_SYS_BUTTON_VIEW_LOCATION:

					// onSide holds the choice made by the onDraw pass that started this chain of
					// messages.
					updateSysButtonViewLocation(onSide);
					break;
				default:
					break;
				}
			}


		};
		this.mContext = context;
		// init inflates and positions everything but leaves the big layout, the close layout and
		// all buttons GONE, so nothing is visible until the first onDraw has picked a layout.
		init();
	}

	private void init(){
		// A FrameLayout skips onDraw by default; without this call the backdrop would not be drawn
		// and the message chain that reveals the menu would never start.
		setWillNotDraw(false);
		// Inflated without a parent, so its own layout params come from addView later in init.
		mView = LayoutInflater.from(mContext).inflate(R.layout.view_float_menu, null);

		mLayoutBig = mView.findViewById(R.id.rl_big_layout);
		// The big layout covers the screen minus the status bar; mLayoutMemoryY is clamped against
		// this same height below.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext));
		mLayoutBig.setLayoutParams(layoutParams);
		// Kept hidden until updateMemoryViewLocation has placed the close control.
		mLayoutBig.setVisibility(View.GONE);

		mCloseLayout = mView.findViewById(R.id.rl_close_layout);
		mCloseBtn = mView.findViewById(R.id.btn_float_close);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCloseLayout.getLayoutParams();
		// Puts the close control on the same side as the small floating window, as reported by
		// FloatWindowManager.isInleft.
		if (FloatWindowManager.isInleft(mContext)) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		}else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		}
		// Bottom alignment makes the bottom margin set later, mLayoutMemoryY, the distance from
		// the bottom edge of the big layout.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		//获取最初存放的内存布局坐标位置
		if (FloatWindowManager.mSmallFloatWindowViewParams == null) {
			// With no small window params available, reads a stored position and falls back to
			// half the usable height when nothing is stored.
			mLayoutMemoryY = PrefUtil.getInteger(mContext, StringCipher.decrypt(""), (ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext))/2);
			// A stored value taller than the usable height, for example one saved in another
			// orientation, is reset to the middle.
			if (mLayoutMemoryY > ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext)) {
				mLayoutMemoryY = (ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext))/2;
			}
		}else {
			// Turns the small window's y into a distance from the bottom of the usable height,
			// less 40 dp (120/3); with height 2200, y 500 and 120 px for 40 dp, the result is
			// 1580.
			mLayoutMemoryY = (ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext)) - FloatWindowManager.mSmallFloatWindowViewParams.y - DensityUtil.dip2px(mContext, 120.0f/3);
		}
		// Clamps into the valid range. With density 3 (margin 24 px), a close layout 150 px tall
		// and a big height of 2200, a value under 174 becomes 24 and a value over 2026 becomes
		// 2026; those two end values are what later code tests for.
		if (mLayoutMemoryY < mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {
			mLayoutMemoryY = DensityUtil.dip2px(mContext, mLayoutMemoryMargin);
		}else if (mLayoutMemoryY > layoutParams.height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {
			mLayoutMemoryY = mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin));
		}

		// Left, top and right margins are the fixed 8 dp; only the bottom margin carries the
		// computed position.
		params.setMargins(DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), mLayoutMemoryY);
		mCloseLayout.setLayoutParams(params);
		// The close layout gets a click listener, as btn_float_close does in initSysFunctionMenu,
		// and both lead to openSmallFloatWindow in onClick.
		mCloseLayout.setVisibility(View.GONE);
		mCloseLayout.setOnClickListener(this);

		initSysFunctionMenu();

		addView(mView);

		// Read after addView, which supplies default layout params when the inflated root has
		// none.
		mViewHeight = mView.getLayoutParams().height;
		mViewWidth = mView.getLayoutParams().width;

	}

	/**
	 * Sets up the five function buttons: it tags them, aligns them to the side of the small
	 * window, hides them and attaches listeners; their final positions are set only in
	 * updateSysButtonViewLocation.
	 */
	private void initSysFunctionMenu(){
		mLayoutSysFunction = mView.findViewById(R.id.rl_sys_function);
		mBtnFloatMemory = mLayoutSysFunction.findViewById(R.id.rpb_memory);
		// The tag values are the keys that the switch in animTranslateOpen uses to pick the
		// matching location array.
		mBtnFloatMemory.setTag(R.drawable.float_menu_memory_icon);
		RelativeLayout.LayoutParams memoryLayout = (RelativeLayout.LayoutParams) mBtnFloatMemory.getLayoutParams();
		mBtnFloatClear = mLayoutSysFunction.findViewById(R.id.btn_float_clear);
		mBtnFloatClear.setTag(R.drawable.float_menu_clean_icon);
		RelativeLayout.LayoutParams clearLayout = (RelativeLayout.LayoutParams) mBtnFloatClear.getLayoutParams();
		mBtnFloatWeixin = mLayoutSysFunction.findViewById(R.id.btn_float_weixin);
		mBtnFloatWeixin.setTag(R.drawable.float_menu_wx_icon);
		RelativeLayout.LayoutParams weixinLayout = (RelativeLayout.LayoutParams) mBtnFloatWeixin.getLayoutParams();
		mBtnFloatFlashLight = mLayoutSysFunction.findViewById(R.id.btn_float_flash_light);
		mBtnFloatFlashLight.setTag(R.drawable.float_menu_flashlight_icon);
		RelativeLayout.LayoutParams flashLightLayout = (RelativeLayout.LayoutParams) mBtnFloatFlashLight.getLayoutParams();
		mBtnFloatSetting = mLayoutSysFunction.findViewById(R.id.btn_float_setting);
		mBtnFloatSetting.setTag(R.drawable.float_menu_setting_icon);
		RelativeLayout.LayoutParams settingLayout = (RelativeLayout.LayoutParams) mBtnFloatSetting.getLayoutParams();

		//根据当前位置决定span
		if (FloatWindowManager.isInleft(mContext)) {
			// This horizontal alignment stays in place; the update methods add only a top or
			// bottom alignment rule on top of it and then work with margins measured from this
			// side.
			memoryLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			clearLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			weixinLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			flashLightLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			settingLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		}else {
			memoryLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			clearLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			weixinLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			flashLightLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			settingLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		}

		// The close button's listener is attached here rather than in init, alongside the function
		// buttons' listeners.
		mCloseBtn.setOnClickListener(this);
		mBtnFloatMemory.setLayoutParams(memoryLayout);
		// The buttons stay GONE until updateSysButtonViewLocation makes them visible just before
		// animating them.
		mBtnFloatMemory.setVisibility(View.GONE);
		mBtnFloatMemory.setOnClickListener(this);
		mBtnFloatClear.setLayoutParams(clearLayout);
		mBtnFloatClear.setVisibility(View.GONE);
		mBtnFloatClear.setOnClickListener(this);
		mBtnFloatWeixin.setLayoutParams(weixinLayout);
		mBtnFloatWeixin.setVisibility(View.GONE);
		mBtnFloatWeixin.setOnClickListener(this);
		mBtnFloatFlashLight.setLayoutParams(flashLightLayout);
		mBtnFloatFlashLight.setVisibility(View.GONE);
		mBtnFloatFlashLight.setOnClickListener(this);
		mBtnFloatSetting.setLayoutParams(settingLayout);
		mBtnFloatSetting.setVisibility(View.GONE);
		mBtnFloatSetting.setOnClickListener(this);

	}

	/**
	 * Tests the rectangle stored by setMenuArea with inclusive bounds, so a point in a corner of
	 * the box outside the drawn circle still counts as inside.
	 */
	private boolean isInMenuArea(int x, int y) {
		if (x >= mMenuLeft && x <= mMenuRight && y >= mMenuTop && y <= mMenuBottom) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Unlike the other function buttons, this action leaves the menu open and launches nothing; it
	 * hands the work to the notification receiver's doFlash.
	 */
	private void setFlashLight() {
		SystemBroadcastManager.getInstance(mContext).getNotificationReceiver().doFlash();
	}

	/**
	 * Called from onDraw with the circle's bounding box, so the hit area follows whichever circle
	 * was drawn last.
	 */
	private void setMenuArea(int left, int top, int right, int bottom) {
		mMenuLeft = left;
		mMenuTop = top;
		mMenuRight = right;
		mMenuBottom = bottom;
	}

	//显示内存释放
	private void showClear(){
		// Collapses the menu first; the activity launch below waits 300, the sum of the 200 and
		// 100 delays inside openSmallFloatWindow.
		openSmallFloatWindow();
		InitHelper.postUiThread(new Runnable() {

			@Override
			public void run() {
				// Targets this app's own package and then adds two string extras under keys
				// produced by StringCipher.
				Intent intent = IntentFactory.getMainPageIntent(mContext);
				intent.setPackage(mContext.getPackageName());
				intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
				intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
				// setFlags replaces any flags the factory set. mContext is not known to be an
				// Activity, and startActivity from a non-Activity context needs
				// FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(new Bundle());
				mContext.startActivity(intent);
			}
		}, 300);
	}

	//显示内存详情
	private void showMemory(){
		// Same sequence as showClear: collapse first, then after 300 launch the main page with its
		// own two extras.
		openSmallFloatWindow();
		InitHelper.postUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = IntentFactory.getMainPageIntent(mContext);
				intent.setPackage(mContext.getPackageName());
				intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
				intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(new Bundle());
				mContext.startActivity(intent);
			}
		}, 300);

	}

	/**
	 * Collapses the menu, then starts an activity by an action string instead of the main-page
	 * intent, with no package or extras set.
	 */
	private void showSetting(){
		openSmallFloatWindow();
		InitHelper.postUiThread(new Runnable() {

			@Override
			public void run() {
				// The action name comes from StringCipher; no package is set, so the system
				// resolves the intent by its action.
				Intent intent = new Intent(StringCipher.decrypt(""));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		}, 300);
	}

	/**
	 * Same collapse-then-launch sequence as showClear and showMemory, differing only in the extras
	 * it puts on the main-page intent.
	 */
	private void showWeixin(){
		openSmallFloatWindow();
		InitHelper.postUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = IntentFactory.getMainPageIntent(mContext);
				intent.setPackage(mContext.getPackageName());
				intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
				intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(new Bundle());
				mContext.startActivity(intent);
			}
		}, 300);
	}

	/**
	 * Shared exit path for close clicks, function buttons, back and menu keys and outside taps:
	 * buttons slide back, then the big window is removed, then the small window is created.
	 */
	public void openSmallFloatWindow(){

		// Plays the reverse slides on the buttons that have opened; buttons that never animated
		// have null location arrays and are skipped.
		animTranslateClose();
		// The 200 delay matches the 200 duration of the closing slides, so the big window stays up
		// until they finish.
		InitHelper.postUiThread(new Runnable() {

			@Override
			public void run() {
				FloatWindowManager.removeBigFloatWindow(mContext);
				// The extra 100 delay between removing the big window and creating the small one
				// orders the two window operations.
				InitHelper.postUiThread(new Runnable() {

					@Override
					public void run() {
						// Avoids creating a second small window when one already exists, for
						// example after two close triggers in quick succession.
						if(!FloatWindowManager.hasFloatWindow()){
							FloatWindowManager.createSmallFloatWindow(mContext);
						}
					}
				}, 100);
			}
		}, 200);
	}

	/**
	 * All sizes were computed from the screen dimensions at construction, so after a configuration
	 * change such as rotation the menu is removed instead of being laid out again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		FloatWindowManager.removeFloatWindow(mContext);
	}

	/**
	 * Back and menu both collapse the menu. The switch does not look at the key action, so the
	 * down and up events of one press both arrive here, and the 500 ms window below lets only the
	 * first of them act.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			long currentTime = System.currentTimeMillis();
			// Example: a down at t=1000 triggers and stores 1000; the up at t=1080 differs by 80,
			// which is not over 500, so it is ignored.
			if(onBackPressTime == -1 || currentTime - onBackPressTime > 500) {
				openSmallFloatWindow();
				onBackPressTime = currentTime;
			} 
			break;
		case KeyEvent.KEYCODE_MENU:
			long currentTime1 = System.currentTimeMillis();
			// Menu shares the back key's timestamp, so a menu press within 500 ms of a back press
			// is also ignored.
			if(onBackPressTime == -1 || currentTime1 - onBackPressTime > 500) {
				openSmallFloatWindow();
				onBackPressTime = currentTime1;
			} 
			
			break;
		}

		// The event is still passed on, so the debounce only limits how often openSmallFloatWindow
		// runs.
		return super.dispatchKeyEvent(event);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on every draw pass. It computes where the close control's center sits, chooses between
	 * a mid-edge circle of radius enlarge and a larger corner circle, paints the backdrop and the
	 * circle, stores the hit box and posts the first repositioning step.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int left = 0;
		int top = 0;
		int right = 0;
		int bottom = 0;
		int radius = 0;
		int cY = 0;
		//新内存布局距离 Big布局上面的距离换算
		int memoryValue = mCloseLayout.getLayoutParams().width/2 + DensityUtil.dip2px(mContext, mLayoutMemoryMargin);
		// Vertical center of the close layout measured from the top, turning the bottom margin
		// into a top-based coordinate. With height 2200, mLayoutMemoryY 1000, close height 150 and
		// margin 24: 2200 − 1000 − 87 = 1113.
		cY = mLayoutBig.getLayoutParams().height - mLayoutMemoryY - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))/2;


		// At the lower end of the clamp range, the center is taken as half of (close height plus
		// margin) up from the bottom edge; at the upper end, the same distance down from the top.
		if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {
			cY = mLayoutBig.getLayoutParams().height - ((mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))/2);
		}else if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {
			cY = 0 + (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))/2;
		}

		//屏幕左边
		if (FloatWindowManager.isInleft(mContext)) {
			// A 1080 px wide portrait screen gives (int)(1080 / 2.8) = 385; in landscape the
			// height takes the width's place in the formula.
			int enlarge = (int) (ScreenUtil.getScreenWidth(mContext)/2.8);
			if (DisplayUtils.isHorizontalScreen(mContext)) {
				enlarge = (int) (ScreenUtil.getScreenHeight(mContext)/2.8);
			}
			// The upper-half test uses the full screen height while cY is measured within the
			// shorter big layout.
			if (cY <= ScreenUtil.getScreenHeight(mContext)/2) {
				// There is enough room above the center for the circle plus a button's height, so
				// the circle is centered on the close control and onSide stays false.
				if (cY > mBtnFloatMemory.getLayoutParams().height + enlarge) {
					left = -(enlarge - memoryValue);
					top = (int) (cY-enlarge);
					right = enlarge + memoryValue;
					bottom = (int) (cY+enlarge);
					onSide = false;
				}else {
					// Integer division comes first: 1080 / 5 * 2 = 216 * 2 = 432.
					radius = ScreenUtil.getScreenWidth(mContext)/5*2;
					if (DisplayUtils.isHorizontalScreen(mContext)) {
						radius = ScreenUtil.getScreenHeight(mContext)/5*2;
					}
					// Corner 1 centers the circle at (memoryValue, memoryValue), the top-left
					// corner region, so left and top are equal and so are right and bottom.
					left = -(radius - memoryValue);
					top = left;
					right = radius + memoryValue;
					bottom = right;
					// updateMemoryViewLocation reads this corner code to move the close control
					// into that corner.
					mMemoryCorner = 1;
					onSide = true;
				}
			}else {
				// In the lower half the room is measured downward, from the center to the bottom
				// of the big layout.
				if (mLayoutBig.getLayoutParams().height - cY > mBtnFloatMemory.getLayoutParams().height + enlarge) {
					left = -(enlarge - memoryValue);
					top = (int) (cY-enlarge);
					right = enlarge + memoryValue;
					bottom = (int) (cY+enlarge);
					onSide = false;
				}else {
					radius = ScreenUtil.getScreenWidth(mContext)/5*2;
					if (DisplayUtils.isHorizontalScreen(mContext)) {
						radius = ScreenUtil.getScreenHeight(mContext)/5*2;
					}
					left = -(radius - memoryValue);
					// Corner 2 keeps the circle centered at cY rather than at a fixed corner
					// point; updateMemoryViewLocation then snaps the close control down to the
					// bottom end of its range.
					top = (int) (cY - radius);
					right = radius + memoryValue;
					bottom = (int) (cY + radius);
					mMemoryCorner = 2;
					onSide = true;
				}

			}
		}else {//屏幕右边
			// Mirror of the left-side logic; horizontal positions are measured back from the right
			// edge.
			int enlarge = (int) (ScreenUtil.getScreenWidth(mContext)/2.8);
			if (DisplayUtils.isHorizontalScreen(mContext)) {
				enlarge = (int) (ScreenUtil.getScreenHeight(mContext)/2.8);
			}
			if (cY <= ScreenUtil.getScreenHeight(mContext)/2) {
				if (cY > mBtnFloatMemory.getLayoutParams().height + enlarge) {
					// Centered at big layout width minus memoryValue; that width was set to the
					// screen width in init, so it matches the screen-width forms used in the other
					// right-side branches.
					left = mLayoutBig.getLayoutParams().width - (enlarge + memoryValue);
					top = (int) (cY-enlarge);
					right = (int) (enlarge - memoryValue + mLayoutBig.getLayoutParams().width);
					bottom = (int) (cY+enlarge);
					onSide = false;
				}else {
					radius = ScreenUtil.getScreenWidth(mContext)/5*2;
					if (DisplayUtils.isHorizontalScreen(mContext)) {
						radius = ScreenUtil.getScreenHeight(mContext)/5*2;
					}
					// Corner 3 centers the circle at (screen width − memoryValue, memoryValue),
					// the top-right corner region.
					left = ScreenUtil.getScreenWidth(mContext) - (radius + memoryValue);
					top = -(radius - memoryValue);
					right = ScreenUtil.getScreenWidth(mContext) + (radius - memoryValue);
					bottom = radius + memoryValue;
					mMemoryCorner = 3;
					onSide = true;
				}
			}else {
				if (mLayoutBig.getLayoutParams().height - cY > mBtnFloatMemory.getLayoutParams().height + enlarge) {
					left = ScreenUtil.getScreenWidth(mContext) - (enlarge + memoryValue);
					top = (int) (cY-enlarge);
					right = (int) (enlarge - memoryValue + ScreenUtil.getScreenWidth(mContext));
					bottom = (int) (cY+enlarge);
					onSide = false;
				}else {
					radius = ScreenUtil.getScreenWidth(mContext)/5*2;
					if (DisplayUtils.isHorizontalScreen(mContext)) {
						radius = ScreenUtil.getScreenHeight(mContext)/5*2;
					}
					left = ScreenUtil.getScreenWidth(mContext) - (radius + memoryValue);
					// Corner 4 centers at cY on the right edge, the counterpart of corner 2.
					top = (int) (cY - radius);
					right = ScreenUtil.getScreenWidth(mContext) + (radius - memoryValue);
					bottom = (int) (cY + radius);
					mMemoryCorner = 4;
					onSide = true;
				}
			}
		}

		//绘制背景
		Paint paint = new Paint();
		// Both the backdrop and the circle use this color, so the circle is painted over the
		// backdrop a second time.
		paint.setColor(mContext.getResources().getColor(R.color.flow_window_sector_menu_bg));
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// Covers the whole screen height even though this view's content area is shorter by the
		// status bar.
		canvas.drawRect(0, 0, ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext), paint);  

		//绘制圆形菜单区域
		paint.setColor(mContext.getResources().getColor(R.color.flow_window_sector_menu_bg));
		RectF oval = new RectF(left, top, right, bottom);
		// A full 360-degree arc in the bounding oval draws the whole circle; parts outside the
		// view are clipped.
		canvas.drawArc(oval, 0, 360, true, paint);
		// Stores the box after it has been drawn, so onTouchEvent tests the area currently on
		// screen.
		setMenuArea(left, top, right, bottom);

		// Defers the layout changes to a later message instead of changing layout params during
		// the draw pass; the flag inside the step makes repeats harmless.
		mHandler.sendEmptyMessage(MSG_UPDATE_MEMORY_VIEW_LOCATION);
	}

	//更新内存布局位置
	private void updateMemoryViewLocation(){

		// Runs once. Corners 1 and 3 move the close control to the top end of its range and
		// corners 2 and 4 to the bottom end; the sys-button step then compares mLayoutMemoryY
		// against exactly these two values.
		if (updateMemoryViewLocation) return;
		RelativeLayout.LayoutParams params;
		switch (mMemoryCorner) {
		// Top corners: the largest bottom margin puts the close layout against the top edge,
		// within the side margin.
		case 1:

			params = (RelativeLayout.LayoutParams) mCloseLayout.getLayoutParams();
			mLayoutMemoryY = mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin));
			params.setMargins(DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), mLayoutMemoryY);
			mCloseLayout.setLayoutParams(params);
			break;
		// Bottom corners: the smallest bottom margin, the 8 dp margin itself, puts it against the
		// bottom edge.
		case 2:

			params = (RelativeLayout.LayoutParams) mCloseLayout.getLayoutParams();
			mLayoutMemoryY = DensityUtil.dip2px(mContext, mLayoutMemoryMargin);
			params.setMargins(DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), mLayoutMemoryY);
			mCloseLayout.setLayoutParams(params);
			break;
		case 3:

			params = (RelativeLayout.LayoutParams) mCloseLayout.getLayoutParams();
			mLayoutMemoryY = mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin));
			params.setMargins(DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), mLayoutMemoryY);
			mCloseLayout.setLayoutParams(params);
			break;
		case 4:

			params = (RelativeLayout.LayoutParams) mCloseLayout.getLayoutParams();
			mLayoutMemoryY = DensityUtil.dip2px(mContext, mLayoutMemoryMargin);
			params.setMargins(DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), DensityUtil.dip2px(mContext, mLayoutMemoryMargin), mLayoutMemoryY);
			mCloseLayout.setLayoutParams(params);
			break;
		}

		// This is the first point at which the menu becomes visible, after its position has been
		// settled.
		mLayoutBig.setVisibility(View.VISIBLE);
		mCloseLayout.setVisibility(View.VISIBLE);

		updateMemoryViewLocation = true;
		// Posted rather than called directly, so the button layout runs on a later message, after
		// the new close layout params have been set.
		mHandler.sendEmptyMessage(MSG_UPDATE_SYS_BUTTON_VIEW_LOCATION);

	}

	//其他按钮布局动画
	private void updateSysButtonViewLocation(boolean isOnside){
		// Places the five function buttons and starts their opening slides. In a corner they
		// spread over a quarter circle from the corner, and along the edge over a half circle
		// around the close control; the layout pass runs at most once, as the flag below shows.
		if (updateSysButtonViewLocation) return;

		float radius = 0;
		double sin = 0;
		double cos = 0;
		Animation translateAnimation = null;

		// Corner layout: buttons start at margin 0 in the corner and slide out along a quarter
		// circle of the same radius as the corner circle in onDraw.
		if (isOnside) {
			// Same 2/5 width (or 2/5 height in landscape) formula as the corner circle in onDraw,
			// so the buttons land on that circle's scale.
			radius = ScreenUtil.getScreenWidth(mContext)/5*2;
			if (DisplayUtils.isHorizontalScreen(mContext)) {
				radius = ScreenUtil.getScreenHeight(mContext)/5*2;
			}

			RelativeLayout.LayoutParams memoryParams = (RelativeLayout.LayoutParams) mBtnFloatMemory.getLayoutParams();
			// Within each side, a button is shown and animated only when mLayoutMemoryY equals one
			// of the two clamp end values; it selects top-corner or bottom-corner placement.
			if (FloatWindowManager.isInleft(mContext)) {

				// Top-corner case: the close layout sits at the top end of its range.
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					// Combined with the horizontal alignment from initSysFunctionMenu, this pins
					// the button into the top corner before it slides out.
					memoryParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					memoryParams.setMargins(0, 0, 0, 0);
					// Angles run 1, 23, 45, 67, 89 degrees for the five buttons, spreading them
					// across the quarter circle from near-horizontal to near-vertical.
					cos = Math.cos(Math.toRadians(1));
					sin = Math.sin(Math.toRadians(1));

					mBtnFloatMemory.setLayoutParams(memoryParams);
					mBtnFloatMemory.setVisibility(View.VISIBLE);

					// Slides by (r·cos θ, r·sin θ) and, when the slide ends, sets left and top
					// margins to the same amounts, so the button ends up at that offset in layout
					// terms as well.
					translateAnimation = animTranslateOpen(0, (float) (radius *cos), 0, (float) (radius*sin), 0+(int)(radius *cos), 0+(int)(0+radius*sin), 0+0, 0, mBtnFloatMemory, mSYSBtnAnimTranslateTime);

					mBtnFloatMemory.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					// Bottom-corner case: aligned to the bottom, the slide goes right and up, by
					// (r·sin θ, −r·cos θ), and ends with left and bottom margins.
					memoryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					memoryParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(1));
					cos = Math.cos(Math.toRadians(1));


					mBtnFloatMemory.setLayoutParams(memoryParams);
					mBtnFloatMemory.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float) (-radius*cos), 0+(int)(radius *sin), 0+0, 0+0, 0+(int)(0+radius*cos), mBtnFloatMemory, mSYSBtnAnimTranslateTime);

					mBtnFloatMemory.startAnimation(translateAnimation);
				}


				//内存清除按钮
				RelativeLayout.LayoutParams clearParams = (RelativeLayout.LayoutParams) mBtnFloatClear.getLayoutParams();
				// Example with r = 432 at 23 degrees: cos 0.9205 and sin 0.3907 give a slide of
				// (397.7, 168.8), and the end margins truncate to left 397 and top 168.
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					clearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					clearParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(23));
					sin = Math.sin(Math.toRadians(23));

					mBtnFloatClear.setLayoutParams(clearParams);
					mBtnFloatClear.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *cos), 0, (float) (radius*sin), 0+(int)(radius *cos), 0+(int)(0+radius*sin), 0+0, 0, mBtnFloatClear, mSYSBtnAnimTranslateTime);

					mBtnFloatClear.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					clearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					clearParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(23));
					cos = Math.cos(Math.toRadians(23));

					mBtnFloatClear.setLayoutParams(clearParams);
					mBtnFloatClear.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float)(-radius*cos), 0+(int)(radius *sin), 0+0, 0+0, 0+(int)(0+radius*cos), mBtnFloatClear, mSYSBtnAnimTranslateTime);

					mBtnFloatClear.startAnimation(translateAnimation);
				}


				//weixin按钮
				RelativeLayout.LayoutParams weixinParams = (RelativeLayout.LayoutParams) mBtnFloatWeixin.getLayoutParams();
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					weixinParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					weixinParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(45));
					sin = Math.sin(Math.toRadians(45));

					mBtnFloatWeixin.setLayoutParams(weixinParams);
					mBtnFloatWeixin.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *cos), 0, (float) (radius*sin), 0+(int)(radius *cos), 0+(int)(0+radius*sin), 0+0, 0, mBtnFloatWeixin, mSYSBtnAnimTranslateTime);

					mBtnFloatWeixin.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					weixinParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					weixinParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(45));
					cos = Math.cos(Math.toRadians(45));

					mBtnFloatWeixin.setLayoutParams(weixinParams);
					mBtnFloatWeixin.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float)(-radius*cos), 0+(int)(radius *sin), 0+0, 0+0, 0+(int)(0+radius*cos), mBtnFloatWeixin, mSYSBtnAnimTranslateTime);

					mBtnFloatWeixin.startAnimation(translateAnimation);
				}


				//手电筒
				RelativeLayout.LayoutParams flashLightParams = (RelativeLayout.LayoutParams) mBtnFloatFlashLight.getLayoutParams();
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					flashLightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					flashLightParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(67));
					sin = Math.sin(Math.toRadians(67));

					mBtnFloatFlashLight.setLayoutParams(flashLightParams);
					mBtnFloatFlashLight.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *cos), 0, (float) (radius*sin), 0+(int)(radius *cos), 0+(int)(0+radius*sin), 0+0, 0, mBtnFloatFlashLight, mSYSBtnAnimTranslateTime);

					mBtnFloatFlashLight.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					flashLightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					flashLightParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(67));
					cos = Math.cos(Math.toRadians(67));

					mBtnFloatFlashLight.setLayoutParams(flashLightParams);
					mBtnFloatFlashLight.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float)(-radius*cos), 0+(int)(radius *sin), 0+0, 0+0, 0+(int)(0+radius*cos), mBtnFloatFlashLight, mSYSBtnAnimTranslateTime);

					mBtnFloatFlashLight.startAnimation(translateAnimation);
				}


				//设置按钮
				RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) mBtnFloatSetting.getLayoutParams();
				// At 89 degrees, cos is about 0.017, so with r = 432 the setting button ends about
				// 7 px from the side and 431 px down.
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					settingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					settingParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(89));
					sin = Math.sin(Math.toRadians(89));

					mBtnFloatSetting.setLayoutParams(settingParams);
					mBtnFloatSetting.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *cos), 0, (float) (radius*sin), 0+(int)(radius *cos), 0+(int)(0+radius*sin), 0+0, 0, mBtnFloatSetting, mSYSBtnAnimTranslateTime);

					mBtnFloatSetting.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					settingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					settingParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(89));
					cos = Math.cos(Math.toRadians(89));

					mBtnFloatSetting.setLayoutParams(settingParams);
					mBtnFloatSetting.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float)(-radius*cos), 0+(int)(radius *sin), 0+0, 0+0, 0+(int)(0+radius*cos), mBtnFloatSetting, mSYSBtnAnimTranslateTime);

					mBtnFloatSetting.startAnimation(translateAnimation);
				}
			}else {

				// Right side mirrors the left: x deltas are negated, and the right margin takes
				// the place of the left margin in the end margins.
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					memoryParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					memoryParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(1));
					sin = Math.sin(Math.toRadians(1));

					mBtnFloatMemory.setLayoutParams(memoryParams);
					mBtnFloatMemory.setVisibility(View.VISIBLE);

					// Top-right: slides by (−r·cos θ, r·sin θ) and ends with top margin r·sin θ
					// and right margin r·cos θ.
					translateAnimation = animTranslateOpen(0, (float) (-radius *cos), 0, (float) (radius*sin), 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), 0, mBtnFloatMemory, mSYSBtnAnimTranslateTime);

					mBtnFloatMemory.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					memoryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					memoryParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(1));
					cos = Math.cos(Math.toRadians(1));


					mBtnFloatMemory.setLayoutParams(memoryParams);
					mBtnFloatMemory.setVisibility(View.VISIBLE);

					// Bottom-right: slides left and up, ending with right margin r·sin θ and
					// bottom margin r·cos θ.
					translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float) (-radius*cos), 0+0, 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), mBtnFloatMemory, mSYSBtnAnimTranslateTime);

					mBtnFloatMemory.startAnimation(translateAnimation);
				}



				//内存清除按钮
				RelativeLayout.LayoutParams clearParams = (RelativeLayout.LayoutParams) mBtnFloatClear.getLayoutParams();
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					clearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					clearParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(23));
					sin = Math.sin(Math.toRadians(23));

					mBtnFloatClear.setLayoutParams(clearParams);
					mBtnFloatClear.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *cos), 0, (float) (radius*sin), 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), 0, mBtnFloatClear, mSYSBtnAnimTranslateTime);

					mBtnFloatClear.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					clearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					clearParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(23));
					cos = Math.cos(Math.toRadians(23));

					mBtnFloatClear.setLayoutParams(clearParams);
					mBtnFloatClear.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float)(-radius*cos), 0+0, 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), mBtnFloatClear, mSYSBtnAnimTranslateTime);

					mBtnFloatClear.startAnimation(translateAnimation);
				}


				//weixin按钮
				RelativeLayout.LayoutParams weixinParams = (RelativeLayout.LayoutParams) mBtnFloatWeixin.getLayoutParams();
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					weixinParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					weixinParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(45));
					sin = Math.sin(Math.toRadians(45));

					mBtnFloatWeixin.setLayoutParams(weixinParams);
					mBtnFloatWeixin.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *cos), 0, (float) (radius*sin), 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), 0, mBtnFloatWeixin, mSYSBtnAnimTranslateTime);

					mBtnFloatWeixin.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					weixinParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					weixinParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(45));
					cos = Math.cos(Math.toRadians(45));

					mBtnFloatWeixin.setLayoutParams(weixinParams);
					mBtnFloatWeixin.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float)(-radius*cos), 0+0, 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), mBtnFloatWeixin, mSYSBtnAnimTranslateTime);

					mBtnFloatWeixin.startAnimation(translateAnimation);
				}


				//手电筒
				RelativeLayout.LayoutParams flashLightParams = (RelativeLayout.LayoutParams) mBtnFloatFlashLight.getLayoutParams();
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					flashLightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					flashLightParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(67));
					sin = Math.sin(Math.toRadians(67));

					mBtnFloatFlashLight.setLayoutParams(flashLightParams);
					mBtnFloatFlashLight.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *cos), 0, (float) (radius*sin), 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), 0, mBtnFloatFlashLight, mSYSBtnAnimTranslateTime);

					mBtnFloatFlashLight.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					flashLightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					flashLightParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(67));
					cos = Math.cos(Math.toRadians(67));

					mBtnFloatFlashLight.setLayoutParams(flashLightParams);
					mBtnFloatFlashLight.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float)(-radius*cos), 0+0, 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), mBtnFloatFlashLight, mSYSBtnAnimTranslateTime);

					mBtnFloatFlashLight.startAnimation(translateAnimation);
				}


				//设置按钮
				RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) mBtnFloatSetting.getLayoutParams();
				if (mLayoutMemoryY == mLayoutBig.getLayoutParams().height - (mCloseLayout.getLayoutParams().height + DensityUtil.dip2px(mContext, mLayoutMemoryMargin))) {

					settingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					settingParams.setMargins(0, 0, 0, 0);
					cos = Math.cos(Math.toRadians(89));
					sin = Math.sin(Math.toRadians(89));

					mBtnFloatSetting.setLayoutParams(settingParams);
					mBtnFloatSetting.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *cos), 0, (float) (radius*sin), 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), 0, mBtnFloatSetting, mSYSBtnAnimTranslateTime);

					mBtnFloatSetting.startAnimation(translateAnimation);
				}else if (mLayoutMemoryY == DensityUtil.dip2px(mContext, mLayoutMemoryMargin)) {

					settingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					settingParams.setMargins(0, 0, 0, 0);
					sin = Math.sin(Math.toRadians(89));
					cos = Math.cos(Math.toRadians(89));

					mBtnFloatSetting.setLayoutParams(settingParams);
					mBtnFloatSetting.setVisibility(View.VISIBLE);

					translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float)(-radius*cos), 0+0, 0+0, 0+(int)(radius *sin), 0+(int)(0+radius*cos), mBtnFloatSetting, mSYSBtnAnimTranslateTime);

					mBtnFloatSetting.startAnimation(translateAnimation);
				}
			}
			// Marks the corner layout as done; the same assignment after the if/else covers the
			// edge layout as well.
			updateSysButtonViewLocation = true;
		}else {

			// Edge layout radius: a 1080 px width gives (int)(1080 / 4.5) = 240.
			radius = (int) (ScreenUtil.getScreenWidth(mContext)/4.5);
			if (DisplayUtils.isHorizontalScreen(mContext)) {
				radius = (int) (ScreenUtil.getScreenHeight(mContext)/4.5);
			}


			int basePoint_x = 0;
			int basePoint_y = 0;
			// Left (or right) margin that puts the memory-sized button's center on the close
			// layout's horizontal center: half the close width plus the side margin, minus half
			// the button width.
			basePoint_x = 0+mCloseLayout.getLayoutParams().width/2+DensityUtil.dip2px(mContext, mLayoutMemoryMargin) - mBtnFloatMemory.getLayoutParams().width/2;
			// Top margin that puts the button's center on the close layout's vertical center, the
			// same cY formula as onDraw minus half the button height.
			basePoint_y = mLayoutBig.getLayoutParams().height - mLayoutMemoryY - (mCloseLayout.getLayoutParams().height+DensityUtil.dip2px(mContext, mLayoutMemoryMargin))/2 -mBtnFloatMemory.getLayoutParams().height/2;

			//内存杀手按钮

			RelativeLayout.LayoutParams memoryParams = (RelativeLayout.LayoutParams) mBtnFloatMemory.getLayoutParams();
			if (FloatWindowManager.isInleft(mContext)) {

				// Edge layout: every button starts at the base point, over the close control, and
				// slides outward from there.
				memoryParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				memoryParams.setMargins(basePoint_x, basePoint_y, 0, 0);
				// Angles run 0, 45, 90, 135, 180 degrees: 0 points straight up, 90 straight out
				// from the edge and 180 straight down, a half circle around the close control.
				cos = Math.cos(Math.toRadians(0));
				sin = Math.sin(Math.toRadians(0));

				mBtnFloatMemory.setLayoutParams(memoryParams);
				mBtnFloatMemory.setVisibility(View.VISIBLE);

				// Slide is (r·sin θ, −r·cos θ); the end margins add the same offsets to the base
				// point, so layout and drawing agree once the slide finishes.
				translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float) (-radius*cos), basePoint_x+(int)(radius *sin), basePoint_y-(int)(radius*cos), 0+0, 0, mBtnFloatMemory, mSYSBtnAnimTranslateTime);

				mBtnFloatMemory.startAnimation(translateAnimation);

			}else {

				memoryParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				// On the right side the base x goes into the right margin, and the slide's x delta
				// is negated to move left.
				memoryParams.setMargins(0, basePoint_y, basePoint_x, 0);
				cos = Math.cos(Math.toRadians(0));
				sin = Math.sin(Math.toRadians(0));

				mBtnFloatMemory.setLayoutParams(memoryParams);
				mBtnFloatMemory.setVisibility(View.VISIBLE);

				// The end margins keep left at 0 and put base x plus r·sin θ into the right
				// margin.
				translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float) (-radius*cos), (0+0), basePoint_y-(int)(radius *cos), (int)(radius *sin)+basePoint_x, 0, mBtnFloatMemory, mSYSBtnAnimTranslateTime);

				mBtnFloatMemory.startAnimation(translateAnimation);
			}

			//一键清理按钮

			RelativeLayout.LayoutParams clearParams = (RelativeLayout.LayoutParams) mBtnFloatClear.getLayoutParams();
			if (FloatWindowManager.isInleft(mContext)) {

				clearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				clearParams.setMargins(basePoint_x, basePoint_y, 0, 0);
				// At 45 degrees with r = 240, the slide is (169.7, −169.7), so the end margins are
				// base x + 169 and base y − 169.
				cos = Math.cos(Math.toRadians(45));
				sin = Math.sin(Math.toRadians(45));

				mBtnFloatClear.setLayoutParams(clearParams);
				mBtnFloatClear.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float) (-radius*cos), basePoint_x+(int)(radius *sin), basePoint_y-(int)(radius*cos), 0+0, 0, mBtnFloatClear, mSYSBtnAnimTranslateTime);

				mBtnFloatClear.startAnimation(translateAnimation);

			}else {

				clearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				clearParams.setMargins(0, basePoint_y, basePoint_x, 0);
				cos = Math.cos(Math.toRadians(45));
				sin = Math.sin(Math.toRadians(45));

				mBtnFloatClear.setLayoutParams(clearParams);
				mBtnFloatClear.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float) (-radius*cos), (0+0), basePoint_y-(int)(radius*cos), (int)(radius *sin)+basePoint_x, 0, mBtnFloatClear, mSYSBtnAnimTranslateTime);

				mBtnFloatClear.startAnimation(translateAnimation);
			}


			//weixin按钮

			RelativeLayout.LayoutParams weixinParams = (RelativeLayout.LayoutParams) mBtnFloatWeixin.getLayoutParams();
			if (FloatWindowManager.isInleft(mContext)) {

				weixinParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				weixinParams.setMargins(basePoint_x, basePoint_y, 0, 0);
				// At 90 degrees cos is effectively 0, so this button moves straight out from the
				// edge and keeps the base top margin.
				cos = Math.cos(Math.toRadians(90));
				sin = Math.sin(Math.toRadians(90));

				mBtnFloatWeixin.setLayoutParams(weixinParams);
				mBtnFloatWeixin.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float) (-radius*cos), basePoint_x+(int)(radius *sin), basePoint_y-(int)(radius*cos), 0+0, 0, mBtnFloatWeixin, mSYSBtnAnimTranslateTime);

				mBtnFloatWeixin.startAnimation(translateAnimation);

			}else {

				weixinParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				weixinParams.setMargins(0, basePoint_y, basePoint_x, 0);
				cos = Math.cos(Math.toRadians(90));
				sin = Math.sin(Math.toRadians(90));

				mBtnFloatWeixin.setLayoutParams(weixinParams);
				mBtnFloatWeixin.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float) (-radius*cos), (0+0), basePoint_y-(int)(radius*cos), (int)(radius *sin)+basePoint_x, 0, mBtnFloatWeixin, mSYSBtnAnimTranslateTime);

				mBtnFloatWeixin.startAnimation(translateAnimation);
			}

			//手电筒按钮

			RelativeLayout.LayoutParams flashLightParams = (RelativeLayout.LayoutParams) mBtnFloatFlashLight.getLayoutParams();
			if (FloatWindowManager.isInleft(mContext)) {

				flashLightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				flashLightParams.setMargins(basePoint_x, basePoint_y, 0, 0);
				// At 135 degrees cos is negative: with r = 240, (int)(240 · −0.7071) = −169, so
				// the end top margin is base y + 169, below the close control.
				cos = Math.cos(Math.toRadians(135));
				sin = Math.sin(Math.toRadians(135));

				mBtnFloatFlashLight.setLayoutParams(flashLightParams);
				mBtnFloatFlashLight.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float) (-radius*cos), basePoint_x+(int)(radius *sin), basePoint_y-(int)(radius*cos), 0+0, 0, mBtnFloatFlashLight, mSYSBtnAnimTranslateTime);

				mBtnFloatFlashLight.startAnimation(translateAnimation);

			}else {

				flashLightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				flashLightParams.setMargins(0, basePoint_y, basePoint_x, 0);
				cos = Math.cos(Math.toRadians(135));
				sin = Math.sin(Math.toRadians(135));

				mBtnFloatFlashLight.setLayoutParams(flashLightParams);
				mBtnFloatFlashLight.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float) (-radius*cos), (0+0), basePoint_y-(int)(radius*cos), (int)(radius *sin)+basePoint_x, 0, mBtnFloatFlashLight, mSYSBtnAnimTranslateTime);

				mBtnFloatFlashLight.startAnimation(translateAnimation);
			}

			//设置按钮

			RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) mBtnFloatSetting.getLayoutParams();
			if (FloatWindowManager.isInleft(mContext)) {

				settingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				settingParams.setMargins(basePoint_x, basePoint_y, 0, 0);
				// At 180 degrees sin is a tiny nonzero value that truncates to 0, so the end
				// margins are base x and base y + 240, straight below.
				cos = Math.cos(Math.toRadians(180));
				sin = Math.sin(Math.toRadians(180));

				mBtnFloatSetting.setLayoutParams(settingParams);
				mBtnFloatSetting.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (radius *sin), 0, (float) (-radius*cos), basePoint_x+(int)(radius *sin), basePoint_y-(int)(radius*cos), 0+0, 0, mBtnFloatSetting, mSYSBtnAnimTranslateTime);

				mBtnFloatSetting.startAnimation(translateAnimation);

			}else {

				settingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				settingParams.setMargins(0, basePoint_y, basePoint_x, 0);
				cos = Math.cos(Math.toRadians(180));
				sin = Math.sin(Math.toRadians(180));

				mBtnFloatSetting.setLayoutParams(settingParams);
				mBtnFloatSetting.setVisibility(View.VISIBLE);

				translateAnimation = animTranslateOpen(0, (float) (-radius *sin), 0, (float) (-radius*cos), (0+0), basePoint_y-(int)(radius*cos), (int)(radius *sin)+basePoint_x, 0, mBtnFloatSetting, mSYSBtnAnimTranslateTime);

				mBtnFloatSetting.startAnimation(translateAnimation);
			}
		}

		// Blocks any later message from laying the buttons out again over their settled positions.
		updateSysButtonViewLocation = true;
	}	

	/**
	 * Builds the opening slide for one button. The slide only moves the drawing, so the end
	 * listener applies the final margins; the deltas are also saved, by tag, for the closing
	 * slide.
	 */
	private Animation animTranslateOpen(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, final int left, final int top, final int right, final int bottom, final View view, long duration){
		Animation animation = null;
		// A TranslateAnimation changes only where the view is drawn and leaves its layout and
		// touch area in place.
		animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

		// params is the same object the view already holds, captured here so the listener can
		// change and reapply it after the slide.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Moves the layout to where the slide ended. Without it the button would jump back
				// to its start margins and keep taking clicks there.
				params.setMargins(left, top, right, bottom);
				view.setLayoutParams(params);
				// Clearing the finished animation stops its translation from being added on top of
				// the new margins.
				view.clearAnimation();
			}
		});
		// The duration is set after the listener, before the caller starts the animation.
		animation.setDuration(duration);

		if (view != null) {
			// The tag set in initSysFunctionMenu picks the array; an untagged view records nothing
			// and gets no closing slide.
			Object object = view.getTag();
			if (object != null) {
				switch ((Integer)object) {
				case R.drawable.float_menu_flashlight_on_icon:

					mFlashLightLocation = new float[]{fromXDelta,toXDelta,fromYDelta,toYDelta};
					break;
				case R.drawable.float_menu_clean_icon:

					mClearLocation = new float[]{fromXDelta,toXDelta,fromYDelta,toYDelta};
					break;
				case R.drawable.float_menu_setting_icon:

					mSettingLocation = new float[]{fromXDelta,toXDelta,fromYDelta,toYDelta};
					break;
				case R.drawable.float_menu_memory_icon:

					mMemoryLocation = new float[]{fromXDelta,toXDelta,fromYDelta,toYDelta};
					break;
				case R.drawable.float_menu_wx_icon:

					mWeixinLocation = new float[]{fromXDelta,toXDelta,fromYDelta,toYDelta};
					break;
				case R.drawable.float_menu_flashlight_icon:

					mFlashLightLocation = new float[]{fromXDelta,toXDelta,fromYDelta,toYDelta};
					break;
				}
			}

		}
		return animation;
	}


	//系统按钮关闭动画
	private void animTranslateClose() {
		// All five closing slides start together with a 200 duration, the same as the delay in
		// openSmallFloatWindow before the big window is removed.
		executeAnimTranslateClose(mBtnFloatMemory, mMemoryLocation,200);
		executeAnimTranslateClose(mBtnFloatClear, mClearLocation,200);
		executeAnimTranslateClose(mBtnFloatWeixin, mWeixinLocation,200);
		executeAnimTranslateClose(mBtnFloatFlashLight, mFlashLightLocation,200);
		executeAnimTranslateClose(mBtnFloatSetting, mSettingLocation,200);

	}

	/**
	 * Plays a button's recorded slide in reverse: it goes from the stored from-deltas to the
	 * negated to-deltas, which draws the button back over its start point, since its layout
	 * already sits at the end of the opening slide.
	 */
	private void executeAnimTranslateClose(View view, float []location, int duration) {
		if (view != null && location != null && location.length == 4) {
			// With a recorded {0, 397, 0, 168}, the slide moves from (0, 0) to (−397, −168), back
			// toward the corner. It has no end listener, so the layout margins stay where they
			// were.
			Animation animation = new TranslateAnimation(location[0], -location[1], location[2], -location[3]);
			animation.setDuration(duration);
			animation.setInterpolator(new DecelerateInterpolator());//减速

			view.startAnimation(animation);
		}
	}

	/**
	 * Touches reach here only when no child button or the close layout has handled them, since
	 * those views have click listeners.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			//点击区域在菜单区域内操作菜单，否则关闭悬浮菜单
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			// Only a press outside the stored rectangle collapses the menu; a press inside it does
			// nothing here.
			if (!isInMenuArea(x, y)) {
				openSmallFloatWindow();
			}
		}
		// Returning true consumes every event, so the rest of the gesture also comes to this view
		// and touches do not pass through the overlay.
		return true;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Buttons are matched by view id, not by the drawable tags used by the animation code.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The close button and the close layout both collapse the menu.
		case R.id.btn_float_close:
			openSmallFloatWindow();
			break;
		case R.id.rpb_memory:
			showMemory();
			break;
		case R.id.btn_float_clear:
			showClear();
			break;
		case R.id.btn_float_weixin:
			showWeixin();
			break;
		case R.id.btn_float_flash_light:
			// The flashlight toggle does not call openSmallFloatWindow, so the menu stays open
			// after it.
			setFlashLight();
			break;
		case R.id.btn_float_setting:
			showSetting();
			break;
		case R.id.rl_close_layout:
			openSmallFloatWindow();
			break;
		default:
			break;
		}
	}
}
