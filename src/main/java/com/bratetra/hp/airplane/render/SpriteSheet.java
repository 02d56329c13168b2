/*
 * Parses a binary sprite description into a SpriteSheet. load opens an internal libGDX file and
 * passes the stream to read, which checks the header and version and then reads, in a fixed order,
 * the image ids, the optional image sizes, a second short list kept as extraIds, the tilesets, the
 * frame groups through readGroups and the actions through readActions. Each tileset's image id is
 * resolved to a position in the image id list, the same first-match lookup that indexOf uses
 * later. The sprites array is only allocated here and is filled afterwards by
 * SpriteUtils.loadSprites. Any parse failure yields a null sheet instead of an exception.
 */
package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.InputStream;

public final class SpriteSheet {
    /**
     * Static, so a single switch controls both the tile bounds check in read and the image size
     * check in SpriteUtils.loadSprites for every sheet.
     */
    static boolean warnEnabled = true;

    /**
     * Position in this array is the image index used by indexOf, sizes and sprites.
     */
    short[] imageIds;
    /**
     * Width and height pairs at 2 * index and 2 * index + 1; null for version 11 files, which
     * store no sizes.
     */
    short[] sizes;
    short[] extraIds;
    FrameData[] tileSets;
    FrameGroup[] groups;
    ActionDelay[] actions;
    /**
     * Same length as imageIds; slots stay null until SpriteUtils.loadSprites sets them.
     */
    Sprite[] sprites;

    SpriteSheet() {
        // Package-Private.
    }

