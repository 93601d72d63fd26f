/*
 * Shows favourite photo quotes in the same two-column grid, fed by FavouriteNorteVanViewModel.
 * Unlike an initial load in onActivityCreated, loadNorteVan is called from onResume, so the list
 * reloads every time the fragment returns to the foreground. onActivityCreated must therefore have
 * set viewModel and subscribed renderState before then. renderState also tells an empty favourites
 * list apart from a loaded one, and shows an empty-state message for it.
 */
package com.beltenex.quotes.photo.ui.favourites

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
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
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.view.FeedbackType
import com.beltenex.quotes.ui.view.FeedbackView
import javax.inject.Inject
import beltenex.quotes.R

class FavouriteNorteVanFragment : Fragment(), Injectable {

  companion object {
    fun newInstance() = FavouriteNorteVanFragment()
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var bannerAdManager: BannerAdManager

  /**
   * This stays null until onActivityCreated, which is why renderState uses safe calls on it.
   */
  private var adapter: QuotesAdapter? = null
  private lateinit var viewModel: FavouriteNorteVanViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.v4_fragment_photo_quotes, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val ctx = context!!

    val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView)
    // The 2 is the number of grid columns.
    recyclerView.layoutManager = GridLayoutManager(ctx, 2)

    val adapter = QuotesAdapter(ctx).apply {
      setOnPhotoClickListener { imageView, quote ->
        openQuoteDetail(imageView, quote.id, quote.url)
      }
    }
    // The qualified this assigns the field that renderState reads, not the shadowing local val.
    this@FavouriteNorteVanFragment.adapter = adapter
    recyclerView.adapter = adapter

    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(FavouriteNorteVanViewModel::class.java)
    // The observer is registered here, before onResume first calls loadNorteVan, so the first
    // result is not missed.
    viewModel.norteVan.observe(this, Observer { renderState(it) })

    // The ad is added only when the manager returns a view. The helper then links the holder to
    // the list.
    val advertView = bannerAdManager.createAdView(context!!, AdLevel.LEVEL_1)
    if (advertView != null) {
      val adHolder = requireView().findViewById<LinearLayout>(ViewIds.Id.adViewHolder)
      adHolder.visibility = View.VISIBLE
      adHolder.addView(advertView)
      AdLayoutHelper.attach(adHolder, recyclerView)
    }
  }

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
    // A null emission is ignored and the last rendered state stays.
    if (state == null) return
    when (state.status) {
      Resource.Status.LOADING -> {
        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView)
        ViewUtils.show(feedbackView)
        feedbackView.setType(FeedbackType.LOADING)
      }

      Resource.Status.ERROR -> {
        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView)
        ViewUtils.show(feedbackView)
        feedbackView.setType(FeedbackType.ERROR)
      }

      Resource.Status.SUCCESS -> {
        // Only a non-null empty list shows the empty message. A null list goes to the else branch
        // and hides the feedback view, while a list of 3 items also hides it.
        if (state.data != null && state.data.isEmpty()) {
          val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView)
          ViewUtils.show(feedbackView)
          feedbackView.setType(FeedbackType.EMPTY_PHOTO_QUOTES)
        } else {
          val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.Id.feedbackView)
          ViewUtils.hide(feedbackView)
        }

        // setItems runs in both branches, so an empty result replaces any items shown before.
        adapter?.setItems(state.data)
        adapter?.refresh()
      }
    }
  }

  /**
   * onActivityCreated runs before onResume, so the lateinit viewModel is set by the time
   * loadNorteVan is called here.
   */
  override fun onResume() {
    super.onResume()
    viewModel.loadNorteVan()
  }

  override fun onDestroyView() {

    super.onDestroyView()
  }

}
