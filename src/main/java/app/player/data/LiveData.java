/*
 * Reads the channel source into SharedState.cachedContent, then parses it into the menu's
 * categories and into the channels whose group MySettings does not hide. The constructor does all
 * reading and parsing and records the files folder. getConfig hands the menu items to the menu,
 * and getUrl picks a stream URL from the first kept channel by the static sourceIndex.
 */
package app.player.data;

import android.text.TextUtils;

import app.player.PlayerApp;
import app.player.util.SharedState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import setting.MySettings;

/**
 * The channel source: {"menuItems":[{"type":…,"items":[…]}],"channels":[{"group":…,"urls":[…]}]},
 * read from the packaged asset when the source is "", else from its URL.
 */
public class LiveData {

    private static final String ASSET = "channels.json";
    /** The chosen URL of the current channel. */
    public static int sourceIndex;
    /** The app's files folder. */
    public static String dataDir;

    private final Config config = new Config();
    private final JSONArray channels = new JSONArray();

    public static class Config {
        public JSONArray menuItems = new JSONArray();
    }

    public LiveData(String channelSource) {
        dataDir = PlayerApp.instance.getFilesDir().getPath();
        try {
            // The source is read only while the cache is empty, so a later LiveData built with
            // another source still parses the cached text until cachedContent is reset to "".
            if (TextUtils.isEmpty(SharedState.cachedContent)) {
                SharedState.cachedContent = read(channelSource);
            }
            JSONObject source = new JSONObject(SharedState.cachedContent);
            config.menuItems = source.getJSONArray("menuItems");
            JSONArray all = source.getJSONArray("channels");
            for (int i = 0; i < all.length(); i++) {
                JSONObject channel = all.getJSONObject(i);
                if (!MySettings.get().isCategoryHide(channel.getString("group"))) {
                    channels.put(channel);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private static String read(String channelSource) throws IOException {
        InputStream in = channelSource.isEmpty() ? PlayerApp.instance.getAssets().open(ASSET) : new URL(channelSource).openStream();
        // The \A delimiter makes the whole stream a single token; an empty stream yields "".
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    public Config getConfig() {
        return config;
    }

    /** The current channel's URL for sourceIndex, "" when there is none. */
    public String getUrl() {
        // Example: with urls ["a","b"], sourceIndex 1 gives "b", and sourceIndex 5 gives "" from
        // optString.
        JSONObject channel = channels.optJSONObject(0);
        return channel == null ? "" : channel.optJSONArray("urls").optString(sourceIndex);
    }
}
