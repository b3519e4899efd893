/*
 * Stand-in for ZBar's Android binding (not served by any registry): the configuration keys that
 * CameraTestActivity sets. The decoding itself is done by ZXing, see ImageScanner.
 */
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
