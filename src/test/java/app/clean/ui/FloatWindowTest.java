package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FloatWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void knownMemoryPercent() {
        // The real percent stops at SystemInfoProvider's hidden service name and number format.
        SystemInfoProvider.sInstance = new SystemInfoProvider(app) {
            @Override
            public int getUsedMemoryPercentInt() {
                return 42;
            }
        };
    }

    @After
    public void clear() {
        FloatWindowManager.removeFloatWindow(app);
        FloatWindowManager.mSmallFloatWindowViewParams = null;
        SystemInfoProvider.sInstance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void settingsSwitchShowsAndRemovesTheBall() {
        ShadowSettings.setCanDrawOverlays(true);
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        settings.personalFloatView.performClick();
        idle();
        FloatWindowView ball = FloatWindowManager.mSmallFloatWindowView;
        assertTrue(ball.isAttachedToWindow());
        assertEquals(42, ball.mRPBBSView.mValue);

        settings.personalFloatView.performClick();
        idle();
        assertNull(FloatWindowManager.mSmallFloatWindowView);
        assertFalse(ball.isAttachedToWindow());
    }

    @Test
    public void dragSettlesAtTheEdgeAndTapOpensTheMainScreen() {
        FloatWindowManager.createSmallFloatWindow(app);
        FloatWindowView ball = FloatWindowManager.mSmallFloatWindowView;
        // the ball's own lookup of the window service is a hidden name (FloatWindowView:64)
        ball.mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        idle();
        touch(ball, MotionEvent.ACTION_DOWN, 20, 300);
        touch(ball, MotionEvent.ACTION_MOVE, 500, 400);
        idle();
        touch(ball, MotionEvent.ACTION_UP, 500, 400);
        int edge = ScreenUtil.getScreenWidth(app) - ball.mLayoutMemory.getLayoutParams().width;
        assertEquals(edge, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
        assertFalse(FloatWindowManager.isInleft(app));

        touch(ball, MotionEvent.ACTION_DOWN, 700, 400);
        touch(ball, MotionEvent.ACTION_UP, 700, 400);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        idle();
        assertNull(FloatWindowManager.mSmallFloatWindowView);
    }

    private static void touch(FloatWindowView ball, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ball.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void menuTurnsTheTorchAndOpensTheAppThenShrinksToTheBall() {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        FloatWindowManager.createBigFloatWindow(app);
        FloatMenuView menu = FloatWindowManager.mBigFloatWindowView;
        idle();

        menu.mBtnFloatFlashLight.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        menu.mBtnFloatFlashLight.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        menu.mBtnFloatWeixin.performClick();
        idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertNull(FloatWindowManager.mBigFloatWindowView);
        assertNotNull(FloatWindowManager.mSmallFloatWindowView);
    }
}
