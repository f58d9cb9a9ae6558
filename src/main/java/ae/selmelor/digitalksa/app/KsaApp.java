/*
 * Sets up the application's dependency graph and starts AppDynamics monitoring when the process
 * starts. onCreate first builds the base component and stores it in ComponentHolder, then builds a
 * second component from AppComponentImpl that takes the stored one as its dependency and stores
 * that in AppState. onAppInit repeats only the second step, so it relies on ComponentHolder having
 * been filled by onCreate beforehand.
 */
package ae.selmelor.digitalksa.app;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.Instrumentation;

import app.banking.MainApplication;
import app.component.AppComponent;
import app.component.AppComponentImpl;
import app.component.AppModule;
import app.component.ComponentHolder;
import app.component.ConfigModule;
import app.core.AppState;
import app.core.ApplicationModule;

public class KsaApp extends MainApplication {
    /**
     * Builds an agent configuration with screenshots and logging turned off and starts
     * instrumentation with it; onCreate calls it only after both components are stored.
     */
    public final void initAppDynamics() {
        AgentConfiguration config = AgentConfiguration.builder()
                .withAppKey("APPDYNAMICS_APP_KEY")
                .withContext(getApplicationContext())
                .withCollectorURL(" https://collector.example")
                .withScreenshotsEnabled(false)
                .withLoggingEnabled(false)
                .build();
        Instrumentation.start(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent.ComponentBuilder builder = AppComponent.builder();
        builder.appModule(new ApplicationModule(this));
        builder.appContext(new AppModule(this));
        ComponentHolder.setComponent(builder.build());
        AppState.setComponent(AppComponentImpl.builder().dependencies(ComponentHolder.getComponent()).configModule(new ConfigModule()).repositoryModule(new app.core.AppModule()).build());

        initAppDynamics();
    }

    @Override
    public void onAppInit() {
        AppState.setComponent(AppComponentImpl.builder().dependencies(ComponentHolder.getComponent()).configModule(new ConfigModule()).repositoryModule(new app.core.AppModule()).build());
    }
}
