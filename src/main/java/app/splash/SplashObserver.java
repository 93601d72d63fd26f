/*
 * Observes the splash LiveData and passes each new Resource of SplashViewData to
 * SplashActivity.handleViewData, together with the activity it was created for.
 */
package app.splash;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

import com.beltenex.quotes.ui.splash.SplashActivity;

public final class SplashObserver implements Observer<Resource<SplashViewData>> {
    public final SplashActivity activity;

    public SplashObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource<SplashViewData> resource) {
        SplashActivity.handleViewData(activity, resource);
    }
}
