package beltenex.quotes.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleCursorAdapter;

import beltenex.quotes.utils.AppManager;
import beltenex.quotes.utils.DbHelper;

//This adapter is used by the application to display the quotes by indexes
public class CustomCursorAdapter extends SimpleCursorAdapter
{
	private DbHelper mDbHelper;
	
	public CustomCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, DbHelper mDbHelper) 
	{
	    super(context, layout, c, from, to);
	    this.mDbHelper = mDbHelper;
	    setViewBinder(new IconViewBinder());
	}

	/**
	 * Binds column 0, the quote id, to the favourite CheckBox and toggles favourites on click.
	 */
	public class IconViewBinder implements ViewBinder 
	{
	    public boolean setViewValue(View v, Cursor cursor, int columnIndex) 
	    {
	    	if (columnIndex == 0) // display/process only the first column
	        {
	    		final CheckBox favCbx = (CheckBox)v;
	    		
	    		//check status
	    		if(mDbHelper.isQuoteInFavourites(cursor.getInt(0)))
	    		{
	    			((CheckBox)favCbx).setChecked(true);	
	    		}
	    		else
	    		{
	    			((CheckBox)favCbx).setChecked(false);	
	    		}
	    		//set tag values 
	    		favCbx.setTag(cursor.getInt(0));
	    		//bind listener
	    		favCbx.setOnClickListener(new View.OnClickListener() { 
	        	   	public void onClick(View v) {
	        	   		try
	        	   		{
	        	   			int id = Integer.parseInt(v.getTag().toString());
	        	   			// CheckBox flips its state before onClick runs, so isChecked() is the
	        	   			// new state the user asked for.
	        	   			if(((CheckBox)v).isChecked())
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
	        	   			// A bad tag or a failed database call is only logged; the box keeps
	        	   			// its toggled state.
	        	   			Log.e("Quotes Index Binding", "error");
	        	   		}
	        	   	}
	        	});
	    		return true;
	        }
	        return false; // let the adapter do its default binding as well
	    }

	}
}
