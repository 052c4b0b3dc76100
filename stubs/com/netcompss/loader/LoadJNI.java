/*
 * Replacement for the ffmpeg4android loader, which no package registry serves. Instead of a native
 * ffmpeg it runs the command as it stands with the machine's ffmpeg (Debian's package), writes
 * ffmpeg's output to workFolder + "vk.log" and ends that log with the run's status line, which
 * GeneralUtils and ProgressCalculator read.
 */
package com.netcompss.loader;

import android.content.Context;

import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.GeneralUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoadJNI {
	private volatile Process process;

	/**
	 * Runs the command and returns when it has ended, normally, by failing or through fExit.
	 */
	public void run(String[] command, String workFolder, Context ctx)
			throws CommandValidationException {
		if (command == null || command.length == 0) {
			throw new CommandValidationException("Empty command");
		}
		File log = new File(workFolder, "vk.log");
		ProcessBuilder builder = new ProcessBuilder(command)
				.redirectErrorStream(true)
				.redirectOutput(log)
				.redirectInput(new File("/dev/null"));
		boolean ok = false;
		try {
			process = builder.start();
		} catch (IOException e) {
			throw new CommandValidationException("Cannot run " + command[0]
					+ ": " + e.getMessage());
		}
		try {
			ok = process.waitFor() == 0;
		} catch (InterruptedException e) {
			process.destroy();
			Thread.currentThread().interrupt();
		} finally {
			process = null;
			try {
				FileWriter writer = new FileWriter(log, true);
				writer.write("\n" + (ok ? GeneralUtils.STATUS_OK
						: GeneralUtils.STATUS_FAILED) + "\n");
				writer.close();
			} catch (IOException e) {
				// the log then has no status, which reads as failed
			}
		}
	}

	/**
	 * Stops the command that run is carrying out, if any.
	 */
	public void fExit(Context ctx) {
		Process running = process;
		if (running != null) {
			running.destroy();
		}
	}
}
