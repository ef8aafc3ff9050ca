/*
 * Click handlers that open NewAddressActivity, each building a new Intent from the stored Context
 * with a title string chosen for the action. The billing and shipping variants also pass the row
 * position as an extra.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.NewAddressActivity;

public class AddressActions {

    private final Context context;

    public AddressActions(Context context) {
        this.context = context;
    }


    public void onClickAddNewAddress(View view) {
        Intent i = new Intent(context, NewAddressActivity.class);
        i.putExtra("activityTitle", context.getString(R.string.title_activity_new_address));
        context.startActivity(i);
    }
    
    public void onClickBillingAddress(View view, int position) {
        Intent i = new Intent(context, NewAddressActivity.class);
        i.putExtra("billingAddressId", position);
        i.putExtra("activityTitle", context.getString(R.string.title_activity_billing_address));
        context.startActivity(i);
    }
    
    public void onClickShippingAddress(View view, int position) {
        Intent i = new Intent(context, NewAddressActivity.class);
        // The shipping position goes under the same "billingAddressId" key as in the billing
        // variant, so only the "activityTitle" extra differs between the two.
        i.putExtra("billingAddressId", position);
        i.putExtra("activityTitle", context.getString(R.string.title_activity_shipping_address));
        context.startActivity(i);
    }

}
