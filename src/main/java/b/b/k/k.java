package b.b.k;

import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.Toast;

/** The program's Application. */
public class k extends Application {

    public static k i;

    @Override
    public void onCreate() {
        super.onCreate();
        i = this;
    }

    /** The version name of the manifest. */
    public String b() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Shows the message as a Toast. */
    public void b(Object message) {
        Toast.makeText(this, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }
}
