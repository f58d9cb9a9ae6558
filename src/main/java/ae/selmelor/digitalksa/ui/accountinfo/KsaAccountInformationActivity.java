/*
 * Reuses the shared account information screen unchanged, adding nothing of its own.
 */
package ae.selmelor.digitalksa.ui.accountinfo;

import com.bridenix.ui.accountinfo.AccountInformationActivity;

public class KsaAccountInformationActivity extends AccountInformationActivity {
}
