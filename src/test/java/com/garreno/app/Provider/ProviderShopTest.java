/*
 * Runs the provider's hours, products, page and category screens against the stub server and
 * checks both the screens and the requests they send. The @Before step swaps the static Retrofit
 * client in RetroWeb for a copy with an interceptor, and the @After step puts the real client
 * back. The interceptor records every request as "METHOD path body" in sent, which last searches.
 * It can also fail the next request once when failNext is set. Shared helpers sign in, answer the
 * photo chooser, lay out list rows and find grid cells and staff chips.
 */
package com.garreno.app.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.Provider.MyPage.Presenter.MyPagePresenter;
import com.garreno.app.Provider.MyPage.View.MyPageActivity;
import com.garreno.app.Provider.MyProducts.View.MyProductsActivity;
import com.garreno.app.Provider.MySchedule.View.MyScheduleActivity;
import com.garreno.app.Provider.UpdateProviderCategories.View.UpdateProviderCategoriesActivity;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.RetroWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okio.Buffer;
import retrofit2.Retrofit;

/** The provider's hours, products, page and categories against the stub server. */
public class ProviderShopTest extends AppTest {

    /** Every request the app sends: "METHOD path body" (form bodies decoded). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * A one-shot switch: the interceptor throws an IOException for the next request and clears it.
     * It is volatile because the interceptor reads it on whatever thread runs the call.
     */
    private volatile boolean failNext;
    /**
     * The real client, kept so that restoreClient can put it back after each test.
     */
    private Retrofit original;

