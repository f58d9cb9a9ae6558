package com.bridenix.ui.invitefrienddetails;

import com.bridenix.AppResources;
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
	return getString(AppResources.string.inviteFriendTitle);
  }

  /**
   * Returns the layout ID for this screen.
   */
  @Override
  public int getLayoutId() {
	// The screen has no behaviour of its own. It supplies only this layout and the title above.
	return AppResources.layout.activity_invite_friend_details;
  }

}
