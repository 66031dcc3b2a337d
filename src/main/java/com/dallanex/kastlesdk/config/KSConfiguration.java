/*
 * Immutable SDK settings built through the nested Builder. The app sets the enterprise type,
 * server environment and the text, icon and color of the BLE service notification, then calls
 * build. Build's private constructor copies each builder field into a final field.
 */
package com.dallanex.kastlesdk.config;

import com.dallanex.kastlesdk.enums.KSEnvironment;

/** How the app configures the SDK: enterprise type, environment and the BLE service notification. */
public class KSConfiguration {
    private final int enterpriseType;
    private final KSEnvironment environment;
    private final String notificationContentTitle;
    private final String bleServiceNotificationContentText;
    private final int notificationSmallIconResId;
    private final int notificationColor;

    /**
     * Reachable only through Builder.build, so each instance holds the builder's values at that
     * moment; later builder changes do not touch it.
     */
    private KSConfiguration(Builder builder) {
        enterpriseType = builder.enterpriseType;
        environment = builder.environment;
        notificationContentTitle = builder.notificationContentTitle;
        bleServiceNotificationContentText = builder.bleServiceNotificationContentText;
        notificationSmallIconResId = builder.notificationSmallIconResId;
        notificationColor = builder.notificationColor;
    }

    public int getEnterpriseType() { return enterpriseType; }
    public KSEnvironment getEnvironment() { return environment; }
    public String getNotificationContentTitle() { return notificationContentTitle; }
    public String getBLEServiceNotificationContentText() { return bleServiceNotificationContentText; }
    public int getNotificationSmallIconResId() { return notificationSmallIconResId; }
    public int getNotificationColor() { return notificationColor; }

    public static class Builder {
        private int enterpriseType;
        /**
         * PROD unless set. The other fields keep Java defaults, so an unset enterprise type, icon
         * or color reads as 0 and unset texts read as null.
         */
        private KSEnvironment environment = KSEnvironment.PROD;
        private String notificationContentTitle;
        private String bleServiceNotificationContentText;
        private int notificationSmallIconResId;
        private int notificationColor;

        public Builder setEnterpriseType(int enterpriseType) { this.enterpriseType = enterpriseType; return this; }
        public Builder setEnvironment(KSEnvironment environment) { this.environment = environment; return this; }
        public Builder setNotificationContentTitle(String title) { this.notificationContentTitle = title; return this; }
        public Builder setBLEServiceNotificationContentText(String text) { this.bleServiceNotificationContentText = text; return this; }
        public Builder setNotificationSmallIconResId(int resId) { this.notificationSmallIconResId = resId; return this; }
        public Builder setNotificationColor(int color) { this.notificationColor = color; return this; }

        /**
         * Each call makes a new instance, so one builder can produce several configurations that
         * differ only in fields changed between calls.
         */
        public KSConfiguration build() { return new KSConfiguration(this); }
    }
}
