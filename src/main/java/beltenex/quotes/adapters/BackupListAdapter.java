package beltenex.quotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.Date;

import beltenex.quotes.R;

/**
 * Lists backup files, showing each file's name and last modification date.
 */
public class BackupListAdapter  extends ArrayAdapter<File>{
	private LayoutInflater layoutInflater;
	private int layoutId;
	
	//array containing the list of elements to represent
		private File[] mItems;
		
	public BackupListAdapter(Context context, int textViewResourceId, File[] items) 
	{
		super(context, textViewResourceId, items);
		 /**
		  * Stores the layout Id and get an inflater
		  */
		 this.layoutId = textViewResourceId;
		 layoutInflater = LayoutInflater.from(context);
		 
		mItems=items; 
	}
	
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		if(convertView==null)
		{
			// Inflate the convertView if it is null
			convertView = layoutInflater.inflate(layoutId,null);
		}
		// show the backup file name and its last modification date
		final File item = mItems[position];
		// A null entry leaves the recycled row showing whatever it held before.
		if(item!= null)
		{
		    String nameText = item.getName();
		    
		    
			// lastModified() returns 0 when the file cannot be read, which shows the 1970 epoch.
			Date modified = new Date(item.lastModified());
			// Formatted in the device's default locale.
			String dateText = modified.toLocaleString(); 
		    
		    TextView name = (TextView)convertView.findViewById(R.id.qi_name);
		    TextView date = (TextView) convertView.findViewById(R.id.qi_date);
		    
		    name.setText(nameText);
		    date.setText(dateText);
		    
		}
		return (convertView);
	 }
	
	
}
