/*
 * Dagger factory for an Integer bound to AppModule.graphWindowSize(). The static method returns a
 * primitive int, which get() boxes, so no null check applies.
 */
package app.component;

public final class IntegerValueProvider implements dagger.internal.Factory<Integer> {
  public final AppModule module;

  public IntegerValueProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideIntegerValue(module);
  }

  public static IntegerValueProvider create(AppModule module) {
    return new IntegerValueProvider(module);
  }

  public static int provideIntegerValue(AppModule instance) {
    return instance.graphWindowSize();
  }
}
