/*
 * Runs the ad SDK against a local ad server. PushManager fetches a promo message into CommonPre.
 * The tests then build the SDK's dialogs, banner, float view, list, and start and end activities
 * from that message and tap them. Much of the work happens on the SDK's threads, so await idles
 * the main looper and sleeps until a condition holds. A link that opens is read from the next
 * activity that the hosting activity started. Some tests edit the stored promo JSON before they
 * build a view, to change which promo the view picks.
 */
package com.ralrivel.commsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.bratetra.hp.airplane.android.GameRun;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.OnRunDownloadService;
import com.ralrivel.commsdk.util.ResourceUtil;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The ad SDK's jobs against the ad server stand-in (stubs/com/ralrivel/adserver) on the loopback. */
@RunWith(RobolectricTestRunner.class)
public class CommSdkJobsTest {

	@Rule
	public final GameRun.AdServerRule server = new GameRun.AdServerRule();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The SDK's markers, such as PushDateselfserver, are kept in the default preferences.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** PushManager.start, waiting for its thread's last step. */
	private void fetchPromos(String... installed) throws Exception {
		// Installs the packages first, so the fetch already sees them as installed.
		for (String pkg : installed) {
			install(pkg);
		}
		PushManager.getInstance(app).start();
		// PushDateselfserver marks the end of the fetch. The test also waits until the SDK has
		// recorded every package that was passed in; when none were passed, containsAll of an
		// empty list is true at once.
		await(() -> prefs.contains("PushDateselfserver")
				&& CommonPre.getInstance(app).getInstalledList().containsAll(Arrays.asList(installed)));
	}

	/**
	 * Registers the package with the shadow package manager, so that installed-package queries
	 * report it.
	 */
	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Tries for up to 250 rounds of 20 ms, about 5 s. Each round runs whatever the SDK's threads
	 * posted to the main looper. The final assert fails the test if the time ran out.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits for the promo picture in image, taps it and returns the address it opened. */
	private String tapPicture(Activity activity, View image) throws Exception {
		// The view gets a BitmapDrawable background only after the promo picture has loaded.
		await(() -> image.getBackground() instanceof BitmapDrawable);
		image.performClick();
		return nextUrl(activity);
	}

	/**
	 * Joins the promo names with spaces and trims the ends, giving text such as "Cards Stars".
	 */
	private static String names(Iterable<PushModel> models) {
		StringBuilder s = new StringBuilder();
		for (PushModel m : models) {
			s.append(m.getWallpaperName()).append(' ');
		}
		return s.toString().trim();
	}

	private String nextUrl(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started, which the test of promos without pictures
		// expects; otherwise the intent's data URI is returned as text.
		return next == null ? null : String.valueOf(next.getData());
	}

