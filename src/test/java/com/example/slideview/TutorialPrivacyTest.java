/*
 * Drives the app under Robolectric, starting from the main screen that AppStartTest.launch gives,
 * then checking the tutorial and privacy screens and every way they close. Each test follows the
 * intent that the previous screen recorded as started and builds the next activity from it.
 * tutorialIntent chains two menu actions: the main toolbar's tutor item, then the online screen's
 * tutor option. open builds an activity and runs pending main-thread work before the checks. Each
 * exit path gets its own activity, because every exit leaves the activity it closes finishing.
 */
package com.example.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.slideview.activity.MainActivity;
import com.example.slideview.activity.OnlineActivity;
import com.example.slideview.activity.PrivacyActivity;
import com.example.slideview.activity.Tutorial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import emoicons.com.Stickersforemofbwhatsapp.R;

/** The tutorial, opened from the online screen's menu, and the privacy policy, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class TutorialPrivacyTest {

    /** The intent the online screen's tutorial item starts; the online screen is the main screen's "tutor" item. */
    static Intent tutorialIntent() {
        MainActivity main = AppStartTest.launch();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.tutor, 0);
        // getNextStartedActivity takes the intent that the toolbar action queued, and setup() runs
        // the whole create, start and resume sequence before the option is selected.
        OnlineActivity online = Robolectric.buildActivity(OnlineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Calls the handler directly with a fake item, so only the item's id reaches the activity
        // and no menu needs inflating.
        online.onOptionsItemSelected(new RoboMenuItem(R.id.tutor));
        return shadowOf(online).getNextStartedActivity();
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main looper during setup, so views are in their final state when
        // the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tutorialOpensOnNamedPageAndStartFinishesOnLastPage() {
        Tutorial tutorial = open(Tutorial.class, tutorialIntent());
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The tutorial opens on index 1, the middle page, not on the first one.
        assertEquals(1, pager.getCurrentItem());
        // With the current item at 1, ViewPager's default offscreen limit of 1 keeps pages 0 and 2
        // attached, so all three pages are children here, each a bare ImageView.
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertNotNull(((ImageView) pager.getChildAt(i)).getDrawable());
        }
        View start = tutorial.findViewById(R.id.btn_start);
        assertEquals(View.GONE, start.getVisibility());
        // The next check runs with no looper idle, so it relies on the start button's visibility
        // changing within setCurrentItem.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // isFinishing becomes true once finish() is called, and every exit path in these tests is
        // detected this way.
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void tutorialCloseBackAndUpFinish() {
        // One intent is reused for three new activities.
        Intent intent = tutorialIntent();
        Tutorial closed = open(Tutorial.class, intent);
        closed.findViewById(R.id.btnclose).performClick();
        assertTrue(closed.isFinishing());
        Tutorial back = open(Tutorial.class, intent);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        Tutorial up = open(Tutorial.class, intent);
        // Returning true means the activity handled the home item itself.
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
    }

    @Test
    public void privacyShowsItsTextsUnderUpAndBackAndUpFinish() {
        // Position 17 of the drawer list starts the privacy screen. The row view passed is null,
        // so the click handling must use only the position and id.
        MainActivity main = AppStartTest.launch();
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 17, 17);
        Intent intent = shadowOf(main).getNextStartedActivity();
        PrivacyActivity privacy = open(PrivacyActivity.class, intent);
        int[] ids = {R.id.privacy2, R.id.privacy4, R.id.privacy6, R.id.privacy8, R.id.privacy10, R.id.privacy14,
                R.id.privacy16, R.id.privacy18, R.id.privacy20, R.id.privacy22, R.id.privacy24};
        // Each listed text must be visible and longer than 40 characters, so an empty or short
        // string fails.
        for (int id : ids) {
            TextView text = privacy.findViewById(id);
            assertEquals(View.VISIBLE, text.getVisibility());
            assertTrue(text.getText().length() > 40);
        }
        ActionBar bar = privacy.getSupportActionBar();
        assertTrue(bar.isShowing());
        // This tests only the up-arrow bit, whatever other display flags are set.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        PrivacyActivity up = open(PrivacyActivity.class, intent);
        // This checks that the new activity is not finishing before home is selected, so the later
        // assertion shows that home caused it.
        assertFalse(up.isFinishing());
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
    }
}
