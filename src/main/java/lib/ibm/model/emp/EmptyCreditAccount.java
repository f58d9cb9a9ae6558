/*
 * Provides one lazily built BaseCreditAccount whose isLinked and isShared both return false.
 * getInstance creates it on the first call and returns that object on later calls.
 */
package lib.ibm.model.emp;

import lib.ibm.model.def.BaseCreditAccount;

public class EmptyCreditAccount extends BaseCreditAccount {

    public static EmptyCreditAccount instance;

    private EmptyCreditAccount() {
        super();
    }

    public static EmptyCreditAccount getInstance() {
        if (instance == null) instance = new EmptyCreditAccount();
        return instance;
    }

    @Override
    public boolean isLinked() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }
}
