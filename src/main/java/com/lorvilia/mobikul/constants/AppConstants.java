/*
 * Holds one shared email-shape regex; the private constructor keeps this holder class from being
 * instantiated.
 */
package com.lorvilia.mobikul.constants;

import java.util.regex.Pattern;

public final class AppConstants {
    public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    private AppConstants() {
    }
}
