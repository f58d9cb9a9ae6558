/*
 * Defines the step codes 1001 to 1017 that CommandDispatcher uses as case labels in its
 * enterState, exitState and launch switches. Each value equals the number in its name, and the
 * constants are compile-time ints, which lets them serve as switch labels. The constructor only
 * hands a code on to StatusCode.
 */
package app.navigation;

import app.banking.StatusCode;

public class ActionCodes extends StatusCode {
    public static final int ACTION_1001 = 1001;
    public static final int ACTION_1002 = 1002;
    public static final int ACTION_1003 = 1003;
    public static final int ACTION_1004 = 1004;
    public static final int ACTION_1005 = 1005;
    public static final int ACTION_1006 = 1006;
    public static final int ACTION_1007 = 1007;
    public static final int ACTION_1008 = 1008;
    public static final int ACTION_1009 = 1009;
    public static final int ACTION_1010 = 1010;
    public static final int ACTION_1011 = 1011;
    public static final int ACTION_1012 = 1012;
    public static final int ACTION_1013 = 1013;
    public static final int ACTION_1014 = 1014;
    public static final int ACTION_1015 = 1015;
    public static final int ACTION_1016 = 1016;
    public static final int ACTION_1017 = 1017;

    public ActionCodes(int value) {

        super(value);

    }
}
