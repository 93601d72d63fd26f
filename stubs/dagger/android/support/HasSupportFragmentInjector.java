/* Stand-in for dagger-android-support's dagger.android.support.HasSupportFragmentInjector (not served
   for AndroidX: the served dagger-android-support 2.22.1 is built on the old support library's
   Fragment). Same contract, over androidx.fragment.app.Fragment. */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Provides an AndroidInjector for the support Fragments it hosts. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
