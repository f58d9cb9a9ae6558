package app.inject;

/**
 * Callback that receives an AddCard; CallbackRegistry keeps one as actionListener.
 */
public interface UcActionListener {
    void onEvent(lib.ibm.uc.AddCard add);
}
