package ae.selmelor.digitalksa;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base of the job test classes: the app under Robolectric, against a bank server stand-in started once a class. */
@RunWith(RobolectricTestRunner.class)
public abstract class BankServerTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }
}
