/*
 * Declares the menu's two server actions: logout with a device token, and account deletion.
 */
package com.garreno.app.Utils.MenuListFragment.Presenter;

public interface MenuListFragmentViewPresenter {
    void logout(String firebaseToken);

    void deleteAccount();
}
