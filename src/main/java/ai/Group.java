package ai;

/**
 * The group an own account is filed under (set with setParentGroup); cards report their account's.
 */
public interface Group {
}
