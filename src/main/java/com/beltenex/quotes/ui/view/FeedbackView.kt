/*
 * A LinearLayout that shows feedback for a screen state: an error with a retry button, an empty
 * list, or a loading spinner. It inflates its child views once when constructed. Callers then use
 * setType to pick which children are visible, set the icon and message for that type, and tint
 * them from theme attributes in either the normal or the inverse colour set. setRetryListener
 * connects the retry button, which setType shows only for ERROR.
 */
package com.beltenex.quotes.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.quotes2.ViewIds
import app.quotes2.resolveThemeAttribute
import app.feedback.FeedbackType
import beltenex.quotes.R
import widgets.applyIconTint
import widgets.applyTextColor

class FeedbackView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Both constructors end here, and inflate attaches the layout's children to this view, so
        // the later findViewById lookups rely on this step.
        inflate(context, R.layout.v4_view_feedback, this)
    }

    /**
     * A button holds one click listener, so a later call replaces the earlier callback.
     */
    fun setRetryListener(listener: () -> Unit) {
        findViewById<Button>(ViewIds.button)
            .setOnClickListener { listener() }
    }

    /**
     * Determines whether to display inverse version of the view.
     * Otherwise, the default version is displayed.
     */
    fun setType(type: FeedbackType, displayInverse: Boolean = false) {
        // ERROR shows the image, text and retry button; the four EMPTY_ types show the image and
        // text but hide the button; any other type shows only the progress bar.
        when (type) {
            FeedbackType.ERROR -> {
                findViewById<ImageView>(ViewIds.imageView).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.textView).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.button).visibility = View.VISIBLE
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            FeedbackType.EMPTY_HISTORY,
            FeedbackType.EMPTY_FAVOURITES,
            FeedbackType.EMPTY_MY_QUOTES,
            FeedbackType.EMPTY_PHOTO_QUOTES -> {
                findViewById<ImageView>(ViewIds.imageView).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.textView).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.button).visibility = View.GONE
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            else -> {
                findViewById<ImageView>(ViewIds.imageView).visibility = View.GONE
                findViewById<TextView>(ViewIds.textView).visibility = View.GONE
                findViewById<Button>(ViewIds.button).visibility = View.GONE
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            }
        }
        val iconRes = type.iconRes
        val textRes = type.textRes
        // The icon and text are replaced only when the type supplies both; otherwise the views
        // keep whatever an earlier call set.
        if (iconRes != null && textRes != null) {
            findViewById<ImageView>(ViewIds.imageView).setImageResource(iconRes)
            findViewById<TextView>(ViewIds.textView).setText(textRes)
        }

        // Colours are applied to every child on each call, even hidden ones, so they are already
        // correct when a later type makes them visible. SRC_IN keeps the spinner drawable's shape
        // but replaces its colour with the resolved theme colour.
        if (displayInverse) {
            findViewById<ImageView>(ViewIds.imageView)
                .applyIconTint(R.attr.colorFeedbackIconBgInverse)
            findViewById<TextView>(ViewIds.textView)
                .applyTextColor(R.attr.colorFeedbackTextInverse)
            findViewById<ProgressBar>(ViewIds.progressBar)
                .indeterminateDrawable.setColorFilter(
                    resolveThemeAttribute(context, R.attr.colorFeedbackIconBgInverse),
                    PorterDuff.Mode.SRC_IN
                )
        } else {
            findViewById<ImageView>(ViewIds.imageView)
                .applyIconTint(R.attr.colorFeedbackIconBg)
            findViewById<TextView>(ViewIds.textView)
                .applyTextColor(R.attr.colorFeedbackText)
            findViewById<ProgressBar>(ViewIds.progressBar)
                .indeterminateDrawable.setColorFilter(
                    resolveThemeAttribute(context, R.attr.colorFeedbackIconBg),
                    PorterDuff.Mode.SRC_IN
                )
        }
    }
}
