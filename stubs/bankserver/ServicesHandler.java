package bankserver;

/*
 * Stand-in for the bank's customer service adapters (part of the bank server stand-in, see
 * BankServer): CMS complaints and service requests, limits, devices, products, FAQs, branches,
 * letters and legal pages. The paths of those jobs are added here; a raised request is kept in
 * Bank.serviceRequests so it shows in the history.
 */

import static bankserver.Bank.object;

public class ServicesHandler {

    final BankServer server;
    final Bank bank;

    ServicesHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
        seed();
    }

    void register() {
    }

    void seed() {
        bank.limits.add(object("limitID", "L1", "requestType", "TRANSFER", "totalLimit", 50000.0, "utilizedLimit", 1200.0,
                "remainingLimit", 48800.0, "limitMin", 1000.0, "limitMax", 100000.0));
        bank.limits.add(object("limitID", "L2", "requestType", "BILLS", "totalLimit", 20000.0, "utilizedLimit", 0.0,
                "remainingLimit", 20000.0, "limitMin", 500.0, "limitMax", 50000.0));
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
        bank.faqs.add(object("faqID", "F2", "category", "Transfers", "question", object("en", "How long does a transfer take?"),
                "answer", object("en", "Local transfers arrive the same day.")));
        bank.branches.add(object("BranchName", "Olaya Branch", "latitude", 24.6907, "longitude", 46.6850,
                "address", "Olaya Street, Riyadh", "telephone", "+966112345678", "country", "Saudi Arabia",
                "closingTime", "16:00"));
        bank.branches.add(object("BranchName", "Tahlia Branch", "latitude", 21.5433, "longitude", 39.1728,
                "address", "Tahlia Street, Jeddah", "telephone", "+966122345678", "country", "Saudi Arabia",
                "closingTime", "16:00"));
        bank.atms.add(object("atmName", "Kingdom Centre ATM", "latitude", 24.7114, "longitude", 46.6744, "isCDM", "Y",
                "address", "Kingdom Centre, Riyadh", "emirate", "Riyadh"));
        bank.atms.add(object("atmName", "Red Sea Mall ATM", "latitude", 21.6276, "longitude", 39.1110, "isCDM", "N",
                "address", "Red Sea Mall, Jeddah", "emirate", "Jeddah"));
    }
}
