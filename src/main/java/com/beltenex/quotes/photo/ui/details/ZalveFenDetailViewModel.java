/*
 * Backs a photo quote detail screen: loadZalveFen fetches one PhotoDto, buildDetail turns it into
 * a ZalveFenDetail, and detail receives loading, success or error. updateFavorite writes the
 * favorite flag through the repository, joins the remote addFavoritePhoto result only when
 * favoriting, and republishes the rebuilt detail through the same callbacks. toggleFavorite
 * touches only favoriteIds, analytics and favoriteState. Every chain is passed to disposables,
 * which onCleared calls c() on.
 */
package com.beltenex.quotes.photo.ui.details;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import c.d.m;
import c.d.q;

import com.beltenex.quotes.AnalyticsService;
import com.beltenex.quotes.Resource;
import com.beltenex.quotes.repository.AppDataRepository;
import com.beltenex.quotes.repository.PhotoDto;
import com.beltenex.quotes.repository.UserRemoteDataStore;

import d.d.b.h;

import java.util.HashSet;

/**
 * zalveFenId is set only by loadZalveFen. It must be called before updateFavorite or
 * toggleFavorite, which both read that id.
 */
public final class ZalveFenDetailViewModel extends ViewModel {
    /**
     * Public and non-final, so code outside this class can also replace it; it is null until first
     * assigned.
     */
    public String zalveFenId;
    private final MutableLiveData<Resource<ZalveFenDetail>> detail;
    /**
     * Written only by toggleFavorite, and always with TOGGLED.
     */
    private final MutableLiveData<FavoriteState> favoriteState;
    private final c.d.b.a_2 disposables;
    /**
     * Ids toggled at least once during this model's life; nothing in this class removes entries.
     */
    private final HashSet<String> favoriteIds;
    private final UserRemoteDataStore userRemoteDataStore;
    private final AppDataRepository appDataRepository;
    private final AnalyticsService analyticsService;
    
    public final MutableLiveData<Resource<ZalveFenDetail>> getDetail() {
        return this.detail;
    }
    
    public final MutableLiveData<FavoriteState> getFavoriteState() {
        return this.favoriteState;
    }
    
    /**
     * The favorite flag gates only the opened mark and the analytics event; the photo is loaded
     * either way.
     */
    public final void loadZalveFen(final String zalveFenId, final boolean favorite) {
        h.b(zalveFenId, "zalveFenId");
        if (favorite) {
            this.appDataRepository.markPhotoOpened(zalveFenId);
            this.analyticsService.logZalveFenOpened(zalveFenId);
        }
        // Stored before the load starts, so it stays set even if the load later fails.
        this.zalveFenId = zalveFenId;
        this.disposables.a(this.appDataRepository.getPhoto(zalveFenId).b(c.d.g.a_2.a()).a(c.d.a.b.a_2.a()).a((c.d.d.d_2)new c.d.d.d_2<c.d.b.b_2>() {
            @Override
            public final void a(final c.d.b.b_2 it) {
                ZalveFenDetailViewModel.this.getDetail().setValue(Resource.COMPANION.loading());
            }
        }).b((c.d.d.e_2)new c.d.d.e_2() {
            @Override
            public Object a(Object o) {
                return map((PhotoDto) o);
            }

            public final ZalveFenDetail map(final PhotoDto photoDto) {
                h.b(photoDto, "it");
                return ZalveFenDetailViewModel.this.buildDetail(photoDto);
            }
        }).a((c.d.d.d_2)new c.d.d.d_2<ZalveFenDetail>() {
            @Override
            public final void a(final ZalveFenDetail it) {
                final MutableLiveData<Resource<ZalveFenDetail>> detail = ZalveFenDetailViewModel.this.getDetail();
                final Resource.Companion companion = Resource.COMPANION;
                if (it == null) {
                    h.a();
                }
                detail.setValue(companion.success(it));
            }
        }, (c.d.d.d_2)new c.d.d.d_2<Throwable>() {
            @Override
            public final void a(final Throwable e) {
                ZalveFenDetailViewModel.this.getDetail().setValue(Resource.COMPANION.error(e));
            }
        }));
    }
    
    /**
     * Bit 0x2 of n means the caller left favorite out, and false is used. For example, n = 2 calls
     * loadZalveFen(s, false), and n = 0 passes b through.
     */
    public static void loadZalveFen$default(final ZalveFenDetailViewModel model, final String s, final boolean b, final int n, final Object o) {
        model.loadZalveFen(s, (n & 0x2) != 0x0 ? false : b);
    }
    
