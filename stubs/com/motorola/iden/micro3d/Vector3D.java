// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d): a vector.
package com.motorola.iden.micro3d;

public class Vector3D {
	public Vector3D(int x, int y, int z) {
	}
}
