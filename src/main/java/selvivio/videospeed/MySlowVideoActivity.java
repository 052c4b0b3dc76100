package selvivio.videospeed;

/**
 * Lists the videos that SlowVideoSpeedActivity has saved.
 */
public class MySlowVideoActivity extends MyFastVideoActivity {

	public MySlowVideoActivity() {
		videofolder = "/sdcard/SpeedVideo/SlowVideo";
	}
}
