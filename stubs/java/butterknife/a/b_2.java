// Stand-in for ButterKnife's generated-binder interface (minified name).
package butterknife.a;

import butterknife.Unbinder;

public interface b_2 {
    Unbinder a(a_2 finder, Object target, Object source);
}
