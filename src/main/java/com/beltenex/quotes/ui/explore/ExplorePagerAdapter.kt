/*
 * Supplies the four explore pages and their titles, and keeps its own array of the page fragments
 * that currently exist. instantiateItem fills a slot and destroyItem clears it, so getFragment
 * only reaches live pages. Page 0 and its title depend on defaultContentType, which
 * ExploreFragment changes through setDefaultContentType.
 */
package com.beltenex.quotes.ui.explore

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import com.beltenex.quotes.QuotesContentType
import com.beltenex.quotes.ui.explore.authors.AuthorListFragment
import com.beltenex.quotes.ui.explore.categories.CategoryListFragment
import com.beltenex.quotes.ui.explore.popular.PopularQuotesFragment
import com.beltenex.quotes.ui.explore.recent.RecentQuotesFragment
import beltenex.quotes.R

internal class ExplorePagerAdapter(
  private val context: Context,
  private var defaultContentType: QuotesContentType,
  fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
  private val pageCount = 4
  /**
   * Indexed by position; a slot is null before instantiateItem runs for it and after destroyItem,
   * and getFragment's cast throws on such a slot.
   */
  private val fragments = arrayOfNulls<Fragment>(pageCount)

  override fun getCount(): Int {
    return pageCount
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // The base class may return a fragment it already holds instead of a new getItem result, so
    // recording here covers both cases.
    val fragment = super.instantiateItem(container, position) as Fragment
    fragments[position] = fragment
    return fragment
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    fragments[position] = null
    super.destroyItem(container, position, obj)
  }

  override fun getItem(position: Int): Fragment? {
    return when (position) {
      // Only page 0 reads defaultContentType, and only when it is created; a later change leaves
      // an existing page 0 untouched.
      0 -> PopularQuotesFragment.newInstance(defaultContentType)
      1 -> AuthorListFragment.newInstance()
      2 -> CategoryListFragment.newInstance()
      3 -> RecentQuotesFragment.newInstance()
      else -> null
    }
  }

  override fun getPageTitle(position: Int): CharSequence? {
    when (position) {
      0 -> return PopularQuotesFragment.titleFor(context, defaultContentType)
      1 -> return context.getText(R.string.explore_authors)
      2 -> return context.getText(R.string.explore_categories)
      3 -> return context.getText(R.string.explore_recent)
    }
    return null
  }

  fun getFragment(position: Int): Fragment {
    return fragments[position] as Fragment
  }

  /**
   * Affects only later getItem and getPageTitle calls; nothing here refreshes the pages or the
   * tabs.
   */
  fun setDefaultContentType(defaultContentType: QuotesContentType) {
    this.defaultContentType = defaultContentType
  }

}
