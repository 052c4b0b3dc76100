/*
 * Replacement for the ffmpeg4android library, which no package registry serves: reads the status
 * that LoadJNI leaves in its log, copies files, and stands in for the library's licence check,
 * which always refuses.
 */
package com.netcompss.ffmpeg4android;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GeneralUtils {
	public static final String STATUS_PREFIX = "Transcoding Status: ";
	public static final String STATUS_OK = STATUS_PREFIX + "Finished OK";
	public static final String STATUS_FAILED = STATUS_PREFIX + "Failed";

	static final String LICENSE_ASSET = "ffmpeg.license";
	static final String DEMO_VIDEO_ASSET = "in.mp4";

	/**
	 * The status line of the run that wrote the log; a missing log, or one with no status yet,
	 * reads as failed.
	 */
	public static String getReturnCodeFromLog(String logPath) {
		String status = STATUS_FAILED;
		for (String line : readLog(logPath).split("\n")) {
			if (line.startsWith(STATUS_PREFIX)) {
				status = line.trim();
			}
		}
		return status;
	}

	static String readLog(String logPath) {
		try {
			return new String(Files.readAllBytes(new File(logPath).toPath()),
					StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Copies the file into the folder, creating the folder first.
	 */
	public static void copyFileToFolder(String file, String folder)
			throws IOException {
		File source = new File(file);
		File target = new File(folder);
		target.mkdirs();
		copy(new FileInputStream(source), new File(target, source.getName()));
	}

	public static void copyLicenseFromAssetsToSDIfNeeded(Activity act,
			String folder) {
		copyAssetIfNeeded(act, LICENSE_ASSET, folder);
	}

	public static void copyDemoVideoFromAssetsToSDIfNeeded(Activity act,
			String folder) {
		copyAssetIfNeeded(act, DEMO_VIDEO_ASSET, folder);
	}

	// Copies the asset when the app holds it and the folder does not have it yet.
	private static void copyAssetIfNeeded(Activity act, String asset,
			String folder) {
		File target = new File(folder, asset);
		if (target.exists()) {
			return;
		}
		try {
			InputStream in = act.getAssets().open(asset);
			new File(folder).mkdirs();
			copy(in, target);
		} catch (IOException e) {
			// the app does not hold this asset
		}
	}

	private static void copy(InputStream in, File target) throws IOException {
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * Stand-in for the library's licence check: there is no licence here, so it always refuses.
	 */
	public static boolean isLicenseValid(Context ctx, String folder) {
		return false;
	}
}
