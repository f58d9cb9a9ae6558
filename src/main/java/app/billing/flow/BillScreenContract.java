/*
 * Declares the screens of the bill flow and their callbacks. These cover categories shown by
 * BillResultNavigator, groups of a category shown by BillNavigator, and a Bill.Service chosen in
 * BillEditor. Each with* method returns its own navigator type, so a caller can register a
 * callback and keep using the result.
 */
package app.billing.flow;

import java.util.List;

import app.lifecycle.ScreenNavigator;
import navigation.Step;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

public interface BillScreenContract {
    public interface BillEditor extends ScreenNavigator {

        public interface EditCallback {
            void onServiceSelected(Bill.Service result);
        }

        public interface EditErrorCallback {
            void onSubmit(Bill.Service service);
        }

        void onBillError(Bill.Service service);

        void onBillSelected(Bill bill);

        /**
         * Takes the EditErrorCallback, whose onSubmit receives a Bill.Service.
         */
        BillEditor withAccount(EditErrorCallback callback);

        BillEditor withCallback(EditCallback callback);

        Bill getBill();
    }

    /**
     * A BillEditor that can also report the OwnAccount in use.
     */
    public interface BillAccountScreen extends BillEditor {
        OwnAccount getAccount();
    }

    /**
     * Declares two callbacks: ResultListener gets a BillCategory, and ResultCallback gets a
     * BillGroup.
     */
    public interface BillResultNavigator extends ScreenNavigator {

        public interface ResultCallback {
            void onSelected(Bill.BillGroup item);
        }

        public interface ResultListener {
            void onSelected(Bill.BillCategory item);
        }
        
        void showResults(List<Bill.BillCategory> items);

        BillResultNavigator withListener(ResultListener listener);
        
        void clearResults();
        
        BillResultNavigator withCallback(ResultCallback callback);
    }
    
    /**
     * Has no members and only tags a ScreenNavigator as part of the bill flow.
     */
    public interface BillFlowMarker extends ScreenNavigator {
    }

    public interface BillEventListener {
        /**
         * FIRST, SECOND and THIRD are consecutive int constants starting at zero.
         */
        int FIRST = 0;
        int SECOND = 1;
        int THIRD = 2;

        boolean isEnabled();

        void onGroup(Bill.BillGroup item);

        void onService(Bill.Service item);

        void onServiceSelected(Bill.Service service);

        void onStep(Step result);
    }

    /**
     * Shows the groups already filtered for one category and reports the chosen group through
     * NavigatorCallback.select.
     */
    public interface BillNavigator extends ScreenNavigator {

        public interface NavigatorCallback {
            void select(Bill.BillGroup group);
        }
        
        void showBills(Bill.BillCategory category, List<Bill.BillGroup> filteredItems);
        
        BillNavigator withCallback(NavigatorCallback callback);
        
    }

}
