package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.User.BarberPage.View.BarberPageActivity;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J10: browse workers, with mode chips and sort toggles. */
public class BrowseWorkersTest extends ClientTest {

    private static List<String> names(BrowseWorkersActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rvWorkers);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.tvName)).getText().toString());
        }
        return out;
    }

    private static View rowOf(BrowseWorkersActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rvWorkers);
        return row(list, names(screen).indexOf(name));
    }

    private static List<String> reload(BrowseWorkersActivity screen, int chip) {
        RecyclerView list = screen.findViewById(R.id.rvWorkers);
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
        waitFor(() -> names(screen).contains("Fahad Mobile Barber"));
        assertTrue(names(screen).containsAll(List.of("Royal Cut Salon", "Fahad Mobile Barber", "New Studio")));
        // Signed out: login and "I am a barber" show, the avatar does not.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvAvatar).getVisibility());

        List<String> salons = reload(screen, R.id.chipSalon);
        assertTrue(salons.containsAll(List.of("Royal Cut Salon", "New Studio")));
        assertFalse(salons.contains("Fahad Mobile Barber"));
        RecyclerView list = screen.findViewById(R.id.rvWorkers);
        for (int i = 0; i < salons.size(); i++) {
            assertEquals("At the salon", ((TextView) row(list, i).findViewById(R.id.tvBadgeMode)).getText().toString());
        }
        List<String> mobile = reload(screen, R.id.chipMobile);
        assertTrue(mobile.contains("Fahad Mobile Barber"));
        assertFalse(mobile.contains("Royal Cut Salon"));
    }
}
