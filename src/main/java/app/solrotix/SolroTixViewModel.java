/*
 * Drives an amount-entry screen for a chosen card. When showSourceCard is called, it posts the
 * title, the card, the card's formatted currency and the preset amounts to LiveData holders that
 * the view observes; each holder is created lazily. Typed text and preset picks both recompute
 * whether submit is enabled, but that flag depends only on the typed text. submitTopUp parses the
 * displayed amount and passes it, with the placeholder account singleton, to the listener stored
 * by setSelectionListener. That listener must be registered before any submit.
 */
package app.solrotix;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.util2.CurrencyFormatter;

import com.bridenix.R;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.model.TapPlaceholderAccount;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

import text.numeric.NumberFormats;

public class SolroTixViewModel extends BaseViewModel implements SolroTix.AmountConfirmView{

    //state data members to support viewmodel pattern and lifecycle
    public MutableLiveData<OwnCard> selectedCard;
    /**
     * Holds the card's currency formatted by CurrencyFormatter, not the card's number or name.
     */
    public MutableLiveData<String> cardText;
    public MutableLiveData<Integer> selectedAmount;
    public MutableLiveData<Integer[]> amountOptions;
    public MutableLiveData<Boolean> submitEnabled;

    public SolroTix.AmountView.AmountSelectionListener amountSelectionListener;
    /**
     * These six values are what showSourceCard posts as the amount options.
     */
    public Integer[] presetAmounts = {100,150,200,250,300,400};
    /**
     * Starts empty, so submit stays disabled until setAmountText receives non-empty text.
     */
    public String amountText  = "";

    public SolroTixViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void showAccounts(List<OwnAccount> ownAccounts) {

    }

    @Override
    public void showSourceCard(OwnCard selectedSource) {

        //Display the source card info
        String cardTitle = getAppContext()
                .getString(R.string.solroTixTitle);
        // postValue can be called off the main thread, but observers see each value only on a
        // later main-thread pass.
        getTitleData().postValue(cardTitle);
        getSelectedCard().postValue(selectedSource);
        String cardCurrencyText = CurrencyFormatter.
                format(getAppContext(), selectedSource.getCurrency());
        getAmountOptions().postValue(getPresetAmounts());
        getCardText().postValue(cardCurrencyText);
    }

    @Override
    public void onResultCode(int resultCode) {

    }

    /**
     * Each getter creates its holder on first use, so the fields may still be null until then;
     * read them through the getters.
     */
    public MutableLiveData<Integer[]> getAmountOptions(){

        if(amountOptions == null){
            amountOptions = new MutableLiveData<>();
        }

        return amountOptions;
    }

    public MutableLiveData<OwnCard> getSelectedCard(){

        if(selectedCard == null){
            selectedCard = new MutableLiveData<>();
        }

        return selectedCard;
    }

    public MutableLiveData<String> getCardText(){
        if(cardText == null){
            cardText = new MutableLiveData<>();
        }

        return cardText;
    }

    public MutableLiveData<Integer> getSelectedAmount(){
        if(selectedAmount == null){
            selectedAmount = new MutableLiveData<>();
        }

        return selectedAmount;
    }

    public MutableLiveData<Boolean> getSubmitEnabled(){
        if(submitEnabled == null){
            submitEnabled = new MutableLiveData<>();
        }

        return submitEnabled;
    }

    public void setAmountText(String amountText){
        this.amountText = amountText;
        updateSubmitEnabled();
    }

    /**
     * Picking a preset does not change the submit flag, which checks only amountText; picking 150
     * while the text is empty leaves submit disabled.
     */
    public void selectAmount(int selection){
        getSelectedAmount().postValue(selection);
        updateSubmitEnabled();
    }

    public void submitTopUp(String displayAmount){

        double submittedAmount = NumberFormats.parseAmount(displayAmount);
        TapPlaceholderAccount placeholderAccount = TapPlaceholderAccount.getInstance();
        // Requires setSelectionListener to have run first; otherwise amountSelectionListener is
        // null here.
        amountSelectionListener.onAmountSelected(placeholderAccount, submittedAmount);
    }

    /**
     * Uses setValue, so it must run on the main thread. "" gives false, while "50" or even " "
     * gives true, because isEmpty only checks the length.
     */
    public final void updateSubmitEnabled(){
        boolean canSubmit = !(amountText.isEmpty());
        getSubmitEnabled().setValue(canSubmit);
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent){
        super.handleTitleIntent(source, intent);
        // Runs after the base handling and relies on navigator having been injected in onEnter.
        navigator.handleResult(source, this);
    }

    /**
     * Injects the view model's dependencies.
     */
    @Override
    public void onEnter(){

        AppState.getComponent().injectSolroTix(this);
    }


    public Integer[] getPresetAmounts() {
        return presetAmounts;
    }

    @Override
    public SolroTix.AmountView setSelectionListener(SolroTix.AmountView.AmountSelectionListener listener) {
        this.amountSelectionListener = listener;
        // Returns this same object as the AmountView, so the caller can chain further calls.
        return SolroTixViewModel.this;
    }

    @Override
    public void showSelectedAmount(SolroTix.AmountView.SelectedAmount selectedAmount) {

    }
}
