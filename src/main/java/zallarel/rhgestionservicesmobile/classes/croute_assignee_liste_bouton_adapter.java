/*
 * Feeds a list view with the entries of a button list, each row showing the entry's icon and text.
 * The row view is enabled or disabled from the entry's flag. getItemPosition lets callers find a
 * row by its enum element, for example to update that entry and then redraw. The adapter keeps the
 * caller's ArrayList itself, so changes made to that list appear after notifyDataSetChanged, and
 * clearAdapter empties the caller's list.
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
import zallarel.rhgestionservicesmobile.enums.route_assignee_liste_element;
import zallarel.util.Logger;

public class croute_assignee_liste_bouton_adapter extends BaseAdapter
{
    private LayoutInflater layoutInflater;
    private ArrayList<croute_assignee_liste_bouton> listData;

    public croute_assignee_liste_bouton_adapter(ArrayList<croute_assignee_liste_bouton> listData)
    {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    @Override
    public int getCount() { return listData.size(); }

    @Override
    public croute_assignee_liste_bouton getItem(int _position) {return listData.get(_position); }

    @Override
    public long getItemId(int _position) { return _position; }

    /**
     * A linear scan that returns the index of the first entry whose element is the same enum
     * constant (compared with ==). It returns -1 when no entry matches, and also when the scan
     * throws, after logging the error.
     */
    public int getItemPosition(route_assignee_liste_element element)
    {
        try {
            for (int i = 0; i < listData.size(); i++)
            {
                if (listData.get(i).getElement() == element)
                { return i; }
            }
        } catch (Exception e) {
            Logger.e("accueil_liste_bouton_adapter.getItemPosition", e.getMessage());
        }
        return -1;
    }

    @Override
    public View getView(int _position, View _convertView, ViewGroup _parent)
    {
        ViewHolder holder;
        // Inflate the row and cache its two views only when no recycled view is given; otherwise
        // reuse the holder kept in the tag.
        if (_convertView == null)
        {
            _convertView = layoutInflater.inflate(R.layout.activity_route_assignee_lsv_bouton, null);
            holder = new ViewHolder();
            holder.img_image = (ImageView) _convertView.findViewById(R.id.activity_route_assignee_lsv_bouton_image);
            holder.txt_texte = (TextView) _convertView.findViewById(R.id.activity_route_assignee_lsv_bouton_texte);
            _convertView.setTag(holder);
        }
        else
        { holder = (ViewHolder) _convertView.getTag(); }

        croute_assignee_liste_bouton bouton = listData.get(_position);
        // affectations
        holder.img_image.setImageResource(bouton.getImageResource());
        holder.txt_texte.setText(bouton.getTexte());
        // setEnabled is applied on every bind, because rows are recycled: a disabled state left on
        // a reused view would otherwise carry over to another entry.
        _convertView.setEnabled(bouton.getListItemEnabled());
        return _convertView;
    }

    protected void clearAdapter()
    {
        try {
            listData.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e("croute_assignee_liste_bouton_adapter.clearAdapter()", e.getMessage());
        }
    }

    /**
     * A static helper that ignores a null adapter and otherwise empties its list and refreshes the
     * view.
     */
    public static void clearAdapter(croute_assignee_liste_bouton_adapter _bouton_adapter) {
        if (_bouton_adapter != null) {
            _bouton_adapter.clearAdapter();
        }
    }

    static class ViewHolder {
        ImageView img_image;
        TextView txt_texte;
    }
}
