/*
 * Loads bitmaps and strings from the app resources through a stored Context. Both methods check
 * the lookup result for null, so a resource that cannot be decoded makes the call throw instead of
 * returning null.
 */
package app.quotes2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Bitmap decodeBitmap(int resId) {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), resId);
        Intrinsics.checkNotNullExpressionValue(decodeResource, "decodeResource(context.resources, resId)");
        return decodeResource;
    }

    public final CharSequence getText(int resId) {
        // getString returns a plain String, so any styling in the resource is dropped even though
        // the return type is CharSequence.
        String string = this.context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
        return string;
    }
}
