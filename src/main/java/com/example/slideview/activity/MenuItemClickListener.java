/*
 * Click handler for MainActivity's drawer list that turns a row position into an action. Positions
 * 0 to 13 open Mainstickeractivity with a fixed category name as the "category" extra. Positions
 * 14 to 17 share the app, open its store page, open the developer page or show PrivacyActivity.
 * After the chosen action the drawer is closed, so this mapping must stay in step with the order
 * of rows in the attached list.
 */
package com.example.slideview.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Holds the category name in the lower branch and the share text in the upper one.
        String category;
        // Built up front for the category rows; position 17 replaces it with a PrivacyActivity
        // intent.
        Intent intent = new Intent(activity, Mainstickeractivity.class);
        // Rows past 13 are app actions; a position above 17 matches no case and only closes the
        // drawer.
        if (position > 13) {
            if (position == 14) {
                Intent shareApplication = new Intent(Intent.ACTION_SEND);
                shareApplication.setType("text/plain");
                // The share text ends with this app's own package name, read at run time.
                category = "Invite you to install this app : https://play.google.com/store/apps/details?id="+activity.getPackageName();
                shareApplication.putExtra(Intent.EXTRA_TEXT, category);
                activity.startActivity(Intent.createChooser(shareApplication, "Share App"));
            } else if (position == 15) {
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market: scheme, the same listing is opened as a web
                    // URL instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
            else if(position == 16) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=samplestudio");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent2);
            }
            else if(position == 17) {
                intent = new Intent(activity, PrivacyActivity.class);
                activity.startActivity(intent);
            }
        } else {
            // Each row passes its name as the "category" extra: for example position 3 sends
            // "Fashion" and position 13 sends "Wildlife".
            if (position == 0) {
                category = "Love";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 1) {
                category = "Smileys";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 2) {
                category = "Emoticons";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 3) {
                category = "Fashion";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 4) {
                category = "Morning";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 5) {
                category = "Evening";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 6) {
                category = "Night";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 7) {
                category = "Funny";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 8) {
                category = "Character";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 9) {
                category = "Festival";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 10) {
                category = "Birthday";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 11) {
                category = "Flowers";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 12) {
                category = "Angel";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else if (position == 13) {
                category = "Wildlife";
                intent.putExtra("category", category);
                activity.startActivity(intent);
            } else {
                // Only a negative position gets here; it starts Mainstickeractivity with no
                // category extra.
                activity.startActivity(intent);
            }
        }
        // Also reached for positions that start nothing.
        activity.drawerLayout.closeDrawer(activity.drawer);
    }
}
