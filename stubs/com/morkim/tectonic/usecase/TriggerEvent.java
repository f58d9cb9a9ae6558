// Stand-in for the tectonic use-case library: the marker type of a trigger event.
package com.morkim.tectonic.usecase;

public interface TriggerEvent {
}
