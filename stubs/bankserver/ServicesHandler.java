package bankserver;

/*
 * Stand-in for the bank's customer service adapters (part of the bank server stand-in, see
 * BankServer): CMS complaints and service requests, limits, devices, products, FAQs, branches,
 * letters and legal pages. The paths of those jobs are added here; a raised request is kept in
 * Bank.serviceRequests so it shows in the history.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import static bankserver.Bank.object;

public class ServicesHandler {

    final BankServer server;
    final Bank bank;

    ServicesHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
        seed();
    }

    static final DateTimeFormatter CREATED_ON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter LETTER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Request types, their categories, topics and form fields (CMS/complaintAndSRTopics). */
    final JsonArray topics = new JsonArray();
    /** Lists of values by list name (CMS/listOfValues). */
    final JsonObject valueLists = new JsonObject();
    /** Letters the customers asked for (Help/generateZalsaVioSR), with their status and file. */
    public final JsonArray letters = new JsonArray();

    void register() {
        server.route("CMS/complaintAndSRTopics", BankServer.Access.PUBLIC, ex -> object("array", topics));
        server.route("CMS/listOfValues", BankServer.Access.PUBLIC, this::listOfValues);
        server.route("CMS/complaint", BankServer.Access.SIGNED_IN, ex -> raise(ex, "Complaint", firstParams(ex)));
        server.route("CMS/suggestion", BankServer.Access.SIGNED_IN, ex -> raise(ex, "Suggestion", firstParams(ex)));
        server.route("CMS/serviceRequest", BankServer.Access.SIGNED_IN, ex -> raise(ex, "ServiceRequest", firstParams(ex)));
        server.route("CMS/history", BankServer.Access.SIGNED_IN, this::history);
        server.route("Payments/limits", BankServer.Access.SIGNED_IN, ex -> object("array", bank.limits));
        server.route("Payments/limitchange", BankServer.Access.SIGNED_IN, this::limitChange);
        // Visitors and the mobile number change go through the gateway, which asks for a one-time code first.
        server.sessions.policy("KSA-ComplaintByAnonymousUser", BankServer.Access.PUBLIC, true,
                ex -> raise(ex, "Complaint", ex.jsonObject()));
        server.sessions.policy("KSA-SuggestionByAnonymousUser", BankServer.Access.PUBLIC, true,
                ex -> raise(ex, "Suggestion", ex.jsonObject()));
        server.sessions.policy("KSA_mobileNumberUpdateSR", BankServer.Access.SIGNED_IN, true, this::mobileNumberUpdate);
        server.route("Help/serviceRequest", BankServer.Access.SIGNED_IN, this::inquiry);

        server.route("AccountsAndCards/closedLoans", BankServer.Access.SIGNED_IN, ex -> closedLoans());
        server.route("Help/getZalsaVioMetaData", BankServer.Access.SIGNED_IN, ex -> object("array", letterTypes()));
        server.route("Help/getFinancialInstitutions", BankServer.Access.SIGNED_IN, ex -> institutions());
        server.route("Help/generateZalsaVioSR", BankServer.Access.SIGNED_IN, this::generateLetter);
        server.route("Help/getCustomerLetterStatus", BankServer.Access.SIGNED_IN, this::letterStatus);
        server.route("EStatements/downloadZalsaVio", BankServer.Access.SIGNED_IN, this::downloadLetter);

        server.route("Help/getFaqs", BankServer.Access.PUBLIC, this::faqs);
        server.route("Location/getBranchLocation", BankServer.Access.PUBLIC, ex -> object("ATM", bank.atms, "BRANCH", bank.branches));
        server.route("Login/v1/TnCsAndAboutUs", BankServer.Access.PUBLIC, this::legal);
        server.route("LeadGeneration/productList", BankServer.Access.PUBLIC, ex -> productList());
        // Also reached from the login screen (apply before login): a visitor's lead has no owner.
        server.route("LeadGeneration/leadGeneration", BankServer.Access.PUBLIC, this::createLead);
    }

    // ---- CMS: complaints, suggestions, service requests, limits ----

    /** The first entry of the form field "params", a JSON array of one object (or the object itself). */
    static JsonObject firstParams(Exchange ex) {
        String raw = ex.param("params");
        if (raw == null || raw.isEmpty()) return ex.jsonObject();
        JsonElement e = JsonParser.parseString(raw);
        if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? new JsonObject() : e.getAsJsonArray().get(0).getAsJsonObject();
        return e.getAsJsonObject();
    }

    JsonElement listOfValues(Exchange ex) {
        JsonObject p = firstParams(ex);
        String name = p.has("listName") ? p.get("listName").getAsString() : "";
        JsonArray values = valueLists.has(name) ? valueLists.getAsJsonArray(name) : new JsonArray();
        return object("array", values);
    }

    JsonObject topic(String topicId) {
        for (JsonElement t : topics)
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("categories"))
                for (JsonElement tp : c.getAsJsonObject().getAsJsonArray("topics"))
                    if (tp.getAsJsonObject().get("topicId").getAsString().equals(topicId)) return tp.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * Keeps a new request for the caller and answers its number and turnaround time. The same
     * request (type, topic and form values) while an earlier one is still open answers 409.
     */
    synchronized JsonElement raise(Exchange ex, String requestType, JsonObject params) {
        String owner = ex.session != null ? ex.session.user.userName : "visitor";
        String topicId = str(params, "topicId");
        JsonObject form = params.deepCopy();
        form.remove("files");
        for (JsonElement e : bank.serviceRequests) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("owner").getAsString().equals(owner) && r.get("requestType").getAsString().equals(requestType)
                    && r.get("form").equals(form) && "Open".equals(str(r, "requestStatus")))
                return object("statusCode", "409", "statusReason", "A request like this one is already open.");
        }
        JsonObject t = topic(topicId);
        String number = bank.nextId("CAS-");
        JsonArray files = params.has("files") && params.get("files").isJsonArray() ? params.getAsJsonArray("files") : new JsonArray();
        bank.serviceRequests.add(object("owner", owner, "requestType", requestType, "caseNumber", number,
                "createdOn", LocalDateTime.now().format(CREATED_ON), "topicNameEN", t != null ? str(t, "topicNameEN") : topicId,
                "topicNameAR", t != null ? str(t, "topicNameAR") : topicId, "requestStatus", "Open",
                "categoryId", str(params, "categoryId"), "form", form, "attachments", files.size()));
        BankServer.log(requestType + " " + number + " raised by " + owner + " (topic " + topicId + ", " + files.size() + " files)");
        return object("statusCode", "200", "serviceRequestNo", number, "turnAroundTime", turnaround(requestType));
    }

    /** A service request left from the help screens; the app reads its number as serviceRequestID. */
    JsonElement inquiry(Exchange ex) {
        JsonObject reply = raise(ex, "ServiceRequest", firstParams(ex)).getAsJsonObject();
        if (reply.has("serviceRequestNo")) reply.add("serviceRequestID", reply.get("serviceRequestNo"));
        return reply;
    }

    static String turnaround(String requestType) {
        return "Suggestion".equals(requestType) ? "5 working days" : "3 working days";
    }

    JsonElement history(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bank.serviceRequests) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("owner").getAsString().equals(ex.session.user.userName)) continue;
            out.add(object("requestType", str(r, "requestType"), "caseNumber", str(r, "caseNumber"),
                    "createdOn", str(r, "createdOn"), "topicNameEN", str(r, "topicNameEN"), "topicNameAR", str(r, "topicNameAR"),
                    "requestStatus", str(r, "requestStatus"), "categoryId", str(r, "categoryId")));
        }
        return object("array", out);
    }

    /** Sets a daily limit to the amount asked, within the limit's range, and records the request. */
    JsonElement limitChange(Exchange ex) {
        JsonObject p = firstParams(ex);
        String topicId = str(p, "topicId");
        double amount;
        try {
            amount = Double.parseDouble(str(p, "limit").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return object("statusCode", "400", "statusReason", "The new limit is not a number.");
        }
        synchronized (bank) {
            for (JsonElement e : bank.limits) {
                JsonObject l = e.getAsJsonObject();
                if (!str(l, "limitID").equals(topicId)) continue;
                if (amount < l.get("limitMin").getAsDouble() || amount > l.get("limitMax").getAsDouble())
                    return object("statusCode", "400", "statusReason", "The new limit is outside the allowed range.");
                l.addProperty("totalLimit", amount);
                l.addProperty("remainingLimit", Math.max(0, amount - l.get("utilizedLimit").getAsDouble()));
                return raise(ex, "ServiceRequest", p);
            }
        }
        return object("statusCode", "404", "statusReason", "No such limit: " + topicId);
    }

    /** The registered number changes to the new one once the code sent to the old number is given. */
    JsonElement mobileNumberUpdate(Exchange ex) {
        JsonObject body = ex.jsonObject();
        String number = str(body, "newMobileNumber");
        if (number.isEmpty()) number = str(body, "mobileNumber");
        if (!number.isEmpty()) {
            String digits = number.replaceAll("[^0-9]", "");
            ex.session.user.phone = "+" + (digits.startsWith("966") ? digits : "966" + digits.replaceFirst("^0", ""));
        }
        return raise(ex, "ServiceRequest", body);
    }

    // ---- customer letters ----

    JsonElement closedLoans() {
        JsonArray out = new JsonArray();
        for (Bank.Loan l : bank.loans) {
            if (l.paidInstallments < l.months) continue;
            out.add(object("customerId", l.id, "typeValue", l.type, "recordId", l.title, "descriptionValue", String.valueOf(l.principal),
                    "currencyValue", l.start.plusMonths(l.months).toString(), "amountValue", l.start.toString(),
                    "finmatDate", l.start.plusMonths(l.months).toString(), "loanType", l.type,
                    "companyCode", String.valueOf(l.interestRate), "accountType", "MORTGAGE".equalsIgnoreCase(l.type) ? "MORTGAGE" : "LOAN"));
        }
        return object("array", out);
    }

    static JsonObject field(int index, String name, String type, String en, String ar, String productKey, JsonArray values) {
        JsonObject f = object("index", index, "name", name, "type", type, "labelEnglishName", en, "labelArabicName", ar,
                "labelEnglishOptionalName", en, "labelArabicOptionalName", ar);
        if (productKey != null) f.addProperty("productKey", productKey);
        if (values != null) f.add("enum", values);
        return f;
    }

    static JsonArray options(String... idValueArabic) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 2 < idValueArabic.length; i += 3)
            a.add(object("id", idValueArabic[i], "value", idValueArabic[i + 1], "arabicValue", idValueArabic[i + 2]));
        return a;
    }

    /** The letters a customer can ask for; the single-language layout keeps language, four names and the ID first. */
    JsonArray letterTypes() {
        JsonArray out = new JsonArray();
        JsonArray fields = new JsonArray();
        fields.add(field(1, "language", "lov", "Letter language", "لغة الخطاب", null, options("ar", "Arabic", "عربي", "en", "English", "إنجليزي")));
        fields.add(field(2, "firstName", "string", "First name", "الاسم الأول", null, null));
        fields.add(field(3, "secondName", "string", "Second name", "الاسم الثاني", null, null));
        fields.add(field(4, "thirdName", "string", "Third name", "الاسم الثالث", null, null));
        fields.add(field(5, "familyName", "string", "Family name", "اسم العائلة", null, null));
        fields.add(field(6, "nationalId", "string", "National ID", "رقم الهوية", null, null));
        // Product ids the app knows (CREDIT, LOAN, MORTGAGE, CURRENT, SAVINGS, ITHMAR); the card list fills from the customer's credit cards.
        fields.add(field(7, "productType", "lov", "Product", "المنتج", null, options("CREDIT", "Credit card", "بطاقة ائتمانية")));
        fields.add(field(8, "cardAccountNumber", "lov", "Card", "البطاقة", "CARD", new JsonArray()));
        out.add(object("letterType", "Card_Certificate", "labelEnglishName", "Credit card certificate",
                "labelArabicName", "شهادة بطاقة ائتمانية", "bilingual", false,
                "supportedAccountTypes", options("CREDIT", "Credit card", "بطاقة ائتمانية"), "inputFields", fields));
        return out;
    }

    JsonElement institutions() {
        JsonArray banks = new JsonArray();
        banks.add(object("bankCode", "NCB", "bankNameEN", "National Commercial Bank", "bankNameAR", "البنك الأهلي"));
        banks.add(object("bankCode", "RJHI", "bankNameEN", "Al Rajhi Bank", "bankNameAR", "مصرف الراجحي"));
        return object("isSuccessful", true, "statusCode", 200, "array", banks);
    }

    /** Keeps the letter asked for; it is issued at once, so its file is ready in the history. */
    synchronized JsonElement generateLetter(Exchange ex) {
        JsonObject p = firstParams(ex);
        String owner = ex.session.user.userName;
        for (JsonElement e : letters) {
            JsonObject l = e.getAsJsonObject();
            if (owner.equals(str(l, "owner")) && str(l, "letterType").equals(str(p, "letterType"))
                    && str(l, "accountNumber").equals(str(p, "accountNumber")) && "Pending".equals(str(l, "status")))
                return object("statusCode", "409");
        }
        String number = bank.nextId("LTR-");
        String today = LocalDate.now().format(LETTER_DATE);
        JsonObject letter = object("owner", owner, "letterId", number, "referenceNumber", number,
                "letterType", str(p, "letterType"), "language", str(p, "language"), "requestDate", today,
                "issuanceDate", today, "expiryDate", LocalDate.now().plusMonths(3).format(LETTER_DATE), "status", "Completed",
                "fileName", number + ".pdf", "accountNumber", str(p, "accountNumber"), "cRMID", ex.session.user.crmId);
        for (String k : new String[]{"firstName", "secondName", "thirdName", "familyName"}) {
            letter.addProperty(k + "EN", str(p, k + "EN"));
            letter.addProperty(k + "AR", str(p, k + "AR"));
        }
        letters.add(letter);
        BankServer.log("letter " + number + " (" + str(p, "letterType") + ") for " + owner);
        return object("statusCode", "200", "serviceRequestNo", number, "tAT", "1 working day");
    }

    JsonElement letterStatus(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : letters)
            if (ex.session.user.userName.equals(str(e.getAsJsonObject(), "owner"))) out.add(e);
        return object("isSuccessful", true, "statusCode", 200, "array", out);
    }

    /** The letter's PDF, written from the letter's own details. */
    JsonElement downloadLetter(Exchange ex) {
        String fileName = ex.param("fileName", "");
        for (JsonElement e : letters) {
            JsonObject l = e.getAsJsonObject();
            if (!fileName.equals(str(l, "fileName")) || !ex.session.user.userName.equals(str(l, "owner"))) continue;
            String text = str(l, "letterType").replace('_', ' ') + " " + str(l, "referenceNumber") + " issued "
                    + str(l, "issuanceDate") + " for " + str(l, "firstNameEN") + " " + str(l, "familyNameEN")
                    + " account " + str(l, "accountNumber");
            return object("binaryStatement", Base64.getEncoder().encodeToString(pdf(text)));
        }
        return object("binaryStatement", "");
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String line) {
        String safe = line.replace("\\", "").replace("(", "").replace(")", "");
        String content = "BT /F1 12 Tf 50 750 Td (" + safe + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- help, branches, legal pages, products ----

    JsonElement faqs(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bank.faqs) {
            JsonObject f = e.getAsJsonObject();
            JsonObject q = f.getAsJsonObject("question"), a = f.getAsJsonObject("answer");
            out.add(object("faqID", str(f, "faqID"), "category", str(f, "category"),
                    "question", str(q, "en"), "questionArabic", q.has("ar") ? str(q, "ar") : str(q, "en"),
                    "answer", str(a, "en"), "answerArabic", a.has("ar") ? str(a, "ar") : str(a, "en")));
        }
        // A top-level array (the app's request reads the reply as one).
        return out;
    }

    /** The address of the legal page (the app loads it in a web view); the page is served under /wbs/. */
    JsonElement legal(Exchange ex) {
        String type = ex.param("content", "app.tnc");
        String title = type.toLowerCase().contains("privacy") ? "Privacy policy" : type.toLowerCase().contains("about") ? "About us" : "Terms and conditions";
        String page = "/wbs/" + type.replaceAll("[^A-Za-z0-9_.]", "") + ".html";
        server.route(page, BankServer.Access.PUBLIC, p -> {
            p.html(200, "<html><body><h1>" + title + "</h1><p>" + title + " of the bank's mobile banking service.</p></body></html>");
            return null;
        });
        return object("html", server.baseUrl() + page.substring(1));
    }

    JsonElement productList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : bank.products) {
            JsonObject p = e.getAsJsonObject();
            JsonObject benefits = object("description", str(p, "description"), "tnc", "Terms apply.");
            JsonArray list = new JsonArray();
            list.add(str(p, "description"));
            benefits.addProperty("benefits", list.toString());
            JsonArray fieldList = new JsonArray();
            for (String f : new String[]{"FirstName", "LastName", "MobileNumber", "City", "MonthlyNetSalary"}) fieldList.add(f);
            out.add(object("Product", str(p, "Category"), "Code", str(p, "Code"), "Name", str(p, "Name"),
                    "Category", p.get("DisplayOrder").getAsInt(), "DisplayOrder", p.get("DisplayOrder").getAsInt(),
                    "CategoryDisplayName", str(p, "CategoryDisplayName"), "MinSalaryRequired", p.get("MinSalaryRequired").getAsDouble(),
                    "Benefits", benefits.toString(), "FieldList", fieldList.toString(),
                    "TenorList", "FINANCE".equals(str(p, "Category")) ? "[\"12\",\"24\",\"60\"]" : "",
                    "Link", server.baseUrl(), "ImageURL", "", "IconURL", "", "EnabledForEKYC", "Y".equals(str(p, "EnabledForEKYC"))));
        }
        JsonArray cities = new JsonArray();
        // City codes of /wbs/regionsAndCities.JSON (the app looks the names up there).
        cities.add(object("CityCode", "101", "RegionCode", "1"));
        cities.add(object("CityCode", "201", "RegionCode", "2"));
        cities.add(object("CityCode", "301", "RegionCode", "3"));
        return object("List", out, "CityList", cities);
    }

    /** A sales lead for the product the customer applied for; the reference number is kept with it. */
    synchronized JsonElement createLead(Exchange ex) {
        JsonObject p = firstParams(ex);
        String product = str(p, "Products");
        if (product.isEmpty()) product = str(p, "ProductCode");
        String number = bank.nextId("LEAD-");
        String owner = ex.session != null && ex.session.otpVerified ? ex.session.user.userName : "";
        bank.serviceRequests.add(object("owner", owner, "requestType", "Lead", "caseNumber", number,
                "createdOn", LocalDateTime.now().format(CREATED_ON), "topicNameEN", product, "topicNameAR", product,
                "requestStatus", "Open", "categoryId", "", "form", p));
        BankServer.log("lead " + number + " for " + product);
        return object("isSuccessful", true, "ReferenceNumbers", object(product, number));
    }

    void seed() {
        // Limit ids are the daily-limit topic ids of category 58 (88 local transfers, 91 bill payments).
        bank.limits.add(object("limitID", "88", "requestType", "TRANSFER", "totalLimit", 50000.0, "utilizedLimit", 1200.0,
                "remainingLimit", 48800.0, "limitMin", 1000.0, "limitMax", 100000.0));
        bank.limits.add(object("limitID", "91", "requestType", "BILLS", "totalLimit", 20000.0, "utilizedLimit", 0.0,
                "remainingLimit", 20000.0, "limitMin", 500.0, "limitMax", 50000.0));
        seedTopics();
        bank.devices.add(object("deviceId", "DEV-PIXEL-01", "platform", "android", "phoneNumber", "+966501234567",
                "deviceName", "Pixel 6"));
        bank.products.add(object("Code", "PF01", "Name", "Personal Finance", "Category", "FINANCE", "DisplayOrder", 1,
                "CategoryDisplayName", "Finance", "MinSalaryRequired", 4000, "description", "Finance up to 60 months",
                "EnabledForEKYC", "Y"));
        bank.products.add(object("Code", "CC01", "Name", "Platinum Credit Card", "Category", "CARDS", "DisplayOrder", 2,
                "CategoryDisplayName", "Cards", "MinSalaryRequired", 8000, "description", "Cashback on travel",
                "EnabledForEKYC", "N"));
        bank.products.add(object("Code", "AC01", "Name", "Current Account", "Category", "ACCOUNTS", "DisplayOrder", 3,
                "CategoryDisplayName", "Accounts", "MinSalaryRequired", 0, "description", "Open an account online",
                "EnabledForEKYC", "Y"));
        bank.faqs.add(object("faqID", "F1", "category", "Cards", "question", object("en", "How do I lock my card?"),
                "answer", object("en", "Open the Cards tab and tap Lock.")));
        bank.faqs.add(object("faqID", "F2", "category", "Login and security", "question", object("en", "How do I reset my password?"),
                "answer", object("en", "Tap Forgot password on the login screen.")));
        bank.branches.add(object("BranchName", "Olaya Branch", "latitude", 24.6907, "longitude", 46.6850,
                "address", "Olaya Street, Riyadh", "telephone", "+966112345678", "country", "Sun - Thu",
                "closingTime", "16:00"));
        bank.branches.add(object("BranchName", "Tahlia Branch", "latitude", 21.5433, "longitude", 39.1728,
                "address", "Tahlia Street, Jeddah", "telephone", "+966122345678", "country", "Sun - Thu",
                "closingTime", "16:00"));
        bank.atms.add(object("atmName", "Kingdom Centre ATM", "latitude", 24.7114, "longitude", 46.6744, "isCDM", true,
                "address", "Kingdom Centre, Riyadh", "emirate", "Riyadh"));
        bank.atms.add(object("atmName", "Red Sea Mall ATM", "latitude", 21.6276, "longitude", 39.1110, "isCDM", false,
                "address", "Red Sea Mall, Jeddah", "emirate", "Jeddah"));
    }

    static JsonObject formField(int order, String type, String apiKey, String en, String ar, String lov, boolean optional,
                                int min, int max) {
        return object("order", order, "fieldType", type, "apiKey", apiKey, "labelEN", en, "labelAR", ar, "lov", lov,
                "isOptional", optional, "minlength", min, "maxlength", max);
    }

    static JsonObject cmsTopic(String id, String en, String ar, int order, boolean attachments, JsonObject... fields) {
        JsonArray f = new JsonArray();
        for (JsonObject o : fields) f.add(o);
        return object("topicId", id, "topicNameEN", en, "topicNameAR", ar, "isAttachmentAllowed", attachments,
                "isAttachmentMandatory", false, "availableOn", 3, "order", order, "fields", f);
    }

    static JsonObject category(String id, String caseType, String en, String ar, int order, JsonObject... topicList) {
        JsonArray t = new JsonArray();
        for (JsonObject o : topicList) t.add(o);
        return object("categoryId", id, "caseTypeId", caseType, "categoryNameEN", en, "categoryNameAR", ar, "order", order, "topics", t);
    }

    static JsonObject requestType(String type, int order, JsonObject... categories) {
        JsonArray c = new JsonArray();
        for (JsonObject o : categories) c.add(o);
        return object("requestType", type, "order", order, "categories", c);
    }

    void seedTopics() {
        topics.add(requestType("Complaint", 1,
                category("1", "1", "Accounts and cards", "الحسابات والبطاقات", 1,
                        cmsTopic("10", "Unrecognised transaction", "عملية غير معروفة", 1, true,
                                formField(1, "dropdown", "accountNumber", "Account", "الحساب", "account_dropdown", false, 0, 0),
                                formField(2, "date", "transactionDate", "Transaction date", "تاريخ العملية", "", false, 0, 0),
                                formField(3, "currency", "transactionAmount", "Amount", "المبلغ", "", false, 0, 0),
                                formField(4, "free_text", "description", "Details", "التفاصيل", "", false, 0, 500))),
                category("3", "1", "Branches", "الفروع", 2,
                        cmsTopic("4", "Branch service", "خدمة الفرع", 1, false,
                                formField(1, "free_text", "description", "Details", "التفاصيل", "", false, 0, 500)))));
        topics.add(requestType("Suggestion", 2,
                category("99", "3", "Suggestions", "الاقتراحات", 1,
                        cmsTopic("100", "Suggestion", "اقتراح", 1, false,
                                formField(1, "free_text", "description", "Your suggestion", "اقتراحك", "", false, 0, 500)))));
        topics.add(requestType("ServiceRequest", 3,
                category("51", "2", "Accounts", "الحسابات", 1,
                        cmsTopic("51", "Cheque book", "دفتر شيكات", 1, false,
                                formField(1, "dropdown", "accountNumber", "Account", "الحساب", "account_dropdown", false, 0, 0),
                                formField(2, "dropdown", "chequeBookCount", "Leaves", "عدد الأوراق", "cheque_count", false, 0, 0))),
                category("52", "2", "Cards", "البطاقات", 2,
                        cmsTopic("54", "Cash from credit card", "نقد من البطاقة الائتمانية", 1, false,
                                formField(1, "dropdown", "cardId", "Card", "البطاقة", "creditcard_dropdown", false, 0, 0),
                                formField(2, "currency", "transactionAmount", "Amount", "المبلغ", "", false, 0, 0)),
                        // Opened from the cards tab only (the topic list leaves it out): the label shows the chosen card's limit.
                        cmsTopic("57", "Supplementary card", "بطاقة إضافية", 2, false,
                                formField(1, "label", "label", "Card limit up to 0 SAR", "حد البطاقة حتى 0 ريال", "", true, 0, 0),
                                formField(2, "dropdown", "cardId", "Card", "البطاقة", "primary_creditcard_dropdown", false, 0, 0),
                                formField(3, "currency", "transactionAmount", "Limit of the new card", "حد البطاقة الجديدة", "", false, 0, 0))),
                category("53", "2", "Profile", "الملف الشخصي", 3,
                        cmsTopic("60", "Change mobile number", "تغيير رقم الجوال", 1, false,
                                formField(1, "phonenumber", "", "Current mobile number", "رقم الجوال الحالي", "", true, 0, 0),
                                formField(2, "phonenumber", "newMobileNumber", "New mobile number", "رقم الجوال الجديد", "", false, 12, 12))),
                category("58", "2", "Daily limits", "الحدود اليومية", 4,
                        cmsTopic("88", "Local transfers", "التحويلات المحلية", 1, false,
                                formField(1, "limit_currency", "limit", "New limit", "الحد الجديد", "", false, 0, 0)),
                        cmsTopic("91", "Bill payments", "سداد الفواتير", 2, false,
                                formField(1, "limit_currency", "limit", "New limit", "الحد الجديد", "", false, 0, 0)))));
        JsonArray branchList = new JsonArray();
        branchList.add(object("listName", "branch", "valueCode", "B1", "valueLabelEn", "Olaya Branch", "valueLabelAr", "فرع العليا"));
        branchList.add(object("listName", "branch", "valueCode", "B2", "valueLabelEn", "Tahlia Branch", "valueLabelAr", "فرع التحلية"));
        valueLists.add("branch", branchList);
        JsonArray leaves = new JsonArray();
        leaves.add(object("listName", "cheque_count", "valueCode", "25", "valueLabelEn", "25 leaves", "valueLabelAr", "25 ورقة"));
        leaves.add(object("listName", "cheque_count", "valueCode", "50", "valueLabelEn", "50 leaves", "valueLabelAr", "50 ورقة"));
        valueLists.add("cheque_count", leaves);
    }
}
