/*
 * Robolectric tests of the History tab. Both tests read quotes through the program and then
 * compare the History list's bodies with the bodies fetched by id, newest read first. The first
 * test reads quotes by tapping Today rows. The second stamps six quotes through the repository's
 * rank lookup, then reloads the view model and checks that only the latest five stay.
 */
package history;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.TodayFragment;
import app.quotes2.ViewIds;

import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.MainScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** The History tab: the quotes last read, the latest first. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Uses a bound parameter for the id; get(0) fails if the shipped database has no quote with
     * that id.
     */
    private static String body(long id) {
        return MainScreen.query("SELECT body FROM quotes WHERE _id = ?", String.valueOf(id)).get(0);
    }

    private static RecyclerView list(MainActivity main) {
        return MainScreen.fragment(main, HistoryFragment.class).requireView().findViewById(ViewIds.quotesRecyclerView);
    }

    @Test
    public void listsTheQuotesReadLatestFirst() {
        MainActivity main = MainScreen.open();
        RecyclerView today = MainScreen.fragment(main, TodayFragment.class).requireView().findViewById(ViewIds.quotesRecyclerView);
        List<String> read = new ArrayList<>();
        for (int position : new int[] {0, 4}) {
            View row = MainScreen.row(today, position);
            // Row 0 is the quote-of-the-day card, which shows its body in a different view from
            // the other rows.
            TextView body = row.findViewById(position == 0 ? ViewIds.todayQuoteBodyTextView : ViewIds.quoteBodyView);
            // Inserting at the front keeps the newest read first: after rows 0 and 4 the list is
            // [row 4, row 0].
            read.add(0, body.getText().toString());
            row.performClick();
            Host.pressBack(Host.follow(main));
        }
        MainScreen.tab(main, R.id.navigation_history);
        assertEquals(read, MainScreen.texts(list(main), ViewIds.quoteBodyView));
    }

    @Test
    public void keepsOnlyTheFiveLatest() throws Exception {
        MainActivity main = MainScreen.open();
        MainScreen.tab(main, R.id.navigation_history);
        HistoryFragment history = MainScreen.fragment(main, HistoryFragment.class);
        QuotesViewModel viewModel = new ViewModelProvider(history, history.getViewModelFactory()).get(QuotesViewModel.class);
        List<String> expected = new ArrayList<>();
        for (long id : new long[] {11, 12, 13, 14, 15, 16}) {
            // Reading a quote stamps it (the program's markQuoteAsRead), one after the other.
            Executors.newSingleThreadExecutor().submit(() -> viewModel.getAppDataRepository().getQuoteRank(id).blockingGet()).get();
            // The pause keeps each stamp's time later than the one before, so the read order
            // cannot tie.
            Thread.sleep(5);
            expected.add(0, body(id));
        }
        // The tab was opened before the stamps, so the list is reloaded explicitly to see them.
        viewModel.loadQuotes();
        Host.idle();
        // The list is 16, 15, 14, 13, 12; quote 11, read first, is the one dropped.
        assertEquals(expected.subList(0, 5), MainScreen.texts(list(main), ViewIds.quoteBodyView));
    }
}
