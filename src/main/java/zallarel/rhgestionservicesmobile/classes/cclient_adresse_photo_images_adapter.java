/*
 * Binds a list of photo items to a RecyclerView: onCreateViewHolder inflates one row and wraps it
 * in a holder, and onBindViewHolder shows the item's bitmap. The list is kept by reference, so
 * clearAdapter empties the caller's list as well before notifying the view.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.R;
import zallarel.util.Logger;

public class cclient_adresse_photo_images_adapter extends RecyclerView.Adapter<cclient_adresse_photo_image_adapter_viewholder> {

// public cclient_adresse_photo_images_adapter(ArrayList<cclient_adresse_photo_images> listData) 
// public void onBindViewHolder(cclient_adresse_photo_image_adapter_viewholder holder, int position)
// public int getItemCount()
// public cclient_adresse_photo_image_adapter_viewholder onCreateViewHolder(ViewGroup parent, int viewType) 
// protected void clearAdapter()
// public static void clearAdapter(cclient_adresse_photo_images_adapter bouton_adapter)

    private LayoutInflater layoutInflater;
    private ArrayList<cclient_adresse_photo_images> listData;

    public cclient_adresse_photo_images_adapter(ArrayList<cclient_adresse_photo_images> listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    @Override
    public void onBindViewHolder(cclient_adresse_photo_image_adapter_viewholder holder, int position) {
        cclient_adresse_photo_images c = listData.get(position);
        // Only the bitmap is shown; for an item built from a resource id it is null, and the image
        // view shows nothing.
        holder.img_image.setImageBitmap(c.getImageBitmap());

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public cclient_adresse_photo_image_adapter_viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the RecyclerView's layout params while
        // leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_carte_route_proximite_lsv_images, parent, false);

        return new cclient_adresse_photo_image_adapter_viewholder(v);
    }

    protected void clearAdapter()
    {
        try
        {
            this.listData.clear();
            this.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            Logger.e("cclient_adresse_photo_images_adapter.clearAdapter()" , e.getMessage());
        }
    }

    /**
     * A null adapter is ignored, and errors while clearing are logged rather than thrown.
     */
    public static void clearAdapter(cclient_adresse_photo_images_adapter bouton_adapter)
    {
        if (bouton_adapter != null)
            bouton_adapter.clearAdapter();
    }

}
