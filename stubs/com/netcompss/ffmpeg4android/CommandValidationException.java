/*
 * Replacement for the ffmpeg4android library, which no package registry serves: the speed screens
 * catch this when a command cannot be run at all.
 */
package com.netcompss.ffmpeg4android;

public class CommandValidationException extends Exception {

	public CommandValidationException(String message) {
		super(message);
	}
}
