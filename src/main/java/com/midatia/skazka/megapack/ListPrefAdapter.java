package com.midatia.skazka.megapack;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one Model per story from the resource arrays and hands Player the grid's adapter: all
 * stories, or only the liked ones while Player.likeList is on.
 */
public class ListPrefAdapter {
    private Activity activity;
    private ArrayList<Model> songsArray = new ArrayList<>();
    private SkazkaList songTextArray;
    private ListviewAdapter listviewAdapter;
    private boolean adapterLikeList;

    public ListPrefAdapter(Activity a, SharedPreferences preferens) {
        activity = a;
        songTextArray = new SkazkaList(a);
        Resources res = a.getResources();
        String[] names = res.getStringArray(R.array.story_name);
        String[] times = res.getStringArray(R.array.story_time);
        TypedArray images = res.obtainTypedArray(R.array.story_img);
        // Liked stories are kept as their numbers joined by commas, e.g. "0,5,12".
        List<String> liked = Arrays.asList(preferens.getString("likeList", "").split(","));
        for (int i = 0; i < names.length; i++) {
            songsArray.add(new Model(i, names[i], times[i], songTextArray.get(i),
                    images.getResourceId(i, R.drawable.no_img), liked.contains(String.valueOf(i))));
        }
        images.recycle();
    }

    // The adapter is built again only when Player.likeList has flipped, so the grid and the lists
    // Player reads from it hold the same items. An empty favourites list is never shown (Player
    // turns the flag back without asking again), so it is built again on the next call.
    public ListviewAdapter getAdapter() {
        if (listviewAdapter == null || adapterLikeList != Player.likeList || listviewAdapter.getCount() == 0) {
            adapterLikeList = Player.likeList;
            ArrayList<Model> list = new ArrayList<>();
            for (Model m : songsArray) {
                if (!adapterLikeList || m.isLikeSong()) list.add(m);
            }
            listviewAdapter = new ListviewAdapter(activity, list);
        }
        return listviewAdapter;
    }

    public SkazkaList getSongTextArray() {
        return songTextArray;
    }

    public String getStringFromLikeSongsArray() {
        StringBuilder likes = new StringBuilder();
        for (Model m : songsArray) {
            if (m.isLikeSong()) likes.append(m.getsNo()).append(",");
        }
        return likes.toString();
    }
}
