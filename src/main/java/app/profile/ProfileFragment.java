/*
 * Bottom sheet that shows the current user's profile. initViews binds the views, setupViews
 * observes the view model's text LiveData, setupData loads the avatar and attaches click handlers,
 * and setupActions asks the view model to load the user. The fragment is its own host listener, so
 * host.onDismissed calls in the handlers reach its own empty onDismissed. Edit forwards to the
 * view model; delete and crop first close the sheet.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.imagecropper.CropImageView;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BottomSheetListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.config2.ViewUtils;

import app.util2.ProfileImageUtil;

public class ProfileFragment extends BaseBottomSheetFragment<ProfileViewModel, BottomSheetListener>
        implements BottomSheetListener {

    /**
     * Request code handed to the image cropper so its result can be matched when it returns to the
     * activity.
     */
    public final static int REQUEST_CROP_IMAGE = 213;

    public View cropView;
    public ImageView avatarImage;
    public TextView statusText;
    public TextView fullNameText;
    public TextView phoneText;
    public TextView emailText;
    public TextView addressText;
    public TextView dateText;
    public Button deleteButton;
    public View editView;

    private void showStatus(String text) {
        statusText.setText(text);
    }

    private void showFullName(String text) {
        fullNameText.setText(text);
    }

    private void showPhone(String text) {
        phoneText.setText(text);
    }

    private void showEmail(String text) {
        emailText.setText(text);
    }
    private void showAddress(String text) {
        addressText.setText(text);
    }

    private void showDate(String text) {
        dateText.setText(text);
    }

    /**
     * The sheet is closed before the cropper starts. The two branches differ only in the boolean
     * passed to start, which is true when a profile image already exists.
     */
    private void onCropClick(View view) {
        host.onDismissed(this);
        dismiss();
        if (ProfileImageUtil.hasProfileImage(activity)) {
            CropImage.CropImageBuilder builder = new CropImage.CropImageBuilder(null);
            builder.options.guidelines = CropImageView.Guidelines.ON;
            builder.start(activity, true, REQUEST_CROP_IMAGE);
        } else {
            CropImage.CropImageBuilder builder = new CropImage.CropImageBuilder(null);
            builder.options.guidelines = CropImageView.Guidelines.ON;
            builder.start(activity, false, REQUEST_CROP_IMAGE);
        }
    }

    private void onEditClick(View view) {
        viewModel.onEditClick();
    }

    /**
     * Dismisses first, then launches the delete action through the view model.
     */
    private void onDeleteClick(View view) {
        host.onDismissed(this);
        dismiss();
        viewModel.requestDelete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.LAYOUT_PROFILE_LIST;
    }

    @Override
    public void initViews(View root) {
        // These fields stay null until this runs, so the observers and click listeners set up
        // afterwards depend on it.
        cropView = root.findViewById(R.id.profile_edit_image);
        avatarImage = root.findViewById(R.id.profile_avatar_image);
        statusText = root.findViewById(R.id.profile_status_text);
        fullNameText = root.findViewById(R.id.profile_fullname_text);
        phoneText = root.findViewById(R.id.profile_phone_text);
        dateText = root.findViewById(R.id.profile_day_of_birth_text);
        emailText = root.findViewById(R.id.profile_email_text);
        addressText = root.findViewById(R.id.profile_address_text);
        deleteButton = root.findViewById(R.id.profile_delete_button);
        editView = root.findViewById(R.id.profile_edit_streamline);
    }

    @Override
    public void setupViews() {
        viewModel.getStatusText().observe(this, this::showStatus);
        viewModel.getFullNameText().observe(this, this::showFullName);
        viewModel.getPhoneText().observe(this, this::showPhone);
        viewModel.getEmailText().observe(this, this::showEmail);
        viewModel.getAddressText().observe(this, this::showAddress);
        viewModel.getDateText().observe(this, this::showDate);
    }

    @Override
    public void setupData() {
        // NO_CACHE skips Picasso's memory cache, so an image rewritten under the same URI is read
        // again rather than shown stale.
        Picasso.get()
                .load(ProfileImageUtil.getProfileImageUri(activity))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(avatarImage);

        ViewUtils.setClickListener(cropView, this::onCropClick);
        ViewUtils.setClickListener(editView, this::onEditClick);
        ViewUtils.setClickListener(deleteButton, this::onDeleteClick);
    }

    @Override
    public void setupActions() {
        viewModel.loadUser();
    }

    @Override
    public ProfileViewModel createViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        return new ViewModelProvider(this).get(ProfileViewModel.class);
    }

    @Override
    public void onViewAttached(BaseBottomSheetFragment fragment) {
    }

    @Override
    public BottomSheetListener getHost(Context context) {
        return this;
    }

    @Override
    public void onDismissed(BaseBottomSheetFragment fragment) {

    }

}
