// Stand-in for the Motorola iDEN phone's backlight (com.mot.iden.multimedia.Lighting):
// a plain stand-in for the device, it has no light to switch on.
package com.mot.iden.multimedia;

public class Lighting {
	public static void backlightOn() {
	}
}
