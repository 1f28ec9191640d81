/*
 * Binds recipes to list rows showing each recipe's subtitle and an image decoded from the app's
 * assets img folder. The night-mode flag picks a black or white row background with the opposite
 * text color; the ApplicationStatus is created once, but it reads shared preferences on each
 * getView, so a changed flag applies when rows are redrawn.
 */
package obnotix.figtree.com.android.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import obnotix.figtree.com.android.ApplicationStatus;
import obnotix.figtree.com.android.R;
import obnotix.figtree.com.android.javafile.Recipes;

public class SubTitleAdapter extends BaseAdapter {

   private List<Recipes> mRecipes;
   private Context mContext;
   private ApplicationStatus status;

   public SubTitleAdapter(Context context, List<Recipes> items) {
      this.mContext = context;
      this.mRecipes = items;
      status = new ApplicationStatus(context);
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
      // A recycled row is reused as it is; every field it shows is reset below, so old content
      // does not linger, except the image when loading fails.
      if (convertView == null) {
         LayoutInflater inflater = (LayoutInflater) mContext
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = inflater.inflate(R.layout.recipes_sub_title_list_item, null);
      }

      RelativeLayout mainLayout = (RelativeLayout) convertView.findViewById(R.id.wordpress_list_item);
      ImageView imageView = (ImageView) convertView
            .findViewById(R.id.imgRecipeIcon);

      TextView textView = (TextView) convertView.findViewById(R.id.txtRecipeTitle);
      textView.setText(recipes.getSubtitle());

      if (status.getNightModeStatus()) {
         // The background comes from color resources here, while the text color uses platform
         // constants.
         mainLayout.setBackgroundResource(R.color.black);
         textView.setTextColor(Color.WHITE);

      } else {
         mainLayout.setBackgroundResource(R.color.white);
         textView.setTextColor(Color.BLACK);
      }
      try {
         // Failures to open the asset are logged and the row is still returned.
         imageView.setImageBitmap(BitmapFactory.decodeStream(mContext
               .getAssets().open("img/" + recipes.getImage())));
      } catch (IOException e) {
         e.printStackTrace();
      }
      return convertView;
   }
}
