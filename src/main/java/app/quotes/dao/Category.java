/*
 * Holds a category's name, a mutable enabled flag that starts true, and an id set after
 * construction; identity is the name alone.
 */
package app.quotes.dao;

public final class Category {

    private final String name;
    private boolean enabled;

    private long id;

    public Category(final String name) {
        this.name = name;
        this.enabled = true;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Category)) return false;

        final var category = (Category) other;

        // Only name is compared, so two categories with the same name but different ids or enabled
        // flags are equal; name.equals needs a non-null name.
        if (!name.equals(category.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Category(name=" + name + ")";
    }
}