    /**
     * Returns null for a null stream, a wrong header, a version outside 11..12, an unknown tileset
     * mode, element type or action mode, a stream that ends early, or a tileset whose image id
     * matches no listed image. It does not close the stream; load does that.
     */
    private static SpriteSheet read(InputStream is) {
        if (is != null) {
            try {
                // ##### HEADER START #####

                // Check file header.
                int header = SpriteUtils.readInt(is);
                if (header == 0x53505833) { // "SPX3"
                    // Version information.
                    int ver = SpriteUtils.readUnsignedByte(is);
                    // Any other version skips the whole body and reaches the final return null.
                    if (ver >= 11 && ver <= 12) {
                        // ##### IMAGE INFO START #####

                        int imgCount = SpriteUtils.readUnsignedShort(is);

                        short[] imgIDs = new short[imgCount];
                        SpriteUtils.readShorts(is, imgIDs, imgCount);

                        short[] imgSize;
                        // Only version 12 carries width and height per image, so the size check
                        // further down runs only for those files.
                        if (ver == 12) {
                            int imgSizeCount = imgCount * 2;
                            imgSize = new short[imgSizeCount];
                            SpriteUtils.readShorts(is, imgSize, imgSizeCount);
                        } else {
                            imgSize = null;
                        }

                        // ##### IMAGE INFO END #####

                        // ##### IMAGE BUFFER START #####

                        int imgBufferCount = SpriteUtils.readUnsignedShort(is);

                        short[] imgBuffer = new short[imgBufferCount];
                        SpriteUtils.readShorts(is, imgBuffer, imgBufferCount);

                        // ##### IMAGE BUFFER END #####

                        // ##### MODULE INFO START #####

                        // Read tileset count.
                        int tileSetCount = SpriteUtils.readUnsignedShort(is);
                        FrameData[] tileSets = new FrameData[tileSetCount];

                        // Read tileset.
                        for (int i = 0; i < tileSets.length; i++) {
                            FrameData tileSet = new FrameData();
                            tileSet.mode = SpriteUtils.readUnsignedByte(is);
                            tileSet.imageId = SpriteUtils.readUnsignedShort(is);

                            // Mode 1 stores four unsigned shorts, and mode 2 stores a count
                            // followed by that many rectangles. The mode decides which fields are
                            // set, so hitBoxes stays null in mode 1.
                            switch (tileSet.mode) {
                                case 1:
                                    tileSet.width = SpriteUtils.readUnsignedShort(is);
                                    tileSet.height = SpriteUtils.readUnsignedShort(is);
                                    tileSet.flags = SpriteUtils.readUnsignedShort(is);
                                    tileSet.sheetIndex = SpriteUtils.readUnsignedShort(is);

                                    // Tile count is the product of the third and fourth values
                                    // read, for example 4 and 3 giving 12.
                                    tileSet.tileCount = tileSet.flags * tileSet.sheetIndex;
                                    break;
                                case 2:
                                    int hitBoxCount = SpriteUtils.readUnsignedShort(is);
                                    Rect[] hitBoxes = new Rect[hitBoxCount];

                                    for (int j = 0; j < hitBoxCount; j++) {
                                        hitBoxes[j] = SpriteUtils.readRect(is);
                                    }

                                    tileSet.hitBoxes = hitBoxes;
                                    tileSet.tileCount = hitBoxCount;
                                    break;
                                default:
                                    // Caught by the catch below, so read returns null instead of
                                    // propagating.
                                    throw new Exception("Invalid tileset mode");
                            }

                            tileSets[i] = tileSet;
                        }

                        // Resolve the image index of each tileset.
                        for (int i = 0; i < tileSets.length; i++) {
                            // -1 marks "not found" until a matching id is seen; the first match
                            // wins if ids repeat.
                            tileSets[i].spriteIndex = -1;

                            // Find the image index.
                            for (int j = 0; j < imgCount; j++) {
                                if (tileSets[i].imageId == imgIDs[j]) {
                                    tileSets[i].spriteIndex = j;
                                    break;
                                }
                            }

                            if (tileSets[i].spriteIndex == -1) {
                                // Abandons the sheet even though the rest of the file was never
                                // read; load still closes the stream.
                                return null;
                            }
                        }

                        // Read groups.
                        int groupCount = SpriteUtils.readUnsignedShort(is);
                        FrameGroup[] groups = new FrameGroup[groupCount];
                        readGroups(is, groups);

                        // ##### MODULE INFO END #####

                        // ##### ACTION START #####

                        // Read action list.
                        int actionCount = SpriteUtils.readUnsignedShort(is);
                        ActionDelay[] actions = new ActionDelay[actionCount];
                        readActions(is, actions);

                        // ##### ACTION END #####

                        // Done.
                        SpriteSheet sheet = new SpriteSheet();
                        sheet.imageIds = imgIDs;
                        sheet.sizes = imgSize;
                        sheet.extraIds = imgBuffer;
                        sheet.tileSets = tileSets;
                        sheet.groups = groups;
                        sheet.actions = actions;
                        // Sized to match imageIds, but empty until loadSprites runs.
                        sheet.sprites = new Sprite[imgCount];

                        // Check tile size.
                        if (warnEnabled && imgSize != null) {
                            for (int i = 0; i < tileSets.length; i++) {
                                FrameData tileSet = tileSets[i];

                                // Tilesets in grid mode have no tile rectangles.
                                if (tileSet.hitBoxes == null) {
                                    continue;
                                }

                                // Uses the same first-match rule as the resolve loop above, so idx
                                // cannot be -1 here.
                                int idx = sheet.indexOf(tileSet.imageId);
                                int size = idx * 2;
                                int width = imgSize[size];
                                int height = imgSize[size + 1];

                                for (int j = 0; j < tileSet.hitBoxes.length; j++) {
                                    Rect hitBox = tileSet.hitBoxes[j];

                                    // A rectangle passes when all four edges lie within 0..width
                                    // horizontally and 0..height vertically, bounds included; a
                                    // failing one is only printed and the sheet is still returned.
                                    if ((hitBox.left >= 0 && hitBox.top >= 0 && hitBox.right >= 0 && hitBox.bottom >= 0) &&
                                        (hitBox.left <= width && hitBox.top <= height && hitBox.right <= width && hitBox.bottom <= height)) {
                                        continue;
                                    }

                                    System.out.println("---------------------------------------------");
                                    System.out.println("SpriteX warning: Tile size is invalid");
                                    System.out.println("Tile Set: " + i);
                                    System.out.println("Tile: " + j);
                                    System.out.println("Tile Set Image ID: " + tileSet.imageId);
                                    System.out.println("Image width: " + width);
                                    System.out.println("Image height: " + height);

                                    System.out.println("Tile X1: " + hitBox.left);
                                    System.out.println("Tile Y1: " + hitBox.top);
                                    System.out.println("Tile X2: " + hitBox.right);
                                    System.out.println("Tile Y2: " + hitBox.bottom);
                                    System.out.println("Tile Width: " + hitBox.getWidth());
                                    System.out.println("Tile Height: " + hitBox.getHeight());
                                }
                            }
                        }

                        return sheet;
                    }
                }
            } catch (Exception e) {
                // Also catches the IOException the SpriteUtils readers throw at end of stream, so
                // a truncated file ends as null.
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Returns null for a null path or a failed parse. The stream is closed after read whether or
     * not parsing succeeded.
     */
    public static SpriteSheet load(String path) {
        SpriteSheet result = null;

        if (path != null) {
            InputStream is = Gdx.files.internal(path).read();
            if (is != null) {
                result = read(is);
                SpriteUtils.closeStream(is);
            }
        }

        return result;
    }

    /**
     * Linear search returning the first index whose id equals the argument, or -1 when none does.
     */
    public final int indexOf(int id) {
        for (int i = 0; i < imageIds.length; i++) {
            if (imageIds[i] == id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reads each group as an int of flags, a bounds rectangle, a counted list of typed elements
     * and a counted list of rectangles. It returns true whenever it finishes, because failures
     * surface as exceptions that read catches.
     */
    private static boolean readGroups(InputStream is, FrameGroup[] groups) throws Exception {
        boolean ok = true;

        for (int i = 0; i < groups.length; i++) {
            FrameGroup group = new FrameGroup();
            group.flags = SpriteUtils.readInt(is);
            group.bounds = SpriteUtils.readRect(is);

            int elementCount = SpriteUtils.readUnsignedShort(is);
            Element[] parts = new Element[elementCount];
            for (int j = 0; j < elementCount; j++) {
                // A type byte of 1 is followed by two shorts, a byte and two more shorts for a
                // FramePart. A type byte of 2 is followed by three bytes, an int, a short and then
                // a counted short list for a PatchElement.
                int type = SpriteUtils.readUnsignedByte(is);
                if (type == 1) {
                    FramePart part = new FramePart();
                    part.frameRef = SpriteUtils.readShort(is);
                    part.partIndex = SpriteUtils.readShort(is);
                    part.blend = SpriteUtils.readByte(is);
                    part.offsetX = SpriteUtils.readShort(is);
                    part.offsetY = SpriteUtils.readShort(is);

                    parts[j] = part;
                } else if (type == 2) {
                    PatchElement patch = new PatchElement();
                    patch.rotation = SpriteUtils.readByte(is);
                    patch.flipMode = SpriteUtils.readByte(is);
                    patch.transformIndex = SpriteUtils.readByte(is);
                    patch.color = SpriteUtils.readInt(is);
                    // The point count and the number of stored coordinates are read separately;
                    // draw later relies on at least twice the point count being stored.
                    patch.pointCount = SpriteUtils.readShort(is);

                    int coordCount = SpriteUtils.readUnsignedShort(is);
                    patch.points = new short[coordCount];
                    SpriteUtils.readShorts(is, patch.points, coordCount);

                    parts[j] = patch;
                } else {
                    throw new Exception("Invalid patch type");
                }
            }

            int areaCount = SpriteUtils.readUnsignedShort(is);
            Rect[] areas = new Rect[areaCount];
            for (int j = 0; j < areaCount; j++) {
                areas[j] = SpriteUtils.readRect(is);
            }

            group.elements = parts;
            group.areas = areas;
            groups[i] = group;
        }

        return ok;
    }

    /**
     * Reads each action as a mode byte and a rectangle followed by mode-specific lists. It returns
     * true whenever it finishes, and failures are thrown.
     */
    private static boolean readActions(InputStream is, ActionDelay[] actions) throws Exception {
        boolean ok = true;

        for (int i = 0; i < actions.length; i++) {
            ActionDelay action = new ActionDelay();
            // readByte gives a signed value, so the switch masks it with 0xFF to compare against
            // the unsigned mode.
            action.delayMode = SpriteUtils.readByte(is);
            action.area = SpriteUtils.readRect(is);

            switch (action.delayMode & 0xFF) {
                case 1:
                    // The count is followed by all of the delay shorts and then all of the int
                    // values, not interleaved, and the two arrays line up by index.
                    int delayCount1 = SpriteUtils.readUnsignedShort(is);
                    short[] delays1 = new short[delayCount1];
                    int[] ids = new int[delayCount1];
                    SpriteUtils.readShorts(is, delays1, delayCount1);
                    SpriteUtils.readInts(is, ids, delayCount1);
                    action.delays = delays1;
                    action.extras = ids;
                    break;
                case 2:
                    int delayCount2 = SpriteUtils.readUnsignedShort(is);
                    short[] delays2 = new short[delayCount2];
                    SpriteUtils.readShorts(is, delays2, delayCount2);
                    // Mode 2 has no int list, so extras stays null.
                    action.delays = delays2;
                    break;
                default:
                    throw new Exception("Invalid action delay mode");
            }

            actions[i] = action;
        }

        return ok;
    }
}
