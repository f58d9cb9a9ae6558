package app.component3;

/**
 * A component slot of AppState; the card activation flow (code 24) fills its screens' view models.
 */
public interface ActivityInjector {

    void injectScreen(com.bridenix.ui.InteractorViewModel screen);

    void injectDialog(app.payment.viewmodel.CredentialsViewModel dialog);

    void injectWidget(app.payment.viewmodel.CardDetailsViewModel widget);
}
