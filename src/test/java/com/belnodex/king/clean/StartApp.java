/*
 * start walks the app's chain of screens. Each started intent is fed into a new Robolectric
 * activity until none follows, the last screen is dumped as an indented tree of views with an id
 * or text, and it is drawn to a bitmap. Native graphics mode makes draw produce real pixels. The
 * qualifiers fix the size: 360x640 dp at xhdpi (2x) gives a 720x1280 px screenshot.
 */
package com.belnodex.king.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app the way Android does, from the manifest's launcher, accepts the privacy prompt,
 * follows it to the main screen, prints what is on screen and saves target/screenshot.png.
 * Not part of the test run: mvn -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves against the merged manifest; get(0) throws if no launcher activity is declared.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("launcher: " + launcher);
        // setClassName makes the intent explicit, because start reads its component to choose the
        // class.
        Activity screen = start(launch.setClassName(RuntimeEnvironment.getApplication(), launcher));
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog is treated as the prompt; with any other dialog the walk goes
        // on without accepting.
        if (privacy instanceof AlertDialog && privacy.isShowing()) {
            print("privacy prompt", privacy.getWindow().getDecorView());
            ((AlertDialog) privacy).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Intent next;
        // nextStarted gives up after its polls and returns null, which ends the chain.
        while ((next = StartTest.nextStarted(shadowOf(screen))) != null) {
            System.out.println("started: " + next);
            // An implicit intent has no component, so there is no class to build and the walk
            // stops on the current screen.
            if (next.getComponent() == null) {
                break;
            }
            screen = start(next);
        }
        print(screen.getClass().getName(), screen.getWindow().getDecorView());
        View decor = screen.getWindow().getDecorView();
        // Uses the decor's laid-out size, which setup and idle have already measured.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, so it resolves against the process working directory.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work, so dialogs and the next start are recorded before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "");
    }

    private static void print(View view, String indent) {
        // Hidden or fully off-screen views are skipped with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = "";
        try {
            // getId() > 0 excludes views with no id; ids that have no resource entry throw
            // NotFoundException and are left blank.
            id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Resources.NotFoundException generated) {
        }
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still visited,
        // one indent deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
