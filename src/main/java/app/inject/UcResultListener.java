/*
 * Callback that receives an AddBeneficiary; CallbackRegistry keeps one as resultListener.
 */
package app.inject;

public interface UcResultListener {
    void onEvent(lib.ibm.uc.AddBeneficiary add);
}
