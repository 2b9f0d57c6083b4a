package app.player.menu;

import android.content.DialogInterface;

/** The dialog's cancel button cancels it. */
public enum CancelListener implements DialogInterface.OnClickListener {
    INSTANCE;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
