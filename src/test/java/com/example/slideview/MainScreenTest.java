/*
 * Robolectric tests that drive MainActivity from a real launch through AppStartTest.launch and
 * check each job of the main screen: tab switching with the locked pager, the three tab lists, the
 * navigation drawer, the rate prompt and its thresholds, the exit dialog, the storage permission
 * request, the offline toast and the options menu. Helpers select a tab and find its PageFragment,
 * wait for Glide images, pop the next started activity, find dialog buttons by their text and
 * preset the rate prompt's stored launch count and first-launch time. Rate preferences persist
 * across the several launches within one test, which is what the threshold tests rely on.
 */
package com.example.slideview;

import static com.example.slideview.AppStartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.example.slideview.activity.FavoriteActivity;
import com.example.slideview.activity.MainActivity;
import com.example.slideview.activity.Mainstickeractivity;
import com.example.slideview.activity.OnlineActivity;
import com.example.slideview.activity.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import emoicons.com.Stickersforemofbwhatsapp.R;

/** The main screen's jobs, used from the launcher as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds, used to move the stored first-launch time back.
     */
    static final long DAY = 86400000L;
    /**
     * The store link that both the Stickers-tab banner and drawer entry 16 must open.
     */
    static final String DEV_PAGE = "https://play.google.com/store/apps/developer?id=samplestudio";

    /** Glide keeps one instance per JVM, bound to an earlier test's application and looper. */
    @Before
    public void freshGlide() {
        Glide.tearDown();
    }

    static void idle(long ms) {
        // Runs main-looper tasks due within the next ms milliseconds of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static SharedPreferences rater() {
        // Mode 0 is MODE_PRIVATE; the file name must match the one the rate prompt writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /** The list of tab page n, selected first through the bottom navigation. */
    static RecyclerView page(MainActivity main, int tab, int n) {
        // Clicking the bottom item and idling 500 ms lets the pager switch and the fragment make
        // its view.
        main.findViewById(tab).performClick();
        idle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The page argument, not the fragment's place in the manager, identifies the tab; null
            // comes back when that page has no fragment yet.
            if (f instanceof PageFragment && f.getArguments().getInt("page") == n) return (RecyclerView) f.getView();
        }
        return null;
    }

    /** The image Glide shows in the view, waited for up to 10 s. */
    static Drawable loaded(ImageView view) {
        // Sleeping lets Glide's background decode run in real time while idle(10) delivers its
        // result on the main looper; 200 tries of 50 ms give the 10 s limit, after which a null
        // drawable is returned.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
            idle(10);
        }
        return view.getDrawable();
    }

    static Intent next(MainActivity main) {
        // Pops the next recorded intent, so each call consumes one and null means nothing more was
        // started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bottomNavigationSelectsPageAndTitleAndPagerDoesNotSwipe() {
        MainActivity main = launch();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.view_pager);
        // Each pair is a bottom item id and the page it must select; Stickers comes last so the
        // walk ends on page 0.
        int[][] tabs = {{R.id.navigation_home, 1}, {R.id.navigation_notifications, 2}, {R.id.navigation_sticker, 0}};
        String[] titles = {"GIF", "Messages", "Stickers"};
        for (int i = 0; i < 3; i++) {
            main.findViewById(tabs[i][0]).performClick();
            idle(500);
            assertEquals(tabs[i][1], pager.getCurrentItem());
            assertEquals(titles[i], main.getSupportActionBar().getTitle().toString());
        }
        // A single down event suffices, since a locked pager returns false from both touch hooks
        // without looking at it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }

    @Test
    public void stickersTabShowsCategoriesWithBannersThatOpenDeveloperPage() {
        MainActivity main = launch();
        RecyclerView list = page(main, R.id.navigation_sticker, 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Nine built-in rows plus banners at 0, 4 and 8 give 12, since a fresh database holds no
        // downloaded packs.
        assertEquals(12, adapter.getItemCount());
        // View type 0 is the banner type at each placeholder position.
        for (int p : new int[]{0, 4, 8}) assertEquals(0, adapter.getItemViewType(p));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The title shows as Cheers though the model holds cheers.
        assertEquals("Cheers", ((TextView) row.findViewById(R.id.txttite)).getText().toString());
        // Six thumbnails, the built-in count per category.
        assertEquals(6, ((RecyclerView) row.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());
        View banner = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(loaded(((RecyclerView) row.findViewById(R.id.recycler_view1)).getChildAt(0).findViewById(R.id.ivThumb)));
        for (int id : new int[]{R.id.btn_app1, R.id.btn_app2, R.id.btn_app3, R.id.btn_app4}) {
            assertNotNull(loaded(banner.findViewById(id)));
        }
        // A tap on the banner goes to AdClickListener, which starts the view intent for the store
        // page.
        banner.performClick();
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(DEV_PAGE, store.getDataString());
    }

    @Test
    public void gifTabTapOpensSharePopup() {
        MainActivity main = launch();
        RecyclerView grid = page(main, R.id.navigation_home, 1);
        // Eight, as gifItems builds.
        assertEquals(8, grid.getAdapter().getItemCount());
        // Position 7 is gif7, the last drawable, and it must decode as an animated GIF.
        assertTrue(loaded(grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.thumbnail)) instanceof GifDrawable);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Installed after the popup opened, so the package check happens at tap time.
        StickersTabTest.install("com.whatsapp");
        popup.findViewById(R.id.btnwhatsapp).performClick();
        assertEquals("com.whatsapp", next(main).getPackage());
        // After a share that went out, one to an app that is not installed starts nothing.
        popup.findViewById(R.id.btnfacebook).performClick();
        assertEquals("Facebook is not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void messagesTabCopiesAndSharesText() {
        MainActivity main = launch();
        RecyclerView cards = page(main, R.id.navigation_notifications, 2);
        // Position 7 is the second ad row, from messageItems' stride of seven.
        assertEquals(0, cards.getAdapter().getItemViewType(7));
        // Position 1 holds the first message, since 0 is an ad.
        View card = cards.findViewHolderForAdapterPosition(1).itemView;
        String text = main.getResources().getStringArray(R.array.messages)[0];
        assertEquals(text, ((TextView) card.findViewById(R.id.description)).getText().toString());
        card.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
        card.findViewById(R.id.btn_smsshare).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as an extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerTapOpensEntryAndClosesDrawer() {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.mDrawerLayout);
        ListView list = main.findViewById(R.id.drawer_list);
        // getView with a null convertView inflates each row afresh, so all 18 are checked even
        // those off screen.
        for (int i = 0; i < 18; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(DrawerData.labels[i], ((TextView) row.findViewById(R.id.country)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.flag)).getDrawable());
        }
        // false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Position 17 is the last entry, the privacy page.
        list.performItemClick(null, 17, 17);
        // Robolectric draws no frames, so the drawer's slide is run here.
        for (int i = 0; i < 50; i++) {
            idle(20);
            // computeScroll steps the drawer's scroller; 50 steps of 20 ms give one second for the
            // close to finish.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(PrivacyActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void drawerPositionsOpenTheirIntents() {
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.drawer_list);
        // Each of the 14 category entries starts Mainstickeractivity with its label as the
        // category extra.
        for (int i = 0; i < 14; i++) {
            list.performItemClick(null, i, i);
            Intent intent = next(main);
            assertEquals(Mainstickeractivity.class.getName(), intent.getComponent().getClassName());
            // The drawer adapter's items are maps whose "country" key holds the label.
            assertEquals(((Map) list.getAdapter().getItem(i)).get("country"), intent.getStringExtra("category"));
        }
        list.performItemClick(null, 14, 14);
        // Entry 14 sends a chooser, and its share text ends with the store query for this app's
        // package.
        Intent share = (Intent) next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        list.performItemClick(null, 15, 15);
        // Entry 15 first tries the market scheme.
        assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
        list.performItemClick(null, 16, 16);
        assertEquals(DEV_PAGE, next(main).getDataString());
        // Without a store app the rate entry falls back to the web page.
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent nothing resolves throws
        // ActivityNotFoundException, so the market link fails and the rate entry must use the web
        // link registered below.
        shadowOf(app).checkActivities(true);
        ResolveInfo web = new ResolveInfo();
        web.activityInfo = new ActivityInfo();
        web.activityInfo.packageName = "browser";
        web.activityInfo.name = "Browser";
        String page = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        // Only the web page intent resolves, to a made-up browser activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), web);
        list.performItemClick(null, 15, 15);
        assertEquals(page, next(main).getDataString());
    }

    static Button button(Dialog dialog, String text) {
        // Expects the buttons to be direct children of the content root's first child; returns
        // null when no button has exactly that text.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View v = buttons.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        }
        return null;
    }

    static void seen(long launches, long daysAgo) {
        // commit writes at once, so the next launch reads these values; seen(6, 4) means six
        // launches, the first four days ago.
        rater().edit().putLong("launch_count", launches).putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    @Test
    public void ratePromptOpensStoreAfterSevenLaunchesAndThreeDays() {
        // Six stored launches become seven with this one, and four days pass the three-day wait,
        // so the prompt shows.
        seen(6, 4);
        MainActivity main = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        button(prompt, "Rate Stickers for IMO").performClick();
        // Rating opens the market link for the app's fixed package id.
        assertEquals("market://details?id=emoicons.com.Stickersforemofbwhatsapp", next(main).getDataString());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void ratePromptThresholds() {
        launch();
        // A first launch stores a count of 1 and a non-zero first-launch time.
        assertEquals(1, rater().getLong("launch_count", 0));
        assertTrue(rater().getLong("date_firstlaunch", 0) > 0);
        assertNull(ShadowDialog.getLatestDialog());
        // Five stored plus this launch is six, one short of seven, so no prompt although four days
        // have passed.
        seen(5, 4);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Seven launches but only two days, so still no prompt; both limits must be met.
        seen(6, 2);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptRemindLaterAndNoThanks() {
        seen(6, 4);
        launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Remind me later closes without setting dontshowagain, so the next launch prompts again.
        button(prompt, "Remind me later").performClick();
        assertFalse(prompt.isShowing());
        assertFalse(rater().getBoolean("dontshowagain", false));
        // Clears the recorded dialogs so getLatestDialog reflects only the next launch.
        ShadowDialog.reset();
        launch();
        prompt = ShadowDialog.getLatestDialog();
        button(prompt, "No, thanks").performClick();
        assertFalse(prompt.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // 6 plus three launches gives 8: the count keeps rising after the user declined.
        assertEquals(8, rater().getLong("launch_count", 0));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = launch();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's posted dismissal run.
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Asked again, the positive button closes the screen.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void deniedStoragePermissionClosesScreen() {
        MainActivity main = launch();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // A second MainActivity is built because the permission check runs while it is created.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        // Request code 10, asking for both storage permissions.
        assertEquals(10, shadowOf(again).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(again).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // 0 is PERMISSION_GRANTED, so the screen stays; -1 below is PERMISSION_DENIED, which
        // closes it with a toast.
        again.onRequestPermissionsResult(10, asked, new int[]{0, 0});
        assertFalse(again.isFinishing());
        again.onRequestPermissionsResult(10, asked, new int[]{-1, -1});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void noNetworkShowsToast() {
        launch();
        // The default network state counts as connected, so the first launch raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi info makes the next launch's connectivity check fail.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        launch();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuOpensOnlineAndFavourites() {
        MainActivity main = launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu handler for the id as if the item were tapped.
        toolbar.getMenu().performIdentifierAction(R.id.tutor, 0);
        assertEquals(OnlineActivity.class.getName(), next(main).getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.favorites, 0);
        assertEquals(FavoriteActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
