/*
 * Exposes AppModule.graphDragSpeed as a Factory<Integer>. get autoboxes the int, so no null check
 * is needed; with the module shown it yields 4, and proxyGraphDragSpeed returns the primitive
 * directly.
 */
package app.component;

import dagger.internal.Factory;

public final class GraphDragSpeedFactory implements Factory<Integer> {
  public final AppModule module;

  public GraphDragSpeedFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.graphDragSpeed();
  }

  public static GraphDragSpeedFactory create(AppModule module) {
    return new GraphDragSpeedFactory(module);
  }

  /** Proxies {@link AppModule#graphDragSpeed()}. */
  public static int proxyGraphDragSpeed(AppModule instance) {
    return instance.graphDragSpeed();
  }
}
