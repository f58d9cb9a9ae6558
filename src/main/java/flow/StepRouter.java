package flow;

import app.lifecycle.ScreenNavigator;

import navigation.Step;

/**
 * Maps a flow step to the screen that shows it, opening the screen when needed.
 */
public interface StepRouter {

    <S extends ScreenNavigator> S resolveScreen(Class<? extends Step> step, String stepName);
}
