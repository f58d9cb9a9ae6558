/*
 * Rule whose matches test is a full-input regex match; the pattern is either compiled from a
 * string or taken precompiled.
 */
package app.validation;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexRule extends Rule {

  public Pattern pattern;

  public RegexRule(@NonNull String value, @NonNull String regex) {
    super(value);
    pattern = Pattern.compile(regex);
  }

  public RegexRule(@NonNull String value, @NonNull Pattern compiledPattern) {
    super(value);
    pattern = compiledPattern;
  }

  @Override
  public boolean matches(@NonNull CharSequence password, boolean uncheckedFirst) {
    Matcher matcher = pattern.matcher(password);
    // matches needs the whole input to fit, e.g. "[0-9]+" accepts "123" but rejects "a1";
    // uncheckedFirst is ignored.
    return matcher.matches();
  }
}
