/*
 * Describes one client device by OS, id, push token, OS version, and enabled and trusted flags.
 * equals and hashCode both key on the device id: hashCode uses the id's hash, or the identity hash
 * when the id is null.
 */
package lib.ibm.model;

public class Device {

	public boolean enabled;
	public String pushToken;
	public String osVersion;
	public Os os;
	public String deviceId;
	public boolean trusted;

	public String getDeviceId() {
		return deviceId;
	}

	public String getPushToken() {
		return pushToken;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public Os getOs() {
		return os;
	}

	public enum Os { ANDROID, IOS, OTHER }

	public Device(Os os) {
		this.os = os;
	}

	public boolean getEnabled() {
		return enabled;
	}

	@Override
	public boolean equals(Object obj) {
		// Two devices match only when the OS values agree and both ids are non-null and equal, so
		// a device with no id matches no Device. A non-Device argument falls through to
		// Object.equals, which is false for it.
		boolean comparedEqual = false;
		if (obj == null)
			comparedEqual = false;
		else if (obj instanceof Device) {
			Device other = (Device) obj;
			comparedEqual = other.getOs() == os;
			// Both null checks must pass before the next line calls equals, which keeps that call
			// from throwing.
			comparedEqual = comparedEqual && deviceId != null && other.getDeviceId() != null;
			comparedEqual = comparedEqual && deviceId.equals(other.getDeviceId());
		}
		else
			comparedEqual = super.equals(obj);

		return comparedEqual;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	@Override
	public int hashCode() {
		return deviceId == null ? super.hashCode() : deviceId.hashCode();
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setOs(Os os) {
		this.os = os;
	}

	public void setTrusted(boolean trusted) {
		this.trusted = trusted;
	}

	public boolean isTrusted() {
		return trusted;
	}
}
