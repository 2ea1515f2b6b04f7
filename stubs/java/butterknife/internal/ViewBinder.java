// Stand-in for ButterKnife's generated-binder interface: binds the target's views from the source.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
