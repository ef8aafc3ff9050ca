/*
 * Models the order review the store returns once shipping and payment are chosen. A wrapper holds
 * one OrderReviewData, which carries the item lines as Item objects, the addresses and method
 * names as ready-to-show text, and four Total entries: subtotal, shipping, discount and grand
 * total. Every class here is Parcelable, and the nested objects are written inline into the same
 * Parcel. So each class's writeToParcel and Parcel constructor must handle the same fields in the
 * same order, or every value read after the mismatch is misplaced.
 */
package com.lorvilia.mobikul.model.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's answer to the chosen shipping and payment methods: the order as it will be placed.
 */
public class OrderReviewRequestData extends BaseModel implements Parcelable {

    public static final Creator<OrderReviewRequestData> CREATOR = new Creator<OrderReviewRequestData>() {
        @Override
        public OrderReviewRequestData createFromParcel(Parcel in) {
            return new OrderReviewRequestData(in);
        }

        @Override
        public OrderReviewRequestData[] newArray(int size) {
            return new OrderReviewRequestData[size];
        }
    };
    @Expose
    @SerializedName("orderReviewData")
    private OrderReviewData orderReviewData;

    /**
     * readParcelable needs a class loader that can find OrderReviewData, and it returns null when
     * null was written, so a wrapper without review data round-trips with null here.
     */
    private OrderReviewRequestData(Parcel in) {
        orderReviewData = in.readParcelable(OrderReviewData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null when the JSON lacked "orderReviewData", since the field has no initializer, or when
     * null was parcelled.
     */
    public OrderReviewData getOrderReviewData() {
        return orderReviewData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the fields, which is what lets
        // readParcelable choose OrderReviewData.CREATOR when reading back.
        dest.writeParcelable(orderReviewData, flags);
    }

    /**
     * The items, the addresses and methods as text, and the totals. Shipping is null for a virtual
     * order, discount without a coupon.
     */
    public static class OrderReviewData implements Parcelable {

        public static final Creator<OrderReviewData> CREATOR = new Creator<OrderReviewData>() {
            @Override
            public OrderReviewData createFromParcel(Parcel in) {
                return new OrderReviewData(in);
            }

            @Override
            public OrderReviewData[] newArray(int size) {
                return new OrderReviewData[size];
            }
        };
        /**
         * Starts as an empty list so the Parcel constructor has a list to fill; field initializers
         * run before the constructor body.
         */
        @Expose
        @SerializedName("items")
        private List<Item> items = new ArrayList<>();
        @Expose
        @SerializedName("billingAddress")
        private String billingAddress;
        @Expose
        @SerializedName("shippingAddress")
        private String shippingAddress;
        @Expose
        @SerializedName("shippingMethod")
        private String shippingMethod;
        @Expose
        @SerializedName("paymentMethod")
        private String paymentMethod;
        /**
         * Each Total is written with writeParcelable, so shipping and discount may be null, and
         * they come back null after a round trip.
         */
        @Expose
        @SerializedName("subtotal")
        private Total subtotal;
        @Expose
        @SerializedName("shipping")
        private Total shipping;
        @Expose
        @SerializedName("discount")
        private Total discount;
        @Expose
        @SerializedName("grandTotal")
        private Total grandTotal;

        /**
         * Reads in the order writeToParcel writes: items; then four strings (billing address,
         * shipping address, shipping method, payment method); then four totals (subtotal,
         * shipping, discount, grand total). The strings and the totals are runs of the same type,
         * so reordering only one side would not fail, but it would put, for example, the discount
         * in the shipping slot.
         */
        private OrderReviewData(Parcel in) {
            // Fills the list created by the field initializer with items rebuilt by Item.CREATOR.
            in.readTypedList(items, Item.CREATOR);
            billingAddress = in.readString();
            shippingAddress = in.readString();
            shippingMethod = in.readString();
            paymentMethod = in.readString();
            subtotal = in.readParcelable(Total.class.getClassLoader());
            shipping = in.readParcelable(Total.class.getClassLoader());
            discount = in.readParcelable(Total.class.getClassLoader());
            grandTotal = in.readParcelable(Total.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Returns the live list, not a copy, so a caller's changes show in this review.
         */
        public List<Item> getItems() {
            return items;
        }

        public String getBillingAddress() {
            return billingAddress;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public String getShippingMethod() {
            return shippingMethod;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public Total getSubtotal() {
            return subtotal;
        }

        public Total getShipping() {
            return shipping;
        }

        public Total getDiscount() {
            return discount;
        }

        public Total getGrandTotal() {
            return grandTotal;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(items);
            dest.writeString(billingAddress);
            dest.writeString(shippingAddress);
            dest.writeString(shippingMethod);
            dest.writeString(paymentMethod);
            dest.writeParcelable(subtotal, flags);
            dest.writeParcelable(shipping, flags);
            dest.writeParcelable(discount, flags);
            dest.writeParcelable(grandTotal, flags);
        }
    }

    /**
     * One line of the order: the product's name, the quantity, the price and the line's subtotal.
     */
    public static class Item implements Parcelable {

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Quantity, price and subtotal are kept as the strings the store sends; nothing here
         * parses or sums them.
         */
        @Expose
        @SerializedName("qty")
        private String qty;
        @Expose
        @SerializedName("price")
        private String price;
        @Expose
        @SerializedName("subTotal")
        private String subTotal;

        /**
         * Reads name, qty, price and subTotal in the same order writeToParcel writes them; all
         * four are strings, so only the order tells them apart.
         */
        private Item(Parcel in) {
            name = in.readString();
            qty = in.readString();
            price = in.readString();
            subTotal = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getQty() {
            return qty;
        }

        public String getPrice() {
            return price;
        }

        public String getSubTotal() {
            return subTotal;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(qty);
            dest.writeString(price);
            dest.writeString(subTotal);
        }
    }

    /**
     * One total of the order: its title and the formatted amount.
     */
    public static class Total implements Parcelable {

        public static final Creator<Total> CREATOR = new Creator<Total>() {
            @Override
            public Total createFromParcel(Parcel in) {
                return new Total(in);
            }

            @Override
            public Total[] newArray(int size) {
                return new Total[size];
            }
        };
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("value")
        private String value;

        /**
         * Reads title then value, matching writeToParcel; both are strings, so swapping the order
         * on one side would show the amount as the title.
         */
        private Total(Parcel in) {
            title = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(value);
        }
    }
}
