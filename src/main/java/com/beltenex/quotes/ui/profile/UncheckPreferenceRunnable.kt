/*
 * Wraps a Preference so that a Handler post can later call e(false) on it as a CheckBoxPreference.
 */
package com.beltenex.quotes.ui.profile

import android.support.v7.preference.CheckBoxPreference
import android.support.v7.preference.Preference

/**
 * The cast throws ClassCastException unless the wrapped preference is a CheckBoxPreference.
 */
internal class UncheckPreferenceRunnable(private val preference: Preference) : Runnable {
    override fun run() {
        (preference as CheckBoxPreference).e(false)
    }

}
