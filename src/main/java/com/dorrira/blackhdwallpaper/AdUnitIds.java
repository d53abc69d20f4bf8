/*
 * Holds one entry's three strings, fixed at construction and read through getters whose names
 * differ from the fields, beside static ids shared by the package.
 */
package com.dorrira.blackhdwallpaper;

/**
 * One "more apps" entry as appData.json gives it (name, link: its package name, img: its image
 * URL), and the Audience Network placement ids.
 */
public class AdUnitIds {

    /**
     * These statics are neither final nor private, so any class in this package can read or
     * replace them.
     */
    static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    static String interstitialId = "YOUR_INTERSTITIAL_ID";

    private String name;
    private String link;
    private String img;

    public AdUnitIds(String name, String link, String img) {
        this.name = name;
        this.link = link;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return img;
    }

    public String getPackageName() {
        return link;
    }
}
