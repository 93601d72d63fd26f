/*
 * Hosts the explore screen: a four-page view pager backed by ExplorePagerAdapter, a sliding tab
 * strip bound to it, an optional banner ad and a floating action button. Views are reached through
 * findCachedView, which remembers lookups until onDestroyView clears them. The chosen popular
 * period, contentType, is kept in the saved state bundle and restored before the adapter is built.
 * Tapping the first tab while it is already the current page opens a popup menu. The choice
 * updates the adapter, the live first page and the tab label.
 */
package explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.beltenex.quotes.view.SlidingTabLayout

import javax.inject.Inject

import beltenex.quotes.R

import app.referral.AdLevel
import app.referral.AdManager
import app.referral.ThemeManager
import app.quotes2.ContentType
import app.quotes2.ViewIds
import app.quotes3.PopularQuotesFragment
import app.di.Clearable

internal class ExploreFragment : Fragment(), Clearable {
    @Inject lateinit var themeManager: ThemeManager
    @Inject lateinit var adManager: AdManager
    lateinit var adapter: ExplorePagerAdapter
    private val sectionKey = "key_popular_section"
    private var contentType = ContentType.POPULAR_TODAY
    private var callback: (() -> Unit)? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * This runs after the view exists, so findCachedView can resolve views. The restored
     * contentType must be read before the adapter is created so that page 0 starts with the saved
     * period.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey(sectionKey)) {
            contentType = savedInstanceState.getSerializable(sectionKey) as ContentType
        }
        (findCachedView(ViewIds.slidingTabLayout) as SlidingTabLayout).setDropDownMenuPosition(0)
        // The child fragment manager makes the pages children of this fragment, which
        // BaseExploreFragment relies on when it casts its parent.
        adapter = ExplorePagerAdapter(context!!, contentType, childFragmentManager)
        (findCachedView(ViewIds.exploreViewPager) as ViewPager).adapter = adapter
        (findCachedView(ViewIds.slidingTabLayout) as SlidingTabLayout).setViewPager(findCachedView(ViewIds.exploreViewPager) as ViewPager)
        (findCachedView(ViewIds.slidingTabLayout) as SlidingTabLayout).setDistributeEvenly(true)
        (findCachedView(ViewIds.slidingTabLayout) as SlidingTabLayout).setTabItemClickListener { v, position -> handleTabClick(this, v, position) }
        (findCachedView(ViewIds.exploreFab) as FloatingActionButton).setOnClickListener { notifyCallback(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.v4_fragment_explore, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(sectionKey, contentType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeManager.applyStatusBarColor(activity!!, true)
        // createBannerView may return null; the holder is made visible and filled only when a
        // banner exists.
        val banner = adManager.createBannerView(context!!, AdLevel.LEVEL_1)
        banner?.let {
            (findCachedView(ViewIds.adViewHolder) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(ViewIds.adViewHolder) as LinearLayout).addView(banner)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A cached view is returned first. Otherwise the id is searched under the current root view,
     * and only a non-null result is stored. The result is null before the view is created or when
     * the id is not in the layout. Stored views belong to one view hierarchy, which is why
     * onDestroyView clears the map.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache.put(viewId, it)
        }
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    private fun showPopularMenu(view: View) {
        val popupMenu = PopupMenu(context!!, view)
        popupMenu.menuInflater.inflate(R.menu.popular_categories, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item -> handleMenuItemSelected(this, view, item) }
        popupMenu.show()
    }

    companion object {
        private fun handleTabClick(owner: ExploreFragment, view: View, position: Int) {
            // The menu opens only when the pager already shows page 0 and the tapped tab is also
            // 0. For example, tapping tab 0 while page 2 is showing opens no menu.
            if ((owner.findCachedView(ViewIds.exploreViewPager) as ViewPager).currentItem == 0 && position == 0) owner.showPopularMenu(view)
        }

        private fun notifyCallback(owner: ExploreFragment, view: View) {
            owner.callback?.invoke()
        }

        private fun handleMenuItemSelected(owner: ExploreFragment, view: View, item: MenuItem): Boolean {
            val type = when (item.itemId) {
                R.id.popular_all_time -> ContentType.POPULAR_ALL_TIME
                R.id.popular_today -> ContentType.POPULAR_TODAY
                R.id.popular_week -> ContentType.POPULAR_WEEK
                else -> null
            }
            // The new type is stored for saving, handed to the adapter for any later re-creation
            // of page 0, and pushed into the existing page 0 fragment. getFragmentAt casts, so
            // page 0 must be instantiated at this point.
            owner.contentType = type!!
            owner.adapter.setContentType(owner.contentType)
            val fragment = owner.adapter.getFragmentAt(0) as PopularQuotesFragment
            fragment.setContentType(type)
            (view as TextView).text = item.title
            return true
        }
    }
}
