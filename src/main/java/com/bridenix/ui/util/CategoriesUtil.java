/*
 * Keeps static caches of categories and their bitmaps, keyed by category id, shared by the whole
 * process; callers fill them with the put methods and read them with the getters.
 */
package com.bridenix.ui.util;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriesUtil {

    /**
     * Plain HashMaps with no locking, and a put for an id that is already present replaces the old
     * entry.
     */
    public static Map<String, Category> categoriesById = new HashMap<>();
    public static Map<String, Bitmap> bitmapsById = new HashMap<>();

    public static List<Category> getAllCategories() {
        // Returns a new list each time, so callers can change it without touching the cache; its
        // order follows HashMap iteration and is not fixed.
        return new ArrayList<>(categoriesById.values());
    }

    public static Category getCategory(String categoryId) {
        if (categoriesById.containsKey(categoryId)) {
            return categoriesById.get(categoryId);
        } else {
            // For an unknown id this builds a new Category with only the id set and a null name,
            // and does not cache it, so each call returns a different object.
            Category category = new Category();
            category.id = categoryId;
            return category;
        }
    }

    public static Bitmap getBitmap(String categoryId) {
        // Null when no bitmap has been stored for the id.
        return bitmapsById.get(categoryId);
    }

    public static void putCategory(String categoryId, Category category) {
        categoriesById.put(categoryId, category);
    }

    public static void putBitmap(String categoryId, Bitmap bitmap) {
        bitmapsById.put(categoryId, bitmap);
    }

    /**
     * Serializable, so a category can be passed as a Serializable value, for example in an Intent
     * extra.
     */
    public static class Category implements Serializable {

        public String id;
        public String name;

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getId() {
            return id;
        }
    }
}
