/*
 * Shows a referral link supplied by ShareLinkViewModel and lets the user share it through a
 * chooser or open the invite details screen. onCreate sets the layout, binds the views and calls
 * onSuccess. It then observes the link, and each emitted string calls onCancel and shows the text.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;

import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.invitefrienddetails.InviteFriendDetailsActivity;

public class InviteFriendActivity extends BaseActivity {

    public TextView referralCodeView;
    public Button shareButton;
    public View detailsView;

    @Override
    public String getDefaultTitle() {

        return getResources().getString(R.string.invite_friend_title);
    }

    public void bindViews() {
        referralCodeView = findViewById(R.id.referral_code);
        shareButton = findViewById(R.id.share_button);
        detailsView = findViewById(R.id.invite_details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        bindViews();
        // Runs before the link is observed; every later link value passes through setTitleText,
        // which calls onCancel.
        onSuccess();
         // The ViewModel is scoped to this activity, and the observer follows the activity's
         // lifecycle, so updates arrive only while it is active.
         new ViewModelProvider(this)
                .get(ShareLinkViewModel.class).getShortLink2().observe(this, this::setTitleText);

        ViewUtils.setClickListener(shareButton, this::shareInvite);
        ViewUtils.setClickListener(detailsView, this::openInviteDetails);
    }

    private void setTitleText(String s) {
        onCancel();
        referralCodeView.setText(s);
    }

    private void shareInvite(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Uses the text currently in referralCodeView, so sharing before the first link arrives
        // sends whatever text the layout shows.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.invite_friend_message, referralCodeView.getText()));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_friend_subject));
        // The subject string is both the chooser title and EXTRA_SUBJECT.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.invite_friend_subject)));
    }

    private void openInviteDetails(View v) {
        startActivity(new Intent(InviteFriendActivity.this,
                InviteFriendDetailsActivity.class));
    }
}
