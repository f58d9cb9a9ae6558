/*
 * Callback that receives an UpdateApp; CallbackRegistry keeps one as updateListener.
 */
package app.inject;

import lib.ibm.uc.UpdateApp;

public interface UcUpdateListener {
    void onEvent(UpdateApp update);
}
