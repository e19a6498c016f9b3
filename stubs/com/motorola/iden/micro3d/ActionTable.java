// Stand-in for the Motorola iDEN phone's 3D renderer (com.motorola.iden.micro3d): a model's motions (.mtra).
package com.motorola.iden.micro3d;

import java.io.IOException;

public class ActionTable {
	public static ActionTable createActionTable(String name) throws IOException {
		Object3D.open(name);
		return new ActionTable();
	}
}
