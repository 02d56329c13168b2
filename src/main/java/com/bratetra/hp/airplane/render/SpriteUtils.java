/*
 * Static helpers shared by the sprite code. Big-endian readers decode the file for
 * SpriteSheet.read. In-place transforms on flat x,y int arrays are applied by PatchElement.draw in
 * the order flip, scale, rotate, translate. The file also has a fixed-point sine and cosine built
 * on sinTable, stream closing, and loadSprites, which fills a parsed sheet's sprites array from a
 * texture atlas. Every reader throws IOException at end of stream, which SpriteSheet.read turns
 * into a null result.
 */
package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.IOException;
import java.io.InputStream;

public final class SpriteUtils {
    // Result of combining two flip/swap transforms.
    public static final int[][] transformTable = new int[][] {
        { 0, 1, 2, 3, 4, 5, 6, 7 },
        { 1, 0, 3, 2, 5, 4, 7, 6 },
        { 2, 3, 0, 1, 6, 7, 4, 5 },
        { 3, 2, 1, 0, 7, 6, 5, 4 },
        { 4, 6, 5, 7, 0, 2, 1, 3 },
        { 5, 7, 4, 6, 1, 3, 0, 2 },
        { 6, 4, 7, 5, 2, 0, 3, 1 },
        { 7, 5, 6, 4, 3, 1, 2, 0 }
    };

    public static final int[][] tileTable = new int[][] {
        { 6, 5, 2, 1 },
        { 7, 4, 3, 0 },
        { 4, 7, 0, 3 },
        { 5, 6, 1, 2 },
        { 1, 2, 5, 6 },
        { 0, 3, 4, 7 },
        { 3, 0, 7, 4 },
        { 2, 1, 6, 5 }
    };

    // Sine of 0..90 degrees in 12-bit fixed point (4096 = 1.0).
    public static final int[] sinTable = new int[] {
        0, 71, 142, 214, 285, 357, 428, 499, 570, 641, 711, 781, 851, 921,
        990, 1060, 1128, 1197, 1265, 1333, 1400, 1468, 1534, 1600, 1665, 1730,
        1795, 1859, 1922, 1985, 2048, 2109, 2170, 2230, 2290, 2349, 2407, 2464,
        2521, 2577, 2632, 2686, 2740, 2793, 2845, 2896, 2946, 2995, 3043, 3091,
        3137, 3183, 3227, 3271, 3313, 3355, 3395, 3434, 3473, 3510, 3547, 3582,
        3616, 3649, 3681, 3712, 3741, 3770, 3797, 3823, 3849, 3872, 3895, 3917,
        3937, 3956, 3974, 3991, 4006, 4020, 4033, 4045, 4056, 4065, 4073, 4080,
        4086, 4090, 4093, 4095, 4096
    };

    /**
     * Folds any angle into 0..359, then mirrors it into the 0..90 table by quadrant. For example,
     * -30 becomes 330, which gives -sinTable[30] = -2048.
     */
    private static int sin(int degree) {
        degree %= 360;
        if (degree < 0) {
            degree += 360;
        }

        int result;
        if (degree < 90) {
            result = sinTable[degree];
        } else if (degree < 180) {
            result = sinTable[180 - degree];
        } else if (degree < 270) {
            result = -sinTable[degree - 180];
        } else {
            result = -sinTable[360 - degree];
        }

        return result;
    }

    /**
     * Uses the same folding as sin but reads the table from the other end. For example, 0 gives
     * sinTable[90] = 4096 and 180 gives -sinTable[90].
     */
    private static int cos(int degree) {
        degree %= 360;
        if (degree < 0) {
            degree += 360;
        }

        int result;
        if (degree < 90) {
            result = sinTable[90 - degree];
        } else if (degree < 180) {
            result = -sinTable[degree - 90];
        } else if (degree < 270) {
            result = -sinTable[270 - degree];
        } else {
            result = sinTable[degree - 270];
        }

        return result;
    }

