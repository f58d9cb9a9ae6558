/*
 * A checked exception carrying five flags for registration progress: terms accepted, PIN created,
 * profile complete, mobile registered and email registered. The constructor sets only the mobile
 * and email flags. The other three start false and can be set afterward through setters, so a
 * handler can read which steps are done from the is-methods.
 */
package com.bridenix.uc;

public class RegistrationException extends Exception {
    public boolean termsAccepted;
    public boolean pinCreated;
    public boolean profileComplete;
    public boolean mobileRegistered;
    public boolean emailRegistered;

    /**
     * No message or cause is passed to Exception, so getMessage returns null.
     */
    public RegistrationException(boolean mobileRegistered, boolean emailRegistered) {
        this.mobileRegistered = mobileRegistered;
        this.emailRegistered = emailRegistered;
    }

    public void setEmailRegistered(boolean emailRegistered) {
        this.emailRegistered = emailRegistered;
    }

    public void setPinCreated(boolean pinCreated) {
        this.pinCreated = pinCreated;
    }

    public boolean isProfileComplete() {
        return profileComplete;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public boolean isMobileRegistered() {
        return mobileRegistered;
    }

    public boolean isEmailRegistered() {
        return emailRegistered;
    }

    public boolean isPinCreated() {
        return pinCreated;
    }

    public void setProfileComplete(boolean profileComplete) {
        this.profileComplete = profileComplete;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setMobileRegistered(boolean mobileRegistered) {
        this.mobileRegistered = mobileRegistered;
    }
}
