/*
 * Holds the Flickr request URLs for each wallpaper category, plus an image list and a selected
 * index that several screens share. Each URL calls photosets.getPhotos for one photoset. Through
 * extras=url_o it asks for the original-size image URL of each photo, and through format=json with
 * nojsoncallback=1 it asks for plain JSON rather than a JavaScript callback wrapper. The list and
 * the position are plain static fields with no locking. ImageGridAdapter and WallpaperPagerAdapter
 * both write the position, and WallpaperPagerAdapter reads the list for its page count.
 */
package com.dorrira.blackhdwallpaper;

import java.util.ArrayList;

public class AppConstants {


    /**
     * Every category URL has this exact shape and differs only in photoset_id, so a new category
     * needs only a new set id with the same query parameters.
     */
    static String abstractUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709444041846&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String animalsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709465835436&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String animeUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709478091497&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String bikesUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709478167157&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String buildingsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709478442291&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String carsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709478363472&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String cartoonsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709478797541&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String dragonsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709553867626&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String gamesUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709553884911&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String girlsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709553907201&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String gunsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709553737282&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String heroUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709553965221&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String loveUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709554042511&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String musicUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709553868522&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String natureUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709554080621&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String peopleUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709554155431&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String scaryUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709554175101&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String skullUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709554006052&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String sportsUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709554064732&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";
    static String textUrl = "https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157709554272026&user_id=YOUR_FLICKR_USER_ID&extras=url_o&format=json&nojsoncallback=1";


    /**
     * Starts empty, so a page count read before setImages is called returns zero rather than
     * failing.
     */
    static ArrayList<String> images = new ArrayList<>();
    static int position;

    static ArrayList<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here and in any pager that counts it.
     */
    static void setImages(ArrayList<String> image){
       images = image;
    }

    /**
     * Written both on a grid tap and whenever the pager creates a page, so it holds whichever of
     * those happened last, which need not be the page on screen.
     */
    public static void setPosition(int position1) {
        position = position1;
    }

    public static int getPosition() {
        return position;
    }
}
