package selvivio.videospeed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * The launcher and home screen: lists the device's videos in the order the speed screens step
 * through them, and opens SelectSpeedActivity for the chosen one.
 */
public class StartActivity extends Activity {
	Cursor videocursor;
	ListView videolist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videolist);

		// The speed screens' query and order, so row i here is row i there.
		String[] parameters = { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME };
		videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				parameters, null, null, MediaStore.Video.Media._ID);

		videolist = (ListView) findViewById(R.id.videolist);
		videolist.setAdapter(new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_1, videocursor,
				new String[] { MediaStore.Video.Media.DISPLAY_NAME },
				new int[] { android.R.id.text1 }));
		videolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				videocursor.moveToPosition(position);
				Glob.columeindex = position;
				Glob.mainvideopath = videocursor.getString(videocursor
						.getColumnIndex(MediaStore.Video.Media.DATA));
				startActivity(new Intent(getApplicationContext(),
						SelectSpeedActivity.class));
			}
		});
	}
}
