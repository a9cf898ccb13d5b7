/*
 * Robolectric tests drive client and worker registration against a stub server and check three
 * things: the order of the screen's and presenter's refusals, the extras the code screen receives,
 * and what ends up in SharedPrefManager and on the server. The open helpers launch
 * RegisterActivity with a "type" and optional "categories" extra, wait for the city spinner to
 * load, then enable GPS and grant permissions so the submit checks pass by default. fillBasics
 * fills the fields every account needs, pick answers the implicit image picker, and codeScreen
 * consumes the code-screen intent that a successful registration starts. The last tests call
 * RegisterPresenter and the server services directly to read back what was stored.
 */
package com.garreno.app.Authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter.ForgetPasswordSecondStepPresenter;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.View.ForgetPasswordSecondStepActivity;
import com.garreno.app.Authentication.Register.Presenter.RegisterPresenter;
import com.garreno.app.Authentication.Register.View.RegisterActivity;
import com.garreno.app.Authentication.RegisterSecondStep.View.RegisterSecondStepActivity;
import com.garreno.app.Models.UserModel.Data;
import com.garreno.app.Models.certificationModel.Datum;
import com.garreno.app.Provider.Adapters.CertificationsAdapter;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.Utils.RetroWeb;
import com.garreno.app.Utils.SharedPrefManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import stubserver.StubServer;

/** Registering a client and a worker, with the rules of RegisterActivity and RegisterPresenter. */
public class RegisterTest extends AppTest {

