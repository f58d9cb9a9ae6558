/*
 * Adds no members to BottomSheetListener; BiometricFragment implements it and returns itself from
 * getHost.
 */
package com.bridenix.ui;

public interface BiometricView extends BottomSheetListener {

}
