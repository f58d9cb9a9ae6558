/*
 * An empty app.di14 AppModule subclass that PayBeneficiaryComponent's builder passes to the graph
 * as its app module.
 */
package paybeneficiary;

import app.di14.AppModule;

public class PayBeneficiaryModule extends AppModule {
}
