package bankserver;

/*
 * Stand-in for the bank's Biller adapter (part of the bank server stand-in, see BankServer):
 * billers, the test user's saved bills and bill payments. The paths of the bill jobs are added
 * here; payments book through Bank.post so the account is debited and the transaction listed.
 */

import static bankserver.Bank.object;

public class BillersHandler {

    final BankServer server;
    final Bank bank;

    BillersHandler(BankServer server) {
        this.server = server;
        this.bank = server.bank;
        seed();
    }

    void register() {
    }

    void seed() {
        bank.billers.add(object("BillerId", "001", "BillerEnCode", "SEC", "en", "Saudi Electricity Company",
                "BillerType", "UTILITIES", "AggregFlg", "N", "RefundAllowed", "N", "TypeOfPmt", "1",
                "PmtTypeCode", "POST", "AmtLOVType", "", "ApplyVAT", "N", "BillIdType", "0"));
        bank.billers.add(object("BillerId", "002", "BillerEnCode", "STC", "en", "Saudi Telecom Company",
                "BillerType", "TELECOM", "AggregFlg", "N", "RefundAllowed", "N", "TypeOfPmt", "1",
                "PmtTypeCode", "POST", "AmtLOVType", "", "ApplyVAT", "Y", "VATPercen", 15.0, "BillIdType", "0"));
        bank.billers.add(object("BillerId", "090", "BillerEnCode", "MOI", "en", "Ministry of Interior",
                "BillerType", "GOVERNMENT", "AggregFlg", "N", "RefundAllowed", "Y", "TypeOfPmt", "2",
                "PmtTypeCode", "MOI", "AmtLOVType", "", "ApplyVAT", "N", "BillIdType", "1"));
        bank.bills.add(object("associationID", "AS2001", "billerID", "001", "billerName", "Saudi Electricity Company",
                "BillerType", "UTILITIES", "AggregFlg", "N", "serviceName", "Electricity", "PmtTypeDesc", "Postpaid",
                "TypeOfPmt", "1", "PmtTypeCode", "POST", "BillIdType", "0", "AmtLOVType", "", "ApplyVAT", "N",
                "alias", "Home electricity", "billingAccount", "30012345678", "favourite", true, "amountDue", 312.75));
        bank.bills.add(object("associationID", "AS2002", "billerID", "002", "billerName", "Saudi Telecom Company",
                "BillerType", "TELECOM", "AggregFlg", "N", "serviceName", "Mobile", "PmtTypeDesc", "Postpaid",
                "TypeOfPmt", "1", "PmtTypeCode", "POST", "BillIdType", "0", "AmtLOVType", "", "ApplyVAT", "Y",
                "VATPercen", 15.0, "alias", "My mobile", "billingAccount", "0501234567", "favourite", false,
                "amountDue", 189.00));
    }
}
