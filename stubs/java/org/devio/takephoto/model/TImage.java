// Stand-in for TakePhoto 4.x (org.devio.takephoto.model.TImage): one picked image file.
package org.devio.takephoto.model;

public class TImage {
    private String originalPath;
    private String compressPath;

    public static TImage of(String path) {
        TImage image = new TImage();
        image.originalPath = path;
        // The library leaves compressPath unset until compression runs.
        image.compressPath = path;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
