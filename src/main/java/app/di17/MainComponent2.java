package app.di17;

import app.inject.UcTokenListener;

/**
 * A credentials-registration component, only registered as the token listener.
 */
public interface MainComponent2 extends UcTokenListener {
}
