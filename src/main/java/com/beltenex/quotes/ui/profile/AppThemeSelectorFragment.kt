/*
 * Shows a bottom sheet listing every app theme as a tappable item with a three-circle color
 * preview, highlighting the one the theme manager reports as current. Tapping an item saves that
 * theme, dismisses the sheet and recreates the host activity so it restarts with the new theme.
 */
package com.beltenex.quotes.ui.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.settings.ThemeManager
import com.beltenex.quotes.settings.ThemeManager.AppTheme

import javax.inject.Inject

import kotlinx.android.synthetic.main.v4_fragment_app_theme_sheet.*
import kotlinx.android.synthetic.main.view_theme_item.view.*

import beltenex.quotes.R

class AppThemeSelectorFragment : BottomSheetDialogFragment(), Injectable {
    @Inject lateinit var themeManager: ThemeManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_app_theme_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView because appThemeContainer resolves against the inflated sheet
        // layout; one item is added per enum value, in declaration order.
        for (theme in AppTheme.values()) {
            // Inflated without attaching so the container's layout params apply, then added
            // explicitly at the end of each pass.
            val themeItemView = layoutInflater.inflate(
                    R.layout.view_theme_item,
                    appThemeContainer,
                    false
            )
            val themeButton = themeItemView.button
            themeButton.background = buildThemeBackground(
                    context!!,
                    theme,
                    themeItemView.button.background
            )

            val themeTitle = themeItemView.title
            themeTitle.text = getString(theme.titleRes())

            if (theme == themeManager.currentTheme()) {
                themeItemView.background = ContextCompat.getDrawable(context!!, R.drawable.rounded_selector)
            }

            // Saving comes before recreate so the recreated activity reads the new theme, and
            // dismissAllowingStateLoss does not throw if the activity state was already saved.
            themeItemView.setOnClickListener {
                themeManager.saveTheme(theme)
                dismissAllowingStateLoss()
                activity?.recreate()
            }

            appThemeContainer.addView(themeItemView)
        }
    }

    private fun buildThemeBackground(context: Context, theme: AppTheme, baseBackground: Drawable): Drawable {
        val themeColors: Map<Int, Int> = mapOf(
                R.id.themeCircle1 to ContextCompat.getColor(context, theme.firstColorRes()),
                R.id.themeCircle2 to ContextCompat.getColor(context, theme.secondColorRes()),
                R.id.themeCircle3 to ContextCompat.getColor(context, theme.thirdColorRes())
        )

        // Mutating a fresh copy keeps the tints from reaching other items built from the same
        // constant state; the cast requires the button background to be a LayerDrawable holding
        // all three circle layer ids.
        val background: LayerDrawable = baseBackground.constantState.newDrawable().mutate() as LayerDrawable
        // Tint each circle layer of the preview with the theme's color
        for (item in themeColors) {
            (background.findDrawableByLayerId(item.key) as GradientDrawable).colors = intArrayOf(item.value, item.value)
        }

        return background
    }

    companion object
}
