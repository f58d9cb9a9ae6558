package app.inject;

/**
 * Callback that receives a CreatePaymentPlan; CallbackRegistry keeps one as errorListener.
 */
public interface UcErrorListener {
    void onEvent(lib.ibm.uc.CreatePaymentPlan create);
}
