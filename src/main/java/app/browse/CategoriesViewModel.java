/*
 * Loads all categories from AppDataRepository, marks each as enabled or locked, and publishes the
 * result as a Resource through categoriesLiveData. loadCategories builds one Single chain: the
 * mapper sets lock flags on the io scheduler, results switch to the main thread, category id 5 is
 * removed, and observers see loading on subscribe, then success or error. The small public static
 * methods let the separate consumer and mapper classes reach the private steps. Every subscription
 * joins one CompositeDisposable, cleared in onCleared so pending loads stop posting once the view
 * model is discarded.
 */
package app.browse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.license.PremiumAccessManager;
import app.quotes.AppDataRepository;
import app.quotes.dao.Category;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes2.Resource;
import app.referral.CategoryFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CategoriesViewModel extends ViewModel {
    private final AppDataRepository appDataRepository;
    private final PremiumAccessManager premiumAccessManager;
    /**
     * isFilteredTopic on a category name decides whether that category is locked for users without
     * premium access.
     */
    private final CategoryFilter contentsUtil;
    /**
     * Read by CategoriesFragment; written only through setValue, so every write must happen on the
     * main thread.
     */
    private final MutableLiveData<Resource<List<ListItem>>> categoriesLiveData = new MutableLiveData<>();
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public CategoriesViewModel(AppDataRepository appDataRepository, PremiumAccessManager premiumAccessManager, CategoryFilter contentsUtil) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premiumAccessManager, "premiumAccessManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentsUtil, "contentsUtil");
        this.appDataRepository = appDataRepository;
        this.premiumAccessManager = premiumAccessManager;
        this.contentsUtil = contentsUtil;
    }

    /**
     * These static methods are the entry points that RemoveSpecialCategoryConsumer,
     * PurchaseUpdateConsumer, CategoriesErrorConsumer, CategoriesLoadedConsumer and
     * CategoryFilterMapper call into.
     */
    public static void removeSpecialCategory(List list) {
        removeSpecialCategoryFromList(list);
    }

    public static void onPurchaseChanged(CategoriesViewModel viewModel, io.reactivex.disposables.Disposable disposable) {
        postLoading(viewModel, disposable);
    }

    public static void onCategoriesError(CategoriesViewModel viewModel, Throwable e) {
        postError(viewModel, e);
    }

    public static void onCategoriesLoaded(CategoriesViewModel viewModel, List list) {
        postCategories(viewModel, list);
    }

    public static List prepareCategories(CategoriesViewModel viewModel, List list) {
        return lockCategories(viewModel, list);
    }

    @Override
    protected void onCleared() {
        // Disposing every subscription means a load still in flight never posts to the LiveData
        // after the view model is gone.
        disposables.clear();
    }

    public final MutableLiveData<Resource<List<ListItem>>> getCategoriesLiveData() {
        return categoriesLiveData;
    }

    public final void loadCategories() {
        // setValue needs the main thread: observeOn delivers success and error there, and
        // doOnSubscribe, sitting below subscribeOn, runs on the thread that calls this method, so
        // it must be called from the main thread. Each call adds a separate subscription, and
        // earlier ones remain until they finish or the view model is cleared.
        io.reactivex.disposables.Disposable subscribe = appDataRepository.getAllCategories().map(new CategoryFilterMapper(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(new RemoveSpecialCategoryConsumer()).doOnSubscribe(new PurchaseUpdateConsumer(this)).subscribe(new CategoriesLoadedConsumer(this), new CategoriesErrorConsumer(this));
        disposables.add(subscribe);
    }

    /**
     * Mutates each category in place and returns the same list. A category is enabled when its
     * name is not filtered or the user has premium access; for example, a filtered name without
     * premium becomes disabled, and tapping it opens the feature dialog. Premium access is checked
     * only for filtered names.
     */
    private final List<Category> applyCategoryLocks(List<Category> categories) {
        for (Category category : categories) {
            category.setEnabled(!this.contentsUtil.isFilteredTopic(category.getName()) || this.premiumAccessManager.hasPremiumAccess());
        }
        return categories;
    }

    private static final List lockCategories(CategoriesViewModel this$0, List categories) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categories, "categories");
        return this$0.applyCategoryLocks(categories);
    }

    // Drops the category with id 5 from the list, if present.
    private static final void removeSpecialCategoryFromList(List it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        Iterator iterator = it.iterator();
        Object next;
        // Stops at the first Category whose id equals 5; if none matches, next ends as null.
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (((Category) next).getId() != 5L);
        // Only that first match is removed; when next is null, remove finds nothing to drop unless
        // the list holds a null element.
        kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(it).remove(next);
    }

    private static final void postLoading(CategoriesViewModel this$0, io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Runs on subscription, so observers see loading before any result or error.
        this$0.categoriesLiveData.setValue(Resource.Companion.loading());
    }

    private static final void postCategories(CategoriesViewModel this$0, List data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "data");
        // Presized to the list's size, or 10 when the input is not a Collection.
        List items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
        for (Category category : (List<Category>) data) {
            items.add(new ListItem(ItemType.CATEGORY, category));
        }
        this$0.categoriesLiveData.setValue(Resource.Companion.success(items));
    }

    private static final void postError(CategoriesViewModel this$0, Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.categoriesLiveData.setValue(Resource.Companion.error(e));
    }
}
