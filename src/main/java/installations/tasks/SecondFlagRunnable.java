/*
 * Holds an installations object and a force flag, and passes both to the static method e of c_2
 * each time the Runnable runs.
 */
package installations.tasks;

public final class SecondFlagRunnable implements Runnable {
    public final com.google.firebase.installations.c_2 installations;
    public final boolean force;

    public SecondFlagRunnable(com.google.firebase.installations.c_2 installations, boolean force) {
        this.installations = installations;
        this.force = force;
    }

    @Override
    public final void run() {
        com.google.firebase.installations.c_2.e(this.installations, this.force);
    }
}
