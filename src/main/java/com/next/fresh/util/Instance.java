package com.next.fresh.util;

import com.google.gson.Gson;

/**
 * The one Gson of the app (logging of replies, the order's "json" part, Retrofit's converter).
 */
public class Instance {
    public static Gson gson = new Gson();
}
