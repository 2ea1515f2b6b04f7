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
    public static Intent createShowDialogIntent(Context context, AppSettingsDialog dialog) {
        // Each dialog field goes in as its own extra, where the library puts the whole dialog in
        // the intent as one parcelable extra.
        return new Intent(context, AppSettingsDialogHolderActivity.class)
                .putExtra("theme", dialog.mThemeResId).putExtra("rationale", dialog.mRationale)
                .putExtra("title", dialog.mTitle).putExtra("positive", dialog.mPositiveButtonText)
                .putExtra("negative", dialog.mNegativeButtonText).putExtra("requestCode", dialog.mRequestCode)
                .putExtra("flags", dialog.mIntentFlags);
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
