/*
 * Error callback for the location request; it casts the error and passes it to CountryLocator,
 * which ignores it.
 */
package app.referral;

/**
 * Location Error Handler Callback
 */
public final class LocationErrorHandler implements io.reactivex.functions.Consumer {
    public LocationErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        CountryLocator.deliverLocationError((Throwable) obj);
    }
}
