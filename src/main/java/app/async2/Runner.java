package app.async2;

/** Runs a section of work and returns its result. */
public interface Runner {

  <T> T run(Supplier<T> supplier);

  /** A section of work run by a {@link Runner}. */
  public interface Supplier<T> {
    /** Does work and returns a value. */
    T get();
  }

}
