// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d): a view transform.
package com.motorola.iden.micro3d;

public class AffineTransform {
	public static AffineTransform getViewPointTransform(Vector3D position, Vector3D look, Vector3D up) {
		return new AffineTransform();
	}

	public void rotateX(int angle) {
	}
}
