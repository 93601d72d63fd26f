/*
 * Serves as the list-screen base class, and gives every subclass the same eight-item options menu.
 * Each item opens one of the app's main screens.
 */
package beltenex.quotes;

import android.app.ListActivity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public class MasterActivity extends ListActivity {
	/**
	 * The ids run from Menu.FIRST + 1 to Menu.FIRST + 8, and onOptionsItemSelected switches on
	 * these same constants.
	 */
	public static final int Menu1 = Menu.FIRST + 1;
	public static final int Menu2 = Menu.FIRST + 2;
	public static final int Menu3 = Menu.FIRST + 3;
	public static final int Menu4 = Menu.FIRST + 4;
	public static final int Menu5 = Menu.FIRST + 5;
	public static final int Menu6 = Menu.FIRST + 6;
	public static final int Menu7 = Menu.FIRST + 7;
	public static final int Menu8 = Menu.FIRST + 8;

	public boolean onCreateOptionsMenu(Menu menu) {
		// The third argument sets the display order. The first item uses Menu.NONE and the rest
		// use 1 to 7, so the items appear in the order they are added here.
		menu.add(Menu.NONE, Menu1, Menu.NONE, "Authors");
		menu.add(Menu.NONE, Menu2, 1, "Quotes");
		menu.add(Menu.NONE, Menu3, 2, "Favs");
		menu.add(Menu.NONE, Menu4, 3, "BQstats");
		menu.add(Menu.NONE, Menu5, 4, "Filters");
		menu.add(Menu.NONE, Menu6, 5, "Submit");
		menu.add(Menu.NONE, Menu7, 6, "Settings");
		menu.add(Menu.NONE, Menu8, 7, "Help");
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i = null;
		switch (item.getItemId()) {
		case Menu1:
			i = new Intent(this, AuthorIndex.class);
			break;
		case Menu2:
			i = new Intent(this, FullQuotesIndex.class);
			break;
		case Menu3:
			i = new Intent(this, FavouriteIndex.class);
			break;
		case Menu4:
			i = new Intent(this, BQStats.class);
			break;
		case Menu5:
			i = new Intent(this, Filters.class);
			break;
		case Menu6:
			i = new Intent(this, SubmitQuote.class);
			break;
		case Menu7:
			i = new Intent(this, ApplicationSettings.class);
			break;
		case Menu8:
			i = new Intent(this, Help.class);
			break;
		}
		// An id that matches none of the cases, such as an item added by a subclass, starts no
		// activity here and is only passed on to the superclass.
		if ( i != null ) {
			startActivity(i);
		} 
		return super.onOptionsItemSelected(item);
	}
}
