package domain;

/**
 * What a receipt download gives back: where the saved receipt can be opened from.
 */
public class AccountResult {

    public String uri;

    public AccountResult(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return uri;
    }
}
