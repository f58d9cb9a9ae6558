package models;

/**
 * A branch with its phone number and closing time.
 */
public class BranchItem extends ErrorItem {

    public String mobile = "";
    public String time = "";

    public String getPhone() {
        return mobile;
    }

    /** The branch's address line. */
    public String getDetails() {
        return address == null ? null : address.addressLine;
    }

    public WorkingHours getWorkingHours() {
        return new WorkingHours(time);
    }

    /**
     * The opening hours as shown on the branch sheet.
     */
    public static class WorkingHours {
        public final String text;

        public WorkingHours(String text) {
            this.text = text;
        }

        public String getDisplayText() {
            return text;
        }
    }
}
