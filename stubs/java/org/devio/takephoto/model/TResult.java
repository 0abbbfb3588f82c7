// Stand-in for TakePhoto 4.x (org.devio.takephoto.model.TResult): the result of one pick.
package org.devio.takephoto.model;

public class TResult {
    private TImage image;

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.image = image;
        return result;
    }

    public TImage getImage() {
        return image;
    }
}
