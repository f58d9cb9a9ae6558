/*
 * Carries out card actions for use cases: matching a typed card to an inactive owned card,
 * activating it, locking or unlocking, reissuing, and resetting its PIN. Each network action goes
 * through runner.execute with one of three UUIDs and starts a request. The request's listener
 * later publishes either the updated card or an exception under that same UUID. attach must run
 * before any of these, since it supplies both the runner and the StatusCode that loader brackets
 * and linkCard's check read. Activation also needs addCard(OwnCard, CardDetails) to have stored
 * lastInput, whose code is sent as the card validation value.
 */
package com.bridenix.manager;

import ai.AddressData;
import app.model.LostStolenReason;
import ai.CardStatusChange;

import com.bridenix.mfp.ActivateCardRequest;
import com.bridenix.mfp.ResetPinRequest;
import com.bridenix.mfp.account.ReissueCardRequest;
import com.bridenix.mfp.account.UpdateCardStatusRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import app.biometric2.AuthRequest;

import navigation.Step;

import fields.CardDetails;

import app.banking.StatusCode;
import app.banking.UuidStore;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.mvp.ItemAdapter;

import lib.ibm.model.Card;
import lib.ibm.model.CardStatusActions;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AddCard;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.CardLinkUseCase;
import lib.ibm.uc.CardUseCase;
import lib.ibm.uc.CardsManagerException;
import lib.ibm.uc.InvalidCardExpiryDateException;
import lib.ibm.uc.InvalidCardNumberException;
import lib.ibm.uc.RetrieveCardHolderDetailsException;

