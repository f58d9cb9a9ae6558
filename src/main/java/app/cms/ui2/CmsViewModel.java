/*
 * Drives two tabs of request screens by exposing lazily created LiveData for tab visibility, the
 * empty state, the request-type list and the parsed history. The data comes from two sources.
 * loadHistory launches a use-case runner with a code chosen from isDailyLimit, and the runner
 * reports back through onUseCaseComplete. fetchHistory sends a GetCmsHistoryRequest, and
 * parseHistoryResponse turns its JSON reply into a HistoryModel. showComplaints fills the items
 * list that onItemClick reads. onEnter must inject useCase before handleTitleIntent or a tab
 * change reaches loadHistory.
 */
package app.cms.ui2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.callbacks.ComplaintContracts.ComplaintListPresenter;
import app.component.ComponentHolder;
import app.json.JsonOpt;
import app.model5.CmsRequestType;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import ae.selmelor.digitalksa.mfp.cms.GetCmsHistoryRequest;
import ae.selmelor.digitalksa.model.cms.HistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmsViewModel extends BaseViewModel
        implements
        ResultActor<StatusCode, Void>,
        ComplaintListPresenter {

    /**
     * Tab positions accepted by onTabSelected; any other position changes nothing.
     */
    public static final int TAB_HISTORY = 0;
    public static final int TAB_NEW = 1;

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public ComplaintListPresenter.ComplaintListPresenterListener listener;

    public MutableLiveData<Boolean> firstTabVisible;
    public MutableLiveData<Boolean> secondTabVisible;
    public MutableLiveData<Boolean> emptyStateVisible;

    public MutableLiveData<ArrayList> items;
    public MutableLiveData<HistoryModel> history;
    /**
     * Set from the launching intent in handleTitleIntent and reused by every later loadHistory
     * call, so tab switches and use-case completions keep the same code.
     */
    public boolean isDailyLimit;


    public CmsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getter creates its LiveData on first use, so all callers share one instance per field;
     * the fields themselves stay null until their getter runs.
     */
    public MutableLiveData<HistoryModel> getHistoryLiveData() {
        if (history == null) {
            history = new MutableLiveData<>();
        }
        return history;
    }

    public MutableLiveData<Boolean> getSecondTabVisible() {
        if (secondTabVisible == null) {
            secondTabVisible = new MutableLiveData<>();
        }
        return secondTabVisible;
    }

    public MutableLiveData<Boolean> getEmptyStateVisible() {
        if (emptyStateVisible == null) {
            emptyStateVisible = new MutableLiveData<>();
        }
        return emptyStateVisible;
    }

    public MutableLiveData<ArrayList> getItemsLiveData() {
        if (items == null) {
            items = new MutableLiveData<>();
        }
        return items;
    }

    public MutableLiveData<Boolean> getFirstTabVisible() {
        if (firstTabVisible == null) {
            firstTabVisible = new MutableLiveData<>();
        }
        return firstTabVisible;
    }

    public void onItemClick(int position) {
        // Raw cast: position indexes the list last posted by showComplaints, so a click before any
        // post dereferences null, and listener must already be set through withComplaintListener.
        CmsRequestType selectedComplaint = ((ArrayList<CmsRequestType>) getItemsLiveData().getValue()).get(position);
        listener.onComplaintSelected(selectedComplaint);
    }

    public void fetchHistory(BaseActivity activity){
      // The activity gets onSuccess before the request starts and onCancel in both reply paths, so
      // each call pairs one onSuccess with one onCancel once the request answers.
      activity.onSuccess();
      new GetCmsHistoryRequest(new ResponseListener() {
        @Override
        public void onSuccess(int statusCode, JSONObject response) throws JSONException {
          activity.onCancel();
          // No model is posted when parsing fails; the JSONException propagates to the
          // request's caller.
          getHistoryLiveData().postValue(parseHistoryResponse(response,activity));

        }

        @Override
        public void onError(Exception ex) {
          activity.onCancel();
        }
      }).execute();
    }

    @Override
    public void onUseCaseComplete(StatusCode id, Void params) {
        // Each completed run launches loadHistory again with the stored flag.
        loadHistory(isDailyLimit);
    }

    @Override
    public void onUseCaseCancel(StatusCode id) {

    }

    public void onTabSelected(int tabPosition,BaseActivity activity) {
        // The history tab relaunches the use case and the other tab re-requests the history JSON;
        // both post visibility with setValue, so this must run on the main thread.
        if (tabPosition == TAB_HISTORY) {
          getFirstTabVisible().setValue(Boolean.TRUE);
          getSecondTabVisible().setValue(Boolean.FALSE);
          loadHistory(isDailyLimit);

        } else if (TAB_NEW == tabPosition) {
          getFirstTabVisible().setValue(Boolean.FALSE);
          getSecondTabVisible().setValue(Boolean.TRUE);
          fetchHistory(activity);
        }
    }

    public final HistoryModel parseHistoryResponse(JSONObject json,BaseActivity activity) throws JSONException {
        // The saved language code is stored in every entry's remarks field, which HistoryAdapter
        // compares with "en" to pick the English or Arabic topic name.
        String language = LanguageManager.getSavedLanguage(getAppContext());
        ArrayList<HistoryModel.HistoryEntry> historyList = new ArrayList<>();
        HistoryModel historyModel = new HistoryModel();
        try {
            // A missing "array" key throws JSONException, which the catch below rethrows
            // unchanged, so no partial model is returned.
            JSONArray jsonArray = json.getJSONArray("array");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is re-parsed from its string form, so an element that is not an
                // object throws here; fields that are absent become "" through the optValue
                // default.
                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                HistoryModel.HistoryEntry historyEntry = new HistoryModel.HistoryEntry();

                historyEntry.requestType = JsonOpt.optValue(jsonObject,"requestType","");
                historyEntry.caseNumber = JsonOpt.optValue(jsonObject,"caseNumber","");
                historyEntry.createdOn = JsonOpt.optValue(jsonObject,"createdOn","");
                historyEntry.topicNameEn = JsonOpt.optValue(jsonObject,"topicNameEN","");
                historyEntry.topicNameAr = JsonOpt.optValue(jsonObject,"topicNameAR","");
                historyEntry.requestStatus = JsonOpt.optValue(jsonObject,"requestStatus","");
                historyEntry.categoryId = JsonOpt.optValue(jsonObject,"categoryId","");

                historyEntry.remarks = language;
                historyList.add(historyEntry);
                // The list is re-sorted with HistoryEntryComparator after every add, so the final
                // order is the comparator's; an empty array gives an empty entries list.
                Collections.sort(historyList, new HistoryModel.HistoryEntry.HistoryEntryComparator());
            }
            historyModel.entries = historyList;
        } catch (JSONException e){
          String error = e.getMessage();
          throw e;
        }

        return historyModel;
    }

    @Override
    public void handleTitleIntent(Object owner, Intent intent) {
        super.handleTitleIntent(owner, intent);
        navigator.handleIntent(owner, this);
        Bundle bundle = intent.getExtras();
        // A missing extras bundle or key reads as false, so loadHistory then uses code 1011, while
        // true uses 1012.
        isDailyLimit = bundle != null && bundle.getBoolean("isDailyLimit");
        loadHistory(isDailyLimit);
        withComplaintListener(listener);
    }

    public void loadHistory(boolean isDailyLimit) {
        int id = isDailyLimit ? 1012: 1011;
        // Each call passes a new random UUID string, with StatusCode.of(-1) as the last argument.
        useCase.launch(StatusCode.of(id), UUID.randomUUID().toString(), this, StatusCode.of(-1));
    }


    @Override
    public void onEnter() {
        // Injects the @Inject fields, including useCase, which loadHistory dereferences, so this
        // must run before any load.
        ComponentHolder.component.inject(this);

    }


    @Override
    public void onIntentReceived(Object owner, Intent intent) {
        navigator.handleIntent(owner, this);
    }


  @Override
  public void showComplaints(ArrayList complaints, boolean isLoggedIn) {
    // isLoggedIn itself is posted as the empty-state flag. When logged out, ServiceRequest entries
    // are removed from the caller's list in place before posting, so the caller's list shrinks
    // too.
    getEmptyStateVisible().postValue(isLoggedIn);

    if (!isLoggedIn) {
      complaints.removeIf(e -> isServiceRequest((CmsRequestType) e));
    }

    getItemsLiveData().postValue(complaints);
  }

  private static boolean isServiceRequest(CmsRequestType e) {
    // Exact, case-sensitive match; a null request type throws here.
    return e.getRequestType().equals("ServiceRequest");
  }

  @Override
  public ComplaintListPresenter withComplaintListener(ComplaintListPresenter.ComplaintListPresenterListener listener) {
        // Returns this so the call can be chained; handleTitleIntent passes the current field back
        // in.
        this.listener = listener;
        return this;
    }

}
