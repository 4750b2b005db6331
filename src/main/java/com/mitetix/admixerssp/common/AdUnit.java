/*
 * Holds one ad unit's configuration in fields and is built only through the nested AdUnitBuilder.
 * The builder takes the unit id and format in its constructor and gathers optional values through
 * chained setters. build() then passes the builder to the private constructor, which copies each
 * value out through the builder's static accessors. The public offset is a cursor that advance and
 * rewind move by a delta. Although the class extends HashMap, the shown code keeps all its data in
 * fields and puts no map entries.
 */
package com.mitetix.admixerssp.common;

import java.util.ArrayList;
import java.util.HashMap;

public class AdUnit extends HashMap {

    private final String adUnitId;
    private final String adFormat;
    private final String size;
    private final int width;
    private final int height;
    private final int interstitial;
    private final long interval;
    private final String videoType;
    private final String videoPlacement;
    /**
     * The same list object the builder held, and getItems returns it as is, so changes a caller
     * makes to it show up here.
     */
    private ArrayList items;
    /**
     * Public and mutable; advance and rewind change it in place.
     */
    public int offset;
    private final int timeout;
    private final String adUnitTag;
    private final String adUnitGroup;
    private final String mediaKey;
    private int closeBtnDelay;
    private int closeBtnPosition;

    /**
     * Private, so a unit can only come from AdUnitBuilder.build(); any value the builder never set
     * stays 0 or null.
     */
    private AdUnit(AdUnitBuilder builder) {
        this.adUnitId = AdUnitBuilder.getAdUnitId(builder);
        this.adFormat = AdUnitBuilder.getAdFormat(builder);
        this.size = AdUnitBuilder.getSize(builder);
        this.width = AdUnitBuilder.getWidth(builder);
        this.height = AdUnitBuilder.getHeight(builder);
        this.interstitial = AdUnitBuilder.getInterstitial(builder);
        this.interval = AdUnitBuilder.getInterval(builder);
        this.videoType = AdUnitBuilder.getVideoType(builder);
        this.videoPlacement = AdUnitBuilder.getVideoPlacement(builder);
        this.items = AdUnitBuilder.getItems(builder);
        this.offset = AdUnitBuilder.getOffset(builder);
        this.timeout = AdUnitBuilder.getTimeout(builder);
        this.adUnitTag = AdUnitBuilder.getAdUnitTag(builder);
        this.adUnitGroup = AdUnitBuilder.getAdUnitGroup(builder);
        this.mediaKey = AdUnitBuilder.getMediaKey(builder);
        this.closeBtnDelay = AdUnitBuilder.getCloseBtnDelay(builder);
        this.closeBtnPosition = AdUnitBuilder.getCloseBtnPosition(builder);
    }

    /**
     * Adds delta and returns the new offset, e.g. offset 2 and advance(3) give 5. No bounds are
     * checked, so a negative delta moves it back.
     */
    public int advance(int delta) {
        return this.offset += delta;
    }

