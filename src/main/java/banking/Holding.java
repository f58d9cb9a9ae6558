package banking;

import ai.Group;

/**
 * What the customer holds at the bank: an own account or card, its balance, state and group.
 */
public interface Holding {

    void setBalance(double balance);

    boolean isActive();

    /** No account is frozen unless its type says so. */
    default boolean isFrozen() {
        return false;
    }

    default boolean isSupplementary() {
        return false;
    }

    void setParentGroup(Group group);

    Group getParentGroup();
}
