/*
 * Marker object with no state; only its toString text identifies it.
 */
package com.appdynamics.eumagent.runtime.private_;

public class StartNextSessionEvent {

  @Override
  public String toString() {
    return "StartNextSessionEvent";
  }

}
