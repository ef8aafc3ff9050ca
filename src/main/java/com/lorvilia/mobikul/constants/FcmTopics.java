package com.lorvilia.mobikul.constants;

/**
 * The push topics every app instance subscribes to, and the payment methods the app takes.
 */
public final class FcmTopics {
    public static final String[] topics = {"all", "android"};
    /** Payment methods that need no input beyond their choice. */
    public static final String[] PAYMENT_METHOD_CODES = {"checkmo", "cashondelivery", "banktransfer", "free"};

    private FcmTopics() {
    }
}
