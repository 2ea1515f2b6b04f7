// Stand-in for the support library's AppCompatActivity: a plain framework activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    /** The fragment manager dialogs show themselves with. */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
