/*
 * Static holder shared across the app: whatever code receives the promo list assigns apps, and
 * readers must treat null as not loaded yet. Each PromoApp keeps a name and two URL strings, set
 * once in its constructor.
 */
package com.daltevo.photocollage.promo;

import java.util.List;

/**
 * The promoted apps shown in the share screen's "More Apps" grid. The list comes from an ad
 * service; it stays null until one is delivered.
 */
public class PromoAppRegistry {
    public static List<PromoApp> apps;

    public static class PromoApp {
        private String appName;
        private String appUrl;
        private String imgUrl;

        public PromoApp(String appName, String appUrl, String imgUrl) {
            this.appName = appName;
            this.appUrl = appUrl;
            this.imgUrl = imgUrl;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
