/*
 * Shared view model for the More tab. It turns the two delegated row clicks into use-case launches
 * with fixed status codes, and it forwards a title intent to the navigator only when that intent
 * carries the "more" flag.
 */
package app.ksa.more;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.component.ComponentHolder;

import javax.inject.Inject;

import app.banking.StatusCode;
import app.nav.PaymentContracts;

public class MoreViewModel extends BaseViewModel implements PaymentContracts.ProductEmptyView {

    @Inject public UseCaseRunner<StatusCode> useCase;

    public MoreViewModel(@NonNull Application application) {
        super(application);
    }

    @Override public void onEnter() {
        // Fields are filled here, not in the constructor, so useCase stays null until onEnter has
        // run. Calling either request method before that throws NullPointerException.
        ComponentHolder.component.inject(this);
    }

    public void requestPrimaryAction() {
        useCase.launch(StatusCode.of(1007));
    }

    public void requestSecondaryAction() {
        useCase.launch(StatusCode.of(1008));
    }

    @Override public void onIntentReceived(Object title, Intent intent) {
        // A missing extra defaults to false, so intents without "more" are ignored.
        if (intent.getBooleanExtra("more", false)) {
            navigator.dispatch(title, this);
        }
    }
}
