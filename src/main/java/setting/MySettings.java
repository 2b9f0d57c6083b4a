/*
 * Singleton store of the player's preferences in the private "settings" file, fetched anew on each
 * call through PlayerApp.instance, so it works only after the Application's onCreate. Boolean
 * flags come in toggle/is pairs that share one key, other values are written by save methods, and
 * the hidden category names live in one string set that LiveData checks while filtering channels.
 */
package setting;

import android.content.Context;
import android.content.SharedPreferences;

import app.player.PlayerApp;

import java.util.HashSet;
import java.util.Set;

/** The player's settings, kept in the SharedPreferences of the running Application. */
public class MySettings {

    /**
     * The single shared instance; the class holds no state of its own beyond its key names.
     */
    private static final MySettings INSTANCE = new MySettings();
    private static final String HIDDEN_CATEGORIES = "hiddenCategories";

    public static MySettings get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PlayerApp.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Reads the flag, defaulting to false, and writes its negation; apply updates the in-memory
     * values at once and writes to disk in the background.
     */
    private void toggle(String key) {
        prefs().edit().putBoolean(key, !is(key)).apply();
    }

    private boolean is(String key) {
        return prefs().getBoolean(key, false);
    }

    /**
     * Removes every key, so getChannelUrl falls back to "" and LiveData then reads the packaged
     * asset; every flag reads false and no category is hidden.
     */
    public void clearSettings() {
        prefs().edit().clear().apply();
    }

    public void saveScreenScale(int scale) {
        prefs().edit().putInt("screenScale", scale).apply();
    }

    public void saveMediaCodec(int codec) {
        prefs().edit().putInt("mediaCodec", codec).apply();
    }

    public void saveChannelListStyle(int style) {
        prefs().edit().putInt("channelListStyle", style).apply();
    }

    public void saveTimeOut(int timeOut) {
        prefs().edit().putInt("timeOut", timeOut).apply();
    }

    public void saveProvince(String province) {
        prefs().edit().putString("province", province).apply();
    }

    public void saveAlternateUrl(String url) {
        prefs().edit().putString("alternateUrl", url).apply();
    }

    public void saveChannelUrl(String url) {
        prefs().edit().putString("channelUrl", url).apply();
    }

    /**
     * Returns "" when no URL was saved, which makes LiveData use the packaged channels.json.
     */
    public String getChannelUrl() {
        return prefs().getString("channelUrl", "");
    }

    public void toggleHideCategory(String name) {
        // The stored set is copied first because the set that getStringSet returns must not be
        // changed in place.
        Set<String> hidden = new HashSet<>(prefs().getStringSet(HIDDEN_CATEGORIES, new HashSet<>()));
        // remove returns false when the name was absent, so the name is added instead: toggling
        // "News" in {"News"} gives {}, and toggling "Sports" gives {"News","Sports"}.
        if (!hidden.remove(name)) {
            hidden.add(name);
        }
        prefs().edit().putStringSet(HIDDEN_CATEGORIES, hidden).apply();
    }

    public boolean isCategoryHide(String name) {
        // An exact, case-sensitive match on the channel's group string; nothing is hidden until a
        // name has been toggled.
        return prefs().getStringSet(HIDDEN_CATEGORIES, new HashSet<>()).contains(name);
    }

    /**
     * Each toggle below flips the flag that its matching is-method reads, and the key strings must
     * stay identical between the two.
     */
    public void toggleShowTime() {
        toggle("showTime");
    }

    public boolean isShowTime() {
        return is("showTime");
    }

    public void toggleShowNetSpeed() {
        toggle("showNetSpeed");
    }

    public boolean isShowNetSpeed() {
        return is("showNetSpeed");
    }

    public void toggleEyeProtectMode() {
        toggle("eyeProtectMode");
    }

    public boolean isEyeProtectMode() {
        return is("eyeProtectMode");
    }

    public void toggleHideChannelNum() {
        toggle("hideChannelNum");
    }

    public boolean isChannelNumHide() {
        return is("hideChannelNum");
    }

    public void toggleEpg() {
        toggle("epg");
    }

    public boolean isEpg() {
        return is("epg");
    }

    public void toggleShiJiListStyle() {
        toggle("shiJiListStyle");
    }

    public boolean isShiJiListStyle() {
        return is("shiJiListStyle");
    }

    public void toggleShowEpgList() {
        toggle("showEpgList");
    }

    public boolean isShowEpgList() {
        return is("showEpgList");
    }

    public void toggleShowbackStyle() {
        toggle("showback");
    }

    public boolean isShowback() {
        return is("showback");
    }

    public void toggleExitStyle() {
        toggle("quickExitStyle");
    }

    public boolean isQuickExitStyle() {
        return is("quickExitStyle");
    }

    public void toggleUseP2p() {
        toggle("useP2p");
    }

    public boolean isUseP2P() {
        return is("useP2p");
    }

    public void toggleUseWebDiy() {
        toggle("useWebDiy");
    }

    public boolean isUseWebDiy() {
        return is("useWebDiy");
    }

    public void toggleRememberPlay() {
        toggle("rememberPlay");
    }

    public boolean isRememberPlay() {
        return is("rememberPlay");
    }

    public void toggleRememberURLIndex() {
        toggle("rememberUrlIndex");
    }

    public boolean isRememberURLIndex() {
        return is("rememberUrlIndex");
    }

    public void toggleSwitchChannelInAll() {
        toggle("switchChannelInAll");
    }

    public boolean isSwitchChannelInAll() {
        return is("switchChannelInAll");
    }

    public void toggleStartAtPowerOn() {
        toggle("startAtPowerOn");
    }

    public boolean isStartAtPowerOn() {
        return is("startAtPowerOn");
    }

    public void toggleSwitchStyle() {
        toggle("reverseSwitchStyle");
    }

    public boolean isReverseSwitchStyle() {
        return is("reverseSwitchStyle");
    }

    public void toggleShowSeekBack() {
        toggle("showSeekBack");
    }

    public boolean isShowSeekBack() {
        return is("showSeekBack");
    }
}
