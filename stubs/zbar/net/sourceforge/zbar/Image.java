/*
 * Stand-in for ZBar's Android binding (not served by any registry): a camera frame with its size
 * and pixel format, as ImageScanner reads it.
 */
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private byte[] data;

    /** The format is read as Y800 (see ImageScanner), the one the scan screen hands on. */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    byte[] getData() {
        return data;
    }
}
