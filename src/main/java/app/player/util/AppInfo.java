package app.player.util;

import b.b.k.k;

import com.yinhe.live.R;

public class AppInfo {

    /** The app's label. */
    public static String getLabel() {
        return k.i.getString(R.string.app_name);
    }
}
