package app.player.menu;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** The screen's size, and the menu's text size and button height in pixels, from the display metrics. */
public class ScreenMetrics {

    public static Point screenSize;
    public static int textSize;
    public static int buttonHeight;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
        textSize = Math.min(metrics.widthPixels, metrics.heightPixels) / 24;
        buttonHeight = textSize * 3;
    }
}
