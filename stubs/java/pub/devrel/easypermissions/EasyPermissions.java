// Stand-in for EasyPermissions: the plain names of c.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

public class EasyPermissions extends c {

    public static boolean hasPermissions(Context context, String... permissions) {
        return a(context, permissions);
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        a(activity, rationale, requestCode, permissions);
    }
}
