/*
 * Checks, under Robolectric, that MySettings toggles flip their flags back and forth and that
 * clearSettings restores the defaults for the channel URL, the P2P flag and hidden categories.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    /**
     * Obtained from the static MySettings.get() and used by both tests, so settings changed in one
     * test may still be set when the other runs.
     */
    private final MySettings settings = MySettings.get();

    @Test
    public void togglesFlipAndPersist() {
        // The first assertion expects showback to be off before this call; a second toggle must
        // turn it back off.
        settings.toggleShowbackStyle();
        assertTrue(settings.isShowback());
        settings.toggleShowbackStyle();
        assertFalse(settings.isShowback());
        // Hiding is tracked per category name, so hiding "News" leaves "Sports" shown.
        settings.toggleHideCategory("News");
        assertTrue(settings.isCategoryHide("News"));
        assertFalse(settings.isCategoryHide("Sports"));
        settings.toggleHideCategory("News");
        assertFalse(settings.isCategoryHide("News"));
    }

    @Test
    public void clearSettingsBringsTheDefaultsBack() {
        settings.saveChannelUrl("file:/tmp/source.json");
        settings.toggleUseP2p();
        settings.toggleHideCategory("News");
        // Three settings are changed first, so the assertions below show that each one was reset.
        settings.clearSettings();
        assertEquals("", settings.getChannelUrl());
        assertFalse(settings.isUseP2P());
        assertFalse(settings.isCategoryHide("News"));
    }
}
