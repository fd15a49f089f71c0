/*
 * Feeds a list widget from a list of home buttons, drawing each row as an image and a text, and
 * enabling the row from the button's flag. Rows are reused through a view holder kept in the
 * view's tag. getItemPosition finds the row of an element, and clearAdapter empties the backing
 * list and refreshes the display.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.R;
import zallarel.rhgestionservicesmobile.enums.accueil_liste_element;
import zallarel.util.Logger;

public class accueil_liste_bouton_adapter extends BaseAdapter {

// public accueil_liste_bouton_adapter(ArrayList listData) 
// public int getCount()
// public accueil_liste_bouton getItem(int position)
// public long getItemId(int position)
// public int getItemPosition(accueil_liste_element element_item_recherche)
// public View getView(int position, View convertView, ViewGroup parent) 
// protected void clearAdapter()
// public static void clearAdapter(accueil_liste_bouton_adapter bouton_adapter)

    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied: changes the caller makes to this list show up here, and
     * clearAdapter empties the caller's list too.
     */
    private ArrayList<accueil_liste_bouton> listData;

    /**
     * Raw type: an element that is not an accueil_liste_bouton is accepted here and fails with a
     * cast error only when it is read.
     */
    public accueil_liste_bouton_adapter(ArrayList listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    public int getCount() {
        return listData.size();
    }

    public accueil_liste_bouton getItem(int position) {
        return listData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Enum elements compare by identity; the first match wins, and -1 comes back when none matches
     * or the lookup throws.
     */
    public int getItemPosition(accueil_liste_element element_item_recherche)
    {
        try
        {
            for (int i = 0 ; i < listData.size() ; i++)
            {
                if (listData.get(i).getElement() == element_item_recherche)
                    return i;
            }
        }
        catch (Exception ex)
        {
            Logger.e("accueil_liste_bouton_adapter.getItemPosition" , ex.getMessage());
        }

        return -1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row to recycle, so the layout is inflated and its views
        // cached in a holder; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_accueil_liste_lsv_bouton, null);
            viewHolder = new ViewHolder();
            viewHolder.img_image = convertView.findViewById(R.id.activity_accueil_liste_lsv_bouton_image);
            viewHolder.txt_texte = convertView.findViewById(R.id.activity_accueil_liste_lsv_bouton_texte);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        accueil_liste_bouton bouton = listData.get(position);

        viewHolder.img_image.setImageResource(bouton.getImageResource());
        viewHolder.txt_texte.setText(bouton.getTexte());

        // Set on every bind, since a recycled row may still carry the enabled state of another
        // item.
        convertView.setEnabled(bouton.getListItemEnabled());

        return convertView;
    }

    static class ViewHolder {
        ImageView img_image;
        TextView txt_texte;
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
            Logger.e("accueil_liste_bouton_adapter.clearAdapter()" , e.getMessage());
        }
    }
    public static void clearAdapter(accueil_liste_bouton_adapter bouton_adapter)
    {
        if (bouton_adapter != null)
            bouton_adapter.clearAdapter();
    }
}
