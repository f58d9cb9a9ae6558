/*
 * Keeps child widgets in a growable array with a separate count. When a widget is cloned through
 * l, it rebuilds that list using a map from source widgets to their copies.
 */
package app.layout;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.d_2;

import java.util.Arrays;
import java.util.HashMap;

public class WidgetArrayGroup
        extends ConstraintWidget
        implements WidgetContainer {

    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int count = 0;

    @Override
    public void addChild(ConstraintWidget widget) {
        // Capacity doubles when the array is full, so the fifth child grows it from 4 to 8 slots.
        if (count + 1 > widgets.length)
            widgets = Arrays.copyOf(widgets, widgets.length * 2);
        widgets[count] = widget;
        count = count + 1;
    }

    @Override
    public void layoutChanged(d_2 layout) {

    }

    @Override
    public void clear() {
        count = 0;
        Arrays.fill(widgets, null);
    }

    @Override
    public void l(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.l(src, hashMap);
        WidgetArrayGroup srcGroup = (WidgetArrayGroup) src;
        count = 0;
        // Each source child is swapped for its mapped copy; HashMap.get yields null for a child
        // missing from the map, and that null is stored.
        for (int i = 0, cached = srcGroup.count; i < cached; i++) {
            addChild(hashMap.get(srcGroup.widgets[i]));
        }
        count = srcGroup.count;
    }
}
