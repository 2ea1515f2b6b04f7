// Stand-in for EasyPermissions' AppSettingsDialog: what the settings dialog shows and where it reports.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

public class AppSettingsDialog {
    /** Request code the settings screen answers with when the builder sets none. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    final int mThemeResId; // 0: default
    final String mRationale, mTitle, mPositiveButtonText, mNegativeButtonText;
    public final int mRequestCode;
    final int mIntentFlags; // of the settings screen
    public final Object mActivityOrFragment; // the activity (or fragment) that opens the dialog
    public final Context mContext;

    public AppSettingsDialog(Object activityOrFragment, int themeResId, String rationale, String title,
                             String positiveButtonText, String negativeButtonText, int requestCode, int intentFlags) {
        mActivityOrFragment = activityOrFragment;
        mContext = (Context) activityOrFragment;
        mThemeResId = themeResId;
        mRationale = rationale;
        mTitle = title;
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
        mRequestCode = requestCode;
        mIntentFlags = intentFlags;
    }

    /** Builder of the dialog; the caller fills the fields it leaves empty. */
    public static class Builder {
        public Object mActivityOrFragment;
        public Context mContext;
        public int mThemeResId;
        public String mRationale, mTitle, mPositiveButtonText, mNegativeButtonText;
        public int mRequestCode;
        public boolean mOpenInNewTask;

        public Builder(Activity activity) {
            mActivityOrFragment = activity;
            mContext = activity;
        }
    }
}
