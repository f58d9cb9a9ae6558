/*
 * Redeems rewards on the account the view has selected. The gateway checks eligibility, and only
 * then is the amount read from the view, redeemed through the gateway and reported back before
 * finishing. A ManagerException from the check or the redemption shows the error and retries. A
 * missing balance, a pending request or refused eligibility shows the error and aborts.
 */
package app.mvp;

import com.bridenix.uc.HasProcessingRequestException;
import com.bridenix.uc.NoRewardsBalanceException;
import com.bridenix.uc.NotEligibileForRedemptionException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.core.AppState;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.ManagerException;

public class RedeemRewardsUseCase extends BaseUseCase<Void> {

    public interface RedeemRewardsView<E> extends PrimaryActor<E> {
        void onError(Exception exception);
        void onRedeemed() throws UndoException, InterruptedException;

        OwnAccount getSelectedAccount();
        double getRewardAmount() throws UndoException, InterruptedException;
    }

    public interface RedeemRewardsGateway<E> extends SecondaryActor<E> {
        /**
         * Ineligibility can come back as false or as one of three specific exceptions. execute
         * aborts in every one of those cases, but only the exception cases also pass through
         * onError.
         */
        boolean isEligible(OwnAccount account) throws InterruptedException, NoRewardsBalanceException, NotEligibileForRedemptionException, HasProcessingRequestException, ManagerException, UndoException;
        void redeem(OwnAccount account, double amount) throws InterruptedException, ManagerException, UndoException;
    }

    @Inject
    public RedeemRewardsView view;

    @Inject
    public RedeemRewardsGateway gateway;

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            OwnAccount selectedAccount = this.view.getSelectedAccount();
            // When isEligible returns false, the use case aborts.
            if (this.gateway.isEligible(selectedAccount)) {
                double amount = this.view.getRewardAmount();
                this.gateway.redeem(selectedAccount, amount);
                this.view.onRedeemed();

                finish();
            } else {
                abort();
            }
        } catch (ManagerException e) {
            this.view.onError(e);
            retry();
        } catch (NoRewardsBalanceException | HasProcessingRequestException | NotEligibileForRedemptionException e) {
            this.view.onError(e);
            abort();
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // The view and gateway are injected through the settings component's injectNavigator, so
        // both stay null until registerEvents has run.
        AppState.getSettingsComponent().injectNavigator(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectGateways(Set<SecondaryActor> gateways) {
        gateways.add(gateway);
    }
}
