// Stand-in for ButterKnife: runs the target's generated binder, <target class>$$ViewBinder.
package butterknife;

import android.view.View;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {
    /** Binds the views of an activity. */
    public static Unbinder bind(Object target) {
        return run(target, target);
    }

    /** Binds the views found in the source view. */
    public static Unbinder bind(Object target, View source) {
        return run(target, source);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder run(Object target, Object source) {
        String name = target.getClass().getName() + "$$ViewBinder";
        Object binder;
        try {
            binder = Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create binder " + name, e);
        }
        return ((ViewBinder<Object>) binder).bind(new Finder(), target, source);
    }
}
