/*
 * Host contract that supplies the branch shown and the point distances are measured from.
 */
package com.bridenix.ui;

import app.model2.GeoLocation;

import models.ErrorItem;

public interface BranchDataHost extends BottomSheetListener {
    GeoLocation getLocation();

    ErrorItem getBranch();
}
