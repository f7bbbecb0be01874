/*
 * Maps HistoryVideo objects to and from the HistoryVideo SQLite table for DBFlow. Each column is
 * exposed as a typed Property for building queries. The bind methods copy model fields into
 * statement placeholders, whose positions follow the column order in the compiled insert and
 * update strings, and loadFromCursor copies a result row back. The id column is the key that
 * update, delete and exists all filter on. Adding or reordering a column means changing the
 * Property list, every bind method, the cursor load and each SQL string together.
 */
package com.wellelix.vmoiengs.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class HistoryVideo_Table extends ModelAdapter<HistoryVideo> {

   /**
    * Typed column handles used to build where clauses, for example id.eq(value) as in
    * getPrimaryConditionClause.
    */
   public static final Property<String> id = new Property<>(HistoryVideo.class, "id");

   public static final Property<String> title = new Property<>(HistoryVideo.class, "title");

   public static final Property<String> VideoPic = new Property<>(HistoryVideo.class, "VideoPic");

   public static final Property<Long> time = new Property<>(HistoryVideo.class, "time");

   public static final Property<String> view_url = new Property<>(HistoryVideo.class, "view_url");

   public static final Property<Integer> videoWidth = new Property<>(HistoryVideo.class, "videoWidth");

   public static final Property<Integer> videoHeight = new Property<>(HistoryVideo.class, "videoHeight");

   public static final Property<String> view_count = new Property<>(HistoryVideo.class, "view_count");

   public static final Property<String> stream_url = new Property<>(HistoryVideo.class, "stream_url");

   public static final Property<String> source_name = new Property<>(HistoryVideo.class, "source_name");

   public static final Property<String> summary = new Property<>(HistoryVideo.class, "summary");

   public static final Property<String> source_icon = new Property<>(HistoryVideo.class, "source_icon");

   /**
    * Order matches the column order of the creation and insert strings; getAllColumnProperties
    * hands out this same array instance, so callers should not modify it.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,title,VideoPic,time,view_url,videoWidth,videoHeight,view_count,stream_url,source_name,summary,source_icon};

   public HistoryVideo_Table(DatabaseDefinition databaseDefinition) {
     super(databaseDefinition);
   }

   @Override
   public final Class<HistoryVideo> getModelClass() {
     return HistoryVideo.class;
   }

   @Override
   public final HistoryVideo newInstance() {
     return new HistoryVideo();
   }

   @Override
   public final Property getProperty(String name) {
     // The name is backtick-quoted first so it can match the quoted case labels; any name that is
     // not one of the twelve columns reaches the exception.
     String columnName = QueryBuilder.quoteIfNeeded(name);
     switch (columnName) {
       case "`id`": {
         return id;
       }
       case "`title`": {
         return title;
       }
       case "`VideoPic`": {
         return VideoPic;
       }
       case "`time`": {
         return time;
       }
       case "`view_url`": {
         return view_url;
       }
       case "`videoWidth`": {
         return videoWidth;
       }
       case "`videoHeight`": {
         return videoHeight;
       }
       case "`view_count`": {
         return view_count;
       }
       case "`stream_url`": {
         return stream_url;
       }
       case "`source_name`": {
         return source_name;
       }
       case "`summary`": {
         return summary;
       }
       case "`source_icon`": {
         return source_icon;
       }
       default: {
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
       }
     }
   }

   @Override
   public final IProperty[] getAllColumnProperties() {
     return ALL_COLUMN_PROPERTIES;
   }

   @Override
   public final void bindToInsertValues(ContentValues values, HistoryVideo model) {
     // Keys are backticked column names; the int and long fields are primitives, so an unset
     // width, height or time is stored as 0, never null.
     values.put("`id`", model.id);
     values.put("`title`", model.title);
     values.put("`VideoPic`", model.VideoPic);
     values.put("`time`", model.time);
     values.put("`view_url`", model.view_url);
     values.put("`videoWidth`", model.videoWidth);
     values.put("`videoHeight`", model.videoHeight);
     values.put("`view_count`", model.view_count);
     values.put("`stream_url`", model.getStream_url());
     values.put("`source_name`", model.getSource_name());
     values.put("`summary`", model.getSummary());
     values.put("`source_icon`", model.getSource_icon());
   }

   @Override
   public final void bindToInsertStatement(DatabaseStatement statement, HistoryVideo model,
       int start) {
     // Placeholders are 1-based and shifted by start, so with start 0 id binds to position 1 and
     // source_icon to 12, matching the twelve placeholders in getCompiledStatementQuery.
     statement.bindStringOrNull(1 + start, model.id);
     statement.bindStringOrNull(2 + start, model.title);
     statement.bindStringOrNull(3 + start, model.VideoPic);
     // Primitive columns use bindLong, so the int width and height widen to long; the string
     // columns go through bindStringOrNull.
     statement.bindLong(4 + start, model.time);
     statement.bindStringOrNull(5 + start, model.view_url);
     statement.bindLong(6 + start, model.videoWidth);
     statement.bindLong(7 + start, model.videoHeight);
     statement.bindStringOrNull(8 + start, model.view_count);
     statement.bindStringOrNull(9 + start, model.getStream_url());
     statement.bindStringOrNull(10 + start, model.getSource_name());
     statement.bindStringOrNull(11 + start, model.getSummary());
     statement.bindStringOrNull(12 + start, model.getSource_icon());
   }

   @Override
   public final void bindToUpdateStatement(DatabaseStatement statement, HistoryVideo model) {
     // Positions 1 to 12 fill the SET list of getUpdateStatementQuery in column order.
     statement.bindStringOrNull(1, model.id);
     statement.bindStringOrNull(2, model.title);
     statement.bindStringOrNull(3, model.VideoPic);
     statement.bindLong(4, model.time);
     statement.bindStringOrNull(5, model.view_url);
     statement.bindLong(6, model.videoWidth);
     statement.bindLong(7, model.videoHeight);
     statement.bindStringOrNull(8, model.view_count);
     statement.bindStringOrNull(9, model.getStream_url());
     statement.bindStringOrNull(10, model.getSource_name());
     statement.bindStringOrNull(11, model.getSummary());
     statement.bindStringOrNull(12, model.getSource_icon());
     // The 13th placeholder is the WHERE id, bound from the same field as the SET id, so the row
     // is matched and rewritten under its current id.
     statement.bindStringOrNull(13, model.id);
   }

   @Override
   public final void bindToDeleteStatement(DatabaseStatement statement, HistoryVideo model) {
     // Binds the single placeholder of getDeleteStatementQuery, so only the row with this id is
     // removed.
     statement.bindStringOrNull(1, model.id);
   }

   @Override
   public final void loadFromCursor(FlowCursor cursor, HistoryVideo model) {
     // Columns are read by name, so the cursor's column order does not matter; a null column
     // yields the type's default.
     model.id = cursor.getStringOrDefault("id");
     model.title = cursor.getStringOrDefault("title");
     model.VideoPic = cursor.getStringOrDefault("VideoPic");
     model.time = cursor.getLongOrDefault("time");
     model.view_url = cursor.getStringOrDefault("view_url");
     model.videoWidth = cursor.getIntOrDefault("videoWidth");
     model.videoHeight = cursor.getIntOrDefault("videoHeight");
     model.view_count = cursor.getStringOrDefault("view_count");
     // The four private columns go through setters, since the adapter cannot assign them directly.
     model.setStream_url(cursor.getStringOrDefault("stream_url"));
     model.setSource_name(cursor.getStringOrDefault("source_name"));
     model.setSummary(cursor.getStringOrDefault("summary"));
     model.setSource_icon(cursor.getStringOrDefault("source_icon"));
   }

   @Override
   public final boolean exists(HistoryVideo model, DatabaseWrapper wrapper) {
     // Runs a count query filtered by the model's id; hasData reports whether that query found a
     // match.
     return SQLite.selectCountOf()
     .from(HistoryVideo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
   }

   @Override
   public final OperatorGroup getPrimaryConditionClause(HistoryVideo model) {
     // The clause holds one condition because id is the table's only primary key column.
     OperatorGroup clause = OperatorGroup.clause();
     clause.and(id.eq(model.id));
     return clause;
   }

   @Override
   public final String getCompiledStatementQuery() {
     // Column order here fixes the placeholder positions used by bindToInsertStatement.
     return "INSERT INTO `HistoryVideo`(`id`,`title`,`VideoPic`,`time`,`view_url`,`videoWidth`,`videoHeight`,`view_count`,`stream_url`,`source_name`,`summary`,`source_icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final String getCreationQuery() {
     // IF NOT EXISTS keeps this harmless when the table already exists; time, videoWidth and
     // videoHeight are INTEGER, every other column TEXT.
     return "CREATE TABLE IF NOT EXISTS `HistoryVideo`(`id` TEXT, `title` TEXT, `VideoPic` TEXT, `time` INTEGER, `view_url` TEXT, `videoWidth` INTEGER, `videoHeight` INTEGER, `view_count` TEXT, `stream_url` TEXT, `source_name` TEXT, `summary` TEXT, `source_icon` TEXT, PRIMARY KEY(`id`))";
   }

   @Override
   public final String getDeleteStatementQuery() {
     return "DELETE FROM `HistoryVideo` WHERE `id`=?";
   }

   @Override
   public final String getTableName() {
     // Returned already backticked, ready to splice into SQL.
     return "`HistoryVideo`";
   }

   @Override
   public final String getUpdateStatementQuery() {
     // id appears in SET as well as WHERE, which is why bindToUpdateStatement binds id twice.
     return "UPDATE `HistoryVideo` SET `id`=?,`title`=?,`VideoPic`=?,`time`=?,`view_url`=?,`videoWidth`=?,`videoHeight`=?,`view_count`=?,`stream_url`=?,`source_name`=?,`summary`=?,`source_icon`=? WHERE `id`=?";
   }
 }
