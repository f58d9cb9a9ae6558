package ui;

import java.util.Arrays;

/** Setting values keyed by id, with a bitfield recording which ids are set. */
public final class Settings {

  public static final int HEADER_TABLE_SIZE = 1;
  public static final int ENABLE_PUSH = 2;
  public static final int INITIAL_WINDOW_SIZE = 4;
  public static final int MAX_FRAME_SIZE = 5;
  public static final int MAX_HEADER_LIST_SIZE = 6;
  public static final int EXTRA_SETTING = 7;


  /** Returned by {@link #getExtraSetting()} when that setting is unset. */
  public static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;


  /**
   * Only ids 0 to COUNT - 1 are stored; set() drops larger ones. Bit positions therefore stay
   * below 10 and fit in the int bitfield.
   */
  public static final int COUNT = 10;

  /** Bitfield of which settings have values. */
  public int set;

  /** Setting values. */
  public final int[] values = new int[COUNT];

  /**
   * Both parts are reset, so isSet() is false and size() is 0 afterwards.
   */
  public void clear() {
    set = 0;
    Arrays.fill(values, 0);
  }

  public int valueAt(int id) {
    return values[id];
  }

  /** Returns true if the value is 1, using {@code defaultValue} if unset. */
  public boolean getEnablePushOr(boolean defaultValue) {
    // Any stored value other than 1, such as 0 or 2, reads as false.
    int value = (set & (1 << ENABLE_PUSH)) != 0 ? values[ENABLE_PUSH] : (defaultValue ? 1 : 0);
    return value == 1;
  }

  /** Returns -1 if unset. */
  public int getHeaderTableSize() {
    return (set & (1 << HEADER_TABLE_SIZE)) != 0 ? values[HEADER_TABLE_SIZE] : -1;
  }

  public int getExtraSetting() {
    return (set & (1 << EXTRA_SETTING)) != 0 ? values[EXTRA_SETTING] : DEFAULT_INITIAL_WINDOW_SIZE;
  }

  public int getInitialWindowSizeOr(int defaultValue) {
    return (set & (1 << INITIAL_WINDOW_SIZE)) != 0 ? values[INITIAL_WINDOW_SIZE] : defaultValue;
  }

  public int getMaxFrameSizeOr(int defaultValue) {
    return (set & (1 << MAX_FRAME_SIZE)) != 0 ? values[MAX_FRAME_SIZE] : defaultValue;
  }

  public int getMaxHeaderListSizeOr(int defaultValue) {
    return (set & (1 << MAX_HEADER_LIST_SIZE)) != 0 ? values[MAX_HEADER_LIST_SIZE] : defaultValue;
  }

  /** Returns true if a value has been assigned for the setting {@code id}. */
  public boolean isSet(int id) {
    int bit = 1 << id;
    return (set & bit) != 0;
  }

  /** Returns the number of settings which have been assigned. */
  public int size() {
    // Each set id owns one bit. For example, ids 1, 4 and 7 give set = 0b10010010 and a size of 3.
    return Integer.bitCount(set);
  }

  /**
   * Copies only the ids that other has set. Ids that other leaves unset keep their value here.
   */
  public void merge(Settings other) {
    for (int i = 0; i < Settings.COUNT; i++) {
      if (!other.isSet(i)) continue;
      set(i, other.values[i]);
    }
  }

  /** Stores {@code value} for {@code id}. */
  public Settings set(int id, int value) {
    // Without this check a negative or too-large id would throw ArrayIndexOutOfBoundsException on
    // values.
    if (id < 0 || id >= values.length) {
      return this; // Discard unknown settings.
    }

    int bit = 1 << id;
    set |= bit;
    values[id] = value;

    return this;
  }

}
