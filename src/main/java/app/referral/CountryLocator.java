/*
 * Finds the user's country code once and caches it in preferences. The constructor loads any
 * stored code into currentCountry, and fetchLocation returns early when one is present. Otherwise
 * fetchLocation builds a Retrofit service and subscribes to getLocation on the io scheduler, with
 * results delivered on the main thread. Success goes through LocationUpdateCallback to
 * onLocationReceived, which stores the upper-cased code and clears the disposables; failures go
 * through LocationErrorHandler to onLocationError, which does nothing. isSupportedCountry reads
 * the stored preference rather than the field, so it reports false until a code has been written.
 */
package app.referral;

import com.google.gson.GsonBuilder;
import com.beltenex.quotes.repository.remote.model.LocationDto;

import java.util.Locale;

import app.prefs.PrefsStore;
import app.remote.LocationService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Get the current country from the external server.
 */
public final class CountryLocator {
    /**
     * Holds the pending location request; it is cleared once a response has been handled.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PrefsStore localPreference;

    public static final Companion companion = new Companion();
    private static final String IP_LOCATION_BASE_URL = "https://ipapi.co";
    private static final String LOCATION_PREFS_KEY = "key_current_location";

    /**
     * The country of the user
     */
    private String currentCountry;

    /**
     * Utility methods.
     */
    public static final class Companion {
        private Companion() {}
    }

    public CountryLocator(PrefsStore localPreference) {
        this.localPreference = localPreference;
        // A code saved by an earlier run makes later fetchLocation calls return without a network
        // request.
        currentCountry = PrefsStore.readString$default(localPreference, LOCATION_PREFS_KEY, null, 2, null);
    }

    public static void deliverLocationError(Throwable e) {
        onLocationError(e);
    }

    public static void deliverLocation(CountryLocator locator, LocationDto locationDto) {
        locator.onLocationReceived(locationDto);
    }

    private final void subscribeLocation(LocationService locationService) {
        disposables.add(locationService.getLocation()
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(new LocationUpdateCallback(this),
                                        new LocationErrorHandler()));
    }

    private final void onLocationReceived(LocationDto locationDto) {
        String upperCase;
        String country = locationDto.getCountry();
        // A response without a country leaves both the preference and the field unchanged, so the
        // next fetchLocation call tries again.
        if (country != null) {
            Locale locale = Locale.ENGLISH;
            // Upper-casing with the English locale keeps the stored code comparable to the Country
            // enum names on any device locale, so "us" becomes "US".
            upperCase = country.toUpperCase(locale);
            localPreference.writeString(LOCATION_PREFS_KEY, upperCase);
            currentCountry = upperCase;
        }

        disposables.clear();
    }

    /**
     * Location errors are ignored.
     */
    private static void onLocationError(Throwable e) {
    }

    /**
     * Fetch the country of the user unless it is already known.
     */
    public final void fetchLocation() {
        String country = currentCountry;
        if (country != null) {
            return;
        }

        OkHttpClient okhttp3HttpClient = new OkHttpClient.Builder().build();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory
                .create(new GsonBuilder().create());
        // The base URL comes from the quotes.location.url system property when it is set, and
        // falls back to the built-in constant otherwise.
        LocationService locationService = new Retrofit.Builder().baseUrl(System.getProperty("quotes.location.url", IP_LOCATION_BASE_URL))
                                                                .client(okhttp3HttpClient)
                                                                .addConverterFactory(gsonConverterFactory)
                                                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                                                .build().create(LocationService.class);
        subscribeLocation(locationService);
    }

    /**
     * Return true if the user country is one of the supported countries.
     */
    public final boolean isSupportedCountry() {
        String country = PrefsStore.readString$default(localPreference, LOCATION_PREFS_KEY, null, 2, null);
        // Intrinsics.areEqual tolerates null, so a missing preference gives false; only the exact
        // codes US, CA and GB match.
        return Intrinsics.areEqual(country, Country.US.name()) ||
                Intrinsics.areEqual(country, Country.CA.name()) ||
                Intrinsics.areEqual(country, Country.GB.name());
    }

}
