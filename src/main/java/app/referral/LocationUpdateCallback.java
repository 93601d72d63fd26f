/*
 * Success callback for the location request; it casts each emitted item to LocationDto and hands
 * it to the owning CountryLocator, which stores the country.
 */
package app.referral;

import com.beltenex.quotes.repository.remote.model.LocationDto;

/**
 * Receives the fetched location.
 */
public final class LocationUpdateCallback implements io.reactivex.functions.Consumer {
public final CountryLocator owner;

    public LocationUpdateCallback(CountryLocator countryLocator) {
        this.owner = countryLocator;
    }

    @Override
    public final void accept(Object obj) {
        CountryLocator.deliverLocation(this.owner, (LocationDto) obj);
    }
}
