/*
 * Shows the user's own quotes in a list fed by an observed view-model resource, and offers a
 * floating menu to add a quote or export the listed ones. Setup runs in lifecycle order:
 * onCreateView inflates the layout, onViewCreated configures the list and an optional banner, and
 * onActivityCreated builds the adapter, binds the view model and wires the click listeners.
 * onResume then requests a reload. Each emitted resource goes through renderState, which toggles
 * the list, feedback view and export button and hands the data to the adapter. Expanding the menu
 * depends on premium access, and a dimming overlay fades with the menu; tapping the overlay
 * collapses it.
 */
package app.cyrifen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.Clearable
import app.feedback.FeedbackType
import app.license.PremiumAccessManager
import app.quotes.home.DialogHelper
import app.quotes.home.ListItem
import app.quotes.home.QuotesAdapter
import app.quotes.home.ViewUtils
import app.quotes2.Resource
import app.quotes2.ViewExtensionsKt.setupRecyclerLayout
import app.referral.AdLevel
import app.referral.AdManager
import app.referral.IntentHelper
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.v4_fragment_my_quotes.*
import beltenex.quotes.R

/**
 * Fragment listing the user's own quotes, with actions to add new ones and export them.
 */
class CyriFenFragment : Fragment(), FloatingActionsMenu.OnFloatingActionsMenuUpdateListener,
    Clearable {

    companion object {
        fun newInstance(): CyriFenFragment {
            return CyriFenFragment()
        }

        // Entry points of the listener and observer classes beside this fragment.
        @JvmStatic fun onAddNewClicked(fragment: CyriFenFragment, view: View) = fragment.addNewQuote(view)
        @JvmStatic fun onExportClicked(fragment: CyriFenFragment, view: View) = fragment.exportQuotes(view)
        @JvmStatic fun onMenuClicked(fragment: CyriFenFragment, view: View) = fragment.collapseFloatingMenu(view)
        /**
         * renderState returns early on a null resource, so null passed here changes nothing.
         */
        @JvmStatic fun onStateUpdated(fragment: CyriFenFragment, resource: Resource<List<ListItem>>?) = fragment.renderState(resource)
    }

    /**
     * The injected fields must be set before onActivityCreated, onViewCreated or onMenuExpanded
     * read them, because lateinit access before assignment throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: QuotesViewModel

    @Inject
    lateinit var premiumAccessManager: PremiumAccessManager

    @Inject
    lateinit var adManager: AdManager
    /**
     * Null until onActivityCreated creates it, so the safe calls elsewhere yield nothing before
     * then.
     */
    private var quotesAdapter: QuotesAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = context!!
        quotesAdapter = QuotesAdapter(context).apply {
            setOnQuoteSelectedListener { quote -> openQuoteDetails(quote) }
            setOnQuoteEditListener { quote -> openQuoteEditor(quote) }
        }

        quotesRecyclerView.adapter = quotesAdapter

        // Scoping to this fragment keeps the view model across configuration changes, and
        // observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(QuotesViewModel::class.java)
        viewModel.quotes.observe(viewLifecycleOwner) { renderState(it) }

        floatingExportButton.setOnClickListener { exportQuotes(it) }
        floatingAddNewButton.setOnClickListener { addNewQuote(it) }
        contentOverlay.setOnClickListener { collapseFloatingMenu(it) }

        // Routes the menu's expand and collapse events to onMenuExpanded and onMenuCollapsed.
        floatingMenu.setOnFloatingActionsMenuUpdateListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v4_fragment_my_quotes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onMenuCollapsed() {
        animateOverlay(false, true)
    }

    override fun onMenuExpanded() {
        // Without premium access the menu shows the "MY_QUOTES" feature dialog and collapses again
        // right away, which fires onMenuCollapsed and fades the overlay out.
        if (premiumAccessManager.hasPremiumAccess()) {
            // Ok
            animateOverlay(true, true)
        } else {
            // Closed
            DialogHelper.showFeatureDialog(fragmentManager!!, true, "MY_QUOTES")
            floatingMenu.collapse()
        }
    }

    override fun onResume() {
        super.onResume()
        // Matches the overlay to the menu's current state instantly, then requests a reload whose
        // result arrives through the observer.
        animateOverlay(floatingMenu.isExpanded, false)
        viewModel.loadQuotes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        quotesRecyclerView.setHasFixedSize(true)
        quotesRecyclerView.layoutManager =
            LinearLayoutManager(quotesRecyclerView.context)

        // The banner holder is shown and the list laid out around it only when createBannerView
        // returns a view.
        val adView = adManager.createBannerView(context!!, AdLevel.LEVEL_1)
        if (adView != null) {
            adViewHolder.visibility = View.VISIBLE
            adViewHolder.addView(adView)
            setupRecyclerLayout(adViewHolder, quotesRecyclerView)
        }
    }

    private fun collapseFloatingMenu(view: View) {
        floatingMenu.collapseImmediately()
    }

    private fun openQuoteDetails(quote: MyQuote) {
        val items = quotesAdapter?.getItems() ?: return
        // Collects the ids of all items whose data is a MyQuote and skips the rest. For example,
        // items [quote 3, header, quote 7] give [3, 7], so the details screen can page through
        // them starting at the tapped quote.
        val quoteIds = items.mapNotNull { (it.data as? MyQuote)?.id }.toTypedArray()
        startActivity(QuoteDetailsActivity.createIntent(context!!, quoteIds, quote.id))
    }

    private fun openQuoteEditor(quote: MyQuote) {
        // Passes the quote's id, whereas addNewQuote passes null to the same factory.
        startActivity(MyIxdeTiaNewActivity.createIntent(context!!, quote.id))
    }

    private fun addNewQuote(view: View) {
        startActivity(MyIxdeTiaNewActivity.createIntent(context!!, null))
        floatingMenu.collapse()
    }

    private fun exportQuotes(view: View) {
        // Nothing is exported while the adapter has no item list, and the menu collapses in either
        // case.
        quotesAdapter?.getItems()?.let {
            val activity = activity!!
            val quotes = it.map { item -> item.data as MyQuote }
            IntentHelper.exportQuotes(activity, quotes)
        }
        floatingMenu.collapse()
    }

    /**
     * LOADING hides the list behind loading feedback, and ERROR keeps the list visible under error
     * feedback. SUCCESS shows the list and either shows empty-state feedback with export hidden,
     * or shows export with the feedback hidden.
     */
    private fun renderState(resource: Resource<List<ListItem>>?) {
        resource ?: return
        when (resource.status) {
            Resource.Status.LOADING -> {
                ViewUtils.hide(quotesRecyclerView)
                ViewUtils.show(feedbackView)
                feedbackView.setType(FeedbackType.LOADING)
            }
            Resource.Status.ERROR -> {
                ViewUtils.show(quotesRecyclerView)
                ViewUtils.show(feedbackView)
                feedbackView.setType(FeedbackType.ERROR)
            }
            Resource.Status.SUCCESS -> {
                ViewUtils.show(quotesRecyclerView)

                // The comparison with true treats null data as non-empty, so null data shows the
                // export button and hides the feedback.
                if (resource.data?.isEmpty() == true) {
                    ViewUtils.show(feedbackView)
                    ViewUtils.hide(floatingExportButton)
                    feedbackView.setType(FeedbackType.EMPTY_MY_QUOTES)
                } else {
                    ViewUtils.show(floatingExportButton)
                    ViewUtils.hide(feedbackView)
                }
                // The adapter gets the data as is, null included, and redraws every row.
                quotesAdapter?.setItems(resource.data)
                quotesAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun animateOverlay(visible: Boolean, animate: Boolean) {
        // 300 ms for menu-driven changes, and 0 for the instant sync from onResume.
        val duration: Long = if (animate) 300 else 0
        if (visible) {
            // Fading in makes the overlay visible at the start so the fade can be seen. Fading out
            // sets it invisible only at the end, so it keeps catching taps until it is fully
            // transparent. Each call replaces the listener on the view's shared animator.
            contentOverlay.animate().alpha(1.0f).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        contentOverlay.visibility = View.VISIBLE
                    }
                })
        } else {
            contentOverlay.animate().alpha(0.0f).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentOverlay.visibility = View.INVISIBLE
                    }
                })
        }
    }
}
