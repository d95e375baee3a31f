/*
 * Supplies the fragments for a notification pager. Type 0 gives sell and buy notification tabs,
 * and any other type gives the quotes versions of the same two. The tab count comes from the
 * constructor, and getItem maps only positions 0 and 1. As a FragmentStatePagerAdapter, it returns
 * a newly constructed fragment on each getItem call.
 */
package com.cyvilia.mandionline.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvilia.mandionline.fragmnents.BuyNotifications;
import com.cyvilia.mandionline.fragmnents.BuyNotificationsQuotes;
import com.cyvilia.mandionline.fragmnents.Sellnotification;
import com.cyvilia.mandionline.fragmnents.SellnotificationQuotes;

public class PagerAdapterNotification extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    int type;

    public PagerAdapterNotification(FragmentManager fm, int NumOfTabs, int type) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {

        // In both sets the sell fragment comes first, so tab 0 is the sell side.
        if (type == 0)  //buy/sell
        {
            switch (position) {
                case 0:
                    return new Sellnotification();
                case 1:
                    return new BuyNotifications();

                default:
                    return null;
            }
        }
        else {
            switch (position) {
                case 0:
                    return new SellnotificationQuotes();
                case 1:
                    return new BuyNotificationsQuotes();

                default:
                    return null;
            }

        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
