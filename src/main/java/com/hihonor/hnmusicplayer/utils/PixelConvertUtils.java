package com.hihonor.hnmusicplayer.utils;

/**
 * Tool used to convert Pixels.
 */
public class PixelConvertUtils {
    /**
     * Convert Color.
     *
     * @param color pixels
     * @param ratio float ratio
     * @return int colorOff
     */
    public static int convertPremulPixel(int color, float ratio) {
        // Reads R from bits 24-31, G from 16-23, B from 8-15 and alpha from the low byte, then
        // scales each by ratio, truncating. Example: 0xFF804020 at 0.5 gives 0x7F201010.
        int colorOffR = getColorOff(color, 24);
        int colorOffG = getColorOff(color, 16);
        int colorOffB = getColorOff(color, 8);
        int newColorAlpha = (int) ((color & 0xff) * ratio);
        int newColorR = setColorOff(colorOffR, ratio, 24);
        int newColorG = setColorOff(colorOffG, ratio, 16);
        int newColorB = setColorOff(colorOffB, ratio, 8);
        return newColorAlpha | newColorR | newColorG | newColorB;
    }

    /**
     * Get Color Offset.
     *
     * @param color int color
     * @param offset int offset
     * @return int moveColor
     */
    private static int getColorOff(int color, int offset) {
        // The arithmetic shift copies in sign bits, and the 0xff mask drops them, so offset 24 on
        // a negative color still yields 0..255.
        int moveColor = (color >> offset) & 0xff;
        return moveColor;
    }

    /**
     * Set Color Offset.
     *
     * @param colorOff int colorOff value
     * @param ratio float ratio value
     * @param offset int offset
     * @return int newColorOffset
     */
    private static int setColorOff(int colorOff, float ratio, int offset) {
        int newColorOff = (int) (colorOff * ratio);
        int newColorOffset = newColorOff << offset;
        return newColorOffset;
    }
}
