/*
 * Robolectric helper and check for a cold start. launch prepares storage, the file provider cache
 * and permissions, starts the launcher activity, lets the splash delay pass, then builds the main
 * screen from the intent the splash started. The other test classes call it to get a ready
 * MainActivity. The one test checks the toolbar, the three bottom tabs and the eighteen drawer
 * rows.
 */
package com.example.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.example.slideview.activity.FlashScreenActivity;
import com.example.slideview.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import emoicons.com.Stickersforemofbwhatsapp.R;

/** Starts the app as the launcher does: the splash screen, then after 1200 ms the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the launcher activity and returns the main screen that it opens, created, started and shown. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, the public Download folder lies in external storage, which the file provider covers.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The file provider keeps the roots it read in a static cache, which outlives a test's storage; a new process has none.
        try {
            // Reads the cache by its field name through reflection, so without a field of that
            // name every launch fails with an AssertionError.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails at once instead of leaving stale roots behind.
            throw new AssertionError(e);
        }
        // Granted up front so the main screen does not stop to ask; MainScreenTest denies them to
        // reach the other path.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // setup runs the splash through create, start, resume and visible, where it posts its
        // delayed switch to the main looper.
        FlashScreenActivity splash = Robolectric.buildActivity(FlashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advancing the paused looper by 1200 ms runs that delayed switch; a shorter wait leaves
        // no started activity, and next is then null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the splash's own intent, so any extras it carries reach MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Runs work that MainActivity posted during setup, such as fragment transactions, before
        // the caller looks at its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    @Test
    public void launcherOpensMainScreenWithToolbarTabsAndDrawer() {
        MainActivity main = launch();
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getParent());
        assertEquals(3, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
        // 18 is the length of DrawerData.labels.
        assertEquals(18, ((ListView) main.findViewById(R.id.drawer_list)).getAdapter().getCount());
        assertNotNull(main.getSupportActionBar());
    }
}
