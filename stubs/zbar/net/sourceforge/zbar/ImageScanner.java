/*
 * Stand-in for ZBar's Android binding (not served by any registry): scans a Y800 (grey, one byte a
 * pixel) frame for every code it holds, handing the decoding on to ZXing.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

public class ImageScanner {
    private SymbolSet results = new SymbolSet();

    /** ZXing reads every row and column, as ZBar does at density 1, so the densities change nothing. */
    public void setConfig(int symbol, int config, int value) {
    }

    /**
     * Reads the frame's first width x height bytes as grey levels (a Y800 frame, or the Y plane of
     * a camera's NV21 frame) and returns the number of codes found; they are then in getResults().
     */
    public int scanImage(Image image) {
        results = new SymbolSet();
        int width = image.getWidth();
        int height = image.getHeight();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(), width, height, 0, 0,
                width, height, false);
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)))) {
                results.add(new Symbol(result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
