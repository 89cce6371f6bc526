/*
 * Robolectric tests for the favourites screen and for the star button on sticker popups, built on
 * StickersTabTest's helpers. Rows are written straight through FavoritesDatabaseHelper before
 * launch; then the screen is opened from the main menu and checked for its empty state, its grid,
 * sharing, and how starring and unstarring change the stored keys that favourites() reads back.
 * Background tasks run inline by default, and two tests put in a capturing executor to show that
 * loaded rows reach the grid only once the main looper runs.
 */
package com.example.slideview;

import static com.example.slideview.StickersTabTest.acceptMediaInserts;
import static com.example.slideview.StickersTabTest.assertSentTo;
import static com.example.slideview.StickersTabTest.favourites;
import static com.example.slideview.StickersTabTest.install;
import static com.example.slideview.StickersTabTest.openSticker;
import static com.example.slideview.StickersTabTest.shownPopup;
import static com.example.slideview.StickersTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.slideview.activity.FavoriteActivity;
import com.example.slideview.activity.MainActivity;
import com.example.slideview.database.FavoritesDatabaseHelper;
import com.example.slideview.model.FavoriteSticker;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import emoicons.com.Stickersforemofbwhatsapp.R;

/** The favourites screen, opened from the main menu, and the favourite button of the popups. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void runTasksInline() {
        // Runs background tasks inline as StickersTabTest arranges, so loads finish before
        // assertions unless a test swaps the executor.
        StickersTabTest.runTasksInline();
    }

    static void addFavourite(String key) {
        FavoriteSticker favourite = new FavoriteSticker();
        favourite.setName(key);
        // Writes straight to favorites.db, so the key must have the form the popups store, a
        // category name followed by its index.
        new FavoritesDatabaseHelper(RuntimeEnvironment.getApplication()).addFavorite(favourite);
    }

    /** Picks "Favourites" in the main menu and starts the screen it asks for. */
    static FavoriteActivity openFavourites(MainActivity main) {
        // Clicks by menu item id; the screen is read back from the recorded intent, not started by
        // the click.
        shadowOf(main).clickMenuItem(R.id.favorites);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent MainActivity asked for, so the screen gets exactly the extras it
        // was sent.
        FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        // Lets the load's posted result run, so the grid or the description has its final
        // visibility.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Opens the popup for grid cell i; the holder must be laid out, so a position that is not on
     * screen gives a null holder and a NullPointerException.
     */
    static Dialog openCell(FavoriteActivity screen, int i) throws InterruptedException {
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(i).itemView.performClick();
        return shownPopup();
    }

    static boolean starred(Dialog popup) {
        // The star reflects what the popup found when it looked up its key.
        return ((MaterialFavoriteButton) popup.findViewById(R.id.favorite_button)).isFavorite();
    }

    @Test
    public void noFavouritesShowTheDescriptionAndBackAndUpFinish() {
        MainActivity main = AppStartTest.launch();
        FavoriteActivity screen = openFavourites(main);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.description).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view).getVisibility());
        // Back and the toolbar's home item each get a fresh screen, since a finishing screen
        // cannot be used again.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        FavoriteActivity again = openFavourites(main);
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void favouritesGridSharesAndUnfavourites() throws Exception {
        // Inserted in this order, so the grid shows cheers2 at 0 and joy4 at 1.
        addFavourite("cheers2");
        addFavourite("joy4");
        // install and acceptMediaInserts come from StickersTabTest and let a share to that package
        // go out; the other share target stays uninstalled.
        install("com.whatsapp");
        acceptMediaInserts();
        FavoriteActivity screen = openFavourites(AppStartTest.launch());
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.description).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());

        Dialog popup = openCell(screen, 1);
        // A sticker opened from the favourites grid is already starred.
        assertTrue(starred(popup));
        tap(popup, R.id.btnwhatsapp);
        assertSentTo("com.whatsapp", screen);
        tap(popup, R.id.btnfacebook);
        // That target's package was never installed, so the popup shows a toast and starts
        // nothing.
        assertEquals("Facebook is not Installed", ShadowToast.getTextOfLatestToast());
        tap(popup, R.id.btnmore);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        // Unstarring removes joy4's row at once and leaves cheers2.
        tap(popup, R.id.favorite_button);
        assertEquals(List.of("cheers2"), favourites());
        tap(popup, R.id.btnclose);
        assertFalse(popup.isShowing());

        // The next popup's reload reaches the grid on the UI thread, and the grid shows it.
        List<Runnable> worker = new ArrayList<>();
        // Worker jobs are queued instead of run, so the test decides when the reload's background
        // part happens.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        openCell(screen, 0);
        // Running only the worker part leaves the adapter at 2, so the new rows are not applied
        // off the UI thread.
        worker.forEach(Runnable::run);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Idling the main looper delivers the reload result, and the 100 ms also let the grid lay
        // out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildCount counts laid-out cells, so 1 shows the grid redrew with cheers2 alone.
        assertEquals(1, grid.getChildCount());
    }

    /** The rows that the load reads on its worker thread reach the grid's list on the UI thread alone. */
    @Test
    public void favouritesLoadFillsTheGridOnTheUiThread() {
        addFavourite("cheers2");
        addFavourite("joy4");
        MainActivity main = AppStartTest.launch();
        List<Runnable> worker = new ArrayList<>();
        // Set before the menu click so the screen's first load is caught in the list.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        shadowOf(main).clickMenuItem(R.id.favorites);
        FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        worker.forEach(Runnable::run);
        // The worker has read both rows, but nothing has reached the adapter yet.
        assertEquals(0, grid.getAdapter().getItemCount());
        // Only once the main looper runs does the adapter hold the two rows and the grid turn
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    /** When the media store takes no image, "more" on a favourite's popup shares nothing. */
    @Test
    public void moreSharesNothingWhenTheMediaStoreTakesNoImage() throws Exception {
        addFavourite("cheers2");
        FavoriteActivity screen = openFavourites(AppStartTest.launch());
        tap(openCell(screen, 0), R.id.btnmore);
        // Without acceptMediaInserts the image insert gives nothing back, so no chooser is
        // started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A popup finds its sticker's row by key and removes only that row, also after another popup's lookup. */
    @Test
    public void favouriteKeysFindAndRemoveTheirOwnRow() throws Exception {
        addFavourite("cheers1");
        MainActivity main = AppStartTest.launch();
        // Row 1 of the Stickers tab is cheers, so with sticker 1 this popup's key is cheers1, the
        // one stored row.
        assertTrue(starred(openSticker(main, 1, 1)));
        // cheers2 has no row yet, so its star is off.
        Dialog popup = openSticker(main, 1, 2);
        assertFalse(starred(popup));
        tap(popup, R.id.favorite_button);
        // The new key follows cheers1, in insert order.
        assertEquals(List.of("cheers1", "cheers2"), favourites());
        tap(popup, R.id.favorite_button);
        // Unstarring deletes only cheers2; cheers1, found by the earlier popup's lookup, stays.
        assertEquals(List.of("cheers1"), favourites());

        // Unstarred and starred again on the favourites screen, the row keeps the sticker's bare name.
        popup = openCell(openFavourites(main), 0);
        // Cell 0 of the favourites grid is cheers1, and unstarring it empties the table.
        tap(popup, R.id.favorite_button);
        assertEquals(List.of(), favourites());
        tap(popup, R.id.favorite_button);
        // Starring again stores the key cheers1 itself.
        assertEquals(List.of("cheers1"), favourites());
        // A fresh favourites screen finds the re-added row and shows it starred.
        assertTrue(starred(openCell(openFavourites(main), 0)));
    }
}
