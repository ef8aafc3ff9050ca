/*
 * Gives the dashboard's view pager three fixed pages and creates each page's fragment when the
 * pager first asks for that position.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvilia.mobikul.fragment.AddressBookFragment;
import com.lorvilia.mobikul.fragment.OrderListFragment;
import com.lorvilia.mobikul.fragment.ReviewListFragment;

/**
 * The dashboard's three tabs: address book, orders and reviews (their icons are set by the
 * activity).
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    public DashboardPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Must match the cases of getItem. Positions 0 and 1 have their own case, and every other
        // position falls through to the reviews page.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AddressBookFragment();
            case 1:
                return new OrderListFragment();
            default:
                return ReviewListFragment.newInstance();
        }
    }
}
