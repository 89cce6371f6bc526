/*
 * Main screen. After the package-name checks it sets up an interstitial ad, a pager that cannot be
 * swiped, bottom navigation, and an 18-entry navigation drawer. It then warns when offline,
 * requests storage permissions and counts launches toward a rate prompt. The options menu opens
 * OnlineActivity, behind the interstitial when one is loaded, or opens FavoriteActivity. The back
 * key asks for confirmation before exiting, a denied permission finishes the screen, and onRestart
 * relaunches it with the same intent.
 */
package com.example.slideview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.slideview.DrawerData;
import com.example.slideview.LockableViewPager;
import com.example.slideview.ViewPagerAdapter;
import com.google.android.gms.ads.AdRequest;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Created in onCreate; requestAd and the tutor menu branch use it, so they depend on onCreate
     * having got past the package checks.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    String[] drawerLabels;
    int[] drawerIcons = DrawerData.icons;
    private SimpleAdapter adapter;
    private List<HashMap<String, String>> items;

    private ListView drawerList;
    DrawerLayout drawerLayout;

    LinearLayout drawer;
    private final String countryKey = "country";
    private final String flagKey = "flag";

    LockableViewPager viewPager;
    /**
     * Starts at -1, ListView's invalid position; highlightSelected marks the row at this index as
     * checked.
     */
    int selectedPosition = -1;
    /**
     * Checked in this order by checkPermissions; grant results come back index-aligned to the
     * requested subset.
     */
    String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationListener(this);

    /**
     * Builds the rate dialog in code, with three buttons: rate, remind later (dismiss only) and no
     * thanks. dialog.show() returns at once, so the caller's editor.commit() runs before any
     * button can be pressed. The "No, thanks" listener receives that same editor.
     */
    public static void showRateDialog(Context context, SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate Stickers for IMO");
        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText("If you enjoy using Stickers for IMO, please take a moment to rate it. Thanks for your support!");
        // setWidth takes pixels, so the text is 240 px wide whatever the screen density.
        textView.setWidth(240);
        textView.setPadding(4, 0, 4, 10);
        linearLayout.addView(textView);
        Button button = new Button(context);
        button.setText("Rate Stickers for IMO");
        button.setOnClickListener(new RateAppClickListener(context, dialog));
        linearLayout.addView(button);
        Button button2 = new Button(context);
        button2.setText("Remind me later");
        button2.setOnClickListener(new DismissClickListener(dialog));
        linearLayout.addView(button2);
        Button button3 = new Button(context);
        button3.setText("No, thanks");
        button3.setOnClickListener(new DontShowAgainClickListener(editor, dialog));
        linearLayout.addView(button3);
        dialog.setContentView(linearLayout);
        dialog.show();
    }

    /**
     * Returns true only when every permission is granted. Otherwise it requests the
     * missing permissions with request code 10, which onRequestPermissionsResult handles, and
     * returns false.
     */
    private boolean checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : this.permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        android.support.v4.app.ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 10);
        return false;
    }

    /**
     * Returns false when there is no active network at all, as well as when the active one is not
     * connected.
     */
    private boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each call starts a new interstitial load; the tutor branch calls it after every show attempt
     * so the next ad is already loading.
     */
    final void requestAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        this.interstitialAd.loadAd(builder.build());
    }

    public void highlightSelected() {
        this.drawerList.setItemChecked(this.selectedPosition, true);
    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so neither the back key nor an outside touch dismisses it; only the Yes
        // and No listeners act on it.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).setTitle(R.string.app_name).setIcon(R.mipmap.ic_launcher).setMessage("Do you want to exit?").setCancelable(false).setPositiveButton("Yes", new ExitClickListener(this)).setNegativeButton("No", new CancelExitClickListener(this)).create();
        dialog.show();
    
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Refuse to start when the package name does not match the expected one
        if (getApplicationContext().getPackageName().length() != 37) {
            return;
        }
        // The length check guarantees at least 20 characters, so substring(5, 8) and substring(16,
        // 20) cannot throw. Every early return comes before super.onCreate, so none of the setup
        // below runs.
        if (!getApplicationContext().getPackageName().substring(5, 8).equals("ons")) {
            return;
        }
        if (!getApplicationContext().getPackageName().substring(16, 20).equals("cker")) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_top);

        // The ad object is created and its first load is requested before any menu tap can reach
        // it.
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestAd();
        this.viewPager = findViewById(R.id.view_pager);
        this.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), this));
        // Swiping is turned off, so pages change only through code.
        this.viewPager.setSwipeable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((BottomNavigationView) findViewById(R.id.nav_view)).setOnNavigationItemSelectedListener(this.navigationListener);
        this.drawerLabels = DrawerData.labels;
        this.drawerList = findViewById(R.id.drawer_list);
        this.drawer = findViewById(R.id.drawer);

        this.items = new ArrayList<>();
        // Exactly 18 drawer entries are built, so drawerLabels and drawerIcons must each hold at
        // least 18 elements.
        for (int i = 0; i < 18; i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("country", this.drawerLabels[i]);
            // Icons are stored as decimal strings because SimpleAdapter binds string values; for
            // an ImageView it parses the string as a resource id.
            hashMap.put("flag", Integer.toString(this.drawerIcons[i]));
            this.items.add(hashMap);
        }
        // Maps the "flag" value to R.id.flag and the "country" value to R.id.country in each
        // drawer_layout row.
        this.adapter = new SimpleAdapter(this, this.items, R.layout.drawer_layout, new String[]{"flag", "country"}, new int[]{R.id.flag, R.id.country});
        this.drawerLayout = findViewById(R.id.mDrawerLayout);
        this.drawerToggle = new DrawerToggle(this, this, this.drawerLayout, R.drawable.ic_add, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // setDrawerListener registers DrawerToggle, and addDrawerListener below adds the toolbar
        // toggle alongside it, so both receive drawer events.
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        this.drawerList.setOnItemClickListener(new MenuItemClickListener(this));
        this.drawerList.setAdapter(this.adapter);
        android.support.v7.app.ActionBarDrawerToggle actionBarToggle = new android.support.v7.app.ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(actionBarToggle);
        // Aligns the toolbar toggle icon with the drawer's current open or closed state.
        actionBarToggle.syncState();
        // Being offline only shows a toast; setup carries on.
        if (!isOnline()) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        // The result is ignored; a denial is handled later in onRequestPermissionsResult.
        checkPermissions();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once dontshowagain is true, the rest of onCreate is skipped: launch counting and the
        // rate prompt.
        if (sharedPreferences.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Increments the stored count on each onCreate that reaches here, for example from 6 to 7.
        long launchCount = sharedPreferences.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        long firstLaunchDate = sharedPreferences.getLong("date_firstlaunch", 0);
        // A stored 0 means no first-launch time was saved yet, so the current time is saved once
        // and kept from then on.
        if (firstLaunchDate == 0) {
            firstLaunchDate = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunchDate);
        }
        // Ask for a rating after 7 launches and 3 days since the first launch
        if (launchCount >= 7 && System.currentTimeMillis() >= firstLaunchDate + 259200000) {
            // Example: first launch at time T, then a seventh launch at T plus two days shows
            // nothing, and an eighth launch at T plus three days shows the dialog. Nothing here
            // resets the counter, so once both conditions hold the dialog appears on every later
            // launch that reaches this point.
            showRateDialog(this, editor);
        }
        // Writes the new count, and the first-launch time if it was just set, synchronously.
        editor.commit();
      
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
      
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.tutor) {
                // The close listener is attached before isLoaded is checked; when no ad is loaded,
                // OnlineActivity starts directly.
                this.interstitialAd.setAdListener(new OnlineNavAdListener(this));
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                } else {
                    startActivity(new Intent(this, OnlineActivity.class));
                }
                // Runs in both cases, so a new ad load is requested even when none was shown.
                requestAd();
            } else if (itemId == R.id.favorites) {
                startActivity(new Intent(this, FavoriteActivity.class));
            }
            // Handled items still fall through to super, and its result is returned.
            return super.onOptionsItemSelected(menuItem);
        }
        // The Up button finishes this activity.
        finish();
        return true;
    }

    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 10 is the one checkPermissions uses.
            case 10:
                // Each grant result is inspected; the first denial shows the toast and runs finish() once.
                // An empty result array does nothing.
                if (grantResults.length > 0) {
                    // k walks grantResults in step with permissions, since the platform returns
                    // the two arrays index-aligned.
                    int k = 0;
                    for (String permission : permissions) {
                        if (grantResults[k++] == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(this, "O"+"o"+"ps y"+"o"+"u just de"+"nied the p"+"e"+"r"+"mission", Toast.LENGTH_LONG).show();
                            finish();
                            break;
                        }
                    }
                    return;
                }
                return;
            default:
        }
    }

    /**
     * Each return to this activity after it was stopped finishes it and starts a fresh instance
     * with the same intent. onCreate then runs again, so launch_count is incremented again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}
