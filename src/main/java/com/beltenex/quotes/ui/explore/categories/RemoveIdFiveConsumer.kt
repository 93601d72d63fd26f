package com.beltenex.quotes.ui.explore.categories

import com.beltenex.quotes.repository.local.Category
import io.reactivex.functions.Consumer

// Removes the first category with id 5 from the emitted list in place.
object RemoveIdFiveConsumer :
    Consumer<List<Category>> {

    /**
     * Runs in doOnNext, so the list is trimmed before the success handler maps it.
     */
    override fun accept(t: List<Category>) {
        // With no id-5 category, firstOrNull gives null and nothing is removed.
        (t as MutableList<Category>).let { list -> list.firstOrNull { it.id == 5L }?.let { list.remove(it) } }
    }
}
