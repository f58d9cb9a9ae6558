package com.bridenix.manager;

import app.mvp.BeneficiarySummaryUseCase;

/**
 * The home banner's data, the customer profile in the shared holder; a refresh drops it so the next
 * profile load fills it again.
 */
public class BannerSource implements BeneficiarySummaryUseCase.BannerSection {

    public final BaseProfileManager.AccountHolder holder;

    public BannerSource(BaseProfileManager.AccountHolder holder) {
        this.holder = holder;
    }

    @Override
    public void refresh() {
        holder.account = holder.createAccount();
    }
}
