/*
 * Shows an author's profile in an AlertDialog. onCreateDialog reads an author id from the fragment
 * arguments under "item_id" and loads that author through the app data source. It then fills a
 * custom layout with the name, an HTML bio, the optional born and died dates, an optional
 * image-source line and a picture from the assets folder. The loaded author is kept in a field so
 * the button handler can later open that author's Wikipedia URL.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.model.Author;
import com.beltenex.quotes.utils.ActivityHelper;
import com.beltenex.quotes.utils.Logger;

import beltenex.quotes.R;

public class AuthorInfoFragmentDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private Author author;

    /**
     * The arguments must carry an int under "item_id", and a missing key reads as 0 from getInt.
     */
    public static AuthorInfoFragmentDialog newInstance(Bundle args) {
        AuthorInfoFragmentDialog fragment = new AuthorInfoFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        int id = bundle.getInt("item_id");
        Logger.log("AuthorInfoFragmentDialog", "Loading author: " + id);

        author = BQApp.getDataSource().getAuthor(id);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View layout = inflater.inflate(R.layout.fragment_authors_info, null, false);

        // An empty or null date leaves its row's holder untouched, so only dates that exist are
        // made visible.
        String born = author.getBornDate();
        if (!TextUtils.isEmpty(born)) {
            layout.findViewById(R.id.author_info_born_holder).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.author_info_born)).setText(born);
        }
        String died = author.getDiedDate();
        if (!TextUtils.isEmpty(died)) {
            layout.findViewById(R.id.author_info_died_holder).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.author_info_died)).setText(died);
        }
        ((TextView) layout.findViewById(R.id.author_info_name)).setText(author.getName());
        ((TextView) layout.findViewById(R.id.author_info_bio)).setText(Html.fromHtml(author.getBio()));

        // LinkMovementMethod makes links in the formatted source text respond to taps.
        if (!TextUtils.isEmpty(author.getImageSource())) {
            TextView imageSource = (TextView) layout.findViewById(R.id.author_info_image_url);
            imageSource.setText(getString(R.string.author_info_image_source, author.getImageSource()));
            imageSource.setMovementMethod(LinkMovementMethod.getInstance());
        }

        ImageView authorImg = (ImageView) layout.findViewById(R.id.author_info_image);
        ImageLoader.getInstance().displayImage("assets://authors/" + author.getImageFileName() + ".jpg", authorImg);


        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(layout);
        alert.setNeutralButton(R.string.close, this);
        alert.setPositiveButton(R.string.author_info_btn_wikipedia, this);
        return alert.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // Only the positive (Wikipedia) button acts here, and Close falls through while the dialog
        // dismisses on its own.
        if (id == AlertDialog.BUTTON_POSITIVE)
            ActivityHelper.openUrl(getActivity(), author.getWikipediaUrl());
    }


}
