/*
 * Mutable PaymentPlan that is filled through plain setters and read back through the interface
 * getters. Several getters read fields under other names: getPrincipal returns totalAmount,
 * getBalance returns downPayment, getMonthlyPayment returns remainingBalance, getInterestRate
 * returns installmentAmount, getTermMonths returns installmentCount and getDescription returns
 * reference, so a value stored under one name is read under another. Fields never set keep Java
 * defaults: 0 for the amounts and the count, null for the rest.
 */
package app.model;

import ai.Record;

import java.util.Currency;
import java.util.List;

import lib.ibm.model.PaymentPlan;

public class PaymentPlanModel implements PaymentPlan {

	public double totalAmount;
	public double downPayment;
	public double installmentAmount;
	public double remainingBalance;
	public int installmentCount;
	public String reference;
	public Currency currency;
	public Status status;
	public Frequency frequency;
	public List<Record> installments;

	public PaymentPlanModel() {
	}

	/**
	 * Sets only status; every other field keeps its default until its setter runs.
	 */
	public PaymentPlanModel(Status status) {
		this.status = status;
	}

	@Override
	public Status getStatus() {
		return status;
	}

	@Override
	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public Currency getCurrency() {
		return currency;
	}

	@Override
	public double getPrincipal() {
		return totalAmount;
	}

	@Override
	public double getBalance() {
		return downPayment;
	}

	@Override
	public double getMonthlyPayment() {
		return remainingBalance;
	}

	@Override
	public double getInterestRate() {
		return installmentAmount;
	}

	@Override
	public int getTermMonths() {
		return installmentCount;
	}

	@Override
	public String getDescription() {
		return reference;
	}

	public Frequency getFrequency() {
		return frequency;
	}

	@Override
	public List<Record> getInstalments() {
		return installments;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setDownPayment(double downPayment) {
		this.downPayment = downPayment;
	}

	public void setInstallmentAmount(double installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setInstallmentCount(int installmentCount) {
		this.installmentCount = installmentCount;
	}

	public void setFrequency(Frequency frequency) {
		this.frequency = frequency;
	}

	public void setRemainingBalance(double remainingBalance) {
		this.remainingBalance = remainingBalance;
	}

	public void setInstallments(List<Record> installments) {
		this.installments = installments;
	}
}
