/*
 * Shows a four-column grid of stickers for one category and shares a chosen sticker to another
 * app. onCreate reads the category and sticker settings from the launching intent, then fills the
 * grid either from a remote JSON array through Volley or by building numbered image addresses
 * locally. ShowPopup previews imageLink and offers share buttons. Each share path downloads
 * imageLink into a Downloads file in DownloadImageTask and starts the prepared send intent only
 * after the write succeeds. Back and home both pass through an interstitial ad before the screen
 * closes.
 */
package com.example.slideview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.example.slideview.adapter.ThumbnailAdapter2;
import com.example.slideview.app.AppController;
import com.example.slideview.model.ImageItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Mainstickeractivity extends android.support.v7.app.AppCompatActivity {
	private RecyclerView recyclerView;
	 String tag = Mainstickeractivity.class.getSimpleName();
	ThumbnailAdapter2 stickerAdapter;
	/**
	 * The same list instance is handed to stickerAdapter, so adding to it and calling
	 * notifyDataSetChanged is how the grid gets its items.
	 */
	ArrayList<ImageItem> stickers;
	String extension = "", emptyText = "";
	/**
	 * These fields point at the views of the most recent popup. clearButtonAnimations needs
	 * ShowPopup to have run first, because only ShowPopup assigns all six.
	 */
	Button closeButton, whatsappButton, facebookButton, instagramButton,
			messengerButton, moreButton;
	/**
	 * Number of numbered sticker files that fillStickerList lists, read from the intent's count
	 * extra.
	 */
	int count = 0;
	Dialog popupDialog;
	Animation zoomInAnimation;
	String urlPrefix = "", title = "", category = "";
	/**
	 * Address of the sticker being previewed and shared. ShowPopup loads it into the thumbnail and
	 * DownloadImageTask reads it when it runs, so it must be set before either.
	 */
	String imageLink = "";
	ImageView thumbnail;
	boolean found = false;
	/**
	 * Both file names use the time the activity was created. Every download in one activity
	 * therefore overwrites the same file, and extension decides which of the two is used.
	 */
	File jpgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "img" + System.currentTimeMillis() + ".jpg");
	File gifFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"img" + System.currentTimeMillis() + ".gif");
	DownloadImageTask downloadTask = new DownloadImageTask();

	// downloads the sticker off the main thread; the share starts once it is saved
	void downloadAndShare(Intent share) {
		// A new task is created for every share because an AsyncTask can be executed only once.
		downloadTask = new DownloadImageTask();
		downloadTask.shareIntent = share;
		downloadTask.execute();
	}

	/**
	 * Asks Volley for the sticker JSON array. StickerJsonLoadListener receives the response
	 * together with the category, and ErrorResponseListener receives failures. AppController's
	 * shared queue runs the request off the main thread and delivers the callbacks on it.
	 */
	private void loadLinks(String cat) {
		com.android.volley.toolbox.JsonArrayRequest cjr = new com.android.volley.toolbox.JsonArrayRequest(
				"http://www.sticker-server.example/json/designer/stickerforimo/stickergif.json",
				new StickerJsonLoadListener(
						this, cat), new ErrorResponseListener(this));
		AppController.getInstance().addToRequestQueue(cjr);
	}

	/**
	 * Builds a new Dialog on every call and rebinds all button fields to its views, so the
	 * listeners act on the popup now showing.
	 */
	public void ShowPopup(View v) {
		popupDialog = new Dialog(this);
		popupDialog.setContentView(R.layout.customdppopup);
		closeButton = popupDialog.findViewById(R.id.btnclose);
		whatsappButton = popupDialog.findViewById(R.id.btnwhatsapp);
		facebookButton = popupDialog.findViewById(R.id.btnfacebook);
		instagramButton = popupDialog.findViewById(R.id.btninstagram);
		messengerButton = popupDialog.findViewById(R.id.btnmessenger);
		moreButton = popupDialog.findViewById(R.id.btnmore);
		thumbnail = popupDialog.findViewById(R.id.thumbnail);

		// Glide loads imageLink as a URI into the preview, and ImageLoadListener2 receives the
		// load result.
		com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(this)
	                .load(Uri.parse(imageLink));
	        requestBuilder.listener(new ImageLoadListener2(this));
	        requestBuilder.into(thumbnail);
		closeButton.setOnClickListener(new CancelDialogClickListener(this));
		whatsappButton.setOnClickListener(new WhatsappShareClickListener(this));
		facebookButton.setOnClickListener(new FacebookShareClickListener(this));

		instagramButton.setOnClickListener(new InstagramShareClickListener(this));
		messengerButton.setOnClickListener(new MessengerShareClickListener(this));

		moreButton.setOnClickListener(new ShareClickListener(this));
		// A transparent window background leaves only the layout's own drawing visible around the
		// popup.
		popupDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		try {
			popupDialog.show();
		} catch (Exception e) {
			Log.e("hj", "Json parsing error: " + e.getMessage());
		}
	}

	/**
	 * Reuses the existing popupDialog and swaps its content for the server-error layout. Only
	 * closeButton is rebound, so the share button fields keep pointing at the previous popup's
	 * views.
	 */
	public void ShowerrPopup(View v) {
		popupDialog.setContentView(R.layout.serverpopup);
		closeButton = popupDialog.findViewById(R.id.btnclose);
		TextView description = popupDialog.findViewById(R.id.description);
		description.setText("May be your Internet is slow, \n Please Try Again after Sometime.. \n Till now You can enjoy our offline Categories");
		closeButton.setOnClickListener(new ExitDialogClickListener(this));
		popupDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popupDialog.show();
	}

	public void clearButtonAnimations() {
		closeButton.clearAnimation();
		whatsappButton.clearAnimation();
		facebookButton.clearAnimation();
		instagramButton.clearAnimation();
		messengerButton.clearAnimation();
		moreButton.clearAnimation();
	}

	// ads

	InterstitialAd mInterstitialAd;

	/**
	 * Finds the first activity for an image send whose package name starts with packagename. It
	 * then targets the send intent at that package, with a FileProvider URI for gifFile when
	 * extension is "gif" and for jpgFile otherwise. The URI is attached before the download writes
	 * the file's content.
	 */
	void shareToApp(String packagename, String appname) {
		  // Reset on every call, so the later check reflects only this lookup.
		  found = false;
		  Intent shareIntent = new Intent();
		  shareIntent.setAction(android.content.Intent.ACTION_SEND);
		  shareIntent.setType("image/jpeg");
		  Intent.createChooser(shareIntent, "send image");
		  Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		  // MATCH_DEFAULT_ONLY limits results to activities that accept implicit intents. The
		  // break keeps the first match when several packages share the prefix.
		  List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
		  for (ResolveInfo info : resInfos) {
		   if (info.activityInfo.packageName.startsWith(packagename)) {
		    found = true;
		    sendIntent.setType("image/*");
		    if (extension.equals("gif")) {
		     sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "emoicons.com.Stickersforemofbwhatsapp.provider", gifFile));
		    } else {
		     sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "emoicons.com.Stickersforemofbwhatsapp.provider", jpgFile));
		    }
		    sendIntent.setPackage(info.activityInfo.packageName);
		    break;
		   }
		  }
		  // Only a matched package starts a download. Otherwise nothing is fetched and a toast
		  // names the app.
		  if (found) {
		   downloadAndShare(sendIntent);
		  } else {
		   Toast.makeText(this, appname + "is not Installed", Toast.LENGTH_LONG)
		     .show();
		  }
		 }

	/**
	 * The listener is attached before show so the close event reaches ExitAfterAdListener. With no
	 * ad loaded, the screen closes at once. A new ad is requested in both cases.
	 */
	private void exitWithAd() {
		mInterstitialAd.setAdListener(new ExitAfterAdListener(this));
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			finish();
		}
		loadAdRequest();
	}

	@Override
	public void onBackPressed() {
		exitWithAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so that it styles the inflated
		// views.
		setTheme(R.style.AppThemecompat);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gridmain);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		popupDialog = new Dialog(this);
		zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		recyclerView = findViewById(R.id.recycler_view);
		// The launching intent must carry extras. urllink, ext, count and category are read
		// without checks, and a missing bundle or a null category throws before the grid appears.
		urlPrefix = getIntent().getExtras().getString("urllink");
		extension = getIntent().getExtras().getString("ext");
		count = getIntent().getExtras().getInt("count");
		stickers = new ArrayList<>();
		category = getIntent().getExtras().getString("category");
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(
				getApplicationContext(), 4);
		recyclerView.setLayoutManager(mLayoutManager);

		recyclerView.setItemAnimator(new DefaultItemAnimator());
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		loadAdRequest();
		// The adapter is attached before any loading starts, so both the network path and
		// fillStickerList can add to stickers and notify it.
		stickerAdapter = new ThumbnailAdapter2(getApplicationContext(),
				stickers);
		recyclerView.setAdapter(stickerAdapter);
		// Taps on grid items reach StickerItemClickListener through the adapter's touch listener.
		recyclerView.addOnItemTouchListener(new ThumbnailAdapter2.ThumbnailTouchListener(
				this, recyclerView, new StickerItemClickListener(this)));
		// Listed categories keep title equal to category and pass it to loadLinks; for example,
		// "Funny" calls loadLinks("Funny"). Any other category takes its title from the intent's
		// title extra and builds the list locally, returning early so loadLinks is never reached.
		title = category;
		switch (category) {
		case "Love":
			break;
		case "Smileys":
			title = "Smileys";
			break;
		case "Emoticons":
			title = "Emoticons";
			break;
		case "Fashion":
			title = "Fashion";
			break;
		case "Morning":
			title = "Morning";
			break;
		case "Evening":
			title = "Evening";
			break;
		case "Night":
			title = "Night";
			break;
		case "Funny":
			title = "Funny";
			break;
		case "Character":
			title = "Character";
			break;
		case "Festival":
			title = "Festival";
			break;
		case "Birthday":
			title = "Birthday";
			break;
		case "Flowers":
			title = "Flowers";
			break;
		case "Angel":
			title = "Angel";
			break;
		case "Wildlife":
			title = "Wildlife";
			break;
		
		default:
			title = getIntent().getExtras().getString("title");
			fillStickerList();
			// Html.fromHtml turns the font tag into a white title in the action bar.
			getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + title + "</font>"));
			return;
		}
		loadLinks(title);
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + title + "</font>"));
	}

	/**
	 * Builds a fresh ad request on every call. addTestDevice makes the ads library serve test ads
	 * to that device id. Called from onCreate and after each exit attempt.
	 */
	final void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(
						"SEE_YOUR_LOGMENU_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Builds count addresses as urlPrefix + i + "." + extension, for i from 1 through count. For
	 * example, count 3 with extension "png" gives names ending 1.png, 2.png and 3.png. A count of
	 * 0 or less leaves the list empty. The adapter is notified once, after the loop.
	 */
	private void fillStickerList() {
		String url;
		for (int i = 1; i <= count; i++) {
			try {
				url = urlPrefix + i + "." + extension;
				ImageItem set = new ImageItem();
				set.setName(url);
				stickers.add(set);
			} catch (Exception e) {
				Log.e(tag, "Json parsing error: " + e.getMessage());
			}
		}
		stickerAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("RestrictedApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		// The shared menu is inflated, but its first item is hidden on this screen.
		menu.getItem(0).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			exitWithAd();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * An inner, non-static task, so it can read imageLink, extension and the activity's target
	 * files. shareIntent must be set before execute.
	 */
	public class DownloadImageTask extends AsyncTask<String, String, Boolean> {
		Intent shareIntent;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Reads imageLink fully into memory one byte at a time, then writes the bytes to gifFile
		 * or jpgFile depending on extension. Returns true only when every step completes. A
		 * malformed URL or any I/O failure is printed and yields false, which onPostExecute turns
		 * into a toast.
		 */
		@Override
		protected Boolean doInBackground(String... f_url) {
			// allows the network access on whichever thread this runs
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			try {

				URL url = new URL(imageLink);
				URLConnection connection = url.openConnection();
				connection.connect();
				InputStream input = new BufferedInputStream(url.openStream());
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				int ch;

				// The finally block closes the input even if a read fails partway through.
				try {
					while ((ch = input.read()) != -1) {
						bytes.write(ch);
					}
				} finally {
					input.close();
				}

				// creates the jpg file even when a gif is saved
				new FileOutputStream(jpgFile).close();
				FileOutputStream fos;

				if (extension.equals("gif")) {
					fos = new FileOutputStream(gifFile);
				} else {
					fos = new FileOutputStream(jpgFile);
				}
				// Closing in finally releases the file handle even when the write throws.
				try {
					fos.write(bytes.toByteArray());
				} finally {
					fos.close();
				}

				bytes.flush();

				bytes.close();
				return true;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return false;
		}

		/**
		 * Runs on the main thread after doInBackground, which is why it may start the share
		 * activity or show a toast.
		 */
		@Override
		protected void onPostExecute(Boolean saved) {
			super.onPostExecute(saved);
			// only a saved sticker is shared
			if (saved) {
				startActivity(shareIntent);
			} else {
				Toast.makeText(Mainstickeractivity.this, "Download failed", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
