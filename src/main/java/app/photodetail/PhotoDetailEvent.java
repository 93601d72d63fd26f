/*
 * Base type for the values posted on the view model's events LiveData; subclasses call the marker
 * constructor with null.
 */
package app.photodetail;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PhotoDetailEvent {
    private PhotoDetailEvent() {
    }

    public PhotoDetailEvent(final DefaultConstructorMarker constructorMarker) {
        this();
    }
}
