/*
 * Extends Throwable directly rather than Exception, so catch (Exception) blocks do not catch it.
 */
package com.bridenix.uc;

public class RootedDeviceException extends Throwable {
}