    public int getHeight() {
        return this.height;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Subtracts delta and returns the new offset, e.g. 5 and rewind(1) give 4, the same as
     * advance(-1).
     */
    public int rewind(int delta) {
        return this.offset -= delta;
    }

    public int getCloseBtnPosition() {
        return closeBtnPosition;
    }

    public int getInterstitial() {
        return interstitial;
    }

    public long getInterval() {
        return interval;
    }

    public String getVideoPlacement() {
        return videoPlacement;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Setters store a value and return the builder, so calls can be chained before build().
     */
    public static class AdUnitBuilder {

        /**
         * Id and format are fixed by the constructor; all other fields are optional.
         */
        private final String adUnitId;
        private final String adFormat;
        private String size;
        private int width;
        private int height;
        private int interstitial;
        private long interval;
        private String videoType;
        private String videoPlacement;
        private ArrayList items;
        private int offset;
        /**
         * mediaKey, adUnitGroup, adUnitTag and timeout have no setter here, so built units get
         * null or 0 for them.
         */
        private String mediaKey;
        private String adUnitGroup;
        private String adUnitTag;
        private int timeout;
        private int closeBtnDelay;
        private int closeBtnPosition;

        /**
         * The AdUnit constructor reads each builder field through these accessors.
         */
        static String getAdUnitId(AdUnitBuilder builder) {
            return builder.adUnitId;
        }
        static String getAdFormat(AdUnitBuilder builder) {
            return builder.adFormat;
        }
        static String getSize(AdUnitBuilder builder) {
            return builder.size;
        }
        static int getWidth(AdUnitBuilder builder) {
            return builder.width;
        }
        static int getHeight(AdUnitBuilder builder) {
            return builder.height;
        }
        static int getInterstitial(AdUnitBuilder builder) {
            return builder.interstitial;
        }
        static long getInterval(AdUnitBuilder builder) {
            return builder.interval;
        }
        static String getVideoType(AdUnitBuilder builder) {
            return builder.videoType;
        }
        static String getVideoPlacement(AdUnitBuilder builder) {
            return builder.videoPlacement;
        }
        static ArrayList getItems(AdUnitBuilder builder) {
            return builder.items;
        }
        static int getOffset(AdUnitBuilder builder) {
            return builder.offset;
        }
        static String getMediaKey(AdUnitBuilder builder) {
            return builder.mediaKey;
        }
        static String getAdUnitGroup(AdUnitBuilder builder) {
            return builder.adUnitGroup;
        }
        static String getAdUnitTag(AdUnitBuilder builder) {
            return builder.adUnitTag;
        }
        static int getTimeout(AdUnitBuilder builder) {return builder.timeout;}
        static int getCloseBtnDelay(AdUnitBuilder builder) {return builder.closeBtnDelay;}
        static int getCloseBtnPosition(AdUnitBuilder builder) {return builder.closeBtnPosition;}

        public AdUnitBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdUnitBuilder setInterstitial(int interstitial) {
            this.interstitial = interstitial;
            return this;
        }

        public AdUnitBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public AdUnitBuilder setCloseBtnDelay(int closeBtnDelay){
            this.closeBtnDelay = closeBtnDelay;
            return this;
        }

        public AdUnitBuilder setCloseBtnPosition(int closeBtnPosition){
            this.closeBtnPosition = closeBtnPosition;
            return this;
        }

        public AdUnitBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AdUnitBuilder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public AdUnitBuilder setVideoType(String videoType) {
            this.videoType = videoType;
            return this;
        }

        public AdUnitBuilder setSize(String size) {
            this.size = size;
            return this;
        }

        public AdUnitBuilder setVideoPlacement(String videoPlacement) {
            this.videoPlacement = videoPlacement;
            return this;
        }

        public AdUnitBuilder setItems(ArrayList items) {
            if (items == null)
                return null;
            this.items = items;
            return this;
        }

        /**
         * Each call creates a new AdUnit from the current values; every unit built from the same
         * builder shares one items list, which is not copied.
         */
        public AdUnit build() {
            return new AdUnit(this);
        }

        public AdUnitBuilder(String adUnitId, String adFormat) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }
    }

    @Override
    public String toString() {
        // Lists the id, format, size, dimensions, interstitial flag, interval, video settings and
        // close button delay; items, offset, timeout, the keys and the close button position are
        // left out.
        return "AdUnit{" +
                "adUnitId='" + adUnitId + '\'' +
                ", adFormat='" + adFormat + '\'' +
                ", size='" + size + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", interstitial='" + interstitial + '\'' +
                ", interval=" + interval +
                ", videoType='" + videoType + '\'' +
                ", videoPlacement='" + videoPlacement + '\'' +
                ", close_btn_delay='" + closeBtnDelay +
                '\'' +
                '}';
    }
}
