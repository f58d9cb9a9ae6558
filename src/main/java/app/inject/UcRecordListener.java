/*
 * Callback that receives LoadBeneficiaries; CallbackRegistry keeps one as recordListener.
 */
package app.inject;

public interface UcRecordListener {
    void onEvent(lib.ibm.uc.LoadBeneficiaries load);
}
