/*
 * Shows the onboarding screen and reports a tap on its continue button through an optional
 * callback. Companion.newInstance stores the new-user flag in the fragment's arguments.
 * onViewCreated reads that flag to pick the title and wires the button through
 * OnboardingClickListener, which calls back into dispatchContinueClick. Views are looked up
 * through an id-to-view cache that onDestroyView empties.
 */
package app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quotes2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import beltenex.quotes.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OnboardingFragment extends Fragment {
    public static final Companion Companion = new Companion();
    /**
     * Set only through setOnContinue and not kept in the arguments, so a recreated fragment has no
     * callback until it is set again.
     */
    private Function0<Unit> onContinue;
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    public OnboardingFragment() {
        super();
    }

    // Entry point used by the continue button's click listener.
    public static void dispatchContinueClick(OnboardingFragment fragment, View view) {
        onContinueClicked(fragment, view);
    }

    private static void onContinueClicked(OnboardingFragment fragment, View view) {
        Function0<Unit> onContinue = fragment.onContinue;
        // With no callback set, a tap on continue does nothing.
        if (onContinue != null) {
            onContinue.invoke();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops later lookups from returning views of the destroyed hierarchy;
        // the next lookup searches the new root view.
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Only a true flag replaces the title; otherwise the layout's own title text stays.
        if (arguments != null && arguments.getBoolean("is_new_user", false)) {
            ((TextView) findCachedViewById(ViewIds.onboardingTitle)).setText(R.string.onboarding_title);
        }
        ((Button) findCachedViewById(ViewIds.onboardingContinueBtn)).setOnClickListener(new OnboardingClickListener(this));
    }

    public void clearFindViewByIdCache() {
        findViewCache.clear();
    }

    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.findViewCache;
        View view = cache.get(id);
        // On a miss the id is searched in the current root and cached only when found, so absent
        // ids, or lookups made before a view exists, return null and are retried on the next call.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final void setOnContinue(Function0<Unit> onContinue) {
        this.onContinue = onContinue;
    }

    public static final class Companion {

        private Companion() {
        }

        public final OnboardingFragment newInstance(boolean isNewUser) {
            OnboardingFragment fragment = new OnboardingFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_new_user", isNewUser);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
