/*
 * Backs a CMS category picker by acting as the form view that a complaint flow pushes data and
 * errors into, and republishing them as LiveData. showFormData posts a page title for the request
 * type, which also posts a category title, and a category list filtered by topic availability.
 * showFormMessage turns an error key into one of three messages. Each LiveData field is created
 * lazily by its getter, so code should read through the getters rather than the fields.
 * openCategory hands the chosen category to the listener stored by withFormListener, so a listener
 * must be set and a list posted and delivered first.
 */
package ui.cms;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.banking.StatusCode;
import app.callbacks.ComplaintContracts;
import app.component.ComponentHolder;
import app.model5.CmsCategory;
import app.model5.CmsRequestType;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.CmsTopic;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class CmsViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>, ComplaintContracts.ComplaintFormView {

    @Inject
    public UseCaseRunner<StatusCode> useCase;
    /**
     * Null until withFormListener runs; openCategory calls it without a check.
     */
    public ComplaintContracts.ComplaintFormView.ComplaintFormListener callback;
    public MutableLiveData<List<CmsCategory>> categories;
    public MutableLiveData<String> categoryTitle;
    public MutableLiveData<String> pageTitle;
    public MutableLiveData<String> errorMessage;

    public CmsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<CmsCategory>> getCategories() {
        if (categories == null) {
            categories = new MutableLiveData<>();
        }
        return categories;
    }

    public MutableLiveData<String> getCategoryTitle() {
        if (categoryTitle == null) {
            categoryTitle = new MutableLiveData<>();
        }
        return categoryTitle;
    }

    public MutableLiveData<String> getPageTitle() {
        if (pageTitle == null) {
            pageTitle = new MutableLiveData<>();
        }
        return pageTitle;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public String resolveCategoryTitle(String tag) {
        // Entries 0 to 2 of this array are read, so it needs at least three items for the three
        // known tags.
        String[] titles = getAppContext().getResources().getStringArray(R.array.cms_category_title);
        // An unknown tag returns an empty page title and leaves categoryTitle untouched; a null
        // tag throws when the switch runs.
        switch (tag) {
            case "ServiceRequest":
                // postValue lets this run off the main thread; observers get the value later on
                // the main thread.
                getCategoryTitle().postValue(titles[0]);
                return getAppContext().getString(R.string.raise_service);
            case "Complaint":
                getCategoryTitle().postValue(titles[1]);
                return getAppContext().getString(R.string.raise_complaint);
            case "Suggestion":
                getCategoryTitle().postValue(titles[2]);
                return getAppContext().getString(R.string.raise_suggestion);
            default:
                return "";
        }
    }

    public void openCategory(int position) {
        // getValue() returns the last value already applied, and postValue applies later, so right
        // after showFormData this may still see the previous list or null.
        CmsCategory category = getCategories().getValue().get(position);
        callback.onFormSubmitted(category);
    }

    @Override
    public void onUseCaseCancel(StatusCode statusCode) {
    }

    @Override
    public void onUseCaseComplete(StatusCode statusCode, Void data) {
    }

    @Override
    public void handleTitleIntent(Object requester, Intent intent) {
        super.handleTitleIntent(requester, intent);
        navigator.navigate(requester, this);
        withFormListener(callback);
    }

    @Override
    public ComplaintContracts.ComplaintFormView withFormListener(ComplaintContracts.ComplaintFormView.ComplaintFormListener listener) {
        callback = listener;
        return this;
    }

    @Override
    public void onEnter() {
        // Fills the @Inject fields such as useCase; they stay null until the screen is entered.
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object requester, Intent intent) {
        navigator.navigate(requester, this);
    }

    @Override
    public void showFormMessage(String message) {
        // Keys match case-insensitively: the two credit-card keys give the card error, the four
        // loan and mortgage keys give the loan error, and every other key, unknown ones included,
        // gives the account error.
        if (message.equalsIgnoreCase("primary_creditcard_dropdown") || message.equalsIgnoreCase("creditcard_dropdown")) {
            getErrorMessage().postValue(getAppContext().getString(R.string.cms_cc_data_error));
        } else if (message.equalsIgnoreCase("loan_dropdown") ||
                message.equalsIgnoreCase("mortgage_dropdown") ||
                message.equalsIgnoreCase("mortgage_loan_dropdown") ||
                message.equalsIgnoreCase("personal_loan_dropdown")){
            getErrorMessage().postValue(getAppContext().getString(R.string.cms_loan_data_error));
        } else {
            getErrorMessage().postValue(getAppContext().getString(R.string.cms_account_data_error));
        }
    }

    @Override
    public void showFormData(CmsRequestType items) {
        // resolveCategoryTitle also posts the category title, so one call here updates both
        // titles.
        getPageTitle().postValue(resolveCategoryTitle(items.getRequestType()));
        List<CmsCategory> cmsCategories = items.getCategories();
        // Inactive requests keep categories with at least one topic available on 1 or 3; active
        // ones need 2 or 3. Topics [1, 2] are kept in both cases, [2] only when active, and a
        // category with no topics is always dropped.
        List<CmsCategory> filtered = !items.isActive() ?
                cmsCategories.stream().filter(CmsViewModel::hasTypeOneOrThreeItem).collect(Collectors.toList()) :
                cmsCategories.stream().filter(CmsViewModel::hasTypeTwoOrThreeItem).collect(Collectors.toList());

        getCategories().postValue(filtered);
    }

    private static boolean hasTypeOneOrThreeItem(CmsCategory category) {
        return category.getTopics().stream().anyMatch(CmsViewModel::isTypeOneOrThree);
    }

    private static boolean hasTypeTwoOrThreeItem(CmsCategory category) {
        return category.getTopics().stream().anyMatch(CmsViewModel::isTypeTwoOrThree);
    }

    private static boolean isTypeOneOrThree(CmsTopic topic){
        // Value 3 passes both filters; intValue() throws if getAvailableOn() returns null.
        return topic.getAvailableOn().intValue() == 3 || topic.getAvailableOn().intValue() == 1;
    }

    private static boolean isTypeTwoOrThree(CmsTopic topic){
        return topic.getAvailableOn().intValue() == 3 || topic.getAvailableOn().intValue() == 2;
    }
}
