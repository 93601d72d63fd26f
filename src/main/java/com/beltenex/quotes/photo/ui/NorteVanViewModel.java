/*
 * Loads the photo list for a screen and publishes it through quotes as a Resource. loadNorteVan
 * takes repository.getPhotos(), passes its result through PhotoMapper.INSTANCE to get ListItem
 * rows, and sets quotes from three callbacks: loading, success with the mapped list, or error with
 * the Throwable. The whole chain is passed to disposables, the same object onCleared calls c() on.
 */
package com.beltenex.quotes.photo.ui;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.beltenex.quotes.Resource;
import com.beltenex.quotes.repository.AppDataRepository;
import com.beltenex.quotes.ui.ListItem;

import d.d.b.h;

import java.util.List;

public final class NorteVanViewModel extends ViewModel {
    private final MutableLiveData<Resource<List<ListItem>>> quotes;
    private final c.d.b.a_2 disposables;
    private final AppDataRepository repository;

    
    public final MutableLiveData<Resource<List<ListItem>>> getQuotes() {
        return this.quotes;
    }
    
    @Override
    protected void onCleared() {
        // onCleared is the last lifecycle call for this model, and every subscription
        // loadNorteVan starts is added to disposables.
        this.disposables.c();
    }
    
    /**
     * Nothing here guards against repeated calls, so every call builds a new chain whose callbacks
     * all write to the same quotes field.
     */
    public final void loadNorteVan() {
        this.disposables.a(this.repository.getPhotos().b(c.d.g.a_2.a()).a(c.d.a.b.a_2.a()).a((c.d.d.d_2)new c.d.d.d_2<c.d.b.b_2>() {
            @Override
            public final void a(final c.d.b.b_2 it) {
                // Loading replaces whatever success or error value quotes held before.
                NorteVanViewModel.this.getQuotes().setValue(Resource.COMPANION.loading());
            }
        }).b((c.d.d.e_2)PhotoMapper.INSTANCE).a((c.d.d.d_2)new c.d.d.d_2<List<ListItem>>() {
            @Override
            public final void a(final List<ListItem> it) {
                final MutableLiveData<Resource<List<ListItem>>> quotes = NorteVanViewModel.this.getQuotes();
                final Resource.Companion companion = Resource.COMPANION;
                h.a(it, "it");
                quotes.setValue(companion.success(it));
            }
        }, (c.d.d.d_2)new c.d.d.d_2<Throwable>() {
            @Override
            public final void a(final Throwable e) {
                // The error value carries the Throwable itself, not a message.
                NorteVanViewModel.this.getQuotes().setValue(Resource.COMPANION.error(e));
            }
        }));
    }
    
    public NorteVanViewModel(final AppDataRepository appDataRepository) {
        super();
        h.b(appDataRepository, "appDataRepository");
        this.repository = appDataRepository;
        // A new MutableLiveData holds no value, so observers see nothing until loadNorteVan
        // runs.
        this.quotes = new MutableLiveData<Resource<List<ListItem>>>();
        this.disposables = new c.d.b.a_2();
    }
}
