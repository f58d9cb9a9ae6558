/*
 * Summary view whose only behaviour is on destroy: it asks the navigator for a RefreshView and
 * calls onRefresh on it. Attach, state changes and close events are ignored.
 */
package app.data;

import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import app.mvp.BeneficiarySummaryUseCase;
import app.nav.RefreshContracts;

public class ActionListener implements BeneficiarySummaryUseCase.SummaryView {

    public Navigator apiFactory;

    public ActionListener(Navigator apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void attach(Object items, UseCaseContext useCase) {

    }

    @Override
    public void onStateChanged(Object o) {

    }

    @Override
    public void onDestroy(Object o) {
        ((RefreshContracts.RefreshView) apiFactory.create(RefreshContracts.RefreshView.class)).onRefresh();
    }

    @Override
    public void onClosed(Step close, boolean isNext) {

    }
}
