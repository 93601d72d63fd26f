package collection;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenex.quotes.host.Host;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import beltenex.quotes.R;

/** What the details, collection and photo tests do as the user: open the program's screens and read them. */
public final class CollectionScreen {
    private CollectionScreen() {
    }

    /** A reader with an account; the launcher then leads past the onboarding to the main screen. */
    public static void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
    }

    /** Opens the program from the launcher (the first start installs the shipped database). */
    public static Activity launch() {
        Activity shown = Host.start(Host.launcherIntent());
        View onboarding = shown.findViewById(R.id.onboardingContinueBtn);
        if (onboarding != null) {
            onboarding.performClick();
            shown = Host.follow(shown);
        }
        return shown;
    }

    /** Opens the program and taps the bottom navigation item (R.id.navigation_*). */
    public static Activity tab(int item) {
        Activity main = launch();
        main.findViewById(item).performClick();
        Host.idle();
        return main;
    }

    /** The Collection tab's page at the index (0 favourites, 1 my quotes, 2 photo quotes), tapped in its tab strip. */
    public static Fragment collectionPage(Activity main, int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        strip.getChildAt(index).performClick();
        Host.idle();
        return shownFragment(tabFragment(main, R.id.navigation_collection).getChildFragmentManager().getFragments());
    }

    public static Fragment tabFragment(Activity main, int item) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_" + item);
    }

    /** The page a pager shows now (the one whose menu is visible). */
    public static Fragment shownFragment(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment.isMenuVisible() && fragment.getView() != null && !fragment.getClass().getName().startsWith("com.bumptech")) {
                return fragment;
            }
        }
        throw new AssertionError("no page shows: " + fragments);
    }

    public static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.quotesRecyclerView);
    }

    /** The texts of a list's rows as laid out, row by row. */
    public static List<String> rows(Fragment fragment) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(fragment);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(String.join(" | ", Host.texts(list.getChildAt(i))));
        }
        return texts;
    }

    /** Taps the item of the activity's toolbar menu. */
    public static void menu(Activity activity, int item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull("menu item shown", toolbar.getMenu().findItem(item));
        toolbar.getMenu().performIdentifierAction(item, 0);
        Host.idle();
    }

    /** The intent the program handed to the system's chooser (share, export, e-mail). */
    public static Intent chosen() {
        Intent started = shadowOf(Host.app()).getNextStartedActivity();
        assertNotNull("an activity was started", started);
        org.junit.Assert.assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        return started.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
