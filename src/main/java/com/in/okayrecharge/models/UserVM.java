package com.in.okayrecharge.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the current user so that screens sharing this view model observe the same value across
 * configuration changes.
 */
public class UserVM extends ViewModel {
    private final MutableLiveData<User> selectedItem = new MutableLiveData<User>();

    /**
     * This is a getter method for the selectedItem variable.
     *
     * @return A LiveData object.
     */
    public LiveData<User> getUser() {
        // Exposed as read-only LiveData, so only setUser in this class can change the value.
        return selectedItem;
    }

    /**
     * This function hands the given user to the LiveData held by this view model.
     *
     * @param user The user to publish to observers.
     */
    public void setUser(User user) {
        selectedItem.setValue(user);
    }
}
