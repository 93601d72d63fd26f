/*
 * Builds the side menu: a fixed list of eight sections with themed icons, plus three social
 * buttons that open outside pages. onActivityCreated must run first, because it finds the views,
 * places the social button block, sets the adapter and reads the theme preference used by both the
 * buttons and the rows. Row taps go to the SectionSelectListener given through setMenuListener,
 * except that row 3 opens a premium dialog for users without premium. While no listener is set,
 * row taps do nothing. playEntranceAnimation slides the three buttons in one after another, at
 * most once per fragment instance.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.utils.ActivityHelper;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Logger;
import com.beltenex.quotes.utils.Prefs;

import beltenex.quotes.R;

public class SlidingMenuFragment extends BaseFragment implements OnClickListener, OnItemClickListener {
    public static final String TAG = SlidingMenuFragment.class.getName();
    
    ImageButton facebookButton;
    ImageButton twitterButton;
    ImageButton googleButton;
    private ListView menuList;
    private SectionSelectListener menuListener;
    /**
     * Set when the entrance animation starts and never cleared, so later calls to
     * playEntranceAnimation do nothing.
     */
    private boolean animationStarted;
    
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        menuList = (ListView) view.findViewById(R.id.slide_menu_listview);
        menuList.setOnItemClickListener(this);
        // Inflated without a parent so the same view can go either into the list as a footer or
        // into the holder layout.
        View socialBtnsView = LayoutInflater.from(getActivity()).inflate(R.layout.view_side_menu_social_btns, null, false);
        // On a landscape tablet the buttons scroll with the list as its footer; otherwise they sit
        // in the fixed holder view. The footer is added before setAdapter, which older ListView
        // versions require. The false argument keeps the footer from being selectable.
        if (DeviceConfig.isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	        menuList.addFooterView(socialBtnsView, null, false);
        } else {
        	((LinearLayout) view.findViewById(R.id.social_buttons_holder)).addView(socialBtnsView);
        }
        MenuAdapter menuAdapter = new MenuAdapter(getActivity());
        menuList.setAdapter(menuAdapter);
        // Row 0 starts checked until setCheckedItem marks another row.
        menuList.setItemChecked(0, true);
        
        facebookButton = (ImageButton) view.findViewById(R.id.share_facebook_btn);
        facebookButton.setOnClickListener(this);
        
        twitterButton = (ImageButton) view.findViewById(R.id.share_twitter_btn);
        twitterButton.setOnClickListener(this);
        
        googleButton = (ImageButton) view.findViewById(R.id.share_google_btn);
        googleButton.setOnClickListener(this);
        
        // Rows are built when the list lays out, after this method returns, so MenuAdapter.getView
        // sees this value. True picks the orange icons and false picks the nightly ones.
        orangeTheme = Prefs.getBoolean("user_selected_theme");
        
        facebookButton.setImageResource(orangeTheme ? R.drawable.ic_sm_facebook_orange : R.drawable.ic_sm_facebook_nightly);
        twitterButton.setImageResource(orangeTheme ? R.drawable.ic_sm_twitter_orange : R.drawable.ic_sm_twitter_nightly);
        googleButton.setImageResource(orangeTheme ? R.drawable.ic_sm_gplus_orange : R.drawable.ic_sm_gplus_orange_nightly);
	}
	
    /**
     * Each listener makes its button visible only when its animation begins. With the start
     * offsets, a later button keeps the visibility the layout gave it until its slide starts. The
     * other two callbacks are unused.
     */
    private AnimationListener facebookAnimListener = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			facebookButton.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	private AnimationListener twitterAnimListener = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			twitterButton.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	private AnimationListener googleAnimListener = new AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			googleButton.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	/**
	 * All three buttons use the same animation. Facebook starts at once, twitter after 150 ms and
	 * google after 300 ms, which gives a staggered entrance.
	 */
	private void animateButtons() {
		if (!animationStarted) {
			Animation facebookAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
			facebookAnimation.setAnimationListener(facebookAnimListener);
			facebookButton.startAnimation(facebookAnimation);
			
			Animation twitterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
			twitterAnimation.setAnimationListener(twitterAnimListener);
			twitterAnimation.setStartOffset(150);
			twitterButton.startAnimation(twitterAnimation);
			
			Animation googleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
			googleAnimation.setAnimationListener(googleAnimListener);
			googleAnimation.setStartOffset(300);
			googleButton.startAnimation(googleAnimation);
			animationStarted = true;
		}
	}

	private boolean orangeTheme;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slide_menu, container, false);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if (menuListener != null) {
			// Row 3 is gated. Without premium it shows the premium dialog and is neither passed to
			// the listener nor logged.
			if (position == 3 && !BQApp.isPremium()) {
				DialogUtils.showPremiumDialog(getFragmentManager(), true, "MY_QUOTES"); 
			} else {
				// The listener gets the row position and an empty title. Analytics gets the title
				// text read from the tapped row's view.
				menuListener.onSectionSelected(position, "");
				Analytics.logSectionSelected(((TextView) view.findViewById(R.id.list_item_title))
						.getText().toString());
			}
		}
	}
	
    public void setMenuListener(SectionSelectListener menuListener) {
		this.menuListener = menuListener;
	}
    
	@Override
	public void onClick(View v) {
		// Each button logs its network name before opening its fixed page. Any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.share_facebook_btn:
			Analytics.logSocialClick("FACEBOOK");
			ActivityHelper.openUrl(getActivity(), "https://www.facebook.com/example.page");
			break;
			
		case R.id.share_twitter_btn:
			Analytics.logSocialClick("TWITTER");
			ActivityHelper.openUrl(getActivity(), "https://twitter.com/ExampleApp");
			break;
			
		case R.id.share_google_btn:
			Analytics.logSocialClick("GOOGLE");
			ActivityHelper.openUrl(getActivity(), "https://plus.google.com/example/posts");
			break;

		default:
			break;
		}
	}
	
	public interface SectionSelectListener {
		void onSectionSelected(int position, String sectionTitle);
	}
    
    /**
     * The menu has eight fixed rows, positions 0 to 7, and each has a case in getView. Items carry
     * no data, so getItem returns null and the id is the position.
     */
    private class MenuAdapter extends BaseAdapter {
    	private LayoutInflater inflater;
    	
    	public MenuAdapter(Context context) {
    		inflater = LayoutInflater.from(context);
    	}

		@Override
		public int getCount() {
			return 8;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.view_side_menu_item, null, false);
			ImageView imageView = (ImageView) view.findViewById(R.id.list_item_image);
			TextView textView = (TextView) view.findViewById(R.id.list_item_title);
			// Every position below getCount sets a real string id in the switch, so the starting 0
			// and the default case are never used.
			int titleId = 0;
			
			switch (position) {
			case 0:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_dashboard_orange : R.drawable.ic_sm_dashboard_nightly);
				titleId = R.string.section_dashboard;
				break;
			case 1:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_authors_orange : R.drawable.ic_sm_authors_nightly);
				titleId = R.string.section_authors;
				break;
			case 2:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_categories_orange : R.drawable.ic_sm_categories_orange_nightly);
				titleId = R.string.section_categories;
				break;
			case 3:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_cyrifen_orange : R.drawable.ic_sm_cyrifen_nightly);
				titleId = R.string.section_cyrifen;
				break;
			case 4:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_faves_orange : R.drawable.ic_sm_faves_nightly);
				titleId = R.string.section_favourites;
				break;
			case 5:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_top50_orange : R.drawable.ic_sm_top50_nightly);
				titleId = R.string.section_top_50;
				break;
			case 6:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_quotes_orange : R.drawable.ic_sm_quotes_nightly);
				titleId = R.string.section_quotes;
				break;
			case 7:
				imageView.setImageResource(orangeTheme ? R.drawable.ic_sm_filters_orange : R.drawable.ic_sm_filters_nightly);
				titleId = R.string.section_filters;
				break;
			default:
				break;
			}
			
			textView.setText(titleId);
			return view;
		}

    	
    }
    
	/**
	 * Before onActivityCreated the list is null, and the call does nothing.
	 */
	public void setCheckedItem(int position) {
		if (menuList != null) {
			menuList.setItemChecked(position, true);
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		Logger.log(TAG, "onHiddenChanged");
	}
	
	/**
	 * isAdded guards the start, because getActivity, which loadAnimation needs as its context, is
	 * null while the fragment is detached.
	 */
	public void playEntranceAnimation() {
		if (isAdded()) {
			animateButtons();
		}
	}
}