import app.util2.ServiceSession;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class CardOperations implements AddCard.CardManager<StatusCode, CardDetails>, CardUseCase.CardProcessor<StatusCode>,
        AddCardUseCase.CardsManager<StatusCode>, CardLinkUseCase.CardLinkGateway<StatusCode> {

    /**
     * Fixed per-class UUIDs from UuidStore, indexed 1 to 3. Each ties one runner.execute call to
     * the publish calls made by that action's listener, so both sides must use the same constant.
     */
    public static final UUID STATUS_UPDATE_ID = UuidStore.getOrCreateUuid(1, CardOperations.class);
    public static final UUID REISSUE_ID = UuidStore.getOrCreateUuid(2, CardOperations.class);
    public static final UUID RESET_PIN_ID = UuidStore.getOrCreateUuid(3, CardOperations.class);
    /**
     * Owned cards searched by addCard(OwnCard, CardDetails); this class only iterates them and
     * does not add or remove entries.
     */
    public Collection<OwnCard> cards;
    public ItemAdapter<StatusCode> loader;

    public UseCaseExecutor runner;
    /**
     * Set by addCard(OwnCard, CardDetails) and read later by activateCard as the card validation
     * code.
     */
    public CardDetails lastInput;
    /**
     * StatusCode given by attach. It is removed from and re-added to loader around requests, and
     * its code is compared with 33 in linkCard.
     */
    public StatusCode state;

    @Inject
    public CardOperations(Collection<OwnCard> cards, ItemAdapter<StatusCode> loader) {
        this.cards = cards;
        this.loader = loader;
    }

    /**
     * Finds the first INACTIVE card whose number ends with the entered four characters, then
     * checks its expiry. For example, code "4821" with expiry "09/27" returns a card ending 4821
     * whose expiry formats to "09/27". A code that is null, empty or not exactly four long, or
     * that matches no card, throws InvalidCardNumberException. If the first matching card has a
     * wrong or empty expiry, InvalidCardExpiryDateException is thrown without trying later cards.
     */
    @Override
    public OwnCard addCard(OwnCard card, CardDetails input) throws InterruptedException, InvalidCardNumberException, InvalidCardExpiryDateException, UndoException {

        // Stored before validation, so it is kept even when this call throws.
        lastInput = input;

        String last4 = input.getCode();
        String expiry = input.getExpiryDate();

        if (StringUtils.isNotEmpty(last4) && last4.length() == 4) {
            for (OwnCard ownCard : cards) {
                if (ownCard.getStatus2() == Card.Status.INACTIVE && ownCard.getNumber().endsWith(last4)) {
                    if (StringUtils.isEmpty(expiry) || !matchesExpiry(ownCard.getExpiryDate(), expiry))
                        throw new InvalidCardExpiryDateException();
                    return ownCard;
                }
            }
        }

        throw new InvalidCardNumberException();
    }

    /**
     * Formats the date as two-digit month and year in the English locale and compares ignoring
     * case. A date in March 2027 gives "03/27", so "3/27" or "03/2027" do not match.
     */
    public final boolean matchesExpiry(Date expiry, String value) {
        String formatted = new SimpleDateFormat("MM/yy", Locale.ENGLISH).format(expiry);
        if (formatted.equalsIgnoreCase(value))
            return true;

        return false;
    }

    @Override
    public Customer fetchCardHolder(OwnCard card) throws InterruptedException, RetrieveCardHolderDetailsException, UndoException {
        return null;
    }

    @Override
    public OwnCard linkCard(OwnCard card, AddressData addressData) throws InterruptedException, CardsManagerException, UndoException {

        // Only state code 33 sends a PIN reset. Any other code returns the card with no request.
        // attach must have run first, since state is read here.
        if (state.getCode() == 33) {
            // Removing state from loader before the request and re-adding it in finally keeps the
            // two paired even when execute throws.
            loader.removeItem(state);

            try {
                // The result is the card the reset listener publishes under RESET_PIN_ID. A
                // published exception arrives as ExecutionException, and its cause is rewrapped in
                // CardsManagerException.
                return (OwnCard) runner.execute(this, RESET_PIN_ID, () -> resetPin(card, addressData));
            } catch (ExecutionException e) {
                throw new CardsManagerException(e.getCause());
            } finally {
                loader.addItem(state);
            }
        }

        return card;
    }

    /**
     * Runs activation under STATUS_UPDATE_ID and returns the same card object, whose status the
     * success listener has set to ACTIVE; the value execute returns is not used.
     */
    @Override
    public OwnCard submitCard(OwnCard card, AddressData addressData) throws InterruptedException, CardsManagerException, UndoException {

        try {
            runner.execute(this, STATUS_UPDATE_ID, () -> activateCard(card, addressData));
            return card;
        } catch (ExecutionException e) {
            throw new CardsManagerException(e.getCause());
        }
    }

    /**
     * Reissues the card under REISSUE_ID, with service type 11 set on the shared ServiceSession
     * first. state leaves loader for the call and is restored in finally even on failure. Returns
     * the passed card, whose status the listener changes on success.
     */
    @Override
    public OwnCard addCard(OwnCard card, AuthRequest authRequest) throws UndoException, InterruptedException, CardsManagerException {
        try {
            loader.removeItem(state);

            ServiceSession.getInstance().setServiceType(11);
            runner.execute(this, REISSUE_ID, () -> reissueCard(card, authRequest));
        } catch (ExecutionException e) {
            throw new CardsManagerException(e.getCause());
        } finally {
            loader.addItem(state);
        }
        return card;
    }

    /**
     * Toggles the lock through toggleLock under STATUS_UPDATE_ID and returns the same card.
     */
    @Override
    public OwnCard processCard(OwnCard card) throws InterruptedException, CardsManagerException, UndoException {
        try {
            runner.execute(this, STATUS_UPDATE_ID, () -> toggleLock(card));
            return card;
        } catch (ExecutionException e) {
            throw new CardsManagerException(e.getCause());
        }
    }

    /**
     * Only a LOCKED card gets UNBLOCK; any other status, including INACTIVE and BLOCKED, gets
     * BLOCK.
     */
    private void toggleLock(OwnCard card) {
        CardStatusChange change = new CardStatusChange();
        change.cardId = card.getId();
        change.action = card.getStatus2() == Card.Status.LOCKED ?
                CardStatusActions.UNBLOCK : CardStatusActions.BLOCK;

        updateStatus(card, change);
    }

    /**
     * Builds an ACTIVATE_CARD change carrying the new PIN from addressData and the code from
     * lastInput, sets service type 13 and sends the request.
     */
    private void activateCard(OwnCard card, AddressData addressData) {
        CardStatusChange change = new CardStatusChange();
        change.cardId = card.getId();
        change.action = CardStatusActions.ACTIVATE_CARD;
        change.pin = addressData.getPassword().getValue();
        change.cardValidation = lastInput.getCode();

        ServiceSession.getInstance().setServiceType(13);
        new ActivateCardRequest(change, new com.bridenix.mfp.ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // A missing isSuccessful flag counts as false, so the waiting caller gets a
                    // plain Exception instead of the card.
                    if (JsonOpt.optValue(response, "isSuccessful", false)) {
                        card.setStatus2(Card.Status.ACTIVE);
                        runner.publish(STATUS_UPDATE_ID, card);
                    } else
                        runner.publish(STATUS_UPDATE_ID, new Exception());
                } catch (JSONException e) {
                    e.getMessage();
                    runner.publish(STATUS_UPDATE_ID, e);
                }
            }

            @Override
            public void onError(Exception e) {
                runner.publish(STATUS_UPDATE_ID, e);
            }
        }).execute();
    }

    /**
     * On a successful response, sets the card status from the action: BLOCK gives LOCKED, and
     * UNBLOCK or ACTIVATE_CARD give ACTIVE. Any other action keeps the status, yet the card is
     * still published.
     */
    public final void updateStatus(OwnCard card, CardStatusChange change) {
        new UpdateCardStatusRequest(change, new com.bridenix.mfp.ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (JsonOpt.optValue(response, "isSuccessful", false)) {
                        if (change.action == CardStatusActions.BLOCK)
                            card.setStatus2(Card.Status.LOCKED);
                        else if (change.action == CardStatusActions.UNBLOCK)
                            card.setStatus2(Card.Status.ACTIVE);
                        else if (change.action == CardStatusActions.ACTIVATE_CARD)
                            card.setStatus2(Card.Status.ACTIVE);

                        runner.publish(STATUS_UPDATE_ID, card);
                    } else
                        runner.publish(STATUS_UPDATE_ID, new Exception());
                } catch (JSONException e) {
                    e.getMessage();
                    runner.publish(STATUS_UPDATE_ID, e);
                }
            }

            @Override
            public void onError(Exception e) {
                runner.publish(STATUS_UPDATE_ID, e);
            }
        }).execute();
    }

    /**
     * The listener is created first, but the request only runs at execute. Before that, the card,
     * the service from authRequest (passed as the mobile number) and the address are set on it.
     */
    private void reissueCard(OwnCard card, AuthRequest authRequest) {
        ReissueCardRequest request = new ReissueCardRequest(new com.bridenix.mfp.ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The response body is not read. Any success marks the card BLOCKED when the
                // reason is a LostStolenReason, and LOCKED otherwise.
                card.setStatus2(authRequest.getService() instanceof LostStolenReason ?
                        Card.Status.BLOCKED : Card.Status.LOCKED);
                runner.publish(REISSUE_ID, card);
            }

            @Override
            public void onError(Exception e) {
                runner.publish(REISSUE_ID, e);
            }
        });
        request.updateCard(card);
        request.updateMobileNumber(authRequest.getService());
        request.updateAddress(authRequest.getAddress());
        request.execute();
    }

    /**
     * Sends a SET_PIN change with service type 12. Any success publishes the card unchanged, and
     * the response body is not read.
     */
    private void resetPin(OwnCard card, AddressData addressData) {
        CardStatusChange change = new CardStatusChange();
        change.cardId = card.getId();
        change.pin = addressData.getPassword().getValue();
        change.action = CardStatusActions.SET_PIN;

        ServiceSession.getInstance().setServiceType(12);
        new ResetPinRequest(change, new com.bridenix.mfp.ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                runner.publish(RESET_PIN_ID, card);
            }

            @Override
            public void onError(Exception e) {
                runner.publish(RESET_PIN_ID, e);
            }
        }).execute();
    }

    @Override
    public void onStepChanged(Step step, boolean enterOrExit) {

    }

    @Override
    public void onEnter(StatusCode status) {

    }

    @Override
    public void onExit(StatusCode status) {

    }

    /**
     * Supplies the StatusCode and executor used by every other action; calling it again replaces
     * both.
     */
    @Override
    public void attach(StatusCode code, UseCaseExecutor runner) {
        this.state = code;
        this.runner = runner;
    }
}
