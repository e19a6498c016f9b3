// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d): a drawable object.
package com.motorola.iden.micro3d;

import java.io.IOException;
import java.io.InputStream;

public abstract class Object3D {
	public void setTexture(Texture texture) {
	}

	public void setLayout(Layout3D layout) {
	}

	// opens the named resource, as the create methods of the phone do; throws IOException when it is missing
	static void open(String name) throws IOException {
		InputStream in = Object3D.class.getResourceAsStream(name);
		if (in == null)
			throw new IOException(name + " not found");
		in.close();
	}
}
