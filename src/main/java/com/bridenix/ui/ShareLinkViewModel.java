/*
 * Obtains a short dynamic link from AppLinks and publishes it in shortLink. getShortLink2 injects
 * the model if needed, then creates the LiveData and starts the request on its first call only;
 * later calls return the same LiveData. A successful task publishes the link text, and a failure
 * or cancellation publishes null.
 */
package com.bridenix.ui;

import androidx.lifecycle.MutableLiveData;

import app.component3.CurrencyFormatter;
import app.component3.SettingsModule;
import app.core.AppState;
import app.sharing.AppLinks;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import javax.inject.Inject;

public class ShareLinkViewModel extends androidx.lifecycle.ViewModel {

    public static final String TAG = "com.bridenix.ui.q2";

    @Inject
    public AppLinks linkBuilder;
    /**
     * Must exist before requestShortLink runs, since every listener writes to it.
     */
    public MutableLiveData<String> shortLink;

    private void clearShortLink() {
        shortLink.setValue(null);
    }

    private void handleShortLinkResult(Task<ShortDynamicLink> task) {
        // Task listeners added without an executor run on the main thread, so setValue is allowed
        // here.
        if (task.isSuccessful()) {
            shortLink.setValue(task.getResult().getShortLink().toString());
            String m = shortLink.getValue();
        } else if (task.getException() != null) {
            // A failed task also triggers the failure listener, so null is set twice. A cancelled
            // task has no exception, so only the cancel listener clears the value.
            String message = task.getException().getMessage();
            shortLink.setValue(null);
        }
    }

    private void handleShortLinkError(Exception e) {
        String message = e.getMessage();
        shortLink.setValue(null);
    }

    public final void requestShortLink() {
        linkBuilder.createShortLink().addOnCompleteListener(task -> handleShortLinkResult(task))
                .addOnFailureListener(e -> handleShortLinkError(e))
                .addOnCanceledListener(() -> clearShortLink());
    }

    /**
     * Injects this model itself only while linkBuilder is unset.
     */
    public MutableLiveData<String> getShortLink2() {
        // Skipped when the field was already set by ShareLinkViewModel_MembersInjector or by an
        // earlier call.
        if (linkBuilder == null) {
            CurrencyFormatter.Builder builder = CurrencyFormatter.builder();
            builder.appComponent = AppState.getComponent();
            builder.settingsModule = new SettingsModule();
            builder.build().inject(this);
        }

        // Creating the LiveData before requesting means only the first call starts a request.
        if (shortLink == null) {
            shortLink = new MutableLiveData<>();
            requestShortLink();
        }

        return shortLink;
    }
}
