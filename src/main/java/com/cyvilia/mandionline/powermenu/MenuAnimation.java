// Stands in for a third-party popup-menu library.
package com.cyvilia.mandionline.powermenu;

/**
 * How a PowerMenu appears. The values are the point the menu grows from, as fractions of its width
 * and height.
 */
public enum MenuAnimation {
    SHOWUP_TOP_LEFT(0f, 0f);

    final float pivotX;
    final float pivotY;

    MenuAnimation(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
