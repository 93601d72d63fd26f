/*
 * Value object for one author row, with six text fields set once in the constructor and a numeric
 * id assigned afterwards through setId. Equality, hashing and the string form all cover the six
 * text fields and leave out id.
 */
package app.quotes.dao;

import java.util.Objects;

public final class Author {

    private final String name, url, born, died, bio, image;
    /**
     * Not final and not a constructor argument, so it stays 0 until setId is called; the DAO sets
     * it right after construction from the _id column.
     */
    private long id;

    public Author(
            final String name,
            final String url,
            final String born,
            final String died,
            final String bio,
            final String image) {
        this.name = name;
        this.url = url;
        this.born = born;
        this.died = died;
        this.bio = bio;
        this.image = image;
    }

    public String getBio() {
        return bio;
    }

    public String getBorn() {
        return born;
    }

    public String getDied() {
        return died;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Author)) return false;

        final var author = (Author) other;

        // Objects.equals treats two nulls as equal, so authors with the same missing fields still
        // match; id is never compared, so rows with different ids but equal text compare equal.
        if (!Objects.equals(name, author.name)) return false;
        if (!Objects.equals(url, author.url)) return false;
        if (!Objects.equals(born, author.born)) return false;
        if (!Objects.equals(died, author.died)) return false;
        if (!Objects.equals(bio, author.bio)) return false;
        if (!Objects.equals(image, author.image)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return ((((31 * Objects.hashCode(name) + Objects.hashCode(url)) * 31 + Objects.hashCode(born)) * 31 + Objects.hashCode(died)) * 31 + Objects.hashCode(bio)) * 31 + Objects.hashCode(image);
    }

    @Override
    public String toString() {
        return "Author(name=" + name + ", url=" + url + ", born=" + born + ", died=" + died + ", bio=" + bio + ", image=" + image + ")";
    }
}
