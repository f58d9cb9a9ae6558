/*
 * Abstract holder for a contact: an id, a priority, a payload of type I, a name, email, code and
 * phone, and enabled and archived flags. Each field has a plain getter and setter that store the
 * value without checks. Subclasses supply computeRank and refresh. ContactRef is a separate id,
 * name and code triple for passing a contact around without the full card.
 */
package app.model2;

public abstract class ContactCard<I> {

    /**
     * Three state codes, numbered 0, 1 and 2.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_READY = 2;

    public String id;
    public int priority;

    public I payload;

    public String name;
    public String email;

    public String code;
    public String phone;

    public boolean enabled;
    /**
     * A card starts unarchived; enabled starts false by the Java default.
     */
    public boolean archived = false;

    public static class ContactRef {

        public String id;
        public String name;
        public String code;

        /**
         * Arguments map by position: s1 to id, s2 to name, s3 to code.
         */
        public ContactRef(String s1, String s2, String s3) {
            id = s1;
            name = s2;
            code = s3;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }

    public abstract int computeRank();

    public abstract void refresh();

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getPriority() {
        return priority;
    }

    public I getPayload() {
        return payload;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setArchived(boolean aArchived) {
        archived = aArchived;
    }

    public void setName(String aName) {
        name = aName;
    }

    public void setEmail(String aEmail) {
        email = aEmail;
    }

    public void setPhone(String aPhone) {
        phone = aPhone;
    }

    public void setPriority(int aPriority) {
        priority = aPriority;
    }

    public void setPayload(I aPayload) {
        payload = aPayload;
    }

    public void setEnabled(boolean aEnabled) {
        enabled = aEnabled;
    }

    public void setCode(String aCode) {
        code = aCode;
    }

    public void setId(String aId) {
        id = aId;
    }
}
