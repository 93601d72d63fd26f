/*
 * Wraps the installations object so that running this Runnable calls the static method c of c_2
 * with it.
 */
package installations.tasks;

public final class DelegatingRunnable implements Runnable {

    public final com.google.firebase.installations.c_2 installations;

    public DelegatingRunnable(com.google.firebase.installations.c_2 installations) {
        this.installations = installations;
    }

    @Override
    public final void run() {
        com.google.firebase.installations.c_2.c(this.installations);
    }
}
