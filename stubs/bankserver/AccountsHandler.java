package bankserver;

/*
 * Stand-in for the bank's AccountsAndCards adapter (part of the bank server stand-in, see
 * BankServer): card accounts with their cards and transactions, current and savings accounts,
 * deposits and loans, answered from the Bank's records.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import static bankserver.Bank.object;

public class AccountsHandler {

    static final DateTimeFormatter PAYMENT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final DateTimeFormatter ISO_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DAY_FIRST = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    final BankServer server;
    final Bank bank;

    AccountsHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("AccountsAndCards/getAccounts", BankServer.Access.SIGNED_IN, this::getAccounts);
        server.route("AccountsAndCards/getCASAAccounts", BankServer.Access.SIGNED_IN, this::getCasaAccounts);
        server.route("AccountsAndCards/getDeposits", BankServer.Access.SIGNED_IN, ex -> getDeposits());
        server.route("AccountsAndCards/getLoanAccounts", BankServer.Access.SIGNED_IN, ex -> getLoans());
        server.route("AccountsAndCards/updateTransactionDetails", BankServer.Access.SIGNED_IN, this::updateTransaction);
        server.route("AccountsAndCards/updateAccountAlias", BankServer.Access.SIGNED_IN, this::updateAlias);
        server.route("AccountsAndCards/getRewards", BankServer.Access.SIGNED_IN, this::getRewards);
        server.route("AccountsAndCards/performCardActions", BankServer.Access.SIGNED_IN, this::cardAction);
        server.route("AccountsAndCards/reissueCard", BankServer.Access.SIGNED_IN, this::reissueCard);
        // The gateway asks for a one-time code before these two (x-otp-msg-for KSACardActivation / KSAPinReset).
        server.route("AccountsAndCards/activateCard", BankServer.Access.SIGNED_IN, ex -> stepUp(ex, this::activateCard));
        server.route("AccountsAndCards/setCardPin", BankServer.Access.SIGNED_IN, ex -> stepUp(ex, this::setPin));
        server.route("Payments/getEPP", BankServer.Access.SIGNED_IN, this::getPlans);
        server.route("Payments/submitEPP", BankServer.Access.SIGNED_IN, this::submitPlan);
        server.route("EStatements/getAvailableStatementsForCreditCard", BankServer.Access.SIGNED_IN, this::statementList);
        server.route("EStatements/getCurrentAccountStatementsList", BankServer.Access.SIGNED_IN, this::statementList);
        server.route("EStatements/getStatementForCreditCard", BankServer.Access.SIGNED_IN, this::statement);
        server.route("EStatements/getCurrentAccountStatement", BankServer.Access.SIGNED_IN, this::statement);
    }

    static JsonObject result(boolean ok, String message) {
        JsonObject o = object("isSuccessful", ok);
        if (!ok) o.add("errorMessage", object("en", message, "ar", message));
        return o;
    }

    /** Runs route after a one-time code sent to the caller's phone. */
    JsonElement stepUp(Exchange ex, BankServer.Route route) {
        server.sessions.challenge(ex, route);
        return null;
    }

    Bank.Txn transaction(String id) {
        for (Bank.Account a : bank.accounts) {
            for (Bank.Txn t : a.transactions) if (t.id.equals(id)) return t;
        }
        return null;
    }

    /** Owner check: only the caller's accounts (all seeded accounts belong to the one test customer). */
    Bank.Account accountOrNull(String ref) {
        Bank.Account a = bank.account(ref);
        if (a != null) return a;
        Bank.Card c = bank.card(ref);
        return c != null ? bank.accountOf(c) : null;
    }

    /** params=[{transactionId, param: "category" | "notes", value}] */
    JsonElement updateTransaction(Exchange ex) {
        synchronized (bank) {
            Bank.Txn t = transaction(ex.param("transactionId"));
            String param = ex.param("param", "");
            String value = ex.param("value", "");
            if (t == null) return result(false, "Transaction not found.");
            if ("category".equals(param)) t.category = value;
            else if ("notes".equals(param) || "note".equals(param)) t.note = value;
            else return result(false, "Unknown detail: " + param);
            return result(true, "");
        }
    }

    /** params=[{accountId, aliasName}] */
    JsonElement updateAlias(Exchange ex) {
        synchronized (bank) {
            Bank.Account a = accountOrNull(ex.param("accountId"));
            String alias = ex.param("aliasName", "").trim();
            if (a == null) return result(false, "Account not found.");
            if (alias.length() > 35) return result(false, "The alias is too long.");
            a.alias = alias;
            return result(true, "");
        }
    }

    /** params=[{accountId}]: the cashback a credit card account has earned. */
    JsonElement getRewards(Exchange ex) {
        synchronized (bank) {
            Bank.Account a = accountOrNull(ex.param("accountId"));
            if (a == null) return result(false, "Account not found.");
            JsonObject o = result(true, "");
            o.addProperty("accountId", a.id);
            o.addProperty("cashbackClosingBalance", round(a.cashback));
            o.addProperty("currency", a.currency);
            return o;
        }
    }

    /** params=[{cardID, cardAction: UPDATE_STATUS (blockCode BLOCK | UNBLOCK) | BLOCK | UNBLOCK | ACTIVATE_CARD, ...}] */
    JsonElement cardAction(Exchange ex) {
        synchronized (bank) {
            Bank.Card c = bank.card(ex.param("cardID"));
            String action = ex.param("cardAction", "");
            if ("UPDATE_STATUS".equals(action)) action = ex.param("blockCode", "");
            if (c == null) return result(false, "Card not found.");
            boolean blocked = !"-".equals(c.blockCode) && !"O".equals(c.blockCode);
            switch (action) {
                case "BLOCK":
                    if (blocked || !"ACTIVE".equals(c.activationStatus)) return result(false, "The card cannot be locked.");
                    c.blockCode = "O";
                    break;
                case "UNBLOCK":
                    if (!"O".equals(c.blockCode)) return result(false, "The card is not locked.");
                    c.blockCode = "-";
                    break;
                case "ACTIVATE_CARD":
                    return activateCard(ex);
                default:
                    return result(false, "Unknown card action: " + action);
            }
            BankServer.log("card " + c.id + " " + action);
            return result(true, "");
        }
    }

    /** params=[{cardID, cardAction: ACTIVATE_CARD, pin, cardValidationObj}] */
    JsonElement activateCard(Exchange ex) {
        synchronized (bank) {
            Bank.Card c = bank.card(ex.param("cardID"));
            if (c == null) return result(false, "Card not found.");
            if (!"INACTIVE".equals(c.activationStatus)) return result(false, "The card is already active.");
            String pin = ex.param("pin");
            if (pin != null && !pin.matches("\\d{4}")) return result(false, "The PIN must have 4 digits.");
            c.activationStatus = "ACTIVE";
            if (pin != null) c.pin = pin;
            BankServer.log("card " + c.id + " activated");
            return result(true, "");
        }
    }

    /** params=[{cardID, cardAction: SET_PIN, pin}] */
    JsonElement setPin(Exchange ex) {
        synchronized (bank) {
            Bank.Card c = bank.card(ex.param("cardID"));
            String pin = ex.param("pin", "");
            if (c == null) return result(false, "Card not found.");
            if (!"ACTIVE".equals(c.activationStatus)) return result(false, "The card is not active.");
            if (!pin.isEmpty() && !pin.matches("\\d{4}")) return result(false, "The PIN must have 4 digits.");
            if (!pin.isEmpty()) c.pin = pin;
            BankServer.log("card " + c.id + " PIN " + (pin.isEmpty() ? "reset" : "set"));
            return result(true, "");
        }
    }

    /**
     * params=[{cardID, reissueReason, deliveryAddress{...}}]: the old card is blocked and a new,
     * inactive card with a new number is added to the same account, to be sent to the address.
     */
    JsonElement reissueCard(Exchange ex) {
        synchronized (bank) {
            Bank.Card old = bank.card(ex.param("cardID"));
            if (old == null) return result(false, "Card not found.");
            Bank.Account a = bank.accountOf(old);
            String reason = ex.param("reissueReason", "");
            JsonObject body = ex.jsonObject();
            JsonElement address = body.get("deliveryAddress");
            if (address == null || address.isJsonNull()) return result(false, "A delivery address is needed.");
            old.blockCode = reason.toUpperCase().contains("STOLEN") || reason.toUpperCase().contains("LOST") ? "L" : "R";
            Bank.Card c = new Bank.Card();
            c.id = bank.nextId("CRD");
            c.number = old.number.substring(0, old.number.length() - 4) + Bank.digits(4);
            c.expiryDate = old.expiryDate;
            c.activationStatus = "INACTIVE";
            c.embossedName = old.embossedName;
            c.holderType = old.holderType;
            c.deliveryAddress = address.toString();
            a.cards.add(c);
            BankServer.log("card " + old.id + " re-issued as " + c.id + " (" + reason + ") to " + address);
            JsonObject o = result(true, "");
            o.addProperty("newCardID", c.id);
            return o;
        }
    }

    /** Instalment plans offered for a card transaction: 3, 6 and 12 months. */
    static final int[] PLAN_MONTHS = {3, 6, 12};
    static final double[] PLAN_RATES = {0.0, 1.5, 3.0};

    /** params=[{transactionID}] -> {array:[{cardPaymentPolicyID, monthlyInstallment, VATAmount, fees, interestRate, numberOfMonths}]} */
    JsonElement getPlans(Exchange ex) {
        synchronized (bank) {
            Bank.Txn t = transaction(ex.param("transactionID"));
            JsonArray plans = new JsonArray();
            if (t == null || !"Eligible".equalsIgnoreCase(t.creditPlanStatus)) {
                JsonObject o = result(t != null, t == null ? "Transaction not found." : "");
                o.add("array", plans);
                return o;
            }
            for (int i = 0; i < PLAN_MONTHS.length; i++) {
                double fees = round(Math.min(100, t.amount * 0.01));
                double vat = round(fees * 0.15);
                double interest = t.amount * PLAN_RATES[i] / 100;
                double monthly = round((t.amount + interest + fees + vat) / PLAN_MONTHS[i]);
                plans.add(object("cardPaymentPolicyID", "EPP" + PLAN_MONTHS[i], "monthlyInstallment", monthly,
                        "VATAmount", vat, "fees", fees, "interestRate", PLAN_RATES[i], "numberOfMonths", PLAN_MONTHS[i]));
            }
            JsonObject o = result(true, "");
            o.add("array", plans);
            return o;
        }
    }

    /** params=[{transactionID, accountID, cardPaymentPolicyID}] */
    JsonElement submitPlan(Exchange ex) {
        synchronized (bank) {
            Bank.Txn t = transaction(ex.param("transactionID"));
            String policy = ex.param("cardPaymentPolicyID", "");
            if (t == null) return result(false, "Transaction not found.");
            if (!"Eligible".equalsIgnoreCase(t.creditPlanStatus)) return result(false, "The transaction cannot be split.");
            if (!policy.isEmpty() && !policy.matches("EPP(3|6|12)")) return result(false, "Unknown plan: " + policy);
            t.creditPlanStatus = "Active";
            BankServer.log("payment plan " + policy + " applied to " + t.id);
            return result(true, "");
        }
    }

    static final DateTimeFormatter CYCLE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** {statementCycles:[{statementCycleDate}]}: one cycle per month end, newest first, up to numberOfStatements. */
    JsonElement statementList(Exchange ex) {
        synchronized (bank) {
            Bank.Account a = accountOrNull(ex.param("accountID") != null ? ex.param("accountID") : ex.param("accountNumber"));
            if (a == null) return result(false, "Account not found.");
            int count;
            try {
                count = Integer.parseInt(ex.param("numberOfStatements", "6"));
            } catch (NumberFormatException e) {
                count = 6;
            }
            JsonArray cycles = new JsonArray();
            LocalDate end = LocalDate.now().withDayOfMonth(1).minusDays(1);
            for (int i = 0; i < count; i++) {
                cycles.add(object("statementCycleDate", CYCLE.format(end)));
                end = end.withDayOfMonth(1).minusDays(1);
            }
            JsonObject o = result(true, "");
            o.add("statementCycles", cycles);
            return o;
        }
    }

    /** {binaryStatement: base64 PDF} listing the account's transactions of the month that ends on postingDate. */
    JsonElement statement(Exchange ex) {
        synchronized (bank) {
            String ref = ex.param("accountID") != null ? ex.param("accountID") : ex.param("accountNumber");
            Bank.Account a = accountOrNull(ref);
            if (a == null) return result(false, "Account not found.");
            LocalDate end;
            try {
                end = LocalDate.parse(ex.param("postingDate", ex.param("statementId", "")).substring(0, 10));
            } catch (RuntimeException e) {
                end = LocalDate.now().withDayOfMonth(1).minusDays(1);
            }
            LocalDate start = end.withDayOfMonth(1);
            java.util.List<String> lines = new java.util.ArrayList<>();
            lines.add("Statement " + a.name + " " + a.number);
            lines.add("From " + start + " to " + end + " (" + a.currency + ")");
            for (Bank.Txn t : a.transactions) {
                LocalDate day = t.date.toLocalDate();
                if (day.isBefore(start) || day.isAfter(end)) continue;
                lines.add(day + "  " + t.type + "  " + t.amount + "  " + t.narrative);
            }
            JsonObject o = result(true, "");
            o.addProperty("binaryStatement", java.util.Base64.getEncoder().encodeToString(pdf(lines)));
            return o;
        }
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(java.util.List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Card accounts (credit, prepaid, debit) with their cards and the transactions in the range. */
    JsonElement getAccounts(Exchange ex) {
        LocalDate[] range = range(ex);
        JsonArray out = new JsonArray();
        synchronized (bank) {
            for (Bank.Account a : bank.accounts) {
                if (a.isCasa()) continue;
                out.add(cardAccount(a, range));
            }
        }
        return out;
    }

    JsonElement getCasaAccounts(Exchange ex) {
        LocalDate[] range = range(ex);
        JsonArray out = new JsonArray();
        synchronized (bank) {
            for (Bank.Account a : bank.accounts) {
                if (!a.isCasa()) continue;
                JsonObject info = object("accountType", a.kind, "accountNumber", a.number, "accountId", a.id,
                        "accountName", a.name, "alias", a.alias, "IBAN", a.iban, "accountCurrency", a.currency,
                        "availableBalance", a.balance, "isActive", a.active, "accountCategoryCode", a.categoryCode,
                        "currentAccountDetails", object("usableBalance", a.balance + a.overdraft,
                                "allocationOverdraftBalance", a.overdraft));
                out.add(object("accountInfo", info, "accountTransaction", transactions(a, range)));
            }
        }
        return out;
    }

    public JsonObject cardAccount(Bank.Account a, LocalDate[] range) {
        JsonArray cards = new JsonArray();
        for (Bank.Card c : a.cards) {
            cards.add(object("cardID", c.id, "cardNumber", c.number, "expiryDate", c.expiryDate,
                    "activationStatus", c.activationStatus, "blockCode", c.blockCode, "embName1", c.embossedName,
                    "holderType", c.holderType));
        }
        JsonObject info = object("accountType", a.kind, "accountID", a.id, "accountNumber", a.number,
                "accountLogo", a.kind + "_CARD", "IBAN", a.iban, "accountName", a.name, "alias", a.alias,
                "accountCurrency", a.currency, "blockCodeOps", a.active ? "-" : "D", "cardInfo", cards);
        if ("CREDIT".equals(a.kind)) {
            info.addProperty("paymentDueDate", a.paymentDueDate);
            info.addProperty("totalPaymentDue", round(a.balance));
            info.addProperty("minimumPaymentDue", round(Math.min(a.balance, Math.max(a.minimumDue, a.balance * 0.05))));
            info.addProperty("creditLimit", a.creditLimit);
            info.addProperty("cashbackClosingBalance", a.cashback);
        }
        double balance = a.linked != null ? a.linked.balance : a.balance;
        return object("accountInfo", info, "realTimeBalance", object("currentBalance", round(balance)),
                "accountTransaction", transactions(a, range));
    }

    public JsonArray transactions(Bank.Account a, LocalDate[] range) {
        JsonArray out = new JsonArray();
        for (Bank.Txn t : a.transactions) {
            LocalDate day = t.date.toLocalDate();
            if (range != null && (day.isBefore(range[0]) || day.isAfter(range[1]))) continue;
            out.add(object("transactionID", t.id, "narrative", t.narrative, "note", t.note, "amount", t.amount,
                    "type", t.type, "status", t.status, "paymentDate", PAYMENT_DATE.format(t.date),
                    "accountBalance", round(t.balanceAfter), "currency", t.currency, "zipCode", t.zipCode,
                    "city", t.city, "country", t.country, "latitude", t.latitude, "longitude", t.longitude,
                    "category", t.category, "creditPlanStatus", t.creditPlanStatus));
        }
        return out;
    }

    JsonElement getDeposits() {
        JsonArray out = new JsonArray();
        synchronized (bank) {
            for (Bank.Deposit d : bank.deposits) {
                double interest = round(d.principal * d.interestRate / 100 * d.months / 12);
                LocalDate end = d.start.plusMonths(d.months);
                out.add(object("depositIdentifier", d.id, "drawdownAccount", d.drawdownAccount,
                        "principalAmount", d.principal, "interestAmount", interest,
                        "maturityAmount", round(d.principal + interest), "interestBaseRate", d.interestRate,
                        "currency", d.currency, "progressPercentage", progress(d.start, end),
                        "productDescription", d.description, "tenure", String.valueOf(d.months),
                        "startDate", ISO_DATE_TIME.format(d.start.atStartOfDay()),
                        "endDate", ISO_DATE_TIME.format(end.atStartOfDay()),
                        "renewOnMaturity", d.renewOnMaturity ? "Y" : "N", "renewWithInterest", d.renewWithInterest ? "Y" : "N",
                        "prinLiqAccount", d.drawdownAccount, "intLiqAccount", d.drawdownAccount,
                        "depositTitle", object("en", d.titleEn, "ar", d.titleAr)));
            }
        }
        return out;
    }

    JsonElement getLoans() {
        JsonArray out = new JsonArray();
        synchronized (bank) {
            for (Bank.Loan l : bank.loans) {
                double interest = round(l.principal * l.interestRate / 100 * l.months / 12);
                double total = l.principal + interest;
                double installment = round(total / l.months);
                double paid = round(installment * l.paidInstallments);
                double share = paid / total;
                LocalDate next = l.start.plusMonths(l.paidInstallments + 1);
                out.add(object("loanIdentifier", l.id, "loanType", l.type, "loanTitle", l.title,
                        "amountToRepay", round(total - paid), "totalAmountToRepay", round(total),
                        "totalPaidAmount", paid, "currency", l.currency, "term", l.months + " Months",
                        "scheduledRepaymentDate", DAY_FIRST.format(next),
                        "maturityDate", DAY_FIRST.format(l.start.plusMonths(l.months)),
                        "principalAmountToRepay", round(l.principal * (1 - share)),
                        "interestAmountToRepay", round(interest * (1 - share)), "frequency", l.frequency,
                        "interestRate", l.interestRate, "progressPercentage", round(share * 100),
                        "nextInstallmentAmount", installment));
            }
        }
        return out;
    }

    /** The request's fromDate / toDate (either order; both days included), or null for all. */
    static LocalDate[] range(Exchange ex) {
        try {
            LocalDate a = LocalDate.parse(ex.param("fromDate"));
            LocalDate b = LocalDate.parse(ex.param("toDate"));
            return a.isAfter(b) ? new LocalDate[]{b, a} : new LocalDate[]{a, b};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double progress(LocalDate start, LocalDate end) {
        long all = ChronoUnit.DAYS.between(start, end);
        long done = ChronoUnit.DAYS.between(start, LocalDateTime.now().toLocalDate());
        return all <= 0 ? 100.0 : round(Math.max(0, Math.min(100.0, done * 100.0 / all)));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
