/*
 * Robolectric tests that start PlayerActivity and check which URL LiveData makes it play and what
 * reaches the menu.
 */
package app.player.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import app.player.util.SharedState;

import com.player.activity.PlayerActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import setting.MySettings;

@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {

    /**
     * The cache and sourceIndex are static and outlive each test, so both are reset; otherwise an
     * earlier test's source text would be reparsed.
     */
    @Before
    public void clear() {
        SharedState.cachedContent = "";
        LiveData.sourceIndex = 0;
    }

    private PlayerActivity start() {
        return Robolectric.buildActivity(PlayerActivity.class).setup().get();
    }

    @Test
    public void readsTheChannelUrlOfTheSettings() throws Exception {
        File source = File.createTempFile("source", ".json");
        Files.writeString(source.toPath(), "{\"menuItems\":[{\"type\":\"Lines\",\"items\":[\"A\"]}],"
                + "\"channels\":[{\"group\":\"Movies\",\"urls\":[\"http://localhost:9000/a\",\"http://localhost:9001/a\"]}]}");
        MySettings.get().saveChannelUrl(source.toURI().toString());
        // Set before the activity starts, so onCreate's first restartPlayer already picks the
        // second URL.
        LiveData.sourceIndex = 1;
        PlayerActivity activity = start();
        assertEquals("http://localhost:9001/a", shadowOf(activity.mainVideoView).getVideoPath());
        assertEquals("Lines", activity.menu.categories.get(0).type);
    }

    @Test
    public void leavesOutTheChannelsOfAHiddenGroup() {
        // With the News group hidden, the first kept channel of the packaged source, and so the
        // URL played, becomes a sports stream.
        MySettings.get().toggleHideCategory("News");
        assertEquals("http://localhost:8080/sports1.m3u8", shadowOf(start().mainVideoView).getVideoPath());
    }

    @Test
    public void unreadableSourceLeavesAnEmptyMenuAndThePlayerStarts() {
        // Opening the missing file throws IOException, which LiveData catches, so the menu is
        // empty and no video path is ever set.
        MySettings.get().saveChannelUrl("file:/no/such/source.json");
        PlayerActivity activity = start();
        assertEquals(0, activity.menu.categories.size());
        assertNull(shadowOf(activity.mainVideoView).getVideoPath());
    }
}