    @Before
    public void recordRequests() throws Exception {
        original = RetroWeb.getClient();
        OkHttpClient client = ((OkHttpClient) original.callFactory()).newBuilder().addInterceptor(chain -> {
            // The body is copied into a buffer so that it can be recorded while the request still
            // goes out unchanged; a request without a body is recorded with an empty one.
            Buffer body = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            // The body is URL-decoded, so form fields read as written, for example hours[1][0]=14
            // rather than the percent-encoded brackets. That lets the assertions compare plain
            // text.
            sent.add(chain.request().method() + " " + chain.request().url().encodedPath() + " "
                    + URLDecoder.decode(body.readString(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1));
            // The request is recorded before the failure is thrown, so failed calls also appear in
            // sent.
            if (failNext) {
                failNext = false;
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build();
        // RetroWeb's retrofit is a static field, so it is set with a null target. The replacement
        // keeps every setting of the real client and changes only its client.
        retrofitField().set(null, original.newBuilder().client(client).build());
    }

    @After
    public void restoreClient() throws Exception {
        // Without this, later tests would keep a client recording into this test's list.
        retrofitField().set(null, original);
    }

    private static Field retrofitField() throws NoSuchFieldException {
        Field field = RetroWeb.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        return field;
    }

    private String last(String path) {
        // Searches from the newest entry by substring. A trailing space, as in "POST
        // /api/my-products ", matches only the create path, while a trailing slash matches the
        // paths that carry an id.
        for (int i = sent.size() - 1; i >= 0; i--) if (sent.get(i).contains(path)) return sent.get(i);
        return null;
    }

    /** Signs in a seed worker through the login screen. */
    private static void signIn(String mobile) {
        // Unlike ProviderHomeTest.signIn, this waits until the login has started the provider home
        // and then calls next() on that intent, before the test launches its own screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("type", "worker");
        LoginActivity login = launch(LoginActivity.class, intent);
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, "123456");
        click(login, R.id.tvLogin);
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started != null && HomeProviderActivity.class.getName().equals(started.getComponent().getClassName());
        });
        next();
    }

    /**
     * Clicks a view and then calls waitFor with a condition that is already true.
     */
    private static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Answers the photo chooser the screen opened with a small image from a content Uri. */
    private static void pickPhoto(Activity screen) throws IOException {
        // The screen must have asked for a result with ACTION_GET_CONTENT, or this check fails
        // before any image is supplied.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG written in memory is enough for the app to read and upload.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // A time-stamped content Uri keeps each pick distinct within one test.
        Uri uri = Uri.parse("content://media/picked/" + System.nanoTime());
        // Registering the stream lets the app open the Uri through its content resolver.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick as the chooser's RESULT_OK answer, with the Uri as its data.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> true);
    }

    /** A laid-out row of a list. */
    private static View row(RecyclerView list, int position) {
        // The 20000-pixel exact size gives every row a bound holder, so any position can be looked
        // up.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    // ---- my hours ---------------------------------------------------------------------

    private static TextView cell(Activity screen, int day, int hour) {
        ViewGroup grid = screen.findViewById(R.id.layoutGrid);
        // Rows of the grid sit at the odd child indexes 2*day+1, so day 0 is child 1 and day 5 is
        // child 11. The hour cells are children of that row's first child, indexed by hour.
        return (TextView) ((ViewGroup) ((ViewGroup) grid.getChildAt(2 * day + 1)).getChildAt(0)).getChildAt(hour);
    }

    /** The staff chip with this text (offset 1: its remove mark), or null. */
    private static View chip(Activity screen, String text, int offset) {
        LinearLayout chips = screen.findViewById(R.id.layoutStaffChips);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // With offset 1 this returns the sibling after the matching chip, the remove mark,
            // instead of the chip itself.
            if (text.equals(((TextView) chips.getChildAt(i)).getText().toString())) return chips.getChildAt(i + offset);
        }
        return null;
    }

    private static void choose(Activity screen, String chipText) {
        tap(chip(screen, chipText, 0));
        // Choosing a chip switches the grid to that person's hours, so the wait makes sure the
        // selection has applied before cells are read.
        waitFor(() -> chip(screen, chipText, 0).isSelected());
    }

    @Test
    public void weekHoursLoadAndStaffHoursRoundTrip() {
        signIn("0500000002");
        MyScheduleActivity screen = launch(MyScheduleActivity.class);
        String mine = screen.getString(R.string.myHours);
        // Seed worker 2's week has day 0 open at hour 9 but not 12, and day 5 open at 16 but not
        // 9; the first of these doubles as the sign that the week has loaded.
        waitFor(() -> cell(screen, 0, 9).isSelected());
        assertFalse(cell(screen, 0, 12).isSelected());
        assertTrue(cell(screen, 5, 16).isSelected());
        assertFalse(cell(screen, 5, 9).isSelected());

        type(screen, R.id.etName, "Test Barber");
        click(screen, R.id.btnAdd);
        waitFor(() -> chip(screen, "Test Barber", 0) != null);
        choose(screen, "Test Barber");
        // A new staff member starts with the worker's hours.
        assertTrue(cell(screen, 5, 16).isSelected());

        // Tapping toggles a cell, so this closes day 0 at 9 and opens day 1 at 12 for the staff
        // member only, as the checks after the switch back show.
        tap(cell(screen, 0, 9));
        tap(cell(screen, 1, 12));
        click(screen, R.id.btnSave);
        waitForToast(screen.getString(R.string.hoursSaved));

        // Switching back to the worker's own hours shows they were left unchanged by the staff
        // save.
        choose(screen, mine);
        assertTrue(cell(screen, 0, 9).isSelected());
        assertFalse(cell(screen, 1, 12).isSelected());
        choose(screen, "Test Barber");
        assertFalse(cell(screen, 0, 9).isSelected());
        assertTrue(cell(screen, 1, 12).isSelected());

        // This taps the staff chip's remove mark. After the confirmation, the chip is gone and the
        // worker's own chip is selected again.
        tap(chip(screen, "Test Barber", 1));
        confirm();
        waitFor(() -> chip(screen, "Test Barber", 0) == null);
        assertTrue(chip(screen, mine, 0).isSelected());
    }

    @Test
    public void saveSendsStaffFirstThenDenseHoursPerDayAndNothingForEmptyDays() {
        // Seed worker 4 is used here, and the last save of this test expects an empty body for the
        // worker's own week after the same four cells are toggled back.
        signIn("0500000004");
        MyScheduleActivity screen = launch(MyScheduleActivity.class);
        waitFor(() -> chip(screen, screen.getString(R.string.myHours), 0) != null);
        // Each pick is a day and an hour: two hours on day 1 and the first and last hours on day
        // 3.
        int[][] picks = {{1, 14}, {1, 15}, {3, 0}, {3, 23}};
        for (int[] p : picks) tap(cell(screen, p[0], p[1]));
        click(screen, R.id.btnSave);
        waitForToast(screen.getString(R.string.hoursSaved));
        // Each day's hours are numbered densely from 0 whatever the hour, so day 3's hours 0 and
        // 23 go as hours[3][0]=0 and hours[3][1]=23. Days without hours send nothing.
        String hours = "hours[1][0]=14&hours[1][1]=15&hours[3][0]=0&hours[3][1]=23";
        assertEquals("POST /api/my-schedule " + hours, last("POST /api/my-schedule"));

        type(screen, R.id.etName, "Rule Barber");
        click(screen, R.id.btnAdd);
        waitFor(() -> chip(screen, "Rule Barber", 0) != null);
        choose(screen, "Rule Barber");
        // The toast is cleared so that the wait sees this save's message and not the identical
        // earlier one.
        ShadowToast.reset();
        click(screen, R.id.btnSave);
        waitForToast(screen.getString(R.string.hoursSaved));
        // A staff save puts staff_id first, then the same hours. The brackets are escaped because
        // matches reads the pattern as a regular expression.
        assertTrue(last("POST /api/my-schedule").matches("POST /api/my-schedule staff_id=\\d+&" + hours.replace("[", "\\[").replace("]", "\\]")));

        // Back to an empty week: nothing but the staff id goes, and no day stays open.
        for (int[] p : picks) tap(cell(screen, p[0], p[1]));
        ShadowToast.reset();
        click(screen, R.id.btnSave);
        waitForToast(screen.getString(R.string.hoursSaved));
        // With every pick toggled off, only the staff id is sent.
        assertTrue(last("POST /api/my-schedule").matches("POST /api/my-schedule staff_id=\\d+"));
        tap(chip(screen, "Rule Barber", 1));
        confirm();
        waitFor(() -> chip(screen, "Rule Barber", 0) == null);
        // After the staff member is removed, the worker's hours are shown again, and the same taps
        // close the four hours saved earlier.
        for (int[] p : picks) tap(cell(screen, p[0], p[1]));
        ShadowToast.reset();
        click(screen, R.id.btnSave);
        waitForToast(screen.getString(R.string.hoursSaved));
        // The expected entry ends in a space followed by an empty body, so the worker's week goes
        // back to empty.
        assertEquals("POST /api/my-schedule ", last("POST /api/my-schedule"));
    }

    // ---- my products ------------------------------------------------------------------

    private static View product(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rvProducts);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void productAddedWithPhotoEditedAndDeleted() throws IOException {
        signIn("0500000002");
        MyProductsActivity screen = launch(MyProductsActivity.class);
        waitFor(() -> product(screen, "Beard oil") != null);
        int before = count(screen, R.id.rvProducts);

        type(screen, R.id.etName, "Test Comb");
        type(screen, R.id.etPrice, "15");
        type(screen, R.id.etDescription, "Wooden");
        click(screen, R.id.btnPickPhoto);
        pickPhoto(screen);
        // After a pick, the pick button's text changes to the chosen-photo string.
        assertEquals(screen.getString(R.string.photoChosen), ((TextView) screen.findViewById(R.id.btnPickPhoto)).getText().toString());
        click(screen, R.id.btnSave);
        waitForToast(screen.getString(R.string.productSaved));
        waitFor(() -> product(screen, "Test Comb") != null);
        assertEquals(before + 1, count(screen, R.id.rvProducts));
        // The create request carries a multipart part named image whose file name begins with
        // picked_.
        assertTrue(last("POST /api/my-products ").contains("name=\"image\"; filename=\"picked_"));

        product(screen, "Test Comb").findViewById(R.id.btnEdit).performClick();
        assertEquals("15", ((TextView) screen.findViewById(R.id.etPrice)).getText().toString());
        type(screen, R.id.etPrice, "18");
        ShadowToast.reset();
        click(screen, R.id.btnSave);
        waitForToast(screen.getString(R.string.productSaved));
        waitFor(() -> product(screen, "Test Comb") != null
                && ((TextView) product(screen, "Test Comb").findViewById(R.id.tvMeta)).getText().toString().contains("18"));
        // Editing updates the product in place, keeping its photo.
        assertEquals(before + 1, count(screen, R.id.rvProducts));
        // The edit request goes to a path with a trailing slash and an id, and it has no image
        // part because no new photo was picked.
        assertFalse(last("POST /api/my-products/").contains("name=\"image\""));

        product(screen, "Test Comb").findViewById(R.id.btnDelete).performClick();
        confirm();
        waitForToast(screen.getString(R.string.productRemoved));
        // Waiting for the count to return to its starting value shows the delete reached the list.
        waitFor(() -> count(screen, R.id.rvProducts) == before);
        assertNull(product(screen, "Test Comb"));
    }

    @Test
    public void productNeedsNameAndWholePrice() {
        signIn("0500000002");
        MyProductsActivity screen = launch(MyProductsActivity.class);
        waitFor(() -> product(screen, "Beard oil") != null);
        type(screen, R.id.etPrice, "12");
        click(screen, R.id.btnSave);
        assertEquals(screen.getString(R.string.productNameRequired), toast());
        type(screen, R.id.etName, "Test Brush");
        // Each of these is refused: empty, fractional, negative, a word, and a number above Java's
        // int range, which is 2147483647.
        for (String price : new String[]{"", "12.5", "-3", "twelve", "99999999999"}) {
            ShadowToast.reset();
            type(screen, R.id.etPrice, price);
            click(screen, R.id.btnSave);
            // The price is the assertion's failure message, so a failing case names the input that
            // got through.
            assertEquals(price, screen.getString(R.string.productPriceRequired), toast());
        }
        // No refused attempt may have reached the server.
        assertNull(last("POST /api/my-products"));
    }

    // ---- my page ----------------------------------------------------------------------

    @Test
    public void pagePhotosRecordAndLocation() throws IOException {
        signIn("0500000002");
        MyPageActivity screen = launch(MyPageActivity.class);
        // The seed page has at least two shop photos and two work photos, and the starting counts
        // are taken once both lists have loaded.
        waitFor(() -> count(screen, R.id.rvShop) >= 2 && count(screen, R.id.rvWork) >= 2);
        int shop = count(screen, R.id.rvShop), work = count(screen, R.id.rvWork);

        click(screen, R.id.btnAddShop);
        pickPhoto(screen);
        waitForToast(screen.getString(R.string.photoAdded));
        waitFor(() -> count(screen, R.id.rvShop) == shop + 1);
        assertTrue(last("POST /api/my-images").contains("shop"));
        ShadowToast.reset();
        click(screen, R.id.btnAddWork);
        pickPhoto(screen);
        waitForToast(screen.getString(R.string.photoAdded));
        waitFor(() -> count(screen, R.id.rvWork) == work + 1);
        assertEquals(shop + 1, count(screen, R.id.rvShop));

        // Index shop is the old count, which is the last row after one photo was added, so this
        // removes a row without touching the seed photos.
        row(screen.findViewById(R.id.rvShop), shop).findViewById(R.id.tvRemove).performClick();
        confirm();
        waitForToast(screen.getString(R.string.photoRemoved));
        waitFor(() -> count(screen, R.id.rvShop) == shop);
        ShadowToast.reset();
        row(screen.findViewById(R.id.rvWork), work).findViewById(R.id.tvRemove).performClick();
        confirm();
        waitForToast(screen.getString(R.string.photoRemoved));
        waitFor(() -> count(screen, R.id.rvWork) == work);

        // The record goes with its number and a picked image; the seed number is filed again.
        String number = ((TextView) screen.findViewById(R.id.etCommercialNumber)).getText().toString();
        // The record number field shows the seed value before anything is filed.
        assertEquals("1010101010", number);
        click(screen, R.id.ivCommercialImage);
        pickPhoto(screen);
        click(screen, R.id.btnUploadRecord);
        waitForToast(screen.getString(R.string.recordFiled));
        assertTrue(last("my-commercial-record").contains("1010101010"));
        assertTrue(last("my-commercial-record").contains("name=\"image\"; filename=\"picked_"));

        // The permission is granted before the location button is pressed; moveDevice then sets
        // the last known GPS fix the screen reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TextView shown = screen.findViewById(R.id.tvLocation);
        moveDevice(screen, 24.75, 46.7);
        ShadowToast.reset();
        click(screen, R.id.btnShopLocation);
        waitForToast(screen.getString(R.string.locationSaved));
        // The expected text drops trailing zeros, so 24.7240 shows as 24.724 and 46.6800 as 46.68.
        waitFor(() -> "24.75, 46.7".equals(shown.getText().toString()));
        // Back to the seed location.
        moveDevice(screen, 24.7240, 46.6800);
        click(screen, R.id.btnShopLocation);
        waitFor(() -> "24.724, 46.68".equals(shown.getText().toString()));
    }

    private static void moveDevice(Activity screen, double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Robolectric's shadow lets the test set a last known GPS location without a real fix.
        shadowOf((LocationManager) screen.getSystemService(Activity.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void pageMessagesAreOwnOnSuccessServersOnFailureGenericOnError() throws IOException {
        signIn("0500000002");
        MyPageActivity screen = launch(MyPageActivity.class);
        waitFor(() -> count(screen, R.id.rvShop) >= 2);
        // The stored user's token with a Bearer prefix, passed to the presenter as the screen
        // would pass it.
        String token = "Bearer " + ParentClass.sharedPrefManager.getUserDate().getToken();
        // The presenter is built directly so that its calls can be made with a chosen id and file.
        MyPagePresenter presenter = new MyPagePresenter(screen);

        // The next request throws an IOException in the interceptor, and the presenter shows its
        // generic error.
        failNext = true;
        presenter.deleteImage(token, 999999, screen);
        waitForToast(screen.getString(R.string.somethingWentWrong));
        // Id 999999 reaches the server and fails there, and the server's own message, Not found,
        // is shown as it is.
        presenter.deleteImage(token, 999999, screen);
        waitForToast("Not found");
        File record = File.createTempFile("record", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", record);
        // A successful save shows the app's own filed message, not a server text.
        presenter.saveCommercialRecord(token, "1010101010", record, screen);
        waitForToast(screen.getString(R.string.recordFiled));

        // Checks on the screen: a record needs an image, a location needs the device's.
        ShadowToast.reset();
        // Nothing was picked on this screen, so the upload is refused with the image prompt.
        click(screen, R.id.btnUploadRecord);
        assertEquals(screen.getString(R.string.commercialImage), toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted, but this test never set a last known location, so the screen
        // reports that none is available.
        click(screen, R.id.btnShopLocation);
        assertEquals(screen.getString(R.string.locationUnavailable), toast());
    }

    // ---- edit categories --------------------------------------------------------------

    @Test
    public void categoriesSavedAsSingleThenMultiple() {
        signIn("0500000002");
        UpdateProviderCategoriesActivity screen = launch(UpdateProviderCategoriesActivity.class);
        // Both lists load four seed categories.
        waitFor(() -> count(screen, R.id.rvOneCategory) == 4 && count(screen, R.id.rvManyCategories) == 4);
        // Saving with nothing chosen is refused with the choose prompt.
        click(screen, R.id.tvSave);
        assertEquals(screen.getString(R.string.pleaseChoose), toast());

        // rlUser selects single mode; the third row then goes out as categories=3.
        click(screen, R.id.rlUser);
        tap(row(screen.findViewById(R.id.rvOneCategory), 2));
        click(screen, R.id.tvSave);
        waitForToast(screen.getString(R.string.categoriesUpdatedSuccesfully));
        assertEquals("POST /api/update_categories category_type=single&categories=3", last("update_categories"));
        // A successful save finishes the screen.
        assertTrue(screen.isFinishing());

        UpdateProviderCategoriesActivity again = launch(UpdateProviderCategoriesActivity.class);
        waitFor(() -> count(again, R.id.rvManyCategories) == 4);
        // rlProvider selects multiple mode. Rows are tapped 1 then 0, yet the body lists the
        // categories as 1,2.
        click(again, R.id.rlProvider);
        tap(row(again.findViewById(R.id.rvManyCategories), 1));
        tap(row(again.findViewById(R.id.rvManyCategories), 0));
        ShadowToast.reset();
        click(again, R.id.tvSave);
        waitForToast(again.getString(R.string.categoriesUpdatedSuccesfully));
        assertEquals("POST /api/update_categories category_type=multiple&categories=1,2", last("update_categories"));
    }
}
