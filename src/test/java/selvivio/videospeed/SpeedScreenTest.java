/*
 * Runs every test once per speed screen, which are told apart by header text, id prefix and
 * drawable prefix. @Before inserts three clips and points Glob at the middle one, at level 5 and
 * not paused. Tests build the screen and fire its prepared listener through ShadowVideoView with a
 * chosen length. They advance the main looper one second at a time to drive the screen's tick. A
 * selected level is read back from the drawable resource each speed button's background was made
 * from.
 */
package selvivio.videospeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 3 to 7, 10 and 12 on both speed screens, opened as SelectSpeedActivity opens them.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SpeedScreenTest {

	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		// Parameters: name, screen, header, id prefix and drawable prefix; fast button 3 is btn3X
		// on drawable x3, slow is btnsub3X on sx3.
		return Arrays.asList(new Object[][] {
				{ "fast", FastVideoSpeedActivity.class, "Fast Video Speed", "btn", "x" },
				{ "slow", SlowVideoSpeedActivity.class, "Slow Video Speed", "btnsub", "sx" } });
	}

	private final Class<? extends Activity> screen;
	private final String header;
	private final String buttonPrefix;
	private final String drawablePrefix;
	/**
	 * paths[i] is the file of media row i, in insertion order.
	 */
	private String[] paths = new String[3];

	public SpeedScreenTest(String name, Class<? extends Activity> screen, String header,
			String buttonPrefix, String drawablePrefix) {
		this.screen = screen;
		this.header = header;
		this.buttonPrefix = buttonPrefix;
		this.drawablePrefix = drawablePrefix;
	}

	@Before
	public void putVideos() throws Exception {
		for (int i = 0; i < paths.length; i++) {
			paths[i] = Videos.insert("clip" + i + ".mp4", Videos.clip());
		}
		// The middle row is chosen so that both next and previous have a neighbour without
		// wrapping.
		Glob.columeindex = 1;
		Glob.mainvideopath = paths[1];
		Glob.btncontroll = 5;
		Glob.userpaused = 0;
	}

	private Activity open() {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private int id(String type, String name) {
		int id = RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(name, type, "selvivio.videospeed");
		// Fails with the missing name as message, since getIdentifier gives 0 for an unknown name.
		assertTrue(name, id != 0);
		return id;
	}

	private int background(Activity activity, String button) {
		View view = activity.findViewById(id("id", button));
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private void assertSelected(Activity activity, int level) {
		for (int i = 1; i <= 9; i++) {
			// A selected button uses its drawable name with 1 added; at level 5 fast, button 5
			// expects x51 and the others x1 to x9.
			String drawable = drawablePrefix + i + (i == level ? "1" : "");
			assertEquals("button " + i, id("drawable", drawable),
					background(activity, buttonPrefix + i + "X"));
		}
	}

	private ShadowVideoView prepared(Activity activity, int duration) {
		CustomVideoView video = activity.findViewById(R.id.video_view);
		ShadowVideoView player = shadowOf(video);
		// The length is set before onPrepared fires, so the screen reads it when it sets up the
		// seek bar and end time.
		player.setDuration(duration);
		player.getOnPreparedListener().onPrepared(new MediaPlayer());
		return player;
	}

	private void tick() {
		// Moves the main looper's clock one second, running whatever the screen posted for that
		// time, such as its tick.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensOnTheChosenVideoWithAnAd() {
		Activity activity = open();

		TextView top = activity.findViewById(R.id.toptxt);
		assertEquals(header, top.getText().toString());
		assertEquals("LittleLordFontleroyNF.otf",
				shadowOf(top.getTypeface()).getFontDescription().getFamilyName());
		RelativeLayout ad = activity.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(ad.getChildAt(0) instanceof AdView);
		assertEquals(new File(paths[1]).getName(), text(activity, R.id.songname));
		assertEquals(paths[1], shadowOf((CustomVideoView) activity.findViewById(R.id.video_view)).getVideoPath());
		assertSelected(activity, 5);
	}

	@Test
	public void hidesTheAdOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		Activity activity = open();

		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void playPauseTogglesAndAUserPauseStopsTheLoop() {
		Activity activity = open();
		ShadowVideoView player = prepared(activity, 10000);
		View button = activity.findViewById(R.id.puaseplay);
		// Once prepared, playback has started.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		button.performClick();
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
		assertEquals(1, Glob.userpaused);
		assertEquals(R.drawable.play, shadowOf(button.getBackground()).getCreatedFromResId());
		// Two ticks while paused by the user leave playback paused, because userpaused is 1.
		tick();
		tick();
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());

		button.performClick();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertEquals(0, Glob.userpaused);
		assertEquals(R.drawable.pause, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void nextAndPreviousWrapAtBothEnds() {
		// Starts on the last row so that next has to wrap.
		Glob.columeindex = 2;
		Glob.mainvideopath = paths[2];
		Activity activity = open();
		ShadowVideoView player = shadowOf((CustomVideoView) activity.findViewById(R.id.video_view));
		View next = activity.findViewById(R.id.btnnext);
		View previous = activity.findViewById(R.id.btnpreviose);

		// Trace: row 2, next wraps to 0, previous wraps back to 2, previous gives 1, next gives 2.
		next.performClick();
		assertEquals(paths[0], player.getVideoPath());
		assertEquals(new File(paths[0]).getName(), text(activity, R.id.songname));
		previous.performClick();
		assertEquals(paths[2], player.getVideoPath());
		previous.performClick();
		assertEquals(paths[1], player.getVideoPath());
		next.performClick();
		assertEquals(paths[2], player.getVideoPath());
	}

	@Test
	public void seeksClampAndTheTickFollowsAndReplays() {
		Activity activity = open();
		ShadowVideoView player = prepared(activity, 10000);
		CustomVideoView video = activity.findViewById(R.id.video_view);
		SeekBar bar = activity.findViewById(R.id.seekBar1);
		// The bar's maximum is the length in ms, and 10000 ms shows as 00:10.
		assertEquals(10000, bar.getMax());
		assertEquals("00:10", text(activity, R.id.end));

		// The step is 5000 ms and clamps at both ends: 3000 back gives 0, 8000 forward gives 10000
		// and 10000 back gives 5000.
		video.seekTo(3000);
		activity.findViewById(R.id.btnbackword).performClick();
		assertEquals(0, video.getCurrentPosition());
		video.seekTo(8000);
		activity.findViewById(R.id.btnforword).performClick();
		assertEquals(10000, video.getCurrentPosition());
		activity.findViewById(R.id.btnbackword).performClick();
		assertEquals(5000, video.getCurrentPosition());

		// Only moves made by the user seek; the false call leaves the position at 4000.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 4000, true);
		assertEquals(4000, video.getCurrentPosition());
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1000, false);
		assertEquals(4000, video.getCurrentPosition());

		// The tick copies the position into the bar and the elapsed-time text.
		tick();
		assertEquals(4000, bar.getProgress());
		assertEquals("00:04", text(activity, R.id.start));

		// the clip ends by itself: the tick replays it from the start
		video.pause();
		// This pause is not the user's, so userpaused stays 0 and the tick seeks to 0 and starts
		// again.
		tick();
		assertEquals(0, video.getCurrentPosition());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
	}

	@Test
	public void eachSpeedButtonSelectsItsLevel() {
		Activity activity = open();
		for (int level = 1; level <= 9; level++) {
			activity.findViewById(id("id", buttonPrefix + level + "X")).performClick();
			assertSelected(activity, level);
			// Each click also stores its level in Glob, where Save reads it.
			assertEquals(level, Glob.btncontroll);
		}
	}

	@Test
	public void backAndHomeLeaveTheScreen() {
		Activity activity = open();
		// The on-screen back clears to SelectSpeedActivity and finishes this screen; home clears
		// to StartActivity, and system Back acts like the back button.
		activity.findViewById(R.id.btnback).performClick();
		assertNext(activity, SelectSpeedActivity.class);
		assertTrue(activity.isFinishing());

		activity = open();
		activity.findViewById(R.id.btnhome).performClick();
		assertNext(activity, StartActivity.class);

		activity = open();
		activity.onBackPressed();
		assertNext(activity, SelectSpeedActivity.class);
	}

	private static void assertNext(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Masking checks only that CLEAR_TOP is set, whatever other flags are present.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void formatsMillisecondsAsMinutesAndSeconds() throws Exception {
		// Called by reflection so that one test covers the public static method on both classes.
		Method format = screen.getMethod("getTimeForTrackFormat", int.class,
				boolean.class);
		// 125000 ms is 125 s, or 2 min 5 s; true pads the minutes to two digits, false does not.
		assertEquals("02:05", format.invoke(null, 125000, true));
		assertEquals("2:05", format.invoke(null, 125000, false));
		// 3725000 ms is 62 min 5 s, so minutes do not roll over into hours, and 999 ms drops to 0
		// s.
		assertEquals("62:05", format.invoke(null, 3725000, true));
		assertEquals("00:00", format.invoke(null, 999, true));
	}
}
