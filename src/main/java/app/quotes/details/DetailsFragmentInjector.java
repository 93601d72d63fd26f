/*
 * Stores the given view model factory in the field of a MyQuoteDetailsFragment, as an injection
 * setter.
 */
package app.quotes.details;

import androidx.lifecycle.ViewModelProvider;

public final class DetailsFragmentInjector {

    public static void setViewModelFactory(MyQuoteDetailsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
