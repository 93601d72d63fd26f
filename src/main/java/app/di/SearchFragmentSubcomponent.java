package app.di;

import app.author.SearchFragment;
import dagger.android.AndroidInjector;

/**
 * Injects SearchFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    abstract class Builder extends AndroidInjector.Builder<SearchFragment> {
    }
}
