/*
 * Shows a bottom sheet that lists every Theme value as a row with three colored circles and a
 * title, and highlights the row of the current theme. Rows are inflated in onViewCreated and
 * appended to the container in Theme order, and each gets a ThemeClickListener carrying its theme.
 * A click reaches onThemeClick, which stores the choice through the injected ThemeManager,
 * dismisses the sheet and recreates the host activity so it picks up the new theme. themeManager
 * must be injected before onViewCreated runs, because reading it earlier throws.
 */
package app.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di.Clearable
import app.quotes2.ViewIds
import app.referral.ThemeManager
import app.referral.ThemeManager.Theme
import app.ui.BaseBottomSheetFragment
import javax.inject.Inject
import beltenex.quotes.R

class ThemeSheetFragment : BaseBottomSheetFragment(), Clearable {

    companion object {
        fun onThemeClick(fragment: ThemeSheetFragment, theme: Theme, view: View) {
            applyTheme(fragment, theme, view)
        }

        /**
         * The theme is stored before recreating, so the recreated activity reads the new value.
         * Recreation is skipped when activity is null.
         */
        private fun applyTheme(fragment: ThemeSheetFragment, theme: Theme, view: View) {
            fragment.themeManager.setTheme(theme)
            fragment.dismiss()
            fragment.activity?.recreate()
        }
    }

    /**
     * Read both while the rows are built and when a row is clicked.
     */
    @Inject
    lateinit var themeManager: ThemeManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_app_theme_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds one row per Theme constant in declaration order, so adding a constant adds a row.
        for (theme in Theme.values()) {
            // attachToRoot is false, so the container only supplies layout params. The row is
            // added explicitly at the end of the loop.
            val themeItem = layoutInflater.inflate(
                R.layout.view_theme_item,
                getView()?.findViewById<LinearLayout>(ViewIds.appThemeContainer),
                false
            )

            // The button background is replaced with a tinted copy instead of being tinted in
            // place.
            themeItem.findViewById<View>(ViewIds.button)!!.background =
                tintThemeCircles(
                    getContext()!!,
                    theme,
                    themeItem.findViewById<View>(ViewIds.button)!!.background
                )
            themeItem.findViewById<TextView>(ViewIds.title)!!.text = getString(theme.displayName)

            // Only the current theme's row gets the selector background. The other rows keep the
            // layout default.
            if (theme == themeManager.currentTheme) {
                themeItem.background = ContextCompat.getDrawable(getContext()!!, R.drawable.rounded_selector)
            }

            themeItem.setOnClickListener(ThemeClickListener(this, theme))
            getView()?.findViewById<LinearLayout>(ViewIds.appThemeContainer)!!.addView(themeItem)
        }
    }

    // Recolors the three circle layers on a mutable copy of the given layer background.
    private fun tintThemeCircles(context: Context, theme: Theme, background: Drawable): Drawable {
        // Maps each circle layer id to its resolved color int, so themeCircle1 gets color1,
        // themeCircle2 gets color2 and themeCircle3 gets color3.
        val circleColors = mapOf(
            R.id.themeCircle1 to ContextCompat.getColor(context, theme.color1),
            R.id.themeCircle2 to ContextCompat.getColor(context, theme.color2),
            R.id.themeCircle3 to ContextCompat.getColor(context, theme.color3)
        )

        // Copying through constantState and then calling mutate keeps the color change from
        // reaching other drawables that share the same constant state, such as the other rows'
        // buttons. The cast throws if the background is not a LayerDrawable.
        val newBackground = background.constantState?.newDrawable()?.mutate() as LayerDrawable
        applyCircleColors(newBackground, circleColors)
        return newBackground
    }

    private fun applyCircleColors(background: LayerDrawable, circleColors: Map<Int, Int>) {
        for ((circleId, color) in circleColors) {
            // Each layer id must name a GradientDrawable. Setting both gradient colors to the same
            // value paints a solid circle; for example, themeCircle1 becomes solid color1.
            val circle = background.findDrawableByLayerId(circleId) as GradientDrawable
            circle.setColors(intArrayOf(color, color))
        }
    }
}