    /**
     * Each sum is truncated back to int by the compound assignment, so a dx of 2.9 moves a point
     * by 2, or by 3 when the point is already positive and the sum crosses the next integer.
     */
    public static void translate(int[] pointArray, int arraySize, float dx, float dy) {
        if (dx != 0 || dy != 0) {
            for (int i = 0; i < arraySize; i+= 2) {
                pointArray[i + 0] += dx;
                pointArray[i + 1] += dy;
            }
        }
    }

    /**
     * Rotates each x,y pair about the origin in 12-bit fixed point, shifting each product
     * separately. For example, (100, 0) at 90 degrees uses cos 0 and sin 4096 and gives (0, 100).
     * Only 0 and 360 skip the loop.
     */
    public static void rotate(int[] pointArray, int arraySize, int degree) {
        if (degree == 0 || degree == 360) {
            return;
        }

        for (int i = 0; i < arraySize; i+= 2) {
            pointArray[i + 0] += 0;
            pointArray[i + 1] += 0;

            int newX = (pointArray[i + 0] * cos(degree) >> 12) - (pointArray[i + 1] * sin(degree) >> 12) + 0;
            int newY = (pointArray[i + 0] * sin(degree) >> 12) + (pointArray[i + 1] * cos(degree) >> 12) + 0;

            pointArray[i + 0] = newX;
            pointArray[i + 1] = newY;
        }
    }

    /**
     * 10000 stands for 1.0, so 250 with scaleX 5000 becomes 125. Division truncates toward zero,
     * and only the exact pair 10000, 10000 skips the loop.
     */
    public static void scale(int[] pointArray, int arraySize, int scaleX, int scaleY) {
        if (scaleX == 10000 && scaleY == 10000) {
            return;
        }

        for (int i = 0; i < arraySize; i+= 2) {
            pointArray[i + 0] = (pointArray[i + 0] * scaleX) / 10000;
            pointArray[i + 1] = (pointArray[i + 1] * scaleY) / 10000;
        }
    }

    /**
     * Applies the same bit rules as Rect.flip to every pair: bit 2 negates x, bit 1 negates y, and
     * bit 4 swaps them after the negations.
     */
    public static void flip(int[] pointArray, int arraySize, int type) {
        if (type == 0) {
            return;
        }

        for (int i = 0; i < arraySize; i+= 2) {
            int px = pointArray[i + 0];
            int py = pointArray[i + 1];

            if ((type & 2) != 0) { // flip X
                px = -px;
            }
            if ((type & 1) != 0) { // flip Y
                py = -py;
            }
            if ((type & 4) != 0) { // swap X/Y
                int temp = px;
                px = py;
                py = temp;
            }

            pointArray[i + 0] = px;
            pointArray[i + 1] = py;
        }
    }

    /**
     * Returns the angle adjusted for one of the eight transforms; other values pass through
     * unchanged. Results may fall outside 0..359, for example 90 under transform 3 gives -90, and
     * sin and cos fold such values back.
     */
    public static int transformAngle(int degree, int transform) {
        switch (transform) {
            case 0:
                break;
            case 1:
                degree = 180 - degree - 180;
                break;
            case 2:
                degree = 180 - degree;
                break;
            case 3:
                degree -= 180;
                break;
            case 4:
                degree = 180 - degree - 270;
                break;
            case 5:
                degree -= 90;
                break;
            case 6:
                degree -= 270;
                break;
            case 7:
                degree = 180 - degree - 90;
                break;
            default:
                break;
        }

        return degree;
    }

    /**
     * Keeps only the low 31 bits, so the value wraps to 0 after reaching Integer.MAX_VALUE rather
     * than going negative.
     */
    public static int timeMillis() {
        // Force a positive value.
        return (int) (System.currentTimeMillis() & 0x7FFFFFFF);
    }

