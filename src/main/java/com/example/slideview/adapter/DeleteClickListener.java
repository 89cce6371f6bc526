/*
 * Click handler for a category's delete control. It calls the adapter's initialize, schedules a
 * DeferredRefreshRunnable one second later, and deletes files from the category's folder under the
 * app-named directory on external storage. It then removes the row at the captured position from
 * the adapter's list and notifies the RecyclerView. The folder name and position are fixed when
 * the listener is built, so they describe the row as it was bound.
 */
package com.example.slideview.adapter;

import android.os.Environment;
import android.os.Handler;
import android.view.View;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {

    final CategoryAdapter owner;
    final String folderName;
    final int position;

    DeleteClickListener(CategoryAdapter owner, String folderName, int position) {
        this.owner = owner;
        this.folderName = folderName;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        owner.initialize();

        final Handler handler = new Handler();
        // The Handler uses the current thread's looper, which is the UI thread during a click, so
        // the deferred category lookup runs after the file and list removal below have finished.
        handler.postDelayed(new DeferredRefreshRunnable(this), 1000);

        // Remove the category's folder on external storage, then drop the item from the list
        File extSdDir = Environment.getExternalStorageDirectory();
        // Path is external storage root, then the app_name string, then folderName; for example
        // folder "cute" resolves to <root>/<app_name>/cute.
        File checkForFolder = new File(extSdDir.getAbsolutePath() + "/" + owner.context.getResources().getString(R.string.app_name) + "/" + folderName);
        boolean isFolderExists = checkForFolder.exists();
        if (isFolderExists) {
            try {
                File file = new File(extSdDir.getAbsolutePath() + "/" + owner.context.getResources().getString(R.string.app_name) + "/" + folderName);
                File[] children = file.listFiles();
                for (File c : children) {
                    // Only plain files are removed; subdirectories inside the folder are left
                    // alone.
                    if (!c.isDirectory())
                        c.delete();
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stale position that is out of range throws here, and the exception is ignored, so the
        // list stays as it was.
        try {
            owner.categories.remove(position);
            owner.notifyItemRemoved(position);
            // Rebinds rows from the removed position onward so their click listeners pick up their
            // new positions.
            owner.notifyItemRangeChanged(position, owner.categories.size());
        } catch (Exception e) {

        }
    }
}
