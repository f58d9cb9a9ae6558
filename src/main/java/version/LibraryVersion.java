package version;

import com.google.auto.value.AutoValue;

import nullness.ApiNonNull;

@AutoValue
public abstract class LibraryVersion {

  @ApiNonNull
  public abstract String getLibraryName();

  @ApiNonNull
  public abstract String getVersion();

  /**
   * The only factory; passing a null name or version throws NullPointerException.
   */
  public static LibraryVersion create(String libraryName, String version) {
    return new AutoLibraryVersion(libraryName, version);
  }
}
