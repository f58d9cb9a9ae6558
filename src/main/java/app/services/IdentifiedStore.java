/*
 * Password manager with a fixed type id from UuidStore; only the loader reaches the parent, and
 * the Retrofit argument is not kept.
 */
package app.services;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;

import com.bridenix.manager.PasswordManager;

import java.util.UUID;

import retrofit2.Retrofit;

public class IdentifiedStore extends PasswordManager {
    public static final UUID typeId = UuidStore.getOrCreateUuid(1, IdentifiedStore.class);

    public IdentifiedStore(Retrofit retrofit, ItemAdapter<StatusCode> loader) {
        super(loader);
    }
}
