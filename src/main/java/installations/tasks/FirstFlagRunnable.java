/*
 * Holds an installations object and a force flag, and passes both to the static method d of c_2
 * each time the Runnable runs.
 */
package installations.tasks;

public final class FirstFlagRunnable implements Runnable {
    public final com.google.firebase.installations.c_2 installations;
    public final boolean force;

    public FirstFlagRunnable(com.google.firebase.installations.c_2 installations, boolean force) {
        this.installations = installations;
        this.force = force;
    }

    @Override
    public final void run() {
        com.google.firebase.installations.c_2.d(this.installations, this.force);
    }
}
