package selvivio.videospeed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the videos that FastVideoSpeedActivity has saved.
 */
public class MyFastVideoActivity extends Activity {
	// the folder the speed screen writes to
	String videofolder = "/sdcard/SpeedVideo/FastVideo";
	ListView videolist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videolist);

		// A folder that does not exist yet lists nothing.
		String[] names = new File(videofolder).list();
		if (names == null) {
			names = new String[0];
		}
		Arrays.sort(names);
		videolist = (ListView) findViewById(R.id.videolist);
		videolist.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}
}
