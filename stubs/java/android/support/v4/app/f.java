// Stand-in for the support library's Fragment (minified name): while attached, its host C starts activities for it.
package android.support.v4.app;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class f extends Fragment {
    /** The host: set while the fragment is attached, null otherwise. */
    public Host C;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        C = new Host();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        C = null;
    }

    public static class Host {
        /** Starts the activity for a result delivered to the fragment. */
        public void a(f fragment, Intent intent, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