    /**
     * The analytics event is logged before any write is attempted, so it is recorded even if both
     * writes fail.
     */
    public final void updateFavorite(final boolean favorite) {
        this.analyticsService.logZalveFenFavorite(this.zalveFenId, favorite);
        m observable2;
        final m observable = (m)this.appDataRepository.setPhotoFavorite(this.zalveFenId, favorite);
        // addFavoritePhoto is invoked for both values of favorite, but its result enters the chain
        // only when favorite is true.
        final m observable3 = (m)this.userRemoteDataStore.addFavoritePhoto(this.zalveFenId).a("");
        m<PhotoDto> observable4;
        // With favorite true, m.a pairs the repository and remote results and KeepFirstCombiner
        // keeps the PhotoDto; with false, the repository result is used alone.
        if (favorite) {
            observable2 = m.a((q)observable, (q)observable3, (c.d.d.b_2)KeepFirstCombiner.INSTANCE);
        }
        else {
            observable2 = observable;
        }
        observable4 = observable2;
        // Uses the same loading, success and error flow as loadZalveFen, so detail shows loading
        // and then the rebuilt detail.
        this.disposables.a(observable4.b(c.d.g.a_2.a()).a(c.d.a.b.a_2.a()).a((c.d.d.d_2)new c.d.d.d_2<c.d.b.b_2>() {
            @Override
            public final void a(final c.d.b.b_2 it) {
                ZalveFenDetailViewModel.this.getDetail().setValue(Resource.COMPANION.loading());
            }
        }).b((c.d.d.e_2)new c.d.d.e_2() {
            @Override
            public Object a(Object o) {
                return map((PhotoDto) o);
            }

            public final ZalveFenDetail map(final PhotoDto photoDto) {
                h.b(photoDto, "it");
                return ZalveFenDetailViewModel.this.buildDetail(photoDto);
            }
        }).a((c.d.d.d_2)new c.d.d.d_2<ZalveFenDetail>() {
            @Override
            public final void a(final ZalveFenDetail it) {
                final MutableLiveData<Resource<ZalveFenDetail>> detail = ZalveFenDetailViewModel.this.getDetail();
                final Resource.Companion companion = Resource.COMPANION;
                if (it == null) {
                    h.a();
                }
                detail.setValue(companion.success(it));
            }
        }, (c.d.d.d_2)new c.d.d.d_2<Throwable>() {
            @Override
            public final void a(final Throwable e) {
                ZalveFenDetailViewModel.this.getDetail().setValue(Resource.COMPANION.error(e));
            }
        }));
    }
    
    /**
     * For example, toggling photo A three times adds A on the first call and logs a repeat on the
     * second and third, two events in total.
     */
    public final void toggleFavorite() {
        // Only repeated toggles of the same photo quote are reported
        if (this.favoriteIds.contains(this.zalveFenId)) {
            this.analyticsService.logZalveFenActionRepeated(this.zalveFenId);
        }
        else {
            this.favoriteIds.add(this.zalveFenId);
        }
        // Set on every call, even when the value is already TOGGLED.
        this.favoriteState.setValue(FavoriteStates.TOGGLED);
    }

    @Override
    protected void onCleared() {
        this.disposables.c();
    }
    
    /**
     * Login state is read on each build, so a rebuild after updateFavorite reflects the current
     * login rather than the one at first load.
     */
    private final ZalveFenDetail buildDetail(final PhotoDto photoDto) {
        final boolean loggedIn = this.userRemoteDataStore.isUserLoggedIn();
        final String id = photoDto.getId();
        final String imageUrl = photoDto.getImageUrl();
        // id is passed through unchecked, while image URL, the three counts and the favorite flag
        // are each checked for null.
        if (imageUrl == null) {
            h.a();
        }
        final Long likeCount = photoDto.getLikeCount();
        if (likeCount == null) {
            h.a();
        }
        final Long viewCount = photoDto.getViewCount();
        if (viewCount == null) {
            h.a();
        }
        final Long shareCount = photoDto.getShareCount();
        if (shareCount == null) {
            h.a();
        }
        final Boolean isFavorite = photoDto.isFavorite();
        if (isFavorite == null) {
            h.a();
        }
        // Unboxing a null Long or Boolean here would throw NullPointerException.
        return new ZalveFenDetail(id, imageUrl, (long)likeCount, (long)viewCount, (long)shareCount, loggedIn, (boolean)isFavorite);
    }
    
    /**
     * Each instance gets its own LiveData, disposables and an empty favoriteIds set, so no state
     * is shared between detail screens.
     */
    public ZalveFenDetailViewModel(final UserRemoteDataStore userRemoteDataStore, final AppDataRepository appDataRepository, final AnalyticsService analyticsService) {
        super();
        h.b(userRemoteDataStore, "userRemoteDataStore");
        h.b(appDataRepository, "appDataRepository");
        h.b(analyticsService, "analyticsService");
        this.userRemoteDataStore = userRemoteDataStore;
        this.appDataRepository = appDataRepository;
        this.analyticsService = analyticsService;
        this.detail = new MutableLiveData<Resource<ZalveFenDetail>>();
        this.favoriteState = new MutableLiveData<FavoriteState>();
        this.disposables = new c.d.b.a_2();
        this.favoriteIds = new HashSet<String>();
    }
}
