/*
 * Contract for the home presenter: refresh the stored profile and settings.
 */
package com.garreno.app.Provider.HomeProvider.Presenter;

public interface HomeProviderViewPresenter {
    void  getProfile();
    void setSettings();
}
