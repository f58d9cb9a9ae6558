package app.component3;

import com.bridenix.uc.Init;

/**
 * The start-up flow's component (codes 16 and 17) that the start-up use case registers with to
 * get its members.
 */
public interface ListComponent {

    void register(Init init);
}
