package com.esotericsoftware.spine.attachments;

import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in for spine's RegionAttachment (obfuscated name attachments.e): an atlas region placed
 * on its bone (centre x, y, rotation, scale, size). c() gives the last worked-out world vertices:
 * 20 floats, four corners (bottom left, top left, top right, bottom right) of x, y, packed colour,
 * u, v.
 */
public class e extends b {
	public float x, y, rotation, scaleX = 1, scaleY = 1, width, height;
	private Texture texture;
	private float u, v, u2, v2;
	private final float[] offset = new float[8];
	private final float[] vertices = new float[20];

	public e(String name) {
		super(name);
	}

	public void setRegion(Texture texture, float u, float v, float u2, float v2) {
		this.texture = texture;
		this.u = u;
		this.v = v;
		this.u2 = u2;
		this.v2 = v2;
	}

	public Texture getTexture() {
		return texture;
	}

	/** Works out the corners around the bone from x, y, rotation, scale and size; call once they are set. */
	public void updateOffset() {
		float halfWidth = width / 2 * scaleX, halfHeight = height / 2 * scaleY;
		double radians = Math.toRadians(rotation);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		float[] corners = {-halfWidth, -halfHeight, -halfWidth, halfHeight, halfWidth, halfHeight, halfWidth, -halfHeight};
		for (int i = 0; i < 8; i += 2) {
			offset[i] = corners[i] * cos - corners[i + 1] * sin + x;
			offset[i + 1] = corners[i] * sin + corners[i + 1] * cos + y;
		}
	}

	/** Places the corners by the bone's world transform (matrix m00 m01 / m10 m11, then worldX, worldY). */
	public void updateWorldVertices(float worldX, float worldY, float m00, float m01, float m10, float m11, float color) {
		float[] uv = {u, v2, u, v, u2, v, u2, v2};
		for (int i = 0; i < 4; i++) {
			float ox = offset[i * 2], oy = offset[i * 2 + 1];
			vertices[i * 5] = ox * m00 + oy * m01 + worldX;
			vertices[i * 5 + 1] = ox * m10 + oy * m11 + worldY;
			vertices[i * 5 + 2] = color;
			vertices[i * 5 + 3] = uv[i * 2];
			vertices[i * 5 + 4] = uv[i * 2 + 1];
		}
	}

	/** getWorldVertices */
	public float[] c() {
		return vertices;
	}
}
