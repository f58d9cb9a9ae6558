package app.inject;

/**
 * Callback that receives LoadAccounts; CallbackRegistry keeps these per string id.
 */
public interface UcDataListener {
    void onEvent(lib.ibm.uc.LoadAccounts loadAccounts);
}
