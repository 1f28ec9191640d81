/*
 * Lists recipes, either those carried in the starting intent or, when it has none, the saved
 * bookmarks. A tapped row opens RecipeActivity with the whole list and its position, so the pager
 * can swipe through the neighbouring recipes.
 */
package obnotix.figtree.com.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import obnotix.figtree.com.android.adapter.RecipeListAdapter;
import obnotix.figtree.com.android.javafile.Recipes;

/** A category's recipes, handed on by the screen that opens it; without them, the bookmarks. */
public class RecipeListActivity extends Activity {

   public static final String EXTRA_RECIPES = "recipes";
   private boolean bookmarks;
   private ArrayList<Recipes> recipesList;
   private ListView listView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.list);
      bookmarks = !getIntent().hasExtra(EXTRA_RECIPES);
      listView = (ListView) findViewById(R.id.list);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(RecipeListActivity.this, RecipeActivity.class);
            // recipesList is read at tap time, so it holds whatever the latest onResume loaded.
            intent.putExtra(EXTRA_RECIPES, recipesList);
            intent.putExtra(RecipeActivity.EXTRA_POSITION, position);
            intent.putExtra(RecipeActivity.EXTRA_BOOKMARKS, bookmarks);
            startActivity(intent);
         }
      });
   }

   @SuppressWarnings("unchecked")
   @Override
   protected void onResume() {
      super.onResume();
      // Reloading on every resume lets a bookmark removed in RecipeActivity drop out of the list
      // when the user comes back.
      if (bookmarks) {
         recipesList = new DataBaseHandler(this).getBookMarkList();
      } else {
         recipesList = (ArrayList<Recipes>) getIntent().getSerializableExtra(EXTRA_RECIPES);
      }
      listView.setAdapter(new RecipeListAdapter(this, recipesList));
   }
}
