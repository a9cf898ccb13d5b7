/*
 * Checks the browse-workers list: seeded workers load, the salon and mobile chips narrow the list,
 * sort chips switch on, off and replace one another, and each row's meta line and bookability
 * follow the worker's services. texts binds every adapter position into a fresh row, so it reads
 * all rows, including ones off-screen. reload clicks a chip and returns the names once the list
 * has changed or a time cap has passed. The signed-out header links and the nearest chip, which
 * needs a stored location, are checked along the way.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.User.BarberPage.View.BarberPageActivity;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Browse workers, with mode chips and sort toggles. */
public class BrowseWorkersTest extends ClientTest {

    /** The text of view {@code id} in every row. */
    private static List<String> texts(BrowseWorkersActivity screen, int id) {
        // Each row comes from binding a new view holder, so this reads the adapter's data, not
        // what is currently laid out.
        RecyclerView list = screen.findViewById(R.id.rvWorkers);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    private static List<String> names(BrowseWorkersActivity screen) {
        return texts(screen, R.id.tvName);
    }

    private static View rowOf(BrowseWorkersActivity screen, String name) {
        // Looks up the row's position by its name text; the name must already be in the list.
        return row(screen.findViewById(R.id.rvWorkers), names(screen).indexOf(name));
    }

    /**
     * Compares names before and after the click to detect the list being replaced by the server's
     * answer.
     */
    private static List<String> reload(BrowseWorkersActivity screen, int chip) {
        List<String> before = names(screen);
        click(screen, chip);
        // The list is replaced when the answer arrives; wait until its rows change or settle.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> !names(screen).equals(before) || System.currentTimeMillis() > end);
        return names(screen);
    }

    @Test
    public void listsSeededWorkersAndSalonChipNarrowsToSalons() {
        BrowseWorkersActivity screen = launch(BrowseWorkersActivity.class);
        // The list fills from a server answer, so this waits for a known worker before reading
        // rows.
        waitFor(() -> names(screen).contains("Fahad Mobile Barber"));
        assertTrue(names(screen).containsAll(List.of("Royal Cut Salon", "Fahad Mobile Barber", "New Studio")));
        // Signed out: login and "I am a barber" show, the avatar does not.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvAvatar).getVisibility());
        // The login link and the barber link open the same kind of screen, told apart only by the
        // "type" extra: "client" or "worker".
        click(screen, R.id.tvLogin);
        assertEquals("client", next().getStringExtra("type"));
        click(screen, R.id.tvIAmBarber);
        assertEquals("worker", next().getStringExtra("type"));

        List<String> salons = reload(screen, R.id.chipSalon);
        assertTrue(salons.containsAll(List.of("Royal Cut Salon", "New Studio")));
        assertFalse(salons.contains("Fahad Mobile Barber"));
        // Copying into a set collapses repeats, so the single element proves every row shows the
        // salon badge.
        assertEquals(Set.of("At the salon"), Set.copyOf(texts(screen, R.id.tvBadgeMode)));
        List<String> mobile = reload(screen, R.id.chipMobile);
        assertTrue(mobile.contains("Fahad Mobile Barber"));
        assertFalse(mobile.contains("Royal Cut Salon"));
    }

    @Test
    public void sortChipTogglesAndReplacesTheSort() {
        BrowseWorkersActivity screen = launch(BrowseWorkersActivity.class);
        waitFor(() -> names(screen).contains("New Studio"));
        // Server order is by id: Fahad (3) before New Studio (4); most barbers first puts the
        // salon of one barber before the mobile barber.
        List<String> byBarbers = reload(screen, R.id.chipBarbers);
        assertTrue(byBarbers.indexOf("New Studio") < byBarbers.indexOf("Fahad Mobile Barber"));
        // A second click on the same chip turns the sort off, bringing back the server's id order.
        List<String> cleared = reload(screen, R.id.chipBarbers);
        assertTrue(cleared.indexOf("Fahad Mobile Barber") < cleared.indexOf("New Studio"));
        // A third click turns the barbers sort on again, so the price chip below has a sort to
        // replace.
        reload(screen, R.id.chipBarbers);
        reload(screen, R.id.chipPrice);
        // Lowest "from" price first, workers without a price last.
        List<Float> prices = new ArrayList<>();
        for (String from : texts(screen, R.id.tvFromPrice)) {
            // An empty price label becomes Float.MAX_VALUE so workers without a price count as
            // last; otherwise everything but digits and dots is stripped, so a label such as "50
            // SAR" gives 50.
            prices.add(from.isEmpty() ? Float.MAX_VALUE : Float.parseFloat(from.replaceAll("[^0-9.]", "")));
        }
        // The list equals its own sorted copy only if the prices ascend.
        assertEquals(prices.stream().sorted().collect(Collectors.toList()), prices);
    }

    @Test
    public void metaLineAndOnlyWorkersWithServicesAreBookable() {
        SharedPrefManager prefs = new SharedPrefManager(RuntimeEnvironment.getApplication());
        // A location is stored before launch, so the nearest chip is offered.
        prefs.setLat("24.6900");
        prefs.setLng("46.7200");
        BrowseWorkersActivity screen = launch(BrowseWorkersActivity.class);
        waitFor(() -> names(screen).contains("New Studio"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chipNearest).getVisibility());

        View fahad = rowOf(screen, "Fahad Mobile Barber");
        // The meta line joins the service count, city and distance with middle dots; the studio
        // row below has no distance part.
        assertEquals("2 services · Riyadh · 0.0 km", text(fahad, R.id.tvMeta));
        assertEquals(View.GONE, fahad.findViewById(R.id.tvLockedNote).getVisibility());
        // A worker with services is bookable: tapping its row opens the worker's page with its id.
        tap(fahad.findViewById(R.id.layoutWorker));
        Intent page = next();
        assertEquals(BarberPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("workerId", 0));

        View studio = rowOf(screen, "New Studio");
        // A worker with no services shows the locked note, and its row does not take clicks.
        assertEquals("0 services · Jeddah", text(studio, R.id.tvMeta));
        assertEquals(View.VISIBLE, studio.findViewById(R.id.tvLockedNote).getVisibility());
        assertFalse(studio.findViewById(R.id.layoutWorker).isClickable());
    }
}
