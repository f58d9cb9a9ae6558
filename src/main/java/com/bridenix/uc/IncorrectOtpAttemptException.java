package com.bridenix.uc;

/**
 * Used whenever the user enter the OTP but was incorrect
 **/

public class IncorrectOtpAttemptException extends Exception {
}
