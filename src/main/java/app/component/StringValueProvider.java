/*
 * Dagger factory for a String binding supplied by AppModule.appVersion(), called on each get()
 * with no caching; a null value throws NullPointerException instead of being injected.
 */
package app.component;

public final class StringValueProvider implements dagger.internal.Factory<String> {
  public final AppModule module;

  public StringValueProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideStringValue(module);
  }

  public static StringValueProvider create(AppModule module) {
    return new StringValueProvider(module);
  }

  public static String provideStringValue(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.appVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
