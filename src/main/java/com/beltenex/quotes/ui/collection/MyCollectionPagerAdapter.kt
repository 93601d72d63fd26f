/*
 * Builds the pages of the collection screen's pager: favourite quotes, then CyriFenFragment, then
 * photo quotes only when hasPhotoTab is true. Each page's fragment is made new in getItem, while
 * instantiateItem and destroyItem keep track of the fragment currently attached at each position.
 */
package com.beltenex.quotes.ui.collection

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup

import com.beltenex.quotes.photo.ui.favourites.FavouriteNorteVanFragment
import com.beltenex.quotes.ui.collection.favorites.FavouriteQuotesFragment
import com.beltenex.quotes.ui.collection.cyrifen.CyriFenFragment

import beltenex.quotes.R

class MyCollectionPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val hasPhotoTab: Boolean
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Without the photo tab the pager only asks for positions 0 and 1, so position 2 in getItem
     * and getPageTitle is never reached.
     */
    private val pageCount = if (hasPhotoTab) 3 else 2

    /**
     * Indexed by page position and sized by pageCount; an entry is null while that page is
     * destroyed.
     */
    private val fragments = arrayOfNulls<Fragment>(pageCount)

    override fun getCount(): Int {
        return pageCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass either gives back a fragment restored from saved state or calls getItem
        // for a new one; both cases are recorded.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments[position] = null
        super.destroyItem(container, position, `object`)
    }

    /**
     * The else branch cannot be reached while getCount returns at most 3.
     */
    override fun getItem(position: Int): Fragment? = when (position) {
        0 -> FavouriteQuotesFragment.newInstance()
        1 -> CyriFenFragment.newInstance()
        2 -> FavouriteNorteVanFragment.newInstance()
        else -> null
    }

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        0 -> context.getText(R.string.collection_favourites)
        1 -> context.getText(R.string.collection_my_quotes)
        2 -> context.getText(R.string.collection_photo_quotes)
        else -> null
    }
}
