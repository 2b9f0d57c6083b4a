package app.player.util;

public class SharedState {

    /** The channel source's text as last read, "" when none. */
    public static String cachedContent = "";
}
