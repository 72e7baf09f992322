/*
 * Checks AztecWriter by round trip: the matrix it encodes is drawn into black and white pixels and
 * read back with ZXing's AztecReader. A passing check means the symbol decodes, not just that it
 * has the right size. Asking for any format other than Aztec must fail with
 * IllegalArgumentException.
 */
package app.barcode.aztec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import org.junit.Test;

public class AztecWriterTest {
    private static String decode(BitMatrix matrix) throws Exception {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A set module becomes opaque black and an unset one opaque white, with full alpha
                // so the luminance source sees the colour as drawn.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // HybridBinarizer turns the luminance back into bits for the reader.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new AztecReader().decode(bitmap).getText();
    }

    @Test
    public void encodedMatrixDecodesBackToTheText() throws Exception {
        AztecWriter writer = new AztecWriter();
        BitMatrix plain = writer.encode("Spell the logo", BarcodeFormat.AZTEC, 200, 200);
        // The width matches the requested 200 pixels, not the symbol's own module count.
        assertEquals(200, plain.getWidth());
        assertEquals("Spell the logo", decode(plain));

        // UTF-8 carries the non-ASCII letters, and 50 asks for at least that percentage of error
        // correction words.
        BitMatrix hinted = writer.encode("Größe", BarcodeFormat.AZTEC, 150, 150,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.ERROR_CORRECTION, 50));
        assertEquals("Größe", decode(hinted));
    }

    @Test
    public void refusesOtherFormats() {
        assertThrows(IllegalArgumentException.class,
                () -> new AztecWriter().encode("x", BarcodeFormat.QR_CODE, 50, 50));
    }
}
