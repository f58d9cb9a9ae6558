/*
 * Holds the beneficiary side of a bank account on top of AccountBase. It adds its own public
 * fields (name, city, amount, address, IBAN and several boolean flags) plus accessors that read
 * and write inherited account fields. Some accessor pairs share a flag under another name:
 * setPreferred and isPreferred use pending, and setFavorite, isFavorite and isPending all use
 * verified, so one write shows through every reader of that flag. isDuplicateOf compares account
 * numbers, and copyFrom lays beneficiary fields over whatever AccountBase copies.
 */
package lib.ibm.model.def;

import config.AppConfig;
import app.common.Ledger;

import app.model2.AccountBase;

import java.util.NavigableSet;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

public abstract class BaseBeneficiary extends AccountBase implements Beneficiary
{
    /**
     * Written by setJoint and read by isCorporate; starts false.
     */
    public boolean  hidden = false;
    public String   name   = "";
    public String   city   = "";
    /**
     * isPaymentDue is true only when this is above zero, so both 0 and negative amounts count as
     * not due.
     */
    public double   amount = 0;
    public Address  address;
    /**
     * Written only by setJoint2 and read by isOverdue.
     */
    public boolean  joint;
    /**
     * Written by setPreferred and read by isPreferred.
     */
    public boolean  pending;
    /**
     * Shared by setFavorite, isFavorite and isPending, and also filled by copyFrom from the
     * source's isPending.
     */
    public boolean  verified;
    /**
     * Written by setPending and read by isJoint.
     */
    public boolean  locked;
    public boolean  active;
    public String   iban;
    
    public BaseBeneficiary()
    {
        
    }
    
    @Override
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    @Override
    public void setPreferred(boolean preferred) 
    {
        this.pending = preferred;
    }

