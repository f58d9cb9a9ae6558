/*
 * Wrapper that Gson fills from the JSON key types with a list of CmsRequestType. It also has four
 * primitive flags: ready, failed, loading and cached. The class sets none of the flags itself and
 * enforces no combination, so several can be true at once.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeList {

    @SerializedName("types")
    public List<CmsRequestType> types;
    /**
     * The flags lack SerializedName, start false, and are written only through their setters or
     * fields.
     */
    public boolean ready;

    public boolean failed;
    public boolean loading;
    public boolean cached;

    public List<CmsRequestType> getTypes() {
        return types;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isCached() {
        return cached;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setTypes(List<CmsRequestType> types) {
        this.types = types;
    }
}
