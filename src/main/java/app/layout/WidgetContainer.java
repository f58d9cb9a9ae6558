/*
 * Contract for widgets that collect children, react to a layout change and can be emptied.
 */
package app.layout;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.d_2;

public interface WidgetContainer {
    void addChild(ConstraintWidget widget);

    void layoutChanged(d_2 layout);

    void clear();
}
