package app.di;

import premium.ui.PromoDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injects PromoDialogFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface PromoDialogFragmentSubcomponent extends AndroidInjector<PromoDialogFragment> {
    abstract class Builder extends AndroidInjector.Builder<PromoDialogFragment> {
    }
}
