/*
 * Shows a list of today's quotes over a background image, driven by TodayQuotesViewModel. onCreate
 * subscribes to the quote and background streams and sends them to applyTodayState and
 * applyBackground. onViewCreated builds the RecyclerView, the adapter callbacks, an optional
 * banner ad and the dividers. Whether the host MainActivity is busy decides if the list and
 * overlay appear at once or the list slides in after a successful load. Each successful load hides
 * the feedback view, shows the dimming overlay, fills the adapter and reveals the main navigation.
 */
package app.decoration

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.Clearable
import app.decoration.DividerItemDecoration
import app.feedback.FeedbackType
import app.quotes.dao.Quote
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes.home.TodayQuoteData
import app.quotes.home.ViewUtils
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.ViewIds
import app.quotes2.setupRecyclerLayout
import app.quotes2.resolveThemeAttribute
import app.referral.AdLevel
import app.referral.AdManager
import app.referral.ThemeManager
import com.beltenex.quotes.ui.MainActivity
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.profile.ProfileActivity
import com.beltenex.quotes.ui.view.FeedbackView
import javax.inject.Inject
import beltenex.quotes.R

class TodayFragment : Fragment(), Clearable {

    companion object {
        fun newInstance() = TodayFragment()
    }

    /**
     * onCreate reads viewModelFactory, so these fields must be injected before it runs, or
     * lateinit access throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var adManager: AdManager
    @Inject lateinit var themeManager: ThemeManager

    private lateinit var viewModel: TodayQuotesViewModel
    /**
     * Stays null until onViewCreated; every caller uses ?. so updates that arrive before then are
     * dropped.
     */
    private var adapter: QuotesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(TodayQuotesViewModel::class.java)
        // LiveData delivers only while the fragment is at least started, which on first show comes
        // after onViewCreated, so the requireView calls in both handlers find the inflated layout.
        viewModel.quotesResult.observe(this, Observer { applyTodayState(it) })
        viewModel.backgroundResult.observe(this, Observer { applyBackground(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.v4_fragment_today, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes true while the host activity is busy.
        viewModel.loadBackground(!isMainActivityIdle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeManager.applyStatusBarColor(activity!!, true)

        // Setup RecyclerView
        val quotesRecyclerView = requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView)
        quotesRecyclerView.layoutManager = LinearLayoutManager(quotesRecyclerView.context)
        // The idle flag is read once here, so the adapter keeps the value from the time the view
        // was created.
        adapter = QuotesAdapter(context!!, isMainActivityIdle()).apply {
            onQuoteClick = { view -> openQuoteDetails(view) }
            onSaveClick = { view -> updateQuote(view) }
            onAuthorClick = { view -> openAuthor(view) }
            onTimelineAnimated = { viewModel.markTimelineAnimated() }
            // A retry may first show an interstitial, then asks the view model to reload the
            // quotes.
            onRetry = {
                adManager.maybeShowInterstitial(requireActivity())
                viewModel.refreshQuotes()
            }
        }
        quotesRecyclerView.adapter = adapter

        // Setup Ads
        adManager.createBannerView(context!!, AdLevel.LEVEL_1)?.let { adView ->
            val adViewHolder = requireView().findViewById<LinearLayout>(ViewIds.adViewHolder)
            adViewHolder.visibility = View.VISIBLE
            adViewHolder.addView(adView)
            setupRecyclerLayout(adViewHolder, quotesRecyclerView)
        }

        val dividerColor = resolveThemeAttribute(context!!, R.attr.colorWindowBg)
        quotesRecyclerView.addItemDecoration(DividerItemDecoration(dividerColor))

        // When the host is busy, the list and overlay show at once at 0.4 alpha, the same end
        // value the fade in showTodayContent reaches.
        if (!isMainActivityIdle()) {
            ViewUtils.show(quotesRecyclerView)
            ViewUtils.show(requireView().findViewById<View>(ViewIds.todayBackgroundOverlayView))
            requireView().findViewById<View>(ViewIds.todayBackgroundOverlayView).alpha = 0.4f
        }

        val profileFrameLayout = requireView().findViewById<FrameLayout>(ViewIds.profileFrameLayout)
        profileFrameLayout.setOnClickListener { openProfile() }
    }

    private fun openAuthor(quote: Quote) {
        val authorIntent = QuotesActivity.createIntent(
            requireContext(),
            ContentType.AUTHOR,
            quote.authorId
        )
        startActivity(authorIntent)
    }

    fun openProfile() {
        startActivity(ProfileActivity.createIntent(requireContext()))
    }

    private fun openQuoteDetails(quote: Quote) {
        // Collect the quotes currently listed so the details screen can page through them
        val lastSeenArray = adapter?.items
            ?.mapNotNull { item ->
                when (val data = item.data) {
                    is QuoteViewData -> data.quote.lastSeen
                    is TodayQuoteData -> data.quoteViewData?.quote?.lastSeen
                    else -> null
                }
            }
            ?: return
        // lastSeen acts as the key, so the details screen gets all keys plus the key of the
        // clicked quote.
        val intent = QuoteDetailsActivity.createIntent(
            requireContext(),
            lastSeenArray.toLongArray(),
            quote.lastSeen
        )
        startActivity(intent)
    }

    private fun updateQuote(quote: Quote) {
        viewModel.saveQuote(quote)
        // The whole list is redrawn so the saved state of the tapped quote shows.
        adapter?.notifyDataSetChanged()
    }

    private fun applyBackground(resource: Resource<Bitmap>?) {
        // Only the data is checked, not the status, so any resource that carries a bitmap is
        // applied and one without data is ignored.
        val bitmap = resource?.data ?: return
        requireView().findViewById<ImageView>(ViewIds.todayBackgroundView).apply {
            setImageBitmap(bitmap)
        }
    }

    private fun applyTodayState(resource: Resource<TodayQuotesViewData>?) {
        if (resource == null) {
            return
        }
        when (resource.status) {
            Resource.Status.LOADING -> requireView().findViewById<FeedbackView>(ViewIds.feedbackView)
                .setType(FeedbackType.LOADING, true)
            // A SUCCESS resource must carry data, or the !! throws.
            Resource.Status.SUCCESS -> showTodayContent(resource.data!!)
            Resource.Status.ERROR -> {
                requireView().findViewById<FeedbackView>(ViewIds.feedbackView).apply {
                    setType(FeedbackType.ERROR, true)
                    setRetryListener { viewModel.loadBackground(!isMainActivityIdle()) }
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the host is not a MainActivity. Idle means the
     * activity reports it is not busy.
     */
    private fun isMainActivityIdle(): Boolean = !(activity as MainActivity).isMainActivityBusy()

    private fun showTodayContent(data: TodayQuotesViewData) {
        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.feedbackView)
        ViewUtils.hide(feedbackView)

        data.bluredBitmap?.let { bluredBitmap ->
            val todayBackgroundView =
                requireView().findViewById<ImageView>(ViewIds.todayBackgroundView)
            // If an image is already set, for example by applyBackground, it is kept and the
            // overlay fades linearly from 0 to 0.4 over 500 ms. Otherwise the blurred bitmap is
            // used and the overlay shows at 0.4 at once.
            if (todayBackgroundView.drawable != null) {
                requireView().findViewById<View>(ViewIds.todayBackgroundOverlayView).apply {
                    alpha = 0f
                    ViewUtils.show(this)
                    animate().apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        alpha(0.4f)
                        start()
                    }
                }
            } else {
                todayBackgroundView.setImageBitmap(bluredBitmap)
                requireView().findViewById<View>(ViewIds.todayBackgroundOverlayView).apply {
                    ViewUtils.show(this)
                    alpha = 0.4f
                }
            }
        }
        // Items are swapped, then the whole list is redrawn, with no diffing.
        adapter?.setItems(data.items)
        adapter?.notifyDataSetChanged()

        // Only when the host is idle does the list slide in from the bottom; when busy it was
        // already shown in onViewCreated.
        if (isMainActivityIdle()) {
            requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView).apply {
                ViewUtils.animateIn(
                    this,
                    R.anim.move_in_from_bottom,
                    200L, null
                )
            }
        }
        // Navigation is shown after every successful load, so the host only shows it once quotes
        // are on screen.
        showMainNavigation()
    }

    private fun showMainNavigation() {
        val parent = activity as MainActivity
        parent.setNavigationVisible(true)
    }
}
