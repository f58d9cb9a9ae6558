/*
 * Holds the screen state for a CMS category: its title, image resource, id, filtered topics and an
 * error message, each in a LiveData that its getter creates on first use. showSubmitResult fills
 * these fields from a CmsCategory, and selectTopic passes the chosen topic back to the stored
 * submit listener. handleTitleIntent registers this model with the navigator, and onEnter runs
 * dependency injection through ComponentHolder. Values are set with postValue, so they reach
 * observers later on the main thread.
 */
package app.cms.ui;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.ui.util.CmsCategoryImgUtil;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.ComplaintContracts;
import app.component.ComponentHolder;
import app.banking.StatusCode;
import app.model5.CmsCategory;
import app.model5.ValueItem;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class CmsViewModel extends BaseViewModel
        implements ResultActor<StatusCode, Void>, ComplaintContracts.ComplaintSubmitView {

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public MutableLiveData<String> title;
    public MutableLiveData<List<CmsTopic>> topics;
    public MutableLiveData<String> categoryId;
    public MutableLiveData<List<ValueItem>> items;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<Integer> categoryImageRes;

    /**
     * This is set only through withSubmitListener. selectTopic calls it without a null check, so
     * it must be set before a topic is picked.
     */
    public ComplaintContracts.ComplaintSubmitView.ComplaintSubmitListener listener;

    public CmsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<ValueItem>> getItems() {
        if (items == null) {
            items = new MutableLiveData<>();
        }
        return items;
    }

    public MutableLiveData<String> getCategoryId() {
        if (categoryId == null) {
            categoryId = new MutableLiveData<>();
        }
        return categoryId;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public void selectTopic(int position) {
        // Reads the list posted by showSubmitResult, and the position indexes that filtered list,
        // not the category's full topics. If nothing has been posted yet, getValue() is null and
        // this line throws.
        CmsTopic topic = getTopics().getValue().get(position);
        listener.onSubmitted(topic);
    }

    public MutableLiveData<List<CmsTopic>> getTopics() {
        if (topics == null) {
            topics = new MutableLiveData<>();
        }
        return topics;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    public MutableLiveData<Integer> getCategoryImageRes() {
        if (categoryImageRes == null) {
            categoryImageRes = new MutableLiveData<>();
        }
        return categoryImageRes;
    }

    @Override
    public void onUseCaseCancel(StatusCode statusCode) {

    }

    @Override
    public void onUseCaseComplete(StatusCode statusCode, Void aVoid) {

    }

    @Override
    public void handleTitleIntent(Object sender, Intent intent) {
        super.handleTitleIntent(sender, intent);
        navigator.register(sender, this);
        withSubmitListener(listener);
    }

    @Override
    public void onEnter() {
        // Injection runs here rather than in the constructor, so useCase stays null until onEnter
        // has run.
        ComponentHolder.component.inject(CmsViewModel.this);
    }

    @Override
    public void onIntentReceived(Object sender, Intent intent) {
        navigator.register(sender, this);
    }

    @Override
    public void showMessage(String message) {
        // Maps the message key to an error text, ignoring case. The two credit card dropdown keys
        // give the card error, the four loan and mortgage keys give the loan error, and any other
        // key gives the account error. For example, "Mortgage_Dropdown" yields
        // cms_loan_data_error.
        if (message.equalsIgnoreCase("primary_creditcard_dropdown") || message.equalsIgnoreCase("creditcard_dropdown")) {
            getErrorMessage().postValue(getAppContext().getString(R.string.cms_cc_data_error));
        } else if (message.equalsIgnoreCase("loan_dropdown") || message.equalsIgnoreCase("mortgage_dropdown") || message.equalsIgnoreCase("mortgage_loan_dropdown") || message.equalsIgnoreCase("personal_loan_dropdown")) {
            getErrorMessage().postValue(getAppContext().getString(R.string.cms_loan_data_error));
        } else {
            getErrorMessage().postValue(getAppContext().getString(R.string.cms_account_data_error));
        }
    }

    @Override
    public ComplaintContracts.ComplaintSubmitView withSubmitListener(ComplaintContracts.ComplaintSubmitView.ComplaintSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void showSubmitResult(CmsCategory category) {
        // English is picked when the title equals "en" ignoring case, so "EN" also gives English.
        // The adapter's topic check is case-sensitive.
        getTitle().postValue(category.getTitle().equalsIgnoreCase("en") ? category.getCategoryNameEn() : category.getCategoryNameAr());
        // The category id is mapped through fromCode, and that result's labelRes becomes the
        // category image.
        getCategoryImageRes().postValue(CmsCategoryImgUtil.fromCode(category.getCategoryId()).labelRes);
        getCategoryId().postValue(category.getCategoryId());
        Collection<CmsTopic> topics = category.getTopics();
        List<CmsTopic> topicList;
        // Topics are filtered by availability; category "52" additionally drops topic "57"
        if (!category.isSelected()) {
            // As an example, take topics with availableOn 1, 2 and 3, plus topic "57" on 3. An
            // unselected category keeps the 1 and both 3 entries. A selected "52" keeps only the 2
            // and the non-57 entry on 3. Any other selected category keeps the 2 and both 3
            // entries.
            topicList = topics.stream()
                    .filter(CmsViewModel::filterPrimaryTopics)
                    .collect(Collectors.toList());
        } else if (category.getCategoryId().equals("52")) {
            topicList = topics.stream()
                    .filter(CmsViewModel::filterLoanTopics)
                    .collect(Collectors.toList());
        } else {
            topicList = topics.stream()
                    .filter(CmsViewModel::filterMortgageTopics)
                    .collect(Collectors.toList());
        }
        getTopics().postValue(topicList);
    }

    private static boolean filterPrimaryTopics(CmsTopic topic) {
        // A topic available on 3 passes this filter and both selected-category filters, so apart
        // from the "52"/"57" case it is always shown.
        return topic.getAvailableOn() == 3 || topic.getAvailableOn() == 1;
    }

    private static boolean filterMortgageTopics(CmsTopic topic) {
        return topic.getAvailableOn() == 3 || topic.getAvailableOn() == 2;
    }

    private static boolean filterLoanTopics(CmsTopic topic) {
        // Uses the same availability test as filterMortgageTopics, and also drops topic id "57" by
        // exact string match.
        return (topic.getAvailableOn() == 3 || topic.getAvailableOn() == 2)
                && !topic.getTopicId().equals("57");
    }

}
