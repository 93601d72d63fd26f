/*
 * Static helpers that pass a quote and its author to other apps or services. Most of them build an
 * Intent and start it through the given Context, and the ACTION_SEND ones are wrapped in a
 * chooser. The Facebook post goes through FacebookManager, and the clipboard copy goes through the
 * system clipboard service. Each path that sends both quote and author joins them as "quote -
 * author". No state is kept between calls apart from the constant address appended to email
 * bodies.
 */
package beltenex.quotes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

import beltenex.quotes.facebook.FacebookManager;

public class SharingUtils {
	
	public static final String WEBSITE_URL = "http://link.example/quotes-app";
	
	public static void shareDefinitionOnFacebook(Activity context, String quote, String author, String quoteId, String authorImage) {

		// For example, quote "Be kind" and author "Anon" give "Be kind - Anon".
		String message =  quote + " - " + author;
		
		FacebookManager fManager = new FacebookManager(context);
		fManager.postMessageToFacebook(message, quoteId, authorImage);
		
	}
	
	public static void openFacebookFanPage(Context context) {
		Uri uri = Uri.parse("http://www.fanpage.example/pages/quotes-app");
		Intent facebook = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(facebook);
	}
	
	public static void openURL(){
		
	}
	
	public static void sendEmail(Context context, String to, String subject, String content) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");

        // Each extra is added only when its argument is non-null. EXTRA_EMAIL expects an array of
        // addresses, so the single recipient is wrapped in a one-element array.
        if (to != null) {
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
        }

        if (subject != null) {
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        }

        if (content != null) {
            // The footer and WEBSITE_URL are appended only when content is present. For example,
            // "Hi" becomes "Hi \nSent from the Brilliant Quotes app for Android: " followed by the
            // URL.
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content + " \nSent from the Brilliant Quotes app for Android: " + WEBSITE_URL);
        }
        
        context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }
	
	public static void shareOnFacebook(Context context, String id){
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The "?id=" is percent-encoded as %3F and %3D, so the sharer page keeps the id as part of
		// the shared link instead of reading it as its own query parameter.
		i.setData(Uri.parse("http://www.facebook.com/sharer.php?u=http://www.quotes-site.example/android/quotes/getQuote.php%3Fid%3D"+id));
		context.startActivity(i);
	}
	
	public static void shareWithOthers(Context context, String quote, String quoteAuthor){
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, quote +" - "+ quoteAuthor);
		context.startActivity(Intent.createChooser(intent, "Sharing options"));	
	}
	
	public static void copyToClipboard(Context context, String quote, String quoteAuthor){
		// This is the text-only android.text clipboard API, and setText replaces whatever the
		// clipboard held.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(quote +" - "+ quoteAuthor);
		
		Toast.makeText(context, "Message copied to clipboard", Toast.LENGTH_SHORT).show();
	}
}
