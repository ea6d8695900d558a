/*
 * Holds a current item id and a list of played items and carries them between Android components
 * as a Parcelable. writeToParcel writes current_item and then items, and the Parcel constructor
 * reads them back in that same order; changing one side without the other would shift the values
 * read.
 */
package cn.garbevel.lanvabex.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendExt implements Parcelable {

    long current_item; // 用户停留在的作品id，
    ArrayList<PlayedItem> items = new ArrayList<>(); // 已播作品id，

    public RecommendExt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCurrent_item() {
        return current_item;
    }

    /**
     * Replaces a null list, as left by setItems(null), with a new empty one and stores it, so
     * later calls return that same list.
     */
    public List<PlayedItem> getItems() {
        if(items == null){
            items = new ArrayList<>();
        }
        return items;
    }

    public void setCurrent_item(long current_item) {
        this.current_item = current_item;
    }

    public void setItems(ArrayList<PlayedItem> items) {
        this.items = items;
    }

    public static final Creator<RecommendExt> CREATOR = new Creator<RecommendExt>() {

        @Override
        public RecommendExt createFromParcel(Parcel source) {
            return new RecommendExt(source);
        }

        @Override
        public RecommendExt[] newArray(int size) {
            return new RecommendExt[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(current_item);
        // writeList writes each element through Parcel.writeValue, which can handle PlayedItem
        // because it is Serializable.
        dest.writeList(items);
    }

    /**
     * Starts from a new list and fills it with readList, using the class loader of PlayedItem so
     * the elements can be rebuilt.
     */
    protected RecommendExt(Parcel in) {
        this.current_item = in.readLong();
        this.items = new ArrayList<PlayedItem>();
        in.readList(this.items, PlayedItem.class.getClassLoader());
    }

    public static class PlayedItem implements Serializable{
        long id;//作品id
        float play_du; //播放时长

        public long getId() {
            return id;
        }

        public float getPlay_du() {
            return play_du;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPlay_du(float play_du) {
            this.play_du = play_du;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            try {
                if (obj instanceof PlayedItem){
                    if (((PlayedItem) obj).getId() == getId()){
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits the way Long.hashCode does, so equal ids give equal
            // hashes, as equals requires.
            return (int) (getId() ^ (getId() >>> 32));
        }
    }
}
