package com.lorvilia.mobikul.model.customer.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A country the store ships to, with its states (empty when the state is typed in).
 */
public class CountryData {
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("states")
    @Expose
    private List<State> states;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public List<State> getStates() {
        return states;
    }
}
