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
    public void A0() {
        // Refresh order is banner, header, detail, footer, action. This is not the order in which
        // x0 adds the sections.
        bannerSection.refresh();
        headerSection.refresh();
        detailSection.refresh();
        footerSection.refresh();
        actionSection.refresh();
        // Reached only after all five refresh calls return.
        X();
    }

    @Override
    public void B0() {
        super.B0();
        AppState.summaryComponent().injectSummary(this);
    }

    @Override
    public void w0(Set<PrimaryActor> set) {
        super.w0(set);
        set.add(summaryView);
    }

    @Override
    public void x0(Set<SecondaryActor> set) {
        // Because this is a Set, one object bound to several section types is registered only
        // once.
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
     * All five section types share this shape and the StatusCode type argument, yet stay distinct
     * types for injection.
     */
    public interface SectionRefresher extends SecondaryActor<StatusCode> {
        void refresh();
    }

    public interface SummaryView extends PrimaryActor {
    }
}
