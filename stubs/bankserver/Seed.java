/*
 * Fills a Bank with fixed sample data, with dates counted from today. It adds a registered test
 * user, an unregistered customer, six accounts (current, savings, a prepaid card, two credit cards
 * and a debit card tied to the current account), their cards and past transactions, one deposit
 * and one loan. Each transaction's balanceAfter is worked back from the current balance of the
 * account it is booked on, which is the linked account for the debit card. Amounts of transactions
 * already added are moved back in one direction, and that direction is flipped for credit-kind
 * accounts. Transactions must therefore be added newest first.
 */
package bankserver;

/*
 * Stand-in for the bank's customer records (part of the bank server stand-in, see BankServer):
 * the known test user with accounts of each kind, cards, transactions, a deposit and a loan. The
 * other areas seed their own lists in their handlers.
 */

import java.time.LocalDate;
import java.time.LocalDateTime;

final class Seed {

    private Seed() {
    }

    static void into(Bank bank) {
        Bank.User u = new Bank.User();
        u.userName = Bank.TEST_USER;
        u.password = Bank.TEST_PASSWORD;
        u.phone = "+966501234567";
        u.nationalId = "1012345678";
        u.firstName = "Test";
        u.surname = "User";
        u.dateOfBirth = "1990-04-15";
        u.crmId = "CRM100200";
        u.cif = "CIF500100";
        u.email = "test.user@example.com";
        u.referralCode = "REF7788";
        u.buildingNumber = "7012";
        u.street = "King Fahd Road";
        u.neighborhood = "Al Olaya";
        u.postalCode = "12211";
        u.city = "Riyadh";
        u.country = "Saudi Arabia";
        u.unitNumber = "12";
        u.additionalNumbers = "3344";
        u.accountNumber = "1080123450010001";
        bank.users.add(u);

        // A bank customer not yet registered for online banking (registers with national ID,
        // account number and date of birth, then signs in with the national ID).
        Bank.User c = new Bank.User();
        c.userName = "1098765432";
        c.nationalId = "1098765432";
        c.phone = "+966551234567";
        c.firstName = "Sara";
        c.surname = "Customer";
        c.dateOfBirth = "1988-02-20";
        c.accountNumber = "1080987650020001";
        c.email = "sara.customer@example.com";
        c.registered = false;
        bank.users.add(c);

        Bank.Account current = casa(bank, "CURRENT", "CA0001", "0108012345001", "SA0380000000608010167519",
                "Current Account", 25400.50, "1001");
        current.overdraft = 2000.0;
        txn(current, "DEBIT", 230.00, "Panda Supermarket", "GROCERIES", 2, "Riyadh", 24.7136, 46.6753);
        txn(current, "CREDIT", 18000.00, "Salary", "INCOME", 5, "Riyadh", 24.7136, 46.6753);
        txn(current, "DEBIT", 1200.00, "Saudi Electricity Bill", "UTILITIES", 9, "Riyadh", 24.7136, 46.6753);
        txn(current, "DEBIT", 85.50, "Starbucks Olaya", "RESTAURANTS", 14, "Riyadh", 24.6907, 46.6850);
        txn(current, "DEBIT", 640.00, "Jarir Bookstore", "SHOPPING", 33, "Jeddah", 21.5433, 39.1728);

        Bank.Account savings = casa(bank, "SAVINGS", "SA0002", "0108012345002", "SA4420000001234567891234",
                "Savings Account", 80000.00, "1079");
        txn(savings, "CREDIT", 5000.00, "Transfer from Current Account", "TRANSFERS", 20, "Riyadh", 24.7136, 46.6753);
        txn(savings, "CREDIT", 312.40, "Profit Payment", "INCOME", 40, "Riyadh", 24.7136, 46.6753);

        Bank.Account credit = new Bank.Account();
        credit.kind = "CREDIT";
        credit.id = "CC0003";
        credit.number = "4847350012347890";
        credit.iban = "";
        credit.name = "Platinum Credit Card";
        credit.creditLimit = 20000.00;
        credit.balance = 3250.75;
        credit.minimumDue = 162.54;
        credit.paymentDueDate = LocalDate.now().plusDays(12).toString();
        credit.cashback = 120.0;
        credit.cards.add(card("CRD301", "484735******7890", LocalDate.now().plusYears(3), "ACTIVE"));
        bank.accounts.add(credit);
        txn(credit, "DEBIT", 450.25, "Noon.com", "SHOPPING", 1, "Riyadh", 24.7136, 46.6753).creditPlanStatus = "Eligible";
        txn(credit, "DEBIT", 2800.50, "Saudia Airlines", "TRAVEL", 7, "Jeddah", 21.5433, 39.1728).creditPlanStatus = "Eligible";
        txn(credit, "CREDIT", 1500.00, "Card Payment - Thank You", "TRANSFERS", 18, "Riyadh", 24.7136, 46.6753);

        Bank.Account prepaid = new Bank.Account();
        prepaid.kind = "PREPAID";
        prepaid.id = "PP0004";
        prepaid.number = "5123450098761234";
        prepaid.iban = "";
        prepaid.name = "Travel Prepaid Card";
        prepaid.balance = 1500.00;
        prepaid.cards.add(card("CRD401", "512345******1234", LocalDate.now().plusYears(2), "ACTIVE"));
        bank.accounts.add(prepaid);
        txn(prepaid, "DEBIT", 120.00, "Careem", "TRANSPORT", 3, "Dubai", 25.2048, 55.2708);
        txn(prepaid, "CREDIT", 1000.00, "Prepaid Card Top Up", "TRANSFERS", 10, "Riyadh", 24.7136, 46.6753);

        Bank.Account debit = new Bank.Account();
        debit.kind = "DEBIT";
        debit.id = "DC0005";
        debit.number = current.number;
        debit.iban = current.iban;
        debit.name = "Mada Debit Card";
        debit.linked = current;
        debit.cards.add(card("CRD501", "588845******4321", LocalDate.now().plusYears(4), "ACTIVE"));
        bank.accounts.add(debit);
        txn(debit, "DEBIT", 54.00, "Al Baik", "RESTAURANTS", 4, "Makkah", 21.3891, 39.8579);

        Bank.Account newCard = new Bank.Account();
        newCard.kind = "CREDIT";
        newCard.id = "CC0006";
        newCard.number = "4847350012340000";
        newCard.iban = "";
        newCard.name = "Signature Credit Card";
        newCard.creditLimit = 10000.00;
        newCard.minimumDue = 0;
        newCard.paymentDueDate = LocalDate.now().plusDays(30).toString();
        newCard.cards.add(card("CRD601", "484735******0000", LocalDate.now().plusYears(5), "INACTIVE"));
        bank.accounts.add(newCard);

        Bank.Deposit d = new Bank.Deposit();
        d.id = "TD0001";
        d.drawdownAccount = current.number;
        d.principal = 50000.00;
        d.interestRate = 2.5;
        d.months = 12;
        d.start = LocalDate.now().minusMonths(4);
        d.titleEn = "Time Deposit 12 Months";
        d.titleAr = "\u0648\u062f\u064a\u0639\u0629 \u0644\u0623\u062c\u0644 12 \u0634\u0647\u0631";
        d.description = "Murabaha Time Deposit";
        bank.deposits.add(d);

        Bank.Loan l = new Bank.Loan();
        l.id = "LN0001";
        l.type = "PERSONAL";
        l.title = "Personal Finance";
        l.principal = 120000.00;
        l.interestRate = 4.5;
        l.months = 60;
        l.paidInstallments = 20;
        l.start = LocalDate.now().minusMonths(20);
        bank.loans.add(l);
    }

