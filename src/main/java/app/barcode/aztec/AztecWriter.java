/*
 * Encodes text into an Aztec BitMatrix through ZXing's Writer interface. The short encode passes
 * null hints to the long one, which reads charset, error-correction and layer hints over defaults.
 * encodeAztec checks the format and runs ZXing's Aztec Encoder, and renderMatrix scales and
 * centres the result in the requested size.
 */
package app.barcode.aztec;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.common.BitMatrix;

/**
 * Writes Aztec barcodes.
 * This class uses the Aztec encoder to generate the image data.
 */
public final class AztecWriter implements Writer {

    /**
     * Encodes the given string as an Aztec barcode with the given size,
     * character set, error correction percentage and layer count.
     */
    private static BitMatrix encodeAztec(String contents,
                                        BarcodeFormat barcodeFormat,
                                        int width,
                                        int height,
                                        Charset charset,
                                        int errorCorrectionPercentage,
                                        int layers) {
      if (barcodeFormat != BarcodeFormat.AZTEC) {
        throw new IllegalArgumentException("Can only encode AZTEC, but got " + barcodeFormat);
      }
      // Layer count 0 is passed through unchanged; ZXing's encoder treats it as a request to pick
      // the smallest size that fits.
      AztecCode aztecCode = Encoder.encode(contents, errorCorrectionPercentage, layers, charset);
      return renderMatrix(aztecCode, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height) {
      return encode(contents, barcodeFormat, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat barcodeFormat,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) {
      Charset charset = null;
      // Defaults when a hint is absent: 33 percent error correction, layer count 0 and a null
      // charset left for Encoder.encode to handle.
      int errorCorrectionPercentage = 33;
      int layers = 0;

      if (hints != null) {
        if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
            // Hint values go through toString, so a Charset, a name string or an Integer all
            // parse; an unknown charset name or non-numeric text throws.
            charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        }
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            errorCorrectionPercentage = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
        }
        if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
            layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
        }
      }
      return encodeAztec(contents, barcodeFormat, width, height, charset, errorCorrectionPercentage, layers);
    }

    private static BitMatrix renderMatrix(AztecCode aztecCode, int targetWidth, int targetHeight) {
        BitMatrix sourceMatrix = aztecCode.getMatrix();
        if (sourceMatrix == null) {
            throw new IllegalStateException();
        }
        int sourceWidth = sourceMatrix.getWidth();
        int sourceHeight = sourceMatrix.getHeight();
        // Output sides never fall below the code's own size, so a small target gives a one-to-one
        // copy.
        int calculatedTargetWidth = Math.max(targetWidth, sourceWidth);
        int calculatedTargetHeight = Math.max(targetHeight, sourceHeight);
        // The factor is the largest whole scale that fits both sides: a 15 by 15 code in a 100 by
        // 80 target gives min(6, 5) = 5.
        int scaleFactor = Math.min(calculatedTargetWidth / sourceWidth, calculatedTargetHeight / sourceHeight);
        // Leftover pixels split evenly, odd ones going right or down: in that example (100 - 75) /
        // 2 gives a left margin of 12 and (80 - 75) / 2 a top margin of 2.
        int leftMargin = (calculatedTargetWidth - (sourceWidth * scaleFactor)) / 2;
        int topMargin = (calculatedTargetHeight - (sourceHeight * scaleFactor)) / 2;
        BitMatrix resultMatrix = new BitMatrix(calculatedTargetWidth, calculatedTargetHeight);
        // Scale every set module and center the code in the output
        for (int inputRowIndex = 0, outputTop = topMargin; inputRowIndex < sourceHeight; inputRowIndex += 1, outputTop += scaleFactor) {
            for (int inputColIndex = 0, outputLeft = leftMargin; inputColIndex < sourceWidth; inputColIndex += 1, outputLeft += scaleFactor) {
                if (sourceMatrix.get(inputColIndex, inputRowIndex)) {
                    resultMatrix.setRegion(outputLeft, outputTop, scaleFactor, scaleFactor);
                }
            }
        }
        return resultMatrix;
    }
}
