/*
 * Imitates a bank sign-in gateway over HTTP by registering handlers on a BankServer and keeping
 * all state in the shared Bank, mostly under its lock. The password form opens a session cookie
 * and locks the user after Bank.MAX_LOGIN_FAILURES failed attempts. authsvc picks a registered
 * policy by the text after the last ':' of PolicyId; a policy that needs a code stores a
 * Bank.Challenge under a fresh StateId, and otpStep later reruns the held original exchange and
 * copies its reply once the code matches. Registration and password reset check the customer's
 * details, then a code, then a credentialSessions entry that setCredentials consumes. Codes are
 * written to the log and to the bank's latestOtp field, not sent anywhere.
 */
package bankserver;

/*
 * Stand-in for the bank's ISAM gateway and its start and session adapters (part of the bank server
 * stand-in, see BankServer): the password form, session cookies, the one-time code step through
 * /mga/sps/authsvc (and /mga/sps/apiauthsvc policies), keep-alive, logout, and the start-up data
 * (update check, initial properties, regions and cities, preferred language, profile).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static bankserver.Bank.object;

public class SessionHandler {

    public static final String SESSION_COOKIE = "PD-S-SESSION-ID";
    /** ISAM's "no error" code; any other code on a login page means the sign-in failed. */
    static final String NO_ERROR = "0x00000000";
    static final String LOGIN_FAILED = "0x38cf0424";

    /** A named authsvc / apiauthsvc policy (the part of PolicyId after its last ':'). */
    public static final class Policy {
        final BankServer.Access access;
        final boolean otp;
        final BankServer.Route route;

        Policy(BankServer.Access access, boolean otp, BankServer.Route route) {
            this.access = access;
            this.otp = otp;
            this.route = route;
        }
    }

    final BankServer server;
    final Bank bank;
    final Map<String, Policy> policies = new ConcurrentHashMap<>();
    /** Verified registration / password-reset sessions (sessionId -> the customer and whether it registers). */
    final Map<String, Object[]> credentialSessions = new ConcurrentHashMap<>();

    SessionHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("/pkmslogin.form", BankServer.Access.PUBLIC, this::login);
        server.route("/pkmslogout", BankServer.Access.PUBLIC, this::logout);
        server.route("/mga/sps/authsvc", BankServer.Access.PUBLIC, this::authsvc);
        server.route("/mga/sps/apiauthsvc", BankServer.Access.PUBLIC, this::authsvc);
        server.route("/wbs/regionsAndCities.JSON", BankServer.Access.PUBLIC, ex -> regionsAndCities());
        server.route("Login/v1/appUpdateInfo", BankServer.Access.PUBLIC, this::appUpdateInfo);
        server.route("Login/v1/loadinitialproperties", BankServer.Access.PUBLIC, ex -> initialProperties());
        server.route("Login/v1/keepalive", BankServer.Access.PASSWORD, ex -> object("isSuccessful", true));
        server.route("HomePage/getPreferredLanguage", BankServer.Access.PASSWORD,
                ex -> object("preferredLanguage", ex.session.user.language));
        server.route("FabStart/v1/startSession", BankServer.Access.SIGNED_IN, this::startSession);
        server.route("HomePage/getProfile", BankServer.Access.SIGNED_IN, ex -> profile(ex.session.user));

        // Risk-based access: the device is registered for the signed-in user, no code needed.
        policy("RBA_PER", BankServer.Access.PASSWORD, false, ex -> {
            String deviceId = ex.header("x-device-id");
            if (deviceId == null || deviceId.isEmpty()) deviceId = "RBA-" + Bank.token();
            ex.replyHeaders.put("x-device-id", deviceId);
            return object("status", "success", "deviceId", deviceId);
        });

        // Register for online banking / reset a forgotten password (J38, J39): the customer's
        // details are checked first, then a one-time code, then the new password is set.
        policy("T24_Validate", BankServer.Access.PUBLIC, false, ex -> verifyCustomer(ex, false));
        policy("KSAResetPWD", BankServer.Access.PUBLIC, false, ex -> verifyCustomer(ex, true));
        server.route("LoginReset/v1/onboardT24Customer", BankServer.Access.PUBLIC, ex -> setCredentials(ex, true));
        server.route("LoginReset/v1/resetCredentials", BankServer.Access.PUBLIC, ex -> setCredentials(ex, false));
        server.route("LoginReset/v1/absherURL", BankServer.Access.PUBLIC, ex -> object("isSuccessful", true,
                "url", server.baseUrl() + "/absher/verify?leadID=" + ex.param("leadID", "")));
        // Change password while signed in (J40).
        server.route("AccountsAndCards/resetPassword", BankServer.Access.SIGNED_IN, this::changePassword);
        // Devices, biometric sign-in and notification settings (J41, J42).
        server.route("PushNotifications/registerDevice", BankServer.Access.SIGNED_IN, ex -> saveDevice(ex, false));
        server.route("PushNotifications/enableBiometrics", BankServer.Access.SIGNED_IN, ex -> saveDevice(ex, true));
        server.route("PushNotifications/getDeviceDetails", BankServer.Access.PUBLIC, this::deviceDetails);
        server.route("PushNotifications/getBiometricsRegisteredDevices", BankServer.Access.SIGNED_IN, this::biometricDevices);
        server.route("PushNotifications/deleteDevice", BankServer.Access.SIGNED_IN, this::deleteDevice);
        server.route("Help/sendLoginNotificationForBiometrics", BankServer.Access.PASSWORD, ex -> {
            BankServer.log("biometric sign-in notice sent to " + ex.session.user.phone);
            return object("isSuccessful", true);
        });
        server.route("HomePage/updateNotificationPreferences", BankServer.Access.SIGNED_IN, ex -> {
            Bank.User u = ex.session.user;
            synchronized (bank) {
                u.emailCommunications = Boolean.parseBoolean(ex.param("emailCommunications", String.valueOf(u.emailCommunications)));
                u.pushCommunications = Boolean.parseBoolean(ex.param("pushNotificationCommunications", String.valueOf(u.pushCommunications)));
            }
            JsonObject o = profile(u).getAsJsonObject();
            o.addProperty("isSuccessful", true);
            return o;
        });
    }

    /**
     * Adds an authsvc / apiauthsvc policy. With otp, the call first gets a one-time code step and
     * route runs (on the original request) once the code is given.
     */
    public void policy(String name, BankServer.Access access, boolean otp, BankServer.Route route) {
        policies.put(name, new Policy(access, otp, route));
    }

    // ---- sign-in ----

    JsonElement login(Exchange ex) {
        Bank.User u = bank.user(ex.param("username"));
        String password = ex.param("password", "");
        synchronized (bank) {
            if (u != null && u.locked) {
                loginFailed(ex, "acct_locked", "Your account has been locked.");
                return null;
            }
            if (u == null || !u.registered || !password.equals(u.password)) {
                if (u != null && ++u.failedLogins >= Bank.MAX_LOGIN_FAILURES) u.locked = true;
                BankServer.log("sign-in refused for " + ex.param("username"));
                loginFailed(ex, u != null && u.locked ? "acct_locked" : "login", "The user name or password is not valid.");
                return null;
            }
            u.failedLogins = 0;
        }
        bank.closeSession(ex.cookie(SESSION_COOKIE));
        Bank.Session s = bank.openSession(u);
        ex.cookies.add(SESSION_COOKIE + "=" + s.id + "; Path=/; HttpOnly");
        BankServer.log("signed in " + u.userName + " (password step)");
        ex.html(200, "<html><body>Login successful</body></html>");
        return null;
    }

    void loginFailed(Exchange ex, String op, String message) {
        ex.replyHeaders.put("tam-op", op);
        ex.replyHeaders.put("tam-error-code", LOGIN_FAILED);
        ex.html(200, "<html><body><form action=\"/pkmslogin.form\">" + message + "</form></body></html>");
    }

    /** What a protected path answers without a session: the gateway's login page. */
    void loginPage(Exchange ex) {
        ex.replyHeaders.put("tam-op", "login");
        ex.replyHeaders.put("tam-error-code", NO_ERROR);
        ex.html(200, "<html><body><form action=\"/pkmslogin.form\">Please sign in</form></body></html>");
    }

    JsonElement logout(Exchange ex) {
        Bank.Session s = bank.session(ex.cookie(SESSION_COOKIE));
        if (s != null) BankServer.log("signed out " + s.user.userName);
        bank.closeSession(ex.cookie(SESSION_COOKIE));
        ex.cookies.add(SESSION_COOKIE + "=; Path=/; Max-Age=0");
        ex.html(200, "<html><body>You have logged out.</body></html>");
        return null;
    }

    JsonElement startSession(Exchange ex) {
        return object("isSuccessful", true, "sessionId", Integer.toHexString(ex.session.id.hashCode()),
                "customerName", ex.session.user.firstName + " " + ex.session.user.surname);
    }

    // ---- one-time codes ----

    /**
     * Answers a call that needs a one-time code: a code is made and "sent" (logged), and the reply
     * carries the action, hint and phone number the app's OTP step reads. The call itself runs
     * once the code is given.
     */
    void challenge(Exchange ex, BankServer.Route onVerified) {
        Bank.Challenge c = new Bank.Challenge();
        c.stateId = Bank.token();
        c.session = ex.session;
        c.user = ex.session != null ? ex.session.user : bank.user(firstNonNull(ex.param("username"),
                ex.param("nationalID"), ex.param("mobileNumber"), ex.param("phoneNumber")));
        c.purpose = ex.header("x-otp-msg-for") != null ? ex.header("x-otp-msg-for") : ex.key;
        c.pending = ex;
        c.onVerified = onVerified;
        newCode(c);
        synchronized (bank) {
            bank.challenges.put(c.stateId, c);
        }
        ex.json(200, challengeBody(c, ex.path.contains("apiauthsvc") ? "/sps/apiauthsvc" : "/sps/authsvc"));
    }

    void newCode(Bank.Challenge c) {
        String hint;
        do {
            hint = Bank.digits(4);
        } while (hint.equals(c.hint));
        c.hint = hint;
        c.code = Bank.digits(6);
        c.issuedAt = System.currentTimeMillis();
        c.wrongAttempts = 0;
        synchronized (bank) {
            if (c.user != null) c.user.lastOtp = c.code;
            bank.latestOtp = c.code;
        }
        BankServer.log("OTP for " + (c.user != null ? c.user.userName : "visitor") + ": " + c.code
                + " (hint " + c.hint + ", " + c.purpose + ")");
    }

    JsonObject challengeBody(Bank.Challenge c, String path) {
        return object("action", path + "?StateId=" + c.stateId, "hint", c.hint,
                "phoneNumber", c.user != null ? c.user.phone : "", "mechanism", "SMS OTP");
    }

    /** /mga/sps/authsvc and /mga/sps/apiauthsvc: a policy start, or a step of a code in progress. */
    JsonElement authsvc(Exchange ex) throws Exception {
        String stateId = ex.query.get("StateId");
        if (stateId != null) return otpStep(ex, stateId);
        String policyId = ex.query.get("PolicyId");
        if (policyId == null) policyId = ex.param("PolicyId");
        String name = policyId == null ? "" : policyId.substring(policyId.lastIndexOf(':') + 1);
        Policy p = policies.get(name);
        if (p == null) {
            BankServer.log("NO SUCH POLICY: " + policyId + " on " + ex.path);
            ex.json(404, BankServer.error("FBTPOL404E", "No such policy: " + policyId));
            return null;
        }
        ex.session = bank.session(ex.cookie(SESSION_COOKIE));
        if (p.access != BankServer.Access.PUBLIC && ex.session == null) {
            loginPage(ex);
            return null;
        }
        if (p.otp) {
            challenge(ex, p.route);
            return null;
        }
        BankServer.run(p.route, ex);
        return null;
    }

    JsonElement otpStep(Exchange ex, String stateId) throws Exception {
        Bank.Challenge c;
        synchronized (bank) {
            c = bank.challenges.get(stateId);
        }
        String path = ex.path.contains("apiauthsvc") ? "/sps/apiauthsvc" : "/sps/authsvc";
        if (c == null) {
            return object("errorMessage", "FBTAUT004E The authentication state is not valid or has ended.");
        }
        String operation = ex.param("operation", "verify");
        if ("generate".equals(operation)) {
            newCode(c);
            return challengeBody(c, path);
        }
        if (System.currentTimeMillis() - c.issuedAt > bank.otpLifetimeMillis) {
            JsonObject o = challengeBody(c, path);
            o.addProperty("errorMessage", "FBTOTP311E The one-time password has expired.");
            return o;
        }
        String code = ex.param("otp.user.otp", "");
        String hint = ex.param("otp.user.otp-hint", "");
        if (!code.equals(c.code) || (!hint.isEmpty() && !hint.equals(c.hint))) {
            c.wrongAttempts++;
            BankServer.log("wrong OTP for " + (c.user != null ? c.user.userName : "visitor")
                    + " (" + c.wrongAttempts + " of " + bank.maxOtpAttempts + ")");
            if (c.wrongAttempts >= bank.maxOtpAttempts) {
                synchronized (bank) {
                    bank.challenges.remove(stateId);
                }
                return object("errorMessage", "FBTOTP312E Retry limit exceeded.");
            }
            JsonObject o = challengeBody(c, path);
            o.addProperty("errorMessage", "FBTOTP310E The one-time password is not valid.");
            return o;
        }
        synchronized (bank) {
            bank.challenges.remove(stateId);
            if (c.session != null) c.session.otpVerified = true;
        }
        BankServer.log("OTP accepted for " + (c.user != null ? c.user.userName : "visitor") + " (" + c.purpose + ")");
        Exchange original = c.pending;
        original.session = c.session;
        BankServer.run(c.onVerified, original);
        ex.copyReplyFrom(original);
        return null;
    }

    static String firstNonNull(String... values) {
        for (String v : values) if (v != null) return v;
        return null;
    }

    // ---- registration, password reset and change ----

    /**
     * Checks the details a customer gives to register (national ID, account number, date of birth)
     * or to reset a password (the same, or national ID with card number and expiry); when they
     * match, a one-time code goes to the customer's phone and, once given, the reply carries the
     * session id the new password is later set with.
     */
    JsonElement verifyCustomer(Exchange ex, boolean byCard) {
        String purpose = ex.header("x-otp-msg-for");
        boolean registering = byCard ? Boolean.parseBoolean(ex.param("isNewUser", "false"))
                : "KSARegistration".equals(purpose) || !Boolean.parseBoolean(ex.param("isResetPassword", "false"));
        Bank.User u = bank.user(ex.param("nationalId"));
        String refusal = null;
        if (u == null || !u.nationalId.equals(ex.param("nationalId"))) {
            refusal = "The details do not match our records.";
        } else if (byCard) {
            if (!cardMatches(ex.param("cardNumber", ""), ex.param("cardExpiryDate", ""))) {
                refusal = "The card details do not match our records.";
            }
        } else if (!digits(ex.param("accountNumber", "")).endsWith(digits(u.accountNumber))
                || !u.dateOfBirth.equals(ex.param("dateOfBirth"))) {
            refusal = "The details do not match our records.";
        }
        if (refusal == null && registering && u.registered) {
            refusal = "This national ID is already registered for online banking.";
        } else if (refusal == null && !registering && !u.registered) {
            refusal = "This national ID is not registered for online banking.";
        }
        if (refusal != null) {
            BankServer.log((registering ? "registration" : "password reset") + " refused: " + refusal);
            // The gateway answers a refused policy with its FBT error code in the body (the app
            // takes any other authsvc answer for the next step of the policy).
            ex.json(400, BankServer.error("FBTPOL400E", "FBTPOL400E " + refusal));
            return null;
        }
        final Bank.User customer = u;
        challengeFor(ex, customer, purpose != null ? purpose : (registering ? "KSARegistration" : "KSAResetPassword"), done -> {
            String sessionId = Bank.token();
            credentialSessions.put(sessionId, new Object[]{customer, registering});
            return object("sessionId", sessionId, "isSuccessful", true);
        });
        return null;
    }

    /** A one-time code step for a customer who is not signed in (registration, reset). */
    void challengeFor(Exchange ex, Bank.User user, String purpose, BankServer.Route onVerified) {
        Bank.Challenge c = new Bank.Challenge();
        c.stateId = Bank.token();
        c.user = user;
        c.purpose = purpose;
        c.pending = ex;
        c.onVerified = onVerified;
        newCode(c);
        synchronized (bank) {
            bank.challenges.put(c.stateId, c);
        }
        ex.json(200, challengeBody(c, ex.path.contains("apiauthsvc") ? "/sps/apiauthsvc" : "/sps/authsvc"));
    }

    boolean cardMatches(String cardNumber, String expiry) {
        String number = digits(cardNumber);
        synchronized (bank) {
            for (Bank.Account a : bank.accounts) {
                for (Bank.Card card : a.cards) {
                    if (number.length() >= 16 && number.equals(digits(a.number)) && card.expiryDate != null
                            && expiryText(card.expiryDate).equals(expiry)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** "2028-05-31" or "05/28" as the card shows it: MM/YY. */
    static String expiryText(String date) {
        if (date.matches("\\d{4}-\\d{2}-\\d{2}")) return date.substring(5, 7) + "/" + date.substring(2, 4);
        return date;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** onboardT24Customer (register) and resetCredentials (reset): the new password of a verified session. */
    JsonElement setCredentials(Exchange ex, boolean registering) {
        Object[] verified = credentialSessions.get(ex.param("sessionId", ""));
        String password = ex.param("newPassword", "");
        if (verified == null || (Boolean) verified[1] != registering) {
            ex.json(401, BankServer.error("ERR401", "Your session has ended. Please start again."));
            return null;
        }
        if (!password.matches("^(?=.*[0-9])(?=.*[A-Z]).{8,16}$")) {
            ex.json(400, BankServer.error("ERR400", "The password does not meet the password policy."));
            return null;
        }
        Bank.User u = (Bank.User) verified[0];
        synchronized (bank) {
            u.password = password;
            u.registered = true;
            u.locked = false;
            u.failedLogins = 0;
        }
        credentialSessions.remove(ex.param("sessionId", ""));
        BankServer.log((registering ? "registered " : "password reset for ") + u.userName);
        return object("isSuccessful", true, "userName", u.userName,
                "message", registering ? "You are registered for online banking." : "Your password has been reset.");
    }

    /** AccountsAndCards/resetPassword: a signed-in change; the current password must be right. */
    JsonElement changePassword(Exchange ex) {
        Bank.User u = ex.session.user;
        String oldPassword = ex.param("oldPassword", "");
        String newPassword = ex.param("newPassword", "");
        String refusal = null;
        synchronized (bank) {
            if (!oldPassword.equals(u.password)) {
                refusal = "The current password is not correct.";
            } else if (newPassword.equals(u.password)) {
                refusal = "The new password must differ from the current one.";
            } else if (!newPassword.matches("^(?=.*[0-9])(?=.*[A-Z]).{8,16}$")) {
                refusal = "The password does not meet the password policy.";
            } else {
                u.password = newPassword;
            }
        }
        if (refusal != null) {
            BankServer.log("password change refused: " + refusal);
            ex.json(400, BankServer.error("ERR400", refusal));
            return null;
        }
        BankServer.log("password changed for " + u.userName);
        return object("isSuccessful", true);
    }

    // ---- devices and biometric sign-in ----

    JsonObject device(String deviceId) {
        for (JsonElement e : bank.devices) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("deviceId") && d.get("deviceId").getAsString().equals(deviceId)) return d;
        }
        return null;
    }

    /** registerDevice (phone number "0": no biometric sign-in yet) and enableBiometrics ("<phone>_1"). */
    JsonElement saveDevice(Exchange ex, boolean biometric) {
        String deviceId = ex.param("deviceId", "");
        if (deviceId.isEmpty()) {
            ex.json(400, BankServer.error("ERR400", "The device is not known."));
            return null;
        }
        synchronized (bank) {
            JsonObject d = device(deviceId);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("deviceId", deviceId);
                d.addProperty("phoneNumber", "0");
                bank.devices.add(d);
            }
            d.addProperty("platform", ex.param("platform", "G"));
            d.addProperty("user", ex.session.user.userName);
            if (ex.param("token") != null) d.addProperty("token", ex.param("token"));
            if (biometric) d.addProperty("phoneNumber", ex.param("phoneNumber", ex.session.user.phone + "_1"));
        }
        BankServer.log((biometric ? "biometric sign-in enabled on " : "device registered: ") + deviceId);
        return object("isSuccessful", true, "deviceId", deviceId);
    }

    JsonElement deviceDetails(Exchange ex) {
        synchronized (bank) {
            JsonObject d = device(ex.param("deviceId", ""));
            return d == null ? object("isSuccessful", true)
                    : object("isSuccessful", true, "deviceId", d.get("deviceId").getAsString(),
                    "platform", d.get("platform").getAsString(), "phoneNumber", d.get("phoneNumber").getAsString());
        }
    }

    /** The signed-in user's devices with biometric sign-in on. */
    JsonElement biometricDevices(Exchange ex) {
        JsonArray out = new JsonArray();
        synchronized (bank) {
            for (JsonElement e : bank.devices) {
                JsonObject d = e.getAsJsonObject();
                if (ex.session.user.userName.equals(d.has("user") ? d.get("user").getAsString() : null)
                        && d.get("phoneNumber").getAsString().endsWith("_1")) {
                    out.add(object("deviceId", d.get("deviceId").getAsString(), "platform",
                            d.get("platform").getAsString(), "phoneNumber", d.get("phoneNumber").getAsString()));
                }
            }
        }
        return out;
    }

    /** Turns biometric sign-in off for a device (it stays registered for notifications). */
    JsonElement deleteDevice(Exchange ex) {
        String deviceId = ex.param("deviceId", "");
        synchronized (bank) {
            JsonObject d = device(deviceId);
            if (d == null || !ex.session.user.userName.equals(d.has("user") ? d.get("user").getAsString() : null)) {
                ex.json(404, BankServer.error("ERR404", "The device is not registered."));
                return null;
            }
            d.addProperty("phoneNumber", "0");
        }
        BankServer.log("biometric sign-in disabled on " + deviceId);
        return object("isSuccessful", true);
    }

    // ---- start-up data ----

    JsonElement appUpdateInfo(Exchange ex) {
        String version = ex.param("appUpdateVersion", "");
        boolean forced;
        synchronized (bank) {
            forced = bank.forcedUpdateVersions.contains(version);
        }
        return object("UpdateType", forced ? "Force" : "Flexible", "appUpdateVersion", version);
    }

    JsonElement initialProperties() {
        JsonObject o = new JsonObject();
        o.addProperty("keepAliveInterval", 60);
        JsonObject categories = new JsonObject();
        String[][] cats = {
                {"GROCERIES", "Groceries", "\u0628\u0642\u0627\u0644\u0629", "#4CAF50"},
                {"RESTAURANTS", "Restaurants", "\u0645\u0637\u0627\u0639\u0645", "#FF9800"},
                {"SHOPPING", "Shopping", "\u062a\u0633\u0648\u0642", "#9C27B0"},
                {"TRAVEL", "Travel", "\u0633\u0641\u0631", "#03A9F4"},
                {"TRANSPORT", "Transport", "\u0645\u0648\u0627\u0635\u0644\u0627\u062a", "#607D8B"},
                {"UTILITIES", "Utilities", "\u062e\u062f\u0645\u0627\u062a", "#795548"},
                {"INCOME", "Income", "\u062f\u062e\u0644", "#8BC34A"},
                {"TRANSFERS", "Transfers", "\u062a\u062d\u0648\u064a\u0644\u0627\u062a", "#3F51B5"},
        };
        for (String[] c : cats) {
            categories.add(c[0], object("categoryNameEn", c[1], "categoryNameAr", c[2], "categoryImage", png(c[3])));
        }
        o.add("categories", categories);
        JsonArray topics = new JsonArray();
        topics.add(object("sr_ID", "1", "sr_enValue", "Account inquiry", "sr_arValue", "\u0627\u0633\u062a\u0641\u0633\u0627\u0631 \u0639\u0646 \u062d\u0633\u0627\u0628",
                "sr_defaultValue", "Account inquiry", "sr_featureID", "1", "sr_isOnline", "yes", "sr_isT24Product", "true"));
        topics.add(object("sr_ID", "2", "sr_enValue", "Card inquiry", "sr_arValue", "\u0627\u0633\u062a\u0641\u0633\u0627\u0631 \u0639\u0646 \u0628\u0637\u0627\u0642\u0629",
                "sr_featureID", "2", "sr_isOnline", "yes", "sr_isT24Product", "false"));
        topics.add(object("sr_ID", "3", "sr_enValue", "Balance transfer", "sr_arValue", "\u062a\u062d\u0648\u064a\u0644 \u0627\u0644\u0631\u0635\u064a\u062f",
                "sr_featureID", "3", "sr_isOnline", "no", "sr_isT24Product", "false"));
        o.add("srTopics", topics);
        JsonArray reasons = new JsonArray();
        reasons.add(object("reasonNameEn", "Lost", "reasonNameAr", "\u0645\u0641\u0642\u0648\u062f\u0629"));
        reasons.add(object("reasonNameEn", "Stolen", "reasonNameAr", "\u0645\u0633\u0631\u0648\u0642\u0629"));
        reasons.add(object("reasonNameEn", "Damaged", "reasonNameAr", "\u062a\u0627\u0644\u0641\u0629"));
        o.add("reissueReasons", reasons);
        JsonArray offers = new JsonArray();
        offers.add(object("offerId", "OF1", "offerHeaderEn", "Cashback on travel", "offerSubTextEn", "5% back on flights booked with your credit card",
                "offerHeaderAr", "\u0627\u0633\u062a\u0631\u062f\u0627\u062f \u0646\u0642\u062f\u064a \u0639\u0644\u0649 \u0627\u0644\u0633\u0641\u0631", "offerSubTextAr", "5% \u0639\u0644\u0649 \u062d\u062c\u0648\u0632\u0627\u062a \u0627\u0644\u0637\u064a\u0631\u0627\u0646",
                "offersImage", png("#1565C0"), "actionURL", "https://offers.bank.example/travel"));
        offers.add(object("offerId", "OF2", "offerHeaderEn", "Personal finance", "offerSubTextEn", "Apply in minutes from the app",
                "offerHeaderAr", "\u062a\u0645\u0648\u064a\u0644 \u0634\u062e\u0635\u064a", "offerSubTextAr", "\u0642\u062f\u0645 \u0641\u064a \u062f\u0642\u0627\u0626\u0642 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642",
                "offersImage", png("#2E7D32"), "actionURL", "https://offers.bank.example/finance"));
        o.add("offers", offers);
        o.add("configurationItem", object("propertyName", "transferSummaryMessage",
                "enValue", "Transfers made after 3:00 PM are processed on the next working day.",
                "arValue", "\u0627\u0644\u062a\u062d\u0648\u064a\u0644\u0627\u062a \u0628\u0639\u062f \u0627\u0644\u0633\u0627\u0639\u0629 3:00 \u0645\u0633\u0627\u0621\u064b \u062a\u0646\u0641\u0630 \u0641\u064a \u064a\u0648\u0645 \u0627\u0644\u0639\u0645\u0644 \u0627\u0644\u062a\u0627\u0644\u064a."));
        o.add("bankDetails", object("bankName", "Digital Bank", "branchAddressEn", "King Fahd Road, Riyadh",
                "branchAddressAr", "\u0637\u0631\u064a\u0642 \u0627\u0644\u0645\u0644\u0643 \u0641\u0647\u062f\u060c \u0627\u0644\u0631\u064a\u0627\u0636", "swiftCode", "DIGBSARI"));
        return o;
    }

    JsonElement regionsAndCities() {
        String[][][] regions = {
                {{"1", "Riyadh Region", "\u0645\u0646\u0637\u0642\u0629 \u0627\u0644\u0631\u064a\u0627\u0636"},
                        {"101", "Riyadh", "\u0627\u0644\u0631\u064a\u0627\u0636"}, {"102", "Al Kharj", "\u0627\u0644\u062e\u0631\u062c"}},
                {{"2", "Makkah Region", "\u0645\u0646\u0637\u0642\u0629 \u0645\u0643\u0629 \u0627\u0644\u0645\u0643\u0631\u0645\u0629"},
                        {"201", "Jeddah", "\u062c\u062f\u0629"}, {"202", "Makkah", "\u0645\u0643\u0629 \u0627\u0644\u0645\u0643\u0631\u0645\u0629"}, {"203", "Taif", "\u0627\u0644\u0637\u0627\u0626\u0641"}},
                {{"3", "Eastern Region", "\u0627\u0644\u0645\u0646\u0637\u0642\u0629 \u0627\u0644\u0634\u0631\u0642\u064a\u0629"},
                        {"301", "Dammam", "\u0627\u0644\u062f\u0645\u0627\u0645"}, {"302", "Al Khobar", "\u0627\u0644\u062e\u0628\u0631"}},
        };
        JsonArray out = new JsonArray();
        for (String[][] r : regions) {
            JsonArray cities = new JsonArray();
            for (int i = 1; i < r.length; i++) cities.add(object("id", r[i][0], "name", r[i][1], "arabicName", r[i][2]));
            out.add(object("id", r[0][0], "name", r[0][1], "arabicName", r[0][2], "cities", cities));
        }
        return out;
    }

    JsonElement profile(Bank.User u) {
        return object("firstName", u.firstName, "surname", u.surname, "uniqueUserID", u.userName,
                "nationalID", u.nationalId, "dateOfBirth", u.dateOfBirth, "crmID", u.crmId, "CIFID", u.cif,
                "referralCode", u.referralCode, "language", u.language, "email", u.email, "phoneNumber", u.phone,
                "emailCommunications", String.valueOf(u.emailCommunications),
                "pushNotificationCommunications", String.valueOf(u.pushCommunications),
                "buildingNumber", u.buildingNumber, "street", u.street, "neighborhood", u.neighborhood,
                "postalCode", u.postalCode, "city", u.city, "country", u.country, "unitNumber", u.unitNumber,
                "additionalNumbers", u.additionalNumbers);
    }

    /** A small one-colour square as base64 PNG, for the images the start-up data carries. */
    static String png(String colour) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
