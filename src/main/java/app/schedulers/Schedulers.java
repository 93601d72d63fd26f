/*
 * Holds RxJava's default schedulers. Each one except the trampoline is created through its
 * RxJavaPlugins init hook from a Callable, and computation() returns the computation scheduler
 * after the plugin's per-call override hook.
 */
package app.schedulers;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class Schedulers {

    public static Scheduler computation() {
        // Returns COMPUTATION passed through RxJavaPlugins.onComputationScheduler on every call, not the field itself.
        return io.reactivex.plugins.RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    /**
     * These fields are set once, in this order, when Schedulers initialises. Each holder gives
     * RxJavaPlugins a Callable rather than a scheduler.
     */
    static final Scheduler SINGLE = io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new SingleScheduler.SingleHolder());
    static final Scheduler IO = io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new IoScheduler.IoHolder());
    static final Scheduler COMPUTATION = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new ComputationScheduler.ComputationHolder());
    /**
     * Unlike the others, the trampoline skips any init hook and comes straight from
     * TrampolineScheduler.instance().
     */
    static final Scheduler TRAMPOLINE = TrampolineScheduler.instance();
    static final Scheduler NEW_THREAD = io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new NewThreadScheduler.NewThreadHolder());

    /**
     * Putting INSTANCE in its own nested class means the scheduler is built only when call() first
     * reads it. If an init handler replaces the default without calling the Callable, it is never
     * created.
     */
    static final class SingleScheduler {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.SingleScheduler();

        /**
         * The holder only reads INSTANCE, so every call returns the same scheduler.
         */
        static final class SingleHolder implements Callable<Scheduler> {
            @Override
            public Scheduler call() {
                return SingleScheduler.INSTANCE;
            }
        }
    }

    static final class IoScheduler {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.IoScheduler();

        /**
         * Same pattern as SingleHolder, for the IO scheduler.
         */
        static final class IoHolder implements Callable<Scheduler> {
            @Override
            public Scheduler call() {
                return IoScheduler.INSTANCE;
            }
        }
    }

    static final class ComputationScheduler {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.ComputationScheduler();

        /**
         * Same pattern, for the computation scheduler.
         */
        static final class ComputationHolder implements Callable<Scheduler> {
            @Override
            public Scheduler call() {
                return ComputationScheduler.INSTANCE;
            }
        }
    }

    static final class NewThreadScheduler {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.NewThreadScheduler();

        /**
         * Same pattern, for the new-thread scheduler.
         */
        static final class NewThreadHolder implements Callable<Scheduler> {
            @Override
            public Scheduler call() {
                return NewThreadScheduler.INSTANCE;
            }
        }
    }
}
