/*
 * Exercises the Stickers tab of MainActivity under Robolectric, using built-in drawables and packs
 * written straight to external storage and the category database, with no network. Setup helpers
 * shape the host: install registers apps for image sends, acceptMediaInserts lets the media store
 * take writes, addDownloaded leaves a pack as a finished download would, and runTasksInline makes
 * AsyncTasks synchronous. Tests then tap rows, popups and "more" grids and check started intents,
 * toasts, database contents and the bitmaps shown. Flips and rotations are checked through the
 * source bitmap and matrix Robolectric records for the derived bitmap, not through pixels.
 */
package com.example.slideview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.slideview.activity.MainActivity;
import com.example.slideview.activity.ShowallActivity;
import com.example.slideview.adapter.CategoryAdapter;
import com.example.slideview.adapter.GalleryAdapter2;
import com.example.slideview.adapter.ImageAdapter;
import com.example.slideview.adapter.StickerAdapter;
import com.example.slideview.database.CategoryDatabaseHelper;
import com.example.slideview.database.FavoritesDatabaseHelper;
import com.example.slideview.model.FavoriteSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import emoicons.com.Stickersforemofbwhatsapp.R;

/** The Stickers tab's rows: sticker popup, "more" grid, delete. */
@RunWith(RobolectricTestRunner.class)
public class StickersTabTest {

