/*
 * Shows a two-tab Sell and Buy screen for deal notifications, with the tab labels, title and
 * colours chosen by the saved language. init wires a ViewPager to PagerAdapterNotification in mode
 * 0 and keeps the tabs and pager in sync in both directions. Leaving the screen clears the tabs
 * before the default back handling runs.
 */
package com.cyvilia.mandionline.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.NotificationAdapter;
import com.cyvilia.mandionline.adapters.PagerAdapterNotification;

import java.util.List;

public class Notifications extends AppCompatActivity {
    RecyclerView recyclerView;
    List<NotifiactionData> notifiactionDataList;
    TextView toolBartitle;
    ProgressBar progressBar;
    String name;
    String language;
    NotifiactionData notifiactionData;
    NotificationAdapter mAdapter;
    TabLayout tabLayout;
    Button btnback;
    ApiInterface apiInterface;
    LinearLayout layout_top;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        init();
    }
    /**
     * init must run after setContentView, since every view it looks up comes from that layout.
     */
    public void init() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        layout_top=findViewById(R.id.layout_top);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        btnback = findViewById(R.id.back_button_notifications);
        toolBartitle = findViewById(R.id.toolbar_title_notifications);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = prefs.getString("name", "");
        language = prefs.getString("language", "");
        // Both branches add the tabs in the same order, sell first and buy second. Tab position 0
        // or 1 therefore maps to the same pager page in either language.
        if (language.equals("urdu")) {
            tabLayout.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            tabLayout.addTab(tabLayout.newTab().setText("فروخت"));
            tabLayout.addTab(tabLayout.newTab().setText("خریداری"));
            toolBartitle.setText("معاہدات پیغامات");
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));

        } else {
            tabLayout.setBackgroundColor(Color.parseColor("#25803D"));
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
            tabLayout.addTab(tabLayout.newTab().setText("Sell"));
            tabLayout.addTab(tabLayout.newTab().setText("Buy"));
        }
        // GRAVITY_FILL spreads the two tabs across the full width of the bar.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter must be built after the tabs are added, because it receives getTabCount(),
        // which is 2 here. The last argument, 0, is where this screen differs from
        // NotificationsQuotes, which passes 1 to the same adapter.
        PagerAdapterNotification adapter = new PagerAdapterNotification(getSupportFragmentManager(), tabLayout.getTabCount(), 0);
        viewPager.setAdapter(adapter);
        // Swipes on the pager update the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tab taps move the pager. Together with the page listener above, this keeps both in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps directly to the page index, for example the second tab gives
                // page 1.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A limit of 1 keeps the neighbouring page alive. With only two pages, both stay created
        // while the screen is shown.
        viewPager.setOffscreenPageLimit(1);

    }

    @Override
    public void onBackPressed() {
        // The tabs are removed before the screen finishes, and super.onBackPressed then performs
        // the normal back action.
        tabLayout.removeAllTabs();
        super.onBackPressed();
    }
}