    static Bank.Account casa(Bank bank, String kind, String id, String number, String iban, String name,
                             double balance, String category) {
        Bank.Account a = new Bank.Account();
        a.kind = kind;
        a.id = id;
        a.number = number;
        a.iban = iban;
        a.name = name;
        a.balance = balance;
        a.categoryCode = category;
        bank.accounts.add(a);
        return a;
    }

    static Bank.Card card(String id, String number, LocalDate expiry, String status) {
        Bank.Card c = new Bank.Card();
        c.id = id;
        c.number = number;
        c.expiryDate = expiry.withDayOfMonth(expiry.lengthOfMonth()).toString();
        c.activationStatus = status;
        c.embossedName = "TEST USER";
        c.pin = "1234";
        return c;
    }

    /** A past transaction (the balance it left is worked back from the current one). */
    static Bank.Txn txn(Bank.Account a, String type, double amount, String narrative, String category,
                        int daysAgo, String city, double lat, double lng) {
        Bank.Txn t = new Bank.Txn();
        t.id = "TX" + a.id + (a.transactions.size() + 1);
        t.type = type;
        t.amount = amount;
        t.narrative = narrative;
        t.category = category;
        t.date = LocalDateTime.now().minusDays(daysAgo).withHour(10 + daysAgo % 8).withMinute(15).withSecond(0).withNano(0);
        t.city = city;
        t.country = "Saudi Arabia";
        t.zipCode = 11564;
        t.latitude = lat;
        t.longitude = lng;
        Bank.Account booked = a.linked != null ? a.linked : a;
        double after = booked.balance;
        for (Bank.Txn older : a.transactions) {
            boolean out = "DEBIT".equals(older.type) != "CREDIT".equals(booked.kind);
            after += out ? older.amount : -older.amount;
        }
        t.balanceAfter = after;
        a.transactions.add(t);
        return t;
    }
}
