/*
 * Checks the client's favourites screen in two ways: the account 0500000001 reaches it by tapping
 * the favourites link on the browse screen and finds Royal Cut Salon in the list with the empty
 * text hidden, while the account 0500000005, opened straight onto the screen, sees the empty text
 * and no list.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.Favourites.View.MyFavouritesActivity;

import org.junit.Test;

/** The client's favourite workers, opened from the browse screen. */
public class FavouritesTest extends ClientTest {

    @Test
    public void listsTheFavouriteWorkers() {
        signIn("0500000001");
        BrowseWorkersActivity browse = launch(BrowseWorkersActivity.class);
        click(browse, R.id.tvFavourites);
        MyFavouritesActivity screen = follow(MyFavouritesActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvWorkers);
        // The adapter fills only after the server answers, so the row is searched for once it
        // holds at least one item.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        rowWith(screen, R.id.rvWorkers, R.id.tvName, "Royal Cut Salon");
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void noFavouritesShowsTheEmptyState() {
        signIn("0500000005");
        MyFavouritesActivity screen = launch(MyFavouritesActivity.class);
        // The empty text turning visible marks the load as finished, and only then is the list
        // expected to be gone.
        waitFor(() -> screen.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rvWorkers).getVisibility());
    }
}
