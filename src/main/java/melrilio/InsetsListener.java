/*
 * Forwards each window-insets callback, together with the owning fragment, to the static
 * NorteVanFragment.onApplyWindowInsets and returns the insets that method produces.
 */
package melrilio;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final NorteVanFragment owner;

    public InsetsListener(NorteVanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return NorteVanFragment.onApplyWindowInsets(owner, v, insets);
    }
}
