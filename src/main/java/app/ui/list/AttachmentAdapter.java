/*
 * Shows a list of Attachment objects in a RecyclerView, each row with a name, a thumbnail and a
 * delete icon. onCreateViewHolder stores the parent's Context, which onBindViewHolder later needs
 * for the fallback drawable. Binding decodes the attachment's path as Base64 image bytes. A delete
 * tap passes the row's position to CmsRequestViewModel.removeAttachment, and this adapter neither
 * changes items nor calls any notify method itself.
 */
package app.ui.list;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.cmsrequest.CmsRequestViewModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import ui.cms.ViewInflater;

import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
    public final List<Attachment> items;
    public CmsRequestViewModel listener;
    public Context context;

    public AttachmentAdapter(List<Attachment> items, CmsRequestViewModel listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The view argument is not used; only the bound position reaches the listener.
     */
    private void onDeleteClicked(int position, View view) {
        listener.removeAttachment(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, final int pos) {
        Attachment attachment = items.get(pos);

        holder.nameView.setText(attachment.getTitle());

        // A path that is not valid Base64 throws IllegalArgumentException here; valid Base64 that
        // is not an image makes decodeByteArray return null, which picks the ic_doc drawable
        // below.
        byte[] bytes = Base64.decode(attachment.getPath(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        if (bitmap == null)
            holder.thumbView.setImageDrawable(context.getDrawable(R.drawable.ic_doc));
        else
            holder.thumbView.setImageBitmap(bitmap);

        // pos is captured when the row is bound, so a tap reports that value until the row is
        // bound again.
        ViewUtils.setOnClickListener(holder.deleteView, view -> onDeleteClicked(pos, view));
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = ViewInflater.inflate2(parent, R.layout.item_complaint_attachment, parent, false);
        return new AttachmentViewHolder(itemView);
    }


    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView thumbView;
        public ImageView deleteView;

        public AttachmentViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_file_name);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }
}
