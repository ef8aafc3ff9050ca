/*
 * Holds the values an address form is filled from, parsed from JSON, together with the number of
 * street lines the store accepts.
 */
package com.lorvilia.mobikul.model.customer.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * An address to edit (blank for a new one) and the number of street lines the store takes.
 */
public class AddressFormData extends BaseModel {
    /**
     * An int, so it is 0 when the JSON omits the key; nothing here ties it to the length of the
     * street list.
     */
    @SerializedName("streetLineCount")
    @Expose
    private int streetLineCount;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("street")
    @Expose
    private List<String> street;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The region is plain text here, while State identifies a state by an int region id.
     */
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("postcode")
    @Expose
    private String postcode;
    /**
     * Mapped from the snake_case key "country_id" while the other fields use camelCase keys, so a
     * rename of the field must keep this annotation.
     */
    @SerializedName("country_id")
    @Expose
    private String countryId;

    public int getStreetLineCount() {
        return streetLineCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTelephone() {
        return telephone;
    }

    public List<String> getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountryId() {
        return countryId;
    }
}
