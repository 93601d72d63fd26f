/*
 * Retrofit endpoint in which GET /json returns one LocationDto as an RxJava Single.
 */
package app.remote;

import com.beltenex.quotes.repository.remote.model.LocationDto;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface LocationService {
    @GET(value="/json")
    Single<LocationDto> getLocation();
}
