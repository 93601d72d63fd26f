/*
 * Hosts the explore screen: a ViewPager of four pages bound to a sliding tab strip, an optional
 * banner ad, and a shared fab whose click runs whatever fabAction holds. onViewCreated applies the
 * theme and the ad, then onActivityCreated restores the chosen popular section, builds the pager
 * adapter with it and wires the tabs and the fab. Tapping the first tab while its page is showing
 * opens a menu that switches the popular section, updating both the adapter and the live first
 * page. onSaveInstanceState keeps that choice across recreation.
 */
package com.beltenex.quotes.ui.explore

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.PopupMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.beltenex.quotes.QuotesContentType
import com.beltenex.quotes.ViewIds
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.settings.AdLevel
import com.beltenex.quotes.settings.BannerAdManager
import com.beltenex.quotes.settings.ThemeManager
import com.beltenex.quotes.ui.explore.popular.PopularQuotesFragment
import com.beltenex.quotes.view.SlidingTabLayout
import javax.inject.Inject
import beltenex.quotes.R

internal class ExploreFragment : Fragment(), Injectable {

  @Inject
  lateinit var themeManager: ThemeManager
  @Inject
  lateinit var bannerAdManager: BannerAdManager

  /**
   * Created in onActivityCreated; the popular menu reads it, and the menu can only open after that
   * method has wired the tabs.
   */
  internal lateinit var adapter: ExplorePagerAdapter
  // Invoked when the explore fab is clicked
  var fabAction: (() -> Unit)? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.v4_fragment_explore, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    themeManager.applyTheme(activity!!, true)

    // createAdView may return null, in which case the holder keeps its inflated state and nothing
    // is added.
    bannerAdManager.createAdView(context!!, AdLevel.LEVEL_1)?.let { adView ->
      val adViewHolder = view.findViewById<LinearLayout>(ViewIds.Id.adViewHolder)
      adViewHolder.visibility = View.VISIBLE
      adViewHolder.addView(adView)
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Restoring before the adapter is built means the first page and its title start with the
    // saved section instead of POPULAR_TODAY.
    if (savedInstanceState != null && savedInstanceState.containsKey(sectionKey)) {
      section = savedInstanceState.getSerializable(sectionKey) as QuotesContentType
    }
    val slidingTabLayout = view!!.findViewById<SlidingTabLayout>(ViewIds.Id.slidingTabLayout)
    slidingTabLayout.setDropDownMenuPosition(0)
    this.adapter = ExplorePagerAdapter(context!!, section, childFragmentManager)
    val viewPager = view!!.findViewById<ViewPager>(ViewIds.Id.exploreViewPager)
    viewPager.adapter = adapter
    slidingTabLayout.setViewPager(viewPager)
    slidingTabLayout.setDistributeEvenly(true)
    slidingTabLayout.setTabItemClickListener(object : SlidingTabLayout.TabItemClickListener {
      override fun onTabItemClick(v: View, position: Int) {
        // The pager is looked up again on each click; position 0 while page 0 is current means the
        // already selected popular tab was tapped, which is the only case that opens the section
        // menu.
        val viewPager = view!!.findViewById<ViewPager>(ViewIds.Id.exploreViewPager)
        if (viewPager.currentItem == 0 && position == 0) {
          showPopularMenu(v)
        }
      }
    })
    val fab = view!!.findViewById<FloatingActionButton>(ViewIds.Id.exploreFab)
    fab.setOnClickListener {
      fabAction?.invoke()
    }
  }

  private fun showPopularMenu(anchor: View) {
    val popupMenu = PopupMenu(context!!, anchor)
    popupMenu.menuInflater.inflate(R.menu.popular_categories, popupMenu.menu)
    popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
      override fun onMenuItemClick(item: MenuItem): Boolean {
        // Each of the three menu ids maps to one content type, for example popular_week to
        // POPULAR_WEEK.
        section = when (item.itemId) {
          R.id.popular_week -> QuotesContentType.POPULAR_WEEK
          R.id.popular_all_time -> QuotesContentType.POPULAR_ALL_TIME
          R.id.popular_today -> QuotesContentType.POPULAR_TODAY
          else -> (null as QuotesContentType?)!!
        }
        // The adapter update affects pages built later and the page titles; page 0 is current
        // here, so getFragment(0) finds it in the adapter's array and it is switched directly; the
        // clicked tab, cast to TextView, then shows the item title.
        adapter.setDefaultContentType(section)
        (adapter.getFragment(0) as PopularQuotesFragment).setContentType(section)
        (anchor as TextView).text = item.title
        return true
      }
    })
    popupMenu.show()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stored as Serializable under sectionKey and read back in onActivityCreated.
    outState.putSerializable(sectionKey, section)
  }

  companion object

  private val sectionKey = "key_popular_section"
  /**
   * These are instance members, since the companion object above has no body; section stays
   * POPULAR_TODAY until saved state or the menu changes it.
   */
  private var section: QuotesContentType = QuotesContentType.POPULAR_TODAY

}
