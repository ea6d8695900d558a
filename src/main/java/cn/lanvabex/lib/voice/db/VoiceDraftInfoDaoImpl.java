/*
 * Implements the draft DAO by hand on the Room database's writable SQLite handle, using the
 * draft's Gson JSON tree as the bridge between fields and columns. insert reads the table's own
 * column list and fills each column from the field of the same name. query turns each row into a
 * JSON object and lets Gson build the draft. getById and getByStatus both go through query, and
 * deleteByStatus deletes directly.
 */
package cn.lanvabex.lib.voice.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * VoiceDraftInfoDao over the database's voicedraft_table. A row's columns carry the names of the
 * draft's fields (voice_body is voiceBody), so a draft goes to and from a row through its JSON
 * form.
 */
public final class VoiceDraftInfoDaoImpl implements VoiceDraftInfoDao {
    private static final String TABLE = "voicedraft_table";
    private final RoomDatabase database;
    private final Gson gson = new Gson();

    public VoiceDraftInfoDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public void insert(VoiceDraftInfo draft) {
        // With Gson's default settings toJsonTree leaves out null fields, so a missing key below
        // also stands for a null field.
        JsonObject fields = gson.toJsonTree(draft).getAsJsonObject();
        ContentValues values = new ContentValues();
        try (Cursor columns = db().query("PRAGMA table_info(`" + TABLE + "`)")) {
            while (columns.moveToNext()) {
                String column = columns.getString(1);
                // Quoted: the column "index" is an SQL keyword.
                String key = "`" + column + "`";
                // voice_body is the only column whose field name differs.
                JsonElement value = fields.get("voice_body".equals(column) ? "voiceBody" : column);
                boolean notNull = columns.getInt(3) == 1;
                if (value == null || value.isJsonNull()) {
                    if (notNull) {
                        // A NOT NULL column with no value gets 0, so the constraint does not
                        // reject the row.
                        values.put(key, 0);
                    } else {
                        values.putNull(key);
                    }
                } else if (value.getAsJsonPrimitive().isBoolean()) {
                    // Booleans are stored as 1 or 0, which query turns back into true or false for
                    // isCover and isNativePhoto.
                    values.put(key, value.getAsBoolean() ? 1 : 0);
                } else if (value.getAsJsonPrimitive().isNumber()) {
                    // Numbers are stored as their text, for example 12 or 3.5, and the column's
                    // affinity decides how SQLite keeps them.
                    values.put(key, value.getAsNumber().toString());
                } else {
                    values.put(key, value.getAsString());
                }
            }
        }
        db().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    private List<VoiceDraftInfo> query(String where, Object arg) {
        List<VoiceDraftInfo> drafts = new ArrayList<>();
        // where is a quoted column name supplied by this class, and the value is passed as a bound
        // argument.
        try (Cursor cursor = db().query("SELECT * FROM `" + TABLE + "` WHERE " + where + " = ?", new Object[]{arg})) {
            while (cursor.moveToNext()) {
                JsonObject fields = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = "voice_body".equals(cursor.getColumnName(i)) ? "voiceBody" : cursor.getColumnName(i);
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            fields.addProperty(name, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            fields.addProperty(name, cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            fields.addProperty(name, cursor.getString(i));
                            break;
                        // Null and blob cells add no property, so the row sets nothing for those
                        // fields.
                        default:
                            break;
                    }
                }
                // SQLite has no boolean type: the stored 1 or 0 becomes true or false here, and a
                // missing column becomes false.
                fields.addProperty("isCover", fields.has("isCover") && fields.get("isCover").getAsLong() != 0);
                fields.addProperty("isNativePhoto", fields.has("isNativePhoto") && fields.get("isNativePhoto").getAsLong() != 0);
                drafts.add(gson.fromJson(fields, VoiceDraftInfo.class));
            }
        }
        return drafts;
    }

    @Override
    public VoiceDraftInfo getById(long id) {
        List<VoiceDraftInfo> drafts = query("`id`", id);
        // Returns the first matching row, or null when no row has this id.
        return drafts.isEmpty() ? null : drafts.get(0);
    }

    @Override
    public List<VoiceDraftInfo> getByStatus(int status) {
        return query("`homeOrMyType`", status);
    }

    @Override
    public void deleteByStatus(int status) {
        db().delete(TABLE, "`homeOrMyType` = ?", new Object[]{status});
    }
}
