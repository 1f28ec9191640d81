package obnotix.figtree.com.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

import obnotix.figtree.com.android.adapter.SubTitleAdapter;
import obnotix.figtree.com.android.javafile.Recipes;

public class MainActivity extends Activity {

   private static final int MENU_BOOKMARKS = 1;
   private static final int MENU_NIGHT_MODE = 2;
   private JSONArray categories;
   private SubTitleAdapter adapter;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.list);
      ArrayList<Recipes> list = new ArrayList<Recipes>();
      try {
         categories = new JSONArray(new Scanner(getAssets().open("recipes.json"), "UTF-8").useDelimiter("\\A").next());
         for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            Recipes recipes = new Recipes();
            recipes.setId(category.getString("id"));
            recipes.setSubtitle(category.getString("subtitle"));
            recipes.setImage(category.getString("image"));
            list.add(recipes);
         }
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
      adapter = new SubTitleAdapter(this, list);
      ListView listView = (ListView) findViewById(R.id.list);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MainActivity.this, RecipeListActivity.class);
            intent.putExtra(RecipeListActivity.EXTRA_RECIPES, recipesOf(position));
            startActivity(intent);
         }
      });
   }

   private ArrayList<Recipes> recipesOf(int position) {
      ArrayList<Recipes> list = new ArrayList<Recipes>();
      try {
         JSONObject category = categories.getJSONObject(position);
         JSONArray items = category.getJSONArray("recipes");
         for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Recipes recipes = new Recipes();
            recipes.setId(category.getString("id"));
            recipes.setRecpieId(item.getString("id"));
            recipes.setTitle(item.getString("title"));
            recipes.setDescription(item.getString("description"));
            recipes.setImage(item.getString("image"));
            list.add(recipes);
         }
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
      return list;
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      menu.add(Menu.NONE, MENU_BOOKMARKS, Menu.NONE, R.string.bookmarks);
      menu.add(Menu.NONE, MENU_NIGHT_MODE, Menu.NONE, R.string.night_mode);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == MENU_BOOKMARKS) {
         startActivity(new Intent(this, RecipeListActivity.class));
      } else {
         ApplicationStatus status = new ApplicationStatus(this);
         status.setNightModeStatus(!status.getNightModeStatus());
         adapter.notifyDataSetChanged();
      }
      return true;
   }
}
