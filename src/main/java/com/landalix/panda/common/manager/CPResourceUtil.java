package com.landalix.panda.common.manager;

import android.content.Context;

/**
 * Looks resources up by name.
 */
public class CPResourceUtil {

    /**
     * The id of the mipmap with that name, 0 if there is none.
     */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
