/*
 * Shows a picker of all categories sorted by name, highlights the one named in the launch intent
 * and returns the chosen category's id. On opening, a dim overlay fades to 0.8 alpha and the
 * content animates in. setupAnimations also builds the list, so the injected navigator must be
 * present before it runs. selectCategory fills both the sorted categories and the display items in
 * one pass, which keeps list positions and category indexes aligned. Choosing an item sets
 * RESULT_OK with the id under EXTRA_CATEGORY, then closes through the reverse animation, as back
 * does.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppState;

import flow.Controller;
import flow.FlowItem;

import com.bridenix.R;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ChangeCategoryActivity extends ViewModelActivity {

    public static final String EXTRA_CATEGORY = "tag.category";

    public RecyclerView categoryList;
    public List<CategoriesUtil.Category> categories;
    public Controller categoryAdapter;

    public View dimView, contentView;
    public List<FlowItem> items = new ArrayList<>();

    @Inject
    public Navigator presenterFactory;

    /**
     * Orders by String.compareTo on names, which is case-sensitive: Zoo sorts before apple because
     * uppercase letters have lower code points.
     */
    public static int compareCategories(CategoriesUtil.Category category1, CategoriesUtil.Category category2) {
        return category1.getName().compareTo(category2.getName());
    }

    /**
     * idx is the adapter position, which equals the index in the sorted categories list.
     */
    private void onCategorySelected(int idx) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_CATEGORY, getCategoryId(idx));
        setResult(RESULT_OK, returnIntent);
        closeWithAnimation();
    }

    @Override
    public void initViews() {
        categoryList = findViewById(R.id.Z8);
        dimView = findViewById(R.id.W3);
        contentView = findViewById(R.id.Qi);
    }

    @Override
    public void setupAnimations() {
        AlphaAnimation fadeAnim = new AlphaAnimation((float) 0, (float) 0.8);
        fadeAnim.setDuration(mediumAnimDuration);
        fadeAnim.setFillAfter(true);

        dimView.startAnimation(fadeAnim);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.Q);
        contentView.startAnimation(animation);

        // A missing extra becomes an empty string; getExtras() itself must not be null.
        final String category = getIntent().getExtras().getString(EXTRA_CATEGORY, "");
        // Must run before the controller is created, since it replaces items with the freshly
        // built list the controller receives.
        final int selected = selectCategory(category);

        categoryAdapter = presenterFactory.createController(this, items, this::onCategorySelected);
        categoryAdapter.setSelectedPosition(selected);

        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(categoryAdapter);
    }

    @Override
    public void injectDependencies() {
        AppState.getComponent().injectChangeCategory(this);
    }

    /**
     * Clears the fill-after fade-in, fades the dim from 0.8 to 0 and starts the content's exit
     * animation at the same moment; finish runs only when the fade ends, after the content is
     * hidden.
     */
    public void closeWithAnimation() {
        dimView.clearAnimation();
        AlphaAnimation outAnimation = new AlphaAnimation((float) 0.8, (float) 0);
        outAnimation.setDuration(mediumAnimDuration);
        outAnimation.setFillAfter(true);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideAnimation = AnimationUtils.loadAnimation(ChangeCategoryActivity.this, R.anim.U);
                contentView.startAnimation(slideAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setAlpha(0.0f);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dimView.startAnimation(outAnimation);
    }

    /**
     * Pairs each category's name with the bitmap looked up by its id.
     */
    public final FlowItem toItem(CategoriesUtil.Category category) {
        return new FlowItem(category.getName(), CategoriesUtil.getBitmap(category.getId()));
    }

    public String getCategoryId(int idx) {
        return categories.get(idx).getId();
    }

    /**
     * Loads and sorts the categories, then builds one display item per category. It returns the
     * index of the last category whose name equals the given string, or 0 when none does. Example:
     * names [Food, Travel] with Travel give 1.
     */
    public int selectCategory(String categoryId) {
        categories = CategoriesUtil.getAllCategories();

        // Sort categories by name
        Collections.sort(categories, (category1, category2) -> compareCategories(category1, category2));

        // An empty list sets RESULT_CANCELED and starts the closing animation, but the method
        // still returns 0 and the empty list is shown until the animation ends.
        if (categories == null || categories.size() == 0) {
            setResult(RESULT_CANCELED);
            closeWithAnimation();
        }

        int selectedIdx = 0;

        items = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            CategoriesUtil.Category category = categories.get(i);
            if (category.getName().equals(categoryId)) {
                selectedIdx = i;
            }

            items.add(toItem(category));
        }

        return selectedIdx;
    }

    /**
     * Back closes through the animation without setting a result, so the caller gets the
     * activity's default RESULT_CANCELED unless a selection already set one.
     */
    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.e0;
    }
}
