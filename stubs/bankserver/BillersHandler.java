package bankserver;

/*
 * Stand-in for the bank's Biller adapter (part of the bank server stand-in, see BankServer):
 * billers, the test user's saved bills and bill payments. The paths of the bill jobs are added
 * here; payments book through Bank.post so the account is debited and the transaction listed.
 */

import static bankserver.Bank.object;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class BillersHandler {

    final BankServer server;
    final Bank bank;

    BillersHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
        seed();
    }

    /** The MOI refunds the user has received or asked for (answered by Biller/refundInquiry). */
    final JsonArray refunds = new JsonArray();

    void register() {
        server.route("Biller/getAssociations", BankServer.Access.SIGNED_IN, ex -> object("associationsList", bank.bills));
        server.route("Biller/billEnquiry", BankServer.Access.SIGNED_IN, this::billEnquiry);
        server.route("Biller/billPayment", BankServer.Access.SIGNED_IN, this::billPayment);
        server.route("Biller/manageBiller", BankServer.Access.SIGNED_IN, this::manageBiller);
        server.route("Biller/refundInquiry", BankServer.Access.SIGNED_IN,
                ex -> object("RefundsList", object("RefundInfo", refunds)));
    }

    /** The saved bill the request names by association id, or by biller and billing account. */
    JsonObject bill(Exchange ex) {
        String association = ex.param("associationID", "");
        String biller = ex.param("billerID", ex.param("BillerId", ""));
        String account = ex.param("billingAccount", ex.param("BillingAcct", ""));
        for (JsonElement e : bank.bills) {
            JsonObject b = e.getAsJsonObject();
            if (association.equals(b.get("associationID").getAsString())) return b;
            if (biller.equals(b.get("billerID").getAsString()) && account.equals(b.get("billingAccount").getAsString())) return b;
        }
        return null;
    }

    JsonElement billEnquiry(Exchange ex) {
        JsonObject b = bill(ex);
        if (b == null) {
            ex.json(400, object("errorCode", "BILL404", "errorMessage", "No bill for this billing account"));
            return null;
        }
        double due = b.get("amountDue").getAsDouble();
        JsonObject info = object("SvcType", b.get("PmtTypeCode").getAsString(),
                "BillerName", b.get("billerName").getAsString(), "BillerId", b.get("billerID").getAsString(),
                "SvcEnDesc", b.get("serviceName").getAsString(), "SvcArDesc", b.get("serviceName").getAsString(),
                "AmtLOVType", b.get("AmtLOVType").getAsString(), "AmtDue", due,
                "DueDt", LocalDate.now().plusDays(10) + "T00:00:00",
                // Postpaid bills take any amount from 1 up to three times what is due.
                "amountRanges", array(object("minimumAmount", due > 0 ? "1" : "0",
                        "maximumAmount", String.valueOf(Math.max(due * 3, 1000)))));
        JsonArray reply = new JsonArray();
        reply.add(object("isCustomerDetailsOutdated", false, "customerDetailsErrorSeverity", "",
                "BillStatusCode", due > 0 ? "BillUnpaid" : "BillPaid", "ExactPmtRq", "false", "BillInfo", info));
        return reply;
    }

    JsonElement billPayment(Exchange ex) {
        JsonObject details = ex.jsonObject();
        JsonObject record = details.has("BillPmtRq") ? details.getAsJsonObject("BillPmtRq") : new JsonObject();
        JsonObject info = record.has("PmtInfo") ? record.getAsJsonObject("PmtInfo") : new JsonObject();
        JsonObject sadad = info.has("SADADAcctId") ? info.getAsJsonObject("SADADAcctId") : new JsonObject();
        double amount;
        try {
            amount = Double.parseDouble(info.has("Amt") ? info.get("Amt").getAsString() : "0");
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String from = record.has("AcctNum") ? record.get("AcctNum").getAsString() : ex.param("cardID", "");
        Bank.Account account = bank.account(from);
        if (account == null || amount <= 0) {
            ex.json(400, object("errorCode", "PAY400", "errorMessage", "Invalid account or amount"));
            return null;
        }
        if (account.available() < amount) {
            ex.json(400, object("errorCode", "PAY401", "errorMessage", "Insufficient balance"));
            return null;
        }
        String billerId = sadad.has("BillerId") ? sadad.get("BillerId").getAsString() : "";
        String billingAccount = sadad.has("BillingAcct") ? sadad.get("BillingAcct").getAsString() : "";
        String name = billerId;
        for (JsonElement e : bank.bills) {
            JsonObject b = e.getAsJsonObject();
            if (billerId.equals(b.get("billerID").getAsString())
                    && (billingAccount.isEmpty() || billingAccount.equals(b.get("billingAccount").getAsString()))) {
                b.addProperty("amountDue", Math.max(0, b.get("amountDue").getAsDouble() - amount));
                name = b.get("billerName").getAsString();
                break;
            }
        }
        bank.post(account, "DEBIT", amount, "SADAD payment " + name, "BILLS");
        return object("bankReferenceNumber", bank.nextId("BR"), "sadadReferenceNumber", bank.nextId("SD"));
    }

    JsonElement manageBiller(Exchange ex) {
        JsonObject b = bill(ex);
        if (b == null) {
            ex.json(400, object("errorCode", "BILL404", "errorMessage", "No such bill"));
            return null;
        }
        String operation = ex.param("operationType", "");
        if ("DLT".equals(operation)) {
            bank.bills.remove(b);
        } else if ("EDT".equals(operation)) {
            String label = ex.param("displayLabel");
            if (label != null) b.addProperty("alias", label);
            else b.addProperty("favourite", Boolean.parseBoolean(ex.param("isFavourite", "false")));
        } else {
            ex.json(400, object("errorCode", "BILL400", "errorMessage", "Unknown operation " + operation));
            return null;
        }
        return object("status", "success", "associationID", b.get("associationID").getAsString());
    }

    static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) a.add(i);
        return a;
    }

    void seed() {
        bank.billers.add(object("BillerId", "001", "BillerEnCode", "SEC", "en", "Saudi Electricity Company",
                "BillerType", "UTILITIES", "AggregFlg", "N", "RefundAllowed", "N", "TypeOfPmt", "1",
                "PmtTypeCode", "POST", "AmtLOVType", "", "ApplyVAT", "N", "BillIdType", "0"));
        bank.billers.add(object("BillerId", "002", "BillerEnCode", "STC", "en", "Saudi Telecom Company",
                "BillerType", "TELECOM", "AggregFlg", "N", "RefundAllowed", "N", "TypeOfPmt", "1",
                "PmtTypeCode", "POST", "AmtLOVType", "", "ApplyVAT", "Y", "VATPercen", 15.0, "BillIdType", "0"));
        bank.billers.add(object("BillerId", "090", "BillerEnCode", "MOI", "en", "Ministry of Interior",
                "BillerType", "GOVERNMENT", "AggregFlg", "N", "RefundAllowed", "Y", "TypeOfPmt", "2",
                "PmtTypeCode", "MOI", "AmtLOVType", "", "ApplyVAT", "N", "BillIdType", "1"));
        bank.bills.add(object("associationID", "AS2001", "billerID", "001", "billerName", "Saudi Electricity Company",
                "BillerType", "UTILITIES", "AggregFlg", "N", "serviceName", "Electricity", "PmtTypeDesc", "Postpaid",
                "TypeOfPmt", "1", "PmtTypeCode", "POST", "BillIdType", "0", "AmtLOVType", "", "ApplyVAT", "N",
                "alias", "Home electricity", "billingAccount", "30012345678", "favourite", true, "amountDue", 312.75));
        bank.bills.add(object("associationID", "AS2002", "billerID", "002", "billerName", "Saudi Telecom Company",
                "BillerType", "TELECOM", "AggregFlg", "N", "serviceName", "Mobile", "PmtTypeDesc", "Postpaid",
                "TypeOfPmt", "1", "PmtTypeCode", "POST", "BillIdType", "0", "AmtLOVType", "", "ApplyVAT", "Y",
                "VATPercen", 15.0, "alias", "My mobile", "billingAccount", "0501234567", "favourite", false,
                "amountDue", 189.00));
        refunds.add(object("Amt", 300.0, "PrcDt", LocalDate.now().minusDays(20).toString(),
                "DisplayStatus", object("StatusCode", "COMPLETED"), "BillerId", "090",
                "billerName", "Ministry of Interior", "RefundId", "RF1001"));
    }
}
