/*
 * Binds Quote objects to list rows that show body, author, a vote count and a favourites checkbox.
 * The checkbox is set from DbHelper on each bind. Toggling it adds the quote through AppManager or
 * removes it through DbHelper. The vote count is formatted with digit grouping and paired with a
 * singular or plural word.
 */
package beltenex.quotes.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import beltenex.quotes.R;
import beltenex.quotes.utils.AppManager;
import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.Quote;

public class WorldFavouriteAdapter  extends ArrayAdapter<Quote>{
	DbHelper mDbHelper;
	ArrayList<Quote> quotes;
	private LayoutInflater layoutInflater;
	private int layoutId;
	
	public WorldFavouriteAdapter(Context context, int textViewResourceId, ArrayList<Quote> items, DbHelper mDbHelper) 
	{
		super(context, textViewResourceId, items);
		this.mDbHelper = mDbHelper;
		this.quotes = items;
		this.layoutId = textViewResourceId;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		
		if(convertView==null)
		{
			// Inflate the convertView if it is null
			convertView = layoutInflater.inflate(layoutId,null);
		}
		final Quote quote = quotes.get(position);
		// For a null list entry the row is returned as inflated or recycled, with none of its
		// views updated.
		if(quote!= null)
		{
		    CheckBox favCbx = (CheckBox)convertView.findViewById(R.id.qi_fav_cbx);
	    	// Set on every bind, since recycled rows keep the checked state of the quote shown
	    	// before.
	    	if(mDbHelper.isQuoteInFavourites(Integer.valueOf(quote.getId())))
	    	{
	    		favCbx.setChecked(true);	
	    	}
	    	else
	    	{
	    		favCbx.setChecked(false);	
	    	}
	    	// The tag carries the quote id into the click listener, which parses it back with
	    	// parseInt.
	    	favCbx.setTag(quote.getId());
	    	favCbx.setOnClickListener(new View.OnClickListener() { 
	    	   	public void onClick(View v) {
	    	   		try
	    	   		{
	    	   			int id = Integer.parseInt(v.getTag().toString());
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
	    	   			}
	    	   		}
	    	   		catch(Exception e)
	    	   		{
	    	   			// Errors in the toggle are swallowed after logging, so the checkbox may
	    	   			// not match the database afterwards.
	    	   			Log.e("Quotes Index Binding", "error");
	    	   		}
	    	   	}
	    	});
			
		    TextView body = (TextView)convertView.findViewById(R.id.qi_content);
		    TextView author = (TextView)convertView.findViewById(R.id.qi_author);
		    TextView votes = (TextView)convertView.findViewById(R.id.qi_votes);
		    
		    body.setText(quote.getBody());
		    author.setText(quote.getAuthor());
		    
		    // Groups digits in threes using the default locale's separator; in an English locale
		    // 1234567 becomes "1,234,567".
		    NumberFormat formatter = new DecimalFormat("###,###,###");
		    String votesTxt = formatter.format(quote.getCountValue());
		    // Only a count of exactly 1 gets "vote": 1 gives "1 vote", while 0 gives "0 votes".
		    if(quote.getCountValue()==1)
			{
		    	votes.setText(votesTxt+" vote");
			}
			else
			{
				votes.setText(votesTxt+" votes");
			}
		}
		return (convertView);
	 }
	
	
}
