package com.mivetec.mobilecase.cover.videography.apps.exit;

import java.util.ArrayList;

/**
 * Catalog of all apps.
 */
public final class AppCatalog {

    /**
     * An app entry loaded from the server.
     */
    public static final class AppEntry {
        public static ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
        /**
         * setFeaturedApps assigns by reference. Activity_Exit passes its allApps list, so later
         * additions show up here too.
         */
        public static ArrayList<AppEntry> featuredApps = new ArrayList<AppEntry>();

        public String appName = "";
        public String packageName = "";
        public String iconUrl = "";

        public static void setApps(ArrayList<AppEntry> list) {
            apps = list;
        }

        String label = "";

        /**
         * Sets the featured apps.
         * 
         * @param list The featured apps.
         */
        public static void setFeaturedApps(ArrayList<AppEntry> list) {
            featuredApps = list;
        }

    }
}
