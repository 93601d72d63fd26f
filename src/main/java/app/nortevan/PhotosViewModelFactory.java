/*
 * Supplies QuotesViewModel instances for dependency injection; every get() builds a new view model
 * and asks the repository provider for an AppDataRepository at that moment.
 */
package app.nortevan;

import app.quotes.AppDataRepository;

import javax.inject.Provider;

public final class PhotosViewModelFactory implements Provider<QuotesViewModel> {
	
	private final Provider<AppDataRepository> provider;

	public PhotosViewModelFactory(Provider<AppDataRepository> provider) {
		this.provider = provider;
	}

	public static PhotosViewModelFactory create(Provider<AppDataRepository> provider) {
		return new PhotosViewModelFactory(provider);
	}

	/**
	 * Calls provider.get() once per instance, so whether view models share a repository depends on
	 * the provider's own scoping.
	 */
	public static QuotesViewModel newInstance(Provider<AppDataRepository> provider) {
		return new QuotesViewModel(provider.get());
	}

	@Override
	public QuotesViewModel get() {
		return newInstance(provider);
	}
}
