/*
 * Shows the recipe categories read from a bundled JSON asset and opens a category's recipes when
 * its row is tapped. onCreate parses the asset once into two lists that are filled side by side.
 * list holds one header per category for the adapter, and recipesOfCategory holds that category's
 * recipes at the same index, so a tapped row's position picks the right sublist. The options menu
 * either opens the bookmark list or flips night mode and redraws the rows.
 */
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
   /**
    * Index i holds the recipes of the i-th category row, so it must stay aligned with the
    * adapter's list.
    */
   private ArrayList<ArrayList<Recipes>> recipesOfCategory = new ArrayList<ArrayList<Recipes>>();
   private SubTitleAdapter adapter;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.list);
      ArrayList<Recipes> list = new ArrayList<Recipes>();
      try {
         // The \\A delimiter makes the whole asset a single token, so next() returns the full
         // file. An empty file, bad JSON or a missing key throws, and the exception is rethrown
         // unchecked, so startup fails instead of showing a partial list.
         JSONArray categories = new JSONArray(new Scanner(getAssets().open("recipes.json"), "UTF-8").useDelimiter("\\A").next());
         for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            Recipes recipes = new Recipes();
            recipes.setId(category.getString("id"));
            recipes.setSubtitle(category.getString("subtitle"));
            recipes.setImage(category.getString("image"));
            list.add(recipes);
            JSONArray items = category.getJSONArray("recipes");
            ArrayList<Recipes> recipesList = new ArrayList<Recipes>();
            for (int j = 0; j < items.length(); j++) {
               JSONObject item = items.getJSONObject(j);
               Recipes recipe = new Recipes();
               // Each recipe carries its category's id alongside its own recipeId, and the pair
               // together identifies it for bookmarks.
               recipe.setId(recipes.getId());
               recipe.setRecipeId(item.getString("id"));
               recipe.setTitle(item.getString("title"));
               recipe.setDescription(item.getString("description"));
               recipe.setImage(item.getString("image"));
               recipesList.add(recipe);
            }
            recipesOfCategory.add(recipesList);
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
            // The sublist is an ArrayList of Serializable Recipes, so it can travel as a
            // serializable extra. Its presence also tells RecipeListActivity not to show
            // bookmarks.
            intent.putExtra(RecipeListActivity.EXTRA_RECIPES, recipesOfCategory.get(position));
            startActivity(intent);
         }
      });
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
         // No extra is attached, which RecipeListActivity reads as a request for the bookmark
         // list.
         startActivity(new Intent(this, RecipeListActivity.class));
      } else {
         // Any other item, which here can only be MENU_NIGHT_MODE, flips night mode, and
         // notifyDataSetChanged makes the list redraw its rows.
         ApplicationStatus status = new ApplicationStatus(this);
         status.setNightModeStatus(!status.getNightModeStatus());
         adapter.notifyDataSetChanged();
      }
      return true;
   }
}
