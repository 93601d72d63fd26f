/*
 * Singleton event that onPhotoViewed posts on every call; INSTANCE is created once in the static
 * initializer and equals is not overridden, so comparison is by identity.
 */
package app.photodetail;

public final class PhotoViewedEvent extends PhotoDetailEvent {

    public static final PhotoViewedEvent INSTANCE;

    static {
        PhotoViewedEvent instance = new PhotoViewedEvent();
        INSTANCE = instance;
    }

    private PhotoViewedEvent() {
        super(null);
    }
}
