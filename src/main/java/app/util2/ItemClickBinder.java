/*
 * Adds item click and long-click handling to a RecyclerView. One binder per RecyclerView is kept
 * in the view tag item_click_support, and getOrCreate reuses it. As each child attaches, the
 * shared handlers are installed if the matching callback is set; each handler maps the view to its
 * adapter position through getChildViewHolder. Callbacks should be set before children attach,
 * because children already attached get no handler until they attach again.
 */
package app.util2;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;

import app.config2.ViewUtils;

public class ItemClickBinder
{
	public final RecyclerView recyclerView;
	public ItemClickListener itemClickListener;
	public ItemLongClickListener itemLongClickListener;
	public View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			if (itemClickListener != null)
			{
				RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
				// getAdapterPosition may be RecyclerView.NO_POSITION (-1) during a pending layout
				// update, and it is passed on unchanged.
				itemClickListener.onItemClick(recyclerView, vh.getAdapterPosition(), view);
			}
		}
	};
	public View.OnLongClickListener longClickListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View view)
		{
			if (itemLongClickListener != null)
			{
				RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
				// The callback's result is returned, so true consumes the long press; with no
				// callback the method returns false.
				return itemLongClickListener.onItemLongClick(recyclerView, vh.getAdapterPosition(), view);
			}
			return false;
		}
	};
	public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener()
	{
		@Override
		public void onChildViewAttachedToWindow(@NonNull View view)
		{
			if (itemClickListener != null)
			{
				ViewUtils.setOnClickListener(view, clickListener);
			}
			if (itemLongClickListener != null)
			{
				view.setOnLongClickListener(longClickListener);
			}
		}

		// Nothing is removed on detach, so recycled views keep their handlers.
		@Override
		public void onChildViewDetachedFromWindow(@NonNull View view)
		{
			// Nothing
		}
	};

	public ItemClickBinder(RecyclerView recyclerView)
	{
		this.recyclerView = recyclerView;
		// Storing itself in the tag lets getOrCreate and unbind find this binder later.
		this.recyclerView.setTag(R.id.item_click_support, this);
		this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
	}

	public static ItemClickBinder getOrCreate(RecyclerView recyclerView)
	{
		ItemClickBinder listener = (ItemClickBinder) recyclerView.getTag(R.id.item_click_support);
		if (listener == null)
		{
			listener = new ItemClickBinder(recyclerView);
		}
		return listener;
	}

	/**
	 * Returns the removed binder, or null when none was bound. Children keep the handlers they
	 * were given earlier.
	 */
	public static ItemClickBinder unbind(RecyclerView recyclerView)
	{
		ItemClickBinder listener = (ItemClickBinder) recyclerView.getTag(R.id.item_click_support);
		if (listener != null)
		{
			listener.detach(recyclerView);
		}
		return listener;
	}

	public final void detach(RecyclerView view)
	{
		view.removeOnChildAttachStateChangeListener(attachListener);
		view.setTag(R.id.item_click_support, null);
	}

	/**
	 * Returns this so the setter calls can be chained after getOrCreate.
	 */
	public ItemClickBinder setItemClickListener(ItemClickListener listener)
	{
		this.itemClickListener = listener;
		return this;
	}

	public ItemClickBinder setItemLongClickListener(ItemLongClickListener listener)
	{
		this.itemLongClickListener = listener;
		return this;
	}

	public interface ItemLongClickListener
	{
		boolean onItemLongClick(RecyclerView parent, int position, View view);
	}

	public interface ItemClickListener
	{
		void onItemClick(RecyclerView parent, int position, View view);
	}
}
