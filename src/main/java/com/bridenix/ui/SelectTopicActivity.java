/*
 * Presents a list of topics over a fading overlay and returns the one the user taps.
 * setupAnimations plays the entry animations, builds the list through loadTopics and attaches a
 * TopicAdapter. A tap puts the matching Topic into the result under "tag.topic". Every exit path,
 * including back, goes through dismiss so the exit animation plays before finish.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppState;
import app.util2.TopicManager;

import topics.TopicAdapter;
import topics.TopicItem;

import com.bridenix.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Customer;
import lib.ibm.model.Topic;

/**
 * Lets the user pick a {@link Topic} and returns it as the activity result.
 */

public class SelectTopicActivity extends ViewModelActivity {

	@Inject
	public Customer topicService;

	public TopicAdapter adapter;

	public View overlayView;

	public RecyclerView recyclerView;

	public List<TopicItem> items = new ArrayList<>();
	public List<Topic> topics = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_topic;
	}

	@Override
	public void initViews() {
		recyclerView = (RecyclerView) findViewById(R.id.topics_list);
	}

	@Override
	public void setupAnimations() {
		Animation fadeIn = new AlphaAnimation(.0f, 0.8f);
		fadeIn.setDuration(mediumAnimDuration);
		fadeIn.setFillAfter(true);

		overlayView = findViewById(R.id.overlay);
		overlayView.startAnimation(fadeIn);

		Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		recyclerView.startAnimation(slideIn);

		Bundle bundle = getIntent().getExtras();
		String topic = bundle.getString("tag.topic", "");

		// loadTopics must run before the adapter is created, because it replaces items with the
		// list the adapter receives. The returned index preselects the topic whose name matches
		// the "tag.topic" extra.
		int selectedPosition = loadTopics(getIntent().getIntExtra("leave.inquiry.feature", 0), topic);

		adapter = new TopicAdapter(this, items, position -> onTopicSelected(position));

		adapter.setSelectedPosition(selectedPosition);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void setupData() {
		AppState.getLeaveTopicComponent().injectSelectTopic(this);
	}

	private void onTopicSelected(int position) {
		Intent intent = new Intent();
		// The adapter position indexes topics directly, because loadTopics builds items in the
		// same order as topics.
		intent.putExtra("tag.topic",topics.get(position));
		setResult(Activity.RESULT_OK,intent);
		dismiss();
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	public final void dismiss() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideWithAnimation();
			}
		});
	}

	private void hideWithAnimation() {

		overlayView.clearAnimation();
		Animation fadeOut = new AlphaAnimation(.8f,.0f);
		fadeOut.setDuration(mediumAnimDuration);
		fadeOut.setFillAfter(true);
		// The list slides out when the fade starts. When the fade ends, the list is made
		// transparent and the activity finishes.
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

				Animation slideOut = AnimationUtils.loadAnimation(SelectTopicActivity.this, R.anim.slide_out);
				recyclerView.startAnimation(slideOut);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				recyclerView.setAlpha(.0f);
				finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		overlayView.startAnimation(fadeOut);
	}

	public int loadTopics(int type, String currentTopic) {

		// A verified customer gets every topic of the type, while others get only the topics
		// marked as allowed.
		for (Topic topic : TopicManager.getInstance().getTopics(type,topicService)) {
			if (topicService.isVerified()) {
				topics.add(topic);
			} else {
				if (topic.isAllowed()) {
					topics.add(topic);
				}
			}
		}

		items = new ArrayList<>();

		// With no topics, the activity sets a cancelled result and starts dismissing. It still
		// returns -1, and setupAnimations goes on to build an adapter over the empty list.
		if (topics == null || topics.size() == 0) {
			setResult(Activity.RESULT_CANCELED);
			dismiss();
		}

		// The index stays -1 when no name matches. If several names match, the last one wins:
		// names [A, B, B] with a current topic of B give 2.
		int selectedPosition = -1;
		for (int i=0;i<topics.size();i++) {
			Topic topic = topics.get(i);

			if (topic.getName().equals(currentTopic)) {
				selectedPosition = i;
			}

			items.add(new TopicItem(topic.getId(),
					topic.getName()));
		}

		return selectedPosition;
	}
}
