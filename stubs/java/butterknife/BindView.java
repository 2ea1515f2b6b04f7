// Stand-in for ButterKnife's BindView: marks a field its generated binder sets from the view of this id.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
