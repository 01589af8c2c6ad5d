// Stand-in for ConstraintLayout's ConstraintSet: the constraints of one set, by view id.
package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintSet {
    public final HashMap<Integer, Constraint> constraints = new HashMap<>();

    /** A constraint read from the element's attributes; an override only changes what it names. */
    public static Constraint createConstraint(Context context, AttributeSet attrs, boolean override) {
        Constraint constraint = new Constraint();
        constraint.override = override;
        constraint.load(context, attrs);
        return constraint;
    }
}
