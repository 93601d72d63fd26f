/*
 * Shows the day's quotes in a list over a background bitmap, with an optional banner ad, inside
 * MainActivity. onViewCreated builds the adapter and routes its click callbacks to navigation or
 * the view model. onActivityCreated then gets the view model and observes its quote and bitmap
 * streams, and onResume requests the daily quotes. Loading and error states go to the feedback
 * view; a success hides it, fills the adapter, updates the background and shows the bottom bar.
 * Premium status, read from MainActivity on each call, decides ads, the entrance animation and the
 * flag passed to loadDailyQuotes.
 */
package com.beltenex.quotes.ui.today

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.beltenex.quotes.AdLayoutHelper
import com.beltenex.quotes.QuoteSource
import com.beltenex.quotes.Resource
import com.beltenex.quotes.manager.AdLevel
import com.beltenex.quotes.manager.BannerAdManager
import com.beltenex.quotes.manager.ThemeManager
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.ui.MainActivity
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.QuoteViewState
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.animateIn
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.hide
import com.beltenex.quotes.ui.show
import com.beltenex.quotes.ui.view.FeedbackType
import com.beltenex.quotes.view.ColorItemDecoration
import kotlinx.android.synthetic.main.v4_fragment_today.*
import beltenex.quotes.R

class TodayQuotesFragment : Fragment(), Injectable {

    /**
     * These fields are not assigned here and must be set before onViewCreated runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var bannerAdManager: BannerAdManager
    lateinit var themeManager: ThemeManager

    /**
     * Stays null until onViewCreated, so the helper methods use safe calls on it.
     */
    private var adapter: QuotesAdapter? = null
    /**
     * Assigned in onActivityCreated, after onViewCreated; the click lambdas read it only when they
     * are invoked, so they depend on that order.
     */
    private lateinit var viewModel: TodayQuotesViewModel

    companion object {
        fun newInstance(): TodayQuotesFragment {
            return TodayQuotesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v4_fragment_today, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        themeManager.applyTheme(activity!!, false)

        quotesRecyclerView.layoutManager = LinearLayoutManager(quotesRecyclerView.context)

        // Ad visibility is fixed when the adapter is built, so a later change in premium status
        // does not reach it.
        adapter = QuotesAdapter(context!!, shouldShowAds()).apply {
            setOnAuthorClick { quote -> openAuthorQuotes(quote) }
            setOnFavouriteClick { quote -> toggleFavourite(quote) }
            setOnQuoteClick { quote -> openQuoteDetails(quote) }
            setOnTimelineClick { viewModel.onTimelineButtonClick() }
            setOnRandomClick {
                bannerAdManager.reload()
                viewModel.loadRandomQuote()
            }
        }

        quotesRecyclerView.adapter = adapter

        // When no banner view is returned, the holder is left as it is and the list is not
        // attached to it.
        bannerAdManager.createBannerView(context!!, AdLevel.LEVEL_1)?.let { adView ->
            adViewHolder.apply {
                visibility = View.VISIBLE
                addView(adView)
            }
            AdLayoutHelper.attach(adViewHolder, quotesRecyclerView)
        }

        val backgroundColor = AdLayoutHelper.resolveColor(context!!, R.attr.colorWindowBg)
        quotesRecyclerView.addItemDecoration(ColorItemDecoration(backgroundColor))

        // Premium users get the list at once and the overlay at 0.4 alpha, the same value
        // showQuotes uses; with ads the list appears through animateIn in showQuotes instead.
        if (!shouldShowAds()) {
            quotesRecyclerView.show()
            todayBackgroundOverlayView.apply {
                show()
                alpha = 0.4f
            }
        }
    }

    private fun openAuthorQuotes(quote: Quote) {
        startActivity(QuotesActivity.intent(context!!, QuoteSource.AUTHOR, quote.authorId))
    }

    private fun toggleFavourite(quote: Quote) {
        viewModel.addToFavourites(quote)
        adapter?.refresh()
    }

    private fun openQuoteDetails(quote: Quote) {
        // Collects the quote id of every item that carries one and skips the rest, so details can
        // page through them starting at the tapped quote. For example, items [QuoteItem 5, ad row,
        // QuoteViewState holding 9] give [5, 9].
        adapter?.getItems()?.mapNotNull {
            when (val data = it.data) {
                is QuoteItem -> data.quote.id
                is QuoteViewState -> data.item?.quote?.id
                else -> null
            }
        }?.let {
            startActivity(QuoteDetailsActivity.intent(context!!, it.toLongArray(), quote.id))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same instance survives configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TodayQuotesViewModel::class.java)

        viewModel.quotesLiveData.observe(this, Observer(this::handleQuotes))
        viewModel.bitmapLiveData.observe(this, Observer(this::handleBitmap))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen requests the daily quotes again.
        viewModel.loadDailyQuotes(!shouldShowAds())
    }

    private fun handleBitmap(bitmapResource: Resource<Bitmap>?) {
        // A null resource or null data is ignored and the current image stays.
        val bitmap = bitmapResource?.data ?: return
        todayBackgroundView.setImageBitmap(bitmap)
    }

    private fun handleQuotes(state: Resource<TodayQuotes>?) {
        // A null state matches no branch, so nothing changes.
        when (state?.status) {
            Resource.Status.LOADING -> {
                feedbackView.setType(FeedbackType.LOADING, animate = true)
            }
            // Assumes SUCCESS always carries data; a null payload throws here.
            Resource.Status.SUCCESS -> showQuotes(state.data!!)
            Resource.Status.ERROR -> {
                feedbackView.setType(FeedbackType.ERROR, animate = true)
                feedbackView.setRetryListener {
                    viewModel.loadDailyQuotes(!shouldShowAds())
                }
            }
        }
    }

    private fun showQuotes(quotes: TodayQuotes) {
        feedbackView.hide()

        // With no bitmap the background is left alone. If an image is already shown, the overlay
        // fades from 0 to 0.4 over 500 ms with a linear curve; otherwise the bitmap is set and the
        // overlay appears directly at 0.4.
        quotes.bitmap?.let { bitmap ->
            todayBackgroundView.let { imageView ->
                if (imageView.drawable != null) {
                    // A background is already shown: fade the overlay in again
                    todayBackgroundOverlayView.alpha = 0f
                    todayBackgroundOverlayView.show()
                    todayBackgroundOverlayView.animate().apply {
                        interpolator = LinearInterpolator()
                        duration = 500L
                        alpha(0.4f)
                    }.start()
                } else {
                    imageView.setImageBitmap(bitmap)
                    todayBackgroundOverlayView.show()
                    todayBackgroundOverlayView.alpha = 0.4f
                }
            }
        }

        adapter?.setItems(quotes.items)
        adapter?.refresh()
        // Only in ad mode is the list revealed with the move_in_from_bottom animation, since
        // premium users already saw it in onViewCreated.
        if (shouldShowAds()) {
            quotesRecyclerView.animateIn(
                R.anim.move_in_from_bottom,
                200L
            )
        }
        setBottomBarVisible(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Read from the host on every call; a host that is not MainActivity, or no host at all, makes
     * the cast throw.
     */
    private fun shouldShowAds() = !(activity as MainActivity).isPremium()

    private fun setBottomBarVisible(visible: Boolean) {
        (activity as MainActivity).setBottomBarVisible(visible = visible)
    }
}
