/*
 * A Step that can be told to refresh.
 */
package app.nav;

import navigation.Step;

public interface RefreshContracts {
    interface RefreshView extends Step {
        void onRefresh();
    }
}
