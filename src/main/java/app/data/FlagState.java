/*
 * Mutable holder of four independent boolean flags, each with a plain getter and setter. All four
 * start false, and the public fields can also be read or written directly.
 */
package app.data;

public class FlagState {

    public boolean active;
    public boolean enabled;
    public boolean authenticated;
    public boolean verified;

    public boolean getActive() {
        return active;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getAuthenticated() {
        return authenticated;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
