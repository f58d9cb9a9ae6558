package com.bridenix.ui.invitefrienddetails;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

/**
 * Activity for displaying details about the "Invite a Friend" feature.
 */
public class InviteFriendDetailsActivity extends BaseActivity {

  /**
   * Returns the screen title.
   */
  @Override
  public String getDefaultTitle() {
	return getString(R.string.inviteFriendTitle);
  }

  /**
   * Returns the layout ID for this screen.
   */
  @Override
  public int getLayoutId() {
	// The screen has no behaviour of its own. It supplies only this layout and the title above.
	return R.layout.activity_invite_friend_details;
  }

}
