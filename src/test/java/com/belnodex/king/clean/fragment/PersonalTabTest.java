/*
 * Each test opens the main screen on the personal tab and drains the intents started at startup.
 * It then exercises one entry: the settings lock switch surviving a full destroy and reopen, the
 * hidden back arrows in tab headers, the feedback mail intent, and the about screen's version
 * text. Settings and about go through the router, so they are awaited with nextStarted; feedback
 * starts directly and is read after one idle.
 */
package com.belnodex.king.clean.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.StartTest;
import com.belnodex.king.clean.activity.AboutUsActivity;
import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.clean.ui.PersonalSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainNewActivity main;
    private PersonalNewFragment personal;

    @Before
    public void openPersonalTab() {
        // Extra value 3 selects the fourth tab, the personal page.
        main = Robolectric.buildActivity(MainNewActivity.class, new Intent().putExtra("extra_fragment_setting", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        personal = main.personalFragment;
        // The empty body just drains the queue, so later reads see only intents the test itself
        // causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home tab's own permission requests
        }
    }

    @Test
    public void settingsSwitchIsStillOnAfterReopening() throws Exception {
        // The banner container has no children on this page.
        assertEquals(0, personal.mBannerLayout.getChildCount());
        personal.personalSet.performClick();
        Intent settings = StartTest.nextStarted(shadowOf(main));
        assertEquals(PersonalSettingsActivity.class.getName(), settings.getComponent().getClassName());

        // The controller is kept so the first instance can be driven all the way to destroy.
        ActivityController<PersonalSettingsActivity> first = Robolectric.buildActivity(PersonalSettingsActivity.class, settings).setup();
        assertFalse(first.get().scLock.isChecked());
        first.get().personalLock.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's one-click-per-frame guard open again
        assertTrue(first.get().scLock.isChecked());
        // Destroying the first instance makes the second one read the switch state from storage,
        // not from the old object.
        first.pause().stop().destroy();

        // Same intent as the first, so only stored state can explain the checked switch.
        PersonalSettingsActivity again = Robolectric.buildActivity(PersonalSettingsActivity.class, settings).setup().get();
        assertTrue(again.scLock.isChecked());
        again.findViewById(R.id.header_left).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabHeadersShowNoBack() {
        // INVISIBLE, not GONE: the arrow still takes its space in the header.
        assertEquals(View.INVISIBLE, personal.personalHeader.findViewById(R.id.header_left).getVisibility());
        assertEquals(View.INVISIBLE, main.homeFragment.homeHeader.findViewById(R.id.header_left).getVisibility());
    }

    @Test
    public void feedbackSendsAnEmail() {
        // A fake mail app is registered so that the SENDTO mailto intent resolves to an activity.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        Intent sendTo = new Intent(Intent.ACTION_SENDTO).setData(android.net.Uri.parse("mailto:"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(sendTo, mail);

        personal.personalFeedback.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        // The subject is the personal_feedback string.
        assertEquals(main.getString(R.string.personal_feedback), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        personal.personalAbout.performClick();
        Intent about = StartTest.nextStarted(shadowOf(main));
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The version line reads "Version " followed by the app's version name.
        assertEquals("Version 1.0", ((TextView) screen.findViewById(R.id.about_version)).getText().toString());
    }
}
