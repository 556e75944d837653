package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * A widget laid out by the constraint solver.
 */
public class Widget extends ConstraintWidget {
}
