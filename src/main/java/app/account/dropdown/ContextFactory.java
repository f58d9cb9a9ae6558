package app.account.dropdown;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.usecase2.ComplaintUseCase;

import javax.inject.Provider;

/**
 * Supplies the ComplaintSaver from CmsModule.provideListener, built around the current
 * ComplaintFlowController. A null result throws NullPointerException here rather than being
 * injected into the use case.
 */
public final class ContextFactory implements Factory<ComplaintUseCase.ComplaintSaver> {
  public final CmsModule module;

  public final Provider<ComplaintFlowController> source;

  public ContextFactory(CmsModule module, Provider<ComplaintFlowController> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public ComplaintUseCase.ComplaintSaver get() {
    return provideNonNull(module, source.get());
  }

  public static ContextFactory create(CmsModule module,
      Provider<ComplaintFlowController> source) {
    return new ContextFactory(module, source);
  }

  /**
   * Static so the module call can be made without a factory instance; the null check applies on
   * both paths.
   */
  public static ComplaintUseCase.ComplaintSaver provideNonNull(CmsModule instance,
      ComplaintFlowController source) {
    return Preconditions.checkNotNull(instance.provideListener(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
