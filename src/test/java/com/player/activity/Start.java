/*
 * Manual harness run as a Robolectric test with native graphics. It can store a channel source
 * from the "source" property, then starts PlayerActivity and replays the comma-separated "keys"
 * property. It prints both lists' rows and the URL playing, and saves a picture of the screen.
 * press and showing are also used by PlayerActivityTest.
 */
package com.player.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.player.menu.PlayerMenu;

import com.player.views.RVListView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import setting.MySettings;

/**
 * Starts the player under Robolectric, its host here, and sends it the remote's keys:
 * mvn -B -q test -Dtest=Start -Dsource=file:/path/to/source.json -Dkeys=MENU,DPAD_DOWN,DPAD_LEFT,WAIT
 * Prints the menu and the URL playing, and draws the screen to target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        // Saved before the activity is built because onCreate reads the channel URL from the
        // settings.
        if (System.getProperty("source") != null) {
            MySettings.get().saveChannelUrl(System.getProperty("source"));
        }
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // With no keys, the property splits into one empty string, which is skipped; WAIT idles
        // the main looper for ten seconds, which is enough for the menu's auto-close.
        for (String key : System.getProperty("keys", "").split(",")) {
            if (key.equals("WAIT")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            } else if (!key.isEmpty()) {
                press(activity, KeyEvent.keyCodeFromString("KEYCODE_" + key));
            }
        }
        PlayerMenu menu = activity.menu;
        System.out.println("menu showing: " + showing(menu));
        System.out.println("categories:" + rows(menu.categoryListView));
        System.out.println("items:" + rows(menu.itemListView));
        System.out.println("playing: " + shadowOf(activity.mainVideoView).getVideoPath());

        // The popup menu lives in its own window, not in the decor view, so it is drawn afterwards
        // at the position Gravity.apply computes from its window gravity and x/y offsets.
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        if (showing(menu)) {
            View panel = menu.menuView.getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) panel.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(params.gravity, panel.getWidth(), panel.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, at);
            canvas.translate(at.left, at.top);
            panel.draw(canvas);
        }
        // The output path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Guards against a menuWindow that is still null.
     */
    static boolean showing(PlayerMenu menu) {
        return menu.menuWindow != null && menu.menuWindow.isShowing();
    }

    /** Presses the key as the remote does: into the menu while it shows, else into the player. */
    static void press(PlayerActivity activity, int keyCode) {
        // Each key is sent as down, then up, and the main looper is idled after each so that
        // posted work, such as the menu's reactions, has run before the next key.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, keyCode);
            if (showing(activity.menu)) {
                activity.menu.menuView.getRootView().dispatchKeyEvent(event);
            } else {
                activity.dispatchKeyEvent(event);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The list's rows, the focused one marked [>…], the selected one [*…]. */
    private static String rows(RVListView list) {
        StringBuilder out = new StringBuilder();
        RVListView.Adapter adapter = (RVListView.Adapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView row = (TextView) adapter.getView(i, null, list);
            int colour = ((ColorDrawable) row.getBackground()).getColor();
            // Marks come from the background colour that getView sets: FOCUSED gives >, SELECTED
            // gives *, and anything else a space; a list with no adapter prints nothing.
            String mark = colour == RVListView.Adapter.FOCUSED ? ">" : colour == RVListView.Adapter.SELECTED ? "*" : " ";
            out.append(" [").append(mark).append(row.getText()).append(']');
        }
        return out.toString();
    }
}
