/*
 * Activity that builds LiveData from the channel URL in MySettings, hands it to a PlayerMenu whose
 * root view becomes the screen, and plays the stream LiveData picks in the main video view.
 * liveData is static and shared with the static helpers below, which the menu's callbacks can use
 * to restart playback, rebuild the data, finish, or open system settings screens. Message 1003 on
 * uiHandler rebuilds the data from the current setting.
 */
package com.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import app.player.data.LiveData;
import app.player.menu.PlayerMenu;

import com.player.views.PlayerVideoView;
import com.yinhe.live.R;

import setting.MySettings;

/** The live player: it plays the current channel and shows its menu on the MENU key. */
public class PlayerActivity extends Activity {

    public static LiveData liveData;
    public String channelSource;
    public PlayerMenu menu;
    public PlayerVideoView mainVideoView;
    public PlayerVideoView secondVideoView;
    public final Handler uiHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1003) {
            // the settings and the data were cleared
            channelSource = MySettings.get().getChannelUrl();
            liveData = new LiveData(channelSource);
            reloadChannels();
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelSource = MySettings.get().getChannelUrl();
        liveData = new LiveData(channelSource);
        // The menu needs liveData first, and the video views can be found only after
        // setContentView installs the menu's root view, so this order must stay.
        menu = new PlayerMenu(this, liveData);
        menu.actionListener = new MenuCallback(this);
        setContentView(menu.rootView);
        mainVideoView = findViewById(R.id.main_video);
        secondVideoView = findViewById(R.id.second_video);
        restartPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU opens the menu and is consumed; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menu.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Opens the current channel's URL for LiveData.sourceIndex again. */
    public void restartPlayer() {
        // After a codec change, the old playback is stopped and the flag is cleared before the new
        // path is set.
        if (mainVideoView.codecChanged) {
            mainVideoView.stopPlayback();
            mainVideoView.codecChanged = false;
        }
        String url = liveData.getUrl();
        // An empty URL, as from an unreadable source or with every channel hidden, leaves the
        // player untouched.
        if (!url.isEmpty()) {
            mainVideoView.setVideoPath(url);
            mainVideoView.start();
        }
    }

    /** Hands the new liveData to the menu and restarts playback. */
    public void reloadChannels() {
        // The menu keeps its own reference, so it must be swapped before playback restarts.
        menu.liveData = liveData;
        restartPlayer();
    }

    public static void applySourceIndex(PlayerActivity activity) {
        activity.restartPlayer();
    }

    public static void startP2p(PlayerActivity activity) {
        activity.restartPlayer();
    }

    /**
     * Rebuilds from the activity's stored source string, not from the setting, then reloads.
     */
    public static void applyWebDiy(PlayerActivity activity) {
        liveData = new LiveData(activity.channelSource);
        activity.reloadChannels();
    }

    public static void onItemClicked(PlayerActivity activity) {
        activity.finish();
    }

    public static void performFirstTool(PlayerActivity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public static void performSecondTool(PlayerActivity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void performThirdTool(PlayerActivity activity) {
        activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    public static void performFourthTool(PlayerActivity activity) {
        activity.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
    }

    public static void performFifthTool(PlayerActivity activity) {
        // Opens this app's details screen, addressed by a package: URI built from the package
        // name.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static class MenuCallback implements PlayerMenu.PlayerActionListener {

        public final PlayerActivity activity;

        public MenuCallback(PlayerActivity activity) {
            this.activity = activity;
        }
    }
}
