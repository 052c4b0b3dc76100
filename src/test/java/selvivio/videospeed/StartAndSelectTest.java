/*
 * Checks the home list of media-provider videos and the taps that lead to a speed screen, with no
 * Glob setup, since StartActivity fills it. Helpers read a row's label and the class of the last
 * intent the activity started.
 */
package selvivio.videospeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1 and 2: the launcher lists the device's videos, and the chosen one reaches both speed
 * screens through SelectSpeedActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndSelectTest {

	static String label(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// Builds the row view through the adapter, so the label is the DISPLAY_NAME the list
		// binds.
		return ((TextView) adapter.getView(position, null, list)).getText().toString();
	}

	static String nextStarted(Activity activity) {
		// Pops the next intent the activity started, so each call sees a new one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent().getClassName();
	}

	@Test
	public void startListsTheVideosAndChoosingOneOpensSelectSpeed() throws Exception {
		Videos.insert("first.mp4", Videos.clip());
		String second = Videos.insert("second.mp4", Videos.clip());

		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		ListView list = start.findViewById(R.id.videolist);
		assertEquals(2, list.getAdapter().getCount());
		// Rows are ordered by _ID, so the second insert is row 1.
		assertEquals("second.mp4", label(list, 1));

		// The click sets Glob from the cursor row at position 1.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		assertEquals(1, Glob.columeindex);
		assertEquals(second, Glob.mainvideopath);
		assertEquals(SelectSpeedActivity.class.getName(), nextStarted(start));
	}

	@Test
	public void startWithNoVideosShowsAnEmptyList() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		ListView list = start.findViewById(R.id.videolist);
		// With no rows in the media provider the cursor is empty and so is the list.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void selectSpeedOpensEitherSpeedScreen() {
		Activity select = Robolectric.buildActivity(SelectSpeedActivity.class).setup().get();
		select.findViewById(R.id.btnfast).performClick();
		assertEquals(FastVideoSpeedActivity.class.getName(), nextStarted(select));
		select.findViewById(R.id.btnslow).performClick();
		assertEquals(SlowVideoSpeedActivity.class.getName(), nextStarted(select));
	}
}
