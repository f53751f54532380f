// Stand-in for the game's Tessellator: counts the vertices drawn instead of sending them to OpenGL.
package net.minecraft.src;

public class Tessellator {
	public static final Tessellator instance = new Tessellator();
	public int verticesDrawn;
	private int vertexCount;

	public void startDrawingQuads() {
		vertexCount = 0;
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		vertexCount++;
	}

	public void draw() {
		verticesDrawn += vertexCount;
		vertexCount = 0;
	}
}