    /** Glide keeps one instance per JVM, with an earlier test's images in its cache. */
    @Before
    public void freshGlide() {
        Glide.tearDown();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The adapters' database tasks then end before the tap that starts them returns. */
    static void runTasksInline() {
        // Using Runnable::run as the executor runs each task's background work on the thread that
        // called execute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs posted work, pausing for Glide's threads, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 passes with 10 ms of real sleep (about 3 s); unlike OnlineStickersTest.await
        // this runs only work already due and never advances the looper clock.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView stickersList(MainActivity main) {
        // Fragment 0's root view is the list itself.
        return (RecyclerView) main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The row at position, scrolled into view. */
    static View row(MainActivity main, int position) {
        RecyclerView list = stickersList(main);
        // No waiting: a single idle after the scroll assumes the rows are already in the adapter,
        // so a position still unbound gives a null holder and the call fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps sticker i of the row at position; returns the popup once it shows the sticker. */
    static Dialog openSticker(MainActivity main, int position, int i) throws InterruptedException {
        ((RecyclerView) row(main, position).findViewById(R.id.recycler_view1)).getChildAt(i).performClick();
        // The index counts laid-out children of the row's preview strip, not adapter positions.
        return shownPopup();
    }

    static Dialog shownPopup() throws InterruptedException {
        Dialog popup = ShadowDialog.getLatestDialog();
        ImageView thumb = popup.findViewById(R.id.thumbnail);
        // Glide sets the thumbnail asynchronously, so the popup counts as shown only once a
        // drawable is in place.
        idleUntil(() -> thumb.getDrawable() != null);
        assertTrue(popup.isShowing());
        return popup;
    }

    static void tap(Dialog popup, int button) {
        popup.findViewById(button).performClick();
    }

    /** The next start sends the popup's image, saved in the media store, to pkg alone. */
    static void assertSentTo(String pkg, Activity from) {
        // Consumes the next started intent and expects the media-store item with id 1, the first
        // of the two URIs acceptMediaInserts prepares.
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(pkg, sent.getPackage());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    static Bitmap shown(Dialog popup) {
        // Casting assumes the thumbnail holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.thumbnail)).getDrawable()).getBitmap();
    }

    /** The popup shows the built-in sticker drawable, pixel for pixel. */
    static void assertShows(int drawable, Dialog popup) {
        // sameAs compares size, configuration and every pixel.
        assertTrue(BitmapFactory.decodeResource(app().getResources(), drawable).sameAs(shown(popup)));
    }

    static int cells(Activity grid) {
        // Counts the adapter's items, not laid-out cells.
        return ((RecyclerView) grid.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Taps the row's "more" button and starts the ShowallActivity it asks for. */
    static ShowallActivity showAll(MainActivity main, int position) {
        row(main, position).findViewById(R.id.btnmore).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowallActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the grid sees exactly the extras the row sent.
        return Robolectric.buildActivity(ShowallActivity.class, intent).setup().get();
    }

    static Dialog openCell(Activity grid, int i) throws InterruptedException {
        // Idles first so the grid has laid out and the holder exists; the click goes to the cell's
        // thumbnail, not the cell.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) grid.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(i).itemView
                .findViewById(R.id.thumbnail).performClick();
        return shownPopup();
    }

    /** Makes pkg an installed app that receives image sends. */
    static void install(String pkg) {
        // The ResolveInfo answers an image/jpeg ACTION_SEND, with pkg as its package name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        shadowOf(app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), info);
    }

    /** The host has no camera folder and no media store: make one, and let two inserts take bytes. */
    static void acceptMediaInserts() {
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        // Ids 1 and 2 each get a fresh in-memory stream, so written bytes never reach disk.
        for (int id = 1; id <= 2; id++) {
            shadowOf(app().getContentResolver()).registerOutputStreamSupplier(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), ByteArrayOutputStream::new);
        }
    }

    static File packFolder(String name) {
        // The folder name comes from the app_name string.
        return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/" + name);
    }

    /** A downloaded pack as ShowOnlineall leaves it: a category row and files name0.jpg.. of one colour. */
    static void addDownloaded(String name, int count, int color) throws Exception {
        FavoriteSticker category = new FavoriteSticker();
        category.setCategoryName(name);
        category.setCategoryCount(count);
        // The category row is written first, then the folder and files under packFolder(name).
        new CategoryDatabaseHelper(app()).addCategory(category);
        File folder = packFolder(name);
        folder.mkdirs();
        // An 8x8 single-colour bitmap, so any pixel such as (4, 4) shows the pack's colour.
        Bitmap sticker = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(color);
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name + i + ".jpg"))) {
                // Written as PNG despite the .jpg name; BitmapFactory decodes by content, so the
                // colour survives exactly.
                sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static List<String> favourites() {
        return new FavoritesDatabaseHelper(app()).getAllFavorites().stream()
                .map(FavoriteSticker::getName).collect(Collectors.toList());
    }

    static List<String> packs() {
        return new CategoryDatabaseHelper(app()).getAllCategories().stream()
                .map(FavoriteSticker::getCategoryName).collect(Collectors.toList());
    }

    /** Flip shows the shown bitmap mirrored left to right, then rotate one turned by 180 degrees. */
    static void assertFlipAndRotate(Dialog popup) {
        // Each button is checked against the bitmap shown just before its tap, so rotate starts
        // from the already mirrored image.
        for (int button : new int[] {R.id.btnflipmirror, R.id.btnfliprotate}) {
            Bitmap before = shown(popup);
            tap(popup, button);
            assertFlipped(before, shown(popup), button == R.id.btnfliprotate);
        }
    }

    /** Where b's matrix takes the point (1, 2): legacy graphics move no pixels. */
    static float[] moved(Bitmap b) {
        // Mirroring maps (1, 2) to (-1, 2), turning by 180 degrees maps it to (-1, -2), and
        // turning by 90 maps it to (-2, 1).
        float[] p = {1, 2};
        shadowOf(b).getCreatedFromMatrix().mapPoints(p);
        return p;
    }

    /** b is a at a's size mirrored left to right, or upside down as well (turned by 180 degrees). */
    static void assertFlipped(Bitmap a, Bitmap b, boolean upsideDown) {
        // b must be made directly from a, keep a's width and height, and carry a matrix whose
        // image of (1, 2) matches; the 1e-4 tolerance absorbs float rounding in the rotation.
        assertSame(a, shadowOf(b).getCreatedFromBitmap());
        assertEquals(a.getWidth() + "x" + a.getHeight(), b.getWidth() + "x" + b.getHeight());
        assertArrayEquals(new float[] {-1, upsideDown ? -2 : 2}, moved(b), 1e-4f);
    }

    @Test
    public void stickerPopupSendsSharesFlipsRotatesFavouritesAndCloses() throws Exception {
        // Only WhatsApp is installed, so its share starts an intent while the other three buttons
        // only toast.
        install("com.whatsapp");
        acceptMediaInserts();
        MainActivity main = AppStartTest.launch();
        // Sticker 2 of row 1 is the built-in cheers2.
        Dialog popup = openSticker(main, 1, 2);
        assertShows(R.drawable.cheers2, popup);

        tap(popup, R.id.btnwhatsapp);
        assertSentTo("com.whatsapp", main);
        int[] buttons = {R.id.btnfacebook, R.id.btninstagram, R.id.btnmessenger};
        String[] apps = {"Facebook", "Instagram", "Messenger"};
        for (int i = 0; i < 3; i++) {
            tap(popup, buttons[i]);
            assertEquals(apps[i] + " is not Installed", ShadowToast.getTextOfLatestToast());
        }
        tap(popup, R.id.btnmore);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        assertFlipAndRotate(popup);

        // The favourite button toggles: the first tap stores "cheers2", the second removes it.
        tap(popup, R.id.favorite_button);
        assertEquals(List.of("cheers2"), favourites());
        tap(popup, R.id.favorite_button);
        assertEquals(List.of(), favourites());
        tap(popup, R.id.btnclose);
        assertFalse(popup.isShowing());
    }

    @Test
    public void moreOpensTheWholeCategoryWhoseCellsOpenThePopup() throws Exception {
        // Database tasks must finish inside each tap, because the assertions follow with no
        // idling.
        runTasksInline();
        acceptMediaInserts();
        addDownloaded("Party", 3, Color.BLUE);
        MainActivity main = AppStartTest.launch();

        ShowallActivity builtIn = showAll(main, 1);
        // The built-in row's grid holds six stickers, and cell 5 is cheers5.
        assertEquals(6, cells(builtIn));
        Dialog popup = openCell(builtIn, 5);
        assertShows(R.drawable.cheers5, popup);
        assertFlipAndRotate(popup);
        // Installed only now, after the popup has opened.
        install("com.whatsapp");
        tap(popup, R.id.btnwhatsapp);
        assertSentTo("com.whatsapp", builtIn);
        // After a share that went out, one to an app that is not installed starts nothing.
        tap(popup, R.id.btninstagram);
        assertEquals("Instagram is not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(builtIn).getNextStartedActivity());
        tap(popup, R.id.favorite_button);
        assertEquals(List.of("cheers5"), favourites());

        // Row 12 is the Party pack, placed after the built-in rows.
        ShowallActivity downloaded = showAll(main, 12);
        assertEquals(3, cells(downloaded));
        popup = openCell(downloaded, 1);
        // Any pixel of the shown sticker is the pack's blue, proving it came from the pack's own
        // files.
        assertEquals(Color.BLUE, shown(popup).getPixel(4, 4));
        assertFlipAndRotate(popup);
        tap(popup, R.id.btnmore);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(downloaded).getNextStartedActivity().getAction());
    }

    /**
     * Deleting one of two downloaded packs removes its folder, row and list entry and keeps the
     * other, whose row moves up and then deletes its own pack. Built-in rows have no delete button.
     */
    @Test
    public void deleteRemovesOnlyThePackOfItsRow() throws Exception {
        runTasksInline();
        addDownloaded("Party", 2, Color.BLUE);
        addDownloaded("Love", 2, Color.RED);
        MainActivity main = AppStartTest.launch();
        assertEquals(View.GONE, row(main, 1).findViewById(R.id.btndelete).getVisibility());
        // Scrolling to 13 first brings both downloaded rows, Party at 12 and Love at 13, into view
        // before the delete.
        row(main, 13);
        row(main, 12).findViewById(R.id.btndelete).performClick();
        assertFalse(packFolder("Party").exists());
        // Fourteen rows (twelve built-in plus two packs) drop to thirteen as soon as the click
        // returns.
        assertEquals(13, stickersList(main).getAdapter().getItemCount());
        // A second of looper time lets the posted database removal finish before the category rows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("Love"), packs());
        assertTrue(packFolder("Love").exists());
        assertTrue(((CategoryAdapter) stickersList(main).getAdapter()).hasCategory("Love"));
        assertEquals(List.of("Love"), packs());

        // Love has moved up to row 12 and deletes its own pack from there.
        View love = row(main, 12);
        assertEquals("Love", ((TextView) love.findViewById(R.id.txttite)).getText().toString());
        love.findViewById(R.id.btndelete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(packFolder("Love").exists());
        assertEquals(List.of(), packs());
        assertEquals(12, stickersList(main).getAdapter().getItemCount());
    }

    /** With no folder to save the image in, "more" on a row's popup and a grid's popup, and an app share, send nothing. */
    @Test
    public void sharesSendNothingWhenTheImageIsNotSaved() throws Exception {
        install("com.whatsapp");
        MainActivity main = AppStartTest.launch();
        // Without acceptMediaInserts there is no camera folder, so neither "more" nor the WhatsApp
        // share starts anything.
        tap(openSticker(main, 1, 2), R.id.btnmore);
        assertNull(shadowOf(main).getNextStartedActivity());
        ShowallActivity builtIn = showAll(main, 1);
        Dialog popup = openCell(builtIn, 5);
        tap(popup, R.id.btnmore);
        tap(popup, R.id.btnwhatsapp);
        assertNull(shadowOf(builtIn).getNextStartedActivity());
    }

    /** An app whose package only starts with the asked-for name gets the share under its own package. */
    @Test
    public void sharesGoToTheMatchedPackage() throws Exception {
        runTasksInline();
        // Only the longer package is installed, so the share must go to it and not to
        // "com.whatsapp".
        install("com.whatsapp.w4b");
        acceptMediaInserts();
        addDownloaded("Party", 1, Color.BLUE);
        MainActivity main = AppStartTest.launch();
        tap(openSticker(main, 1, 2), R.id.btnwhatsapp);
        assertSentTo("com.whatsapp.w4b", main);
        ShowallActivity downloaded = showAll(main, 12);
        tap(openCell(downloaded, 0), R.id.btnwhatsapp);
        assertEquals("com.whatsapp.w4b", shadowOf(downloaded).getNextStartedActivity().getPackage());
    }

    /** Only the exact built-in names open drawables; a downloaded "Cute" pack opens its own files. */
    @Test
    public void showallReadsDrawablesOnlyForExactBuiltInNames() throws Exception {
        runTasksInline();
        addDownloaded("Cute", 2, Color.GREEN);
        MainActivity main = AppStartTest.launch();
        // The built-in row sends "offline", while the downloaded row, though named Cute, sends
        // "sdcard" and shows its own green files.
        assertEquals("offline", showAll(main, 2).getIntent().getStringExtra("category"));
        ShowallActivity downloaded = showAll(main, 12);
        assertEquals("sdcard", downloaded.getIntent().getStringExtra("category"));
        assertEquals(Color.GREEN, shown(openCell(downloaded, 0)).getPixel(4, 4));
    }

    /** Flip mirrors left to right; rotate turns by 180 degrees, and swaps the sides for 90. */
    @Test
    public void flipMirrorsAndRotateTurns() {
        // A 3x2 bitmap makes a 90-degree turn visible as a swap to 2x3.
        Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // Null second arguments are enough because only the adapters' bitmap helpers are called.
        StickerAdapter row = new StickerAdapter(app(), null);
        GalleryAdapter2 offline = new GalleryAdapter2(app(), null);
        ImageAdapter sdcard = new ImageAdapter(app(), null);
        for (Bitmap flipped : new Bitmap[] {row.flipHorizontal(b), offline.flipHorizontal(b), sdcard.mirror(b)}) {
            assertFlipped(b, flipped, false);
        }
        for (Bitmap turned : new Bitmap[] {row.rotateBitmap(b, 180), offline.rotateBitmap(b, 180), sdcard.rotate(b, 180)}) {
            assertFlipped(b, turned, true);
        }
        Bitmap quarter = row.rotateBitmap(b, 90);
        assertEquals("2x3", quarter.getWidth() + "x" + quarter.getHeight());
        // (1, 2) goes to (-2, 1), a turn by +90 degrees.
        assertArrayEquals(new float[] {-2, 1}, moved(quarter), 1e-4f);
    }
}
