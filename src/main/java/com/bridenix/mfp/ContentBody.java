/*
 * Wraps a single string that Gson reads or writes under the JSON key content.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class ContentBody {
    @SerializedName("content")
    public String content;

    public ContentBody() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
