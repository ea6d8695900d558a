/*
 * A Parcelable carrier of comment-posting context passed between screens. The constructor fills
 * the fifteen core fields, while defaultText, position and inputMode stay null or 0 unless
 * assigned through their public fields. writeToParcel and the Parcel constructor must keep the
 * same field order, because a Parcel is read back strictly in the sequence it was written. Any
 * field added to one must be added at the same place in the other, or every later field reads
 * garbage.
 */
package cn.garbevel.lib.emoji.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * What the comment input screen needs to post a comment and report it: the album (target) and its
 * author, the comment replied to, the page, and the statistics fields the caller hands on.
 */
public class CommentExtraInfo implements Parcelable {
    public long targetId;
    public long targetUserId;
    public long replyCommentId;
    public long parentId;
    public String pageName;
    public boolean hasAlbum;
    public boolean skipStat;
    public String shareText;
    /**
     * Raw HashMap sent through writeSerializable, so its keys and values must be Serializable or
     * writing the parcel throws.
     */
    public HashMap extraParams;
    public String sourceId;
    public String sourceType;
    public String sourceExtra;
    public String sourceName;
    public String replyHint;
    public String defaultHint;
    public String defaultText;
    public int position;
    public int inputMode;

    public CommentExtraInfo(long targetId, long targetUserId, long replyCommentId, long parentId, String pageName,
                            boolean hasAlbum, boolean skipStat, String shareText, HashMap extraParams, String sourceId,
                            String sourceType, String sourceExtra, String sourceName, String replyHint, String defaultHint) {
        this.targetId = targetId;
        this.targetUserId = targetUserId;
        this.replyCommentId = replyCommentId;
        this.parentId = parentId;
        this.pageName = pageName;
        this.hasAlbum = hasAlbum;
        this.skipStat = skipStat;
        this.shareText = shareText;
        this.extraParams = extraParams;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.sourceExtra = sourceExtra;
        this.sourceName = sourceName;
        this.replyHint = replyHint;
        this.defaultHint = defaultHint;
    }

    /**
     * Reads back in exactly the writeToParcel order, field for field.
     */
    protected CommentExtraInfo(Parcel in) {
        targetId = in.readLong();
        targetUserId = in.readLong();
        replyCommentId = in.readLong();
        parentId = in.readLong();
        pageName = in.readString();
        // The booleans travel as ints, so any nonzero value reads as true; writeToParcel only ever
        // writes 1 or 0.
        hasAlbum = in.readInt() != 0;
        skipStat = in.readInt() != 0;
        shareText = in.readString();
        // readSerializable gives null when null was written, so a missing extraParams round-trips
        // as null.
        extraParams = (HashMap) in.readSerializable();
        sourceId = in.readString();
        sourceType = in.readString();
        sourceExtra = in.readString();
        sourceName = in.readString();
        replyHint = in.readString();
        defaultHint = in.readString();
        defaultText = in.readString();
        position = in.readInt();
        inputMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(targetId);
        dest.writeLong(targetUserId);
        dest.writeLong(replyCommentId);
        dest.writeLong(parentId);
        dest.writeString(pageName);
        // Written as 1 or 0 because the Parcel constructor reads these back with readInt.
        dest.writeInt(hasAlbum ? 1 : 0);
        dest.writeInt(skipStat ? 1 : 0);
        dest.writeString(shareText);
        dest.writeSerializable(extraParams);
        dest.writeString(sourceId);
        dest.writeString(sourceType);
        dest.writeString(sourceExtra);
        dest.writeString(sourceName);
        dest.writeString(replyHint);
        dest.writeString(defaultHint);
        // The three fields the constructor does not set are still written, so their values survive
        // the trip between screens.
        dest.writeString(defaultText);
        dest.writeInt(position);
        dest.writeInt(inputMode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    /**
     * The static CREATOR that Android requires of a Parcelable; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<CommentExtraInfo> CREATOR = new Creator<CommentExtraInfo>() {
        @Override
        public CommentExtraInfo createFromParcel(Parcel in) {
            return new CommentExtraInfo(in);
        }

        @Override
        public CommentExtraInfo[] newArray(int size) {
            return new CommentExtraInfo[size];
        }
    };
}
