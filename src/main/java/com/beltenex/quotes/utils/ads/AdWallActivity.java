/*
 * Shows a grid of promoted apps read from a remote JSON list. onCreate shows the list cached in
 * preferences at once and starts LoadAdsTask when the cache is empty or more than a day old.
 * processAds parses the response, and only a list whose first entry has a campaign name replaces
 * the cache, its timestamp and the grid contents. The cached JSON and its timestamp persist in
 * preferences between launches.
 */
package com.beltenex.quotes.utils.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.beltenex.lib.utils.DeviceConfig;
import com.beltenex.quotes.net.HttpRequest;
import com.beltenex.quotes.utils.Prefs;
import com.beltenex.quotes.view.AddWallItemVIew;

import java.lang.reflect.Type;
import java.util.ArrayList;

import beltenex.quotes.R;

public class AdWallActivity extends ActionBarActivity {

	private AdWallAdapter adapter;
	private TextView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set and the window feature requested before super.onCreate and
		// setContentView, or neither takes effect.
		int theme = Prefs.getBoolean("user_selected_theme") ? R.style.Theme_Orange : R.style.Theme_Nightly;
		setTheme(theme);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_adwall);

		GridView gv = (GridView) findViewById(R.id.gridview);
		emptyView = (TextView) findViewById(R.id.empty_view);
		gv.setEmptyView(emptyView);

		adapter = new AdWallAdapter(this);
		gv.setAdapter(adapter);

		a().b(R.string.activity_addwall_subtitle);
		a().a(true);

		// set cached ads if any
		Type listType = new TypeToken<ArrayList<AdItem>>() {
		}.getType();
		ArrayList<AdItem> list = null;
		String json = Prefs.getString("adwall_content", null);
		if (json != null) {
			list = new Gson().fromJson(json, listType);
		}
		adapter.setItems(list);

		long lastUpdated = Prefs.getLong("adwall_last_updated_time");
		
		// For example, a cached list saved 25 hours ago exceeds DateUtils.DAY_IN_MILLIS
		// (86,400,000 ms), so a refetch starts while the cached items stay on screen.
		if(list == null || list.size() == 0 || System.currentTimeMillis()  - lastUpdated > DateUtils.DAY_IN_MILLIS){

		// fetch ads from net
		setProgressBarIndeterminateVisibility(true);
		emptyView.setText(R.string.adwall_empty_list_loading);
		// From Honeycomb on, plain execute runs tasks one at a time on a shared serial executor,
		// so the thread pool is requested explicitly there.
		if (DeviceConfig.hasHoneycomb())
			new LoadAdsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new LoadAdsTask().execute();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private static class AdWallAdapter extends BaseAdapter {
		private final Context context;
		private ArrayList<AdItem> items;

		public AdWallAdapter(Context context) {
			this.context = context;
		}

		public void setItems(ArrayList<AdItem> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// With no cached list, items is null and the count is zero, which makes the grid show
			// the empty view.
			return (items != null) ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled cell passed in by the grid is reused, so a new AddWallItemVIew is created
			// only when none is available.
			if (v == null) {
				v = new AddWallItemVIew(context);
			}

			AdItem item = items.get(position);
			((AddWallItemVIew) v).setAdItem(item);

			return v;
		}

	};

	/**
	 * The task is an inner class so it can reach the activity's emptyView, adapter and
	 * isFinishing.
	 */
	class LoadAdsTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String json = null;
			HttpRequest connector = new HttpRequest("https://ads-server.example/ads/bq_en_google.json");
			try {
				// A failed request is only logged. The response read next is still passed on, and
				// an empty one leaves the cached list in place.
				connector.send("GET");
			} catch (Exception e) {
				e.printStackTrace();
			}
			json = connector.getResponse();
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			processAds(result);
		}

		protected void processAds(String json) {
			// The progress indicator and loading text are reset before any check, so they clear
			// even when the fetch or the parse fails.
			setProgressBarIndeterminateVisibility(false);
			emptyView.setText(R.string.adwall_empty_list);
			if (TextUtils.isEmpty(json))
				return;
			ArrayList<AdItem> list = null;
			try {
				Type listType = new TypeToken<ArrayList<AdItem>>() {
				}.getType();
				list = new Gson().fromJson(json, listType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The raw JSON is cached rather than a re-serialized copy, so onCreate parses it the
			// same way next time. The timestamp changes only here, so failed fetches are retried
			// on every launch.
			if (list != null && list.size() > 0 && list.get(0) != null && list.get(0).getCampaignName() != null) {
				Prefs.putString("adwall_content", json);
				Prefs.putLong("adwall_last_updated_time", System.currentTimeMillis());
				// The cache is still written when the activity is finishing; only the grid update
				// is skipped.
				if (!isFinishing())
					adapter.setItems(list);
			}
		}
	}

	public static class AdItem {
		@SerializedName("promoImgUrl")
		private String imageUrl;
		@SerializedName("productUrl")
		private String productUrl;
		@SerializedName("campaignName")
		private String campaignName;
		@SerializedName("promoText")
		private String promoText;
		@SerializedName("productName")
		private String productName;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getProductUrl() {
			return productUrl;
		}

		public String getCampaignName() {
			return campaignName;
		}

		public String getPromoText() {
			return promoText;
		}

		public String getProductName() {
			return productName;
		}

	}
}
