package app.di;

/**
 * Marks a fragment that AppInitializer injects when it is created.
 */
public interface Clearable {
}
