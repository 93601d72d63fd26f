package favourite;

import static collection.CollectionScreen.collectionPage;
import static collection.CollectionScreen.list;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.quotes.UserQuoteRepository;
import app.quotes2.Resource;
import collection.CollectionScreen;
import com.beltenex.quotes.host.Host;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /** The 55 quotes of the shipped database. */
    private static final long[] SHIPPED_IDS = java.util.stream.LongStream.concat(
            java.util.stream.LongStream.rangeClosed(1, 45), java.util.stream.LongStream.rangeClosed(3746, 3755)).toArray();

    /** Favourites come 50 a page; reaching the bottom of the list loads the next page, and after the last nothing more; a change starts again from the first page. */
    @Test
    public void favouritesLoadPageByPageAtTheBottom() {
        CollectionScreen.signIn();
        Fragment favourites = collectionPage(CollectionScreen.tab(R.id.navigation_collection), 0);
        UserQuoteRepository users = ((FavouriteQuotesFragment) favourites).getViewModelFactory().create(FavouritesViewModel.class).getUserDataRepository();
        List<Completable> writes = new ArrayList<>();
        for (long id : SHIPPED_IDS) {
            writes.add(users.setFavourite(id, true));
        }
        Completable.concat(writes).subscribe(); // one after the other, as the user's taps would
        Host.idle();
        favourites = collectionPage(CollectionScreen.tab(R.id.navigation_collection), 0);
        RecyclerView list = list(favourites);
        assertEquals(50, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(49);
        Host.idle();
        assertEquals(55, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(54);
        Host.idle();
        assertEquals(55, list.getAdapter().getItemCount());
        // Unfavouriting a row reloads from the first page: 50 of the 54 left.
        list.getChildAt(0).performLongClick();
        Host.idle();
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals(Resource.Status.SUCCESS, new ViewModelProvider(favourites).get(FavouritesViewModel.class).getQuotesState().getValue().getStatus());
    }
}
