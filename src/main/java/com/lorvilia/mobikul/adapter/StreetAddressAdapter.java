/*
 * Holds the street lines of the new-address form in a RecyclerView. The row count comes from the
 * caller's line count, not from how many street values exist. The constructor pads missing lines
 * with empty entries, and only the first line starts validated, and only when it has text.
 * validateFirstStreet and getStreetValue read the entries back for the form.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.NewAddressStreetBinding;
import com.lorvilia.mobikul.model.customer.address.StreetAddressData;

import java.util.ArrayList;
import java.util.List;

public class StreetAddressAdapter extends RecyclerView.Adapter<StreetAddressAdapter.StreetAddressHolder> {

    private final Context context;
    private final List<StreetAddressData> streetAddresses;
    /**
     * Equal to the number of entries the constructor builds, so each bound position has an entry.
     */
    private final int streetCount;

    public StreetAddressAdapter(Context context, List<String> street, int streetLines) {
        List<StreetAddressData> addresses = new ArrayList<>();
        // missing lines are filled with empty entries
        for (int i = 0; i < streetLines; i++) {
            try {
                addresses.add(new StreetAddressData(street.get(i)));
                addresses.get(i).setStreetValidated(i == 0 && !street.get(i).isEmpty());
            } catch (IndexOutOfBoundsException e) {
                // street.get(i) throws before the add above, so a line the caller did not supply
                // is added here, once.
                addresses.add(new StreetAddressData(""));
            }
        }
        this.context = context;
        this.streetAddresses = addresses;
        this.streetCount = streetLines;
    }

    @Override
    public int getItemCount() {
        return streetCount;
    }

    @Override
    public StreetAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_address_street, parent, false);
        return new StreetAddressHolder(view);
    }

    @Override
    public void onBindViewHolder(StreetAddressHolder holder, int position) {
        StreetAddressData data = streetAddresses.get(position);
        holder.binding.setStreetAddress(data);
        // The position is bound along with the data, so the layout can tell which line this row
        // is.
        holder.binding.setPosition(position);
    }

    /**
     * Can only clear the first line's validated flag, never set it. It then returns the flag.
     * Needs at least one street line, or get(0) throws.
     */
    public boolean validateFirstStreet() {
        if (streetAddresses.get(0).getStreetValue() == null || streetAddresses.get(0).getStreetValue()
                .isEmpty()) {
            streetAddresses.get(0).setStreetValidated(false);
        }
        return streetAddresses.get(0).isStreetValidated();
    }

    /**
     * Returns the value held by the entry at that position, and throws for a position outside 0 to
     * streetLines - 1.
     */
    public String getStreetValue(int position) {
        return streetAddresses.get(position).getStreetValue();
    }

    static class StreetAddressHolder extends RecyclerView.ViewHolder {
        private final NewAddressStreetBinding binding;

        private StreetAddressHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
