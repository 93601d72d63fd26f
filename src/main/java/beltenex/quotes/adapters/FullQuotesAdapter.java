/*
 * Binds Quote objects to list rows that show body, author and a favourites checkbox. Child views
 * are cached in a ViewHolder kept as the row's tag. The elipsize flag picks between a two-line
 * truncated body and a body of up to 30 lines. Each bind reads favourite status from DbHelper.
 * Checking the box adds the quote through AppManager, unchecking removes it through DbHelper and
 * notifies the optional OnFavouriteSelectedListener so the host can react.
 */
package beltenex.quotes.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import beltenex.quotes.R;
import beltenex.quotes.utils.AppManager;
import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.Quote;

public class FullQuotesAdapter extends ArrayAdapter<Quote> 
{
	DbHelper mDbHelper;
	ArrayList<Quote> quotes;
	private LayoutInflater layoutInflater;
	private int layoutId;
	/**
	 * True gives a two-line body ending in an ellipsis; false allows up to 30 lines with no
	 * truncation.
	 */
	private boolean elipsize;
	
	//Listeners
	private OnFavouriteSelectedListener onFavouriteSelectedListener = null;
	/**
	 * Called back only when a quote is removed from favourites through a row checkbox.
	 */
	public interface OnFavouriteSelectedListener 
	{
		public abstract void onFavouriteSelected();
	}
	
	/**
	 * Saves a findViewById lookup for each child on every bind of a recycled row.
	 */
	class ViewHolder 
	{
		TextView body;
		TextView author;
		CheckBox favourite;
	};
	
	public FullQuotesAdapter(Context context, int textViewResourceId, ArrayList<Quote> items, DbHelper mDbHelper, boolean elipsize) 
	{
		super(context, textViewResourceId, items);
		this.mDbHelper = mDbHelper;
		this.quotes = items;
		this.layoutId = textViewResourceId;
		this.elipsize = elipsize;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		ViewHolder holder = null;
		// Rows are only filled when a helper was supplied, because favourite status comes from it.
		if(mDbHelper!=null)
		{
			if(convertView==null)
			{
				// Inflate the convertView if it is null
				convertView = layoutInflater.inflate(layoutId,null);
				
				holder = new ViewHolder();
				holder.body = (TextView)convertView.findViewById(R.id.qi_content);
				holder.author = (TextView)convertView.findViewById(R.id.qi_author);
				holder.favourite = (CheckBox)convertView.findViewById(R.id.qi_fav_cbx);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			Quote quote = quotes.get(position);
			//Fill quote information
			holder.body.setText(quote.getBody());
			holder.author.setText(quote.getAuthor());
			
			// Both branches set max lines and ellipsize, because a recycled row keeps whatever
			// settings it had last.
			if(this.elipsize)
				{
				holder.body.setMaxLines(2);
				holder.body.setEllipsize(TextUtils.TruncateAt.END);
				}
				else
				{
				holder.body.setMaxLines(30);
				holder.body.setEllipsize(null);
				}
				
			// The checked state is set on every bind, since a recycled checkbox would otherwise
			// show the previous quote's state.
			if(mDbHelper.isQuoteInFavourites(Integer.valueOf(quote.getId())))
			{
				holder.favourite.setChecked(true);	
			}
			else
			{
				holder.favourite.setChecked(false);	
			}
			// The listener reads the id back from this tag, so a reused checkbox always acts on
			// the quote it currently shows.
			holder.favourite.setTag(quote.getId());
			holder.favourite.setOnClickListener(new View.OnClickListener() { 
	    	   	public void onClick(View v) {
	    	   		try
	    	   		{
	    	   			// A failed parse or database call is caught and only logged, leaving the
	    	   			// checkbox in its toggled state.
	    	   			int id = Integer.valueOf(v.getTag().toString());
	    	   			CheckBox favCbx = (CheckBox) v;
	    	   			if(favCbx.isChecked())
	    	   			{
	    	   				//add to favourites
	    	   				AppManager.addQuoteToFavourites(mDbHelper, id);
	        		    	}
	    	   			else
	    	   			{
	    	   				//remove from favourites
	    	   				mDbHelper.removeQuoteFromFavourites(id);
	    	   				// The listener fires after removal only; adding a favourite does not
	    	   				// notify it.
	    	   				onFavouriteSelected();
	    	   			}
	    	   		}
	    	   		catch(Exception e)
	    	   		{
	    	   			Log.e("Quotes Index Binding", "error");
	    	   		}
	    	   	}
	    	});	
		}
		return (convertView);
	 }
	
	private void onFavouriteSelected()
	{
		if(onFavouriteSelectedListener!= null)
		{
			onFavouriteSelectedListener.onFavouriteSelected();
		}
	}
	public void setOnFavouriteSelectedListener(OnFavouriteSelectedListener listener)
	{
		this.onFavouriteSelectedListener = listener;
	}
}
