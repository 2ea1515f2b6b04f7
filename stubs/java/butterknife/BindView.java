// Stand-in for ButterKnife's BindView: marks a field its generated binder sets (the id is optional here).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface BindView {
    int value() default 0;
}
