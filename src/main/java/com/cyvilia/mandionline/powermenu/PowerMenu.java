// Stands in for a third-party popup-menu library.
package com.cyvilia.mandionline.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of titled items shown over an anchor view. Tapping a row reports its position and
 * item to the listener; the menu stays open until dismiss is called. The selected row is drawn
 * with the selected colours.
 */
public class PowerMenu {

    private final Context context;
    /**
     * The same list object the Builder filled, not a copy; setSelectedPosition changes its items'
     * flags in place.
     */
    private final List<PowerMenuItem> items;
    /**
     * Supplies the pivot that animate() grows the menu from.
     */
    private final MenuAnimation animation;
    private final int textColor;
    private final int selectedTextColor;
    private final int selectedMenuColor;
    /**
     * May be null; row taps then do nothing and the menu stays open.
     */
    private final OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener;
    private final ListView listView;
    private final MenuAdapter adapter;
    private final PopupWindow popupWindow;

    private PowerMenu(Builder builder) {
        context = builder.context;
        items = builder.items;
        animation = builder.animation;
        textColor = builder.textColor;
        selectedTextColor = builder.selectedTextColor;
        selectedMenuColor = builder.selectedMenuColor;
        onMenuItemClickListener = builder.onMenuItemClickListener;

        adapter = new MenuAdapter();
        listView = new ListView(context);
        listView.setAdapter(adapter);
        // With the Builder defaults the divider is transparent and 0 pixels high, so rows touch.
        listView.setDivider(builder.divider);
        listView.setDividerHeight(builder.dividerHeight);
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onMenuItemClickListener != null) {
                    // position indexes items directly, so it follows the order of addItem calls.
                    onMenuItemClickListener.onItemClick(position, items.get(position));
                }
            }
        });

        // A ListView measures only its first row for a wrapped width, so the popup is given the
        // width of its widest row.
        int width = 0;
        // Each row is built and measured once here. For example, rows 80 and 120 pixels wide give
        // a popup 120 pixels wide, and an empty menu gives width 0.
        for (int i = 0; i < items.size(); i++) {
            View row = adapter.getView(i, null, listView);
            // UNSPECIFIED lets each row take its natural single-line width, including its side
            // padding.
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = Math.max(width, row.getMeasuredWidth());
        }

        // One drawable gives both the menu colour and the rounded corners.
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.menuColor);
        background.setCornerRadius(builder.menuRadius);

        // Created focusable, so the popup takes touches and the Back key. Together with
        // outside-touchable and a background set, a touch outside closes it.
        popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow.setElevation exists only from API 21, so on older devices the menu has no
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(builder.menuShadow);
        }
    }

    /**
     * Shows the menu with its top-left corner on the anchor's top-left corner.
     */
    public void showAsAnchorLeftTop(View anchor) {
        // showAsDropDown places the popup under the anchor, and a y offset of minus the anchor's
        // height lifts it to the anchor's top. For example, a 48-pixel anchor gives a y offset of
        // -48.
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight());
        animate();
    }

    /**
     * Shows the menu with its top-right corner on the anchor's top-right corner.
     */
    public void showAsAnchorRightTop(View anchor) {
        // The x offset lines up the right edges. For example, a 100-pixel anchor and a 160-pixel
        // menu give an x offset of -60.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - popupWindow.getWidth(), -anchor.getHeight());
        animate();
    }

    private void animate() {
        // Scales from nothing to full size on both axes around the animation's pivot;
        // SHOWUP_TOP_LEFT's 0,0 grows it from the top-left corner.
        ScaleAnimation grow = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, animation.pivotX, Animation.RELATIVE_TO_SELF, animation.pivotY);
        // The growth lasts 200 ms.
        grow.setDuration(200);
        listView.startAnimation(grow);
    }

    /**
     * Marks only the row at position as selected.
     */
    public void setSelectedPosition(int position) {
        // Every other row is cleared, so a position outside the list leaves no row selected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == position;
        }
        // Redraws the visible rows with their new colours.
        adapter.notifyDataSetChanged();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are their positions, matching the position given to the click listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView hands back only views this adapter made, and the constructor passes null,
            // so the cast always sees a TextView or null.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                // density turns dp into pixels: at density 2, the 16 dp side padding becomes 32
                // pixels.
                float density = context.getResources().getDisplayMetrics().density;
                textView = new TextView(context);
                textView.setSingleLine(true);
                textView.setTextSize(15);
                textView.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            }
            PowerMenuItem item = items.get(position);
            textView.setText(item.title);
            // Colours are set on every call because a recycled view may still carry another row's
            // selected state.
            textView.setTextColor(item.isSelected ? selectedTextColor : textColor);
            textView.setBackgroundColor(item.isSelected ? selectedMenuColor : Color.TRANSPARENT);
            return textView;
        }
    }

    public static class Builder {

        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        /**
         * Defaults: SHOWUP_TOP_LEFT animation, no corner radius or shadow, a transparent divider,
         * black text and a white menu.
         */
        private MenuAnimation animation = MenuAnimation.SHOWUP_TOP_LEFT;
        private float menuRadius;
        private float menuShadow;
        private int dividerHeight;
        private Drawable divider = new ColorDrawable(Color.TRANSPARENT);
        private int textColor = Color.BLACK;
        private int selectedTextColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedMenuColor = Color.WHITE;
        private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setAnimation(MenuAnimation animation) {
            this.animation = animation;
            return this;
        }

        /**
         * Corner radius of the menu, in pixels.
         */
        public Builder setMenuRadius(float menuRadius) {
            this.menuRadius = menuRadius;
            return this;
        }

        /**
         * Elevation of the menu, in pixels. It casts a shadow from API 21 on.
         */
        public Builder setMenuShadow(float menuShadow) {
            this.menuShadow = menuShadow;
            return this;
        }

        /**
         * Height of the line between rows, in pixels.
         */
        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setDivider(Drawable divider) {
            this.divider = divider;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder setMenuColor(int menuColor) {
            this.menuColor = menuColor;
            return this;
        }

        public Builder setSelectedMenuColor(int selectedMenuColor) {
            this.selectedMenuColor = selectedMenuColor;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener) {
            this.onMenuItemClickListener = onMenuItemClickListener;
            return this;
        }

        /**
         * The popup is built and its width measured now, so all items must be added before build.
         */
        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
