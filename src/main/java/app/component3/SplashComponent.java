/*
 * Fills a SplashActivity's injected members from this component's graph.
 */
package app.component3;

import com.bridenix.ui.splash.SplashActivity;

public interface SplashComponent {

    void inject(SplashActivity activity);
}