	private Activity activity() {
		// A plain activity that hosts the dialogs and views and records the activities they start.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void startPostsAppAndStoresPromosNotInstalled() throws Exception {
		// With the rocks package installed, the stored list keeps only Cards and Stars.
		fetchPromos("com.example.promo.rocks");
		CommonPre pre = CommonPre.getInstance(app);
		assertEquals("GM Airplane", pre.getPushMessage().getPushMarketSign() + " " + pre.getPushMessage().getPushSoftName());
		assertEquals("Cards Stars", names(pre.getPushModelList()));
		assertTrue(pre.getFullScreenModelList().get(0).getWallpaperFullScreenShowPic().endsWith("/img/stars.png"));
		// The fetch also starts the service that downloads the promo pictures.
		assertEquals(OnRunDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void anHtmlAnswerIsNotStored() throws Exception {
		// This path makes the server's answer something other than a promo message.
		server.path("/?action=");
		PushManager.getInstance(app).start();
		await(() -> prefs.contains("PushDateselfserver"));
		// The stored message stays empty.
		assertEquals("", CommonPre.getInstance(app).getPushMsg());
	}

	@Test
	public void startActivityShowsAFullScreenPictureFetchedOnAnEarlierRun() throws Exception {
		// With no picture downloaded yet, the start activity finishes at once, but starting it
		// still begins a fetch.
		assertTrue(Robolectric.buildActivity(CommonStartActivity.class).setup().get().isFinishing());
		await(() -> prefs.contains("PushDateselfserver"));
		// Runs the download service directly, which saves the pictures under files/images.
		Robolectric.buildService(OnRunDownloadService.class).create().startCommand(0, 1);
		await(() -> new File(app.getFilesDir(), "images/stars.png").exists());

		// A second start finds the picture and stays open.
		CommonStartActivity start = Robolectric.buildActivity(CommonStartActivity.class).setup().get();
		assertFalse(start.isFinishing());
		// The googleplay button opens the market page of the promo that is shown.
		start.findViewById(ResourceUtil.getResourceId(start, "id", "googleplay")).performClick();
		assertEquals("market://details?id=com.example.promo.stars", nextUrl(start));
	}

	@Test
	public void adDialogShowsThePromoImageClosesAndOpensItsLink() throws Exception {
		fetchPromos();
		Activity activity = activity();
		AdDialog dialog = new AdDialog(activity);
		dialog.show();
		// Rocks is the first promo, so tapping the ad picture opens its link.
		assertEquals("market://details?id=com.example.promo.rocks", tapPicture(activity, dialog.findViewById(R.id.adimg)));
		dialog.findViewById(R.id.close).performClick();
		// Waits for the close to take effect, since it may go through the main looper.
		await(() -> !dialog.isShowing());
	}

	@Test
	public void dialogsAndBannerSkipPromosWithoutAPicture() throws Exception {
		fetchPromos();
		CommonPre pre = CommonPre.getInstance(app); // the first promo, Rocks, has no picture
		// Deletes the first wallpaperApkName entry from the stored JSON, so Rocks no longer has
		// that field.
		pre.savePushMsg(pre.getPushMsg().replaceFirst("\"wallpaperApkName\": \"[^\"]*\", ", ""));
		Activity activity = activity();
		AdDialog ad = new AdDialog(activity);
		ad.show();
		// With Rocks skipped, the ad dialog goes on to Cards.
		assertEquals("market://details?id=com.example.promo.cards", tapPicture(activity, ad.findViewById(R.id.adimg)));
		ExitAdDialog exit = new ExitAdDialog(activity);
		exit.show();
		await(() -> exit.findViewById(R.id.img).getBackground() instanceof BitmapDrawable);
		exit.findViewById(R.id.fullbanner).performClick();
		// The exit dialog's banner opens Stars, while the ad and splash dialogs open Cards.
		assertEquals("market://details?id=com.example.promo.stars", nextUrl(activity));
		SplashDialog splash = new SplashDialog(activity);
		splash.show();
		assertEquals("market://details?id=com.example.promo.cards", tapPicture(activity, splash.findViewById(R.id.fullimg)));
		// The banner also skips Rocks and shows Cards.
		assertEquals("Cards", ((TextView) new WallpaperBanner(activity).getRootView().findViewById(R.id.title)).getText().toString());

		pre.savePushMsg(pre.getPushMsg().replaceAll("\"wallpaperApkName\": \"[^\"]*\", ", "")); // no promo has one: taps open nothing
		// These views are built but never shown. nextUrl is checked once at the end, so null means
		// none of the four clicks started anything.
		new AdDialog(activity).findViewById(R.id.adimg).performClick();
		new ExitAdDialog(activity).findViewById(R.id.fullbanner).performClick();
		new SplashDialog(activity).findViewById(R.id.fullimg).performClick();
		new WallpaperBanner(activity).getRootView().performClick();
		assertEquals(null, nextUrl(activity));
	}

	@Test
	public void exitDialogsAnswerYesNoAndMore() throws Exception {
		fetchPromos();
		Activity activity = activity();
		// One flag for each dialog type, set by that dialog's listener.
		boolean[] exited = new boolean[2];
		ExitAdDialog exit = new ExitAdDialog(activity);
		exit.setExitListener(() -> exited[0] = true);
		exit.show();
		// Yes calls the exit listener that was set.
		exit.findViewById(R.id.yes).performClick();
		assertTrue(exited[0]);
		exit = new ExitAdDialog(activity);
		exit.show();
		// No only closes the dialog.
		exit.findViewById(R.id.no).performClick();
		assertFalse(exit.isShowing());
		// More opens the promo list, even from a dialog that was never shown.
		new ExitAdDialog(activity).findViewById(R.id.more).performClick();
		assertEquals(CommonListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		ExitConfirmDialog exit2 = new ExitConfirmDialog(activity);
		exit2.setListener(() -> exited[1] = true);
		exit2.show();
		// On the confirm dialog, yes calls the listener given through setListener.
		exit2.yesButton.performClick();
		assertTrue(exited[1]);
	}

	@Test
	public void listShowsPinnedPromoFirstAndATapOpensItsMarketPage() throws Exception {
		fetchPromos();
		// The market app's package and mounted external storage set up the device before the list
		// is built.
		install("com.android.vending");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class).setup().get();
		ListView view = list.findViewById(ResourceUtil.getResourceId(list, "id", "wallpaperlistview"));
		StringBuilder shown = new StringBuilder();
		// Builds each row through the adapter and reads the name it shows.
		for (int i = 0; i < view.getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			shown.append(((TextView) row.findViewById(ResourceUtil.getResourceId(list, "id", "tvWallpaperName"))).getText()).append(' ');
		}
		// Cards, the pinned promo, comes ahead of Rocks and Stars.
		assertEquals("Cards Rocks Stars", shown.toString().trim());
		// Tapping row 0 opens the market page for Cards.
		view.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.example.promo.cards", nextUrl(list));
	}

	@Test
	public void splashAndBannerShowAPromoAndOpenItsLink() throws Exception {
		fetchPromos();
		Activity activity = activity();
		SplashDialog splash = new SplashDialog(activity);
		splash.show();
		// Nothing was installed, so Rocks is the first promo and the splash opens it.
		assertEquals("market://details?id=com.example.promo.rocks", tapPicture(activity, splash.findViewById(R.id.fullimg)));

		WallpaperBanner banner = new WallpaperBanner(activity);
		View icon = banner.getRootView().findViewById(R.id.icon);
		// Waits for the icon to load before the title and description are read.
		await(() -> icon.getBackground() instanceof BitmapDrawable);
		assertEquals("Rocks", ((TextView) banner.getRootView().findViewById(R.id.title)).getText().toString());
		assertEquals("Roll the rocks", ((TextView) banner.getRootView().findViewById(R.id.desc)).getText().toString());
		banner.getRootView().performClick();
		assertEquals("market://details?id=com.example.promo.rocks", nextUrl(activity));
	}

	@Test
	public void floatViewShowsAPromoAfterItsCountdownAndOpensThatOne() throws Exception {
		fetchPromos();
		CommonPre pre = CommonPre.getInstance(app); // the promo after the one shown has a web link
		// Turns Cards's link into a web link, so a tap that went to the next promo instead of the
		// one shown would give that address rather than Rocks.
		pre.savePushMsg(pre.getPushMsg().replace("market://details?id=com.example.promo.cards", "https://example.com/cards"));
		Activity activity = activity();
		CommonFloatView floatView = new CommonFloatView(activity, null);
		// Six seconds of looper time let the view's countdown run out and a promo appear.
		activity.setContentView(floatView);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("market://details?id=com.example.promo.rocks", tapPicture(activity, floatView.adImage));
	}

	@Test
	public void backOnTheEndActivityShowsExitDialogAndYesFinishes() throws Exception {
		fetchPromos();
		CommonExampleEndActivity end = Robolectric.buildActivity(CommonExampleEndActivity.class).setup().get();
		// Back shows an exit dialog instead of finishing the activity.
		end.onBackPressed();
		ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The first name slot shows Cards.
		assertEquals("Cards", ((TextView) dialog.rootView.findViewById(ResourceUtil.getResourceId(end, "id", "tv_name1"))).getText().toString());
		// Yes finishes the end activity.
		dialog.rootView.findViewById(R.id.yes).performClick();
		assertTrue(end.isFinishing());
	}

	@Test
	public void exitDialogShowsTheFirstThreeOfMorePinnedPromos() throws Exception {
		fetchPromos();
		List<PushModel> pinned = CommonPre.getInstance(app).getPushModelList();
		// Adding the list to itself and pinning every entry gives the dialog more pinned promos
		// than the test's name says it shows.
		pinned.addAll(CommonPre.getInstance(app).getPushModelList());
		for (PushModel model : pinned) {
			model.setTopLock("1");
		}
		ExitDialog dialog = new ExitDialog(activity(), pinned);
		// The third name slot holds the third pinned entry, Stars.
		assertEquals("Stars", ((TextView) dialog.rootView.findViewById(ResourceUtil.getResourceId(app, "id", "tv_name3"))).getText().toString());
	}
}
