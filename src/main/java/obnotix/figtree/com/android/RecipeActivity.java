/*
 * Pages through a list of recipes handed over in the intent, starting at the tapped position, and
 * acts on buttons pressed within a page. PageViewer calls back onTextClick with the page's recipe
 * and the id of the pressed view. The share id sends the recipe as text, while any other id
 * bookmarks the recipe, or removes it in bookmark mode.
 */
package obnotix.figtree.com.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.Toast;

import java.util.ArrayList;

import obnotix.figtree.com.android.adapter.PageViewer;
import obnotix.figtree.com.android.javafile.Recipes;

public class RecipeActivity extends Activity implements PageViewer.OnTextClickListener {

   public static final String EXTRA_POSITION = "position";
   public static final String EXTRA_BOOKMARKS = "bookmarks";
   private boolean bookmarks;
   private DataBaseHandler db;

   @SuppressWarnings("unchecked")
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.pager);
      db = new DataBaseHandler(this);
      // Set by RecipeListActivity when its list came from bookmarks. It both shows the delete
      // button and turns the button's action into removal.
      bookmarks = getIntent().getBooleanExtra(EXTRA_BOOKMARKS, false);
      PageViewer adapter = new PageViewer(this,
            (ArrayList<Recipes>) getIntent().getSerializableExtra(RecipeListActivity.EXTRA_RECIPES));
      adapter.setShowDeleteButton(bookmarks);
      ViewPager pager = (ViewPager) findViewById(R.id.pager);
      pager.setAdapter(adapter);
      pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
   }

   @Override
   public void onTextClick(Recipes recipes, int id) {
      if (id == R.id.imgShare) {
         Intent send = new Intent(Intent.ACTION_SEND);
         send.setType("text/plain");
         send.putExtra(Intent.EXTRA_SUBJECT, recipes.getTitle());
         // Html.fromHtml turns the stored HTML description into plain text for the message body.
         send.putExtra(Intent.EXTRA_TEXT, recipes.getTitle() + "\n\n" + Html.fromHtml(recipes.getDescription()));
         startActivity(Intent.createChooser(send, getString(R.string.share)));
      } else if (bookmarks) {
         db.removeFromFavourite(recipes);
         // Closing returns to the bookmark list, which reloads from the database in its onResume.
         finish();
      } else if (db.isExists(recipes.getId(), recipes.getRecipeId())) {
         Toast.makeText(this, R.string.bookmark_exists, Toast.LENGTH_SHORT).show();
      } else {
         db.saveToLocal(recipes);
         Toast.makeText(this, R.string.bookmark_saved, Toast.LENGTH_SHORT).show();
      }
   }
}
