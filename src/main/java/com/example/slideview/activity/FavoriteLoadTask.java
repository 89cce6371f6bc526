package com.example.slideview.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.example.slideview.model.FavoriteSticker;

import java.util.ArrayList;
import java.util.List;

class FavoriteLoadTask extends AsyncTask<Void, Void, List<FavoriteSticker>> {
    final FavoriteActivity activity;
    FavoriteLoadTask(FavoriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected List<FavoriteSticker> doInBackground(Void... arg0) {
        // The rows are only read here; the grid's list is changed on the UI thread.
        List<FavoriteSticker> loaded = new ArrayList<>();
        try {
            loaded.addAll(activity.dataHelper.getAllFavorites());
        } catch (Exception e) {
            Log.e(activity.tag, "Json parsing error: " + e.getMessage());
        }
        return loaded;
    }
    @Override
    protected void onPostExecute(List<FavoriteSticker> result) {
        super.onPostExecute(result);
        // The list is emptied before refilling, so a failed read leaves it empty instead of stale.
        activity.items.clear();
        activity.items.addAll(result);
        activity.adapter.notifyDataSetChanged();
        // An empty result, including one after a read error, shows the description instead of the
        // grid.
        if(activity.items.isEmpty()) {
            activity.description.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
        else {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.description.setVisibility(View.GONE);
        }
    }
}
