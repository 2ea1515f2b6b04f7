// Stand-in for ButterKnife's view finder (minified name): finds a bound view in an Activity or a View.
package butterknife.a;

import android.app.Activity;
import android.view.View;

public class a_2 {
    /** The view with the id in the source; fails, naming who needs it, when there is none. */
    public View a(Object source, int id, String who) {
        View view = source instanceof Activity ? ((Activity) source).findViewById(id) : ((View) source).findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + id + " for " + who);
        }
        return view;
    }
}
