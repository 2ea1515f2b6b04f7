// Stand-in for EasyPermissions' AppSettingsDialogHolderActivity: shows the settings dialog, opens app settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class AppSettingsDialogHolderActivity extends Activity {

    /** An intent for this activity showing that dialog. */
    public static Intent a(Context context, b_2 dialog) {
        return new Intent(context, AppSettingsDialogHolderActivity.class)
                .putExtra("theme", dialog.a).putExtra("rationale", dialog.b).putExtra("title", dialog.c)
                .putExtra("positive", dialog.d).putExtra("negative", dialog.e)
                .putExtra("requestCode", dialog.f).putExtra("flags", dialog.g);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        new AlertDialog.Builder(this, in.getIntExtra("theme", 0))
                .setTitle(in.getStringExtra("title"))
                .setMessage(in.getStringExtra("rationale"))
                .setPositiveButton(in.getStringExtra("positive"), (d, w) -> {
                    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null)).addFlags(in.getIntExtra("flags", 0));
                    startActivityForResult(settings, in.getIntExtra("requestCode", 0));
                })
                .setNegativeButton(in.getStringExtra("negative"), (d, w) -> finish())
                .setCancelable(false)
                .show();
    }

    /** Back from the settings: passes their answer to the host and finishes. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
