/*
 * Loads categories from the repository on an io thread and publishes them on the main thread
 * through the categories LiveData as Resource states. loadCategories posts loading when
 * subscribed, then success with each category wrapped as a CATEGORY ListItem, or error. Every
 * subscription is kept in compositeDisposable so onCleared can dispose of it.
 */
package com.beltenex.quotes.ui.explore.categories

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.beltenex.quotes.Resource
import com.beltenex.quotes.repository.AppDataRepository
import com.beltenex.quotes.ui.ItemType
import com.beltenex.quotes.ui.ListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CategoryListViewModel(
    private val appDataRepository: AppDataRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val categoriesLiveData = MutableLiveData<Resource<List<ListItem>>>()

    val categories: MutableLiveData<Resource<List<ListItem>>>
        get() = categoriesLiveData


    /**
     * Each call adds another subscription. doOnSubscribe sits below subscribeOn, so it runs on the
     * thread that calls subscribe, before any data arrives. doOnNext runs after observeOn, on the
     * main thread, and edits the emitted list before it is mapped, so the success list reflects
     * that edit.
     */
    fun loadCategories() {
        compositeDisposable.add(
            appDataRepository.categories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RemoveIdFiveConsumer)
                .doOnSubscribe { categoriesLiveData.value = Resource.loading() }
                .subscribe(
                    { categories ->
                        categoriesLiveData.value =
                                Resource.success(categories.map { ListItem(ItemType.CATEGORY, it) })
                    },
                    { error -> categoriesLiveData.value = Resource.error(error) }
                )
        )
    }

    /**
     * Disposing the held subscriptions stops the repository callbacks from writing to
     * categoriesLiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }
}
