package app.player.menu;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the item list puts the menu's closing off. */
public class ItemListListener implements View.OnTouchListener {

    private final PlayerMenu menu;

    public ItemListListener(PlayerMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        menu.scheduleAutoDismiss();
        return false;
    }
}
