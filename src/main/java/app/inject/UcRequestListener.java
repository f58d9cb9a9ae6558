/*
 * Callback that receives LoadLocations; CallbackRegistry keeps one as requestListener.
 */
package app.inject;

import lib.ibm.uc.LoadLocations;

public interface UcRequestListener {
    void onEvent(LoadLocations locations);
}
