/*
 * Component contract that injects BQApp, either directly or through its nested AppInjector.
 */
package app.di;

import com.beltenex.quotes.BQApp;

public interface AppComponent {
    void inject(BQApp bqApp);

    AppInjector getInjector();

    interface AppInjector {
        void inject(BQApp app);
    }
}
