/*
 * Serializable holder for one row of data, used both as a category header (id, subtitle, image)
 * and as a recipe (id, recipeId, title, description, image). Being Serializable lets lists of it
 * ride in intent extras.
 */
package obnotix.figtree.com.android.javafile;

import java.io.Serializable;

public class Recipes implements Serializable {

   /**
    * For a recipe, this holds its category's id rather than its own; the recipe's own id is
    * recipeId.
    */
   private String id;
   private String recipeId;
   private String title;
   private String description;
   private String image;
   private String subtitle;

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getRecipeId() {
      return recipeId;
   }

   public void setRecipeId(String recipeId) {
      this.recipeId = recipeId;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getImage() {
      return image;
   }

   public void setImage(String image) {
      this.image = image;
   }

   public String getSubtitle() {
      return subtitle;
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }
}
