package com.lorvilia.mobikul.constants;

/**
 * The push topics every app instance subscribes to.
 */
public final class FcmTopics {
    public static final String[] topics = {"all", "android"};

    private FcmTopics() {
    }
}
