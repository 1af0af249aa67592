/*
 * Feeds a grid of saved creation images, one cell for each file path in the list given to the
 * constructor. getView inflates a cell only when no recycled view is passed in, and keeps its
 * ImageView in a ViewHolder stored as the view's tag. Every call starts an asynchronous load of
 * the file through ImageLoader, and ImageLoadListener sets the rounded bitmap when the load is
 * done.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CreationGridAdapter extends BaseAdapter {
    Context context;
    private ArrayList<String> creationPaths = new ArrayList<String>();

    public CreationGridAdapter(ArrayList<String> creations, Context context) {
        creationPaths = creations;
        this.context = context;
    }

    class ViewHolder {
        ImageView imageView;
        String imageUri;
    }

    private void loadImage(int position, final ViewHolder holder) {

        // The URI is stored on the holder before loading, so ImageLoadListener can drop results
        // meant for a position that the recycled cell no longer shows.
        holder.imageUri = "file://" + creationPaths.get(position);
        ImageLoader.getInstance().loadImage(holder.imageUri, new ImageLoadListener(this, holder));
    }

    // Each cell is a square of a 3.2th of the screen width
    private void bindViewHolder(ViewHolder holder, View convertView) {
        // For a screen 1080 pixels wide, 1080 / 3.2 = 337.5, which the cast turns into a cell of
        // 337 by 337 pixels.
        convertView.setLayoutParams(new AbsListView.LayoutParams(((int) (context.getResources().getDisplayMetrics().widthPixels / 3.2)),
                (int) (context.getResources().getDisplayMetrics()
                        .widthPixels / 3.2)));
        holder.imageView = (ImageView) convertView.findViewById(R.id.img_creation);


    }

    @Override
    public int getCount() {
        return creationPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return creationPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is used only for a freshly inflated view; for a recycled view, the
        // holder kept in its tag replaces it.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.grid_creation, null);

            bindViewHolder(holder, convertView);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        loadImage(position, holder);
        return convertView;
    }
}
