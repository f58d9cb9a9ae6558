package navigation;

import app.lifecycle.ScreenNavigator;

/**
 * Step factory: hands a use case the screen for a step, opening it when needed and waiting until
 * it is shown. The returned screen is null when opening was interrupted.
 */
public interface Navigator {

    <S extends ScreenNavigator> S getOrCreate(Class<? extends Step> step, String stepName);

    <S extends ScreenNavigator> S create(Class<? extends Step> step);

    default <S extends ScreenNavigator> S findView(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }
}
