/*
 * Drives the app end to end under Robolectric, starting each screen from the intents the app
 * itself fires. Robolectric only records started intents, so tap and menu press a row or menu
 * item, and start then builds the recorded intent's activity. controller idles the main looper
 * after setup, so posted layout and adapter work has run before the asserts. The asserts rely on
 * the bundled asset holding Soups and Sweets, with Soups starting with Tomato soup and Sweets
 * listing Fig jam then Baked figs.
 */
package obnotix.figtree.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FigtreeAppTest {

   /** Starts the launcher activity that the manifest names. */
   private Activity launch() throws Exception {
      return start(RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("obnotix.figtree.com.android"));
   }

   private ActivityController<? extends Activity> controller(Intent intent) throws Exception {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      // setup runs the lifecycle through resume and makes the window visible, so the list rows
      // exist as child views.
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      // Idling runs the work the activity posted to the main looper, such as list layout, before
      // the caller looks at the views.
      shadowOf(Looper.getMainLooper()).idle();
      return controller;
   }

   private Activity start(Intent intent) throws Exception {
      return controller(intent).get();
   }

   /** Taps a row of the screen's list and starts the screen it asks for. */
   private Activity tap(Activity activity, int position) throws Exception {
      shadowOf(list(activity)).performItemClick(position);
      // The click only records the intent, so the next started intent is built here to get the new
      // screen.
      return start(shadowOf(activity).getNextStartedActivity());
   }

   private void menu(Activity activity, String title) {
      Menu menu = shadowOf(activity).getOptionsMenu();
      for (int i = 0; i < menu.size(); i++) {
         // Items are matched by their shown title, which comes from the app's string resources.
         if (menu.getItem(i).getTitle().toString().equals(title)) {
            shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
            return;
         }
      }
      throw new AssertionError("no menu item " + title);
   }

   private ListView list(Activity activity) {
      return (ListView) activity.findViewById(R.id.list);
   }

   private TextView text(Activity activity, int position, int id) {
      // The child index equals the adapter position only while the first row is at the top, as it
      // is on a freshly laid-out list.
      return (TextView) list(activity).getChildAt(position).findViewById(id);
   }

   /** The pager's pages are made in order, so the current one is the child at its position. */
   private View page(Activity activity) {
      ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
      return pager.getChildAt(pager.getCurrentItem());
   }

   private String html(View page) {
      // Reads the HTML that the page last loaded into its WebView through loadDataWithBaseURL.
      return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
   }

   private void click(View page, int id, int times) {
      for (int i = 0; i < times; i++) {
         page.findViewById(id).performClick();
      }
   }

   private int zoom(View page) {
      return ((WebView) page.findViewById(R.id.webView)).getSettings().getTextZoom();
   }

   @Test
   public void startScreenListsTheCategories() throws Exception {
      Activity main = launch();
      assertEquals(MainActivity.class, main.getClass());
      // The two categories in the asset give two rows, and the bitmap check shows the row picture
      // was decoded.
      assertEquals(2, list(main).getChildCount());
      assertEquals("Soups", text(main, 0, R.id.txtRecipeTitle).getText().toString());
      assertEquals("Sweets", text(main, 1, R.id.txtRecipeTitle).getText().toString());
      ImageView picture = (ImageView) list(main).getChildAt(1).findViewById(R.id.imgRecipeIcon);
      assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
   }

   @Test
   public void tappingACategoryListsItsRecipes() throws Exception {
      Activity recipes = tap(launch(), 1);
      assertEquals(2, list(recipes).getChildCount());
      assertEquals("Fig jam", text(recipes, 0, R.id.txtRecipeTitle).getText().toString());
      assertTrue(text(recipes, 0, R.id.txtrecipeDesc).getText().toString().startsWith("Boil figs with sugar and lemon until thick."));
      assertEquals("Baked figs", text(recipes, 1, R.id.txtRecipeTitle).getText().toString());
   }

   @Test
   public void tappingARecipeShowsItsPageAmongItsList() throws Exception {
      // Opens Sweets and then its second recipe, Baked figs; the pager still holds both recipes,
      // with Fig jam as page 0.
      Activity recipe = tap(tap(launch(), 1), 1);
      ViewPager pager = (ViewPager) recipe.findViewById(R.id.pager);
      assertEquals(2, pager.getAdapter().getCount());
      String html = html(page(recipe));
      assertTrue(html, html.contains("<h3>Baked figs</h3>"));
      assertTrue(html, html.contains("<img src=\"baked_figs.png\"/><p>Bake halved figs with honey for 15 minutes.</p>"));
      assertTrue(html(pager.getChildAt(0)).contains("<h3>Fig jam</h3>"));
   }

   @Test
   public void zoomButtonsStepTheTextSizeWithinItsBounds() throws Exception {
      View page = page(tap(tap(launch(), 0), 0));
      click(page, R.id.imgTextSize, 1);
      // One plus click gives 150 and four clicks in all stop at 200, so 200 is the upper bound.
      // Five minus clicks from there stop at 50.
      assertEquals(150, zoom(page));
      click(page, R.id.imgTextSize, 3);
      assertEquals(200, zoom(page));
      click(page, R.id.imgMinus, 5);
      assertEquals(50, zoom(page));
   }

   @Test
   public void shareSendsTheRecipeAsText() throws Exception {
      Activity recipe = tap(tap(launch(), 0), 0);
      click(page(recipe), R.id.imgShare, 1);
      // createChooser wraps the send intent, so the chooser is what gets started and the send
      // intent sits in its EXTRA_INTENT.
      Intent chooser = shadowOf(recipe).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertEquals("text/plain", send.getType());
      assertEquals("Tomato soup", send.getStringExtra(Intent.EXTRA_SUBJECT));
      assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Simmer tomatoes and onion for 20 minutes, then blend."));
   }

   @Test
   public void bookmarkSavesARecipeOnce() throws Exception {
      Activity main = launch();
      View page = page(tap(tap(main, 1), 0));
      // The first press saves Fig jam, and the second finds the same category and recipe id pair
      // already stored.
      click(page, R.id.imgBookMark, 1);
      assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
      click(page, R.id.imgBookMark, 1);
      assertEquals("Already bookmarked", ShadowToast.getTextOfLatestToast());

      menu(main, "Bookmarks");
      Activity bookmarks = start(shadowOf(main).getNextStartedActivity());
      assertEquals(1, list(bookmarks).getChildCount());
      assertEquals("Fig jam", text(bookmarks, 0, R.id.txtRecipeTitle).getText().toString());
   }

   @Test
   public void bookmarksListOpensAndRemovesThem() throws Exception {
      Activity main = launch();
      menu(main, "Bookmarks");
      // A fresh test starts with no bookmarks, so the list is empty before Baked figs is saved.
      assertEquals(0, list(start(shadowOf(main).getNextStartedActivity())).getChildCount());
      click(page(tap(tap(main, 1), 1)), R.id.imgBookMark, 1);

      menu(main, "Bookmarks");
      // The controller is kept so the list can later be paused and resumed to reload.
      ActivityController<? extends Activity> bookmarks = controller(shadowOf(main).getNextStartedActivity());
      assertEquals(1, list(bookmarks.get()).getChildCount());
      Activity recipe = tap(bookmarks.get(), 0);
      String html = html(page(recipe));
      assertTrue(html, html.contains("<h3>Baked figs</h3><body><div class=\"all-box\"><img src=\"baked_figs.png\"/><p>Bake halved figs"));
      ImageView delete = (ImageView) page(recipe).findViewById(R.id.imgBookMark);
      // In bookmark mode the page's bookmark button shows the delete image and label, and pressing
      // it removes the recipe and finishes the page.
      assertEquals(R.drawable.delete, shadowOf(delete.getDrawable()).getCreatedFromResId());
      assertEquals("Delete", ((TextView) page(recipe).findViewById(R.id.txtBookMark)).getText().toString());
      click(page(recipe), R.id.imgBookMark, 1);
      assertTrue(recipe.isFinishing());

      // Resuming reruns onResume, which reads the bookmarks again and now finds none.
      bookmarks.pause().resume();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(0, list(bookmarks.get()).getChildCount());
   }

   @Test
   public void nightModeColoursTheScreensAndHolds() throws Exception {
      Activity main = launch();
      menu(main, "Night mode");
      // Lets the redraw requested by notifyDataSetChanged run before the colour is read.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Color.WHITE, text(main, 0, R.id.txtRecipeTitle).getCurrentTextColor());

      // what a new start of the app reads
      assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("start", 0).getBoolean("night", false));
      // The new launch shows that the saved flag is read at start: the title, the description and
      // the recipe page's background all take the night colours.
      main = launch();
      assertEquals(Color.WHITE, text(main, 0, R.id.txtRecipeTitle).getCurrentTextColor());
      Activity recipes = tap(main, 0);
      assertEquals(Color.WHITE, text(recipes, 0, R.id.txtrecipeDesc).getCurrentTextColor());
      assertTrue(html(page(tap(recipes, 0))).contains("background-color:#272727;"));

      // The second toggle brings the relaunched screen back to day colours.
      menu(main, "Night mode");
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Color.BLACK, text(main, 0, R.id.txtRecipeTitle).getCurrentTextColor());
   }
}
