package collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.di.Clearable
import app.quotes2.ViewIds
import app.referral.EnglishLocale
import app.referral.ThemeManager
import beltenex.quotes.R
import com.beltenex.quotes.view.SlidingTabLayout
import javax.inject.Inject

/**
 * Collection tab of the main screen: favourites, my quotes and, where the photo quotes are
 * offered (English), the favourite photo quotes, each a page of CollectionPagerAdapter.
 */
class CollectionFragment : Fragment(), Clearable {

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var englishLocale: EnglishLocale

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeManager.applyStatusBarColor(requireActivity(), true, null)
        // Pages go into childFragmentManager, so each page belongs to this fragment.
        val viewPager = view.findViewById<ViewPager>(R.id.collectionViewPager)!!
        viewPager.adapter = CollectionPagerAdapter(requireContext(), childFragmentManager, englishLocale.isEnglish())
        val tabs = view.findViewById<SlidingTabLayout>(ViewIds.slidingTabLayout)!!
        tabs.setDistributeEvenly(true)
        tabs.setViewPager(viewPager)
    }

    companion object {
        fun newInstance(): CollectionFragment = CollectionFragment()
    }
}
