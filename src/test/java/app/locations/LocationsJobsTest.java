/*
 * Checks the branch and ATM locator and the invite-a-friend screen. The locator test grants
 * location, simulates a GPS fix, and opens the locator from the login screen. It waits until the
 * map shows enough places, then compares marker labels, the details sheet of one branch and the
 * ATMs tab. Marker helpers read the map fragment's child views, whose tags hold Marker objects
 * whose own tags hold the place. The invite test sets a referral code on the server's user and
 * follows it through the shown link into the share intent.
 */
package app.locations;

import static ae.selmelor.digitalksa.StartApp.describe;
import static ae.selmelor.digitalksa.StartApp.home;
import static ae.selmelor.digitalksa.StartApp.runUntil;
import static ae.selmelor.digitalksa.StartApp.tap;
import static ae.selmelor.digitalksa.StartApp.toLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ae.selmelor.digitalksa.BankServerTestBase;
import ae.selmelor.digitalksa.StartApp;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import com.bridenix.R;
import com.bridenix.ui.InviteFriendActivity;
import com.bridenix.ui.LocationsActivity;
import com.google.android.gms.maps.model.Marker;

import models.ErrorItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Find a branch or ATM (J35) and invite a friend (J37) from the launcher against the bank server stand-in. */
public class LocationsJobsTest extends BankServerTestBase {

    /** The labels of the places the map shows as markers. */
    static List<String> markerLabels(LocationsActivity locator) {
        List<String> labels = new ArrayList<>();
        // Each view's tag is a Marker, and that Marker's tag is the ErrorItem for the place, whose
        // label is collected in child order.
        for (View marker : markerViews(locator)) labels.add(((ErrorItem) ((Marker) marker.getTag()).getTag()).getLabel());
        return labels;
    }

    /** The map's markers that stand for a place (the device's own position is untagged). */
    static List<View> markerViews(LocationsActivity locator) {
        ViewGroup map = (ViewGroup) locator.getFragmentManager().findFragmentById(R.id.map).getView();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++)
            if (((Marker) map.getChildAt(i).getTag()).getTag() != null) views.add(map.getChildAt(i));
        return views;
    }

    /** Runs the locator until its map shows the given number of places. */
    static LocationsActivity untilMarkers(int count) throws Exception {
        // The ready check uses >=, so a map showing more places than asked also ends the wait.
        return StartApp.runUntilReady(LocationsActivity.class, locator -> markerViews(locator).size() >= count);
    }

    @Test
    public void j35_findABranchOrAtm() throws Exception {
        // The user allows location and the device has a fix about 480 m north of the Olaya branch.
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the fix are set before the locator opens, so it can use them when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.6950);
        fix.setLongitude(46.6850);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        tap(toLogin().findViewById(R.id.btn_atm_branch_locator));
        LocationsActivity locator = untilMarkers(2);
        // The list order follows the map's child order.
        assertEquals(List.of("Olaya Branch", "Tahlia Branch"), markerLabels(locator));

        tap(markerViews(locator).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        float[] metres = new float[1];
        // 24.6907, 46.6850 is the Olaya branch on the same longitude as the fix, 0.0043 degrees of
        // latitude south of it (about 480 m). The test computes that distance itself and rounds it
        // to whole metres, matching the sheet's text.
        Location.distanceBetween(24.6907, 46.6850, fix.getLatitude(), fix.getLongitude(), metres);
        String sheet = describe(locator);
        assertTrue(sheet, sheet.contains("branchName: Olaya Branch\n"));
        assertTrue(sheet, sheet.contains("branchHours: Sun - Thu - 16:00\n"));
        assertTrue(sheet, sheet.contains("branchDistance: " + Math.round(metres[0]) + " m | Details Olaya Street, Riyadh\n"));
        assertTrue(sheet, sheet.contains("branchPhone: +966112345678\n"));

        // The ATMs tab shows the bank's ATMs.
        locator.detailsSheet.dismiss();
        // The details sheet is dismissed first, then the ATMs tab's own view is tapped so the
        // switch goes through its click handling.
        tap(locator.tabLayout.getTabAt(LocationsActivity.TAB_ATMS).view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Kingdom Centre ATM", "Red Sea Mall ATM"), markerLabels(locator));
    }

    @Test
    public void j37_inviteAFriend() throws Exception {
        // The referral code is set on the server's user before the home screen is opened.
        StartApp.server.bank().user("testuser").referralCode = "FRIEND42";
        KsaMainActivity home = home();
        home.tabs.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.v_invite_friend));
        InviteFriendActivity invite = runUntil(InviteFriendActivity.class);

        // The link shown carries the deep link with the user's referral code from the bank's profile.
        TextView link = invite.findViewById(R.id.referral_code);
        // The shown text is a URL whose "link" query parameter holds another URL; parsing it twice
        // reaches referralCode.
        Uri deepLink = Uri.parse(Uri.parse(link.getText().toString()).getQueryParameter("link"));
        assertEquals("FRIEND42", deepLink.getQueryParameter("referralCode"));

        tap(invite.findViewById(R.id.share_button));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is a chooser, and the share intent it wraps sits under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join me with referral code " + link.getText(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
