package com.example.slideview.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class FavoriteLoadTask extends AsyncTask<Void, Void, Void> {
    final FavoriteActivity activity;
    FavoriteLoadTask(FavoriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // The list is emptied before reloading, so a failed read leaves it empty instead of stale.
        activity.items.clear();
        try {
            activity.items.addAll(activity.dataHelper.getAllFavorites());
        } catch (Exception e) {
            Log.e(activity.tag, "Json parsing error: " + e.getMessage());
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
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
