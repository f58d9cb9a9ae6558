/*
 * Bottom sheet that shows one branch's details. At attach it reads the branch and the reference
 * location from the BranchDataHost. initViews then fills the name, hours, distance line and phone,
 * choosing fields by whether the branch is a BranchItem or a BasicLocationItem. The phone is wired
 * to the dialer and the maps view to a map query of the branch's coordinates.
 */
package com.bridenix.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.config2.ViewUtils;
import app.model2.GeoLocation;
import app.util2.DistanceUtil;

import models.BasicLocationItem;
import models.BranchItem;
import models.ErrorItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class BranchDetailsBottomSheet extends BaseBottomSheetFragment<BaseViewModel, BranchDataHost> {

    public ErrorItem branch;
    public GeoLocation location;

    @Override
    public void onAttach(Context context) {
        // super sets host first, so branch and location can be read here. The host must have both
        // ready at attach time because initViews uses them without null checks.
        super.onAttach(context);
        branch = host.getBranch();
        location = host.getLocation();
    }

    /**
     * Same expansion as the base sheet's first-layout step, but without wrapping the window
     * callback.
     */
    private void expandBottomSheet(View view){
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(view.getHeight());
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call. The
     * number is the displayed text, not the branch field.
     */
    private void dialPhone(TextView phone, View view){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone.getText().toString()));
        startActivity(intent);
    }

    private void onMapsClicked(View v){
        openMaps();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottomSheetBranchDetails;
    }

    @Override
    public void initViews(View view) {
        TextView branchNameTV = view.findViewById(R.id.branchName);
        TextView officerTimeTV = view.findViewById(R.id.branchHours);
        TextView locationTV = view.findViewById(R.id.branchDistance);
        TextView phoneTV = view.findViewById(R.id.branchPhone);
        View mapsTv = view.findViewById(R.id.openMaps);

        // This listener is never removed, so the sheet is expanded and its peek height reset on
        // every layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> expandBottomSheet(view));

        // Distance from the host location to the branch, formatted with the two unit strings.
        String distance= DistanceUtil.formatDistanceWithUnits(branch.distanceTo(location.getLatitude(), location.getLongitude()),
                getString(R.string.distanceUnitPrimary), getString(R.string.distanceUnitSecondary));
        if (branch instanceof BranchItem){
            branchNameTV.setText(branch.getLabel());
            // Example: "1.2 km" becomes "1.2 km | <detailsLabel> <details>", while an empty
            // distance gets no separator. defaultString turns null details into an empty string.
            distance+= distance.isEmpty() ? getString(R.string.detailsLabel) + " " + StringUtils.defaultString(((BranchItem) this.branch).getDetails())
                    : " | " + getString(R.string.detailsLabel) + " " + StringUtils.defaultString(((BranchItem) this.branch).getDetails());
            // Shows working days and hours as "<days> - <hours>".
            officerTimeTV.setText(branch.getWorkingDays().getDisplayName() + " - " + ((BranchItem) this.branch).getWorkingHours().getDisplayText());
            String phone=((BranchItem) this.branch).getPhone();
            // The phone view is only shown for a non-empty number; otherwise it keeps its layout
            // visibility.
            if (!phone.isEmpty()){
                phoneTV.setText(phone);
                phoneTV.setVisibility(View.VISIBLE);
                // The dialer is wired only if the text holds at least one digit. For example,
                // "N/A" stays inert while "+20 123" becomes clickable.
                Pattern p = Pattern.compile("[0-9]");
                Matcher m = p.matcher(phoneTV.getText().toString());
                if (m.find()) {
                    ViewUtils.setOnClick(phoneTV, v->dialPhone(phoneTV, v));
                }
            }
        } else if (branch instanceof BasicLocationItem){
            StringBuilder labelCoordinate = new StringBuilder(branch.getLabel());
            if (((BasicLocationItem) branch).isHighlighted()) {
                labelCoordinate.append(" - ").append(getString(R.string.highlightLabel));
            }
            branchNameTV.setText(labelCoordinate);
            officerTimeTV.setText(branch.getWorkingDays().getDisplayName());
        }
        locationTV.setText(distance);
        ViewUtils.setOnClick(mapsTv, v->openMaps());
    }


    /**
     * Builds a map query from the branch coordinates, for example "?q=30.05,31.23", and lets
     * whichever app handles ACTION_VIEW open it.
     */
    public void openMaps(){
        String url = "http://maps.google.com/?q=" + branch.getLatitude() + "," + branch.getLongitude();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    @Override
    public BranchDataHost getHost(Context context) {
        return (BranchDataHost) context;
    }
}
