// Stand-in for EasyPermissions' permission helper: whether an activity should explain a permission.
package pub.devrel.easypermissions.helper;

import android.app.Activity;

public class PermissionHelper {
    private final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper newInstance(Activity activity) {
        return new PermissionHelper(activity);
    }

    /** Whether to show a rationale before requesting this permission. */
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
