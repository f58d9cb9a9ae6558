package com.bridenix.manager;

import com.bridenix.uc.Init;

/**
 * The start-up flow's profile part: a new start begins with an empty profile in the shared holder,
 * which the sign-in then fills.
 */
public class ProfileManager implements Init.ProfileInitializable {

    public final BaseProfileManager.AccountHolder holder;
    public boolean initialized;

    public ProfileManager(BaseProfileManager.AccountHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize() {
        holder.account = holder.createAccount();
        initialized = true;
    }

    @Override
    public void waitForInitialization() {
    }
}
