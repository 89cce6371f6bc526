/*
 * Shows the app's privacy policy as fixed text in eleven TextViews and leaves through an
 * interstitial ad. onCreate applies the theme, inflates the layout, enables the up arrow, starts
 * loading the ad and then sets each paragraph. None of the text comes from the network. Back and
 * the up arrow both call exitWithAd, which shows the ad if one is ready and otherwise closes the
 * screen directly.
 */
package com.example.slideview.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import emoicons.com.Stickersforemofbwhatsapp.R;

@SuppressWarnings("deprecation")
public class PrivacyActivity extends android.support.v7.app.AppCompatActivity {
	InterstitialAd mInterstitialAd;

	/**
	 * The listener is set before show so PrivacyAdClosedListener gets the close event. When no ad
	 * is loaded, the activity finishes immediately. loadAdRequest runs in both branches, so a new
	 * ad load always starts after an exit attempt.
	 */
	private void exitWithAd() {
		mInterstitialAd.setAdListener(new PrivacyAdClosedListener(this));
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			finish();
		}
		loadAdRequest();
	}

	/**
	 * Builds a new AdRequest each time; addTestDevice tells the ads library to serve test ads to
	 * that device id. It uses mInterstitialAd, so it must follow that object's creation in
	 * onCreate.
	 */
	final void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(
						"SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		exitWithAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme comes before super.onCreate so the layout and action bar use it.
		// getSupportActionBar returns null when the theme provides no action bar, and the up-arrow
		// call below depends on one.
		setTheme(R.style.AppThemecompat);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		loadAdRequest();

		// The layout ids run from privacy2 to privacy24 in even steps, skipping privacy12, and
		// each view gets one paragraph. Every lookup must find its view, since setText is called
		// without null checks.
		TextView tv_2 = findViewById(R.id.privacy2);
		TextView tv_4 = findViewById(R.id.privacy4);
		TextView tv_6 = findViewById(R.id.privacy6);
		TextView tv_8 = findViewById(R.id.privacy8);
		TextView tv_10 = findViewById(R.id.privacy10);
		TextView tv_14 = findViewById(R.id.privacy14);
		TextView tv_16 = findViewById(R.id.privacy16);
		TextView tv_18 = findViewById(R.id.privacy18);
		TextView tv_20 = findViewById(R.id.privacy20);
		TextView tv_22 = findViewById(R.id.privacy22);
		TextView tv_24 = findViewById(R.id.privacy24);
		// Each paragraph is a plain string literal joined with +, and \n\n puts a blank line
		// inside a view.
		tv_2.setText("We are the sole owners of the information collected on this site. We only have access to/collect information that "
				+ "you voluntarily give us via direct contact from you. We will not sell this information to anyone."
				+ "Unless you ask us not to, we may contact you via email in the future to tell you about specials, new products or services, "
				+ "or changes to this privacy policy. "
				+ "The app is for daily and normal use by individuals, any commercial use of the app is strictly prohibited.\n\n"
				+ "Developer is not responsible for any kind of problems/loss faced to user. "
				+ "The app does not contain any viruses.\n\n"
				+ "There is No any code or script has been written that can harm your phone,"
				+ "or device your are using. The app does not make any call.\n\n"
				+ "Developer is not responsible at all for any kind of damage or anything loss.\n\n"
				+ "The app is for fun only, there is no intention to harm anyone any kindof physically and mentally.");
		// The contact address appears here and in later paragraphs, so changing it means editing
		// each literal.
		tv_4.setText("You may opt out of any future contacts from us at any time, contacting us on by email at support@sticker-server.example By contacting us via support@sticker-server.example you can also: see what data we have about you if any, change/correct any data"
				+ " we have about you, have us delete any data we have about you, express any concern you have about our use of your data.");
		tv_6.setText("We take every possible precaution to protect personal information from misuse, loss or unauthorized access, "
				+ "however, we cannot pledge that personal information will not be vulnerable to unauthorized access. "
				+ "Therefore, we have put various safeguards to secure customer\u2019s personal information.");
		tv_8.setText("We may collect non-personal information, such as data that does not allow direct association with any specific individual. "
				+ "Non-personal data is collected, used, transferred, and disclosed for a number of purposes. "
				+ "These purposes include the use of cookies and other technologies that give us a better understanding of our users' needs. "
				+ "We use information collected from cookies to improve users' experience and the overall quality of our services.");
		tv_10.setText("No personal information will be collected when you are using this app. When you use our email support services, "
				+ "we collect your correspondence in order to build up a public knowledge base, which will be available to all users of the "
				+ "site. Your correspondence will most likely not be used verbatim, but paraphrased in an FAQ format. We use the information "
				+ "collected through this app product: (I) to communicate with you; (II) to process your requests and transactions; (III) to "
				+ "improve the app; (IV) to customize the services and/or products we provide to you; (V) to assist with our product and "
				+ "service development; (VI) to perform marketing analysis; and (VII) for other purposes related to our business");
		tv_14.setText("Our App Service does not store any other third part service passwords. Your account information is not disclosed "
				+ "to this app and you are free to cancel any of your social networking website "
				+ "connections with this app at any time.");
		tv_16.setText("We regularly review our own compliance with our Privacy Policy. If you submit a formal written complaint, "
				+ "we will contact you and try our best to resolve the issue.");
		tv_18.setText("Our Privacy Policy may change occasionally. We will not reduce your rights under this Privacy Policy without providing "
				+ "explicit, advance notice. We will post any privacy policy changes on this page and, in the event of significant changes, "
				+ "we will provide a more prominent notice (such as an email notification).");
		tv_20.setText("Camera for Android asks for permissions to use READ_PHONE_STATE and READ_EXTERNAL_STORAGE feature provided by mobile "
				+ "device is used to is to share picture with friends, picture are safe by bringing social account to send to friends. "
				+ "Camera for Android asks for CAMERA permissions is for using the camera to take photoes and record videos."
				+ " Camera for Android use the RECORD_AUDIO permissions is to record audio when recording videos.");
		tv_22.setText("If you have any questions regarding privacy while using the Apps, please contact us via email at support@sticker-server.example");
		tv_24.setText("Our Privacy, Policy may change from time to time and all updates will be posted on this page.If you feel that we are not abiding by this privacy policy, "
				+ "you should contact us immediately via email : support@sticker-server.example.");

	}

	@SuppressWarnings("RestrictedApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared menu resource but hides its first item on this screen.
		getMenuInflater().inflate(R.menu.menu, menu);
		menu.getItem(0).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the up arrow is handled here; every other item falls back to the default handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			exitWithAd();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
