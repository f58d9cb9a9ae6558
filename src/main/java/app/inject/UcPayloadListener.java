/*
 * Callback that receives a PayBeneficiary; CallbackRegistry keeps these per string id.
 */
package app.inject;

public interface UcPayloadListener {
    void onEvent(lib.ibm.uc.PayBeneficiary pay);
}
