/*
 * Builds WorkManager instances for Dagger by calling a method on the AppComponentImpl it holds,
 * not on a module. A call to get() resolves the Context and then the BqWorkerFactory. Both are
 * handed to provideWorkManager, and checkNotNull rejects a null result. Any reuse of the
 * WorkManager depends on provideWorkManager, since this factory keeps no result.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;
import androidx.work.WorkManager;
import app.worker.BqWorkerFactory;
import dagger.internal.Preconditions;

/**
 * Provides WorkManager from the component's provideWorkManager, built from a Context and a
 * BqWorkerFactory.
 */
public final class SchedulerFactory implements Provider<WorkManager> {
    /**
     * The component object that supplies provideWorkManager. It is held for the factory's
     * lifetime.
     */
    private final AppComponentImpl component;

    /**
     * Resolved first on each get().
     */
    private final Provider<Context> contextProvider;

    /**
     * Supplies the BqWorkerFactory passed to provideWorkManager. It is resolved after the Context.
     */
    private final Provider<BqWorkerFactory> schedulerConfigProvider;

    public SchedulerFactory(AppComponentImpl component,
                            Provider<Context> contextProvider,
                            Provider<BqWorkerFactory> schedulerConfigProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
    }

    @Override
    public WorkManager get() {
        return proxyProvideScheduler(component, contextProvider, schedulerConfigProvider);
    }

    public static SchedulerFactory create(AppComponentImpl component,
                                          Provider<Context> contextProvider,
                                          Provider<BqWorkerFactory> schedulerConfigProvider) {
        // Same as the constructor. Neither provider is called here.
        return new SchedulerFactory(component, contextProvider, schedulerConfigProvider);
    }

    public static WorkManager proxyProvideScheduler(
            AppComponentImpl instance, Provider<Context> contextProvider, Provider<BqWorkerFactory> schedulerConfigProvider) {
        // Left-to-right evaluation means the Context is obtained before the worker factory. If the
        // Context provider throws, the worker factory is never requested.
        return provideScheduler(instance, contextProvider.get(), schedulerConfigProvider.get());
    }

    public static WorkManager provideScheduler(AppComponentImpl instance, Context context,
                                       BqWorkerFactory workerFactory) {
        // Throws NullPointerException with this message if provideWorkManager returns null.
        return Preconditions.checkNotNull(instance.provideWorkManager(context, workerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
