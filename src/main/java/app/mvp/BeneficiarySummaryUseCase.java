/*
 * Refreshes five page sections in turn and then completes the run; the sections are registered as
 * secondary actors and a single summary view as the primary actor. The summary component injects
 * all six fields in onPrepare, after the base preparation.
 */
package app.mvp;

import app.core.AppState;

import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.banking.StatusCode;

import lib.ibm.uc.BaseUseCase;

public class BeneficiarySummaryUseCase extends BaseUseCase<Void> {

    @Inject
    public HeaderSection headerSection;

    @Inject
    public DetailSection detailSection;

    @Inject
    public FooterSection footerSection;

    @Inject
    public BannerSection bannerSection;

    @Inject
    public ActionSection actionSection;

    @Inject
    public SummaryView summaryView;

    @Override
    public void onExecute() {
        // Refresh order is banner, header, detail, footer, action. This is not the order in which
        // onAddSecondaryActors adds the sections.
        bannerSection.refresh();
        headerSection.refresh();
        detailSection.refresh();
        footerSection.refresh();
        actionSection.refresh();
        // completeRun() is reached only when all five refresh() calls return normally.
        completeRun();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        AppState.summaryComponent().injectSummary(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> set) {
        super.onAddPrimaryActors(set);
        set.add(summaryView);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> set) {
        set.add(headerSection);
        set.add(detailSection);
        set.add(footerSection);
        set.add(bannerSection);
        set.add(actionSection);
    }

    public interface HeaderSection extends SectionRefresher {
    }

    public interface DetailSection extends SectionRefresher {
    }

    public interface FooterSection extends SectionRefresher {
    }

    public interface BannerSection extends SectionRefresher {
    }

    public interface ActionSection extends SectionRefresher {
    }

    /**
     * Each section type is a SecondaryActor typed to StatusCode, so the five sections share one
     * refresh() contract and differ only by type, which gives the injector a separate provider for
     * each section.
     */
    public interface SectionRefresher extends SecondaryActor<StatusCode> {
        void refresh();
    }

    /**
     * SummaryView extends the raw PrimaryActor type and adds no methods; onExecute never calls it.
     */
    public interface SummaryView extends PrimaryActor {
    }
}
