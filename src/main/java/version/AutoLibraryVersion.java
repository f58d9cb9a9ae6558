/*
 * Immutable LibraryVersion holding a library name and a version; the constructor rejects a null
 * value for either one.
 */
package version;

import androidx.annotation.NonNull;

import app.cards.TextBuilder;

public final class AutoLibraryVersion extends LibraryVersion {
  public final String libraryName;
  public final String version;

  public AutoLibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @NonNull
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  @NonNull
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LibraryVersion with the same name and version counts as equal; it is compared through
    // its getters, not its fields.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: a name hash of 7 gives 7 ^ 1000003 = 1000004, whose product with 1000003 overflows
    // and wraps to an int before the XOR with the version's hash.
    return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
  }

  @Override
  public String toString() {
    return TextBuilder.of("LibraryVersion{libraryName=").append(libraryName).append(", version=")
        .append(version).append("}").toString();
  }
}
