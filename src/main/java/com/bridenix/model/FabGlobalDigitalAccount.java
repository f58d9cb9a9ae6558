package com.bridenix.model;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.def.BaseOwnAccount;

/**
 * The all-accounts view: one account that carries the transactions of every account of the
 * customer and the balance of the prepaid card.
 */
public class FabGlobalDigitalAccount extends BaseOwnAccount implements FabDigitalAccount, GlobalAccount {

    public List<OwnAccount> linkedAccounts = new ArrayList<>();

    @Override
    public List<OwnAccount> getLinkedAccounts() {
        return linkedAccounts;
    }

    @Override
    public void addAccount(OwnAccount ownAccount) {
        linkedAccounts.add(ownAccount);
    }

    @Override
    public String getId() {
        return GlobalAccount.super.getId();
    }

    @Override
    public String getNickname() {
        return GlobalAccount.super.getNickname();
    }

    @Override
    public boolean isLinked() {
        return !linkedAccounts.isEmpty();
    }

    @Override
    public boolean isShared() {
        return false;
    }
}
