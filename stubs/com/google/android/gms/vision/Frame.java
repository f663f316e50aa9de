// Stand-in for the Google Play Services vision Frame (not served by a registry here): an image buffer with its size,
// made with Frame.Builder; read by the BarcodeDetector stand-in.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
	private ByteBuffer data;
	private int width, height;

	/** The image: for the YUV formats of a camera preview (NV21, YV12, NV16) the first width x height bytes are luma. */
	public ByteBuffer getGrayscaleImageData() {
		return data;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public static class Builder {
		private final Frame f = new Frame();

		/**
		 * Ignores format; the Play Services builder rejects all but NV16, NV21 and YV12.
		 */
		public Builder setImageData(ByteBuffer data, int width, int height, int format) {
			f.data = data;
			f.width = width;
			f.height = height;
			return this;
		}

		public Frame build() {
			return f;
		}
	}
}