    /**
     * Returns true only when a non-null stream closed without an IOException; a failure is
     * printed, not thrown.
     */
    public static boolean closeStream(InputStream is) {
        boolean result = false;

        if (is != null) {
            try {
                is.close();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns true when sheet, atlas and name are all non-null; it does not report whether any
     * sprite slot was filled. Each image id receives its own Sprite built from the same named
     * atlas region.
     */
    public static boolean loadSprites(SpriteSheet sheet, TextureAtlas atlas, String spriteName) {
        boolean result = false;


        if (sheet != null && spriteName != null && atlas != null) {
            result = true;
        }

        if (result) {
            for (int i = 0; i < sheet.imageIds.length; i++) {
                System.out.println(spriteName);
                Sprite sprite = new Sprite(atlas.findRegion(spriteName));

                // indexOf returns the first match, so when ids repeat, later entries write into
                // that first slot.
                int idx = sheet.indexOf(sheet.imageIds[i]);
                if (idx != -1 && idx >= 0 && idx < sheet.imageIds.length) {
                    // Check image size.
                    if (sheet.sizes != null) {
                        int size = idx * 2;
                        // Sizes are stored as signed shorts, and masking recovers values up to
                        // 65535.
                        int width = sheet.sizes[size] & 0xFFFF; // Force an unsigned value.
                        int height = sheet.sizes[size + 1] & 0xFFFF;

                        if (SpriteSheet.warnEnabled) {
                            if (sprite.getWidth() != width || sprite.getHeight() != height) {
                                System.out.println("---------------------------------------------");
                                System.out.println("SpriteX warning: Image size not match");
                                System.out.println("Image index: " + idx);
                                System.out.println("Image ID: " + sheet.imageIds[idx]);
                                System.out.println("Image width: " + width);
                                System.out.println("Image height: " + height);
                                System.out.println("Set image width: " + sprite.getWidth());
                                System.out.println("Set image height: " + sprite.getHeight());
                            }
                        }
                    }

                    // Replaces any Sprite already in this slot.
                    sheet.sprites[idx] = sprite;
                }
            }
        }

        return result;
    }

    /**
     * Masks and then narrows, so a byte value of 200 comes back as -56; callers needing 0..255 use
     * readUnsignedByte or mask again.
     */
    public static byte readByte(InputStream is) throws Exception {
        int i = is.read();
        if (i == -1) {
            throw new IOException();
        } else {
            return (byte) (i & 0xFF);
        }
    }

    public static int readUnsignedByte(InputStream is) throws Exception {
        int i = is.read();
        if (i == -1) {
            throw new IOException();
        } else {
            return i;
        }
    }

    /**
     * Big-endian. If either read returns -1, the OR is -1 and the call throws. For example, bytes
     * 0xFF and 0xFE give -2.
     */
    public static short readShort(InputStream is) throws Exception {
        int i = is.read();
        int j = is.read();
        if ((i | j) == -1) {
            throw new IOException();
        } else {
            return (short) ((i << 8) | (j << 0));
        }
    }

    /**
     * Same layout as readShort, but without narrowing, so the result stays within 0..65535.
     */
    public static int readUnsignedShort(InputStream is) throws Exception {
        int i = is.read();
        int j = is.read();
        if ((i | j) == -1) {
            throw new IOException();
        } else {
            return (i << 8) | (j << 0);
        }
    }

    /**
     * Big-endian from four bytes. Any byte at end of stream makes the OR -1 and throws.
     */
    public static int readInt(InputStream is) throws Exception {
        int i = is.read();
        int j = is.read();
        int k = is.read();
        int l = is.read();
        if ((i | j | k | l) == -1) {
            throw new IOException();
        } else {
            return (i << 24) | (j << 16) | (k << 8) | (l << 0);
        }
    }

    /**
     * The array must hold at least count entries, and a failure partway leaves earlier entries
     * already written.
     */
    public static void readShorts(InputStream is, short[] shorts, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            shorts[i + 0] = readShort(is);
        }
    }

    public static void readInts(InputStream is, int[] ints, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            ints[i + 0] = readInt(is);
        }
    }

    /**
     * Reads four signed shorts in the order left, top, right, bottom, with no reordering.
     */
    public static Rect readRect(InputStream is) throws Exception {
        Rect rect = new Rect();
        rect.left = readShort(is);
        rect.top = readShort(is);
        rect.right = readShort(is);
        rect.bottom = readShort(is);

        return rect;
    }

}
