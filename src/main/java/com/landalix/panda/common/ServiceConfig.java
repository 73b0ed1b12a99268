package com.landalix.panda.common;

/**
 * Where the server is. The root is read from the system property panda.server (scheme, host and
 * port, no trailing slash and no path), and points at this machine unless it is set.
 */
public class ServiceConfig {

    public static final String DEFAULT_ROOT_URL = "http://127.0.0.1:8089";

    public static String getRootUrl() {
        String root = System.getProperty("panda.server", DEFAULT_ROOT_URL);
        while (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        return root;
    }
}
