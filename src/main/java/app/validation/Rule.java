/*
 * Base for rules tested against a password CharSequence: it holds a mutable value string, and
 * subclasses decide through matches whether the input passes.
 */
package app.validation;

import androidx.annotation.NonNull;

public abstract class Rule {

  @NonNull
  public String value;

  public Rule(@NonNull String value) {
    this.value = value;
  }

  @NonNull
  public String getValue() {
    return value;
  }

  public void setValue(@NonNull String value) {
    this.value = value;
  }

  public abstract boolean matches(@NonNull CharSequence password, boolean uncheckedFirst);
}
