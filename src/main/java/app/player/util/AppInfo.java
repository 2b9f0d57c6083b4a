/*
 * Reads the app_name string resource through the Application instance.
 */
package app.player.util;

import app.player.PlayerApp;

import com.yinhe.live.R;

public class AppInfo {

    /** The app's label. */
    public static String getLabel() {
        return PlayerApp.instance.getString(R.string.app_name);
    }
}
