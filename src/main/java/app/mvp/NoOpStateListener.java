/*
 * An ItemAdapter for StatusCode whose add, insert and remove methods do nothing, handed out as one
 * shared instance.
 */
package app.mvp;

import app.banking.StatusCode;

public class NoOpStateListener implements ItemAdapter<StatusCode> {

    public static ItemAdapter<StatusCode> INSTANCE;

    private NoOpStateListener() {
    }

    /**
     * Creates the instance on the first call that finds INSTANCE null, and otherwise returns the
     * stored one.
     */
    public static ItemAdapter<StatusCode> getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NoOpStateListener();
        }
        return INSTANCE;
    }

    @Override
    public void addItem(StatusCode item) {

    }

    @Override
    public void insertItem(StatusCode item, int position) {

    }

    @Override
    public void removeItem(StatusCode item) {

    }
}
