/*
 * Holds two parallel static arrays that the drawer list reads by position, so entry i shows
 * labels[i] with icons[i]; both must keep the same length and order, and the tests expect 18
 * entries.
 */
package com.example.slideview;

import emoicons.com.Stickersforemofbwhatsapp.R;

/**
 * Labels and icons of the 18 drawer entries, in drawer order. Labels 0 to 13 are the category
 * names that MenuItemClickListener passes to Mainstickeractivity; 14 to 17 are share, rate,
 * developer page and privacy.
 */
public class DrawerData {
    /**
     * Position carries meaning: the drawer clicks tie 0 to 13 to categories and 14 to 17 to the
     * fixed actions, so inserting a label shifts every later entry.
     */
    public static String[] labels = {"Love", "Smileys", "Emoticons", "Fashion", "Morning", "Evening", "Night",
            "Funny", "Character", "Festival", "Birthday", "Flowers", "Angel", "Wildlife",
            "Share App", "Rate Us", "More Apps", "Privacy Policy"};

    /**
     * All fourteen categories share one drawable; only the last four entries differ.
     */
    public static int[] icons = {R.drawable.drawer_category, R.drawable.drawer_category, R.drawable.drawer_category,
            R.drawable.drawer_category, R.drawable.drawer_category, R.drawable.drawer_category, R.drawable.drawer_category,
            R.drawable.drawer_category, R.drawable.drawer_category, R.drawable.drawer_category, R.drawable.drawer_category,
            R.drawable.drawer_category, R.drawable.drawer_category, R.drawable.drawer_category,
            R.drawable.drawer_share, R.drawable.drawer_rate, R.drawable.drawer_more, R.drawable.drawer_privacy};
}
