/*
 * Declares no members and extends only Object.
 */
package step63;

public class Step63Module {
}
