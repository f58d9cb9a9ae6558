/*
 * Widget that keeps its children in a list and passes work on to them: Y0, w0 and updateChildren
 * walk the list, and s0 empties it before running the superclass version. addChild and removeChild
 * keep each child's a1 value in step with list membership. getRootContainer climbs through O()
 * results to find the outermost d_2.
 */
package app.layout;

import androidx.constraintlayout.solver.c_2;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.d_2;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    public WidgetGroup() {
    }

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public void Y0(int width, int height) {
        // Stores the values in W and X, then passes S() and T() on to every child.
        W = width;
        X = height;
        for (int i = 0, size = children.size(); i < size; i++) {
            ConstraintWidget widget = children.get(i);
            widget.Y0(S(), T());
        }
    }

    public WidgetGroup(int width, int height) {
        super(0, 0, width, height);
    }

    /**
     * Add a widget to this group
     *
     * @param widget the added widget
     */
    public void addChild(ConstraintWidget widget) {
        // The child is appended before it leaves any previous group. If O() already returns this
        // group, removeChild drops the first occurrence, so the child ends up in the list once, at
        // the end. Any non-null O() result must be a WidgetGroup for the cast to succeed.
        children.add(widget);

        if (widget.O() != null) {
            ((WidgetGroup) widget.O()).removeChild(widget);
        }

        widget.a1(this);
    }

    /**
     * Empty the children list without detaching the children.
     */
    public void clearChildren() {
        children.clear();
    }

    public void addChildren(ConstraintWidget... widgets) {
        for (ConstraintWidget widget : widgets) {
            addChild(widget);
        }
    }

    @Override
    public void s0() {
        children.clear();
        super.s0();
    }

    /**
     * Returns the list of children of a widgetGroup.
     */
    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    public d_2 getRootContainer() {
        ConstraintWidget widget = O();
        // Starts with this group if it is a d_2, then keeps the last d_2 met while following O().
        // For a chain this → A (d_2) → B (d_2), B is returned.
        d_2 result = (this instanceof d_2)? (d_2) this: null;
        while (widget != null) {
            ConstraintWidget parent = widget.O();
            if (widget instanceof d_2) {
                result = (d_2) widget;
            }
            widget = parent;
        }
        return result;
    }

    /**
     * Recursively calls updateChildren on every child group.
     */
    public void updateChildren() {
        // children is a public, non-final field that can be reassigned, so a null list ends the
        // recursion here.
        if (children == null) {
            return;
        }
        for (int i = 0, size = children.size(); i < size; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetGroup) {
                ((WidgetGroup) widget).updateChildren();
            }
        }
    }

    public void removeChild(ConstraintWidget widget) {
        // Only the first matching entry is removed, and a1(null) runs whether or not the widget
        // was in the list.
        children.remove(widget);
        widget.a1(null);
    }


    @Override
    public void w0(c_2 system) {
        // Runs the superclass step first, then hands the same system to each child in list order.
        super.w0(system);
        for (int i = 0, size = children.size(); i < size; i++) {
            ConstraintWidget widget = children.get(i);
            widget.w0(system);
        }
    }
}
