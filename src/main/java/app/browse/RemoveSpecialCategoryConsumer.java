/*
 * doOnSuccess step in loadCategories that removes the category with id 5 from the emitted list in
 * place, on the main thread.
 */
package app.browse;

import java.util.List;

public final class RemoveSpecialCategoryConsumer implements io.reactivex.functions.Consumer {
    @Override
    public final void accept(Object obj) {
        CategoriesViewModel.removeSpecialCategory((List) obj);
    }
}
