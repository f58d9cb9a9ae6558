/*
 * Declares the alias step: a BillStepFlow navigator that accepts a callback told when the user
 * cancels.
 */
package app.billing.flow;

public interface BillAliasContract extends BillScreenContract, FlowTypes {

    public interface AliasNavigator extends BillStepFlow {
        public interface AliasCallback {
            void onCancel();
        }
        
        AliasNavigator withCallback(AliasCallback callback);
    }
}
