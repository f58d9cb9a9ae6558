/*
 * Filter view model that reacts to a title intent: it injects its dependencies, looks up the own
 * account named by the "account.id" extra and publishes an eligibility flag through filterResult.
 * createDefaultFilterParams supplies a KsaFilterParams as the starting filter. Observers should
 * obtain the LiveData through getFilterResult, so that they and the publisher share one lazily
 * created instance.
 */
package app.ksa.ui;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.model.KsaFilterParams;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.AccountRegistry;
import app.component.ComponentHolder;

import com.bridenix.model.FilterParams;
import com.bridenix.ui.FilterViewModel;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

public class KsaFilterViewModel extends FilterViewModel {

    public MutableLiveData<Boolean> filterResult;
    @Inject public AccountRegistry accountRepository;

    public KsaFilterViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getFilterResult() {
        // The LiveData is created on the first call and reused afterward. The null check is not
        // synchronized.
        return filterResult == null ? filterResult = new MutableLiveData<>() : filterResult;
    }

    @Override public void handleTitleIntent(Object title, Intent intent) {
        super.handleTitleIntent(title, intent);

        // Injection runs after the base handler and again on every call. So accountRepository is
        // null before the first title intent, and each later intent reassigns it.
        ComponentHolder.component.inject(this);

        OwnAccount ownAccount = accountRepository.findOwnAccount(intent.getStringExtra("account.id"));
        // setValue must be called on the main thread and notifies active observers synchronously.
        getFilterResult().setValue(isAccountEligible(ownAccount));
    }

    // No account is currently treated as eligible.
    public final boolean isAccountEligible(OwnAccount ownAccount) {
        return false;
    }

    @Override public FilterParams createDefaultFilterParams() {
        return new KsaFilterParams();
    }
}
