/*
 * Binds a list of recipes to list rows showing the title, the description rendered from HTML and
 * an image decoded from the app's assets. Each row is colored white on black or black on white by
 * the night-mode flag, which is read again on every getView call, so rows follow a change as soon
 * as they are redrawn.
 */
package obnotix.figtree.com.android.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import obnotix.figtree.com.android.ApplicationStatus;
import obnotix.figtree.com.android.R;
import obnotix.figtree.com.android.javafile.Recipes;

public class RecipeListAdapter extends BaseAdapter {

   private List<Recipes> mRecipes;
   private Context mContext;
   LinearLayout linearLayout;
   private ApplicationStatus status;

   public RecipeListAdapter(Context context, List<Recipes> items) {
      mContext = context;
      mRecipes = items;
   }

   @Override
   public int getCount() {
      return mRecipes.size();
   }

   @Override
   public Object getItem(int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      return 0;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      Recipes recipes = mRecipes.get(position);
      // Rows are reused: a recycled view is kept and only its contents and colors are reset below.
      if (convertView == null) {
         LayoutInflater inflater = (LayoutInflater) mContext
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = inflater.inflate(R.layout.recipes_list_item, null);
      }
      ImageView image = (ImageView) convertView
            .findViewById(R.id.imgRecipeIcon);

      TextView title = (TextView) convertView.findViewById(R.id.txtRecipeTitle);
      TextView description = (TextView) convertView.findViewById(R.id.txtrecipeDesc);
      linearLayout = (LinearLayout) convertView.findViewById(R.id.wordpress_list_item);
      title.setText(recipes.getTitle());
      // Html.fromHtml turns the stored HTML description into styled text, so tags show as
      // formatting rather than as raw text.
      description.setText(Html.fromHtml(recipes.getDescription()));
      status = new ApplicationStatus(mContext);

      if (status.getNightModeStatus()) {

         description.setTextColor(Color.WHITE);
         title.setTextColor(Color.WHITE);
         linearLayout.setBackgroundColor(Color.BLACK);

      } else {
         title.setTextColor(Color.BLACK);
         linearLayout.setBackgroundColor(Color.WHITE);
         description.setTextColor(Color.BLACK);
      }
      try {
         // Image names are relative to the assets img folder; a missing file throws IOException,
         // which is logged, and a recycled row then keeps showing its previous image.
         image.setImageBitmap(BitmapFactory.decodeStream(mContext
               .getAssets().open("img/" + recipes.getImage())));
      } catch (IOException e) {
         e.printStackTrace();
      }
      return convertView;
   }
}
