/*
 * Builds one details fragment per pager page from items. When viewType is MY_QUOTE, each item must
 * be a String id for MyQuoteDetailsFragment. Otherwise each item must be a Long id, which is
 * passed with its position to QuoteDetailsFragment. An item of the wrong type throws
 * ClassCastException.
 */
package com.beltenex.quotes.ui.details

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.beltenex.quotes.ui.ItemType

class QuoteDetailsPagerAdapter(
    private val context: Context,
    private val viewType: ItemType,
    val items: Array<Any>,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = when (viewType) {
        ItemType.MY_QUOTE -> MyQuoteDetailsFragment.newInstance(items[position] as String)
        else -> QuoteDetailsFragment.newInstance(items[position] as Long, position)
    }
}
