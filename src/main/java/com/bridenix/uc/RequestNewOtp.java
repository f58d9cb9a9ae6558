package com.bridenix.uc;

import lib.ibm.uc.AlternateScenario;

/**
 * Alternate scenario to request new OTP code.
 */
public class RequestNewOtp extends AlternateScenario {
}
