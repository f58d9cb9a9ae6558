/*
 * Populates a BeneficiarySummaryUseCase with eight values from eight providers: the use case
 * component, the uncaught exception handler, the summary view and five page sections (header,
 * detail, footer, banner, action). injectMembers pulls from every provider in one call, while each
 * of the six static helpers sets a single actor field. The component and exception handler have no
 * static helper, so only injectMembers sets them.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class BeneficiarySummaryInjector implements MembersInjector<BeneficiarySummaryUseCase> {
  /**
   * Source of the inherited component field; BeneficiarySummaryUseCase itself declares only the
   * summary view and the five sections.
   */
  public final Provider<ComponentUseCase.UseCaseComponent> executorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  /**
   * Supplies the only primary actor that the use case registers.
   */
  public final Provider<BeneficiarySummaryUseCase.SummaryView> summaryViewProvider;

  /**
   * Each of the five section providers feeds one SectionRefresher field that onExecute refreshes
   * and onAddSecondaryActors registers.
   */
  public final Provider<BeneficiarySummaryUseCase.HeaderSection> headerProvider;

  public final Provider<BeneficiarySummaryUseCase.DetailSection> detailProvider;

  public final Provider<BeneficiarySummaryUseCase.FooterSection> footerProvider;

  public final Provider<BeneficiarySummaryUseCase.BannerSection> bannerProvider;

  public final Provider<BeneficiarySummaryUseCase.ActionSection> actionProvider;

  /**
   * Arguments are stored as given, in the same order that create takes them; no provider is called
   * here.
   */
  public BeneficiarySummaryInjector(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiarySummaryUseCase.SummaryView> summaryViewProvider,
      Provider<BeneficiarySummaryUseCase.HeaderSection> headerProvider,
      Provider<BeneficiarySummaryUseCase.DetailSection> detailProvider,
      Provider<BeneficiarySummaryUseCase.FooterSection> footerProvider,
      Provider<BeneficiarySummaryUseCase.BannerSection> bannerProvider,
      Provider<BeneficiarySummaryUseCase.ActionSection> actionProvider) {
    this.executorProvider = executorProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.summaryViewProvider = summaryViewProvider;
    this.headerProvider = headerProvider;
    this.detailProvider = detailProvider;
    this.footerProvider = footerProvider;
    this.bannerProvider = bannerProvider;
    this.actionProvider = actionProvider;
  }

  public static MembersInjector<BeneficiarySummaryUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiarySummaryUseCase.SummaryView> summaryViewProvider,
      Provider<BeneficiarySummaryUseCase.HeaderSection> headerProvider,
      Provider<BeneficiarySummaryUseCase.DetailSection> detailProvider,
      Provider<BeneficiarySummaryUseCase.FooterSection> footerProvider,
      Provider<BeneficiarySummaryUseCase.BannerSection> bannerProvider,
      Provider<BeneficiarySummaryUseCase.ActionSection> actionProvider) {
    // Same as calling the constructor, but the result is typed as
    // MembersInjector<BeneficiarySummaryUseCase>.
    return new BeneficiarySummaryInjector(
        executorProvider,
        exceptionHandlerProvider,
        summaryViewProvider,
        headerProvider,
        detailProvider,
        footerProvider,
        bannerProvider,
        actionProvider);
  }

  @Override
  public void injectMembers(BeneficiarySummaryUseCase instance) {
    // Each provider is queried once per call. If one provider returns the same object for several
    // sections, onAddSecondaryActors ends up with a single entry for it.
    instance.component = executorProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.summaryView = summaryViewProvider.get();
    instance.headerSection = headerProvider.get();
    instance.detailSection = detailProvider.get();
    instance.footerSection = footerProvider.get();
    instance.bannerSection = bannerProvider.get();
    instance.actionSection = actionProvider.get();
  }

  /**
   * The static helpers write exactly one field and never touch the providers, so a caller can swap
   * one section after injectMembers without fetching the others again.
   */
  public static void injectDetail(
      BeneficiarySummaryUseCase instance, BeneficiarySummaryUseCase.DetailSection detailSection) {
    instance.detailSection = detailSection;
  }

  public static void injectHeader(
      BeneficiarySummaryUseCase instance, BeneficiarySummaryUseCase.HeaderSection headerSection) {
    instance.headerSection = headerSection;
  }

  public static void injectAction(
      BeneficiarySummaryUseCase instance, BeneficiarySummaryUseCase.ActionSection actionSection) {
    instance.actionSection = actionSection;
  }

  public static void injectFooter(
      BeneficiarySummaryUseCase instance, BeneficiarySummaryUseCase.FooterSection footerSection) {
    instance.footerSection = footerSection;
  }

  public static void injectBanner(
      BeneficiarySummaryUseCase instance, BeneficiarySummaryUseCase.BannerSection bannerSection) {
    instance.bannerSection = bannerSection;
  }

  /**
   * Sets the summaryView field, which onAddPrimaryActors adds to the primary actor set.
   */
  public static void injectSummary(
      BeneficiarySummaryUseCase instance, BeneficiarySummaryUseCase.SummaryView summaryView) {
    instance.summaryView = summaryView;
  }
}
