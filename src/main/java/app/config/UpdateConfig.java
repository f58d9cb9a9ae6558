package app.config;

import android.content.Intent;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * App-update settings shared by the update use case: the screen that can start the Play update
 * flow for a result sets itself as the host.
 */
public class UpdateConfig {

    public Host host;

    public Host getHost() {
        return host;
    }

    public interface Host {

        void startUpdate(ResultListener listener, AppUpdateManager manager, AppUpdateInfo info, int updateType);

        interface ResultListener {

            void onActivityResult(Intent data, int resultCode);
        }
    }
}
