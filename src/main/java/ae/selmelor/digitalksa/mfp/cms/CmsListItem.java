package ae.selmelor.digitalksa.mfp.cms;

import com.google.gson.annotations.SerializedName;

/**
 * Single-field Gson model whose JSON key is listName.
 */
public class CmsListItem {
    @SerializedName("listName")
    public String listName;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
