/*
 * Runs every test once per speed screen, with its own output folder, list screen and speed-button
 * id prefix. Each test puts a clip into the media provider, points Glob at it and builds the
 * screen with it. It then drives the name dialog and polls the main looper until a finish dialog,
 * a toast or a status line in vk.log appears. Glob's static fields and the StatFs figures outlive
 * a test, so @Before resets them. @After deletes the files a run wrote.
 */
package selvivio.videospeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netcompss.ffmpeg4android.GeneralUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Jobs 8, 9 and 11 on both speed screens: Save through Debian's ffmpeg, a failed run, Cancel, and
 * the list of saved videos that the finish dialog's OK opens.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SaveTest {

	/**
	 * The first value, Fast or Slow, names each run and is pasted into ids, folder names and
	 * expected texts; the last gives the speed-button ids, such as btn4X or btnsub4X.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		return Arrays.asList(new Object[][] {
				{ "Fast", FastVideoSpeedActivity.class, MyFastVideoActivity.class, "btn" },
				{ "Slow", SlowVideoSpeedActivity.class, MySlowVideoActivity.class, "btnsub" } });
	}

	private final String kind;
	private final Class<? extends Activity> screen;
	private final Class<? extends Activity> myVideos;
	private final String buttonPrefix;
	private final File folder;

	public SaveTest(String kind, Class<? extends Activity> screen,
			Class<? extends Activity> myVideos, String buttonPrefix) {
		this.kind = kind;
		this.screen = screen;
		this.myVideos = myVideos;
		this.buttonPrefix = buttonPrefix;
		// For Fast this is /sdcard/SpeedVideo/FastVideo, the folder MyFastVideoActivity lists;
		// Slow gives SlowVideo, the folder MySlowVideoActivity lists.
		this.folder = new File("/sdcard/SpeedVideo/" + kind + "Video");
	}

	@Before
	public void deviceWithSpace() {
		// Registers 100000 total, free and available blocks so that Save's space check passes;
		// saveNeedsANameAndRoomForTheCopy registers 100 to make it fail.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000,
				100000);
		// Glob is static and outlives each test, so a level picked in one test would otherwise
		// carry into the next.
		Glob.btncontroll = 5;
	}

	@After
	public void removeOutput() {
		// listFiles returns null when the folder does not exist yet, which the loop treats as
		// empty.
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.getName().startsWith("savetest")) {
				file.delete();
			}
		}
		// File.delete does not remove a folder that still holds files, so these three calls clear
		// only folders the tests left empty, innermost first.
		folder.delete();
		folder.getParentFile().delete();
		folder.getParentFile().getParentFile().delete();
	}

	private Activity openOn(byte[] clip) throws Exception {
		// Sets Glob the way StartActivity's item click does, before the screen is built, since it
		// is the only row inserted.
		Glob.columeindex = 0;
		Glob.mainvideopath = Videos.insert("clip.mp4", clip);
		return Robolectric.buildActivity(screen).setup().get();
	}

	private int id(Activity activity, String name) {
		// Ids are looked up by name because the names are built from the kind; getIdentifier gives
		// 0 for a name that does not exist.
		return activity.getResources().getIdentifier(name, "id", "selvivio.videospeed");
	}

	/** Opens the name dialog, types the name and presses its Save. */
	private AlertDialog save(Activity activity, String name) {
		// For Fast this clicks btnfastvideo and fills fastvideofilename; for Slow, btnslowvideo
		// and slowvideofilename.
		activity.findViewById(id(activity, "btn" + kind.toLowerCase() + "video")).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = dialog.findViewById(id(activity, kind.toLowerCase() + "videofilename"));
		field.setText(name);
		dialog.findViewById(R.id.btnsave).performClick();
		return dialog;
	}

	private static boolean idleUntil(BooleanSupplier done) throws Exception {
		// Up to 600 rounds of 100 ms, about a minute. Each round idles the main looper first, so
		// work posted from the background run is delivered before the check. It returns false on
		// timeout, and callers assert it true.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	private static AlertDialog finishDialog() throws Exception {
		assertTrue(idleUntil(() -> "Save File Location".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String notificationText(Activity activity) {
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(0);
		return notification == null ? null
				: String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	private static String status(Activity activity) {
		// The last status line in the app's vk.log wins, and a log that is missing or has no
		// status yet reads as failed.
		return GeneralUtils.getReturnCodeFromLog(activity.getFilesDir() + "/vk.log");
	}

	@Test
	public void saveWritesTheCopyAndOkListsIt() throws Exception {
		byte[] clip = Videos.clip();
		Activity activity = openOn(clip);
		// Picks level 4 before saving.
		activity.findViewById(id(activity, buttonPrefix + "4X")).performClick();

		save(activity, "savetest");
		AlertDialog finish = finishDialog();

		File output = new File(folder, "savetest.mp4");
		TextView message = (TextView) shadowOf(finish).getView();
		assertEquals("Success!,New " + kind + " Speed Video path :" + output,
				message.getText().toString());
		assertEquals("Transcoding Status: Finished OK", status(activity));
		// level 4 plays both tracks of the 2 s clip four times faster, or four times slower
		double length = kind.equals("Fast") ? 0.5 : 8.0;
		assertEquals(length, Videos.duration(output.getPath(), "v:0"), 0.2);
		assertEquals(length, Videos.duration(output.getPath(), "a:0"), 0.2);
		assertTrue(idleUntil(() -> (kind + " Video Speed complete").equals(
				notificationText(activity))));

		// The finish dialog's OK is its negative button.
		finish.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(myVideos.getName(), next.getComponent().getClassName());
		// Builds the list from the very intent the finish dialog started.
		Activity list = Robolectric.buildActivity(myVideos, next).setup().get();
		ListView videos = list.findViewById(R.id.videolist);
		assertEquals("savetest.mp4", videos.getAdapter().getItem(0));
	}

	@Test
	public void saveNeedsANameAndRoomForTheCopy() throws Exception {
		Activity activity = openOn(new byte[3 * 1024 * 1024]);

		// An empty name only shows a toast, and the dialog stays open for another try.
		AlertDialog dialog = save(activity, "");
		assertEquals("Please Enter File Name", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		// With 100 free blocks the copy no longer fits. Save then closes the dialog with a toast
		// and opens no other dialog, so the latest is still the name dialog, and no file is
		// written.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100, 100);
		((EditText) dialog.findViewById(id(activity, kind.toLowerCase() + "videofilename")))
				.setText("savetest");
		dialog.findViewById(R.id.btnsave).performClick();
		assertEquals("Out of Memory!......", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(new File(folder, "savetest.mp4").exists());
	}

	@Test
	public void cancelStopsTheRunningCommand() throws Exception {
		// A 600 s clip at 2 frames a second runs long enough to be cancelled partway.
		Activity activity = openOn(Videos.clip(600, 2));
		activity.findViewById(id(activity, buttonPrefix + "1X")).performClick();
		save(activity, "savetest");
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		File log = new File(activity.getFilesDir(), "vk.log");
		// ffmpeg's progress lines carry time=, so the command has started running before Cancel is
		// pressed.
		assertTrue(idleUntil(() -> readLog(log).contains("time=")));

		// The progress dialog's negative button is its Cancel.
		progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(idleUntil(() -> readLog(log).contains("Transcoding Status:")));

		assertEquals("Transcoding Status: Failed", status(activity));
		assertTrue(idleUntil(() -> failedToast().equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(shownAsSaved());
	}

	@Test
	public void aFailedRunIsNotShownAsSaved() throws Exception {
		// the command's filter graph reads a sound track, which this clip lacks
		Activity activity = openOn(Videos.pictureOnly());
		// No speed button is pressed, so the run uses level 5, set in @Before.
		save(activity, "savetest");

		assertTrue(idleUntil(() -> failedToast().equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("Transcoding Status: Failed", status(activity));
		assertFalse(shownAsSaved());
	}

	private String failedToast() {
		return kind + " Video Speed Failed!";
	}

	/** Whether the finish dialog or the media scan of the copy has happened. */
	private static boolean shownAsSaved() {
		// Either sign counts as saved, so false needs both the finish dialog and the media-scan
		// broadcast to be absent.
		return "Save File Location".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())
				|| shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
						.anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()));
	}

	@Test
	public void myVideosListsTheSavedFolder() throws Exception {
		// Clears the folder first, so the list opens on a folder that does not exist and shows
		// nothing.
		removeOutput();
		Activity empty = Robolectric.buildActivity(myVideos).setup().get();
		assertEquals(0, ((ListView) empty.findViewById(R.id.videolist)).getCount());

		folder.mkdirs();
		// b is created before a, so a first item of savetest-a.mp4 shows the names are sorted and
		// not left in creation order.
		new File(folder, "savetest-b.mp4").createNewFile();
		new File(folder, "savetest-a.mp4").createNewFile();
		Activity list = Robolectric.buildActivity(myVideos).setup().get();
		ListView videos = list.findViewById(R.id.videolist);
		assertEquals(2, videos.getCount());
		assertEquals("savetest-a.mp4", videos.getAdapter().getItem(0));
	}

	private static String readLog(File log) {
		try {
			return new String(Files.readAllBytes(log.toPath()));
		} catch (IOException e) {
			return "";
		}
	}
}
