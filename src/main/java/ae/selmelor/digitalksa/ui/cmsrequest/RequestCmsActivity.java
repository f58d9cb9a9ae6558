/*
 * Hosts the request form screen. It renders whatever the CmsRequestViewModel publishes and sends
 * user actions back to it. setupListeners binds each LiveData to a renderer that fills
 * inputsLayout, shows field errors or opens an error bottom sheet. Attachments follow one path:
 * the camera permission check, then the picker sheet, then a gallery, camera or PDF intent, then
 * onActivityResult, which hands the bitmap or URI to the view model. The attachment and error
 * sheets are rebuilt on every show and stored in fields that their button handlers later dismiss.
 */
package ae.selmelor.digitalksa.ui.cmsrequest;

import ae.selmelor.digitalksa.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemArrayAdapter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLetterLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.list.AttachmentAdapter;
import app.ui.list.FileUtils;

import colors.ColorUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import androidx.core.app.ActivityCompat;

import app.config2.ViewUtils;

public class RequestCmsActivity extends BaseActivity<CmsRequestViewModel> {
    /**
     * Option views found inside the current attachment sheet. They are reassigned each time
     * showAttachmentPicker runs.
     */
    public View cameraOption, galleryOption, documentOption, closeOption;
    /**
     * Each holds only the most recently built sheet, so a dismiss closes the latest one.
     */
    public BottomSheetDialog attachmentDialog, errorDialog;
    public TextView errorTitle, errorMessage;
    public ImageView errorLogo;
    /**
     * A request code that onActivityResult answers by finishing this screen when the result is
     * RESULT_OK.
     */
    public static final int REQUEST_FINISH = 1;
    /**
     * Set to the most recently initialized screen in initViews. Cleared in onDestroy while it
     * still refers to the screen being destroyed.
     */
    public static AppCompatActivity instance;
    public Button submitButton, attachmentButton;
    public RecyclerView attachmentList;
    public AttachmentAdapter attachmentAdapter;
    public LinearLayout inputsLayout;
    public View attachmentView, infoView;
    public TextView titleText, infoText, maxCharText, attachmentLabel;

    public interface Callback<T> {
        void onResult(T value);
    }

