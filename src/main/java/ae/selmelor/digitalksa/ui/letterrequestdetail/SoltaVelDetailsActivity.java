/*
 * Shows a submitted letter request as a list of label/value rows and lets the user confirm it or
 * back out. Each letter emitted by the view model's letters LiveData is turned into two ordered
 * maps in showDetails and handed to a new LetterDetailsAdapter on the RecyclerView. Confirm calls
 * deliverLetters and back calls invokeCancel on the same view model. The click listener is
 * attached to btnConfirm, so initViews must have assigned it before setupAnimations runs.
 */
package ae.selmelor.digitalksa.ui.letterrequestdetail;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;

import com.bridenix.ui.BaseActivity;

import session.SessionManager;

import letter.LetterDetailsAdapter;
import letter.SoltaVelViewModel;

import java.util.LinkedHashMap;

import javax.inject.Inject;

public class SoltaVelDetailsActivity extends BaseActivity<SoltaVelViewModel> {

    @Inject
    public SessionManager viewModelFactory;


    public Button btnConfirm;

    public RecyclerView detailsList;
    public LetterDetailsAdapter detailsAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_request_details;
    }

    @Override
    public void initViews() {

        btnConfirm = findViewById(R.id.btn_confirm);
        detailsList = findViewById(R.id.rc_request_details);

    }

    @Override
    public void setupData() {

    }

    @Override
    public void setupAnimations() {
        setBackIcon(2131230939);
        ViewUtils.setClickListener(btnConfirm, this::onConfirmClicked);
    }

    @Override
    public void setupListeners() {
        // Each emission rebuilds the list from scratch with a new adapter rather than updating the
        // existing one.
        viewModel.getLetters().observe(this, this::showDetails);

    }

    @Override
    public SoltaVelViewModel createViewModel() {
        return new ViewModelProvider(this).get(SoltaVelViewModel.class);
    }


    private void onConfirmClicked(View view) {
        viewModel.deliverLetters(this);
    }

    /**
     * A letter whose placeholder is "en" gets English labels, and any other value, including null,
     * gets Arabic ones.
     */
    private void showDetails(KsaZalsaVioModel.CustomerLetter letters) {
        // LinkedHashMap keeps rows in insertion order, which follows option index order; map holds
        // the main rows, while map1 only receives second-language rows in the bilingual case.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        LinkedHashMap<String, String> map1 = new LinkedHashMap<>();

        setTitle2(("en".equals(letters.getPlaceholder())) ? letters.getLabelEnglishName() : letters.getLabelArabicName());

        map.put(getString(R.string.type), ("en".equals(letters.getPlaceholder())) ? letters.getLabelEnglishName() : letters.getLabelArabicName());

        // A null bilingual flag is handled like false and takes the plain branch.
        if(letters.getBilingual()!= null && letters.getBilingual()){
            String[] keys=getResources().getStringArray(R.array.letter_bilingual);
            String[] keys1=getResources().getStringArray(R.array.letter_bilingual_ar);
            // count numbers only the options that pass the filter, so keys are taken from the
            // string arrays in display order, not by option index. For example, if options 0, 1
            // and 2 are all archived with a payload, i=0 and i=1 use keys[0] and keys[1]; i=2 uses
            // keys[2] in map and keys1[1] in map1, reading the bilingual option at index 1.
            int count=0;
            for (int i = 0; i < letters.getOptionsByIndex().size(); i++) {
                // Only archived options with a non-null payload become rows.
                if (letters.getOptionsByIndex().get(i).isArchived() && letters.getOptionsByIndex().get(i).getPayload() != null) {
                    if(i>1){
                        map.put(keys[count],("en".equals(letters.getPlaceholder()))? letters.getOptionsByIndex().get(i).getPayload().toString()
                                :letters.getBilingualOptionsByIndex().get(i-1).getPayload().toString());
                    }else map.put(keys[count],letters.getOptionsByIndex().get(i).getPayload().toString());

                    if(i>=2)
                        map1.put(keys1[Math.max(count-1, 0)],("en".equals(letters.getPlaceholder()))? letters.getBilingualOptionsByIndex().get(i-1).getPayload().toString()
                                :letters.getOptionsByIndex().get(i).getPayload().toString());
                    count++;
                }
            }

        }else {
            // Labels come from the input field at the same position, so getInputFields and
            // getOptionsByIndex are read as parallel lists.
            for (int i = 0; i < letters.getOptionsByIndex().size(); i++) {
                if (letters.getOptionsByIndex().get(i).isArchived() && letters.getOptionsByIndex().get(i).getPayload() != null) {
                    map.put(("en".equals(letters.getPlaceholder())) ? letters.getInputFields().get(i).getLabelEnglishName() : letters.getInputFields().get(i).getLabelArabicName(),
                            letters.getOptionsByIndex().get(i).getPayload().toString());
                }
            }
        }


        detailsAdapter = new LetterDetailsAdapter(map,map1,letters.getBilingual());
        detailsList.setLayoutManager(new LinearLayoutManager(this));
        detailsList.setAdapter(detailsAdapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.invokeCancel();
    }
}
