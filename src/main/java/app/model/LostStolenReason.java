package app.model;

import domain.AddressItem;

/**
 * The reissue reason for a lost or stolen card.
 */
public class LostStolenReason extends AddressItem {

    public LostStolenReason(String label, String value) {
        super(label, value);
    }
}
