package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.CardReader;
import mvp.ReaderContract;

import javax.inject.Provider;

/**
 * Not cached. Each get() fetches a CardReader and builds a new Client through the module.
 */
public final class ReaderFactory implements Factory<ReaderContract.Client> {
  public final GatewayModule module;
  public final Provider<CardReader> readerProvider;

  public ReaderFactory(GatewayModule module, Provider<CardReader> readerProvider) {
    this.module = module;
    this.readerProvider = readerProvider;
  }

  @Override
  public ReaderContract.Client get() {
    return provideClient(module, readerProvider.get());
  }

  public static ReaderFactory create(GatewayModule module, Provider<CardReader> readerProvider) {
    return new ReaderFactory(module, readerProvider);
  }

  /**
   * Proxies {@link GatewayModule#provideReader(CardReader)}.
   */
  public static ReaderContract.Client provideClient(GatewayModule instance, CardReader readerProvider) {
      // A null from provideReader throws NullPointerException with the message instead of being
      // returned.
      return Preconditions.checkNotNull(instance.provideReader(readerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
