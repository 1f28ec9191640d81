/*
 * Keeps bookmarked recipes in one SQLite table, keyed by the pair of category id and recipe id.
 * saveToLocal inserts a row, isExists checks for a pair, getBookMarkList reads every row back into
 * Recipes objects and removeFromFavourite deletes the rows matching a pair. The helper creates the
 * table the first time the database is opened.
 */
package obnotix.figtree.com.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import obnotix.figtree.com.android.javafile.Recipes;

public class DataBaseHandler extends SQLiteOpenHelper {

   public static final String TABLE_NAME = "bookmark";
   public static final String _ID = "_id";
   public static final String CAT_ID = "cat_id";
   public static final String RECIPE_ID = "recipe_id";
   public static final String TITLE = "title";
   public static final String DESCRIPTION = "description";
   public static final String IMAGE = "image";
   private static final int DATABASE_VERSION = 1;
   private static final String DATABASE_NAME = "book.db";


   public DataBaseHandler(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // _id is an autoincrement key and nothing in the schema makes the category and recipe pair
      // unique, so the same pair can be inserted more than once.
      String CREATE_BOOKMARK_TABLES = " CREATE TABLE " + TABLE_NAME + "(" + _ID + " integer "+" primary key autoincrement, " + CAT_ID + " INTEGER, " + RECIPE_ID + " INTEGER, " +
            TITLE + " TEXT, " + DESCRIPTION + " TEXT, " + IMAGE + " TEXT " + ")";
      db.execSQL(CREATE_BOOKMARK_TABLES);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

   public void saveToLocal(Recipes recipes) {

      SQLiteDatabase db = null;
      try {
         db = this.getWritableDatabase();
         ContentValues cv = new ContentValues();
         // The recipe's id is stored as the category id, matching how getBookMarkList reads it
         // back through setId.
         cv.put(CAT_ID, recipes.getId());
         cv.put(RECIPE_ID, recipes.getRecipeId());
         cv.put(TITLE, recipes.getTitle());
         cv.put(IMAGE, recipes.getImage());
         cv.put(DESCRIPTION, recipes.getDescription());
         // On a constraint failure insert returns -1 instead of throwing, so such a failure does
         // not reach the catch block.
         db.insert(DataBaseHandler.TABLE_NAME, null, cv);

         db.close();

      } catch (Exception e) {
         Log.d("Exeception is", e.toString());
         assert db != null;
         db.close();
         e.printStackTrace();
      }
   }

   public boolean isExists(String cat_id, String recipe_id) {

      SQLiteDatabase db = this.getReadableDatabase();
      // Both ids are bound as arguments, so a row counts only when category and recipe ids both
      // match; String.valueOf turns a null id into the text null.
      Cursor cursor = db.rawQuery("select * from "+DataBaseHandler.TABLE_NAME +" where "+CAT_ID +" = ? and "+RECIPE_ID +" = ?",
            new String[]{String.valueOf(cat_id), String.valueOf(recipe_id)});
      return cursor.getCount() > 0;
   }

   public ArrayList<Recipes> getBookMarkList() {
      ArrayList<Recipes> list = null;

      SQLiteDatabase db = null;
      Cursor cr = null;

      try {
         db = this.getReadableDatabase();
         // There is no ORDER BY, so rows come back in whatever order SQLite returns; an empty
         // table gives an empty list, not null.
         cr = db.rawQuery("select * from " + TABLE_NAME, null);
         list = new ArrayList<Recipes>();
         while (cr.moveToNext()) {
            Recipes recipes = new Recipes();
            // Column indexes are looked up by name, so this does not depend on the column order in
            // the table.
            recipes.setId(cr.getString(cr.getColumnIndex(CAT_ID)));
            recipes.setRecipeId(cr.getString(cr.getColumnIndex(RECIPE_ID)));
            recipes.setTitle(cr.getString(cr.getColumnIndex(TITLE)));
            recipes.setDescription(cr.getString(cr.getColumnIndex(DESCRIPTION)));
            recipes.setImage(cr.getString(cr.getColumnIndex(IMAGE)));
            list.add(recipes);
         }

         cr.close();
         db.close();

         return list;

      } catch (Exception ex) {
         assert cr != null;
         cr.close();
         db.close();
         ex.printStackTrace();

      } finally {
         assert cr != null;
         cr.close();
         db.close();
      }
      return list;
   }

   public void removeFromFavourite(Recipes recipes)
   {
      SQLiteDatabase db = this.getWritableDatabase();
      // Deletes every row matching the pair, so duplicates saved earlier all go in one call.
      db.execSQL("DELETE FROM "+ TABLE_NAME +" WHERE "+DataBaseHandler.CAT_ID +" = ?"
            +" and "+DataBaseHandler.RECIPE_ID +" = ?", new Object[]{recipes.getId(), recipes.getRecipeId()});
   }
}
