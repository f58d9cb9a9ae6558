package app.inject;

/**
 * Callback that receives a BeneficiaryUseCase; CallbackRegistry keeps these per string id.
 */
public interface UcItemListener {
    void onEvent(lib.ibm.uc.BeneficiaryUseCase load);
}
