/*
 * Robolectric tests against the stub server for the password flows: a forgotten password across
 * all three steps, a change started from the profile, the checks on the new password step, and how
 * the code step varies with its type. Registering, activating and logging in come from
 * SignInTest's helpers. Each test checks what the user sees, such as toasts and field errors, and
 * which screen the app starts next. The toast texts are compared in English, which ParentClass
 * picks when the device language is "en".
 */
package com.garreno.app.Authentication;

import static com.garreno.app.Authentication.SignInTest.activate;
import static com.garreno.app.Authentication.SignInTest.logIn;
import static com.garreno.app.Authentication.SignInTest.loginScreen;
import static com.garreno.app.Authentication.SignInTest.registerClient;
import static com.garreno.app.Authentication.SignInTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.ForgetPasswordFirstStep.View.ForgetPasswordFirstStepActivity;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.View.ForgetPasswordSecondStepActivity;
import com.garreno.app.Authentication.ForgetPasswordThirdStep.View.ForgetPasswordThirdStepActivity;
import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.UserProfile.View.UserProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Forgotten password, change from the profile, and the rules of the code and password steps. */
public class PasswordTest extends AppTest {

    /** Sets the new password on the third step; the app then asks to log in again. */
    private static LoginActivity choosePassword(ForgetPasswordThirdStepActivity third, String password) {
        // The same password goes in both fields, so the step's match check passes and the request
        // is sent.
        type(third, R.id.etPassword, password);
        type(third, R.id.etConfirmPassword, password);
        click(third, R.id.tvLogin);
        waitForScreen();
        // The exact English text relies on the language falling back to English under the test
        // locale.
        assertEquals("Password changed", toast());
        LoginActivity login = follow(LoginActivity.class);
        // The third step reopens login for a client account.
        assertEquals("client", login.getIntent().getStringExtra("type"));
        return login;
    }

    private static void logsInWith(String mobile, String password) {
        logIn("client", mobile, password);
        waitForScreen();
        // next() takes the started intent off the queue. A client's home is the browse screen, as
        // in BasePresenter.homeFor.
        assertEquals(BrowseWorkersActivity.class.getName(), next().getComponent().getClassName());
    }

    private static ForgetPasswordSecondStepActivity codeScreen(String type) {
        // A fixed mobile that no test registers, so only the screen's own wording and checks are
        // exercised.
        return launch(ForgetPasswordSecondStepActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ForgetPasswordSecondStepActivity.class).putExtra("type", type).putExtra("mobile", "0599999999"));
    }

    @Test
    public void forgottenPasswordThroughAllThreeSteps() {
        registerClient();
        String mobile = activate();

        click(loginScreen("client"), R.id.tvForgetPassword);
        ForgetPasswordFirstStepActivity first = follow(ForgetPasswordFirstStepActivity.class);
        // The first step takes the mobile without its first three characters.
        type(first, R.id.etMobile, mobile.substring(3));
        click(first, R.id.tvLogin);
        waitForScreen();
        ForgetPasswordSecondStepActivity second = follow(ForgetPasswordSecondStepActivity.class);
        assertEquals("forget", second.getIntent().getStringExtra("type"));

        String code = StubServer.lastCode(mobile);
        // Picks a code that cannot match: "1111" when the real code is "0000", and "0000"
        // otherwise.
        type(second, R.id.pinView, code.equals("0000") ? "1111" : "0000");
        click(second, R.id.tvLogin);
        waitForToast("Wrong code");
        // peek leaves the queue intact; the wrong code must not open the third step.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        type(second, R.id.pinView, code);
        click(second, R.id.tvLogin);
        waitForScreen();
        ForgetPasswordThirdStepActivity third = follow(ForgetPasswordThirdStepActivity.class);
        // The third step receives the code the server accepted.
        assertEquals(code, third.getIntent().getStringExtra("code"));

        choosePassword(third, "forgot1");
        logsInWith(mobile.substring(3), "forgot1");
    }

    @Test
    public void signedInUserChangesPasswordFromTheProfile() {
        registerClient();
        String mobile = activate();
        UserProfileActivity profile = launch(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("type", "client"));
        click(profile, R.id.rlEditPassword);
        ForgetPasswordThirdStepActivity third = follow(ForgetPasswordThirdStepActivity.class);
        // From the profile the full stored mobile is passed, and there is no code, unlike in the
        // forgotten flow.
        assertEquals(mobile, third.getIntent().getStringExtra("mobile"));
        assertNull(third.getIntent().getStringExtra("code"));

        choosePassword(third, "changed1");
        logsInWith(mobile.substring(3), "changed1");
    }

    @Test
    public void newPasswordMustBeFilledAndRepeated() {
        ForgetPasswordThirdStepActivity third = launch(ForgetPasswordThirdStepActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordThirdStepActivity.class)
                        .putExtra("mobile", "0599999999"));
        // Both fields are kept so their errors can be read after each tap.
        EditText password = third.findViewById(R.id.etPassword), confirm = third.findViewById(R.id.etConfirmPassword);
        click(third, R.id.tvLogin);
        assertNotNull(password.getError());
        assertNotNull(confirm.getError());

        // Errors are cleared so the next assertions see only those set by the mismatched attempt.
        password.setError(null);
        confirm.setError(null);
        type(third, R.id.etPassword, "abc123");
        // The two passwords differ only in their last character, which is enough to be rejected.
        type(third, R.id.etConfirmPassword, "abc124");
        click(third, R.id.tvLogin);
        assertNotNull(password.getError());
        assertNotNull(confirm.getError());

        // only a filled, repeated password reaches the server, which knows no such mobile
        type(third, R.id.etConfirmPassword, "abc123");
        click(third, R.id.tvLogin);
        waitForToast("Mobile not registered");
        // The two rejected taps raised no toast, so the server's reply is the only one shown.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void codeScreenFollowsItsType() {
        ForgetPasswordSecondStepActivity order = codeScreen("order");
        assertEquals(order.getString(R.string.enterCodeFromNotificationToFinishOrder),
                ((TextView) order.findViewById(R.id.tvWelcome)).getText().toString());
        assertEquals(View.GONE, order.findViewById(R.id.tvEnterSentCode).getVisibility());
        type(order, R.id.pinView, "1234");
        // No wait follows, because the order tap is expected to send nothing.
        click(order, R.id.tvLogin);

        ForgetPasswordSecondStepActivity forget = codeScreen("forget");
        // The forgotten-password type shows its own title and the sent-code hint.
        assertEquals("Change password", ((TextView) forget.findViewById(R.id.tvWelcome)).getText().toString());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.tvEnterSentCode).getVisibility());

        ForgetPasswordSecondStepActivity register = codeScreen("register");
        assertEquals("Enter the code", ((TextView) register.findViewById(R.id.tvWelcome)).getText().toString());
        assertEquals(View.VISIBLE, register.findViewById(R.id.tvEnterSentCode).getVisibility());
        type(register, R.id.pinView, "1234");
        click(register, R.id.tvLogin);
        // The register tap does reach the server, which does not know the fixed mobile.
        waitForToast("Mobile not registered");
        // the order screen's tap sent nothing: only the register tap was answered
        assertEquals(1, ShadowToast.shownToastCount());
        // None of the three code screens started another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
