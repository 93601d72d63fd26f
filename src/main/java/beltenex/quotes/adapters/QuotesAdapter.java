/*
 * Binds Quote objects to list rows that show the quote body and a favourites checkbox. Child views
 * are looked up on every call, with no holder. The elipsize flag picks a two-line truncated body
 * or up to 30 lines. Favourite status is read from DbHelper each time a row is bound. Toggling the
 * checkbox adds the quote through AppManager or removes it through DbHelper, with no callback to
 * the host.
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

public class QuotesAdapter extends ArrayAdapter<Quote>
{
	DbHelper mDbHelper;
	ArrayList<Quote> quotes;
	private LayoutInflater layoutInflater;
	private int layoutId;
	private boolean elipsize;
	
	public QuotesAdapter(Context context, int textViewResourceId, ArrayList<Quote> items, DbHelper mDbHelper, boolean elipsize) 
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
		
		// Rows are inflated only when there is no recycled view to reuse.
		if(convertView==null)
		{
			// Inflate the convertView if it is null
			convertView = layoutInflater.inflate(layoutId,null);
		}
		final Quote quote = quotes.get(position);
		TextView body = (TextView)convertView.findViewById(R.id.qi_content);
		body.setText(quote.getBody());
		// Both branches reset max lines and ellipsize, so a recycled row never keeps the other
		// mode.
		if(this.elipsize)
			{
		    body.setMaxLines(2);
		    body.setEllipsize(TextUtils.TruncateAt.END);
			}
			else
			{
		    body.setMaxLines(30);
		    body.setEllipsize(null);
			}
			CheckBox favCbx = (CheckBox)convertView.findViewById(R.id.qi_fav_cbx);
			// Refreshed on every bind because the checkbox of a reused row still holds the
			// previous quote's state.
			if(mDbHelper.isQuoteInFavourites(Integer.valueOf(quote.getId())))
			{
				favCbx.setChecked(true);	
			}
			else
			{
				favCbx.setChecked(false);	
			}
			// The click listener takes the quote id from this tag instead of the captured quote.
			favCbx.setTag(quote.getId());
			favCbx.setOnClickListener(new View.OnClickListener() { 
			   	public void onClick(View v) {
			   		try
			   		{
			   			// Any failure in parsing the tag or changing favourites is only logged.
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
			   			}
			   		}
			   		catch(Exception e)
			   		{
			   			Log.e("Quotes Index Binding", "error");
			   		}
			   	}
			});
		return (convertView);
	 }
	
	
}
