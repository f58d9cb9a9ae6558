/*
 * Serves canned JSON responses from the app's assets. transform tests a request string with
 * case-sensitive String.contains against a fixed chain of keys and returns the text of the asset
 * tied to the first key it finds, or "{}" when none matches. readAsset does the reading through
 * the AssetManager of the injected Context. A few keys first sleep the calling thread for one
 * second, so a call can block. Several keys share one asset file, and some files sit at the asset
 * root rather than in a folder.
 */
package com.bridenix.manager;

import android.content.Context;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

import com.bridenix.mfp.StringTransform;

public class JsonAssetProvider implements StringTransform {

    /**
     * Source of the AssetManager that readAsset uses; the constructor sets it once and nothing
     * replaces it.
     */
    public final Context context;

    /**
     * Marked for injection so a dependency-injection graph, such as JsonAssetProviderFactory, can
     * build the provider from a Context.
     */
    @Inject
    public JsonAssetProvider(Context context) {
        this.context = context;
    }

    /**
     * Keys are checked top to bottom and the first hit wins, so an argument holding two keys gets
     * the earlier key's file. A null argument throws NullPointerException at the first contains
     * call. Matching is case-sensitive: "LoadInitialProperties" falls through every branch and
     * yields "{}".
     */
    @Override
    public String transform(String arg) {
        if (arg.contains("loadinitialproperties")) {
            return readAsset("authenticator/login.json");
        } else if (arg.contains("registerUser")) {
            return readAsset("authenticator/register.json");
        } else if (arg.contains("getProfile")) {
            // Blocks the calling thread for 1000 ms before reading, so a profile lookup takes at
            // least one second; getAccounts and getCASAAccounts below do the same.
            SystemClock.sleep(1_000);
            return readAsset("home/get_profile.json");
        } else if (arg.contains("updateNotificationPreferences")) {
            return readAsset("notifications/updateNotificationPrefs.json");
        }else if (arg.contains("getAccounts")) {
            SystemClock.sleep(1_000);
            return readAsset("accounts/getAccounts.json");
        } else if (arg.contains("getCASAAccounts")) {
            SystemClock.sleep(1_000);
            return readAsset("accounts/getCasaAccounts.json");
        } else if (arg.contains("getBranchLocation")) {
            return readAsset("locations/branches.json");
        } else if (arg.contains("getFaqs")) {
            return readAsset("help/getFaqs.json");
        } else if (arg.contains("serviceRequest")) {
            return readAsset("help/leaveInquiry.json");
        } else if (arg.contains("getRewards")) {
            return readAsset("accounts/getRewards.json");
        } else if (arg.contains("reissueCard")) {
            return readAsset("accounts/reissueCard.json");
        } else if (arg.contains("updateAccountAlias")) {
            return readAsset("accounts/updateAccount.json");
        } else if (arg.contains("performCardActions")) {
            return readAsset("cards/updateCardStatus.json");
        } else if (arg.contains("updateTransactionDetails")) {
            return readAsset("accounts/updateTransactions.json");
        } else if (arg.contains("makePayment")) {
            return readAsset("payments/makePayment.json");
        } else if (arg.contains("resetCredentials")) {
            return readAsset("loginReset/resetPassword.json");
        } else if (arg.contains("verifyUser")) {
            return readAsset("loginReset/verifyUser.json");
        } else if (arg.contains("validateUser")) {
            // Shares its asset with verifyUser above, so both keys return the same body.
            return readAsset("loginReset/verifyUser.json");
        } else if (arg.contains("getStatement")) {
            return readAsset("estatement/getStatement.json");
        } else if (arg.contains("getAvailableStatements")) {
            return readAsset("estatement/getAvailableStatements.json");
        } else if (arg.contains("getCurrentAccountStatementsList")) {
            return readAsset("estatement/getAccountAvailableStatements.json");
        } else if (arg.contains("generateotp")) {
            return readAsset("authenticator/generateOtp.json");
        } else if (arg.contains("initiateResetMobileNumber")) {
            return readAsset("registrar/resetMobileNumber.json");
        } else if (arg.contains("resetMobileNumber")) {
            return readAsset("registrar/verifyTransaction.json");
        } else if (arg.contains("getLead")) {
            return readAsset("authenticator/getLead.json");
        } else if (arg.contains("absherURL")) {
            return readAsset("authenticator/absherUrl.json");
        } else if (arg.contains("regionsandcities")) {
            return readAsset("authenticator/regionsAndCities.json");
        } else if (arg.contains("initiateOnboarding")) {
            return readAsset("authenticator/initiateOnboarding.json");
        } else if (arg.contains("TnCsAndAboutUs")) {
            return readAsset("authenticator/tnc.json");
        } else if (arg.contains("getLoanAccounts")) {
            return readAsset("accounts/getLoans.json");
        } else if (arg.contains("getDeposits")) {
            return readAsset("accounts/getFixedDepositProducts.json");
        } else if (arg.contains("manageBeneficiary")
                || arg.contains("addBeneficiary")) {
            // Either beneficiary key returns the same add-beneficiary file.
            return readAsset("beneficiary/addBeneficiary.json");
        } else if (arg.contains("transferMoney")) {
            return readAsset("beneficiary/transferMoney.json");
        } else if (arg.contains("getBeneficiariesList")) {
            return readAsset("beneficiary/getBeneficiariesList.json");
        } else if (arg.contains("getBeneficiaryCountryDetails")) {
            return readAsset("beneficiary/getSupportedCountries.json");
        } else if (arg.contains("getBeneficiaryDetails")) {
            return readAsset("beneficiary/getBeneficiaryDetails.json");
        } else if (arg.contains("getRelationships")) {
            return readAsset("beneficiary/getRelationships.json");
        } else if (arg.contains("calculateFxRates")) {
            return readAsset("beneficiary/getTransferRate.json");
        } else if (arg.contains("getTransferChargeTypes")) {
            return readAsset("beneficiary/getChargeTypes.json");
        } else if (arg.contains("getTransferReasons")) {
            return readAsset("beneficiary/getTransferReasons.json");
        } else if (arg.contains("getBillersList")) {
            return readAsset("biller/getBillersList.json");
        } else if (arg.contains("getAssociations")) {
            return readAsset("biller/getBills.json");
        } else if (arg.contains("billEnquiry")) {
            return readAsset("biller/billEnquiry.json");
        } else if (arg.contains("getLOV")) {
            return readAsset("biller/getLov.json");
        } else if (arg.contains("feesInquiry")) {
            return readAsset("biller/feeInquiry.json");
        } else if (arg.contains("feesPayments")) {
            return readAsset("biller/billPayment.json");
        } else if (arg.contains("calculateTransferFees")) {
            return readAsset("beneficiary/transferFees.json");
        } else if (arg.contains("addBiller")) {
            return readAsset("biller/addBiller.json");
        } else if (arg.contains("manageBiller")) {
            return readAsset("biller/manageBiller.json");
        } else if (arg.contains("getReceipt")) {
            return readAsset("payments/getReceipt.json");
        } else if (arg.contains("getFundTransferPDF")) {
            return readAsset("payments/getFundTransferPDF.json");
        } else if (arg.contains("refundInquiry")) {
            return readAsset("biller/refunds.json");
        } else if (arg.contains("refundRequest")) {
            // Reuses the bill-payment body that feesPayments also returns.
            return readAsset("biller/billPayment.json");
        } else if (arg.contains("getEPP")) {
            return readAsset("epp/getEpp.json");
        } else if (arg.contains("submitEPP")) {
            return readAsset("epp/submitEpp.json");
        } else if (arg.contains("getBiometricsRegisteredDevices")) {
            return readAsset("device/getDevices.json");
        } else if (arg.contains("getDeviceDetails")) {
            return readAsset("device/getDeviceDetails.json");
        } else if (arg.contains("callBackServiceRequestTypes")) {
            return readAsset("callback/getSubTypes.json");
        } else if (arg.contains("setCardPin")) {
            // setCardPin, activateCard and getPreviousStatements all reuse the card-status file
            // that performCardActions returns.
            return readAsset("cards/updateCardStatus.json");
        } else if (arg.contains("activateCard")) {
            return readAsset("cards/updateCardStatus.json");
        } else if (arg.contains("getPreviousStatements")) {
            return readAsset("cards/updateCardStatus.json");
        } else if (arg.contains("getProductInfo")
                || arg.contains("productList")) {
            // Read from the asset root with no folder prefix, as is getMobileUsingCardNumber.json
            // below.
            return readAsset("getProducts.json");
        } else if (arg.contains("getMobileUsingCardNumber")) {
            return readAsset("getMobileUsingCardNumber.json");
        } else if (arg.contains("sendLoginNotificationForBiometrics")) {
            // A biometrics login notification gets the same body as getMobileUsingCardNumber.
            return readAsset("getMobileUsingCardNumber.json");
        } else if (arg.contains("getZalsaVioMetaData")) {
            return readAsset("zalsavio/getZalsaVioMetaData.json");
        } else if (arg.contains("getCustomerLetterStatus")) {
            return readAsset("zalsavio/getCustomerLetterStatus.json");
        } else if (arg.contains("getFinancialInstitutions")) {
            return readAsset("zalsavio/getInstitutions.json");
        } else if (arg.contains("closedLoans")) {
            return readAsset("zalsavio/closedLoans.json");
        }else if (arg.contains("complaintAndSRTopics")) {
            return readAsset("cms/complaintAndSRTopics.json");
        }else if (arg.contains("history")) {
            // history and limits are plain words, so each catches any argument containing it that
            // no key above matched. A new key added below them that contains either word would
            // never be reached.
            return readAsset("cms/getCmsHistory.json");
        }else if (arg.contains("listOfValues")) {
            return readAsset("cms/getListOfValues.json");
        }else if (arg.contains("limits")) {
            return readAsset("cms/limits.json");
        }else if (arg.contains("autoFeesInquiry")) {
            return readAsset("biller/autoFeesInquiry.json");
        } else {
            // Unmatched arguments get a parseable empty JSON object from this branch instead of
            // null.
            return "{}";
        }
    }

    /**
     * Joins the lines returned by readLine with no separator, so an asset with the lines {, "a":1
     * and } comes back as {"a":1}. JSON forbids raw line breaks inside strings, so the joined text
     * parses the same. On any IOException the method returns whatever text was read before the
     * error and does not throw.
     */
    public final String readAsset(String path) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        BufferedReader in = null;

        try {
            // Throws IOException when no asset exists at this path; the catch below absorbs it, so
            // the method returns no text.
            json = context.getAssets().open(path);
            in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
        } catch (IOException e) {
            e.getMessage();
        }

        return buf.toString();
    }
}
