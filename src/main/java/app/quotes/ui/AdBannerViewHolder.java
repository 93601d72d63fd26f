/*
 * A RecyclerView row holder that builds an AdView in code and adds it to the row's root view, so
 * that root must be a ViewGroup or the cast fails. The holder's only reaction to a failed ad load
 * is a CrashLogger message, tagged with the holder's tag and carrying the error code.
 */
package app.quotes.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.referral.CrashLogger;

public final class AdBannerViewHolder extends RecyclerView.ViewHolder {
	private final String tag = "BannerAdViewHolder";
	private final AdView adView;

	public AdBannerViewHolder(View view) {
		super(view);
		this.adView = new AdView(view.getContext());
		((ViewGroup) view).addView(this.adView);
		this.adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				CrashLogger instance = CrashLogger.INSTANCE;
				String tag = AdBannerViewHolder.this.getTag();
				instance.logMessage(tag, "Code: " + loadAdError.getCode());
			}
		});
	}

	public final void recycle() {
	}

	public final String getTag() {
		return this.tag;
	}
}
