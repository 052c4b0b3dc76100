/*
 * Replacement for the ffmpeg4android library, which no package registry serves: works out a run's
 * progress from the log that LoadJNI writes (ffmpeg's input Duration against its latest time=).
 */
package com.netcompss.ffmpeg4android;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProgressCalculator {
	private static final Pattern DURATION = Pattern
			.compile("Duration: (\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");
	private static final Pattern TIME = Pattern
			.compile("time=(\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");

	private final String logPath;
	// a log last written before this belongs to an earlier run
	private long runStart;

	public ProgressCalculator(String logPath) {
		this.logPath = logPath;
		initCalcParamsForNextInter();
	}

	public void initCalcParamsForNextInter() {
		runStart = System.currentTimeMillis();
	}

	/**
	 * 0 to 99 while the command runs, 100 once the log holds the run's status line.
	 */
	public int calcProgress() {
		if (new File(logPath).lastModified() < runStart) {
			return 0;
		}
		String log = GeneralUtils.readLog(logPath);
		if (log.contains(GeneralUtils.STATUS_PREFIX)) {
			return 100;
		}
		Matcher duration = DURATION.matcher(log);
		if (!duration.find()) {
			return 0;
		}
		double total = seconds(duration);
		Matcher time = TIME.matcher(log);
		double done = 0;
		while (time.find()) {
			done = seconds(time);
		}
		if (total <= 0) {
			return 0;
		}
		return (int) Math.max(0, Math.min(99, done * 100 / total));
	}

	private static double seconds(Matcher m) {
		return Integer.parseInt(m.group(1)) * 3600
				+ Integer.parseInt(m.group(2)) * 60
				+ Double.parseDouble(m.group(3));
	}
}
