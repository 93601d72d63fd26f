/*
 * Shows the onboarding layout and replaces its title when the "is_new_user" argument is true. It
 * calls the host-supplied onContinueAction when the continue button is clicked. Views are fetched
 * through findCachedViewById, which memoises lookups per id until onDestroyView clears the cache.
 * Factory.newInstance is what puts that argument in the bundle.
 */
package com.beltenex.quotes.ui.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beltenex.quotes.ViewIds;

import d.d.b.e_2;
import d.d.b.h;
import d.m;

import java.util.HashMap;

import beltenex.quotes.R;

public final class OnboardingFragment extends Fragment {

	/**
	 * May be null; a click then does nothing, so the host must set it before the user taps
	 * continue.
	 */
	private d.d.a.a_2<m> onContinueAction;
	private HashMap viewCache;

	public final d.d.a.a_2<m> getOnContinueAction() {
		return onContinueAction;
	}

	public final void setOnContinueAction(d.d.a.a_2<m> action) {
		onContinueAction = action;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_onboarding, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = this.getArguments();
		// Null when the fragment has no arguments; false when the bundle lacks the key.
		Boolean isNewUser = arguments != null ? arguments.getBoolean("is_new_user", false) : null;
		Boolean expected = true;
		// The title text is set only in this branch; otherwise the text from the layout stays.
		if (h.a(isNewUser, expected)) {
			TextView onboardingTitle = (TextView) this.findCachedViewById(ViewIds.Id.onboardingTitle);
			onboardingTitle.setText(R.string.onboarding_title);
		}
		Button continueButton = (Button) this.findCachedViewById(ViewIds.Id.onboardingContinueBtn);
		continueButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				d.d.a.a_2<m> action = onContinueAction;
				if (action != null) {
					m result = action.a();
				}
			}
		}));
	}

	/**
	 * Must run after onCreateView, since with no root view it returns null and the callers above
	 * cast and dereference the result. A null from findViewById is cached but reads back as a
	 * miss, so it is searched again next time.
	 */
	public View findCachedViewById(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(id);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			this.viewCache.put(id, view);
		}
		return view;
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, a recreated view would get cached views from the destroyed hierarchy.
		clearViewCache();
	}


	public static final Factory factory = new Factory((e_2)null);

	public static final class Factory {
		private Factory() {
		}

		public final OnboardingFragment newInstance(boolean isNewUser) {
			OnboardingFragment fragment = new OnboardingFragment();
			Bundle args = new Bundle();
			args.putBoolean("is_new_user", isNewUser);
			fragment.setArguments(args);
			return fragment;
		}

		/**
		 * Only forwards to the private constructor; the argument is ignored.
		 */
		public Factory(e_2 defaultConstructorMarker) {
			this();
		}
	}
}
