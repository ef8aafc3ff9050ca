package com.lorvilia.mobikul.model.customer;

/**
 * The signed-in customer shown in the end drawer's header: name and email.
 */
public class NavDrawerEndData {
    private String customerName;
    private String customerEmail;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }
}
