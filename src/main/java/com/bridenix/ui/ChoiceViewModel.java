/*
 * Plain holder for a selected enum constant with a title and subtitle. Values are ordinary fields
 * with no LiveData, so changes are not observable. The only constructor takes arguments, so the
 * default ViewModelProvider factory cannot create it.
 */
package com.bridenix.ui;

public class ChoiceViewModel extends androidx.lifecycle.ViewModel {

    public String title;
    public String subtitle;
    /**
     * A raw Enum, so a constant of any enum type is accepted.
     */
    public Enum selectedType;

    public ChoiceViewModel(Enum selectedType, String title, String subtitle) {
        this.selectedType = selectedType;
        this.title = title;
        this.subtitle = subtitle;
    }

    public Enum getSelectedType() {
        return selectedType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSelectedType(Enum type) {
        this.selectedType = type;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
