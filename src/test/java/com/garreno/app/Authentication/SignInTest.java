/*
 * Robolectric tests cover account-type choice, log in for workers and clients, a refused password,
 * the links on the login screen, activation after registration, log in before activation, and a
 * 401 that ends the session. Helpers are package-visible and static: registerClient registers
 * through RegisterPresenter.registerUser with detached EditTexts and waits for the screen it
 * starts, and activate then follows that code screen and types the stub server's code. Each helper
 * that waits uses peekNextStartedActivity, so the started intent stays queued until the test
 * consumes it with next() or follow().
 */
package com.garreno.app.Authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.ForgetPasswordFirstStep.View.ForgetPasswordFirstStepActivity;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.View.ForgetPasswordSecondStepActivity;
import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.Authentication.Register.Presenter.RegisterPresenter;
import com.garreno.app.Authentication.Register.View.RegisterActivity;
import com.garreno.app.Authentication.RegisterSecondStep.View.RegisterSecondStepActivity;
import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;
import com.garreno.app.Models.UserModel.Data;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;

/** Account type, log in, activation, session end. */
public class SignInTest extends AppTest {

    /**
     * Seeded from the clock; each registerClient increments it first, so mobiles within a run
     * differ.
     */
    private static int fresh = (int) (System.nanoTime() % 1000000);

    static SharedPrefManager prefs() {
        return new SharedPrefManager(RuntimeEnvironment.getApplication());
    }

    static void waitForScreen() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Registers a new client the way the registration screen does; returns its mobile as typed. */
    static String registerClient() {
        Application app = RuntimeEnvironment.getApplication();
        // "059" plus seven digits; for example, fresh 123457 gives "0590123457".
        String mobile = String.format("059%07d", ++fresh % 10000000);
        // These EditTexts belong to no screen; the presenter only reads their text.
        EditText name = new EditText(app), phone = new EditText(app), pass = new EditText(app), confirm = new EditText(app);
        name.setText("New client");
        phone.setText(mobile);
        pass.setText("123456");
        confirm.setText("123456");
        // Passes the Application as the context, so no activity is involved until the code screen
        // starts.
        new RegisterPresenter(app, prefs()).registerUser(name, phone, pass, confirm, "t", "1", "client", "", "", "1");
        // Registration answers asynchronously; the code screen's intent is left queued for
        // activate to follow.
        waitForScreen();
        return mobile;
    }

    /** From the code screen registration opens; the user ends signed in on browse. */
    static String activate() {
        ForgetPasswordSecondStepActivity codeScreen = follow(ForgetPasswordSecondStepActivity.class);
        // The mobile extra already holds the "966" number, which is the key StubServer.lastCode
        // expects.
        String mobile = codeScreen.getIntent().getStringExtra("mobile");
        type(codeScreen, R.id.pinView, StubServer.lastCode(mobile));
        click(codeScreen, R.id.tvLogin);
        waitForScreen();
        assertEquals(BrowseWorkersActivity.class.getName(), next().getComponent().getClassName());
        return mobile;
    }

    static LoginActivity loginScreen(String type) {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", type));
    }

    static LoginActivity logIn(String type, String mobile, String password) {
        LoginActivity login = loginScreen(type);
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, password);
        click(login, R.id.tvLogin);
        return login;
    }

    @Test
    public void accountTypeChoosesLoginOrBrowse() {
        TypeOfLoginActivity screen = launch(TypeOfLoginActivity.class);
        click(screen, R.id.tvWorker);
        assertEquals("worker", follow(LoginActivity.class).getIntent().getStringExtra("type"));
        click(screen, R.id.tvClient);
        assertEquals("client", follow(LoginActivity.class).getIntent().getStringExtra("type"));
        click(screen, R.id.tvVisitor);
        follow(BrowseWorkersActivity.class);
    }

    @Test
    public void workerLandsOnProviderHomeClientOnBrowse() {
        // Seed accounts from the stub server; the same password logs in a worker and a client.
        logIn("worker", "0500000002", "123456");
        waitForScreen();
        assertEquals(HomeProviderActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(prefs().getLoginStatus());
        assertEquals("worker", prefs().getUserDate().getType());
        assertFalse(prefs().getUserDate().getToken().isEmpty());
        // The region name comes from the login response and is stored with the user.
        assertEquals("Riyadh Region", prefs().getUserDate().getArea_name());

        // A second log in on the same preferences replaces the stored user.
        logIn("client", "0500000005", "123456");
        waitForScreen();
        assertEquals(BrowseWorkersActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("client", prefs().getUserDate().getType());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        logIn("client", "0500000001", "654321");
        waitForToast("Wrong mobile or password");
        assertFalse(prefs().getLoginStatus());
        // The stored mobile stays empty, so the refused login saved no user.
        assertEquals("", prefs().getUserDate().getMobile());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void loginLinksFollowTheType() {
        LoginActivity worker = loginScreen("worker");
        // A worker's register link first opens the category step, while a client's goes straight
        // to RegisterActivity.
        click(worker, R.id.registerNew);
        follow(RegisterSecondStepActivity.class);
        click(worker, R.id.tvForgetPassword);
        follow(ForgetPasswordFirstStepActivity.class);

        LoginActivity client = loginScreen("client");
        click(client, R.id.registerNew);
        assertEquals("client", follow(RegisterActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void activationWithTheCodeFromRegistrationSignsIn() {
        String mobile = registerClient();
        activate();
        assertTrue(prefs().getLoginStatus());
        assertEquals("966" + mobile, prefs().getUserDate().getMobile());
        assertFalse(prefs().getUserDate().getToken().isEmpty());
    }

    @Test
    public void loginBeforeActivationOpensTheCodeScreen() {
        String mobile = registerClient();
        // Consumes the code screen that registration opened, so the next() below sees the one the
        // login opens.
        next();
        logIn("client", mobile, "123456");
        waitForScreen();
        Intent codeScreen = next();
        assertEquals(ForgetPasswordSecondStepActivity.class.getName(), codeScreen.getComponent().getClassName());
        assertEquals("register", codeScreen.getStringExtra("type"));
        assertEquals("966" + mobile, codeScreen.getStringExtra("mobile"));
        assertFalse(prefs().getLoginStatus());
        // The new code goes to the mobile only; the screen never shows it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enterShownCode), toast());
    }

    @Test
    public void bodyWith401EndsTheSessionAndOpensAccountType() {
        // Stores a signed-in worker whose token the stub server refuses, so the first request from
        // provider home gets a body with 401.
        Data user = new Data();
        user.setId(2);
        user.setType("worker");
        user.setToken("ended-elsewhere");
        prefs().setUserDate(user);
        prefs().setLoginStatus(true);
        launch(HomeProviderActivity.class);
        waitForScreen();
        assertEquals(TypeOfLoginActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(prefs().getLoginStatus());
        // Log-out clears the token to an empty string.
        assertEquals("", prefs().getUserDate().getToken());
        // log-out forgets the user but keeps the app past its first start
        assertFalse(prefs().isFirstTime());
    }
}
