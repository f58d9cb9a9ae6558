/*
 * Gives each activity class and resource id a stable random UUID kept in default shared
 * preferences. In ephemeral mode storage is neither read nor written, so each call returns a fresh
 * UUID.
 */
package app.banking;

import androidx.annotation.NonNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.AppState;

import java.util.UUID;

public class UuidStore {

    public static boolean ephemeral;

    public static UUID getOrCreateUuid(int localResId, @NonNull Class<?> acitvity) {
        if (!ephemeral) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppState.get().getContext());

            // The key is the class name followed by the id, e.g. "a.B" and 12 give "a.B12"; a
            // stored value that is not a valid UUID is replaced by a new one.
            if (sharedPreferences.contains(acitvity.getName() + localResId)) {
                try {
                    return UUID.fromString(sharedPreferences.getString(acitvity.getName() + localResId, ""));
                } catch (IllegalArgumentException e) {
                }
            }
        }

        UUID uuid = UUID.randomUUID();
        if (!ephemeral) {
            PreferenceManager.getDefaultSharedPreferences(AppState.get().getContext()).edit()
                    .putString(acitvity.getName() + localResId, uuid.toString()).apply();
        }
        return uuid;
    }

    public static void setEphemeral(boolean ephemeral) {
        UuidStore.ephemeral = ephemeral;
    }
}
