/*
 * Shows a list of CMS topics in a RecyclerView with one row per topic. Each row is inflated from
 * item_cms_topics, and the topic's English or Arabic name is written into its tv_type text view.
 * The adapter keeps the list given to its constructor, so the row count and the bound text follow
 * that same list.
 */
package app.cms.ui;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.CmsTopic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.cms.ViewInflater;

public class CmsTopicsAdapter extends RecyclerView.Adapter<CmsTopicsAdapter.TopicViewHolder> {

    public final List<CmsTopic> items;

    public CmsTopicsAdapter(List<CmsTopic> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        CmsTopic topic = items.get(position);
        // The English name is chosen only when the description equals "en" exactly, so "EN" or any
        // other value shows the Arabic name. A null description throws here.
        holder.textView.setText(topic
                .getDescription().equals("en") ?
                topic.getTopicNameEn() :
                topic.getTopicNameAr());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(ViewInflater.inflate(parent, R.layout.item_cms_topics, parent, false));
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TopicViewHolder(View view) {
            super(view);
            // The text view is looked up once per holder so that each later bind can reuse it.
            textView = view.findViewById(R.id.tv_type);
        }
    }
}
