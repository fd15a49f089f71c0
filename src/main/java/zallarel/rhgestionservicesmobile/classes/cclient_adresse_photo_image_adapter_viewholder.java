/*
 * Caches the image view of one photo row so a recycler adapter can set its bitmap without
 * searching the layout again.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import zallarel.rhgestionservicesmobile.R;

public class cclient_adresse_photo_image_adapter_viewholder extends RecyclerView.ViewHolder{

// public cclient_adresse_photo_image_adapter_viewholder(View view)

    public ImageView img_image;

    public cclient_adresse_photo_image_adapter_viewholder(View view) {
        super(view);
        // Null if the inflated layout has no view with this id.
        img_image = view.findViewById(R.id.activity_carte_route_proximite_lsv_bouton_image);
    }

}
