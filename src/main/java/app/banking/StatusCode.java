/*
 * Wraps an int code with an optional label, and interns instances through the static INSTANCES
 * map, so of and ofLabeled return the stored object once a code is known. Equality and hashCode
 * use only the code, so two objects with the same code but different labels are equal. The map
 * starts with an entry for -1. Callers such as DeviceController compare getCode against the int
 * constants instead of comparing instances.
 */
package app.banking;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Numeric status codes, interned so that each code has a single instance.
 */
public class StatusCode implements com.morkim.tectonic.usecase.TriggerEvent {

	/**
	 * The constants are plain ints and are not interned until passed to of or ofLabeled. The
	 * values skip some numbers, and their declaration order, such as 90 after 69, has no effect.
	 */
	public static final int CODE_1						= 1;
	public static final int CODE_2						= 2;
	public static final int CODE_3						= 3;
	public static final int CODE_4						= 4;
	public static final int CODE_5						= 5;
	public static final int CODE_6						= 6;
	public static final int CODE_7						= 7;
	public static final int CODE_8						= 8;
	public static final int CODE_9						= 9;
	public static final int CODE_10						= 10;
	public static final int CODE_11						= 11;
	public static final int CODE_12						= 12;
	public static final int CODE_13						= 13;
	public static final int CODE_14						= 14;
	public static final int CODE_15						= 15;
	public static final int CODE_16						= 16;
	public static final int CODE_17						= 17;
	public static final int CODE_18						= 18;
	public static final int CODE_22						= 22;
	public static final int CODE_23						= 23;
	public static final int CODE_24						= 24;
	public static final int CODE_25						= 25;
	public static final int CODE_26						= 26;
	public static final int CODE_27						= 27;
	public static final int CODE_28						= 28;
	public static final int CODE_29						= 29;
	public static final int CODE_30						= 30;
	public static final int CODE_31						= 31;
	public static final int CODE_32						= 32;
	public static final int CODE_33						= 33;
	public static final int CODE_35						= 35;
	public static final int CODE_36						= 36;
	public static final int CODE_37						= 37;
	public static final int CODE_38						= 38;
	public static final int CODE_40						= 40;
	public static final int CODE_41						= 41;
	public static final int CODE_42						= 42;
	public static final int CODE_43						= 43;
	public static final int CODE_44						= 44;
	public static final int CODE_45						= 45;
	public static final int CODE_46						= 46;
	public static final int CODE_47						= 47;
	public static final int CODE_48						= 48;
	public static final int CODE_49						= 49;
	public static final int CODE_50						= 50;
	public static final int CODE_51						= 51;
	public static final int CODE_52						= 52;
	public static final int CODE_53						= 53;
	public static final int CODE_54						= 54;
	public static final int CODE_55						= 55;
	public static final int CODE_56						= 56;
	public static final int CODE_57						= 57;
	public static final int CODE_58						= 58;
	public static final int CODE_59						= 59;
	public static final int CODE_60						= 60;
	public static final int CODE_61						= 61;
	public static final int CODE_62						= 62;
	public static final int CODE_63						= 63;
	public static final int CODE_64						= 64;
	public static final int CODE_65						= 65;
	public static final int CODE_66						= 66;

	public static final int CODE_68						= 68;

	public static final int CODE_69						= 69;
	public static final int CODE_90						= 90;
	public static final int CODE_70						= 70;
	public static final int CODE_71						= 71;

	public static final int CODE_72						= 72;
	public static final int CODE_73						= 73;
	public static final int CODE_101					= 101;
	public static final int CODE_75						= 75;
	public static final int CODE_76						= 76;
	public static final int CODE_77						= 77;
    public static final int CODE_78						= 78;
	public static final int CODE_79						= 79;
	public static final int CODE_80						= 80;
	public static final int CODE_81						= 81;
	public static final int CODE_82						= 82;
	public static final int CODE_83						= 83;
	public static final int CODE_91						= 91;


	public static final int CODE_100					= 100;

	public static final int CODE_120					= 120;
	public static final int CODE_121					= 121;


	public static final int CODE_MINUS_1 				= -1;
	public static final int CODE_0 						= 0;

	/**
	 * Puts and getAll lock on the map itself; the lookups in of and ofLabeled read it without
	 * locking. Lint is silenced because it suggests a SparseArray for Integer keys.
	 */
	@SuppressLint("UseSparseArrays")
	public final static Map<Integer, StatusCode> INSTANCES = new HashMap<>();
	static {
		// Pre-seeded at class load, so of(-1) returns this label-less instance.
		INSTANCES.put(CODE_MINUS_1, new StatusCode(CODE_MINUS_1));
	}

	public final int code;
	public final String label;

	public StatusCode(int code) {
		this.code = code;
		label = null;
	}

	public StatusCode(int code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * The label is used only when the code is first interned; if of(5) ran earlier, ofLabeled(5,
	 * "x") returns that instance with its null label and drops "x".
	 */
	public static StatusCode ofLabeled(int code, String label) {
		StatusCode constant = INSTANCES.get(code);
		if (constant == null) {
			constant = new StatusCode(code, label);
			synchronized (INSTANCES) {
				INSTANCES.put(code, constant);
			}
		}
		return constant;
	}

	/**
	 * Looks up the interned instance, creating and storing a label-less one on first use of a
	 * code.
	 */
	public static StatusCode of(int code) {
		StatusCode constant = INSTANCES.get(code);
		if (constant == null) {
			constant = new StatusCode(code);
			synchronized (INSTANCES) {
				INSTANCES.put(code, constant);
			}
		}
		return constant;
	}

	public static Collection<StatusCode> getAll() {
		synchronized (INSTANCES) {
			// Copied under the lock so callers iterate a snapshot; HashMap gives no defined order.
			return new ArrayList<>(INSTANCES.values());
		}
	}

	public String getLabel() {
		return label;
	}

	public int computeHash() {
		// Unlike hashCode, adds the label's hash when a label is present: code 5 with no label
		// gives 5.
		return code + (org.apache.commons.lang3.StringUtils.isEmpty(label) ? 0 : label.hashCode());
	}

	public String toDisplayString() {
		// Appends the label after one space only when it is non-empty: (68, "abc") gives "68 abc",
		// and 68 with no label gives "68".
		return new StringBuilder().append(code)
				.append(org.apache.commons.lang3.StringUtils.isEmpty(label) ? "" : " " + label)
				.toString();
	}

	@Override
	public boolean equals(Object o) {
		// Only the code is compared; labels are ignored, and instanceof also accepts subclasses.
		return o instanceof StatusCode && code == ((StatusCode)o).code;
	}

	public int getCode() {
		return code;
	}

	@Override
	public int hashCode() {
		// Uses the code alone, matching equals, so instances with the same code land in the same
		// hash bucket.
		return code;
	}
}
