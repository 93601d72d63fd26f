package app.di;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;
import dagger.android.AndroidInjector;

/**
 * Injects MyIxdeTiaNewActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface MyIxdeTiaNewActivitySubcomponent extends AndroidInjector<MyIxdeTiaNewActivity> {
    abstract class Builder extends AndroidInjector.Builder<MyIxdeTiaNewActivity> {
    }
}
