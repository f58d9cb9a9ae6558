/*
 * Pairs one bill group with a flag, false by default, that marks the first listed row of its
 * category in the biller list.
 */
package com.bridenix.ui.billercat;

import lib.ibm.model.Bill;

public class BillerItem {
	public lib.ibm.model.Bill.BillGroup bill;
	public boolean groupHeader;

	public Bill.BillGroup getBill() {
		return bill;
	}

	public void setBill(Bill.BillGroup bill) {
		this.bill = bill;
	}

	public boolean isGroupHeader() {
		return groupHeader;
	}

	public void setGroupHeader(boolean groupHeader) {
		this.groupHeader = groupHeader;
	}
}
