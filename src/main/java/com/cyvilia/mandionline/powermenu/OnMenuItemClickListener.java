// Stands in for a third-party popup-menu library.
package com.cyvilia.mandionline.powermenu;

public interface OnMenuItemClickListener<T> {
    /**
     * position is the row's index in the order the items were added.
     */
    void onItemClick(int position, T item);
}
