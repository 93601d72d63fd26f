package app.quotes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.recent.RecentQuotesViewModel;
import backend.QuotesBackendServer;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.host.NewProcess;
import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.util.Map;

import beltenex.quotes.R;

/** The program's data classes as it joins them, reached from a running install (shared by the data-layer tests). */
public final class ProgramData {
    public final FragmentActivity signInScreen;
    public final ViewModelProvider.Factory viewModels;
    public final AppDataRepository app;
    public final UserQuoteRepository users;

    /**
     * Starts the program from the launcher signed out (the splash screen installs the shipped database and routes to
     * the sign-in screen) and takes the repositories from a view model of the component's factory.
     */
    public ProgramData() {
        prefs().edit().putBoolean("key_already_presented_onboarding", true).commit();
        signInScreen = (FragmentActivity) Host.start(Host.launcherIntent());
        SignInFragment signIn = (SignInFragment) signInScreen.getSupportFragmentManager()
                .findFragmentById(R.id.authNavHostFragment).getChildFragmentManager().getFragments().get(0);
        viewModels = signIn.viewModelFactory;
        RecentQuotesViewModel viewModel = viewModels.create(RecentQuotesViewModel.class);
        app = viewModel.getAppDataRepository();
        users = viewModel.getUserDataRepository();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Host.app());
    }

    /** Creates an account, which signs it in; returns its uid. */
    public static String signIn(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12");
        return FirebaseAuth.getInstance().getUid();
    }

    public static Map<String, Object> document(String path) {
        return FirebaseFirestore.getInstance().document(path).get().getResult().getData();
    }

    /** Runs the program's Single off the main thread while the main looper runs (Firestore answers there). */
    public static <T> TestObserver<T> run(Single<T> single) {
        TestObserver<T> observer = single.subscribeOn(Schedulers.io()).test();
        long deadline = System.currentTimeMillis() + 10_000;
        while (observer.valueCount() + observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return observer;
    }

    public static <T> T await(Single<T> single) {
        return run(single).assertNoErrors().values().get(0);
    }

    public static void await(Completable completable) {
        await(completable.toSingleDefault(Boolean.TRUE));
    }

    public static Throwable failure(Single<?> single) {
        TestObserver<?> observer = run(single);
        assertTrue("expected a failure, got " + observer.values(), observer.errorCount() == 1);
        return observer.errors().get(0);
    }

    /** Waits until the backend stand-in has received that many favourites of the quote. */
    public static void awaitFavourites(long quoteId, long count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (NewProcess.backend().favouriteCount(quoteId) < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        org.junit.Assert.assertEquals(count, NewProcess.backend().favouriteCount(quoteId));
    }

    /** Runs the work while the backend does not answer (its port is closed), then starts it again. */
    public static void whileBackendDown(Runnable work) throws Exception {
        QuotesBackendServer backend = NewProcess.backend();
        int port = URI.create(backend.getUrl()).getPort();
        backend.stop();
        try {
            work.run();
        } finally {
            backend.start(port);
        }
    }
}
