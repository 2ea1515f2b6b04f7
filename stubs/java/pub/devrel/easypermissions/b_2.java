// Stand-in for EasyPermissions' AppSettingsDialog: what the settings dialog shows and where it reports.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    final int a; // dialog theme (0: default)
    final String b, c, d, e; // rationale, title, positive and negative texts
    public final int f; // request code the settings screen answers with
    final int g; // intent flags of the settings screen
    public final Object h; // the activity (or fragment) that opens the dialog
    public final Context i; // its context

    public b_2(Object host, int theme, String rationale, String title, String positive, String negative,
               int requestCode, int flags) {
        h = host;
        i = (Context) host;
        a = theme;
        b = rationale;
        c = title;
        d = positive;
        e = negative;
        f = requestCode;
        g = flags;
    }

    /** Builder of the dialog; the caller fills the fields it leaves empty. */
    public static class a_2 {
        public Object a; // host
        public Context b;
        public int c; // theme
        public String d, e, f, g; // rationale, title, positive and negative texts
        public int h; // request code
        public boolean i; // settings in a new task

        public a_2(Activity activity) {
            a = activity;
            b = activity;
        }
    }
}
