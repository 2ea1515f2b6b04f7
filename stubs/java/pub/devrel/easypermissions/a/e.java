// Stand-in for EasyPermissions' permission helper: whether an activity should explain a permission.
package pub.devrel.easypermissions.a;

import android.app.Activity;

public class e {
    private final Activity activity;

    private e(Activity activity) {
        this.activity = activity;
    }

    public static e a(Activity activity) {
        return new e(activity);
    }

    /** Whether to show a rationale before requesting this permission. */
    public boolean a(String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
