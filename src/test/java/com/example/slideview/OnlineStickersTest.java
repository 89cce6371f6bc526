/*
 * Drives the app's online sticker screens under Robolectric against a FeedServer built on the
 * stubs/feed directory, routing the app's plain HTTP fetches to it through the JVM's proxy
 * properties. startFeed installs a ProxySelector that logs every requested URL into fetched and
 * can park background-task fetches, and stopFeed undoes all of this along with Glide's state, so
 * each test starts clean. Helpers chain the way a user does: launch MainActivity, follow the next
 * started intent into each screen with start, and poll the main looper with await until
 * network-backed views settle. Assertions compare what the screens show, save and send against the
 * JSON and image files under FEED.
 */
package com.example.slideview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.slideview.activity.MainActivity;
import com.example.slideview.activity.Mainstickeractivity;
import com.example.slideview.activity.OnlineActivity;
import com.example.slideview.activity.ShowOnlineall;
import com.example.slideview.activity.ShowallActivity;
import com.example.slideview.activity.Tutorial;
import com.example.slideview.database.CategoryDatabaseHelper;
import com.example.slideview.model.FavoriteSticker;

import feedserver.FeedServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import emoicons.com.Stickersforemofbwhatsapp.R;

/** The online stickers against the feed stand-in: drawer categories, the packs list, one pack and its download. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStickersTest {
    /**
     * Directory the tests read expected JSON and sticker bytes from, for example FEED +
     * "s/emoticons/3.png" in the first test.
     */
    static final String FEED = "stubs/feed/www.sticker-server.example/";
    /**
     * Base URL of the Love pack: its stickers are fetched as LOVE + "1.png" and so on, and
     * ShowOnlineall receives it unchanged as the "imageurl" extra.
     */
    static final String LOVE = "http://www.sticker-server.example/p/love/";
    /**
     * Tests stop and restart it to make the app's fetches fail and then succeed.
     */
    final FeedServer feed = new FeedServer(new File("stubs/feed"));
    /**
     * Read when JUnit builds the test instance, before startFeed replaces the default, so the
     * wrapper can delegate to it and stopFeed can put it back.
     */
    final ProxySelector system = ProxySelector.getDefault();
    /** Every URL the app fetched, in order; the fetches still go through the system's proxy settings. */
    final List<String> fetched = new CopyOnWriteArrayList<>();
    /** When set, a fetch from a background task counts it down and then waits until it is interrupted. */
    volatile CountDownLatch taskFetching;

    @Before
    public void startFeed() throws IOException {
        // Only the http.* properties are set, so only plain HTTP URLs reach the local server; the
        // proxy port is the value feed.start() returns.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(feed.start()));
        // The wrapper leaves routing unchanged, because system.select reads the proxy properties
        // set just above; it only adds logging and the optional parking of a task's fetch.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                fetched.add(uri.toString());
                // The volatile field is read once, so the null check and countDown use the same
                // latch even if another thread clears the field in between.
                CountDownLatch latch = taskFetching;
                // Only threads whose names start with "AsyncTask" are held, so main-thread and
                // image-loader fetches run normally; in the cancel test the first such fetch takes
                // the latch from 1 to 0, which lets the test's await return.
                if (latch != null && Thread.currentThread().getName().startsWith("AsyncTask")) {
                    latch.countDown();
                    try {
                        // Nothing ever counts this fresh latch down, so the fetch stays parked
                        // until its thread is interrupted.
                        new CountDownLatch(1).await();
                    } catch (InterruptedException cancelled) {
                        // Clearing the field lets any later fetch pass straight through.
                        taskFetching = null;
                    }
                }
                return system.select(uri);
            }

            // Failed connections are not recorded; tests notice them through the app's own toasts
            // and dialogs.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void stopFeed() {
        // Glide keeps one instance per JVM, so its caches are dropped here or the next test could
        // get this test's images without fetching them.
        Glide.tearDown();
        feed.stop();
        // The default selector and the proxy properties are restored so other test classes make
        // direct connections again.
        ProxySelector.setDefault(system);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper in small steps, with real pauses for network and background work, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 10 ms of real time for network and background threads, then advances
        // the paused main looper by 20 ms; after 1000 passes (about 10 s of sleep) the assertion
        // fails with "timed out".
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call returns the activity started
     * after it; setup() takes the new activity through create, start and resume.
     */
    static <T extends Activity> T start(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Clicks with a null view and the position as id; returning main lets a call chain straight
     * into start.
     */
    static MainActivity clickDrawer(MainActivity main, int position) {
        ListView drawer = main.findViewById(R.id.drawer_list);
        drawer.performItemClick(null, position, position);
        return main;
    }

    /**
     * On MainActivity the tutor menu item starts OnlineActivity, which start() checks; the same
     * item id on OnlineActivity starts Tutorial instead.
     */
    static OnlineActivity openOnline() {
        MainActivity main = AppStartTest.launch();
        shadowOf(main).clickMenuItem(R.id.tutor);
        return start(OnlineActivity.class, main);
    }

    /** The bound row at a list position, scrolled into view. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Waits for the feed-filled adapter to reach the position, then for layout to bind a
        // holder there after the scroll.
        await(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the Love pack from its row in the online list, as a user does. */
    static ShowOnlineall openLovePack() throws InterruptedException {
        OnlineActivity online = openOnline();
        // Position 1 holds Love because row 0 of the online list is a banner, as the banner test
        // shows.
        row(online.findViewById(R.id.recycler_view), 1).findViewById(R.id.btnmore).performClick();
        return start(ShowOnlineall.class, online);
    }

    static void download(ShowOnlineall pack) throws InterruptedException {
        // The loading dialog must be up, with its cancel button, straight after the click; the
        // wait then needs both the "added" label and the dismissed dialog, since either may come
        // first.
        pack.findViewById(R.id.framedownload).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && loading.findViewById(R.id.btncancel) != null);
        TextView added = pack.findViewById(R.id.txtadded);
        await(() -> added.getVisibility() == View.VISIBLE && !loading.isShowing());
    }

    /** The next screen the activity starts, once its download has run: the tap that asks for it returns first. */
    static Intent startedAfterDownload(Activity from) throws InterruptedException {
        // Asserting that nothing has started yet shows the send waits for a background download
        // instead of running inside the click.
        assertNull(shadowOf(from).peekNextStartedActivity());
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static File packFolder(String title) {
        // External storage folder "Stickers for IMO/<title>"; the pack's files are named
        // <title>0.jpg upward.
        return new File(Environment.getExternalStorageDirectory(), "Stickers for IMO/" + title);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the middle of a list item, as a finger does, through its list's touch handling. */
    static void tap(View item) {
        RecyclerView list = (RecyclerView) item.getParent();
        // getX and getY are in the list's coordinates, so this is the item's centre where the list
        // receives touches.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        // Down at 0 ms and up at 10 ms are dispatched to the list itself, so anything listening on
        // the list's touch stream sees a tap that performClick on the item would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawerCategoryShowsItsStickersAndThePopupSendsOne() throws Exception {
        // Drawer position 2 opens the Emoticons category, whose grid holds four stickers.
        MainActivity main = clickDrawer(AppStartTest.launch(), 2);
        Mainstickeractivity screen = start(Mainstickeractivity.class, main);
        assertEquals("Emoticons", screen.getSupportActionBar().getTitle().toString());
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        await(() -> grid.getChildCount() == 4);
        // Child 2 is the third sticker, which the feed names 3.png because its sticker names count
        // from 1.
        tap(grid.getChildAt(2));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btnwhatsapp).performClick();
        assertEquals("Whatsapp is not Installed", ShadowToast.getTextOfLatestToast());

        // Until a ResolveInfo answers an image/jpeg ACTION_SEND for the Facebook package, its
        // button would fail like the WhatsApp one did.
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), facebook);
        popup.findViewById(R.id.btnfacebook).performClick();
        Intent sent = startedAfterDownload(screen);
        assertEquals("com.facebook.katana", sent.getPackage());
        byte[] sticker = Files.readAllBytes(new File(FEED + "s/emoticons/3.png").toPath());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream comes from the app's FileProvider authority; its last path segment names the
        // file saved in the public Downloads folder, whose bytes must match the feed's 3.png.
        assertEquals("emoicons.com.Stickersforemofbwhatsapp.provider", uri.getAuthority());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertArrayEquals(sticker, Files.readAllBytes(new File(downloads, uri.getLastPathSegment()).toPath()));
        popup.findViewById(R.id.btnmore).performClick();
        assertEquals(Intent.ACTION_CHOOSER, startedAfterDownload(screen).getAction());
        popup.findViewById(R.id.btnclose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void everyDrawerCategoryTakesTheFeedEntryOfItsTypeAndNumbersItsStickers() throws Exception {
        // One JSON array whose entries carry "type", "name" and "count"; each drawer category
        // should find its own entry here.
        JSONArray entries = new JSONArray(new String(Files.readAllBytes(new File(FEED + "json/designer/stickerforimo/stickergif.json").toPath())));
        MainActivity main = AppStartTest.launch();
        // One MainActivity serves all 14 drawer positions, since start() consumes each intent
        // after its click.
        for (int position = 0; position < 14; position++) {
            Mainstickeractivity screen = start(Mainstickeractivity.class, clickDrawer(main, position));
            String category = screen.getIntent().getStringExtra("category");
            JSONObject entry = null;
            for (int i = 0; i < entries.length(); i++) {
                // If two entries share a type, the last one wins.
                if (entries.getJSONObject(i).getString("type").equals(category)) entry = entries.getJSONObject(i);
            }
            assertNotNull(category, entry);
            int count = entry.getInt("count");
            RecyclerView grid = screen.findViewById(R.id.recycler_view);
            await(() -> grid.getChildCount() == count);
            for (int i = 1; i <= count; i++) {
                // Sticker URLs are the entry's name followed by 1..count and ".png"; with a count
                // of 4 the loop waits for name1.png through name4.png.
                String url = entry.getString("name") + i + ".png";
                await(() -> fetched.contains(url));
            }
        }
    }

    @Test
    public void onlineListShowsThePacksOpensOneAndTheTutorial() throws Exception {
        OnlineActivity online = openOnline();
        View love = row(online.findViewById(R.id.recycler_view), 1);
        assertEquals("Love", ((TextView) love.findViewById(R.id.txttite)).getText().toString());
        // Online rows hide the delete button that downloaded rows on the Stickers tab show.
        assertEquals(View.GONE, love.findViewById(R.id.btndelete).getVisibility());
        RecyclerView previews = love.findViewById(R.id.recycler_view1);
        // The preview strip should hold the pack's five stickers and have started fetching the
        // first one.
        await(() -> previews.getAdapter().getItemCount() == 5 && fetched.contains(LOVE + "1.png"));
        love.findViewById(R.id.btnmore).performClick();
        Intent pack = shadowOf(online).getNextStartedActivity();
        assertEquals(LOVE, pack.getStringExtra("imageurl"));
        assertEquals("png", pack.getStringExtra("ext"));
        assertEquals(5, pack.getIntExtra("count", 0));
        assertEquals("Love", pack.getStringExtra("title"));

        shadowOf(online).clickMenuItem(R.id.tutor);
        Tutorial tutorial = start(Tutorial.class, online);
        // The tutorial opened from the online screen starts on page 1, not page 0.
        assertEquals(1, ((ViewPager) tutorial.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void onlineListPutsABannerEveryFourthRowAndReadsEveryFeedEntry() throws Exception {
        RecyclerView list = openOnline().findViewById(R.id.recycler_view);
        // Null marks a banner row: rows 0 and 4 are banners, so three pack rows follow each
        // banner.
        String[] titles = {null, "Love", "Party", "Animals", null, "Food"};
        RecyclerView.Adapter rows = list.getAdapter();
        await(() -> rows.getItemCount() == titles.length);
        for (int i = 0; i < titles.length; i++) {
            // Holders are created and bound through the adapter rather than by layout, so rows
            // that would be off screen are checked too.
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            TextView title = row.itemView.findViewById(R.id.txttite);
            assertEquals(titles[i], title == null ? null : title.getText().toString());
            // A row has a title exactly when it has no ad card.
            assertEquals(titles[i] == null, row.itemView.findViewById(R.id.ad_card_view) != null);
        }
    }

    @Test
    public void packDownloadsIntoItsFolderAndACategoryRow() throws Exception {
        ShowOnlineall pack = openLovePack();
        // Name and author come from the feed's entry for the pack.
        assertEquals("Love", text(pack, R.id.pack_name));
        assertEquals("samplestudio", text(pack, R.id.author));
        RecyclerView grid = pack.findViewById(R.id.recycler_view);
        await(() -> grid.getChildCount() == 5 && fetched.contains(LOVE + "5.png"));
        download(pack);
        assertEquals("Added to Categories", text(pack, R.id.txtadded));
        assertEquals("Downloaded to category", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            // Saved files count from 0 (Love0.jpg to Love4.jpg) while the feed's URLs count from
            // 1.
            assertTrue(new File(packFolder("Love"), "Love" + i + ".jpg").length() > 0);
        }
        List<FavoriteSticker> rows = new CategoryDatabaseHelper(pack).getAllCategories();
        // A single category row records the pack's name and its five stickers.
        assertEquals(1, rows.size());
        assertEquals("Love", rows.get(0).getCategoryName());
        assertEquals(5, rows.get(0).getCategoryCount());

        // Opening the pack again must find it already added: the label shows and the download
        // frame is disabled.
        ShowOnlineall again = openLovePack();
        await(() -> again.findViewById(R.id.txtadded).getVisibility() == View.VISIBLE);
        assertEquals("Added to Categories", text(again, R.id.txtadded));
        assertFalse(again.findViewById(R.id.framedownload).isEnabled());
    }

    @Test
    public void downloadedPackShowsOnTheStickersTabOpensAndDeletes() throws Exception {
        // The download writes the category row that the freshly launched MainActivity then lists.
        download(openLovePack());
        MainActivity main = AppStartTest.launch();
        RecyclerView tab = (RecyclerView) main.getSupportFragmentManager().getFragments().get(0).getView();
        // Row 12 is the first row after the tab's twelve built-in rows, which is also why the
        // count returns to 12 after the delete.
        View love = row(tab, 12);
        assertEquals("Love", ((TextView) love.findViewById(R.id.txttite)).getText().toString());
        love.findViewById(R.id.btnmore).performClick();
        ShowallActivity showall = start(ShowallActivity.class, main);
        assertEquals(5, ((RecyclerView) showall.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        love.findViewById(R.id.btndelete).performClick();
        // The folder goes before the click returns, while the database row is only checked later
        // through await.
        assertFalse(packFolder("Love").exists());
        assertEquals(12, tab.getAdapter().getItemCount());
        await(() -> new CategoryDatabaseHelper(main).getAllCategories().isEmpty());
    }

    /** A pack whose stickers can't be fetched is reported, not added, and the download frame tries again. */
    @Test
    public void failedDownloadIsReportedAndCanBeRetried() throws Exception {
        ShowOnlineall pack = openLovePack();
        // Stopping the feed after the pack has opened makes only the download's fetches fail.
        feed.stop();
        pack.findViewById(R.id.framedownload).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // On failure the "added" label stays hidden and no category row is written.
        assertEquals(View.GONE, pack.findViewById(R.id.txtadded).getVisibility());
        assertTrue(new CategoryDatabaseHelper(pack).getAllCategories().isEmpty());

        feed.start();
        // The frame must still be enabled, or the retry through download would not start.
        assertTrue(pack.findViewById(R.id.framedownload).isEnabled());
        download(pack);
        assertEquals("Downloaded to category", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new CategoryDatabaseHelper(pack).getAllCategories().size());
    }

    @Test
    public void cancelStopsTheDownloadAndClosesThePack() throws Exception {
        ShowOnlineall pack = openLovePack();
        // Arms the ProxySelector so the download task's first fetch counts the latch down and then
        // parks.
        taskFetching = new CountDownLatch(1);
        pack.findViewById(R.id.framedownload).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waiting here guarantees a fetch is parked inside the task before cancel is tapped.
        assertTrue(taskFetching.await(10, TimeUnit.SECONDS));
        loading.findViewById(R.id.btncancel).performClick();
        assertTrue(pack.isFinishing());
        await(() -> "Download cancelled".equals(ShadowToast.getTextOfLatestToast()) && !loading.isShowing());
        // Love4.jpg, the last file of the pack, is never written, and no category row is added.
        assertFalse(new File(packFolder("Love"), "Love4.jpg").exists());
        assertTrue(new CategoryDatabaseHelper(pack).getAllCategories().isEmpty());
    }

    @Test
    public void failedFeedShowsTheErrorPopupWhoseCloseLeaves() throws Exception {
        MainActivity main = AppStartTest.launch();
        // The feed stops only after MainActivity has launched, so just the two screens opened
        // afterwards meet the failure.
        feed.stop();
        closeError(start(Mainstickeractivity.class, clickDrawer(main, 0)));
        closeError(openOnline());
    }

    static void closeError(Activity screen) throws InterruptedException {
        // Waits for whatever dialog came last to be showing, since the error popup appears once
        // the failed fetch returns.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        error.findViewById(R.id.btnclose).performClick();
        assertFalse(error.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAndUpLeaveTheOnlineScreens() throws Exception {
        // The category intent is captured from its own launch before openLovePack starts other
        // activities.
        Intent category = shadowOf(clickDrawer(AppStartTest.launch(), 0)).getNextStartedActivity();
        ShowOnlineall pack = openLovePack();
        Activity[] screens = {
            Robolectric.buildActivity(Mainstickeractivity.class, category).setup().get(),
            Robolectric.buildActivity(Mainstickeractivity.class, category).setup().get(),
            pack, Robolectric.buildActivity(ShowOnlineall.class, pack.getIntent()).setup().get()};
        for (int i = 0; i < screens.length; i++) {
            // Even indices press Back and odd ones tap Up (android.R.id.home), so both activity
            // types are checked both ways.
            if (i % 2 == 0) screens[i].onBackPressed(); else shadowOf(screens[i]).clickMenuItem(android.R.id.home);
            assertTrue(screens[i].isFinishing());
        }
    }
}
