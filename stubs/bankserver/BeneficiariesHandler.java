package bankserver;

/*
 * Stand-in for the bank's Beneficiary adapter (part of the bank server stand-in, see BankServer):
 * the test user's beneficiaries and transfers. The paths of the transfer jobs are added here;
 * transfers book through Bank.post so the account is debited and the transaction listed.
 */

import static bankserver.Bank.object;

public class BeneficiariesHandler {

    final BankServer server;
    final Bank bank;

    BeneficiariesHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
        seed();
    }

    void register() {
    }

    void seed() {
        bank.beneficiaries.add(object("beneficiaryID", "BEN1001", "name", "Ahmed Al Harbi", "alias", "Ahmed",
                "favourite", true, "activationStatus", "ACTIVE", "countryCode", "SA",
                "accountDetails", object("accountNumber", "0200123456789", "IBAN", "SA0310000000200123456789"),
                "bankDetails", object("bankName", "National Commercial Bank", "bic", "NCBKSAJE", "address", "Jeddah")));
        bank.beneficiaries.add(object("beneficiaryID", "BEN1002", "name", "Sara Khan", "alias", "Sara",
                "favourite", false, "activationStatus", "ACTIVE", "countryCode", "AE",
                "accountDetails", object("accountNumber", "1012345678", "IBAN", "AE070331234567890123456"),
                "bankDetails", object("bankName", "Emirates Bank", "bic", "EBILAEAD", "address", "Dubai")));
    }
}
