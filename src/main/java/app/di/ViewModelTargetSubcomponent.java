package app.di;

import app.author.AuthorListFragment;
import t9.AndroidInjector;

/**
 * Despite its name, this injects AuthorListFragment; the builder adds nothing.
 */
public interface ViewModelTargetSubcomponent extends AndroidInjector<AuthorListFragment> {
    abstract class ViewModelTargetSubcomponentBuilder extends AndroidInjector.Builder<AuthorListFragment> {
    }
}
