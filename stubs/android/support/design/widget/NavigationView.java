/*
 * Stand-in for the Android support library's NavigationView. Its XML children are the headers
 * (getHeaderView(int) returns one); each time it is shown it lists the menu's items below them,
 * one compact row (48dp high, 24dp icon) each, and a tap on an item hands that item to the
 * listener.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout implements View.OnClickListener {

    public interface OnNavigationItemSelectedListener {

        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private int headers;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        menu = new PopupMenu(context, this).getMenu();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headers = getChildCount();
    }

    public View getHeaderView(int index) {
        return getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // This stub rebuilds the item rows only when the view is made visible, while the
            // library's view follows menu changes as they happen.
            removeViews(headers, getChildCount() - headers);
            list(menu);
        }
    }

    private void list(Menu items) {
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(32, 0, 32, 0);
            row.setMinHeight((int) (48 * dp));
            row.setGravity(Gravity.CENTER_VERTICAL);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon.setBounds(0, 0, (int) (24 * dp), (int) (24 * dp));
            }
            row.setCompoundDrawables(icon, null, null, null);
            addView(row);
            if (item.hasSubMenu()) {
                list(item.getSubMenu());
            } else {
                row.setTag(item);
                row.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener's return value is ignored here, while the library's NavigationView uses
            // true to show the item as selected.
            listener.onNavigationItemSelected((MenuItem) v.getTag());
        }
    }
}
