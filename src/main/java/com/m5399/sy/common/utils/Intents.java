/*
 * Builds a view intent for a URL; the caller starts it, and the system picks an app that handles
 * the link's scheme.
 */
package com.m5399.sy.common.utils;

import android.content.Intent;
import android.net.Uri;

public class Intents {

    public static Intent openLink(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
