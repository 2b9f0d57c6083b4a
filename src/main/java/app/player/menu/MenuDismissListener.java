/*
 * Hands every dismissal of the menu's popup window to PlayerMenu.resetSelection.
 */
package app.player.menu;

import android.widget.PopupWindow;

/** Closing the menu resets its selection. */
public class MenuDismissListener implements PopupWindow.OnDismissListener {

    private final PlayerMenu menu;

    public MenuDismissListener(PlayerMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss() {
        menu.resetSelection();
    }
}
