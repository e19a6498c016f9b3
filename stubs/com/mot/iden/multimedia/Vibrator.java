// Stand-in for the Motorola iDEN phone's vibrator (com.mot.iden.multimedia.Vibrator):
// a plain stand-in for the device, it keeps only whether its motor is on.
package com.mot.iden.multimedia;

public class Vibrator {
	public static boolean vibrating;

	public static void vibratorOn() {
		vibrating = true;
	}

	public static void vibratorOff() {
		vibrating = false;
	}
}
