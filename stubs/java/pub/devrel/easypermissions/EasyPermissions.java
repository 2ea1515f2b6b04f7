// Stand-in for EasyPermissions: checks, requests and dispatches results.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.helper.PermissionHelper;

public class EasyPermissions {

    /** Told about the permissions of a request that were denied. */
    public interface PermissionCallbacks {
        void onPermissionsDenied(int requestCode, List<String> denied);
    }

    /** Whether all these permissions are granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Requests the permissions, first showing the rationale when one of them asks for it. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        PermissionHelper helper = PermissionHelper.newInstance(activity);
        for (String permission : permissions) {
            if (helper.shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> activity.requestPermissions(permissions, requestCode))
                        .show();
                return;
            }
        }
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Handles a request's result: the denied permissions go to the receiver's {@link PermissionCallbacks};
     * when all were granted, the receiver's methods annotated with this request code run.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object receiver) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (!denied.isEmpty()) {
            if (receiver instanceof PermissionCallbacks) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            return;
        }
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            if (annotation != null && annotation.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }
}
