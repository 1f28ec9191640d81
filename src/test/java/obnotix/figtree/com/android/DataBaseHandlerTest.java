package obnotix.figtree.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obnotix.figtree.com.android.javafile.Recipes;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

   @Test
   public void savesFindsListsAndRemovesABookmark() {
      DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
      Recipes recipes = new Recipes();
      recipes.setId("2");
      recipes.setRecipeId("5");
      recipes.setTitle("Fig jam");
      recipes.setDescription("<p>Figs and sugar.</p>");
      recipes.setImage("jam.png");

      db.saveToLocal(recipes);

      assertTrue(db.isExists("2", "5"));
      assertFalse(db.isExists("5", "2"));
      ArrayList<Recipes> list = db.getBookMarkList();
      assertEquals(1, list.size());
      Recipes saved = list.get(0);
      assertEquals("2", saved.getId());
      assertEquals("5", saved.getRecipeId());
      assertEquals("Fig jam", saved.getTitle());
      assertEquals("<p>Figs and sugar.</p>", saved.getDescription());
      assertEquals("jam.png", saved.getImage());

      db.removeFromFavourite(saved);
      assertFalse(db.isExists("2", "5"));
      assertEquals(0, db.getBookMarkList().size());
   }
}
