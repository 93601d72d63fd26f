/*
 * Lists the user's own quotes from CyriFenViewModel, with an optional banner ad and a floating
 * action menu for exporting and adding quotes. onViewCreated prepares the RecyclerView and ad;
 * onActivityCreated then attaches the adapter, obtains the view model and observes its quotes,
 * whose Resource states renderState maps onto list, feedback and export-button visibility.
 * onResume calls loadQuotes each time, so the observer receives new states whenever the screen
 * returns. Menu expansion is gated by premiumAccessManager, and the menu callbacks fade a content
 * overlay in and out.
 */
package com.beltenex.quotes.ui.collection.cyrifen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import javax.inject.Inject

import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.beltenex.quotes.AdLayoutHelper
import com.beltenex.quotes.Resource
import com.beltenex.quotes.ViewIds
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.settings.AdLevel
import com.beltenex.quotes.settings.BannerAdManager
import com.beltenex.quotes.settings.QuoteShareHelper
import com.beltenex.quotes.premium.PremiumAccessManager
import com.beltenex.quotes.ui.PremiumDialog
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.view.FeedbackType
import com.beltenex.quotes.ui.view.FeedbackView
import beltenex.quotes.R

/**
 * Implements the menu update listener so it can register itself on the floating menu in
 * onActivityCreated and receive onMenuExpanded and onMenuCollapsed.
 */
class CyriFenFragment : Fragment(), FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, Injectable {

    companion object {
        fun newInstance() = CyriFenFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var premiumAccessManager: PremiumAccessManager

    @Inject
    lateinit var bannerAdManager: BannerAdManager

    private lateinit var viewModel: CyriFenViewModel
    /**
     * Null until onActivityCreated builds it, which is why every handler reaches it through a safe
     * call.
     */
    private var adapter: QuotesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.v4_fragment_my_quotes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView)
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // banner ad
        val bannerView = bannerAdManager.createBannerView(context!!, AdLevel.LEVEL_1)
        // When no banner view is returned, the ad holder is left untouched and the list keeps its
        // layout.
        if (bannerView != null) {
            val adHolder = view.findViewById<LinearLayout>(ViewIds.Id.adViewHolder)
            adHolder.visibility = View.VISIBLE
            adHolder.addView(bannerView)
            AdLayoutHelper.fit(adHolder, view.findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both listeners cast item data to MyQuote, so every item the adapter delivers to them
        // must carry MyQuote data or a ClassCastException is thrown.
        adapter = QuotesAdapter(context!!).apply {
            setOnItemClickListener { onItemClicked(it as MyQuote) }
            setOnItemEditListener { onItemEdited(it as MyQuote) }
        }

        // Relies on onViewCreated having already run, since it reuses the RecyclerView configured
        // there.
        view!!.findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView).adapter = adapter

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CyriFenViewModel::class.java)
        // Observing with the fragment as lifecycle owner delivers states only while it is started
        // and drops the observer when it is destroyed.
        viewModel.getQuotes().observe(this, Observer { state -> renderState(state) })

