package scope;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * A Comparator for sorting {@link Scope}s by scopeUri.
 */
public final class ScopeUriComparator implements Comparator<Scope> {
  @Override
  public int compare(Scope s1, Scope s2) {
    // Uses String.compareTo, so ordering is case-sensitive by UTF-16 code unit.
    return s1.getScopeUri().compareTo(s2.getScopeUri());
  }
}
