// Stands in for a third-party image-cropping library.
package com.cyvilia.mandionline.smartcrop;

/**
 * The shape of the crop SmartCrop makes, as a width to height ratio.
 */
public class Options {

    /**
     * A square crop.
     */
    public static final Options DEFAULT = new Options(1, 1);

    final int aspectWidth;
    final int aspectHeight;

    private Options(int aspectWidth, int aspectHeight) {
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
    }
}
