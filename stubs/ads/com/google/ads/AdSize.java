/*
 * Stand-in for the ad SDK's AdSize: only the banner size that the screens ask for.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(50);

	/** Height in dp. */
	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
