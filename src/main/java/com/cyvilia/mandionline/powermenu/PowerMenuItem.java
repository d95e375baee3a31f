// Stands in for a third-party popup-menu library.
package com.cyvilia.mandionline.powermenu;

/**
 * One row of a PowerMenu: its title and whether it starts out selected.
 */
public class PowerMenuItem {

    String title;
    boolean isSelected;

    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }
}
