/*
 * Shows an upgrade promotion as an alert dialog: the positive button starts the host activity's
 * purchase flow and logs a "purchase" event, and the negative button logs "cancel" before the
 * dialog closes, both through the injected analytics service.
 */
package com.beltenex.quotes.ui.premium

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.beltenex.quotes.AnalyticsService
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.ui.BaseActivity

import javax.inject.Inject

import beltenex.quotes.R

class PromoDialog : DialogFragment(), Injectable {

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion throws if the dialog is built while the fragment is detached, and
        // the positive button casts the host to BaseActivity, so the dialog must be shown from a
        // BaseActivity subclass.
        val builder = AlertDialog.Builder(context!!)
                .setTitle(R.string.promo_title)
                .setMessage(R.string.promo_msg_default)
                .setPositiveButton(R.string.promo_upgrade_now) { _, _ ->
                    (activity as BaseActivity).startPurchaseFlow()
                    analyticsService.logEvent("purchase")
                }
                .setNegativeButton(R.string.close) { _, _ -> analyticsService.logEvent("cancel") }

        return builder.create()
    }

    companion object {
        private var shouldShowPromo = false
        private var origin: String? = null
        val logTag = "PromoDialog"

        fun newInstance(shouldShow: Boolean, origin: String): PromoDialog {
            shouldShowPromo = shouldShow
            PromoDialog.origin = origin
            return PromoDialog()
        }
    }
}
