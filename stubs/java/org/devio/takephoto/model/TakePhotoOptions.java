// Stand-in for TakePhoto 4.x (org.devio.takephoto.model.TakePhotoOptions): picker settings (accepted; the system picker is always used).
package org.devio.takephoto.model;

public class TakePhotoOptions {
    private boolean withOwnGallery;
    private boolean correctImage;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean isCorrectImage) {
            options.correctImage = isCorrectImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
