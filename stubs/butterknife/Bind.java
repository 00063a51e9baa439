// Stand-in for ButterKnife 7's @Bind annotation (the served ButterKnife 8.8.1 names it @BindView):
// a few screens still carry the old name. Binding itself is done by their _ViewBinding classes.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    /** View ID (or IDs) to which the field will be bound. */
    int[] value();
}
