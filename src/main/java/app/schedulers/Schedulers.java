package app.schedulers;

import ja.l_2;

import java.util.concurrent.Callable;

import wa.j_2;
import wa.k_2;

public final class Schedulers {

    public static l_2 computation() {
        // Returns COMPUTATION passed through ya.a_2.p on every call, not the field itself.
        return ya.a_2.p(COMPUTATION);
    }

    /**
     * These fields are set once, in this order, when Schedulers initialises. Each holder gives
     * ya.a_2 a Callable rather than a scheduler.
     */
    static final l_2 SINGLE = ya.a_2.h(new SingleScheduler.SingleHolder());
    static final l_2 IO = ya.a_2.e(new IoScheduler.IoHolder());
    static final l_2 COMPUTATION = ya.a_2.f(new ComputationScheduler.ComputationHolder());
    static final l_2 TRAMPOLINE = k_2.d();
    static final l_2 NEW_THREAD = ya.a_2.g(new NewThreadScheduler.NewThreadHolder());

    static final class SingleScheduler {
        static final l_2 INSTANCE = new j_2();

        /**
         * Every call returns the same INSTANCE, so all users of this holder share one scheduler.
         */
        static final class SingleHolder implements Callable<l_2> {
            @Override
            public l_2 call() {
                return SingleScheduler.INSTANCE;
            }
        }
    }

    static final class IoScheduler {
        static final l_2 INSTANCE = new wa.b_2();

        static final class IoHolder implements Callable<l_2> {
            @Override
            public l_2 call() {
                return IoScheduler.INSTANCE;
            }
        }
    }

    static final class ComputationScheduler {
        static final l_2 INSTANCE = new wa.c_2();

        static final class ComputationHolder implements Callable<l_2> {
            @Override
            public l_2 call() {
                return ComputationScheduler.INSTANCE;
            }
        }
    }

    static final class NewThreadScheduler {
        static final l_2 INSTANCE = new wa.d_2();

        static final class NewThreadHolder implements Callable<l_2> {
            @Override
            public l_2 call() {
                return NewThreadScheduler.INSTANCE;
            }
        }
    }
}
