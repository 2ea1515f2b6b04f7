// Stand-in for ButterKnife's Finder: finds a bound view in an Activity or a View.
package butterknife.internal;

import android.app.Activity;
import android.view.View;

public class Finder {
    /** The view with the id in the source; fails, naming who needs it, when there is none. */
    public View findRequiredView(Object source, int id, String who) {
        View view = source instanceof Activity ? ((Activity) source).findViewById(id) : ((View) source).findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + id + " for " + who);
        }
        return view;
    }
}
