/*
 * Base type for named places, compared and hashed by id while toString shows the name.
 */
package lib.ibm.model;

import java.io.Serializable;

public class Territory implements Serializable {

    public String name;
    public String id;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {

        if (o == null)
            return false;

        // For a non-Territory this falls to Object identity, which cannot match because this
        // object is a Territory.
        if (!(o instanceof Territory))
            return super.equals(o);

        Territory that = (Territory)o;

        boolean equalsIt = false;
        // A null id on either side gives false, so only territories with the same non-null id are
        // equal.
        if (id == null) {
            equalsIt = false;
        } else {
            if (that.getId() == null)
                return false;
            equalsIt = id.equals(that.getId());
        }
        return equalsIt;
    }

    @Override
    public int hashCode() {
        // Returning 0 for a null id keeps the hash in step with equals.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public Territory(String name) {
        this.name = name;
    }

    public Territory() {
    }

}
