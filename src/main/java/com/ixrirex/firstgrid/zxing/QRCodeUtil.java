package com.ixrirex.firstgrid.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes into image files.
 */
public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * Encodes content as a black-on-white QR code of widthPix x heightPix pixels, with the logo
     * (if any) in the middle, and saves it as a JPEG at filePath.
     *
     * @return true once the file is written; false for empty content, a size of 0 or a failure
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm,
                                        String filePath) {
        if (content == null || content.isEmpty() || widthPix <= 0 || heightPix <= 0 || filePath == null) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // High error correction lets the code still read with the logo over its middle.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                addLogo(bitmap, logoBm);
            }
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (WriterException | IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the logo in the middle of the code, a fifth of its width wide.
     */
    private static void addLogo(Bitmap qr, Bitmap logo) {
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        int targetWidth = qr.getWidth() / 5;
        int targetHeight = targetWidth * logoHeight / logoWidth;
        int left = (qr.getWidth() - targetWidth) / 2;
        int top = (qr.getHeight() - targetHeight) / 2;
        new Canvas(qr).drawBitmap(logo, null, new Rect(left, top, left + targetWidth, top + targetHeight), null);
    }
}