    /**
     * onActivityResult branches on these codes, so each must differ from the others and from
     * REQUEST_FINISH. REQUEST_CAMERA_PERMISSION belongs to onRequestPermissionsResult instead.
     */
    public static final int REQUEST_PICK_IMAGE = 10;
    public static final int REQUEST_CAPTURE_IMAGE = 11;
    public static final int REQUEST_PICK_DOCUMENT = 12;
    public static final int REQUEST_CAMERA_PERMISSION = 101;
    public static final int REQUEST_CODE_FLAG_TWO = 2;
    public String[] mimeTypes = {"image/jpg"};
    public String fileName;
    public Uri imageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cms_request;
    }

    public void setupAnimations() {

    }

    @Override
    public void initViews() {
        instance = this;
        this.inputsLayout = findViewById(R.id.v_cms_inputs);
        this.submitButton = findViewById(R.id.btn_submit);
        this.attachmentButton = findViewById(R.id.btn_attachment);
        this.attachmentList = findViewById(R.id.lv_attachment);
        this.titleText = findViewById(R.id.tv_title);
        this.infoText = findViewById(R.id.tv_info);
        this.attachmentView = findViewById(R.id.v_attachment);
        this.attachmentLabel = findViewById(R.id.tv_attachment_label);
        this.maxCharText = findViewById(R.id.tv_max_char);
        this.infoView = findViewById(R.id.view_info);
    }

    /**
     * Returns true only when camera access is already granted. Otherwise it starts the permission
     * request and returns false. The outcome arrives in onRequestPermissionsResult, which opens
     * the picker on success.
     */
    public static boolean checkCameraPermission(RequestCmsActivity activity) {
        int permission = ColorUtils.checkSelfPermission(activity, Manifest.permission.CAMERA);
        ArrayList<String> permissionsToCheck = new ArrayList<>();

        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionsToCheck.add(Manifest.permission.CAMERA);

        }

        if (!permissionsToCheck.isEmpty()) {
            String[] permissionArray = permissionsToCheck.toArray(new String[permissionsToCheck.size()]);
            ActivityCompat.requestPermissions(activity, permissionArray, REQUEST_CAMERA_PERMISSION);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The option views are looked up on the dialog after setContentView. The design_bottom_sheet
     * container is looked up after show(), and its background is cleared so the inflated layout's
     * own background shows. Any exception is printed and then ignored.
     */
    public final void showAttachmentPicker() {
        try {
            attachmentDialog = new BottomSheetDialog(RequestCmsActivity.this);
            View view = getLayoutInflater().inflate(R.layout.bottom_attachment_pick, null);
            attachmentDialog.setContentView(view);
            cameraOption = attachmentDialog.findViewById(R.id.v_camera);
            galleryOption = attachmentDialog.findViewById(R.id.v_gallery);
            documentOption = attachmentDialog.findViewById(R.id.v_document);
            closeOption = attachmentDialog.findViewById(R.id.v_close);
            attachmentDialog.show();
            FrameLayout bottomSheet = (FrameLayout) attachmentDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackground(null);
            ViewUtils.setClickListener(cameraOption, this::onCameraOptionClicked);
            ViewUtils.setClickListener(galleryOption, this::onGalleryOptionClicked);
            ViewUtils.setClickListener(documentOption, this::onDocumentOptionClicked);
            ViewUtils.setClickListener(closeOption, this::onCloseOptionClicked);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    public final void openGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * No output location is given, so the camera returns a small bitmap in the "data" extra, which
     * onActivityResult reads.
     */
    public final void openCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * The chosen PDF's URI goes to viewModel.readAttachment through REQUEST_PICK_DOCUMENT.
     */
    public final void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf"); //mime type
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_DOCUMENT);
    }

    @Override
    public void setupListeners() {
        // Passing this as the lifecycle owner stops delivery once the screen is destroyed. Each
        // stream drives exactly one renderer below.
        viewModel.getTitleLiveData().observe(this, this::setTitle2);
        viewModel.getTopicIdLiveData().observe(this, this::setTitle3);
        viewModel.getTopicNameLiveData().observe(this, this::setInfoText);
        viewModel.getAttachmentRequiredLiveData().observe(this, this::setAttachmentVisible);
        viewModel.getDailyLimitVisibleLiveData().observe(this, this::setInfoVisible);
        viewModel.getInputEnabledLiveData().observe(this, this::setMaxCharVisible);
        viewModel.getFieldsLiveData().observe(this, this::renderCmsForm);
        viewModel.getRemainingCharsLiveData().observe(this, this::setMaxCharText);
        viewModel.getDropdownOptionsLiveData().observe(this, this::setDropDowns);
        viewModel.getAttachmentsLiveData().observe(this, this::showAttachments);
        viewModel.getAddAttachmentEnabledLiveData().observe(this, this::setAttachmentButtonVisible);
        viewModel.getErrorMessageLiveData().observe(this, this::showFileSizeError);
        viewModel.getMissingOptionsLiveData().observe(this, this::showIncompleteDataError);
        viewModel.getDuplicateErrorLiveData().observe(this, this::showDuplicateError);
        viewModel.getGeneralErrorLiveData().observe(this, this::showGeneralError);
        viewModel.getFieldErrorsLiveData().observe(this, this::showInputErrors);
    }

    @Override
    public CmsRequestViewModel createViewModel() {
        // Scoping the provider to this activity keeps the same view model across configuration
        // changes.
        return new ViewModelProvider(this).get(CmsRequestViewModel.class);
    }

    @Override
    public void setupData() {
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
        ViewUtils.setClickListener(attachmentButton, this::onAttachmentClicked);
    }

    /**
     * msg is rendered as HTML and hidden when null or empty. With cancelOnDismiss true, the button
     * also calls invokeCancel before closing. Touches outside the sheet do not close it.
     */
    public final void showBottomSheetError(String title, String msg, String buttonText, boolean cancelOnDismiss) {
        try {
            errorDialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_cms_error, null);
            errorDialog.setContentView(view);
            Button button = errorDialog.findViewById(R.id.btn_cancel);
            errorLogo = errorDialog.findViewById(R.id.img_logo);
            errorTitle = errorDialog.findViewById(R.id.txt_title);
            errorMessage = errorDialog.findViewById(R.id.txt_msg);
            errorLogo.setImageResource(R.drawable.ic_warning);
            errorTitle.setText(title);

            if (StringUtils.isEmpty(msg)) {
                errorMessage.setVisibility(View.GONE);
            } else {
                errorMessage.setVisibility(View.VISIBLE);
                Spanned styledMessage = Html.fromHtml(msg);
            errorMessage.setText(styledMessage);
            }
            button.setText(buttonText);
            errorDialog.show();
            errorDialog.setCanceledOnTouchOutside(false);
            FrameLayout bottomSheet = (FrameLayout) errorDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackground(null);
            }
            ViewUtils.setClickListener(button, view1 -> onErrorDismissed(cancelOnDismiss, view1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFileSizeError(String message) {
        showBottomSheetError(getString(R.string.cms_filesize_exceed_heading), message,
                getString(R.string.cancel), false);
    }

    /**
     * Only a true value opens the sheet; false does nothing.
     */
    private void showIncompleteDataError(Boolean missing) {
        if (missing) {
            showBottomSheetError(getString(R.string.letter_sorry),
                    getString(R.string.incomplete_data),
                    getString(R.string.cms_go_back), true);
        }
    }

    private void showDuplicateError(String message) {
        showBottomSheetError(getString(R.string.cms_general_error_duplicate_heading), message,
                getString(R.string.cms_go_back), true);
    }

    private void showGeneralError(String message) {
        showBottomSheetError(getString(R.string.oops), message,
                getString(R.string.tryagain), false);
    }

    /**
     * Keys are positions counted from 1, so key 3 maps to child index 2 of inputsLayout.
     * setDropDowns, by contrast, uses its keys directly. The child's type decides where the
     * message lands: on the field itself or on a nested date, mobile or input view.
     */
    private void showInputErrors(SparseArray<String> errors) {
        int i, position;
        View child;
        String message;
        for (i = 0; i < errors.size(); ++i) {
            position = errors.keyAt(i);
            message = errors.get(position);
            child = this.inputsLayout.getChildAt(position - 1);

            if (child instanceof DropDownLetterLayout) {
                DropDownLetterLayout selectionField = (DropDownLetterLayout) child;
                selectionField.setError(message);
            } else if (child instanceof ActionableLetterTextInputLayout) {

                // A nested date field takes priority, then a mobile number field inside cnt_input,
                // and finally the layout itself.
                ActionableLetterTextInputLayout dateField = child.findViewById(R.id.ti_date);
                View mobileView = child.findViewById(R.id.cnt_input);
                MobileNumberInputLayout mobileField = mobileView.findViewById(R.id.ti_mobile_number);
                if (dateField != null) {
                    dateField.setError(message);
                } else if (mobileField != null) {
                    mobileField.setError(message);
                } else {
                    ActionableLetterTextInputLayout letterTextInput = (ActionableLetterTextInputLayout) child;
                    letterTextInput.setError(message);
                }
            } else if (child instanceof FrameLayout) {
                ActionableTextInputLayout rangeField, dateField = child.findViewById(R.id.ti_date);
                if (dateField == null) {
                    rangeField = (ActionableTextInputLayout) child;
                    rangeField.setError(message);
                } else {
                    dateField.setError(message);
                }
            } else if (child instanceof FrameLayout) {
                ActionableTextInputLayout rangeField, dateField = child.findViewById(R.id.ti_date);
                if (dateField == null) {
                    rangeField = (ActionableTextInputLayout) child;
                    rangeField.setError(message);
                } else {
                    dateField.setError(message);
                }
            } else if (child instanceof ConstraintLayout) {
                // Walks const_view, then liner_view, then cnt_input, and sets the error there only
                // if that last view exists.
                ConstraintLayout constLayout = child.findViewById(R.id.const_view);
                View linLayout = constLayout.findViewById(R.id.liner_view);
                View mobField = linLayout.findViewById(R.id.cnt_input);
                if (mobField != null) {
                    ((ActionableLetterTextInputLayout) mobField).setError(message);
                }
            }
        }
    }


    private void setAttachmentButtonVisible(Boolean visible) {
        attachmentButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancelling first lets the view model react before the current error sheet closes.
     */
    private void onErrorDismissed(boolean cancel, View view) {
        if (cancel) {
            viewModel.invokeCancel();
        }
        errorDialog.dismiss();
    }

    private void setAttachmentVisible(Boolean visible) {
        this.attachmentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * value is used as a string resource id, because it reaches setText(int).
     */
    private void setTitle3(Integer value) {
        this.titleText.setText(value);

    }

    private void setInfoVisible(Boolean visible) {
        this.infoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setInfoText(Integer value) {
        this.infoText.setText(value);
    }

    private void setMaxCharVisible(Boolean visible) {
        this.maxCharText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The HTML attachment label and the fields both come from the view model, which builds the
     * inputs into inputsLayout with the "en" language code.
     */
    private void renderCmsForm(List fields) {
        Spanned styledMessage = Html.fromHtml(this.viewModel.getAttachmentLabel());
        this.attachmentLabel.setText(styledMessage);
        this.viewModel.populateFields(this.inputsLayout, this.getLayoutInflater(), "en");
    }

    private void setMaxCharText(Integer value) {
        // Fills the max_characters format string with the remaining count.
        this.maxCharText.setText(this.getString(R.string.max_characters, value.toString()));
    }

    /**
     * Each key is a direct child index of inputsLayout, and that child is cast to
     * DropDownLetterLayout. A selection forwards the key, the chosen position and inputsLayout to
     * the view model.
     */
    private void setDropDowns(SparseArray array) {
        for (int i = 0; i < array.size(); ++i) {
            int key = array.keyAt(i);
            DropDownLetterLayout selectionField = (DropDownLetterLayout) this.inputsLayout.getChildAt(key);
            selectionField.setAdapter(new ItemArrayAdapter
                    (this, R.layout.layout_spinner_material, (List) array.get(key)));
            selectionField.setOnItemSelectedListener(new NoOpItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    viewModel.onDropdownItemSelected(key, position, inputsLayout);
                }
            });
        }
    }

    private void onAttachmentClicked(View view) {
        // Every attachment source waits for camera access. When access is missing, the picker
        // opens later from onRequestPermissionsResult.
        if (checkCameraPermission(this)) {
            showAttachmentPicker();
        }
    }

    private void onSubmitClicked(View view) {
        // Moves focus off whichever input holds it before the view model reads inputsLayout.
        this.submitButton.requestFocus();
        this.viewModel.submit(this.inputsLayout);
    }

    private void onDocumentOptionClicked(View view) {
        openDocumentPicker();
        attachmentDialog.dismiss();
    }

    private void onCloseOptionClicked(View view) {
        attachmentDialog.dismiss();
    }

    /**
     * Records the size in the one-element array and adds the image with the "gallery" source tag.
     */
    private void onGalleryImageSaved(long[] size, String filename, Bitmap bitmap, String ext, Long value) {
        size[0] = value;
        this.viewModel.addAttachmentWithSize(filename, bitmap, ext, "gallery", value);
    }

    private void showAttachments(ArrayList attachments) {
        // A new adapter is created on every update, and it is given the view model so list items
        // can call back into it.
        attachmentAdapter = new AttachmentAdapter(attachments, viewModel);
        attachmentList.setLayoutManager(new LinearLayoutManager(this));
        attachmentList.setAdapter(attachmentAdapter);
        attachmentAdapter.notifyDataSetChanged();
    }

    private void onGalleryOptionClicked(View view) {
        openGalleryPicker();
        attachmentDialog.dismiss();
    }

    private void onCameraOptionClicked(View view) {
        openCameraCapture();
        attachmentDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Cancelled or failed results do nothing and do not reach
        // super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FINISH) {
                this.finish();
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    try {
                        String filePath;
                        // A URI that cannot be decoded yields null from decodeImage, and the image
                        // is then skipped.
                        Bitmap selectedImage = decodeImage(imageUri);
                        if (selectedImage != null) {
                            filePath = FileUtils.getFilePath(imageUri, this);
                            // The extension is the text after the last dot: "photo.png" gives
                            // "png". A path with no dot gives back the whole path.
                            int lastDotIndex = filePath.lastIndexOf(".");
                            String ext = filePath.substring(lastDotIndex + 1);
                            File file = new File(filePath);
                            String filename = file.getName();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            long[] size = new long[1];
                            if (imageUri != null) {
                                // The size is fetched from the URI, and the attachment is added
                                // from the callback once a value arrives.
                                viewModel.loadFileSize(imageUri, filePathColumn, value -> onGalleryImageSaved(size, filename, selectedImage, ext, value));
                            } else {
                                viewModel.addAttachmentWithSize(filename, selectedImage, ext, "gallery", size[0]);
                            }
                        }
                    } catch (FileNotFoundException e) {
                        // An opening failure in decodeImage is caught here, and the pick is
                        // dropped.
                        e.getMessage();
                    }
                }
            } else if (requestCode == REQUEST_PICK_DOCUMENT) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    viewModel.readAttachment(uri);
                }
            } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
                // The camera thumbnail is added under a fixed name with size 0.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                if (photo != null) {
                    viewModel.addBitmapAttachment("captured.jpg", photo,
                            "jpg", "camera", 0L);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private Bitmap decodeImage(Uri uri) throws FileNotFoundException {
        // openInputStream throws FileNotFoundException for an unreadable URI. The stream is closed
        // in finally whether or not decoding succeeds.
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing only a matching reference keeps a newer screen, set in initViews, intact when
        // an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel notice goes to the view model after the default back handling has run.
        this.viewModel.invokeCancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Rechecks the live permission state rather than grantResults. When access is granted
            // it reopens the picker; otherwise it shows an error without cancelling.
            if (ColorUtils.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showBottomSheetError(getString(R.string.oops),
                        getString(R.string.enable_the_camera_access),
                        getString(R.string.tryagain), false);
            } else {
                showAttachmentPicker();
            }
        }
    }
}
