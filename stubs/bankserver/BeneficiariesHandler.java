package bankserver;

/*
 * Stand-in for the bank's Beneficiary adapter (part of the bank server stand-in, see BankServer):
 * the test user's beneficiaries and transfers. The paths of the transfer jobs are added here;
 * transfers book through Bank.post so the account is debited and the transaction listed.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static bankserver.Bank.object;

public class BeneficiariesHandler {

    static final DateTimeFormatter PAYMENT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /** Countries a beneficiary can be added in: ISO-2 code, IBAN used, IBAN length, currencies. */
    static final Object[][] COUNTRIES = {
            {"SA", true, 24, "SAR"}, {"AE", true, 23, "AED"}, {"BH", true, 22, "BHD"},
            {"EG", true, 29, "EGP"}, {"JO", true, 30, "JOD"}, {"KW", true, 30, "KWD"},
            {"GB", true, 22, "GBP"}, {"DE", true, 22, "EUR"}, {"US", false, 0, "USD"},
            {"IN", false, 0, "INR"}, {"PK", true, 24, "PKR"}};

    /** Units of SAR for one unit of the currency. */
    static final Map<String, Double> SAR_PER_UNIT = new HashMap<>();

    static {
        SAR_PER_UNIT.put("SAR", 1.0);
        SAR_PER_UNIT.put("USD", 3.75);
        SAR_PER_UNIT.put("AED", 1.021);
        SAR_PER_UNIT.put("BHD", 9.95);
        SAR_PER_UNIT.put("EGP", 0.077);
        SAR_PER_UNIT.put("JOD", 5.29);
        SAR_PER_UNIT.put("KWD", 12.2);
        SAR_PER_UNIT.put("GBP", 4.75);
        SAR_PER_UNIT.put("EUR", 4.05);
        SAR_PER_UNIT.put("INR", 0.045);
        SAR_PER_UNIT.put("PKR", 0.0135);
    }

    final BankServer server;
    final Bank bank;
    /** Transfers made to each beneficiary (by beneficiaryID), newest first. */
    final Map<String, JsonArray> history = new HashMap<>();
    /** Finished transfers by their reference, for the receipt. */
    final Map<String, JsonObject> transfers = new HashMap<>();

    BeneficiariesHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
        seed();
    }

    void register() {
        server.route("Beneficiary/getBeneficiariesList", BankServer.Access.SIGNED_IN, ex -> list());
        server.route("Beneficiary/getBeneficiaryDetails", BankServer.Access.SIGNED_IN, this::details);
        server.route("Beneficiary/getBeneficiaryCountryDetails", BankServer.Access.SIGNED_IN, ex -> countries());
        server.route("Beneficiary/getRelationships", BankServer.Access.SIGNED_IN, ex -> relationships());
        server.route("Beneficiary/addBeneficiary", BankServer.Access.SIGNED_IN, this::add);
        server.route("Beneficiary/manageBeneficiary", BankServer.Access.SIGNED_IN, this::manage);
        server.route("Beneficiary/getTransferReasons", BankServer.Access.SIGNED_IN, ex -> reasons());
        server.route("Beneficiary/getTransferChargeTypes", BankServer.Access.SIGNED_IN, ex -> object("array",
                array(object("chargeType", "OUR", "descriptionEN", "Sender pays all charges"),
                        object("chargeType", "SHA", "descriptionEN", "Charges shared"))));
        server.route("Beneficiary/calculateTransferFees", BankServer.Access.SIGNED_IN, this::fees);
        server.route("Beneficiary/calculateFxRates", BankServer.Access.SIGNED_IN, this::rate);
        // Money leaves only after the one-time code the app asks for (x-otp-msg-for).
        server.route("Beneficiary/executeTransfer", BankServer.Access.SIGNED_IN, ex -> {
            server.sessions.challenge(ex, this::transfer);
            return null;
        });
        server.route("Beneficiary/executeTransferToOwnAccount", BankServer.Access.SIGNED_IN, ex -> {
            server.sessions.challenge(ex, this::ownTransfer);
            return null;
        });
        server.route("EStatements/getFundTransferPDF", BankServer.Access.SIGNED_IN, this::receipt);
    }

    void seed() {
        bank.beneficiaries.add(object("beneficiaryID", "BEN1001", "name", "Ahmed Al Harbi", "alias", "Ahmed",
                "favourite", true, "activationStatus", "ACTIVE", "countryCode", "SA",
                "accountDetails", object("accountNumber", "0200123456789", "IBAN", "SA7110000000200123456789", "currency", "SAR"),
                "bankDetails", object("bankName", "National Commercial Bank", "bic", "NCBKSAJE", "address", "Jeddah")));
        bank.beneficiaries.add(object("beneficiaryID", "BEN1002", "name", "Sara Khan", "alias", "Sara",
                "favourite", false, "activationStatus", "ACTIVE", "countryCode", "AE",
                "accountDetails", object("accountNumber", "1012345678", "IBAN", "AE070331234567890123456", "currency", "AED"),
                "bankDetails", object("bankName", "Emirates Bank", "bic", "EBILAEAD", "address", "Dubai")));
    }

    static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double num(Exchange ex, String name) {
        try {
            return Double.parseDouble(ex.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonElement error(Exchange ex, int status, String code, String message) {
        BankServer.log(ex.key + " refused: " + message);
        ex.json(status, object("isSuccessful", false, "errorCode", code, "errorMessage", message));
        return null;
    }

    JsonObject beneficiary(String id) {
        for (JsonElement e : bank.beneficiaries) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "beneficiaryID"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonElement list() {
        synchronized (bank) {
            return bank.beneficiaries.deepCopy();
        }
    }

    JsonElement details(Exchange ex) {
        synchronized (bank) {
            JsonObject b = beneficiary(ex.param("beneficiaryID"));
            if (b == null) return error(ex, 404, "BEN404", "No such beneficiary.");
            JsonObject out = b.deepCopy();
            JsonArray h = history.get(str(b, "beneficiaryID"));
            out.add("transferRequests", h == null ? new JsonArray() : h.deepCopy());
            return out;
        }
    }

    JsonElement countries() {
        JsonArray out = new JsonArray();
        for (Object[] c : COUNTRIES) {
            JsonArray currencies = new JsonArray();
            currencies.add((String) c[3]);
            if (!"USD".equals(c[3])) currencies.add("USD");
            out.add(object("countryCode", c[0], "isIBANSupported", c[1], "IBANLength", c[2],
                    "bicType", (Boolean) c[1] ? "SWIFT" : "ROUTING", "currencies", currencies));
        }
        return object("array", out);
    }

    JsonElement relationships() {
        String[][] r = {{"1", "Family", "عائلة"}, {"2", "Friend", "صديق"}, {"3", "Business", "عمل"},
                {"4", "Self", "نفسي"}, {"5", "Other", "أخرى"}};
        JsonArray out = new JsonArray();
        for (String[] x : r) {
            out.add(object("beneficiaryRelationshipID", x[0], "relationshipEn", x[1], "relationshipAr", x[2]));
        }
        return object("array", out);
    }

    static Object[] country(String iso2) {
        for (Object[] c : COUNTRIES) if (c[0].equals(iso2)) return c;
        return null;
    }

    /** ISO 13616 check: the country's length and the mod-97 check digits. */
    static boolean validIban(String iban, Object[] country) {
        String s = iban.replace(" ", "").toUpperCase(Locale.ROOT);
        if (!s.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+") || !s.startsWith((String) country[0])) return false;
        if ((Integer) country[2] > 0 && s.length() != (Integer) country[2]) return false;
        StringBuilder digits = new StringBuilder();
        for (char ch : (s.substring(4) + s.substring(0, 4)).toCharArray()) {
            digits.append(Character.isDigit(ch) ? String.valueOf(ch) : String.valueOf(ch - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    JsonElement add(Exchange ex) {
        JsonObject req = ex.jsonObject();
        JsonObject account = req.has("accountDetails") ? req.getAsJsonObject("accountDetails") : new JsonObject();
        JsonObject bankDetails = req.has("bankDetails") ? req.getAsJsonObject("bankDetails") : new JsonObject();
        String iso2 = str(req, "countryCode").toUpperCase(Locale.ROOT);
        String iban = str(account, "IBAN").replace(" ", "").toUpperCase(Locale.ROOT);
        String number = str(account, "accountNumber").replace(" ", "");
        String name = str(req, "name").trim();
        Object[] country = country(iso2);
        if (country == null) return error(ex, 400, "BEN_COUNTRY", "Beneficiaries cannot be added in this country.");
        if (name.isEmpty()) return error(ex, 400, "BEN_NAME", "The beneficiary name is missing.");
        if ((Boolean) country[1] && !validIban(iban, country)) return error(ex, 400, "BEN_IBAN", "The IBAN is not valid.");
        if (!(Boolean) country[1] && number.length() < 2) return error(ex, 400, "BEN_ACCOUNT", "The account number is not valid.");
        synchronized (bank) {
            for (JsonElement e : bank.beneficiaries) {
                JsonObject o = e.getAsJsonObject().getAsJsonObject("accountDetails");
                boolean same = !iban.isEmpty() ? iban.equalsIgnoreCase(str(o, "IBAN")) : number.equals(str(o, "accountNumber"));
                if (same && iso2.equals(str(e.getAsJsonObject(), "countryCode"))) {
                    return error(ex, 409, "BEN_DUPLICATE", "This beneficiary is already registered.");
                }
            }
            String currency = str(account, "currency").isEmpty() ? (String) country[3] : str(account, "currency");
            String id = bank.nextId("BEN");
            while (beneficiary(id) != null) id = bank.nextId("BEN"); // the seeded ids are taken
            JsonObject b = object("beneficiaryID", id, "name", name, "alias", str(req, "alias"),
                    "favourite", false, "activationStatus", "ACTIVE", "countryCode", iso2,
                    "relationshipID", str(req, "relationshipID"),
                    "accountDetails", object("accountNumber", number.isEmpty() ? iban : number, "IBAN", iban, "currency", currency),
                    "bankDetails", object("bankName", str(bankDetails, "bankName").isEmpty() ? str(bankDetails, "address") : str(bankDetails, "bankName"),
                            "bic", str(bankDetails, "bic"), "bicType", str(bankDetails, "bicType"), "address", str(bankDetails, "address")));
            bank.beneficiaries.add(b);
            BankServer.log("beneficiary added: " + str(b, "beneficiaryID") + " " + name);
            JsonObject out = b.deepCopy();
            out.addProperty("isSuccessful", true);
            return out;
        }
    }

    /** Operation EDT (alias and favourite flag) or DLT (remove). */
    JsonElement manage(Exchange ex) {
        String op = ex.param("operationType", "");
        synchronized (bank) {
            JsonObject b = beneficiary(ex.param("beneficiaryID"));
            if (b == null) return error(ex, 404, "BEN404", "No such beneficiary.");
            if ("DLT".equals(op)) {
                bank.beneficiaries.remove(b);
                history.remove(str(b, "beneficiaryID"));
            } else if ("EDT".equals(op)) {
                String alias = ex.param("alias");
                if (alias != null) {
                    if (!alias.matches("[\\p{L}\\p{N} ]*")) return error(ex, 400, "BEN_ALIAS", "The nickname may hold only letters, digits and spaces.");
                    b.addProperty("alias", alias.trim());
                }
                String favourite = ex.param("favourite");
                if (favourite != null) b.addProperty("favourite", Boolean.parseBoolean(favourite));
            } else {
                return error(ex, 400, "BEN_OPERATION", "Unknown operation " + op + ".");
            }
            return object("isSuccessful", true, "beneficiaryID", str(b, "beneficiaryID"), "operationType", op);
        }
    }

    JsonElement reasons() {
        String[][] r = {{"01", "Family support", "إعالة أسرية", "true"}, {"02", "Personal savings", "ادخار شخصي", "true"},
                {"03", "Rent payment", "دفع إيجار", "true"}, {"04", "Education", "تعليم", "true"},
                {"05", "Medical expenses", "مصاريف طبية", "true"}, {"06", "Purchase of goods", "شراء بضائع", "false"},
                {"07", "Investment", "استثمار", "false"}};
        JsonArray out = new JsonArray();
        for (String[] x : r) {
            out.add(object("transferReasonID", x[0], "transferReasonEN", x[1], "transferReasonAR", x[2],
                    "isGeneric", Boolean.parseBoolean(x[3])));
        }
        return object("array", out);
    }

    /** Charge and 15% VAT on it by transfer type: within the bank free, local 5, abroad 35 (SAR). */
    static double charge(String type) {
        if ("DOMESTIC".equals(type)) return 5;
        if ("INTERNATIONAL".equals(type)) return 35;
        return 0;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    JsonElement fees(Exchange ex) {
        double charge = charge(ex.param("transactionType", "WITHIN_FAB"));
        return object("array", array(object("chargeToCustomer", charge, "totalTaxAmount", round(charge * 0.15),
                "chargeCurrency", Bank.CURRENCY)));
    }

    JsonElement rate(Exchange ex) {
        String from = ex.param("fromCurrency", Bank.CURRENCY).toUpperCase(Locale.ROOT);
        String to = ex.param("toCurrency", Bank.CURRENCY).toUpperCase(Locale.ROOT);
        Double fromRate = SAR_PER_UNIT.get(from);
        Double toRate = SAR_PER_UNIT.get(to);
        if (fromRate == null || toRate == null) return error(ex, 400, "FX_CURRENCY", "No rate for " + from + "/" + to + ".");
        double dealt = num(ex, "dealtAmount");
        // rate: units of the paying currency for one unit of the receiving one.
        double rate = toRate / fromRate;
        return object("isSuccessful", true, "dealReferenceNumber", bank.nextId("FX"), "fromCurrency", from,
                "toCurrency", to, "rate", round(rate * 10000) / 10000.0, "contraAmount", round(dealt / rate));
    }

    /** Takes amount, charge and tax from the source account, or refuses; returns the debit or null. */
    Bank.Txn debit(Exchange ex, Bank.Account from, double amount, String narrative) {
        double charge = num(ex, "chargeToCustomer");
        double tax = num(ex, "totalTaxAmount");
        if (from == null) {
            error(ex, 400, "TRF_ACCOUNT", "The account to pay from is not known.");
            return null;
        }
        if (!(amount > 0)) {
            error(ex, 400, "TRF_AMOUNT", "The amount must be more than zero.");
            return null;
        }
        if (amount + charge + tax > from.available() + 0.0001) {
            error(ex, 400, "TRF_BALANCE", "The amount is more than the available balance.");
            return null;
        }
        Bank.Txn t = bank.post(from, "DEBIT", amount, narrative, "TRANSFER");
        if (charge + tax > 0) bank.post(from, "DEBIT", round(charge + tax), "Transfer charges and VAT", "FEES");
        return t;
    }

    JsonElement transfer(Exchange ex) {
        double amount = num(ex, "amount");
        synchronized (bank) {
            JsonObject b = beneficiary(ex.param("beneficiaryID"));
            if (b == null) return error(ex, 404, "BEN404", "No such beneficiary.");
            if (!"ACTIVE".equals(str(b, "activationStatus"))) return error(ex, 400, "BEN_INACTIVE", "The beneficiary is not active yet.");
            Bank.Txn t = debit(ex, bank.account(ex.param("fromAccountNumber")), amount, "Transfer to " + str(b, "name"));
            if (t == null) return null;
            String ref = t.id;
            JsonObject record = object("transactionIdentifier", ref, "amount", amount,
                    "currency", ex.param("fromAccountCurrency", Bank.CURRENCY), "paymentDate", PAYMENT_DATE.format(LocalDateTime.now()),
                    "status", "COMPLETED", "beneficiaryID", str(b, "beneficiaryID"), "name", str(b, "name"),
                    "reason", ex.param("purposeOfTransfer", ""), "note", ex.param("note", ""));
            history.computeIfAbsent(str(b, "beneficiaryID"), k -> new JsonArray());
            JsonArray h = history.get(str(b, "beneficiaryID"));
            JsonArray newest = array(record);
            newest.addAll(h);
            history.put(str(b, "beneficiaryID"), newest);
            transfers.put(ref, record);
            BankServer.log("transfer " + ref + ": " + amount + " to " + str(b, "beneficiaryID"));
            return object("isSuccessful", true, "transactionIdentifier", ref);
        }
    }

    JsonElement ownTransfer(Exchange ex) {
        double amount = num(ex, "amount");
        synchronized (bank) {
            Bank.Account from = bank.account(ex.param("fromAccountNumber"));
            Bank.Account to = bank.account(ex.param("toAccountNumber"));
            if (to == null || !to.isCasa()) return error(ex, 400, "TRF_TO_ACCOUNT", "The account to pay into is not known.");
            if (to == from) return error(ex, 400, "TRF_SAME_ACCOUNT", "Choose two different accounts.");
            Bank.Txn t = debit(ex, from, amount, "Transfer to own account " + to.number);
            if (t == null) return null;
            double fromRate = SAR_PER_UNIT.getOrDefault(from.currency, 1.0);
            double toRate = SAR_PER_UNIT.getOrDefault(to.currency, 1.0);
            bank.post(to, "CREDIT", round(amount * fromRate / toRate), "Transfer from own account " + from.number, "TRANSFER");
            transfers.put(t.id, object("transactionIdentifier", t.id, "amount", amount, "currency", from.currency,
                    "name", to.name, "paymentDate", PAYMENT_DATE.format(LocalDateTime.now())));
            BankServer.log("own transfer " + t.id + ": " + amount + " " + from.number + " -> " + to.number);
            return object("isSuccessful", true, "transactionIdentifier", t.id);
        }
    }

    /** A one-page PDF receipt (base64) with the transfer's details as the app sent them. */
    JsonElement receipt(Exchange ex) {
        String ref = ex.param("ReferenceNumber", "");
        synchronized (bank) {
            if (!transfers.containsKey(ref)) return error(ex, 404, "TRF404", "No transfer with reference " + ref + ".");
        }
        String[] lines = {"Fund transfer receipt", "Reference: " + ref, "From: " + ex.param("SenderName", "") + " " + ex.param("Account", ""),
                "To: " + ex.param("Name", "") + " " + ex.param("AccountNumber", ""), "Bank: " + ex.param("BankName", ""),
                "Type: " + ex.param("TransferType", ""), "Amount: " + ex.param("Amount", ""), "Rate: " + ex.param("ExchangeRate", "")};
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return object("transferPDF", Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1)));
    }
}
