/*
 * Shows one author's name, HTML-formatted biography and picture, looked up by the integer
 * "item_id" argument. The layout is inflated in onCreateView and filled in onActivityCreated,
 * because only then does getView() return the inflated hierarchy.
 */
package com.beltenex.quotes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.model.Author;
import com.beltenex.quotes.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import beltenex.quotes.R;

public class AuthorInfoFragment extends Fragment {

    /**
     * The extras bundle becomes the fragment's arguments and must carry "item_id", which
     * onActivityCreated reads.
     */
    public static AuthorInfoFragment newInstance(Bundle extras) {
        AuthorInfoFragment fragment = new AuthorInfoFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int id = getArguments().getInt("item_id");
        Author author = BQApp.getDatabase().getAuthor(id);

        View v = getView();
        ((TextView) v.findViewById(R.id.author_info_name)).setText(author.getName());
        ((TextView) v.findViewById(R.id.author_info_bio)).setText(Html.fromHtml(author.getBio()));

        ImageView infoImg = (ImageView) v.findViewById(R.id.author_info_image);
        // The stored image name is turned into a full URL, and the image loader then fetches it
        // and sets it on the view without blocking this method.
        String imageUrl = ImageUtils.getImageUrl(author.getImageName());
        ImageLoader.getInstance().displayImage(imageUrl, infoImg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authors_list_info, container, false);
    }
}
