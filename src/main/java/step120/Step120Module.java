/*
 * Carries no members, matching the member-less offers component its builder produces.
 */
package step120;

public class Step120Module {
}
