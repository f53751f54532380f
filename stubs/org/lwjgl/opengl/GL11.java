// Stand-in for LWJGL's GL11: with no OpenGL context of the game's window here, each call does nothing.
package org.lwjgl.opengl;

public class GL11 {
	public static void glPushMatrix() {
	}

	public static void glPopMatrix() {
	}

	public static void glTranslated(double x, double y, double z) {
	}

	public static void glScalef(float x, float y, float z) {
	}

	public static void glEnable(int cap) {
	}

	public static void glDisable(int cap) {
	}
}
