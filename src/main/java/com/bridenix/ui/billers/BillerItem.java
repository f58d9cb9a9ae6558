/*
 * Wraps one bill group for the billers list and uses the group's code as the row's display name.
 */
package com.bridenix.ui.billers;

import lib.ibm.model.Bill;

public class BillerItem {

    public Bill.BillGroup bill ;

    public BillerItem(Bill.BillGroup bill) {
        this.bill = bill;
    }

    public Bill.BillGroup getBill() {
        return bill;
    }

    public String getName() {
        return bill.getCode();
    }
}
