/*
 * Gson holder for a single bill type string under the JSON key type.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillTypeInfo
{
    @SerializedName("type")
    public String type;

    public void setType(String type) {
        this.type = type;
    }
}
