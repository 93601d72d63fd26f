package app.di;

import app.author.AuthorFragment;
import t9.AndroidInjector;

/**
 * Despite its name, this injects AuthorFragment; the builder adds nothing.
 */
public interface WorkerTargetSubcomponent extends AndroidInjector<AuthorFragment> {
    abstract class WorkerTargetSubcomponentBuilder extends AndroidInjector.Builder<AuthorFragment> {
    }
}
