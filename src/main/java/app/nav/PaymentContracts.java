/*
 * Contracts for the product and payment screens. They show a product list, a product's detail and
 * its action, and create a lead; each view takes its listener through a setter that returns the
 * view for chaining. The shared constants give an event name for lead creation and a set of status
 * flags.
 */
package app.nav;

import payment.PaymentDetail;
import java.util.List;
import lib.ibm.model.Product;
import app.lifecycle.ScreenNavigator;

public interface PaymentContracts {
    /**
     * Fixed event name string for the lead-creation event.
     */
    String CREATE_LEAD_EVENT = "is.create.lead";

    /**
     * FLAG_NONE is zero and the other three are single bits (0x02, 0x04, 0x08), so FLAG_ACTIVE |
     * FLAG_DONE is 0x0A and a zero mask means none are set.
     */
    int FLAG_NONE = 0x00;
    int FLAG_ACTIVE = 0x02;
    int FLAG_PENDING = 0x04;
    int FLAG_DONE = 0x08;

    interface PaymentDetailView extends ScreenNavigator {
        void showProduct(Product product);

        PaymentDetailView setPaymentListener(PaymentListener listener);

        interface PaymentListener {
            /**
             * Hands the full PaymentDetail to the listener, rather than just the selected product.
             */
            void onPaymentDetail(PaymentDetail paymentDetail);
        }
    }

    interface ProductListView extends ScreenNavigator {
        void showProductList(List<Product> productList);

        ProductListView setProductListListener(ProductListListener listener);

        interface ProductListListener {
            void onProductSelected(Product product);
        }
    }

    interface ProductEmptyView extends ScreenNavigator {
    }

    interface ProductActionView extends ScreenNavigator {
        void showProductAction(Product product);

        ProductActionView setProductActionListener(ProductActionListener listener);

        interface ProductActionListener {
            /**
             * Takes no arguments; the product in question is the one passed to showProductAction.
             */
            void apply();
        }
    }

    interface LeadCreateView extends ScreenNavigator {
        LeadCreateView setLeadListener(LeadCreateListener listener);

        /**
         * Receives the error as a display string, not as an Exception.
         */
        void showLeadError(String message);

        interface LeadCreateListener {
            void onLeadCreated();
        }
    }
}
