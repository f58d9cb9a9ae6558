package bankserver;

/*
 * Stand-in for the bank's back end behind its adapters (part of the bank server stand-in, see
 * BankServer): customers, sign-in sessions and one-time codes, accounts, cards, transactions,
 * deposits, loans, and the lists the other areas answer from (beneficiaries, billers and saved
 * bills, limits, devices, products, FAQs, branches, service requests). All in memory, seeded in
 * code for one test user; what the app sends changes it.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Bank {

    public static final String TEST_USER = "testuser";
    public static final String TEST_PASSWORD = "Test@1234";
    public static final String CURRENCY = "SAR";
    /** Wrong passwords in a row that lock a user. */
    public static final int MAX_LOGIN_FAILURES = 5;

    static final SecureRandom RANDOM = new SecureRandom();

    public static class User {
        public String userName;
        public String password;
        public String phone;
        public String nationalId;
        public String firstName;
        public String surname;
        public String dateOfBirth;
        public String crmId;
        public String cif;
        public String email;
        public String language = "en";
        public String referralCode;
        public boolean emailCommunications = true;
        public boolean pushCommunications = true;
        public String buildingNumber;
        public String street;
        public String neighborhood;
        public String postalCode;
        public String city;
        public String country;
        public String unitNumber;
        public String additionalNumbers;
        /** The customer's account of record in the core system (checked when registering / resetting). */
        public String accountNumber;
        /** Signed up for online banking; a customer who is not cannot sign in until registering. */
        public boolean registered = true;
        public int failedLogins;
        public boolean locked;
        public String lastOtp;

        /** True when the text names this user: user name (any case), phone digits or national ID. */
        public boolean isNamed(String who) {
            if (who == null) return false;
            String w = who.trim();
            if (w.equalsIgnoreCase(userName) || w.equals(nationalId)) return true;
            String digits = w.replaceAll("[^0-9]", "");
            String mine = phone.replaceAll("[^0-9]", "");
            return digits.length() >= 9 && mine.endsWith(digits.substring(digits.length() - 9));
        }
    }

    public static class Session {
        public String id;
        public User user;
        public boolean otpVerified;
        public long lastSeen = System.currentTimeMillis();
    }

    /** An OTP step in progress: the code sent, and what to run once it is given. */
    public static class Challenge {
        public String stateId;
        public String code;
        public String hint;
        public String purpose;
        public Session session;
        public User user;
        public long issuedAt;
        public int wrongAttempts;
        public Exchange pending;
        public BankServer.Route onVerified;
    }

    public static class Card {
        public String id;
        public String number;
        public String expiryDate;
        public String activationStatus = "ACTIVE";
        /** "-" active, "O" locked by the customer, any other code blocked. */
        public String blockCode = "-";
        public String embossedName;
        public String holderType = "P";
        public String pin;
        /** Where a re-issued card is sent (the request's deliveryAddress, as JSON). */
        public String deliveryAddress;
    }

    public static class Txn {
        public String id;
        public String narrative;
        public String note = "";
        public double amount;
        public String type;
        public String status = "SETTLED";
        public LocalDateTime date;
        public double balanceAfter;
        public String currency = CURRENCY;
        public int zipCode;
        public String city = "";
        public String country = "";
        public double latitude;
        public double longitude;
        public String category = "";
        public String creditPlanStatus = "";
    }

    public static class Account {
        /** CURRENT, SAVINGS (CASA) or CREDIT, PREPAID, DEBIT (card accounts). */
        public String kind;
        public String id;
        public String number;
        public String iban;
        public String name;
        public String alias = "";
        public String currency = CURRENCY;
        public double balance;
        public double overdraft;
        public String categoryCode = "";
        public boolean active = true;
        /** For a debit card account: the current account whose money it spends. */
        public Account linked;
        public double creditLimit;
        public double minimumDue;
        public String paymentDueDate;
        public double cashback;
        public final List<Card> cards = new ArrayList<>();
        public final List<Txn> transactions = new ArrayList<>();

        public boolean isCasa() {
            return "CURRENT".equals(kind) || "SAVINGS".equals(kind);
        }

        /** The balance a customer can spend from (a debit card spends its linked account's). */
        public double available() {
            if (linked != null) return linked.available();
            return "CREDIT".equals(kind) ? creditLimit - balance : balance + overdraft;
        }
    }

    public static class Deposit {
        public String id;
        public String drawdownAccount;
        public double principal;
        public double interestRate;
        public int months;
        public LocalDate start;
        public String titleEn;
        public String titleAr;
        public String description;
        public boolean renewOnMaturity = true;
        public boolean renewWithInterest;
        public String currency = CURRENCY;
    }

    public static class Loan {
        public String id;
        public String type;
        public String title;
        public double principal;
        public double interestRate;
        public int months;
        public int paidInstallments;
        public LocalDate start;
        public String frequency = "Monthly";
        public String currency = CURRENCY;
    }

    public final List<User> users = new ArrayList<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, Challenge> challenges = new LinkedHashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Deposit> deposits = new ArrayList<>();
    public final List<Loan> loans = new ArrayList<>();

    /*
     * The other areas' data, kept as JSON records in the shapes their paths answer with; each
     * area's handler reads and changes its own list.
     */
    public final JsonArray beneficiaries = new JsonArray();
    public final JsonArray billers = new JsonArray();
    public final JsonArray bills = new JsonArray();
    public final JsonArray limits = new JsonArray();
    public final JsonArray devices = new JsonArray();
    public final JsonArray products = new JsonArray();
    public final JsonArray faqs = new JsonArray();
    public final JsonArray branches = new JsonArray();
    public final JsonArray atms = new JsonArray();
    public final JsonArray serviceRequests = new JsonArray();

    /** Idle time after which a session ends. */
    public long sessionTimeoutMillis = 15 * 60 * 1000L;
    /** Life of a one-time code. */
    public long otpLifetimeMillis = 5 * 60 * 1000L;
    /** Wrong codes allowed for one code before the step is refused. */
    public int maxOtpAttempts = 3;
    /** App versions whose update the bank makes compulsory (Login/v1/appUpdateInfo). */
    public final List<String> forcedUpdateVersions = new ArrayList<>();

    /** The last one-time code made for anyone (visitors included). */
    public String latestOtp;

    private int sequence = 1000;

    public Bank() {
        Seed.into(this);
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    public synchronized User user(String who) {
        for (User u : users) if (u.isNamed(who)) return u;
        return null;
    }

    public synchronized Session openSession(User user) {
        Session s = new Session();
        s.id = token();
        s.user = user;
        sessions.put(s.id, s);
        return s;
    }

    /** The live session with this id (its idle time is reset), or null. */
    public synchronized Session session(String id) {
        if (id == null) return null;
        Session s = sessions.get(id);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        if (now - s.lastSeen > sessionTimeoutMillis) {
            sessions.remove(id);
            return null;
        }
        s.lastSeen = now;
        return s;
    }

    public synchronized void closeSession(String id) {
        if (id != null) sessions.remove(id);
    }

    public synchronized String lastOtp(String who) {
        User u = user(who);
        return u == null ? null : u.lastOtp;
    }

    public synchronized String lastOtp() {
        return latestOtp;
    }

    // ---- accounts ----

    /** An account by id, number or IBAN. */
    public synchronized Account account(String ref) {
        if (ref == null) return null;
        for (Account a : accounts) {
            if (ref.equals(a.id) || ref.equals(a.number) || ref.equalsIgnoreCase(a.iban)) return a;
        }
        return null;
    }

    public synchronized Card card(String ref) {
        if (ref == null) return null;
        for (Account a : accounts) {
            for (Card c : a.cards) if (ref.equals(c.id) || ref.equals(c.number)) return c;
        }
        return null;
    }

    public synchronized Account accountOf(Card card) {
        for (Account a : accounts) if (a.cards.contains(card)) return a;
        return null;
    }

    /**
     * Books money to or from an account and records it in its history: type "DEBIT" takes money
     * out (a debit card's account takes it from its linked account), "CREDIT" puts it in. For a
     * credit card account the balance is the amount owed.
     */
    public synchronized Txn post(Account account, String type, double amount, String narrative, String category) {
        Account booked = account.linked != null ? account.linked : account;
        boolean debit = "DEBIT".equals(type);
        if ("CREDIT".equals(booked.kind)) booked.balance += debit ? amount : -amount;
        else booked.balance += debit ? -amount : amount;
        Txn t = new Txn();
        t.id = nextId("TX");
        t.type = type;
        t.amount = amount;
        t.narrative = narrative;
        t.category = category == null ? "" : category;
        t.date = LocalDateTime.now();
        t.balanceAfter = booked.balance;
        t.currency = booked.currency;
        account.transactions.add(0, t);
        if (booked != account) booked.transactions.add(0, t);
        return t;
    }

    public static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String k = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v == null) continue;
            if (v instanceof com.google.gson.JsonElement) o.add(k, (com.google.gson.JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
