/*
 * Declares a singleton Dagger component whose graph is built from AppModule, ApplicationModule and
 * ConfigModule, on top of the provision methods it inherits from ActivityComponent. Every method
 * declared here is a members-injection method. A caller passes an activity or view model that
 * already exists, and Dagger fills that object's @Inject fields and methods from the graph instead
 * of constructing it. ComponentHolder keeps one instance of this type in a static field so that
 * callers can reach it.
 */
package app.component;

import app.account.AccountOperationViewModel;
import bills.account.AccountSelectViewModel;
import app.billing2.BillViewModel;
import app.cards.CardListViewModel;
import app.core.ActivityComponent;
import app.core.ApplicationModule;
import z1.ZalsaVioViewModel;
import app.dailylimits.DailyLimitsViewModel;
import app.form.FormViewModel;
import app.ksa.ui.KsaFilterViewModel;
import app.letter.LetterViewModel;
import app.letter2.SoltaVelViewModel2;
import soltavel.LetterStatusViewModel;
import app.mobile.MobileViewModel;
import app.ksa.more.MoreViewModel;
import app.loanform.ProductApplicationViewModel;
import welledex.ProductListViewModel;
import welledex.WelleDexViewModel;
import app.profile.ProfileViewModel;
import refund.RefundViewModel;
import app.viewmodel.RegistrationViewModel;
import app.viewmodel.WelcomeViewModel;
import app.signup.SignUpViewModel;
import app.signin2.SignInViewModel;
import app.feedback.SubmissionViewModel;
import app.terms.TermsConditionsViewModel;
import app.transactions.TransactionDetailsViewModel;
import app.accounts.AccountTransactionsViewModel;

import ae.selmelor.digitalksa.ui.cmsrequest.CmsRequestViewModel;
import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.settings.KsaSettingsViewModel;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class,
        ApplicationModule.class, ConfigModule.class})
public interface AppComponent2 extends ActivityComponent {


    // Members injection needs an instance that already exists, so an activity created by Android
    // must call this itself rather than be built by the graph.
    void inject(KsaLoginActivity loginActivity);

    // Three classes share the simple name SoltaVelViewModel, so each overload spells out its
    // package; Dagger picks the overload by the parameter's type.
    void inject(app.letter2.SoltaVelViewModel viewModel);

    void inject(WelleDexViewModel viewModel);

    void inject(SignInViewModel viewModel);

    void inject(ProductListViewModel viewModel);

    void inject(details.ProductDetailsViewModel viewModel);

    void inject(applyproduct.ApplyProductSuccessViewModel viewModel);

    void inject(LetterStatusViewModel viewModel);

    void inject(KsaSettingsViewModel viewModel);

    void inject(ProductApplicationViewModel viewModel);

    void inject(letter.SoltaVelViewModel viewModel);

    void inject(RefundViewModel viewModel);

    void inject(ZalsaVioViewModel viewModel);

    void inject(DailyLimitsViewModel viewModel);

    void inject(soltavel.SoltaVelViewModel viewModel);

    void inject(CardListViewModel viewModel);

    void inject(WelcomeViewModel viewModel);

    void inject(SoltaVelViewModel2 viewModel);

    void inject(CmsRequestViewModel viewModel);

    void inject(AccountTransactionsViewModel viewModel);

    void inject(TransactionDetailsViewModel viewModel);

    void inject(MobileViewModel viewModel);

    void inject(MoreViewModel viewModel);

    void inject(SignUpViewModel viewModel);

    void inject(KsaFilterViewModel viewModel);

    void inject(ProfileViewModel viewModel);

    void inject(AccountOperationViewModel accountOperationViewModel);

    void inject(BillViewModel viewModel);

    // Three CmsViewModel classes from different packages each get their own overload; the
    // parameter names differ, but only the type decides which one applies.
    void inject(app.cms.ui2.CmsViewModel viewModel);

    void inject(LetterViewModel viewModel);

    void inject(SubmissionViewModel viewModel);

    void inject(ui.cms.CmsViewModel cmsViewModel);

    void inject(TermsConditionsViewModel termsConditionsViewModel);

    void inject(FormViewModel viewModel);

    void inject(RegistrationViewModel registrationViewModel);

    void inject(app.cms.ui.CmsViewModel viewModel);

    void inject(com.bridenix.ui.HelpActivity activity);

    // The different method name does not change behaviour: Dagger treats any single-argument void
    // method on a component as members injection for that argument's type.
    void injectTermsViewModel(app.terms2.TermsViewModel viewModel);

    void inject(app.address.AddressViewModel viewModel);

    void inject(AccountSelectViewModel viewModel);





}
