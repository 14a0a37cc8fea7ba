// Stand-in for AMap search SDK: a place (point of interest), passed between screens as a Parcelable.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;

import java.util.ArrayList;
import java.util.List;

public class PoiItem implements Parcelable {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String adName = "";
    private String cityCode = "";
    private String typeCode = "";
    private String typeDes = "";
    private String tel = "";
    private String website = "";
    private int distance = -1;
    private List<Photo> photos = new ArrayList<>();
    private PoiItemExtension poiExtension = new PoiItemExtension("", "");

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /** The kind of place in words (restaurant, cinema ...). */
    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public PoiItemExtension getPoiExtension() {
        return poiExtension;
    }

    public void setPoiExtension(PoiItemExtension poiExtension) {
        this.poiExtension = poiExtension;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PoiItem && String.valueOf(poiId).equals(((PoiItem) o).poiId);
    }

    @Override
    public int hashCode() {
        return String.valueOf(poiId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * typeDes is not written here, so a PoiItem rebuilt by CREATOR has it empty; the SDK's PoiItem
     * keeps it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(adName);
        dest.writeString(cityCode);
        dest.writeString(typeCode);
        dest.writeString(tel);
        dest.writeString(website);
        dest.writeInt(distance);
        dest.writeInt(photos.size());
        for (Photo photo : photos) {
            dest.writeString(photo.getTitle());
            dest.writeString(photo.getUrl());
        }
        dest.writeString(poiExtension.getOpentime());
        dest.writeString(poiExtension.getmRating());
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            PoiItem item = new PoiItem(in.readString(), in.readParcelable(LatLonPoint.class.getClassLoader()),
                    in.readString(), in.readString());
            item.adName = in.readString();
            item.cityCode = in.readString();
            item.typeCode = in.readString();
            item.tel = in.readString();
            item.website = in.readString();
            item.distance = in.readInt();
            for (int i = in.readInt(); i > 0; i--) {
                item.photos.add(new Photo(in.readString(), in.readString()));
            }
            item.poiExtension = new PoiItemExtension(in.readString(), in.readString());
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
