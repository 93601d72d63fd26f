/*
 * Gives a pager one fragment per entry in items. For MY_QUOTE each entry must be a String given to
 * MyQuoteDetailsFragment. Otherwise each entry must be a Long quote id, passed with its page index
 * as the fragment's position.
 */
package app.quotes.details

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.quotes.home.ItemType

class QuoteDetailsPagerAdapter(private val context: Context, private val viewType: ItemType, val items: Array<Any>, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when(viewType) {
            // An entry of the wrong type makes the cast throw.
            ItemType.MY_QUOTE -> MyQuoteDetailsFragment.newInstance(items[position] as String)
            else -> QuoteDetailsFragment.newInstance(items[position] as Long, position)
        }
    }

    override fun getCount(): Int {
        return items.size
    }
}
