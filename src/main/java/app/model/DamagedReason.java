package app.model;

import domain.AddressItem;

/**
 * The reissue reason for a damaged card.
 */
public class DamagedReason extends AddressItem {

    public DamagedReason(String label, String value) {
        super(label, value);
    }
}
