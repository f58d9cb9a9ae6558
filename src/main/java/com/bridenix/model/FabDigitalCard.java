/*
 * Marker interface for own cards in this model family; it declares no members of its own.
 */
package com.bridenix.model;

import lib.ibm.model.OwnCard;

public interface FabDigitalCard extends OwnCard {
}