        view!!.findViewById<FloatingActionButton>(ViewIds.Id.floatingExportButton).setOnClickListener {
            // With no items nothing is shared, but b() is still called on the menu afterwards.
            adapter?.items?.let { items ->
                val quotes = ArrayList<MyQuote>()
                items.forEach { quotes.add(it.data as MyQuote) }
                QuoteShareHelper.share(activity!!, quotes)
            }
            view!!.findViewById<FloatingActionsMenu>(ViewIds.Id.floatingMenu).b()
        }
        view!!.findViewById<FloatingActionButton>(ViewIds.Id.floatingAddNewButton).setOnClickListener {
            // Passes null as the id, where onItemEdited passes the tapped quote's id.
            startActivity(MyIxdeTiaNewActivity.createIntent(context!!, null))
            view!!.findViewById<FloatingActionsMenu>(ViewIds.Id.floatingMenu).b()
        }
        view!!.findViewById<View>(ViewIds.Id.contentOverlay).setOnClickListener {
            view!!.findViewById<FloatingActionsMenu>(ViewIds.Id.floatingMenu).a()
        }
        view!!.findViewById<FloatingActionsMenu>(ViewIds.Id.floatingMenu).setOnFloatingActionsMenuUpdateListener(this)
    }

    private fun onItemClicked(quote: MyQuote) {
        // Collects every MyQuote id in list order and passes it with the tapped id, e.g. items A,
        // B, C with B tapped gives ids [A, B, C] and selection B.
        adapter?.items?.let { items ->
            val ids = ArrayList<String>()
            items.forEach {
                if (it.data is MyQuote) {
                    ids.add((it.data as MyQuote).id)
                }
            }
            startActivity(QuoteDetailsActivity.createIntent(context!!, ids.toTypedArray(), quote.id))
        }
    }

    private fun onItemEdited(quote: MyQuote) {
        startActivity(MyIxdeTiaNewActivity.createIntent(context!!, quote.id))
    }

    private fun setOverlayVisible(visible: Boolean, animated: Boolean) {
        // A zero duration lets onResume restore the overlay instantly, while menu callbacks fade
        // it over 300 ms.
        val duration = if (animated) 300L else 0L
        val overlay = view!!.findViewById<View>(ViewIds.Id.contentOverlay)
        if (visible) {
            // Visibility is set when the fade-in starts so the overlay is visible while its alpha
            // rises, and taps reach its click listener.
            overlay.animate().alpha(1f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    super.onAnimationStart(animator)
                    overlay.visibility = View.VISIBLE
                }
            })
        } else {
            // INVISIBLE is applied only when the fade-out ends, so the overlay stays on screen
            // while fading and keeps its layout space afterwards.
            overlay.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    overlay.visibility = View.INVISIBLE
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        val menu = view!!.findViewById<FloatingActionsMenu>(ViewIds.Id.floatingMenu)
        // Brings the overlay in line with the menu's current expanded state before the reload
        // starts.
        setOverlayVisible(menu.isExpanded, false)
        // Reloads on every resume so quotes added or edited in MyIxdeTiaNewActivity show up when
        // this screen returns.
        viewModel.loadQuotes()
    }

    /**
     * A null state is ignored, leaving the views as they were.
     */
    private fun renderState(state: Resource<List<ListItem>>?) {
        state?.let {
            when (state.status) {
                Resource.Status.LOADING -> {
                    ViewUtils.hide(view!!.findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView))
                    ViewUtils.show(view!!.findViewById<FeedbackView>(ViewIds.Id.feedbackView))
                    view!!.findViewById<FeedbackView>(ViewIds.Id.feedbackView).setType(FeedbackType.LOADING)
                }
                // The list stays visible beside the error feedback, so items from an earlier
                // success remain shown.
                Resource.Status.ERROR -> {
                    ViewUtils.show(view!!.findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView))
                    ViewUtils.show(view!!.findViewById<FeedbackView>(ViewIds.Id.feedbackView))
                    view!!.findViewById<FeedbackView>(ViewIds.Id.feedbackView).setType(FeedbackType.ERROR)
                }
                Resource.Status.SUCCESS -> {
                    ViewUtils.show(view!!.findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView))
                    // Only a non-null empty list counts as empty; a null list falls to the else
                    // branch, showing the export button and passing null to setItems.
                    if (state.data != null && state.data.size == 0) {
                        ViewUtils.show(view!!.findViewById<FeedbackView>(ViewIds.Id.feedbackView))
                        ViewUtils.hide(view!!.findViewById<FloatingActionButton>(ViewIds.Id.floatingExportButton))
                        view!!.findViewById<FeedbackView>(ViewIds.Id.feedbackView).setType(FeedbackType.EMPTY_MY_QUOTES)
                    } else {
                        ViewUtils.show(view!!.findViewById<FloatingActionButton>(ViewIds.Id.floatingExportButton))
                        ViewUtils.hide(view!!.findViewById<FeedbackView>(ViewIds.Id.feedbackView))
                    }
                    // setItems stores the new data and refresh is then called on the adapter.
                    adapter?.setItems(state.data)
                    adapter?.refresh()
                }
            }
        }
    }

    override fun onMenuCollapsed() {
        setOverlayVisible(false, true)
    }

    override fun onMenuExpanded() {
        // Without premium access the PremiumDialog is shown with the tag "MY_QUOTES" and b() is
        // called on the menu instead of showing the overlay.
        if (!premiumAccessManager.hasPremiumAccess()) {
            PremiumDialog.show(fragmentManager!!, true, "MY_QUOTES")
            view!!.findViewById<FloatingActionsMenu>(ViewIds.Id.floatingMenu).b()
        } else {
            setOverlayVisible(true, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
