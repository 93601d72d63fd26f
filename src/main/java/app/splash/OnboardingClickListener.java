/*
 * Forwards taps on the onboarding continue button to OnboardingFragment.dispatchContinueClick,
 * passing the fragment it was built with and the tapped view.
 */
package app.splash;

import android.view.View;

public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingFragment fragment;

    public OnboardingClickListener(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OnboardingFragment.dispatchContinueClick(fragment, view);
    }
}
