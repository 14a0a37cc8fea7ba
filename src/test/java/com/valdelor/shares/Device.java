package com.valdelor.shares;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device's part, which Robolectric's host does not play: the person allows what the
 * app asks for, the device has a location fix, a photo in its gallery ({@link Gallery}, the media store)
 * and a geocoder. The geocoder is this class, a Robolectric shadow of android.location.Geocoder set in
 * robolectric.properties: it knows the districts of the app's address tables (assets/address) by their
 * centres, and answers a position with the nearest district within 50 km (city and district) and a typed
 * address with the district, or else the city, whose name it holds. Like a device's geocoder, which asks
 * a network service, it answers after a moment.
 */
@Implements(Geocoder.class)
public class Device {

    /** Where the device is unless told: Beijing's Haidian district. */
    public static final String POSITION = "39.959,116.298";

    private static final long ANSWER_MILLIS = 300;

    /** City, district ("" for the city itself), latitude, longitude. */
    private static final String[] PLACES = {
            "北京市,,39.904,116.407", "北京市,东城区,39.928,116.416", "北京市,西城区,39.912,116.366",
            "北京市,朝阳区,39.921,116.443", "北京市,海淀区,39.959,116.298",
            "上海市,,31.230,121.474", "上海市,黄浦区,31.231,121.484", "上海市,徐汇区,31.188,121.437",
            "上海市,静安区,31.229,121.448", "上海市,浦东新区,31.221,121.544",
            "广州市,,23.129,113.264", "广州市,荔湾区,23.125,113.244", "广州市,越秀区,23.129,113.267",
            "广州市,海珠区,23.084,113.317", "广州市,天河区,23.125,113.361",
            "深圳市,,22.543,114.058", "深圳市,罗湖区,22.548,114.131", "深圳市,福田区,22.541,114.055",
            "深圳市,南山区,22.532,113.930",
    };

    /** The person allows every permission the app's manifest asks for (location, storage, camera...). */
    public static void allowAll() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked == null ? new String[0] : asked);
    }

    /** The device's location fix, "latitude,longitude", from GPS and the network alike. */
    public static void placeAt(String latLng) {
        String[] parts = latLng.split(",");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(fix);
        }
    }

    /** One photo in the device's gallery, served by its media store. */
    public static void photoInGallery() throws IOException {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.png");
        photo.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(70, 130, 180));
        try (OutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.photo = photo;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The device's media store holding its one photo: every query lists it, and its content: URI reads its file. */
    public static class Gallery extends ContentProvider {
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        /** A page after the first is empty: the one photo is on the first. */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
            String limit = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            boolean later = queryArgs != null && (queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) > 0
                    || limit != null && !limit.matches(".*offset 0\\s*"));
            if (later) return new MatrixCursor(projection);
            return query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "_size", "_display_name"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i].replaceAll(".* AS ", "")) {
                    case "_id": case "bucket_id": case "count": row[i] = 1; break;
                    case "_data": row[i] = photo.getPath(); break;
                    case "mime_type": row[i] = "image/png"; break;
                    case "width": case "height": row[i] = 400; break;
                    case "_size": row[i] = photo.length(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_display_name": row[i] = photo.getName(); break;
                    case "date_added": case "date_modified": row[i] = photo.lastModified() / 1000; break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws InterruptedException {
        Thread.sleep(ANSWER_MILLIS);
        String[] nearest = null;
        float best = 50_000;
        for (String place : PLACES) {
            String[] p = place.split(",");
            float[] metres = new float[1];
            Location.distanceBetween(latitude, longitude, Double.parseDouble(p[2]), Double.parseDouble(p[3]), metres);
            if (!p[1].isEmpty() && metres[0] < best) {
                best = metres[0];
                nearest = p;
            }
        }
        List<Address> found = new ArrayList<>();
        if (nearest != null && maxResults > 0) found.add(address(nearest, latitude, longitude, nearest[0] + nearest[1]));
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws InterruptedException {
        Thread.sleep(ANSWER_MILLIS);
        String[] named = null;
        for (String place : PLACES) {
            String[] p = place.split(",");
            if (name.contains(p[1].isEmpty() ? p[0] : p[1]) && (named == null || named[1].isEmpty())) named = p;
        }
        List<Address> found = new ArrayList<>();
        if (named != null && maxResults > 0) found.add(address(named, Double.parseDouble(named[2]), Double.parseDouble(named[3]), name));
        return found;
    }

    private static Address address(String[] place, double latitude, double longitude, String line) {
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setLocality(place[0]);
        if (!place[1].isEmpty()) address.setSubLocality(place[1]);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        return address;
    }
}
