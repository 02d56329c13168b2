// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TiledLoader {
	/** Reads the map and tile size and the tilesets' images; fails when the file is missing or not a TMX map. */
	public static TiledMap createMap(FileHandle tmxFile) {
		try (InputStream in = tmxFile.read()) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			TiledMap map = new TiledMap();
			map.width = Integer.parseInt(root.getAttribute("width"));
			map.height = Integer.parseInt(root.getAttribute("height"));
			map.tileWidth = Integer.parseInt(root.getAttribute("tilewidth"));
			map.tileHeight = Integer.parseInt(root.getAttribute("tileheight"));
			// Layers, objects and properties are not read, unlike the libGDX loader.
			NodeList sets = root.getElementsByTagName("tileset");
			for (int i = 0; i < sets.getLength(); i++) {
				NodeList images = ((Element) sets.item(i)).getElementsByTagName("image");
				map.tileSetImages.add(((Element) images.item(0)).getAttribute("source"));
			}
			return map;
		} catch (Exception e) {
			throw new RuntimeException("Error parsing TMX file: " + tmxFile.path(), e);
		}
	}
}
