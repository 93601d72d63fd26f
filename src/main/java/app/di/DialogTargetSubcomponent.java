package app.di;

import explore.ExploreFragment;
import t9.AndroidInjector;

public interface DialogTargetSubcomponent extends AndroidInjector<ExploreFragment> {
    abstract class DialogTargetSubcomponentBuilder extends AndroidInjector.Builder<ExploreFragment> {
    }
}
