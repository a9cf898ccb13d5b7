/*
 * Exercises the profile screen and its presenter. A content provider under the gallery.test
 * authority answers queries the way a device gallery does; pickPhoto writes a small file to the
 * cache, grants only the image permission, opens the profile in user mode, taps edit and answers
 * the pick intent with a content URI. Saving then uploads the photo and stores the fields and the
 * image URL returned by the server in prefs, with a jpg name when the gallery gave no file path.
 * The presenter is also driven directly to check the country code added to the mobile and the
 * refusal of empty fields.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.UserProfile.Presenter.UserProfilePresenter;
import com.garreno.app.User.UserProfile.View.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

/** The profile shows the user and the saved city, and saves changes with or without a photo. */
public class UserProfileTest extends ClientTest {

    /** A gallery as a device has one: answers the file path of a picked image, but not of a shared one. */
    public static class Gallery extends ContentProvider {
        /**
         * The file every query reports; it is set by pickPhoto before the provider is set up, and
         * it is static so that the provider instance Robolectric creates can read it.
         */
        static File picture;

        @Override public boolean onCreate() { return true; }
        /**
         * Paths under /shared/ answer only a display-name column, all others the MediaStore data
         * column with the absolute path; either way there is one row for the current picture,
         * whatever columns were asked for.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            boolean shared = uri.getPath().startsWith("/shared/");
            MatrixCursor cursor = new MatrixCursor(new String[]{shared ? "_display_name" : MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{shared ? picture.getName() : picture.getAbsolutePath()});
            return cursor;
        }
        /**
         * Type, insert, delete and update are not exercised; they return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Opens the signed-in client's profile and picks the gallery's picture under {@code uri}. */
    private static UserProfileActivity pickPhoto(String uri) throws IOException {
        Gallery.picture = new File(app().getCacheDir(), "picked.png");
        // The first bytes are the PNG signature letters, followed by a few filler bytes.
        Files.write(Gallery.picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // Location stays denied: the gallery needs only the image permission.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The resolver shadow serves the file's bytes for that URI when the screen opens a stream
        // on it.
        shadowOf(app().getContentResolver()).registerInputStream(Uri.parse(uri), new FileInputStream(Gallery.picture));

        UserProfileActivity screen = launch(UserProfileActivity.class,
                new Intent(app(), UserProfileActivity.class).putExtra("type", "user"));
        Spinner city = screen.findViewById(R.id.spinnerCity);
        // The city spinner only gets its adapter once the cities have loaded, so the test waits
        // for it before editing.
        waitFor(() -> city.getAdapter() != null);
        click(screen, R.id.rlEditPersonalInformation);
        click(screen, R.id.ivEdit);
        // The edit icon starts a pick for a result; the test checks that it is ACTION_PICK and
        // returns the URI as though the user had chosen it.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        return screen;
    }

    @Test
    public void profileSavesChangesWithAPickedPhoto() throws IOException {
        String mobile = freshClient();
        UserProfileActivity screen = pickPhoto("content://gallery.test/images/7");
        Spinner city = screen.findViewById(R.id.spinnerCity);
        // The saved city and name come from the fresh client, and the mobile shows with 966 in
        // front of the stored number.
        assertEquals("Riyadh", city.getSelectedItem());
        assertEquals("Test Client", ((EditText) screen.findViewById(R.id.etUsername)).getText().toString());
        assertEquals("966" + mobile, ((EditText) screen.findViewById(R.id.etMobile)).getText().toString());

        type(screen, R.id.etUsername, "Renamed Client");
        type(screen, R.id.etEmail, "renamed@mail.example");
        // Jeddah is selected by scanning the spinner's items; if it is missing, the later city
        // assertion fails.
        for (int i = 0; i < city.getCount(); i++) if ("Jeddah".equals(city.getItemAtPosition(i))) city.setSelection(i);
        click(screen, R.id.tvUpdateInformation);
        // Saving is asynchronous, so the new username appearing in prefs marks it as done; the
        // image URL must then point at the local server with a png name.
        waitFor(() -> "Renamed Client".equals(prefs().getUserDate().getUsername()));
        assertEquals("renamed@mail.example", prefs().getUserDate().getEmail());
        assertEquals("Jeddah", prefs().getUserDate().getCityName());
        assertTrue(prefs().getUserDate().getImage().matches("http://127\\.0\\.0\\.1:\\d+/files/u\\d+\\.png"));
        // A successful save moves on to the browse screen.
        assertEquals(BrowseWorkersActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A picture the gallery gives no file path for is sent from a private copy. */
    @Test
    public void aPickedPhotoWithoutAFilePathIsSentFromACopy() throws IOException {
        freshClient();
        // The earlier image URL is kept because a new URL in prefs is the only sign that this save
        // has finished.
        String before = prefs().getUserDate().getImage();
        UserProfileActivity screen = pickPhoto("content://gallery.test/shared/8");
        type(screen, R.id.etEmail, "copy@mail.example");
        click(screen, R.id.tvUpdateInformation);
        waitFor(() -> !before.equals(prefs().getUserDate().getImage()));
        assertTrue(prefs().getUserDate().getImage().matches("http://127\\.0\\.0\\.1:\\d+/files/u\\d+\\.jpg"));
    }

    /** Updates without a photo: the mobile as typed gets 966 unless it has a country code; empty fields stop it. */
    @Test
    public void mobileGetsTheCountryCodeAndEmptyFieldsAreRefused() {
        freshClient();
        UserProfilePresenter presenter = new UserProfilePresenter(app(), prefs());
        Random random = new Random();
        for (String prefix : new String[]{"", "966", "+966", "00966"}) {
            // For each prefix, seven random digits follow; with no prefix, for example, 0591234567
            // is typed and 9660591234567 is expected, while 966, +966 and 00966 leave the typed
            // text as it is.
            String typed = (prefix.isEmpty() ? "059" : prefix + "59") + String.format("%07d", random.nextInt(10_000_000));
            String sent = prefix.isEmpty() ? "966" + typed : typed;
            presenter.updateProfile(edit("Test Client"), edit(typed), edit("a@mail.example"), "0", null, false, edit(""), "0");
            // Waiting for prefs to hold exactly the expected mobile checks the prefix rule for
            // each case.
            waitFor(() -> sent.equals(prefs().getUserDate().getMobile()));
        }

        // With all three fields empty, each field gets an error and the stored mobile stays as it
        // was.
        EditText name = edit(""), mobile = edit(""), email = edit("");
        String before = prefs().getUserDate().getMobile();
        presenter.updateProfile(name, mobile, email, "0", null, false, edit(""), "0");
        assertNotNull(name.getError());
        assertNotNull(mobile.getError());
        assertNotNull(email.getError());
        assertEquals(before, prefs().getUserDate().getMobile());
    }
}
