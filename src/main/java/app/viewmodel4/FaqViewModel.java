/*
 * Loads help FAQs from a server request, turns each entry into a Faq in the saved language, stores
 * the list in FaqRepository and exposes it as LiveData. On success, loadFaqs puts the parsed list
 * into the repository, passes it into faqs through setFaqs, and hands it to sortAndMarkFaqs, which
 * orders it and writes filteredFaqs. toCategoryCode maps category names to numeric codes. The
 * LiveData holders are created lazily by their getters, or by the setters when missing.
 */
package app.viewmodel4;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.banking.LanguageManager;
import app.json.JsonOpt;
import app.util2.FaqRepository;

import com.bridenix.mfp.help.GetFaqsRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lib.ibm.model.Faq;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqViewModel extends BaseViewModel {

    public MutableLiveData<List<Faq>> faqs;
    public MutableLiveData<Integer> faqCount;
    public MutableLiveData<List<Faq>> filteredFaqs;
    public MutableLiveData<Integer> selectedIndex;
    public FaqViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Matching is case-insensitive, so "Cards" gives 2; any name not listed, including "", gives
     * 0.
     */
    public int toCategoryCode(String category) {
        switch (category.toLowerCase()) {
            case "account and profile":
                return 1;
            case "cards":
                return 2;
            case "emergencies":
                return 3;
            case "login and security":
                return 4;
            case "terms and conditions":
                return 5;

        }
        return 0;
    }
    public MutableLiveData<List<Faq>> getFaqs()
    {
        if (faqs == null) {
            faqs = new MutableLiveData<>();
            // Seeded empty, whereas setFaqs creates the holder without a starting value.
            faqs.setValue(new ArrayList<>());

        }
        return faqs;
    }

    public MutableLiveData<Integer> getFaqCount()
    {
        if (faqCount == null) {
            faqCount = new MutableLiveData<>();

        }
        return faqCount;
    }

    public MutableLiveData<List<Faq>> getFilteredFaqs()
    {
        if (filteredFaqs == null) {
            filteredFaqs = new MutableLiveData<>();
            filteredFaqs.setValue(new ArrayList<>());
        }
        return filteredFaqs;
    }

    public void loadFaqs(BaseActivity activity)
    {

        // activity.onSuccess is called before sending, and activity.onCancel when either outcome
        // arrives.
        activity.onSuccess();
        new GetFaqsRequest(new ResponseListener() {
            @Override
            public void onError(Exception errorMessage) {
                activity.onCancel();
            }

            @Override
            public void onSuccess(int code, JSONObject response) {

                activity.onCancel();
                ArrayList<Faq> faqList = new ArrayList<>();

                try {
                    // A missing "data" field gives an empty array, and so an empty FAQ list.
                    JsonArray data = JsonOpt.optValue(response,"data",new JsonArray());
                    // "en" selects the question and answer fields; any other saved language
                    // selects questionArabic and answerArabic.
                    String language = LanguageManager.getSavedLanguage(activity);
                    for (int index = 0;index<data.size();index++) {
                        JsonElement faqObject = data.get(index).getAsJsonObject();
                        JSONObject json = new JSONObject(faqObject.toString());
                        String category = JsonOpt.optValue(json,"category","");
                        faqList.add(new lib.ibm.model.Faq(
                                JsonOpt.optValue(json,"faqID",""),
                                JsonOpt.optValue(json,"en".equals(language) ? "question":"questionArabic",""),
                                JsonOpt.optValue(json,"en".equals(language) ?"answer":"answerArabic",""),
                                toCategoryCode(category)
                            )
                        );
                    }

                } catch (JSONException exception) {
                    // The catch sits outside the loop, so a parse error stops at that entry and
                    // keeps the FAQs parsed before it.
                    exception.getMessage();
                }
                // Runs even after a parse error, so the repository always receives whatever was
                // parsed.
                FaqRepository.getInstance().setFaqs(faqList);
                setFaqs(FaqRepository.getInstance().getFaqs());
                sortAndMarkFaqs(FaqRepository.getInstance().getFaqs());
            }
        }).execute();

    }

    public void setFaqs(List<Faq> faq) {
        if (faqs == null) {
            faqs = new MutableLiveData<>();
        }
        faqs.setValue(faq);
    }

    public MutableLiveData<Integer> getSelectedIndex()
    {
        if (selectedIndex == null) {
            selectedIndex = new MutableLiveData<>();
        }
        return selectedIndex;
    }

    // Sorts by priority (then question) and marks the first FAQ of each priority group.
    public void sortAndMarkFaqs(List<Faq> faqList) {
        if (filteredFaqs == null) {
            filteredFaqs = new MutableLiveData<>();
        }
        // Collections.sort is stable, so sorting by question first and then by priority leaves
        // questions alphabetical within each priority.
        Collections.sort(faqList, new TitleComparator());
        Collections.sort(faqList, new RankComparator());
        if (faqList.size() > 0)
        {
            // The first entry is always marked; each later one is marked only when its priority
            // differs from the entry before it. Priorities 1, 1, 2 give true, false, true.
            int counter = 0;
            faqList.get(counter).setPublished(true);
            // The post-increment checks the old counter and then compares entries counter-1 and
            // counter. With three entries, pairs (0,1) and (1,2) are checked, and the loop stops
            // when counter reaches 2.
            while ((counter++) < faqList.size() - 1) {
                if (faqList.get(counter - 1).getPriority() == faqList.get(counter).getPriority()) {

                    faqList.get(counter).setPublished(false);


                }else {
                    faqList.get(counter).setPublished(true);
                }
            }
        }
        filteredFaqs.setValue(faqList);
    }

    public static class TitleComparator implements Comparator<Faq> {

        @Override
        public int compare(Faq arg0, Faq arg1) {

            // Ignores case, so "apple" and "Apple" compare equal.
            return arg0.getQuestion().compareToIgnoreCase(arg1.getQuestion());
        }

    }

    public static class RankComparator implements Comparator<Faq> {

        @Override
        public int compare(Faq arg0, Faq arg1) {

            // Ascending priority, so lower numbers come first.
            return Integer.compare(arg0.getPriority(),arg1.getPriority());
        }
    }
}
