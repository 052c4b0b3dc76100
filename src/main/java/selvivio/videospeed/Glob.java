package selvivio.videospeed;

/**
 * State that the screens share: the chosen video, the chosen speed level and whether the user
 * paused playback.
 */
public class Glob {
	// row of the chosen video in the MediaStore videos ordered by _ID
	public static int columeindex;
	// file path of the chosen video
	public static String mainvideopath;
	// speed level 1 to 9; 5 is the level the speed screens show selected when they open
	public static int btncontroll = 5;
	// 1 after a user pause, so the once-a-second tick does not restart playback
	public static int userpaused;
	// the banner's ad unit id (Google's published test banner unit)
	public static String BannerAd = "ca-app-pub-3940256099942544/6300978111";
}
