/*
 * Looks up drawables by resource name in the app's own package and caches them in a synchronized
 * map keyed by that name. fetchDrawable resolves the name, uses no_author_2 when no drawable has
 * that name, and caches the result. fetchDrawableOnThread runs the same lookup on a new thread and
 * hands the drawable back to the button through a Handler.
 */
package beltenex.quotes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DrawableManager {
	private final Map<String, Drawable> drawableMap;
	private Context context;

	public DrawableManager(Context context) {
		this.context = context;
		drawableMap = Collections.synchronizedMap(new HashMap<String, Drawable>());
	}

	public Drawable fetchDrawable(String urlString) {
		Drawable drawable = null;

		if (drawableMap.containsKey(urlString)) {
			drawable = drawableMap.get(urlString);
		} else {
			try {
				int id = context.getResources().getIdentifier(urlString, "drawable", context.getPackageName());
				if (id == 0) {
					id = R.drawable.no_author_2;
				}
				drawable = context.getResources().getDrawable(id);
				if (drawable != null) {
					drawableMap.put(urlString, drawable);
				}
			} catch (Exception e) {}
		}

		return drawable;
	}

	public void fetchDrawableOnThread(final String urlString, final Button imageView) {
		if (drawableMap.containsKey(urlString)) {
			imageView.setBackgroundDrawable(drawableMap.get(urlString));
		}

		// The Handler binds to the calling thread's Looper, so this method must be called on a
		// thread that has one. The worker thread posts the drawable back there, and even a cached
		// drawable set above is set again.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageView.setBackgroundDrawable((Drawable) message.obj);
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				Drawable drawable = fetchDrawable(urlString);
				Message message = handler.obtainMessage(1, drawable);
				handler.sendMessage(message);
			}
		};

		thread.start();
	}
}
