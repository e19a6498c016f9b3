// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d): a model (.mbac).
package com.motorola.iden.micro3d;

import java.io.IOException;

public class Figure extends Object3D {
	public static Figure createFigure(String name) throws IOException {
		open(name);
		return new Figure();
	}

	public void setActionTable(ActionTable table) {
	}

	public void setPosture(int action, int frame) {
	}
}
