// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d): a texture (.bmp).
package com.motorola.iden.micro3d;

import java.io.IOException;

public class Texture {
	public static Texture createTexture(String name, boolean forModel) throws IOException {
		Object3D.open(name);
		return new Texture();
	}
}
