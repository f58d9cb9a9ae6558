package app.component3;

import com.bridenix.ui.splitbillshare.SplitBillShareActivity;

/**
 * The split-bill share screen's graph: fills the screen's user details.
 */
public interface SplitBillComponent {

    void inject(SplitBillShareActivity activity);
}
