/*
 * Declares the customer-letter feature's contracts as nested interfaces, with integer letter
 * constants. The view contracts extend ScreenNavigator, and most show a
 * KsaZalsaVioModel.CustomerLetter and take a listener through a with...Listener method that
 * returns the same view type for chaining. Each listener reports one event back: a letter
 * selected, completed or sent, a download request, or a closed detail screen. LetterBaseCallbacks
 * carries start, attach, abort and stop hooks, while LettersPresenter loads letters from a
 * KsaZalsaVioModel and answers through two callbacks, one for a loaded letter and one for a loaded
 * KsaZalsaVioHistoryModel.
 */
package app.callbacks;

import ae.selmelor.digitalksa.model.CodedLabel;
import ae.selmelor.digitalksa.model.KsaZalsaVioHistoryModel;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import app.lifecycle.ScreenNavigator;

import navigation.Step;

/**
 * Root contract holder
 */
public interface LetterContracts {

	int LETTER_NONE = 0;
	int LETTER_B = 1;
	int LETTER_C = 1;

	// ============ LetterView ============
	interface LetterView extends ScreenNavigator {
	}

	// ============ LettersHistoryView ============
	interface LettersHistoryView extends ScreenNavigator {
		LettersHistoryView withHistoryListener(LettersHistoryListener listener);
		void showLetter(KsaZalsaVioModel.CustomerLetter letter);

		interface LettersHistoryListener {
			void onLetterSelected(KsaZalsaVioModel.CustomerLetter letter);
		}
	}

	// ============ LetterCompletionView ============
	interface LetterCompletionView extends ScreenNavigator {
		LetterCompletionView withCompletionListener(LetterCompletionListener listener);
		void showCompletedLetter(KsaZalsaVioModel.CustomerLetter letter);

		interface LetterCompletionListener {
			void onCompletion(KsaZalsaVioModel.CustomerLetter letter);
		}
	}

	// ============ LetterDownloadView ============
	interface LetterDownloadView extends ScreenNavigator {
		LetterDownloadView withDownloadListener(LetterDownloadListener listener);
		/**
		 * Unlike the other letter views, the download result arrives as a CodedLabel rather than a
		 * letter.
		 */
		void showDownloadResult(CodedLabel label);

		interface LetterDownloadListener {
			void onDownloadRequested();
		}
	}

	// ============ LetterDetailView ============
	interface LetterDetailView extends ScreenNavigator {
		LetterDetailView withDetailListener(LetterDetailListener listener);
		void showLetterDetail(KsaZalsaVioModel.CustomerLetter letter);

		interface LetterDetailListener {
			void onDetailClosed();
		}
	}

	// ============ LetterSendView ============
	interface LetterSendView extends ScreenNavigator {
		LetterSendView withSendListener(LetterSendListener listener);
		void showSentLetter(KsaZalsaVioModel.CustomerLetter letter);

		interface LetterSendListener {
			void onLetterSent(KsaZalsaVioModel.CustomerLetter letter);
		}
	}

	// ============ LetterBaseCallbacks ============
	interface LetterBaseCallbacks {
		void onStart();
		void attachView(Step view);
		void abort();
		void onStop();
	}

	// ============ LettersPresenter ============
	interface LettersPresenter extends ScreenNavigator {
		/**
		 * Takes the whole model, while LettersPresenterListener.onLetterLoaded receives a single
		 * CustomerLetter per call.
		 */
		void loadLetters(KsaZalsaVioModel model);
		LettersPresenter withPresenterListener(LettersPresenterListener listener);

		interface LettersPresenterListener {
			void onLetterLoaded(KsaZalsaVioModel.CustomerLetter letter);
		}

		interface LettersHistoryCallback {
			void onHistoryLoaded(KsaZalsaVioHistoryModel model);
		}
	}
}
