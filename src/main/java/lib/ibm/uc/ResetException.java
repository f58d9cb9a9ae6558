/*
 * Checked exception that can carry an old and a new password string. The two-argument constructor
 * or the setters fill them, while the no-argument and cause constructors leave both null.
 */
package lib.ibm.uc;

public class ResetException extends Exception {

    public String oldPassword;
    public String newPassword;

    public ResetException() {
        super();
    }

    /**
     * This constructor passes no message or cause to Exception.
     */
    public ResetException(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public ResetException(Throwable throwable) {
        super(throwable);
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
