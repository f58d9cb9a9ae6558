/*
 * Wraps a bill category for the category list, parsing its code as the icon URI and using getName3
 * as the label.
 */
package com.bridenix.ui.billercat;

import android.net.Uri;

import lib.ibm.model.Bill;

public class CategoryItem {
	public Bill.BillCategory category;

	public CategoryItem(Bill.BillCategory category) {
		this.category = category;
	}

	public Uri getImageUri() {
		return Uri.parse(category.getCode());
	}

	public String getName() {
		return category.getName3();
	}
}
