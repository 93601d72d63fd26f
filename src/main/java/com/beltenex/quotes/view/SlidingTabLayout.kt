/*
 * Builds one bold, all-caps tab per adapter page inside a horizontal strip and keeps the strip in
 * step with a ViewPager. Each setter that changes the layout rebuilds the whole strip. A page
 * listener added in setViewPager marks the selected tab again and scrolls it into view. The
 * pager's adapter must be set before setViewPager or another rebuilding setter runs, since
 * populating reads it at that moment.
 */
package com.beltenex.quotes.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.quotes2.ViewExtensionsKt
import beltenex.quotes.R

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. Tapping a tab
 * tells the tab click listener, then shows its page; the tab of the current page is underlined.
 * One tab may carry a drop-down arrow (a menu opens from it).
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val tabStrip = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var distributeEvenly = false
    /**
     * The value -1 matches no position, so no tab shows the arrow until a position is set.
     */
    private var dropDownMenuPosition = -1
    private var tabItemClickListener: ((View, Int) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        // Fill-viewport stretches the strip to the visible width, which lets the weighted tabs of
        // distributeEvenly fill it.
        isFillViewport = true
        tabStrip.orientation = LinearLayout.HORIZONTAL
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDistributeEvenly(distributeEvenly: Boolean) {
        this.distributeEvenly = distributeEvenly
        populateTabStrip()
    }

    /** The tab at this position shows a drop-down arrow. */
    fun setDropDownMenuPosition(position: Int) {
        dropDownMenuPosition = position
        populateTabStrip()
    }

    /**
     * No rebuild is needed, because each tab's click handler reads this field at click time.
     */
    fun setTabItemClickListener(listener: ((View, Int) -> Unit)?) {
        tabItemClickListener = listener
    }

    fun setViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateSelection(position)
            }
        })
        populateTabStrip()
    }

    private fun populateTabStrip() {
        // Clearing first means that a missing pager or adapter leaves the strip empty rather than
        // stale.
        tabStrip.removeAllViews()
        val pager = viewPager ?: return
        val adapter = pager.adapter ?: return
        for (position in 0 until adapter.count) {
            val tab = createTabView(adapter.getPageTitle(position))
            if (distributeEvenly) {
                // Zero width with weight 1 gives each tab an equal share, for example a third each
                // for three pages.
                tab.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            }
            if (position == dropDownMenuPosition) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0)
            }
            tab.setOnClickListener { view ->
                // The listener is told first, so it still sees the page that was current.
                tabItemClickListener?.invoke(view, position)
                pager.currentItem = position
            }
            tabStrip.addView(tab)
        }
        updateSelection(pager.currentItem)
    }

    private fun createTabView(title: CharSequence?): TextView {
        // Converts 12 dp to pixels, truncated; at density 2.0 that is 24 px on every side.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            isAllCaps = true
            typeface = Typeface.DEFAULT_BOLD
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setPadding(padding, padding, padding, padding)
            setTextColor(ViewExtensionsKt.resolveThemeAttribute(context, R.attr.colorToolbarItem))
        }
    }

    private fun updateSelection(selected: Int) {
        for (i in 0 until tabStrip.childCount) {
            val tab = tabStrip.getChildAt(i)
            tab.isSelected = i == selected
            // Unselected tabs are dimmed to 60% and lose the indicator background; resource 0
            // clears it.
            tab.alpha = if (i == selected) 1f else 0.6f
            tab.setBackgroundResource(if (i == selected) R.drawable.v4_tab_indicator else 0)
        }
        // getChildAt returns null for an index outside the strip, such as on an empty strip, and
        // then no scroll happens.
        tabStrip.getChildAt(selected)?.let { smoothScrollTo(it.left, 0) }
    }
}
