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
                        "productDescription", d.description, "tenure", d.months + " Months",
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
