// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d):
// a plain stand-in for the device's renderer, it draws nothing.
package com.motorola.iden.micro3d;

import javax.microedition.lcdui.Graphics;

public class Renderer {
	public void draw(Figure figure, int x, int y) {
	}

	public void paint(Graphics g) {
	}
}