    /**
     * Shared by every test in the run, so each registration gets a mobile not used before. The
     * seed is the clock's last six millisecond digits times ten; for example, 123456 becomes
     * 1234560.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 10);

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String freshMobile() {
        // Keeps the counter to eight digits behind "05", giving a ten-digit mobile; for example,
        // counter 1234561 gives "0501234561". The server side knows the number as "966" plus this
        // string, which is the key the tests pass to StubServer.lastCode.
        return String.format("05%08d", MOBILES.incrementAndGet() % 100000000);
    }

    private static RegisterActivity open(String type, String categories) {
        Intent intent = new Intent(app(), RegisterActivity.class).putExtra("type", type);
        // Clients open with no categories extra; worker tests pass the ids the second step would
        // send.
        if (categories != null) intent.putExtra("categories", categories);
        return open(intent);
    }

    private static RegisterActivity open(Intent intent) {
        RegisterActivity screen = launch(RegisterActivity.class, intent);
        Spinner city = screen.findViewById(R.id.spinnerCity);
        // The city list arrives asynchronously, and fillBasics selects from it, so the test waits
        // until the adapter exists.
        waitFor(() -> city.getAdapter() != null);
        // GPS is enabled after launch on the screen's own locationManager, so the first submit
        // check passes; the GPS test turns it off again to see that refusal.
        shadowOf(screen.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION);
        return screen;
    }

    /** Types what every account has, picks the first city and agrees to the terms; returns the mobile. */
    private static String fillBasics(RegisterActivity screen) {
        String mobile = freshMobile();
        type(screen, R.id.etUsername, "New Account");
        type(screen, R.id.etMobile, mobile);
        type(screen, R.id.etPassword, "123456");
        type(screen, R.id.etPasswordConfirm, "123456");
        ((Spinner) screen.findViewById(R.id.spinnerCity)).setSelection(1);
        // Runs the spinner's selection callback before the test goes on to submit.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) screen.findViewById(R.id.checkboxTermsAndConditions)).setChecked(true);
        return mobile;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView that is never laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null; the list is measured at exactly 1080
        // wide and at most 4000 tall.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        // The position must fall among the rows laid out in that 4000-pixel height, or the holder
        // is null and this line throws.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File image(String name) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4x4 PNG so the picked URI points at a readable image file; calling it
            // again with the same name overwrites the file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker the screen opened last with the given image, as a user's pick would. */
    private static void pick(Activity screen, String name) throws IOException {
        ShadowActivity.IntentForResult picker;
        // Skips explicit screen starts, which have a component; the picker is an implicit intent
        // with none. If no picker was started, picker becomes null and the loop throws.
        do {
            picker = shadowOf(screen).getNextStartedActivityForResult();
        } while (picker.intent.getComponent() != null);
        // The same intent must also be next in the application's start queue; reading it there
        // removes it, so a later next() sees only the screen opened after it.
        assertEquals(picker.intent, shadowOf(app()).getNextStartedActivity());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(name))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent codeScreen() {
        // Registration answers asynchronously, so the test waits for a started screen before
        // consuming it with next().
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = next();
        assertEquals(ForgetPasswordSecondStepActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("register", intent.getStringExtra("type"));
        return intent;
    }

    @Test
    public void clientRegistersAndIsAskedForTheCode() {
        RegisterActivity screen = open("client", null);
        // The stub server's city list fills the spinner with five entries.
        assertEquals(5, ((Spinner) screen.findViewById(R.id.spinnerCity)).getAdapter().getCount());
        String mobile = fillBasics(screen);
        click(screen, R.id.tvLogin);

        Intent intent = codeScreen();
        // The stub server records the code under the full "966" number, not the typed one.
        String code = StubServer.lastCode("966" + mobile);
        assertEquals(code, intent.getStringExtra("code"));
        // The code goes to the mobile only; the screen never shows it.
        assertEquals(screen.getString(R.string.enterShownCode), toast());
        // Launching the code screen with the intent registration built checks the heading it shows
        // for type "register".
        ForgetPasswordSecondStepActivity codeScreen = launch(ForgetPasswordSecondStepActivity.class, intent);
        assertEquals(screen.getString(R.string.enterTheCode),
                ((TextView) codeScreen.findViewById(R.id.tvWelcome)).getText().toString());
        // The user's type is already stored before the account is activated.
        assertEquals("client", new SharedPrefManager(app()).getUserDate().getType());
    }

    @Test
    public void workerChoosesCategoriesAndRegistersWithImages() throws IOException {
        RegisterSecondStepActivity step = launch(RegisterSecondStepActivity.class);
        RecyclerView single = step.findViewById(R.id.rvOneCategory);
        RecyclerView many = step.findViewById(R.id.rvManyCategories);
        // Both lists, single and multiple choice, show the stub server's four categories.
        waitFor(() -> single.getAdapter().getItemCount() == 4 && many.getAdapter().getItemCount() == 4);
        tapRow(single, 0);
        click(step, R.id.tvLogin);
        Intent one = next();
        assertEquals("worker", one.getStringExtra("type"));
        // Tapping row 0 in single mode and submitting hands on that row's category id, here "1".
        assertEquals("1", one.getStringExtra("categories"));
        // Switches to multiple mode; the later intent carries the ids joined by commas, so rows 0
        // and 1 give "1,2".
        click(step, R.id.rlMultipleCategories);
        tapRow(many, 0);
        tapRow(many, 1);
        click(step, R.id.tvLogin);
        Intent intent = next();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1,2", intent.getStringExtra("categories"));

        // The second step's own intent is opened, so the categories reach RegisterActivity as that
        // screen sent them.
        RegisterActivity screen = open(intent);
        RecyclerView certificates = screen.findViewById(R.id.rvCertification);
        waitFor(() -> certificates.getAdapter().getItemCount() == 1);
        // These sections are shown for workers; the client test never fills them.
        for (int id : new int[]{R.id.rlExperience, R.id.rlJob, R.id.rrView, R.id.relativeRequestImage}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
        String mobile = fillBasics(screen);
        type(screen, R.id.etExperience, "5");
        type(screen, R.id.etJob, "Barber");
        click(screen, R.id.cardSalon);
        // Choosing the salon card reveals the barbers count field, which only then can be typed
        // into.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlBarbersCount).getVisibility());
        type(screen, R.id.etBarbersCount, "2");
        // Each click opens an implicit picker that pick answers, in this order: commercial
        // licence, establishment certificate, a work image, and then, by tapping certificate row
        // 0, a health certificate.
        click(screen, R.id.rrView);
        pick(screen, "licence.png");
        click(screen, R.id.rrViewCompanyCertificate);
        pick(screen, "establishment.png");
        click(screen, R.id.rlAddImage);
        pick(screen, "work.png");
        tapRow(certificates, 0);
        pick(screen, "health.png");
        // Each picked work or certificate image adds one row to its list.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvWorkPics)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvCertificationImages)).getAdapter().getItemCount());
        click(screen, R.id.tvLogin);

        Intent code = codeScreen();
        assertEquals(StubServer.lastCode("966" + mobile), code.getStringExtra("code"));
        Data user = new SharedPrefManager(app()).getUserDate();
        assertEquals("worker", user.getType());
        // Two categories were chosen, so the stored category type is "multiple".
        assertEquals("multiple", user.getCategoryType());
        assertEquals("5", user.getExperience());
        assertEquals("Barber", user.getJob());
        // The stored establishment certificate is a server path under "/files/", not the local
        // file name.
        assertTrue(user.getEstablishment_certificate().contains("/files/"));
    }

    @Test
    public void screenChecksGpsThenTermsThenPasswordsThenServiceMode() {
        // Worker with one category; three checks are broken at once, so each submit shows only the
        // first check that fails, proving the order GPS, terms, passwords, service mode.
        RegisterActivity screen = open("worker", "2");
        fillBasics(screen);
        shadowOf(screen.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ((CheckBox) screen.findViewById(R.id.checkboxTermsAndConditions)).setChecked(false);
        type(screen, R.id.etPasswordConfirm, "654321");
        click(screen, R.id.tvLogin);
        assertEquals(screen.getString(R.string.openGps), toast());

        shadowOf(screen.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(screen, R.id.tvLogin);
        assertEquals(screen.getString(R.string.pleaseAgreeToTermsAndConditions), toast());

        ((CheckBox) screen.findViewById(R.id.checkboxTermsAndConditions)).setChecked(true);
        // Clears earlier toasts so the assertNull below proves the password mismatch shows only as
        // the field's error.
        ShadowToast.reset();
        click(screen, R.id.tvLogin);
        EditText confirm = screen.findViewById(R.id.etPasswordConfirm);
        assertEquals(screen.getString(R.string.passwordsDoNotMatch), confirm.getError().toString());
        assertNull(toast());

        type(screen, R.id.etPasswordConfirm, "123456");
        click(screen, R.id.tvLogin);
        // No service-mode card was clicked, so that is the last refusal, and no screen is started.
        assertEquals(screen.getString(R.string.pickServiceMode), toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aRequiredCertificateKeepsItsFrameInARowThatShowedAnotherKind() {
        RegisterActivity screen = open("worker", "1");
        RecyclerView certificates = screen.findViewById(R.id.rvCertification);
        waitFor(() -> certificates.getAdapter().getItemCount() == 1);
        ((CertificationsAdapter) certificates.getAdapter()).addAll(Arrays.asList(new Gson().fromJson(
                "[{\"name\":\"A\",\"certification_status\":\"true\"},{\"name\":\"B\",\"certification_status\":\"false\"},"
                        + "{\"name\":\"C\",\"certification_status\":\"true\"}]", Datum[].class)));
        // Tapping a row makes the list bind its rows again, and certificate C then lands in the
        // row that optional B had shown.
        tapRow(certificates, 0);
        // C now binds to the row that B, an optional certificate, showed without its frame.
        View row = laidOut(certificates).findViewHolderForAdapterPosition(1).itemView;
        // A required certificate's row keeps rrView visible; the name is matched by its end
        // because the view shows more text than the name.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rrView).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.tvCertificateName)).getText().toString().endsWith("C"));
    }

    @Test
    public void presenterRefusesABadPhoneAndAMissingCity() {
        RegisterActivity screen = open("client", null);
        fillBasics(screen);
        // The first number has the wrong prefix and the second is one digit short; both get the
        // same message.
        for (String phone : new String[]{"0412345678", "051234567"}) {
            // Resets toasts on each pass so toast() reflects this attempt only.
            ShadowToast.reset();
            type(screen, R.id.etMobile, phone);
            click(screen, R.id.tvLogin);
            assertEquals(screen.getString(R.string.phoneNumberStartWith), toast());
        }
        // A fresh screen without fillBasics, so the city spinner keeps its initial selection.
        RegisterActivity noCity = open("client", null);
        String mobile = freshMobile();
        type(noCity, R.id.etUsername, "No City");
        type(noCity, R.id.etMobile, mobile);
        type(noCity, R.id.etPassword, "123456");
        type(noCity, R.id.etPasswordConfirm, "123456");
        ((CheckBox) noCity.findViewById(R.id.checkboxTermsAndConditions)).setChecked(true);
        click(noCity, R.id.tvLogin);
        assertEquals(noCity.getString(R.string.pleaseSelectCity), toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // No code exists for this mobile, so no registration request reached the server.
        assertNull(StubServer.lastCode("966" + mobile));
    }

    @Test
    public void presenterRefusesAWorkerWithoutExperienceJobLicenceImagesAndCertificates() {
        RegisterActivity screen = open("worker", "1");
        RecyclerView certificates = screen.findViewById(R.id.rvCertification);
        waitFor(() -> certificates.getAdapter().getItemCount() == 1);
        String mobile = fillBasics(screen);
        // Picks a service mode so the screen's own checks pass and the presenter's checks run.
        click(screen, R.id.cardMobile);
        click(screen, R.id.tvLogin);

        assertTrue(((EditText) screen.findViewById(R.id.etExperience)).getError() != null);
        assertTrue(((EditText) screen.findViewById(R.id.etJob)).getError() != null);
        // showedToast searches every toast shown, so this passes only if one submit reported each
        // missing item separately.
        for (int message : new int[]{R.string.pleaseUploadCommercialLicence, R.string.pleaseUploadWorkImages,
                R.string.addRequiredCertificates}) {
            assertTrue(ShadowToast.showedToast(screen.getString(message)));
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(StubServer.lastCode("966" + mobile));
    }

    private static MultipartBody.Part part(String name, String file) throws IOException {
        File f = image(file);
        return MultipartBody.Part.createFormData(name, f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
    }

    private static EditText field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Registers a worker through the presenter, activates it with its code and returns its page's work photos. */
    private static List<String> workPhotosAfterRegistering(RegisterActivity screen, boolean hasImages, String hasCertificate)
            throws IOException {
        String mobile = freshMobile();
        type(screen, R.id.etMobile, mobile);
        // Calls register directly with the screen's fields. Only hasImages and hasCertificate
        // vary; one work image and one certificate part are always passed, along with the licence
        // and establishment parts.
        new RegisterPresenter(screen, new SharedPrefManager(screen)).register(field(screen, R.id.etUsername),
                field(screen, R.id.etMobile), field(screen, R.id.etPassword), field(screen, R.id.etPasswordConfirm),
                "token", "1", "worker", field(screen, R.id.etExperience), "", "", field(screen, R.id.etComercialLiscence),
                List.of(part("images[]", "work.png")), hasImages, "1", List.of(part("certifications[]", "health.png")),
                true, hasCertificate, "0", field(screen, R.id.etJob), part("certificate", "licence.png"), true,
                part("establishment_certificate", "establishment.png"), "mobile", null);
        // The code comes from the code screen's intent, which codeScreen also consumes.
        String code = codeScreen().getStringExtra("code");
        SharedPrefManager prefs = new SharedPrefManager(app());
        // Activation signs the user in; the test waits for the token it stores, then consumes the
        // screen activation opens.
        new ForgetPasswordSecondStepPresenter(screen, prefs).activateUser("966" + mobile, code);
        waitFor(() -> !prefs.getUserDate().getToken().isEmpty());
        next();
        // Logging in through the service shows the account exists with the password "123456".
        assertTrue(RetroWeb.getClient().create(MainServices.class)
                .login("966" + mobile, "123456", "token", "android", "worker", "", "").blockingFirst().isValue());
        // Reads the profile by the id activation stored and returns what the server kept as work
        // images.
        return RetroWeb.getClient().create(MainServices.class).workerProfile("", prefs.getUserDate().getId())
                .blockingFirst().getData().getWorkImages();
    }

    @Test
    public void presenterSendsWorkImagesOnlyThroughTheCallsThatCarryThem() throws IOException {
        RegisterActivity screen = open("worker", "1");
        fillBasics(screen);
        type(screen, R.id.etExperience, "3");
        type(screen, R.id.etJob, "Barber");
        // Work images are stored only when hasImages is true, whatever hasCertificate says.
        assertEquals(1, workPhotosAfterRegistering(screen, true, "true").size());
        assertEquals(1, workPhotosAfterRegistering(screen, true, "false").size());
        assertEquals(0, workPhotosAfterRegistering(screen, false, "true").size());
        assertEquals(0, workPhotosAfterRegistering(screen, false, "false").size());
        // The passwords travel in the body, so no request line the server logs holds them.
        List<String> registers = StubServer.ACCESS_LOG.stream().filter(line -> line.startsWith("POST /api/register"))
                .collect(Collectors.toList());
        // The count is at least four, one for each call above.
        assertTrue(registers.size() >= 4 && registers.stream().noneMatch(line -> line.contains("password")));
    }
}
