/*
 * Drives PlayerActivity with the packaged source through simulated remote keys and touches. It
 * checks the menu's categories, item rows and highlight colours, PlayerMenu's static indexes, the
 * auto-close timer and the QR code image.
 */
package com.player.activity;

import static com.player.activity.Start.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;

import app.player.data.LiveData;
import app.player.menu.PlayerMenu;
import app.player.util.SharedState;

import com.player.views.RVListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import setting.MySettings;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private PlayerActivity activity;
    private PlayerMenu menu;

    /**
     * PlayerMenu's indexes, the cache and sourceIndex are static, so each test resets them before
     * a fresh activity is built.
     */
    @Before
    public void start() {
        SharedState.cachedContent = "";
        LiveData.sourceIndex = 0;
        PlayerMenu.categoryIndex = 0;
        PlayerMenu.itemIndex = 0;
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        menu = activity.menu;
    }

    private Object item(int row) {
        return menu.itemListView.getAdapter().getItem(row);
    }

    /**
     * Builds a fresh row with no recycled view; its background is the ColorDrawable set from
     * rowColour.
     */
    private int colour(RVListView list, int row) {
        return ((ColorDrawable) list.getAdapter().getView(row, null, list).getBackground()).getColor();
    }

    @Test
    public void playsTheFirstChannelAndMenuShowsThePackagedCategories() {
        assertEquals("http://localhost:8080/news1.m3u8", shadowOf(activity.mainVideoView).getVideoPath());
        press(activity, KeyEvent.KEYCODE_MENU);
        assertTrue(menu.menuWindow.isShowing());
        // The packaged source is expected to hold 4 categories with "Source" first, and focus
        // starts on the category column.
        assertEquals(4, menu.categoryListView.getAdapter().getCount());
        assertEquals("Source", menu.categoryListView.getAdapter().getItem(0));
        assertEquals("Source 1", item(0));
        assertEquals(RVListView.Adapter.FOCUSED, colour(menu.categoryListView, 0));
        assertEquals(3, PlayerMenu.backupUrlList.size());
    }

    @Test
    public void dpadMovesThroughCategoriesAndItemsAndStopsAtTheEnds() {
        press(activity, KeyEvent.KEYCODE_MENU);
        // Down in the category column moves to category 1, whose item rows replace those of the
        // first category.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, PlayerMenu.categoryIndex);
        assertEquals("Original", item(0));
        // Left moves focus to the item column, so the category row turns from FOCUSED to SELECTED.
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, PlayerMenu.focusColumn);
        assertEquals(RVListView.Adapter.SELECTED, colour(menu.categoryListView, 1));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, PlayerMenu.itemIndex);
        // Five downs from item 0 stop at 3, the last item of category 1, so the index is clamped
        // at the end.
        for (int i = 0; i < 5; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(3, PlayerMenu.itemIndex);
        assertEquals(RVListView.Adapter.FOCUSED, colour(menu.itemListView, 3));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2, PlayerMenu.itemIndex);
        // Right returns focus to the categories, after which no item row is highlighted.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, PlayerMenu.focusColumn);
        assertEquals(RVListView.Adapter.PLAIN, colour(menu.itemListView, 2));
    }

    @Test
    public void dpadOnTheEmptyMenuOfAnUnreadableSourceStaysInTheCategories() {
        // The cache left by setUp's activity must be cleared; otherwise the new activity would
        // reparse the packaged text instead of failing on the missing file.
        SharedState.cachedContent = "";
        MySettings.get().saveChannelUrl("file:/nonexistent.json");
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        press(activity, KeyEvent.KEYCODE_MENU);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        // With no categories, left cannot enter the item column, so focus stays on 1.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, PlayerMenu.focusColumn);
    }

    @Test
    public void touchOnACategoryRowSelectsIt() {
        press(activity, KeyEvent.KEYCODE_MENU);
        // The click goes through RVListView's item click listener to the adapter's listener and
        // selects category 2.
        menu.categoryListView.performItemClick(null, 2, 2);
        assertEquals(2, PlayerMenu.categoryIndex);
        assertEquals("News", item(0));
    }

    @Test
    public void menuClosesAfterTenSecondsWithoutInputAndResetsTheSelection() {
        press(activity, KeyEvent.KEYCODE_MENU);
        // Nine idle seconds pass, then keys restart the timer; after nine more seconds the menu
        // still shows, and one further second completes ten quiet seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(menu.menuWindow.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(menu.menuWindow.isShowing());
        // Dismissal resets the selection made by the keys back to category 0, with focus on the
        // categories.
        assertEquals(0, PlayerMenu.categoryIndex);
        assertEquals(1, PlayerMenu.focusColumn);
    }

    @Test
    public void aboutWindowHoldsASquareQrCode() {
        Bitmap qrCode = ((BitmapDrawable) menu.imageView.getDrawable()).getBitmap();
        assertEquals(qrCode.getWidth(), qrCode.getHeight());
        int[] pixels = new int[qrCode.getWidth() * qrCode.getHeight()];
        qrCode.getPixels(pixels, 0, qrCode.getWidth(), 0, 0, qrCode.getWidth(), qrCode.getHeight());
        boolean dark = false;
        boolean light = false;
        // A square image with both pure black and pure white pixels is what this check takes as a
        // drawn QR code.
        for (int pixel : pixels) {
            dark |= pixel == Color.BLACK;
            light |= pixel == Color.WHITE;
        }
        assertTrue(dark && light);
    }
}
