/*
 * Holds one photo for a recycler list, given either as a drawable resource id or as a bitmap, plus
 * an enabled flag. Each of the two typed constructors sets the other source to its empty value, 0
 * or null.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.graphics.Bitmap;

public class cclient_adresse_photo_images {

// public cclient_adresse_photo_images() 
// public cclient_adresse_photo_images(int imageResource) 
// public cclient_adresse_photo_images(Bitmap imageBitmap) 
// 
// public cclient_adresse_photo_images Clone()
// public int getImageResource()
// public Bitmap getImageBitmap()
// public boolean getListItemEnabled()
// public void setListItemEnabled(boolean value)

    private Bitmap imageBitmap = null;
    private int imageResource = 0;
    private boolean listItemEnabled = true;

    public cclient_adresse_photo_images() {
    }

    public cclient_adresse_photo_images(int imageResource) {
        this.imageResource = imageResource;
        this.imageBitmap = null;
        this.listItemEnabled = true;
    }

    public cclient_adresse_photo_images(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        this.imageResource = 0;
        this.listItemEnabled = true;
    }

    /**
     * The bitmap is duplicated as a mutable copy with the same config, so the clone can be edited
     * apart from this one; a null bitmap stays null.
     */
    public cclient_adresse_photo_images Clone()
    {
        cclient_adresse_photo_images retour = new cclient_adresse_photo_images();
        retour.imageResource = imageResource;
        if (imageBitmap == null)
            retour.imageBitmap = null;
        else
            retour.imageBitmap = imageBitmap.copy(imageBitmap.getConfig(), true);

        return retour;
    }

    public int getImageResource() { return this.imageResource; }
    public Bitmap getImageBitmap() { return this.imageBitmap; }

    public boolean getListItemEnabled() {
        return this.listItemEnabled;
    }
    public void setListItemEnabled(boolean value) {
        this.listItemEnabled = value;
    }

}
