package selvivio.videospeed;

/**
 * Holds the file name that a speed screen plays.
 */
public class VideoPlayerState {
	private String filename;

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return filename;
	}
}
