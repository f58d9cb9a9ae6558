/*
 * Sorts the accounts held in an AccountRegistry into named groups: credit, loan, mortgage,
 * current, IBAN, savings and ITHMAR. Each grouping method walks one or two of the registry's lists
 * on every call. It keeps matches by active flag, account name or credit balance and returns a new
 * list, so nothing is cached and registry changes show up on the next call. accountsByCategory
 * gathers seven of these lists into one map keyed by upper-case labels.
 */
package app.zalsavio;

import android.content.Context;

import com.bridenix.model.CasaAccount;

import app.banking.AccountRegistry;
import lib.ibm.model.CreditAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.ibm.model.OwnAccount;

public class AccountFilter {

  public final AccountRegistry accountsData;
  public final Context context;

  public AccountFilter(AccountRegistry accounts, Context  context){
    this.accountsData = accounts;
    this.context = context;
  }

  /**
   * Builds a fresh map on each call, and only the CREDIT entry depends on type. Groups can
   * overlap: an active casa account named, say, "Main" lands in both CURRENT and IBAN.
   */
  public HashMap<String, List<OwnAccount>> accountsByCategory(String type){
    HashMap<String, List<OwnAccount>> data = new HashMap<>();
    data.put("CREDIT",creditAccounts(type));
    data.put("LOAN",loanAccounts());
    data.put("MORTGAGE",mortgageAccounts());
    data.put("CURRENT",currentAccounts());
    data.put("IBAN",ibanAccounts());
    data.put("SAVINGS",savingsAccounts());
    data.put("ITHMAR",ithmarAccounts());
    return data;
  }

  public List<OwnAccount> mortgageAccounts(){
    List<OwnAccount> mortgage = new ArrayList<>();
    for (OwnAccount acc: accountsData.casaClosed){
      if (acc.isActive()){ mortgage.add(acc); }
    }
    return mortgage;
  }

  public ArrayList<OwnAccount> ibanAccounts(){
    ArrayList<OwnAccount> casaInternational = new ArrayList<>();
    for(CasaAccount acc: accountsData.casaAccounts){
      if (acc.isActive()){ casaInternational.add(acc); }
    }
    // casaArchive is also the source of savingsAccounts, so each active archive account appears
    // under both IBAN and SAVINGS.
    for (OwnAccount acc: accountsData.casaArchive){
      if (acc.isActive()){ casaInternational.add(acc); }
    }
    return casaInternational;
  }

  public List<OwnAccount> creditAccounts(String type){
    List<OwnAccount> credits = new ArrayList<>();
    for (OwnAccount acc: accountsData.ownAccounts){
      if (!(acc instanceof CreditAccount)) continue; // prepaid card accounts hold no credit
      Double balance = ((CreditAccount) acc).getBalance();
      // Matching ignores case. With balances 5.0 and 0.0, "Buyout" or "Liability" keeps only the
      // 5.0 account and "Clearance" keeps only the 0.0 one. Any other type, such as "All", keeps
      // both.
      if (type.equalsIgnoreCase("Buyout")){
        if (balance>0.0) credits.add(acc);
      }else if (type.equalsIgnoreCase("Clearance")){
        if (balance<=0.0) credits.add(acc);
      }else if (type.equalsIgnoreCase("Liability")){
        if (balance>0.0) credits.add(acc);
      }else{ credits.add(acc); }
    }
    return credits;
  }

  public ArrayList<OwnAccount> ithmarAccounts(){
    ArrayList<OwnAccount> ithmarProgramAccounts = new ArrayList<>();
    for (OwnAccount acc:accountsData.casaAccounts){
      // Unlike currentAccounts, this does not check isActive, so an inactive account named "1079"
      // is still returned. The null check keeps a missing name from throwing.
      if (acc.getAccountName()!=null && acc.getAccountName().equalsIgnoreCase("1079")){ ithmarProgramAccounts.add(acc); }
    }
    return ithmarProgramAccounts;
  }

  /**
   * Returns the same accounts as creditAccounts("Clearance"): credit accounts with a balance of
   * zero or less.
   */
  public List<OwnAccount> nonPositiveBalanceAccounts(){
    List<OwnAccount> data = new ArrayList<>();
    for (OwnAccount acc: accountsData.ownAccounts){
      if (!(acc instanceof CreditAccount)) continue; // prepaid card accounts hold no credit
      if (((CreditAccount) acc).getBalance()<=0.0){ data.add(acc); }
    }
    return data;
  }

  public List<OwnAccount> currentAccounts(){
    ArrayList<OwnAccount> current = new ArrayList<>();
    for (CasaAccount acc: accountsData.casaAccounts){
      if (acc.isActive()){
        // Accounts without a name are dropped here, and those named "1079" go only to
        // ithmarAccounts, so the current and ITHMAR lists never share an account.
        if (acc.getAccountName()!=null){
          if (!acc.getAccountName().equalsIgnoreCase("1079")) current.add(acc);
        }
      }
    }
    return current;
  }

  public ArrayList<OwnAccount> savingsAccounts(){
    ArrayList<OwnAccount> savings = new ArrayList<>();
    for (OwnAccount acc: accountsData.casaArchive){
      if (acc.isActive()){ savings.add(acc); }
    }
    return savings;
  }

  public List<OwnAccount> loanAccounts(){
    List<OwnAccount> loans = new ArrayList<>();
    for (OwnAccount acc: accountsData.casaPending){
      if (acc.isActive()){ loans.add(acc); }
    }
    return loans;
  }

}
