// Stand-in for the Motorola iDEN phone's vibrator (com.mot.iden.multimedia.Vibrator):
// a plain stand-in for the device, it has no motor to start.
package com.mot.iden.multimedia;

public class Vibrator {
	public static void vibratorOn() {
	}
}
