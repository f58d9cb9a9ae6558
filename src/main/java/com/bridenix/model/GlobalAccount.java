/*
 * Own account that gathers linked accounts. Its default id and nickname both return one UUID
 * string, which is created once when the interface initialises and shared by every implementation.
 */
package com.bridenix.model;

import java.util.List;
import java.util.UUID;

import lib.ibm.model.OwnAccount;

public interface GlobalAccount extends OwnAccount{
    static String instanceId = UUID.randomUUID().toString();

    List<OwnAccount> getLinkedAccounts();

    void addAccount(OwnAccount ownAccount);

    @Override
    default public String getId(){
        return instanceId;
    }

    @Override
    default public String getNickname(){
        return instanceId;
    }
}
