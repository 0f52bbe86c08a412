/*
 * Adapts a list of chat Message objects into list rows. Each new row is inflated from the given
 * layout, and its subviews are looked up once and cached in a ViewHolder stored as the view's tag,
 * so recycled rows reuse that holder. Filling a row is handed to the Message itself, which gets
 * the holder and context and decides which left, right or system parts to show. The field view
 * holds whichever row getView last returned, and getItemId reads from it.
 */
package com.vellefen.jianxunapp.module.cloudim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.model.Message;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;

import java.util.List;

public class ChatAdapter extends ArrayAdapter<Message>{

    /**
     * Layout inflated for each new row; the holder expects it to contain the left and right
     * message panels, avatars, progress and error icons, and the system-message text.
     */
    private int resourceId;
    /**
     * Shared across calls: each getView call overwrites it with the row being returned, so it
     * reflects the last row handed out rather than any given position.
     */
    private View view;

    public ChatAdapter(@NonNull Context context, int resource, @NonNull List<Message> objects) {
        super(context, resource, objects);
        resourceId=resource;
    }

    @Override
    public long getItemId(int position) {
        // Returns the id of the last row view handed out, falling back to the position only before
        // getView has ever run.
        return view != null ? view.getId() : position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // below are skipped.
        if(convertView!=null){
            view=convertView;
            viewHolder=(ViewHolder)view.getTag();
        }
        else{
            view= LayoutInflater.from(getContext()).inflate(resourceId,null);
            viewHolder=new ViewHolder();
            viewHolder.leftMessage=(RelativeLayout)view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage=(RelativeLayout)view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel=(RelativeLayout)view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel=(RelativeLayout)view.findViewById(R.id.rightPanel);
            viewHolder.sending=(ProgressBar) view.findViewById(R.id.sending);
            viewHolder.righthead=(CircleImageView)view.findViewById(R.id.rightAvatar);
            viewHolder.lefthead=(CircleImageView)view.findViewById(R.id.leftAvatar);
            viewHolder.error=(ImageView) view.findViewById(R.id.sendError);
            viewHolder.sender=(TextView)view.findViewById(R.id.sender);
            viewHolder.rightDesc=(TextView)view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage=(TextView)view.findViewById(R.id.systemMessage);
            // Tagging the view is what lets the recycled branch above get the holder back later.
            view.setTag(viewHolder);
        }

        // Skips binding for a position past the current list size, and a null item leaves the row
        // with whatever content it showed before.
        if(position<getCount()) {
            Message message = getItem(position);
            if(message!=null)
                message.showMessage(viewHolder, getContext());
        }

        return view;
    }

    /**
     * Plain set of view references filled here and read by Message.showMessage; the fields are
     * public so that code can show or hide each panel.
     */
    public class ViewHolder{
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public CircleImageView righthead;
        public CircleImageView lefthead;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
    }

    @Override
    public boolean hasStableIds() {
        // Declares ids stable, which lets the list widget use getItemId to match rows across data
        // changes.
        return true;
    }
}
