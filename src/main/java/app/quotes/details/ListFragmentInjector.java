/*
 * Writes the supplied view model factory straight into the field of a QuoteDetailsFragment, as an
 * injection setter.
 */
package app.quotes.details;

import androidx.lifecycle.ViewModelProvider;

public final class ListFragmentInjector {

    public static void setViewModelFactory(QuoteDetailsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
