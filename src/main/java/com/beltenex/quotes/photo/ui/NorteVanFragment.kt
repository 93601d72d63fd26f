/*
 * Shows photo quotes in a two-column grid fed by NorteVanViewModel, with a FeedbackView covering
 * the loading and error states and an optional banner ad above the list. onViewCreated pads the
 * list below the top system inset. onActivityCreated applies the theme, builds the grid and
 * adapter, subscribes renderState to viewModel.quotes and only then calls loadNorteVan, so the
 * first state reaches the screen. renderState writes into the adapter field, and tapping a photo
 * opens ZalveFenDetailActivity with a shared-element transition.
 */
package com.beltenex.quotes.photo.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.beltenex.quotes.AdLayoutHelper
import com.beltenex.quotes.Resource
import com.beltenex.quotes.ViewIds
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity
import com.beltenex.quotes.settings.AdLevel
import com.beltenex.quotes.settings.BannerAdManager
import com.beltenex.quotes.settings.ThemeManager
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.view.FeedbackType
import com.beltenex.quotes.ui.view.FeedbackView
import javax.inject.Inject
import beltenex.quotes.R

class NorteVanFragment : Fragment(), Injectable {

  companion object {
    fun newInstance() = NorteVanFragment()
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var themeManager: ThemeManager

  @Inject
  lateinit var bannerAdManager: BannerAdManager

  private var adapter: QuotesAdapter? = null
  private lateinit var viewModel: NorteVanViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.v4_fragment_photo_quotes, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // setOnApplyWindowInsetsListener and requestApplyInsets exist from API 20 (KITKAT_WATCH)
    // onward, so older devices keep the layout's own padding.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView)
      recyclerView.setOnApplyWindowInsetsListener { _, insets ->
        val topInset = insets.systemWindowInsetTop
        // Only the top padding changes. It becomes the status-bar inset plus 8dp, so a 24px inset
        // gives 24px plus dpToPx(8), and the first row starts below the system bar.
        recyclerView.setPadding(
          recyclerView.paddingLeft,
          topInset + ViewUtils.dpToPx(8),
          recyclerView.paddingRight,
          recyclerView.paddingBottom
        )

        // The insets are handed back unchanged rather than consumed.
        insets
      }
      // This asks for an insets pass now, so the listener runs for the current window instead of
      // waiting for a later inset change.
      requireView().findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView).requestApplyInsets()
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val ctx = context!!

    themeManager.applyTheme(activity!!, false)

    val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView)
    // The 2 is the number of grid columns.
    recyclerView.layoutManager = GridLayoutManager(ctx, 2)

    val adapter = QuotesAdapter(ctx).apply {
      setOnPhotoClickListener { imageView, quote ->
        openQuoteDetail(imageView, quote.id, quote.url)
      }
    }
    // The local val shadows the field, so the qualified this is needed. renderState reads the
    // field, so it must be set before any state is observed.
    this@NorteVanFragment.adapter = adapter
    recyclerView.adapter = adapter

    viewModel = ViewModelProviders.of(this, viewModelFactory).get(NorteVanViewModel::class.java)
    // The ViewModel outlives the view. Dropping observers owned by this fragment first stops a
    // repeated onActivityCreated from adding a second renderState call per update.
    viewModel.quotes.removeObservers(this)
    viewModel.quotes.observe(this, Observer {
      renderState(it)
    })
    // The load is started after observe so the loading and result states are delivered to
    // renderState.
    viewModel.loadNorteVan()

    // A null ad view leaves the holder as the layout defines it. Otherwise the holder is shown and
    // AdLayoutHelper links it to the list.
    val advertView = bannerAdManager.createAdView(context!!, AdLevel.LEVEL_1)
    if (advertView != null) {
      val adHolder = requireView().findViewById<LinearLayout>(ViewIds.Id.adViewHolder)
      adHolder.visibility = View.VISIBLE
      adHolder.addView(advertView)
      AdLayoutHelper.attach(adHolder, recyclerView)
    }

    // Retry reruns the same load, and its states come back through the observer registered above.
    requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView).setRetryListener {
      viewModel.loadNorteVan()
    }
  }

  override fun onDestroyView() {

    super.onDestroyView()
  }

  /**
   * The tapped image view is the shared element, paired under the fixed transition name.
   */
  private fun openQuoteDetail(view: View, quoteId: String, imageUrl: String) {
    val transitionName = "photo_quote_transition"
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
      activity as Activity,
      view,
      transitionName
    )

    val intent = ZalveFenDetailActivity.newIntent(context!!, quoteId, imageUrl)
    startActivity(intent, options.toBundle())
  }

  private fun renderState(state: Resource<List<ListItem>>?) {
    // A null emission is ignored, so the screen keeps its last state.
    if (state == null) return
    when (state.status) {
      Resource.Status.LOADING -> {
        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView)
        feedbackView.visibility = View.VISIBLE
        feedbackView.setType(FeedbackType.LOADING)
      }

      Resource.Status.ERROR -> {
        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView)
        feedbackView.visibility = View.VISIBLE
        feedbackView.setType(FeedbackType.ERROR)
      }

      Resource.Status.SUCCESS -> {
        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView)
        feedbackView.visibility = View.GONE

        // The safe call makes this a no-op if the adapter has not been created yet.
        adapter?.setItems(state.data)
        adapter?.refresh()
      }
    }
  }

}
