/*
 * Exercises a worker's page: the gallery tabs, choosing services, staff and products, the running
 * summary and total, and the extras passed on to the slot picker, plus favourites and the prompts
 * a visitor gets. openPage launches the page for a worker id and returns only once the services
 * list has rows, because the page fills that list from a server answer. Tests then find rows by
 * their text through the shared list helpers. Whether a seed account is signed in first decides
 * whether the favourite and pick-time clicks reach the server or only show a toast.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.BarberProductsAdapter;
import com.garreno.app.User.BarberPage.View.BarberPageActivity;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A worker's page, from its gallery to the way on to picking a time. */
public class BarberPageTest extends ClientTest {

    /**
     * Waits on the services adapter's count rather than on the page itself, since that list is
     * filled only when the page's data arrives.
     */
    static BarberPageActivity openPage(int workerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarberPageActivity.class).putExtra("workerId", workerId);
        BarberPageActivity page = launch(BarberPageActivity.class, intent);
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.rvServices)).getAdapter().getItemCount() > 0);
        return page;
    }

    @Test
    public void choosesServicesStaffAndProductsThenPicksTime() {
        signIn("0500000001");
        BarberPageActivity page = openPage(2);
        assertEquals("Royal Cut Salon", text(page, R.id.tvName));

        // Shop and work photos: both tabs, the shop first.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutGalleryTabs).getVisibility());
        // The counter reads "position / count" and starts at the first shop photo.
        assertTrue(text(page, R.id.tvImageCount).startsWith("1 / "));
        RecyclerView photos = page.findViewById(R.id.rvImages);
        int shop = photos.getAdapter().getItemCount();
        click(page, R.id.tabWork);
        // Switching to the work tab swaps the photos and resets the counter to the first of the
        // work set.
        assertEquals("1 / " + photos.getAdapter().getItemCount(), text(page, R.id.tvImageCount));
        click(page, R.id.tabShop);
        // Returning to the shop tab restores the shop photo count recorded before the switch.
        assertEquals(shop, photos.getAdapter().getItemCount());

        // The first staff member is picked by default; the summary follows every choice.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutStaff).getVisibility());
        tap(rowWith(page, R.id.rvServices, R.id.tvServiceName, "Haircut"));
        // Choosing a service before touching the staff list shows the default first staff member
        // in the summary.
        assertEquals("1 service · 30 min · with Ahmed", text(page, R.id.tvSummary));
        tap(rowWith(page, R.id.rvStaff, R.id.tvStaffName, "Khaled"));
        View oil = rowWith(page, R.id.rvProducts, R.id.tvProductName, "Beard oil");
        tap(oil);
        // A second tap on the same product raises its quantity to 2 rather than removing it, which
        // the button then shows as "Added × 2".
        tap(oil);
        assertEquals("Added × 2", text(oil, R.id.btnAddProduct));
        View wax = rowWith(page, R.id.rvProducts, R.id.tvProductName, "Hair wax");
        assertEquals("Add", text(wax, R.id.btnAddProduct));
        tap(wax);
        // Products appear in the order they were added, with a quantity shown only above one. The
        // staff name follows the latest pick, and the total covers the service plus each product
        // times its quantity.
        assertEquals("1 service · 30 min · Beard oil × 2, Hair wax · with Khaled", text(page, R.id.tvSummary));
        assertEquals("135 SAR", text(page, R.id.tvTotal));

        click(page, R.id.btnPickTime);
        Intent slot = next();
        assertEquals(PickSlotActivity.class.getName(), slot.getComponent().getClassName());
        assertEquals(2, slot.getIntExtra("workerId", 0));
        // staffId 2 is the staff member tapped in place of the default.
        assertEquals(2, slot.getIntExtra("staffId", 0));
        assertEquals(List.of(1), slot.getIntegerArrayListExtra("serviceIds"));
        // productIds and productQuantities are parallel arrays in the order the products were
        // added: product 1 twice, then product 2 once.
        assertArrayEquals(new int[] {1, 2}, slot.getIntArrayExtra("productIds"));
        assertArrayEquals(new int[] {2, 1}, slot.getIntArrayExtra("productQuantities"));
        assertEquals(135f, slot.getFloatExtra("totalPrice", 0), 0.001);
    }

    @Test
    public void aRowShowingAProductPictureDropsItForAProductWithout() {
        signIn("0500000001");
        BarberPageActivity page = openPage(2);
        // Uses shown rather than row so the test works on the very view the list lays out and
        // recycles.
        RecyclerView products = page.findViewById(R.id.rvProducts);
        // The picture the row shows for Beard oil.
        ((ImageView) shown(products, 0).findViewById(R.id.ivProduct)).setImageDrawable(new ColorDrawable(Color.RED));
        ((BarberProductsAdapter) products.getAdapter()).addAll(List.of(
                new Gson().fromJson("{\"id\":9,\"name\":\"Comb\",\"price\":10}", BarberPageModel.Product.class)));
        // After addAll, position 0 holds the new product, so the row that showed the first product
        // is bound again.
        assertEquals("Comb", text(shown(products, 0), R.id.tvProductName));
        // The new product's JSON has no picture, so the rebound row must clear the drawable rather
        // than keep the red one set above.
        assertNull(((ImageView) shown(products, 0).findViewById(R.id.ivProduct)).getDrawable());
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        signIn("0500000005");
        BarberPageActivity page = openPage(3);
        String before = text(page, R.id.tvFavourite);
        click(page, R.id.tvFavourite);
        waitFor(() -> !before.equals(text(page, R.id.tvFavourite)));
        // The toast depends on the starting heart: an empty heart means the click adds a
        // favourite, and a filled one means it removes it.
        assertEquals(before.equals("♡") ? "Saved to favourites" : "Removed from favourites", toast());
        click(page, R.id.tvFavourite);
        waitFor(() -> before.equals(text(page, R.id.tvFavourite)));
    }

    @Test
    public void visitorIsAskedToSignIn() {
        // No sign-in here, so the page is opened as a visitor.
        BarberPageActivity page = openPage(3);
        click(page, R.id.tvFavourite);
        assertEquals("Log in to keep favourites", toast());
        click(page, R.id.btnPickTime);
        // With no service chosen, the missing service is reported before the sign-in prompt; only
        // after a service is picked does pick time ask the visitor to log in.
        assertEquals("Choose at least one service", toast());
        tap(rowWith(page, R.id.rvServices, R.id.tvServiceName, "Home haircut"));
        click(page, R.id.btnPickTime);
        assertEquals("Log in to book", toast());
    }
}
