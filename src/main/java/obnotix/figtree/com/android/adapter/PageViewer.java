/*
 * Pages through a list of recipes, inflating for each page a layout whose WebView shows the recipe
 * as an HTML card, plus share, bookmark and text-size buttons. Page colors follow the night-mode
 * flag read from ApplicationStatus when the page is built. Share and bookmark taps are forwarded,
 * with the recipe and the tapped button's id, to the hosting Context, which must implement
 * OnTextClickListener. setShowDeleteButton switches the bookmark button to a delete icon and label
 * for pages built after the call.
 */
package obnotix.figtree.com.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obnotix.figtree.com.android.ApplicationStatus;
import obnotix.figtree.com.android.R;
import obnotix.figtree.com.android.javafile.Recipes;

public class PageViewer extends PagerAdapter {

   Context context;
   List<Recipes> items;
   LayoutInflater inflater;
   private boolean showDeleteButton = false;
   /**
    * Base URL for the HTML, so each recipe's relative img src resolves to a file in the app's
    * assets img folder.
    */
   private final static String BASE_URL = "file:///android_asset/img/";
   private ApplicationStatus status;

   public void setShowDeleteButton(boolean showDeleteButton) {
      this.showDeleteButton = showDeleteButton;
   }

   public PageViewer(Context context, List<Recipes> items) {
      this.context = context;
      this.items = items;
      status = new ApplicationStatus(context);
      inflater = LayoutInflater.from(context);
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return object == view;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
   }

   @Override
   public Object instantiateItem(ViewGroup container, final int position) {
      // Inflated without a parent; addView at the end attaches it, and the same view is returned
      // as the page key checked by isViewFromObject.
      View v = inflater.inflate(R.layout.webview, null);

      // Held in a one-element array so the anonymous click listeners below can change it; each
      // page starts at 100 percent and keeps its own value.
      final int[] zoomedTextSize = {100};
      final WebView description = (WebView) v.findViewById(R.id.webView);
      ImageView share = (ImageView) v.findViewById(R.id.imgShare);
      ImageView bookmark = (ImageView) v.findViewById(R.id.imgBookMark);

      if (showDeleteButton) {
         bookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.delete));
         ((TextView) v.findViewById(R.id.txtBookMark)).setText(R.string.delete);
      } else {
         bookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark));
      }

      ImageView textZoomIn = (ImageView) v.findViewById(R.id.imgTextSize);
      ImageView textZoomOut = (ImageView) v.findViewById(R.id.imgMinus);

      Recipes recipes = items.get(position);

      // The flag is read when the page is built, so pages already held by the pager keep their
      // colors until they are recreated.
      if (status.getNightModeStatus()) {
         // Dark variant; title, image name and description are concatenated straight into the
         // markup, so markup in the description is rendered by the WebView.
         description.loadDataWithBaseURL(BASE_URL, "<html><head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\"><link href='http://fonts.googleapis.com/css?family=Open+Sans:400,700' rel='stylesheet' type='text/css'><style type=\"text/css\">body {" +
               "background-color:#272727;" +
               "color:#fff" +
               "}" +
               ".all-box {" +
               "width:82%;" +
               "font-family: 'Open Sans', sans-serif;" +
               "background-color:#444444;" +
               "-webkit-box-shadow: 0 2px 4px rgba(0,0,0,0.1);" +
               "box-shadow: 0 2px 4px rgba(0,0,0,0.1); padding:25px; border-radius:5px; margin:0 auto;}" +
               " .all-box h3 {font-size: 20px;padding:0; margin:0;}" +
               ".all-box h3 {font-size: 20px; font-weight:normal; padding:0; margin:0;}" +
               " .all-box img {margin:10px 0; width:100%;}" +
               "</style></head><h3>" + recipes.getTitle() + "</h3><body><div class=\"all-box\"><img src=\"" + recipes.getImage() + "\"/>" + recipes.getDescription() + "</div></body></html>", "text/html", "UTF-8", null);
      } else {
         // Light variant; the same markup with only the body and card colors changed.
         description.loadDataWithBaseURL(BASE_URL, "<html><head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/><meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\"><link href='http://fonts.googleapis.com/css?family=Open+Sans:400,700' rel='stylesheet' type='text/css'><style type=\"text/css\">body {" +
               "background-color:#eeeeee;" +
               "}" +
               ".all-box {" +
               "width:82%;" +
               "font-family: 'Open Sans', sans-serif;" +
               "background-color:#fff;" +
               "-webkit-box-shadow: 0 2px 4px rgba(0,0,0,0.1);" +
               "box-shadow: 0 2px 4px rgba(0,0,0,0.1); padding:25px; border-radius:5px; margin:0 auto;}" +
               " .all-box h3 {font-size: 20px;padding:0; margin:0;}" +
               ".all-box h3 {font-size: 20px; font-weight:normal; padding:0; margin:0;}" +
               " .all-box img {margin:10px 0; width:100%;}" +
               "</style></head><h3>" + recipes.getTitle() + "</h3><body><div class=\"all-box\"><img src=\"" + recipes.getImage() + "\"/>" + recipes.getDescription() + "</div></body></html>", "text/html", "UTF-8", null);
      }

      textZoomIn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Steps of 50 from 100 give 150 and then 200; at 200 the check fails and further taps
            // do nothing.
            if (zoomedTextSize[0] < 200) {
               zoomedTextSize[0] = zoomedTextSize[0] + 50;
               description.getSettings().setTextZoom(zoomedTextSize[0]);

            }
         }
      });

      textZoomOut.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Steps down by 50 to a floor of 50: 100 goes to 50 and then stays there; the zoom is
            // reapplied even when the value did not change.
            if (zoomedTextSize[0] > 50) {
               zoomedTextSize[0] = zoomedTextSize[0] - 50; // reduce text size
            }
            description.getSettings().setTextZoom(zoomedTextSize[0]);
         }
      });

      // Both buttons share one handler class; the resource id tells the listener which button was
      // tapped.
      share.setOnClickListener(new TextClickHandler(recipes, R.id.imgShare));


      bookmark.setOnClickListener(new TextClickHandler(recipes, R.id.imgBookMark));

      container.addView(v);
      return v;
   }

   public interface OnTextClickListener {
      void onTextClick(Recipes recipes, int id);
   }

   class TextClickHandler implements View.OnClickListener {

      Recipes recipes;
      int resourceId;
      OnTextClickListener listener;

      public TextClickHandler(Recipes recipes, int id) {
         this.recipes = recipes;
         this.resourceId = id;
         // The cast happens when the handler is built, so a Context that does not implement
         // OnTextClickListener throws ClassCastException while the page is being instantiated, not
         // on the tap.
         listener = (OnTextClickListener) context;
      }

      @Override
      public void onClick(View v) {
         notifyParentActivity();
      }

      private void notifyParentActivity() {
         listener.onTextClick(recipes, resourceId);
      }
   }
}
