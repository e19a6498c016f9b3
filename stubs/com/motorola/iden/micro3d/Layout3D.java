// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d): projection and view.
package com.motorola.iden.micro3d;

public class Layout3D {
	public void setProjection(int type, int[] parameters) {
	}

	public void setViewTransform(AffineTransform transform) {
	}
}
