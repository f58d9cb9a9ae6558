package app.datasource;

import lib.ibm.model.Customer;

/**
 * Holds the customer that the app-wide module creates once.
 */
public interface DataSource {

    Customer getCustomer();
}
