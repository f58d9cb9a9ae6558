/*
 * An IOException whose getMessage always returns one fixed no-network sentence.
 */
package com.bridenix.uc;

import java.io.IOException;

public class NoConnectivity extends IOException {

    @Override
    public String getMessage() {
        return "No network available, please check your WiFi or Data connection";
    }
}
