/*
 * Two-tab screen for digital letters: a list of letters to request and a history of earlier
 * requests. Tab selection goes to viewModel.selectTab, and two boolean LiveData from the view
 * model show or hide the request and history panels. A tap on the request list calls requestLetter
 * with the row position. The history adapter is given the view model, and a letter the view model
 * reports as selected is downloaded, then opened in PdfViewerActivity once a file name comes back.
 * View model errors open a bottom sheet.
 */
package ae.selmelor.digitalksa.ui.zalsavio;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioHistoryModel;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ItemClickBinder;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.PdfViewerActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import z1.CustomerLetterHistoryAdapter;
import z1.CustomerSoltaVelAdapter;
import z1.ZalsaVioViewModel;
import z1.ErrorBottomSheetFragment;

public class ZalsaVioActivity extends BaseActivity<ZalsaVioViewModel> implements TabLayout.OnTabSelectedListener {
    /**
     * Intent extra keys: the letter code and the downloaded file name are sent to
     * PdfViewerActivity under these.
     */
    public static final String LETTER_TITLE_KEY = "letter.title";
    public static final String PDF_TITLE_KEY = "pdf.title";
    public TabLayout tabLayout;
    public View requestView;
    public View historyView;
    public RecyclerView lettersList;
    /**
     * Holds the last list from getRequestLetters; the request adapter is built over the same list.
     */
    public List<KsaZalsaVioModel.CustomerLetter> letters;
    public CustomerSoltaVelAdapter lettersAdapter;
    public RecyclerView historyList;
    public CustomerLetterHistoryAdapter historyAdapter;
    public TextView historyEmptyMessage;
    /**
     * Set when a history letter is chosen and read when the download finishes. It is null if a
     * file name arrives before any letter was chosen.
     */
    public String letterTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_letters;
    }

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tl_content_tabs);
        requestView = findViewById(R.id.v_request);
        historyView = findViewById(R.id.v_history);
        lettersList = findViewById(R.id.lst_letters);
        historyList = findViewById(R.id.lst_history);
        historyEmptyMessage = findViewById(R.id.lbl_history_empty_message);
    }

    @Override
    public void setupAnimations() {
        // Tab 0 is "request a letter" and tab 1 is "previous requests". These positions are what
        // onTabSelected sends to selectTab.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.request_a_letter)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.previous_requests)));
        // Hidden until showHistory gets an empty list. showHistory hides it again when a non-empty
        // list arrives.
        historyEmptyMessage.setVisibility(View.GONE);
        // The listener is added after both tabs exist, and tab 0 is then selected explicitly.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void setupListeners() {
        viewModel.getRequestTabSelected().observe(this, this::setRequestVisible);
        viewModel.getHistoryTabSelected().observe(this, this::setHistoryVisible);
        viewModel.getRequestLetters().observe(this, this::showLetters);
        viewModel.getHistoryModel().observe(this, this::showHistory);
        viewModel.getSelectedHistoryLetter().observe(this, this::onLetterClicked);
        viewModel.getDownloadedFileName().observe(this, this::openPdf);
        viewModel.getErrorMessage().observe(this, this::showSoltaVelDialog);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void setupContent() {
        // This binds taps on the request list, not the history list. The tapped row's index goes
        // to requestLetter.
        ItemClickBinder.getOrCreate(lettersList).setItemClickListener((recyclerView, i, view) -> onHistoryItemClick(recyclerView, i, view));
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.digital_letters);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.invokeCancel();
    }

    @Override
    public ZalsaVioViewModel createViewModel() {
        return new ViewModelProvider(this).get(ZalsaVioViewModel.class);
    }

    private void setRequestVisible(Boolean visible) {
        // The Boolean is unboxed, so the LiveData must not emit null.
        requestView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setHistoryVisible(Boolean visible) {
        historyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showLetters(List letters) {
        this.letters = letters;
        lettersAdapter = new CustomerSoltaVelAdapter(letters);
        lettersList.setLayoutManager(new LinearLayoutManager(this));
        lettersList.setAdapter(lettersAdapter);
    }

    private void showHistory(KsaZalsaVioHistoryModel model) {
        // getLetters() must not be null. An empty list shows the empty message and removes any
        // earlier history adapter from the list.
        if (model.getLetters().size() > 0) {
            historyAdapter = new CustomerLetterHistoryAdapter(model.getLetters(), viewModel);
            historyList.setLayoutManager(new LinearLayoutManager(this));
            historyList.setAdapter(historyAdapter);
            historyEmptyMessage.setVisibility(View.GONE);
        } else {
            historyList.setAdapter(null);
            historyEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    private void onHistoryItemClick(RecyclerView recyclerView, int i, View view) {
        // Example: tapping the third row of the request list calls requestLetter(2).
        viewModel.requestLetter(i);
    }

    private void onLetterClicked(KsaZalsaVioHistoryModel.HistoryLetter historyLetter) {
        // The letter code is saved now because openPdf runs later, when getDownloadedFileName
        // emits, and needs it as the title.
        letterTitle = historyLetter.getLetterCode();
        viewModel.downloadLetter(this, historyLetter.getFileName(), historyLetter.getIssuanceDate());
    }

    private void openPdf(String fileName) {
        var intent = new Intent(this, PdfViewerActivity.class);
        // The file name goes under PDF_TITLE_KEY and the saved letter code under LETTER_TITLE_KEY.
        intent.putExtra(PDF_TITLE_KEY, fileName);
        intent.putExtra(LETTER_TITLE_KEY, letterTitle);
        startActivity(intent);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Example: tapping "previous requests" calls selectTab(1, this).
        viewModel.selectTab(tab.getPosition(), this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void showSoltaVelDialog(String errorMessage) {
        var fragment = new ErrorBottomSheetFragment();
        var bundle = new Bundle();
        // The message travels in the fragment's arguments under "key", so it survives recreation
        // of the fragment.
        bundle.putString("key", errorMessage);
        fragment.setArguments(bundle);
        // getTag() is still null before show, so the sheet is added without a tag. Each error
        // message adds a new sheet.
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
}
