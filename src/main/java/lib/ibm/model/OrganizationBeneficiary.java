package lib.ibm.model;

/**
 * Beneficiary subtype that declares no members beyond those it inherits.
 */
public interface OrganizationBeneficiary extends Beneficiary {}
