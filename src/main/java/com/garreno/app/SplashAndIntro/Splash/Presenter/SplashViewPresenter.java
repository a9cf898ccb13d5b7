/*
 * Contract for the splash presenter: go starts the delayed navigation away.
 */
package com.garreno.app.SplashAndIntro.Splash.Presenter;

public interface SplashViewPresenter {
    void go();
}
