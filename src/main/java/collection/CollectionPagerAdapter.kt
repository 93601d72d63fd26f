package collection

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import favourite.FavouriteQuotesFragment
import app.cyrifen.CyriFenFragment
import app.nortevan.NorteVanFragment
import beltenex.quotes.R

/**
 * The page count is fixed at construction, so hasCyriFen cannot change while this adapter is in
 * use.
 */
class CollectionPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val hasCyriFen: Boolean
) : FragmentStatePagerAdapter(
    fragmentManager
) {

    private val pageCount: Int = if (hasCyriFen)
        3
    else
        2

    // Fragments currently instantiated, by position
    private val pages: Array<Fragment?> =
        arrayOfNulls(pageCount)

    /**
     * Keeps a reference to each live page so it can be reached by position; `pages` has
     * `pageCount` slots, so position must be below `pageCount`.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        pages[position] = fragment
        return fragment
    }

    /**
     * Clears the slot before the superclass destroys the page, so `pages` never holds a destroyed
     * fragment.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        pages[position] = null
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return pageCount
    }

    /**
     * Position 2 is only requested when hasCyriFen is true; any position from 2 up gives a photo
     * quotes page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 ->
                FavouriteQuotesFragment.newInstance()
            1 ->
                CyriFenFragment.newInstance()
            else ->
                NorteVanFragment.newInstance()
        }
    }

    /**
     * Positions outside 0..2 have no title and return null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 ->
                context.getText(R.string.collection_favourites)
            1 ->
                context.getText(R.string.collection_my_quotes)
            2 ->
                context.getText(R.string.collection_photo_quotes)
            else ->
                null
        }
    }
}
