/*
 * Application subclass that stores itself in the static instance when created, so LiveData,
 * MySettings and AppInfo can reach the context through it; it also reports the manifest's version
 * name and shows short toasts.
 */
package app.player;

import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.Toast;

/** The program's Application. */
public class PlayerApp extends Application {

    public static PlayerApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The version name of the manifest. */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
