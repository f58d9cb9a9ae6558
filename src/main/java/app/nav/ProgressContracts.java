/*
 * Contract for a progress display: it takes a Step for language callbacks, can be aborted, reports
 * whether it is visible and signals when it is done. It also carries a set of bit flags.
 */
package app.nav;

import navigation.Step;

public interface ProgressContracts {
    /**
     * Except for the zero value, each flag is a single bit from 0x800 to 0x8000, none of which
     * match any CardPresenter flag. For example, PROGRESS_FLAG_C | PROGRESS_FLAG_A gives 0x4800.
     */
    int PROGRESS_FLAG_NONE = 0x00;
    int PROGRESS_FLAG_A = 0x4000;
    int PROGRESS_FLAG_B = 0x8000;
    int PROGRESS_FLAG_C = 0x800;
    int PROGRESS_FLAG_D = 0x1000;
    int PROGRESS_FLAG_E = 0x2000;

    void setLanguageCallback(Step step);
    void abort();
    boolean isProgressVisible();
    void onProgressDone();
}
