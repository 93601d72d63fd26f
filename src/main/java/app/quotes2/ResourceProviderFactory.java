/*
 * A javax.inject Provider that builds a ResourceProvider from the Context held by a wrapped
 * provider. create wraps a context provider, and newInstance does the build step that get also
 * uses.
 */
package app.quotes2;

import android.content.Context;

import javax.inject.Provider;

public final class ResourceProviderFactory implements Provider {
    private final Provider<Context> contextProvider;

    public ResourceProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ResourceProviderFactory create(Provider<Context> provider) {
        return new ResourceProviderFactory(provider);
    }

    public static ResourceProvider newInstance(Provider<Context> provider) {
        return new ResourceProvider(provider.get());
    }

    /**
     * Nothing is cached: each call reads the Context again and returns a new ResourceProvider.
     */
    @Override
    public ResourceProvider get() {
        return newInstance(this.contextProvider);
    }
}
