/*
 * Holds a customer's identity and contact data in public fields and returns them through the
 * AppConfig getters it overrides. Setters assign values as given with no checks, and getters
 * return the fields directly.
 */
package app.model;

import config.AppConfig;

import lib.ibm.model.Country;

public abstract class BaseCustomer implements AppConfig {

	public String name;
	public String email;
	public String customerId;
	public String taxNumber;
	public Country country = new Country();

	public String phone;

	public lib.ibm.model.Address mAddress;

	/**
	 * Only name and email start as empty strings, and country starts as a fresh Country;
	 * customerId, taxNumber, phone and the address stay null until set, so their getters can
	 * return null.
	 */
	public BaseCustomer() {
		this.name = "";
		this.email = "";
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(String id) {
		this.customerId = id;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public void setAddress(lib.ibm.model.Address address) {
		this.mAddress = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public lib.ibm.model.Address getAddress() {
		return mAddress;
	}

	@Override
	public String getId() {
		return this.customerId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getTaxNumber() {
		return this.taxNumber;
	}

	@Override
	public Country getCountry() {
		return country;
	}

	@Override
	public String getPhone() {
		return phone;
	}

	@Override
	public String getEmail() {
		return email;
	}
}
