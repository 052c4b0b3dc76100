package selvivio.videospeed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes clips with ffmpeg and puts them on the device through Robolectric's media provider.
 */
class Videos {

	private static byte[] shortClip;

	/** A two-second clip with picture and sound, made once. */
	static byte[] clip() throws Exception {
		if (shortClip == null) {
			shortClip = clip(2, 10);
		}
		return shortClip;
	}

	/** A clip of the given length with a test picture and a silent sound track. */
	static byte[] clip(int seconds, int fps) throws Exception {
		return encode("-f", "lavfi", "-i", "testsrc=size=160x120:rate=" + fps, "-f", "lavfi",
				"-i", "anullsrc=r=8000:cl=mono", "-t", "" + seconds);
	}

	/** A two-second clip with a test picture and no sound track. */
	static byte[] pictureOnly() throws Exception {
		return encode("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "2");
	}

	private static byte[] encode(String... input) throws Exception {
		File out = File.createTempFile("clip", ".mp4");
		List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
		command.addAll(Arrays.asList(input));
		command.addAll(Arrays.asList("-c:v", "mpeg4", out.getPath()));
		run(command.toArray(new String[0]));
		byte[] bytes = Files.readAllBytes(out.toPath());
		out.delete();
		return bytes;
	}

	/** Inserts a video row and writes its bytes; returns the row's file path. */
	static String insert(String name, byte[] bytes) throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		OutputStream out = resolver.openOutputStream(uri);
		out.write(bytes);
		out.close();
		Cursor cursor = resolver.query(uri, new String[] { MediaStore.Video.Media.DATA },
				null, null, null);
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		return path;
	}

	/** Seconds of one of a file's streams ("v:0", "a:0"), from ffprobe. */
	static double duration(String path, String stream) throws Exception {
		return Double.parseDouble(run("ffprobe", "-v", "error", "-select_streams", stream,
				"-show_entries", "stream=duration", "-of", "csv=p=0", path).trim());
	}

	static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		if (process.waitFor() != 0) {
			throw new AssertionError(String.join(" ", command) + "\n" + output);
		}
		return output;
	}
}
