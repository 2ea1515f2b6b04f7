// Stand-in for ButterKnife's Finder: the view finder a_2 under its plain name.
package butterknife.internal;

import butterknife.a.a_2;

public class Finder extends a_2 {
}
