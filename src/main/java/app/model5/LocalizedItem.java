/*
 * Plain holder for a code, an Arabic name, an English name and a description, with public fields
 * and matching getters and setters. Unlike its neighbours, it carries no SerializedName
 * annotations.
 */
package app.model5;

public class LocalizedItem {

    public String code;
    public String nameAr;
    public String nameEn;
    public String description;

    public String getCode() {
        return code;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getDescription() {
        return description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
