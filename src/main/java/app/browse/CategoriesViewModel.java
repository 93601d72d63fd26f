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

/**
 * Loads all categories and locks the filtered ones unless premium access is held. It publishes
 * loading, success and error states to one LiveData.
 */
public final class CategoriesViewModel extends ViewModel {
    private final AppDataRepository appDataRepository;
    private final PremiumAccessManager premiumAccessManager;
    private final CategoryFilter contentsUtil;
    private final MutableLiveData<Resource<List<ListItem>>> categoriesLiveData = new MutableLiveData<>();
    private final ma.a_2 disposables = new ma.a_2();

    public CategoriesViewModel(AppDataRepository appDataRepository, PremiumAccessManager premiumAccessManager, CategoryFilter contentsUtil) {
        pb.i_2.g(appDataRepository, "appDataRepository");
        pb.i_2.g(premiumAccessManager, "premiumAccessManager");
        pb.i_2.g(contentsUtil, "contentsUtil");
        this.appDataRepository = appDataRepository;
        this.premiumAccessManager = premiumAccessManager;
        this.contentsUtil = contentsUtil;
    }

    /**
     * These static bridges let the consumer classes reach the private steps of the load.
     */
    public static void removeSpecialCategory(List list) {
        removeSpecialCategoryFromList(list);
    }

    public static void onPurchaseChanged(CategoriesViewModel viewModel, ma.b_2 disposable) {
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
        disposables.e();
    }

    public final MutableLiveData<Resource<List<ListItem>>> getCategoriesLiveData() {
        return categoriesLiveData;
    }

    public final void loadCategories() {
        // Locks are applied to every category before the id 5 entry is removed. Each call adds one
        // more subscription to disposables and leaves earlier ones in place.
        ma.b_2 subscribe = appDataRepository.getAllCategories3().j(new CategoryFilterMapper(this)).n(za.a_2.a()).k(la.a_2.a()).d(new RemoveSpecialCategoryConsumer()).c(new PurchaseUpdateConsumer(this)).l(new CategoriesLoadedConsumer(this), new CategoriesErrorConsumer(this));
        disposables.a(subscribe);
    }

    private final List<Category> applyCategoryLocks(List<Category> categories) {
        for (Category category : categories) {
            // A category stays enabled unless its name is filtered, and premium access unlocks
            // every category. The premium check runs only for filtered names.
            category.setEnabled(!this.contentsUtil.isFilteredTopic(category.getName()) || this.premiumAccessManager.hasPremiumAccess());
        }
        return categories;
    }

    private static final List lockCategories(CategoriesViewModel this$0, List categories) {
        pb.i_2.g(this$0, "this$0");
        pb.i_2.g(categories, "categories");
        return this$0.applyCategoryLocks(categories);
    }

    // Drops the category with id 5 from the list, if present.
    private static final void removeSpecialCategoryFromList(List it) {
        pb.i_2.f(it, "it");
        // Only the first category with id 5 is removed, and any later duplicates stay. Every
        // element must be a Category, or the cast throws.
        Iterator iterator = it.iterator();
        Object next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (((Category) next).getId() != 5L);
        pb.v_2.a(it).remove(next);
    }

    private static final void postLoading(CategoriesViewModel this$0, ma.b_2 disposable) {
        pb.i_2.g(this$0, "this$0");
        this$0.categoriesLiveData.n(Resource.Companion.loading());
    }

    private static final void postCategories(CategoriesViewModel this$0, List data) {
        pb.i_2.g(this$0, "this$0");
        pb.i_2.f(data, "data");
        // Each category becomes one CATEGORY item, and the list order is kept.
        Collection items = new ArrayList<>(db.m_2.j(data, 10));
        for (Category category : (List<Category>) data) {
            items.add(new ListItem(ItemType.CATEGORY, category));
        }
        this$0.categoriesLiveData.n(Resource.Companion.success(items));
    }

    private static final void postError(CategoriesViewModel this$0, Throwable e) {
        pb.i_2.g(this$0, "this$0");
        this$0.categoriesLiveData.n(Resource.Companion.error(e));
    }
}
