/*
 * Supplies the explore pager's four pages in a fixed order: popular quotes for the current
 * contentType, then authors, categories and recent quotes. It also records which page fragments
 * are currently live, so ExploreFragment can reach page 0 directly. getPageTitle returns null for
 * any position past 3.
 */
package explore

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import beltenex.quotes.R

import app.author.AuthorListFragment
import app.browse.CategoriesFragment
import app.quotes2.ContentType
import app.quotes3.PopularQuotesFragment
import app.recent.RecentQuotesFragment

class ExplorePagerAdapter(private val context: Context, private var contentType: ContentType, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    private val pageCount = 4

    // Fragments currently instantiated by the pager, by position.
    private val fragments = arrayOfNulls<Fragment>(pageCount)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments[position] = null
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int = pageCount

    /**
     * The state adapter calls this only when it needs a new fragment. contentType is read at that
     * moment, so setContentType reaches page 0 only when that page is created again.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PopularQuotesFragment.newInstance(contentType)
            1 -> AuthorListFragment.newInstance()
            2 -> CategoriesFragment.newInstance()
            else -> RecentQuotesFragment.newInstance()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may hand back an existing or restored fragment without calling getItem; recording
        // the result here covers both cases.
        return (super.instantiateItem(container, position) as Fragment).also {
            fragments[position] = it
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> PopularQuotesFragment.getTitle(context, contentType)
            1 -> context.getText(R.string.explore_authors)
            2 -> context.getText(R.string.explore_categories)
            3 -> context.getText(R.string.explore_recent)
            else -> null
        }
    }

    /**
     * The cast throws when the page at that position is not currently instantiated.
     */
    fun getFragmentAt(position: Int): Fragment = fragments[position] as Fragment

    fun setContentType(contentType: ContentType) {
        this.contentType = contentType
    }
}
