// Stand-in for TakePhoto 4.x (org.devio.takephoto.model.LubanOptions): Luban compression limits.
package org.devio.takephoto.model;

public class LubanOptions {
    private int maxSize;
    private int maxHeight;
    private int maxWidth;

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
