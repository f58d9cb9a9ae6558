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
    public final JsonArray refunds = new JsonArray();

    void register() {
        server.route("Biller/getAssociations", BankServer.Access.SIGNED_IN, ex -> object("associationsList", bank.bills));
        server.route("Biller/billEnquiry", BankServer.Access.SIGNED_IN, this::billEnquiry);
        server.route("Biller/billPayment", BankServer.Access.SIGNED_IN, this::billPayment);
        server.route("Biller/manageBiller", BankServer.Access.SIGNED_IN, this::manageBiller);
        server.route("Biller/refundInquiry", BankServer.Access.SIGNED_IN,
                ex -> object("RefundsList", object("RefundInfo", refunds)));
        server.route("Biller/getBillersList", BankServer.Access.SIGNED_IN,
                ex -> object("BillersList", bank.billers, "VATPercen", VAT_PERCENT));
        server.route("Biller/getLOV", BankServer.Access.SIGNED_IN, this::allowedValues);
        server.route("Biller/addBiller", BankServer.Access.SIGNED_IN, this::addBiller);
        server.route("Biller/feesInquiry", BankServer.Access.SIGNED_IN, this::feesInquiry);
        server.route("Biller/feesPayments", BankServer.Access.SIGNED_IN, this::feesPayments);
        // The home screen's fee notice: what the user's enquired MOI fees still owe (FeeAmt).
        server.route("Biller/autoFeesInquiry", BankServer.Access.SIGNED_IN, ex -> object("FeeAmt", unpaidFees()));
        server.route("Biller/refundRequest", BankServer.Access.SIGNED_IN, this::refundRequest);
        server.route("Payments/makeCCPayment", BankServer.Access.SIGNED_IN, this::cardPayment);
        server.route("Payments/makePayment", BankServer.Access.SIGNED_IN, this::webPayment);
        // The card payment page the app's web view opens (the gateway's page, no app session).
        server.route("Payments/webPayment", BankServer.Access.PUBLIC, this::webPaymentPage);
    }

    static final double VAT_PERCENT = 15.0;

    /** MOI fees enquired (by PmtId) and paid, kept for the payment and the refund request. */
    final java.util.Map<String, JsonObject> moiFees = new java.util.LinkedHashMap<>();
    /** Card top-ups waiting for the payment page (by reference). */
    final java.util.Map<String, JsonObject> webPayments = new java.util.LinkedHashMap<>();

    /** The lists of allowed values, by LOV type (a drop-down field) or by service (prepaid amounts). */
    final java.util.Map<String, JsonArray> lovs = new java.util.LinkedHashMap<>();

    JsonElement allowedValues(Exchange ex) {
        JsonArray values = lovs.get(ex.param("type", ""));
        return values == null ? new JsonArray() : values;
    }

    static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double amount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    JsonObject biller(String id) {
        for (JsonElement e : bank.billers) {
            if (id.equals(text(e.getAsJsonObject(), "BillerId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A biller's service by its SvcType (or SvcId for MOI). */
    static JsonObject service(JsonObject biller, String id) {
        for (JsonElement e : biller.getAsJsonArray("BillerDtls")) {
            JsonObject s = e.getAsJsonObject();
            if (id.equals(text(s, "SvcType")) || id.equals(text(s, "SvcId"))) return s;
        }
        return null;
    }

    /** The value the app entered for a field of the request's InputList. */
    static String input(JsonObject request, String tag) {
        JsonObject list = request.has("InputList") ? request.getAsJsonObject("InputList") : new JsonObject();
        if (!list.has("InputInfo")) return "";
        for (JsonElement e : list.getAsJsonArray("InputInfo")) {
            if (tag.equals(text(e.getAsJsonObject(), "INTTagName"))) return text(e.getAsJsonObject(), "INTTagValue");
        }
        return "";
    }

    JsonElement error(Exchange ex, String code, String message) {
        ex.json(400, object("errorCode", code, "errorMessage", message));
        return null;
    }

    JsonElement addBiller(Exchange ex) {
        JsonObject rq = ex.jsonObject();
        JsonObject biller = biller(text(rq, "billerID"));
        String account = text(rq, "billingAccount").trim();
        if (biller == null) return error(ex, "BILL404", "Unknown biller");
        JsonObject service = service(biller, text(rq, "serviceType"));
        if (service == null) service = biller.getAsJsonArray("BillerDtls").get(0).getAsJsonObject();
        JsonObject field = service.getAsJsonArray("BillIdDtls").get(0).getAsJsonObject();
        if (account.isEmpty() || account.length() < field.get("MinWidth").getAsInt()
                || account.length() > field.get("MaxWidth").getAsInt()) {
            return error(ex, "BILL400", "Invalid billing account");
        }
        for (JsonElement e : bank.bills) {
            JsonObject b = e.getAsJsonObject();
            if (text(biller, "BillerId").equals(text(b, "billerID")) && account.equals(text(b, "billingAccount"))) {
                return error(ex, "BILL409", "This bill is already registered");
            }
        }
        String id = bank.nextId("AS");
        String alias = text(rq, "shortName");
        bank.bills.add(billOf(biller, service, account, id, alias));
        return object("associationID", id);
    }

    /** A bill of a biller's service for a billing account, as the biller's system reports it. */
    static JsonObject billOf(JsonObject biller, JsonObject service, String account, String id, String alias) {
        JsonObject field = service.getAsJsonArray("BillIdDtls").get(0).getAsJsonObject();
        boolean postpaid = text(service, "TypeOfPmt").contains("1");
        // The biller's system is not reachable: a postpaid bill's due amount follows from its number.
        long digits = Long.parseLong(account.replaceAll("\\D", "0").substring(Math.max(0, account.length() - 4)));
        double due = postpaid ? 50 + digits % 450 + (digits % 100) / 100.0 : 0;
        return object("associationID", id, "billerID", text(biller, "BillerId"),
                "billerName", text(biller, "BillerEnDesc"), "BillerType", text(biller, "BillerType"),
                "AggregFlg", text(biller, "AggregFlg"), "serviceName", text(service, "SvcEnDesc"),
                "PmtTypeDesc", text(service, "PmtTypeDesc"), "TypeOfPmt", text(service, "TypeOfPmt"),
                "PmtTypeCode", text(service, "PmtTypeCode"), "BillIdType", text(field, "BillIdType"),
                "AmtLOVType", text(service, "AmtLOVType"), "ApplyVAT", text(service, "ApplyVAT"),
                "VATPercen", "Y".equals(text(service, "ApplyVAT")) ? VAT_PERCENT : null,
                "alias", alias.isEmpty() ? text(biller, "BillerEnDesc") : alias, "billingAccount", account,
                "favourite", false, "amountDue", due);
    }

    /** The MOI fee of a service for the values entered (the fee schedule of the seeded services). */
    static double moiFee(String service, JsonObject request) {
        if ("011".equals(service)) return "10".equals(input(request, "PassportDuration")) ? 600 : 300;
        if ("012".equals(service)) {
            String violation = input(request, "ViolationNumber");
            return violation.isEmpty() ? 0 : 150 + 50 * (violation.charAt(violation.length() - 1) % 5);
        }
        return 0;
    }

    JsonElement feesInquiry(Exchange ex) {
        JsonObject rq = ex.jsonObject();
        JsonObject biller = biller(text(rq, "BillerId"));
        JsonObject service = biller == null ? null : service(biller, text(rq, "SvcId"));
        if (service == null) return error(ex, "MOI404", "Unknown MOI service");
        for (JsonElement e : service.getAsJsonArray("BillIdDtls")) {
            JsonObject field = e.getAsJsonObject();
            String value = input(rq, text(field, "INTTagName"));
            if ("Y".equals(text(field, "IsReq")) && value.isEmpty()) {
                return error(ex, "MOI400", "Missing " + text(field, "PreferEnLabel"));
            }
            if ("N".equals(text(field, "InputDataType")) && !value.matches("\\d{" + field.get("MinWidth").getAsInt()
                    + "," + field.get("MaxWidth").getAsInt() + "}")) {
                return error(ex, "MOI401", "Invalid " + text(field, "PreferEnLabel"));
            }
        }
        double fee = moiFee(text(rq, "SvcId"), rq);
        String group = bank.nextId("GP");
        String payment = bank.nextId("PM");
        moiFees.put(payment, object("PmtId", payment, "GrpPmtId", group, "SvcId", text(rq, "SvcId"),
                "BillerId", text(rq, "BillerId"), "FeeAmt", fee, "paid", false, "refunded", false));
        return object("BenName", ex.session.user.firstName + " " + ex.session.user.surname, "PrevBal", 0.0,
                "FeeAmt", fee, "GrpPmtId", group, "PmtId", payment);
    }

    double unpaidFees() {
        double total = 0;
        for (JsonObject fee : moiFees.values()) {
            if (!fee.get("paid").getAsBoolean()) total += fee.get("FeeAmt").getAsDouble();
        }
        return total;
    }

    JsonElement feesPayments(Exchange ex) {
        JsonObject rq = ex.jsonObject();
        if (rq.has("MOIFeePmtRq")) rq = rq.getAsJsonObject("MOIFeePmtRq");
        JsonObject fee = moiFees.get(text(rq, "PmtId"));
        JsonObject info = rq.has("PmtInfo") ? rq.getAsJsonObject("PmtInfo") : new JsonObject();
        double amount = amount(text(info, "Amt"));
        Bank.Account account = bank.account(text(rq, "AcctNum"));
        if (fee == null || fee.get("paid").getAsBoolean()) return error(ex, "MOI404", "No such fee to pay");
        if (account == null || amount <= 0) return error(ex, "PAY400", "Invalid account or amount");
        if (amount != fee.get("FeeAmt").getAsDouble()) return error(ex, "PAY402", "The amount must equal the fee");
        if (account.available() < amount) return error(ex, "PAY401", "Insufficient balance");
        bank.post(account, "DEBIT", amount, "MOI payment " + text(fee, "SvcId"), "BILLS");
        fee.addProperty("paid", true);
        fee.addProperty("AcctNum", account.number);
        return object("bankReferenceNumber", bank.nextId("BR"), "sadadReferenceNumber", bank.nextId("SD"));
    }

    /** Refunds the last paid, not yet refunded MOI fee of the service to the account chosen. */
    JsonElement refundRequest(Exchange ex) {
        JsonObject rq = ex.jsonObject();
        Bank.Account account = bank.account(text(rq, "AcctNum"));
        if (account == null) return error(ex, "REF400", "Invalid account");
        JsonObject paid = null;
        for (JsonObject fee : moiFees.values()) {
            if (fee.get("paid").getAsBoolean() && !fee.get("refunded").getAsBoolean()
                    && text(fee, "SvcId").equals(text(rq, "SvcId"))) paid = fee;
        }
        if (paid == null) return error(ex, "REF404", "No refundable payment for this service");
        double amount = paid.get("FeeAmt").getAsDouble();
        paid.addProperty("refunded", true);
        bank.post(account, "CREDIT", amount, "MOI refund " + text(paid, "SvcId"), "BILLS");
        String id = bank.nextId("RF");
        refunds.add(object("Amt", amount, "PrcDt", LocalDate.now().toString(),
                "DisplayStatus", object("StatusCode", "COMPLETED"), "BillerId", text(paid, "BillerId"),
                "billerName", "Ministry of Interior", "RefundId", id));
        return object("RefundId", id);
    }

    /** The card account a request names by account or card id/number. */
    Bank.Account cardAccount(String ref) {
        Bank.Account a = bank.account(ref);
        if (a == null && bank.card(ref) != null) a = bank.accountOf(bank.card(ref));
        return a != null && ("CREDIT".equals(a.kind) || "PREPAID".equals(a.kind)) ? a : null;
    }

    static boolean active(Bank.Account card) {
        return card.active && !card.cards.isEmpty() && "ACTIVE".equals(card.cards.get(0).activationStatus);
    }

    JsonElement cardPayment(Exchange ex) {
        JsonObject rq = ex.jsonObject();
        Bank.Account card = cardAccount(text(rq, "cardID"));
        Bank.Account from = bank.account(text(rq, "fromAccountNumber"));
        double amount = amount(text(rq, "amount"));
        if (card == null) return error(ex, "CRD404", "Unknown card");
        if (from == null || !from.isCasa() || amount <= 0) return error(ex, "PAY400", "Invalid account or amount");
        if (from.available() < amount) return error(ex, "PAY401", "Insufficient balance");
        bank.post(from, "DEBIT", amount, "Card payment " + card.name, "TRANSFERS");
        bank.post(card, "CREDIT", amount, "Card Payment - Thank You", "TRANSFERS");
        return object("transactionIdentifier", bank.nextId("TI"));
    }

    JsonElement webPayment(Exchange ex) {
        JsonObject rq = ex.jsonObject();
        Bank.Account card = cardAccount(text(rq, "cardID"));
        double amount = amount(text(rq, "amount"));
        if (card == null) return error(ex, "CRD404", "Unknown card");
        if (!active(card)) return error(ex, "CRD403", "The card is not active");
        if (amount <= 0) return error(ex, "PAY400", "Invalid amount");
        String ref = bank.nextId("WP");
        webPayments.put(ref, object("card", card.id, "amount", amount, "currency", text(rq, "currency"), "paid", false));
        return object("url", server.mfpBaseUrl() + "Payments/webPayment?ref=" + ref);
    }

    /** The payment page: shows the top-up; its Pay button (a POST) credits the card. */
    JsonElement webPaymentPage(Exchange ex) {
        JsonObject payment = webPayments.get(ex.param("ref", ""));
        if (payment == null) {
            ex.html(404, "<html><body><h3>Unknown payment</h3></body></html>");
            return null;
        }
        Bank.Account card = bank.account(text(payment, "card"));
        double amount = payment.get("amount").getAsDouble();
        if ("POST".equals(ex.method) && !payment.get("paid").getAsBoolean()) {
            payment.addProperty("paid", true);
            bank.post(card, "CREDIT", amount, "Card Top Up", "TRANSFERS");
        }
        String body = payment.get("paid").getAsBoolean()
                ? "<h3>Payment successful</h3><p>" + amount + " " + text(payment, "currency") + " added to " + card.name + "</p>"
                : "<h3>Top up " + card.name + "</h3><p>Amount: " + amount + " " + text(payment, "currency") + "</p>"
                + "<form method='post'><input type='hidden' name='ref' value='" + ex.param("ref") + "'/>"
                + "<button type='submit'>Pay</button></form>";
        ex.html(200, "<html><body>" + body + "</body></html>");
        return null;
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
        JsonObject biller = biller(ex.param("billerID", ""));
        String number = ex.param("billingAccount", ex.param("billNum", ""));
        if (b == null && biller != null && !number.isEmpty()) {
            // A bill not saved (one-time payment, new bill): the biller's service of that kind reports it.
            boolean postpaid = Boolean.parseBoolean(ex.param("isPostpaid", "true"));
            for (JsonElement e : biller.getAsJsonArray("BillerDtls")) {
                if (b == null && text(e.getAsJsonObject(), "TypeOfPmt").contains("1") == postpaid) {
                    b = billOf(biller, e.getAsJsonObject(), number, "", "");
                }
            }
        }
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
        // A credit card pays by its card id (cardID), an account by its number.
        Bank.Account account = bank.account(from) != null ? bank.account(from) : cardAccount(from);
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
        String name = biller(billerId) != null ? text(biller(billerId), "BillerEnDesc") : billerId;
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

    /** A field of a service (an item of BillIdDtls). */
    static JsonObject field(String tag, int index, String label, String type, int min, int max, String lov) {
        return object("INTTagName", tag, "InputIndex", index, "BillIdType", "0", "PreferEnLabel", label,
                "PreferArLabel", label, "IsReq", "Y", "InputDataType", type, "MinWidth", min, "MaxWidth", max,
                "LOVType", lov, "PmtRefundReq", "P");
    }

    static JsonObject service(String idKey, String id, String name, String payType, String payCode, String lov,
            String vat, JsonObject... fields) {
        return object(idKey, id, "SvcEnDesc", name, "SvcArDesc", name,
                "PmtTypeDesc", payType.contains("1") ? "Postpaid" : "Prepaid",
                "PmtTypeDescAr", payType.contains("1") ? "Postpaid" : "Prepaid", "TypeOfPmt", payType,
                "PmtTypeCode", payCode, "AmtLOVType", lov, "ApplyVAT", vat, "BillIdDtls", array(fields));
    }

    static JsonObject biller(String id, String code, String name, String type, String aggregate, String refund,
            JsonObject... services) {
        return object("BillerId", id, "BillerEnCode", code, "BillerEnDesc", name, "BillerArDesc", name, "Alias", code,
                "BillerType", type, "AggregFlg", aggregate, "RefundAllowed", refund, "BillerDtls", array(services));
    }

    static JsonObject lov(String code, String en) {
        return object("RecTypeCode", code, "RecDesc", en, "Attribute1", en);
    }

    void seed() {
        // BillerType is the category code of BillUtils (1 communications, 3 public services, 7 MOI).
        bank.billers.add(biller("001", "SEC", "Saudi Electricity Company", "3", "N", "N",
                service("SvcType", "ELEC", "Electricity", "1", "POST", "", "N",
                        field("BillingAcct", 1, "Account number", "N", 11, 11, ""))));
        bank.billers.add(biller("002", "STC", "Saudi Telecom Company", "1", "N", "N",
                service("SvcType", "MOBILE", "Mobile", "1", "POST", "", "Y",
                        field("BillingAcct", 1, "Mobile number", "N", 10, 10, "")),
                service("SvcType", "RECHARGE", "Mobile recharge", "0", "PRE", "RECHARGE", "Y",
                        field("BillingAcct", 1, "Mobile number", "N", 10, 10, ""))));
        bank.billers.add(biller("150", "AGG", "SADAD Aggregator", "6", "Y", "N",
                service("SvcType", "AGGR", "Aggregated payment", "1", "POST", "", "N",
                        field("BillingAcct", 1, "Payment number", "N", 6, 14, ""))));
        bank.billers.add(biller("090", "MOI", "Ministry of Interior", "7", "N", "Y",
                service("SvcId", "011", "Passport renewal", "2", "MOI", "", "N",
                        field("BeneficiaryId", 1, "ID number", "N", 10, 10, ""),
                        field("PassportDuration", 2, "Passport duration", "L", 0, 0, "PPDUR")),
                service("SvcId", "012", "Traffic violations", "2", "MOI", "", "N",
                        field("BeneficiaryId", 1, "ID number", "N", 10, 10, ""),
                        field("ViolationNumber", 2, "Violation number", "N", 6, 12, ""))));
        lovs.put("PPDUR", array(lov("5", "5 years"), lov("10", "10 years")));
        // Prepaid amounts are listed by the service (the app asks with the service id).
        lovs.put("RECHARGE", array(lov("50", "50"), lov("100", "100"), lov("200", "200")));
        bank.bills.add(object("associationID", "AS2001", "billerID", "001", "billerName", "Saudi Electricity Company",
                "BillerType", "3", "AggregFlg", "N", "serviceName", "Electricity", "PmtTypeDesc", "Postpaid",
                "TypeOfPmt", "1", "PmtTypeCode", "POST", "BillIdType", "0", "AmtLOVType", "", "ApplyVAT", "N",
                "alias", "Home electricity", "billingAccount", "30012345678", "favourite", true, "amountDue", 312.75));
        bank.bills.add(object("associationID", "AS2002", "billerID", "002", "billerName", "Saudi Telecom Company",
                "BillerType", "1", "AggregFlg", "N", "serviceName", "Mobile", "PmtTypeDesc", "Postpaid",
                "TypeOfPmt", "1", "PmtTypeCode", "POST", "BillIdType", "0", "AmtLOVType", "", "ApplyVAT", "Y",
                "VATPercen", 15.0, "alias", "My mobile", "billingAccount", "0501234567", "favourite", false,
                "amountDue", 189.00));
        // A passport renewal paid earlier and not refunded yet (Biller/refundRequest can refund it).
        moiFees.put("PM0900", object("PmtId", "PM0900", "GrpPmtId", "GP0900", "SvcId", "011", "BillerId", "090",
                "FeeAmt", 300.0, "paid", true, "refunded", false, "AcctNum", "CA0001"));
        refunds.add(object("Amt", 300.0, "PrcDt", LocalDate.now().minusDays(20).toString(),
                "DisplayStatus", object("StatusCode", "COMPLETED"), "BillerId", "090",
                "billerName", "Ministry of Interior", "RefundId", "RF1001"));
    }
}
