/*
 * Lets the user edit one widget background held as a BackgroundInfo, writing every change straight
 * into that shared object. setWidgetInfo loads the holder's background, or a clone of a default
 * built from the holder's key, and keeps a second clone as the cancel fallback. onActivityCreated
 * wires the controls and calls refresh to push the model into them. Each control callback
 * (checkbox, seek bars, spinners, pattern grid, color picker) updates background and then calls
 * notifyBackgroundChanged. Cancel restores the fallback, reset restores the default, and save
 * writes the image before calling onBackgroundSaved.
 */
package bgcreator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;

import beltenex.quotes.R;
import widget.WidgetInfoStore.AppWidgetInfo;
import widget.WidgetInfoStore.BackgroundInfo;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * <p>
 * A Fragment for creating or editing an AppWidgt background.
 * </p>
 */
public class WidgetBgCreatorFragment extends Fragment implements OnClickListener,
		OnItemClickListener, OnItemSelectedListener {

	/**
	 * Edited in place; it is the same instance the holder stores, so control changes reach the
	 * holder without being copied back.
	 */
	private BackgroundInfo background;
	/**
	 * Snapshot taken at load time; cancel copies it back into background.
	 */
	private BackgroundInfo savedBackground;
	/**
	 * Built only while null, so a later setWidgetInfo call with another holder keeps the first
	 * default.
	 */
	private BackgroundInfo defaultBackground;
	private BgCreatorListener listener;
	private View colorSettings1;
	private View colorSettings2;
	private View patternSettings;
	private Spinner gradientSpinner;

	public interface BgCreatorListener {

		/**
		 * Called after the user clicked the save/cancel button.
		 */
		public void onBackgroundSaved();

		/**
		 * Called whenever the background changes.
		 */
		public void onBackgroundChanged();
	}

	private OnCheckedChangeListener shadowCheckedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The shadow checkbox drives the enabled flag of background.
			background.setEnabled(isChecked);
			notifyBackgroundChanged();
		}
	};

	private OnSeekBarChangeListener transparencyListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only the alpha channel is replaced, with the seek bar progress used as alpha. For
			// example, 0x80FF0000 at progress 255 becomes 0xFFFF0000.
			if (seekBar.getId() == R.id.bg_color_transparency1) {
				int color = background.getColor();
				color = Color.argb(seekBar.getProgress(), Color.red(color), Color.green(color),
						Color.blue(color));
				background.setColor(color);
			} else if (seekBar.getId() == R.id.bg_color_transparency2) {
				int color = background.getEndColor();
				color = Color.argb(seekBar.getProgress(), Color.red(color), Color.green(color),
						Color.blue(color));
				background.setEndColor(color);
			}
			notifyBackgroundChanged();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_widget_bg_creator, container, false);
	}

	/**
	 * setWidgetInfo must have run before this, because refresh reads background.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View v = getView();
		// These panels are toggled by showColorSettings and showPatternSettings as the type
		// changes.
		colorSettings1 = v.findViewById(R.id.bg_color_settings1);
		colorSettings2 = v.findViewById(R.id.bg_color_settings2);
		patternSettings = v.findViewById(R.id.bg_pattern_settings);
		((SeekBar) v.findViewById(R.id.bg_color_transparency1)).
				setOnSeekBarChangeListener(transparencyListener);
		((SeekBar) v.findViewById(R.id.bg_color_transparency2)).
				setOnSeekBarChangeListener(transparencyListener);
		v.findViewById(R.id.bg_color1).setOnClickListener(this);
		v.findViewById(R.id.bg_color2).setOnClickListener(this);
		v.findViewById(R.id.bg_cancel_btn).setOnClickListener(this);
		v.findViewById(R.id.bg_reset_btn).setOnClickListener(this);
		v.findViewById(R.id.bg_save_btn).setOnClickListener(this);
		((CheckBox) v.findViewById(R.id.bg_show_shadow)).setOnCheckedChangeListener(shadowCheckedListener);
		((Spinner) v.findViewById(R.id.bg_type_selector)).setOnItemSelectedListener(this);
		gradientSpinner = (Spinner) v.findViewById(R.id.bg_gredient_selector);
		gradientSpinner.setOnItemSelectedListener(this);
		GridView grid = (GridView) v.findViewById(R.id.bg_pattern_grid);
		// The grid shows 12 tiles, positions 0 to 11, each backed by a drawable named after its
		// position.
		grid.setAdapter(new PatternAdapter(getActivity(), 12));
		grid.setOnItemClickListener(this);

		refresh();
	}

	public void setListener(BgCreatorListener listener) {
		this.listener = listener;
	}

	/**
	 * Load the background for the given holder.
	 */
	public void setWidgetInfo(AppWidgetInfo holder) {
		if (defaultBackground == null) {
			// The default is derived from the holder's key.
			defaultBackground = BackgroundInfo.fromImagePath(holder.getKey());
		}
		BackgroundInfo bg = holder.getBackground();
		if (bg == null) {
			// Cloned so that editing background leaves the default intact for reset.
			bg = defaultBackground.clone();
			// set new defaults to the holder
			holder.setBackground(bg);
		}
		background = bg;
		// save as a fallback
		savedBackground = bg.clone();
	}

	/**
	 * Update all GUI components to reflect the data in {@link #background}.
	 */
	public void refresh() {
		View v = getView();

		boolean showShadow = background.isEnabled();
		((CheckBox) v.findViewById(R.id.bg_show_shadow)).setChecked(showShadow);
		((Spinner) v.findViewById(R.id.bg_type_selector)).setSelection(background.getType());
		gradientSpinner.setSelection(background.getOrientation());

		int color = background.getColor();
		int alpha = Color.alpha(color);
		// The swatch shows the opaque color while the alpha goes to the seek bar. For example,
		// 0x80336699 gives swatch 0xFF336699 and progress 128.
		color = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
		v.findViewById(R.id.bg_color1).setBackgroundColor(color);
		((SeekBar) v.findViewById(R.id.bg_color_transparency1)).setProgress(alpha);

		color = background.getEndColor();
		alpha = Color.alpha(color);
		color = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
		v.findViewById(R.id.bg_color2).setBackgroundColor(color);
		((SeekBar) v.findViewById(R.id.bg_color_transparency2)).setProgress(alpha);
	}

	private void showColorSettings(boolean singleColor) {
		colorSettings1.setVisibility(View.VISIBLE);
		patternSettings.setVisibility(View.GONE);
		if (singleColor) {
			colorSettings2.setVisibility(View.GONE);
			// INVISIBLE hides the spinner but keeps its layout space, unlike GONE.
			gradientSpinner.setVisibility(View.INVISIBLE);
		} else {
			colorSettings2.setVisibility(View.VISIBLE);
			gradientSpinner.setVisibility(View.VISIBLE);
		}
	}

	private void showPatternSettings() {
		colorSettings1.setVisibility(View.GONE);
		colorSettings2.setVisibility(View.GONE);
		gradientSpinner.setVisibility(View.INVISIBLE);
		patternSettings.setVisibility(View.VISIBLE);
	}

	private void notifyBackgroundChanged() {
		if (listener != null) {
			listener.onBackgroundChanged();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The gradient spinner position is stored as the gradient index read by
		// toGradientOrientation.
		if (parent.getId() == gradientSpinner.getId()) {
			background.setOrientation(position);
		} else {
			background.setType(position);
			// Position 0 means one color, 1 a gradient with a second color and an orientation, and
			// 2 the pattern grid. Other positions store the type but leave the panels unchanged.
			switch (position) {
				case 0:
					showColorSettings(true);
					break;
				case 1:
					showColorSettings(false);
					break;
				case 2:
					showPatternSettings();
					break;
			}
		}
		notifyBackgroundChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(final View view) {
		if (view.getId() == R.id.bg_cancel_btn) {
			// copyTo fills the existing object rather than replacing the reference, so the holder
			// keeps seeing the restored values.
			savedBackground.copyTo(background);
			listener.onBackgroundSaved();
		} else if (view.getId() == R.id.bg_reset_btn) {
			defaultBackground.copyTo(background);
			// The controls are refreshed here so they show the default values just copied in.
			refresh();
		} else if (view.getId() == R.id.bg_save_btn) {
			// The image is saved with the activity as context before the listener is told.
			background.saveImage(getActivity());
			listener.onBackgroundSaved();
		} else {
			int color = view.getId() == R.id.bg_color1
					? background.getColor()
					: background.getEndColor();
			// The picker receives an opaque color; the current alpha is reapplied when a color is
			// chosen.
			color = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
			ColorPickerDialog colorPicker = new ColorPickerDialog(getActivity(), color);
			colorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

				@Override
				public void onColorChanged(int color) {
					// view is the clicked swatch, captured as final, so the callback knows which
					// color it edits.
					view.setBackgroundColor(color);
					if (view.getId() == R.id.bg_color1) {
						// This keeps the stored alpha and takes the new RGB. For example, stored
						// 0x40000000 and picked 0xFF00FF00 give 0x4000FF00.
						color = Color.argb(Color.alpha(background.getColor()), Color.red(color),
								Color.green(color), Color.blue(color));
						background.setColor(color);
					} else {
						color = Color.argb(Color.alpha(background.getEndColor()), Color.red(color),
								Color.green(color), Color.blue(color));
						background.setEndColor(color);
					}
					notifyBackgroundChanged();
				}
			});
			colorPicker.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position is stored as the tile index, the same number used in the tile
		// drawable's name.
		background.setTileIndex(position);
		notifyBackgroundChanged();
	}

	private class PatternAdapter extends BaseAdapter {

		private final int count;
		private final Context context;

		public PatternAdapter(Context context, int count) {
			this.context = context;
			this.count = count;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Items are identified only by their position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				// A plain View whose background is the tile drawable, sized by the dimension
				// resources.
				v = new View(context);
				int h = context.getResources().
						getDimensionPixelSize(R.dimen.pattern_item_height);
				int padding = context.getResources().getDimensionPixelSize(R.dimen.pattern_item_padding);
				v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
				v.setPadding(padding, padding, padding, padding);
			}
			// The drawable is looked up by name, so position 3 resolves widget_tiled_bg_3. This
			// runs on every call so that recycled views show the right tile.
			v.setBackgroundResource(
					getResources().
					getIdentifier("widget_tiled_bg_" + position, "drawable",
					context.getPackageName()));
			return v;
		}
	}

	/**
	 * Get the proper gradient orientation for the given index.
	 */
	public static Orientation toGradientOrientation(int index) {
		// Any index outside 0 to 7, such as -1 or 8, falls through to TOP_BOTTOM.
		Orientation orientation = Orientation.TOP_BOTTOM;
		switch (index) {
			case 0:
				orientation = Orientation.TOP_BOTTOM;
				break;
			case 1:
				orientation = Orientation.BOTTOM_TOP;
				break;
			case 2:
				orientation = Orientation.LEFT_RIGHT;
				break;
			case 3:
				orientation = Orientation.RIGHT_LEFT;
				break;
			case 4:
				orientation = Orientation.BL_TR;
				break;
			case 5:
				orientation = Orientation.BR_TL;
				break;
			case 6:
				orientation = Orientation.TL_BR;
				break;
			case 7:
				orientation = Orientation.TR_BL;
				break;
		}
		return orientation;
	}
}
