/*
 * Room entity for the table collect_table, where each row holds one collected record. The primary
 * key _id is generated by the database, and two fields are mapped to snake_case column names. The
 * fields data and ab hold JSON text that CollectModel.change parses into maps. collectBody holds a
 * whole serialised CollectModel, which CollectModel.changeToModel reads back. Room fills and reads
 * the other fields through the public no-argument constructor and the getter and setter pairs.
 */
package cn.lanvabex.lib.collect.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cn.lanvabex.lib.collect.model.BaseModel;

@Entity(tableName = "collect_table")
public class CollectInfo extends BaseModel {

    /**
     * With autoGenerate, a row inserted while _id is still 0 gets the next id from SQLite, so new
     * records should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    private long _id;
    private String ac;
    private String data;
    private String ab;
    private String uid;
    private String token;
    private String key;
    private int encrypt;
    @ColumnInfo(name = "collect_body")
    private String collectBody;
    private String channel;
    @ColumnInfo(name = "user_name")
    private String userName;
    /**
     * CollectModel.change copies this value into the model's t, so it keeps the record's own time
     * instead of the model's creation time.
     */
    private long t;
    private String mid;
    private String type;

    /**
     * Room needs this public no-argument constructor to build rows it reads back before filling
     * them through the setters.
     */
    public CollectInfo() {
    }

    public String getAb() {
        return ab;
    }

    public String getAc() {
        return ac;
    }

    public String getChannel() {
        return channel;
    }

    public String getCollectBody() {
        return collectBody;
    }

    public String getData() {
        return data;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public long getId() {
        return _id;
    }

    public String getKey() {
        return key;
    }

    public String getMid() {
        return mid;
    }

    public long getT() {
        return t;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCollectBody(String collectBody) {
        this.collectBody = collectBody;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setId(long id) {
        this._id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Only collectBody is printed, so logs of a record show its payload but not its id, uid,
        // token or key.
        return "CollectInfo{" +
                "collectBody='" + collectBody + '\'' +
                '}';
    }
}
