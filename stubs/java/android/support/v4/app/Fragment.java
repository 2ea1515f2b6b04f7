// Stand-in for the support library's Fragment: while attached, its host mHost starts activities for it.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;

public class Fragment extends android.app.Fragment {
    /** The host: set while the fragment is attached, null otherwise. */
    public FragmentHostCallback mHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHost = new FragmentHostCallback();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHost = null;
    }

    public static class FragmentHostCallback {
        /** Starts the activity for a result delivered to the fragment. */
        public void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
