/*
 * Abstract name-and-version value. create returns an AutoLibraryVersion, so a null argument throws
 * NullPointerException there.
 */
package version;

import com.google.auto.value.AutoValue;

import androidx.annotation.NonNull;

@AutoValue
public abstract class LibraryVersion {

  @NonNull
  public abstract String getLibraryName();

  @NonNull
  public abstract String getVersion();

  public static LibraryVersion create(String libraryName, String version) {
    return new AutoLibraryVersion(libraryName, version);
  }
}