    @Override
    public void setFavorite(boolean favorite) 
    {
        this.verified = favorite;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isActive() {
        return this.active; 
    }

    @Override
    public boolean isPaymentDue() {
        return this.amount > 0;
    }

    @Override
    public boolean isOverdue() {
        return this.joint;
    }

    /**
     * Every plain beneficiary reports blocked; BaseOwnAccount overrides this to false.
     */
    @Override
    public boolean isBlocked() {
        return true;
    }

    /**
     * Two beneficiaries match when both numbers are non-null and equal ignoring case, e.g. "ab12"
     * and "AB12". A null argument or a null number on either side gives false rather than an
     * exception.
     */
    @Override
    public boolean isDuplicateOf(Beneficiary benf) 
    {
        if (benf == null) {
            return false;
        }
        
        String num = benf.getNumber();
        
        if (num == null) {
            return false;
        }
        
        String own = this.getNumber();
        return own == null ? false : own.equalsIgnoreCase(num);
    }

    @Override
    public boolean isPreferred() {
        return this.pending;
    }

    @Override
    public boolean isFavorite() {
        return this.verified;
    }

    /**
     * Decided by runtime type alone, true only for OwnCreditCard instances, not by any stored
     * flag.
     */
    @Override
    public boolean isCreditCard() {
        return this instanceof lib.ibm.model.OwnCreditCard;
    }

    @Override
    public boolean isPending() {
        return this.verified;
    }
    

    /**
     * Hands out the inherited set itself, so a caller that changes it changes this account's
     * transactions.
     */
    @Override
    public NavigableSet getTransactions() {
        return this.transactions;
    }
    

    @Override
    public boolean isJoint() {
        return this.locked;
    }

    @Override
    public boolean isCorporate() {
        return this.hidden;
    }
    
    @Override
    public void setJoint(boolean joint) {
        this.hidden = joint;
    }
    
    @Override
    public void setPending(boolean pending) {
        this.locked = pending;
    }
    
    public void setJoint2(boolean joint) {
        
        this.joint = joint;
    }

    /**
     * Internal means the inherited currency compares unequal (by !=) to BankAccount.NO_CURRENCY.
     */
    @Override
    public boolean isInternal() {
        return this.getCurrency() != BankAccount.NO_CURRENCY;
    }

    @Override
    public BankAccount.Type getAccountType() {
        return this.accountType;
    }

    @Override
    public String getAccountName() {
        return this.holderName;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Ledger getHolder() {
        return this.ledger;
    }

    @Override
    public Address getAddress() {
        return this.address;
    }

    @Override
    public String getName() {
        return this.name;
    }
    
    /**
     * Same effect as setName: both overwrite name.
     */
    @Override
    public void setNickname(String nickname) {
        this.name = nickname;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public double getAmount() {
        return this.amount;
    }

    /**
     * Has no effect at this level; BaseOwnAccount and BaseOwnCard override it to keep a balance.
     */
    @Override
    public void setBalance(double balance) {
    }

    @Override
    public void setHolder(Ledger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void setAccountName(String accountNickname) {
        this.holderName = accountNickname;
    }

    @Override
    public void setAccountType(BankAccount.Type accountType) {
        this.accountType = accountType;
    }

    @Override
    public void setCountry(Country country) {
        this.country = country;
    }

    @Override
    public void setOwnerName(String clientName) {
        this.alias = clientName;
    }

    @Override
    public void setIban(String iban) {
        this.iban = iban;
    }

    @Override
    public void setNumber(String accountNumber) {
        this.number = accountNumber;
    }

    /**
     * Stores the AppConfig in the inherited info field, which getOverdraft returns.
     */
    @Override
    public void setBank(AppConfig overdraft) {
        this.info = overdraft;
    }

    @Override
    public void setBranch(String branch) 
    {
        this.branch = branch;
    }
    
    @Override
    public void setRouting(String routing) {
        this.routing = routing;
    }

    /**
     * Writes the inherited id, so getId returns the value passed here.
     */
    @Override
    public void setReference(String sortCode) {
        this.id = sortCode;
    }
    /**
     * Stores into label, which getCode returns.
     */
    @Override
    public void setLabel(String address) {
        this.label = address;
        
    }
    
    @Override
    public AppConfig getOverdraft() {
        return this.info;
    }

    @Override
    public String getBranch() {
        return this.branch;
    }

    @Override
    public String getRouting() {
        return this.routing;
    }

    @Override
    public String getOwnerName() {
        return this.alias;
    }

    @Override
    public String getIban() {
        return this.iban;
    }

    /**
     * Returns city, the value setCity sets and copyFrom fills from the source's description.
     */
    @Override
    public String getDescription() 
    {
        return this.city;
    }

    @Override
    public String getCode() {
        return this.label;
    }

    @Override
    public void setAmount(double limit) {
        this.amount = limit;
        
    }

    @Override
    public String getNumber() {
        return this.number; 
    }

    @Override
    public Country getCountry() {
        return this.country;
    }
    
	    @Override
	    public boolean isOwn() {
	        return false;
	    }
    
	    /**
	     * Copies the AccountBase part first. Only when the source is also a Beneficiary does it
	     * overwrite name, amount, city, address and verified; for any other source these keep
	     * their current values. It returns this so calls can be chained.
	     */
	    @Override
	    public AccountBase copyFrom(BankAccount acc) 
	    {
	        super.copyFrom(acc);
	        
	        if (acc instanceof Beneficiary) {
	        	final Beneficiary other = (Beneficiary) acc;
	        	
		        this.name 				= other.getName();
		        this.amount 			= other.getAmount();
		        this.city   			= other.getDescription();
		        // Builds a new Address object from the source's address instead of storing the
		        // source's reference.
		        this.address 			= new Address(other.getAddress());
		        // The source's isPending lands in verified, which this class's isPending reads, so
		        // the flag carries across from one beneficiary to another.
		        this.verified 			= other.isPending();  
	        }
	        return this;
	    }

}
