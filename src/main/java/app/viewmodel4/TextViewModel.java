/*
 * Holds two strings as LiveData for a screen. Each holder is created on its getter's first call
 * and starts with no value until set.
 */
package app.viewmodel4;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

public class TextViewModel extends BaseViewModel {
    public TextViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<String> firstText;
    public MutableLiveData<String> secondText;
    /**
     * The same holder is returned on every call, so all observers share it.
     */
    public MutableLiveData<String> getSecondText()
    {
        if (secondText == null) {
            secondText = new MutableLiveData<>();

        }
        return secondText;
    }
    public MutableLiveData<String> getFirstText()
    {
        if (firstText == null) {
            firstText = new MutableLiveData<>();

        }
        return firstText;
    }
}
