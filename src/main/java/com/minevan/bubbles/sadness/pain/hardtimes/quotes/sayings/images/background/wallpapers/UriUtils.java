/*
 * Static helpers that classify a Uri by its scheme and prepare it for display or for a dialer.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The app's own andromo: links.
     */
    public static boolean isAppUri(Uri uri) {
        // The comparison is case-sensitive, so a scheme written ANDROMO does not match.
        return "andromo".equals(uri.getScheme());
    }

    /**
     * Files, such as the app's own pages under file:///android_asset/.
     */
    public static boolean isLocalUri(Uri uri) {
        return "file".equals(uri.getScheme());
    }

    public static String getDisplayText(Uri uri) {
        // Percent escapes are decoded for display; for example, %20 shows as a space.
        return Uri.decode(uri.toString());
    }

    public static String formatDisplayText(String text) {
        // Only wraps the text in double quotes; quotes already inside it are left as they are.
        return "\"" + text + "\"";
    }

    /**
     * The tel: number without separators, as a dialer takes it.
     */
    public static Uri normalize(Uri uri) {
        // For example, tel:555-123 4567 becomes tel:5551234567; fromParts encodes the stripped
        // number again.
        return Uri.fromParts(uri.getScheme(), PhoneNumberUtils.stripSeparators(uri.getSchemeSpecificPart()), null);
    }
}
