/*
 * Loads the user's daily limits with a server request and publishes them to observers through
 * LiveData, or publishes a failure flag. loadDailyLimits brackets the request with the activity's
 * onSuccess and onCancel calls. parseDailyLimits turns the response's "array" into a
 * DailyLimitsModel whose list is ordered by DailyLimitComparator. Each LiveData is created on
 * first access through its getter, so the public fields stay null until then and are best read
 * through the getters. The navigator and use-case runner are filled in by dependency injection
 * when onEnter runs.
 */
package app.dailylimits;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.mfp.cms.GetDailyLimitRequest;
import ae.selmelor.digitalksa.model.cms.DailyLimitsModel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.json.JsonOpt;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyLimitsViewModel extends BaseViewModel implements ResultActor<StatusCode, Void> {

    /**
     * Created lazily by getLimitsData and null before that.
     */
    public MutableLiveData<DailyLimitsModel> limitsData;
    public MutableLiveData<Boolean> failed;
    public MutableLiveData<String> utilizedText;
    public MutableLiveData<String> remainingText;
    public MutableLiveData<String> totalText;

    /**
     * Set by the members injector during onEnter.
     */
    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public DailyLimitsViewModel(@NonNull Application application) { super(application); }

    public MutableLiveData<String> getTotalText() {
        if (totalText == null) totalText = new MutableLiveData<>();
        return totalText;
    }

    public MutableLiveData<DailyLimitsModel> getLimitsData() {
        if(limitsData == null) limitsData = new MutableLiveData<>();
        return limitsData;
    }

    public MutableLiveData<String> getUtilizedText() {
        if (utilizedText == null) utilizedText = new MutableLiveData<>();
        return utilizedText;
    }

    public MutableLiveData<String> getRemainingText() {
        if (remainingText == null) remainingText = new MutableLiveData<>();
        return remainingText;
    }


    /**
     * Both outcomes call activity.onCancel() before publishing a result, to pair with the
     * onSuccess() call made before the request. An error or an unparsable response publishes true
     * to getFailed(), and a parsed response publishes the model.
     */
    public void loadDailyLimits(BaseActivity activity) {
        activity.onSuccess();
        new GetDailyLimitRequest(new ResponseListener() {

            @Override
            public void onError(Exception e) {
                activity.onCancel();
                // postValue can be called from any thread and delivers the value on the main
                // thread.
                getFailed().postValue(true);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject o) throws JSONException {
                activity.onCancel();
                try {
                    // A JSONException from parsing becomes a failure flag instead of escaping the
                    // callback.
                    getLimitsData().postValue(parseDailyLimits(o, activity));
                } catch (JSONException e) {
                    getFailed().postValue(true);
                }
            }
        }).execute();
    }

    /**
     * Missing fields default to "" for the ID and 0.0 for every amount. A missing "array" key
     * throws a JSONException to the caller.
     */
    public final DailyLimitsModel parseDailyLimits(JSONObject parameters, BaseActivity activity) throws JSONException {
        LanguageManager.getSavedLanguage(getAppContext());
        ArrayList<DailyLimitsModel.DailyLimit> limits = new ArrayList<>();
        DailyLimitsModel model = new DailyLimitsModel();
        try {
            final JSONArray array = parameters.getJSONArray("array");

            for (int i = 0; i < array.length(); i++) {
                // Each element is re-parsed from its string form, so an element that is not a JSON
                // object throws JSONException.
                JSONObject item = new JSONObject(array.get(i).toString());
                final DailyLimitsModel.DailyLimit limit = new DailyLimitsModel.DailyLimit();
                limit.limitId = JsonOpt.optValue(item, "limitID", "");
                limit.totalLimit = JsonOpt.optValue(item, "totalLimit", 0.0);
                limit.utilizedLimit = JsonOpt.optValue(item, "utilizedLimit", 0.0);
                limit.remainingLimit = JsonOpt.optValue(item, "remainingLimit", 0.0);
                limit.limitMin = JsonOpt.optValue(item, "limitMin", 0.0);
                limit.limitMax = JsonOpt.optValue(item, "limitMax", 0.0);
                limits.add(limit);
                // Because the list is sorted after each add, it is in comparator order once the
                // loop ends. An empty array yields a model with an empty list.
                Collections.sort(limits, new DailyLimitsModel.DailyLimit.DailyLimitComparator());
            }
            model.limits = limits;
        } catch (JSONException e) {
            throw e;
        }

        return model;
    }

    @Override
    public void handleTitleIntent(Object caller, Intent wrapper) {
        super.handleTitleIntent(caller, wrapper);
        // Binds this view model to the caller through the injected navigator, so injection in
        // onEnter must have run first.
        navigator.attach(caller, this);
    }

    @Override
    public void onEnter() {
        // Fills navigator and useCase through the generated members injector.
        ComponentHolder.component.inject(this);
    }

    @Override public void onIntentReceived(Object caller, Intent intent) { navigator.attach(caller, this); }

    public MutableLiveData<Boolean> getFailed() {
        if(failed == null) failed = new MutableLiveData<>();
        return failed;
    }

    @Override
    public void onUseCaseCancel(StatusCode progress) {

    }

    @Override
    public void onUseCaseComplete(StatusCode status, Void aVoid) {

    }
}
