/*
 * Groups the complaint feature's screen and presenter contracts as nested interfaces, alongside
 * integer option constants. Most view contracts extend ScreenNavigator and pair display methods
 * with a with...Listener method that returns the same contract type, so a caller can register a
 * listener and keep calling on the result in one chain. Each nested listener has one callback that
 * carries the screen's outcome back: completion, a dismissed error, a selected request type, a
 * submitted topic or a submitted category. ComplaintPresenter does not extend ScreenNavigator;
 * instead it exposes start, attach, abort and stop hooks, and attachView takes a navigation Step.
 */
package app.callbacks;

import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.uc.ComplaintManagementException;

import app.lifecycle.ScreenNavigator;
import app.model5.CmsCategory;
import app.model5.CmsRequestType;
import app.model5.LocalizedItem;

import navigation.Step;

import java.util.ArrayList;

/**
 * Root contract holder
 */
public interface ComplaintContracts {

	int OPTION_NONE = 0;
	int OPTION_B = 1;
	int OPTION_C = 1;
	int OPTION_D = 1;
	int OPTION_E = 1;
	int OPTION_F = 1;
	int OPTION_G = 1;
	int OPTION_H = 1;
	int OPTION_I = 1;
	int OPTION_J = 1;

	// ============ ComplaintListView ============
	interface ComplaintListView extends ScreenNavigator {
		void showComplaint(LocalizedItem item);
		ComplaintListView withListener(ComplaintListListener listener);

		interface ComplaintListListener {
			void onDone();
		}
	}

	interface ComplaintStepView extends ScreenNavigator {
	}

	// ============ ComplaintDetailsView ============
	interface ComplaintDetailsView extends ScreenNavigator {
	}

	// ============ ComplaintPresenter ============
	interface ComplaintPresenter {
		void onStart();
		void attachView(Step view);
		void abort();
		void onStop();
	}

	// ============ ComplaintErrorView ============
	interface ComplaintErrorView extends ScreenNavigator {
		/**
		 * Takes the ComplaintManagementException itself rather than a message, so the view decides
		 * what to present from it.
		 */
		void showError(ComplaintManagementException exception);
		void showComplaintDetails(CmsTopic topic);
		ComplaintErrorView withErrorListener(ComplaintErrorListener listener);

		interface ComplaintErrorListener {
			void onErrorDismissed();
		}
	}

	// ============ ComplaintListPresenter ============
	interface ComplaintListPresenter extends ScreenNavigator {
		/**
		 * Takes a raw ArrayList, so the element type is not checked at compile time; the append
		 * flag is handed to the view along with the list.
		 */
		void showComplaints(ArrayList complaints, boolean append);
		ComplaintListPresenter withComplaintListener(ComplaintListPresenterListener listener);

		interface ComplaintListPresenterListener {
			void onComplaintSelected(CmsRequestType item);
		}
	}

	// ============ ComplaintSubmitView ============
	interface ComplaintSubmitView extends ScreenNavigator {
		void showSubmitResult(CmsCategory category);
		void showMessage(String message);
		ComplaintSubmitView withSubmitListener(ComplaintSubmitListener listener);

		interface ComplaintSubmitListener {
			void onSubmitted(CmsTopic topic);
		}
	}

	// ============ ComplaintFormView ============
	interface ComplaintFormView extends ScreenNavigator {
		void showFormData(CmsRequestType type);
		void showFormMessage(String message);
		ComplaintFormView withFormListener(ComplaintFormListener listener);

		interface ComplaintFormListener {
			void onFormSubmitted(CmsCategory category);
		}
	}
}
