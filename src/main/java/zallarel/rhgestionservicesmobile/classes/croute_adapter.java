/*
 * Feeds a list view with one row per croute, showing its description, percentage text and fraction
 * text. getView inflates the row layout only when no recycled view is offered, keeps that row's
 * three TextViews in a ViewHolder stored as the view's tag, and then fills them from the item at
 * that position. The adapter keeps the caller's own ArrayList rather than a copy, so clearAdapter
 * empties the caller's list too and then tells the list view to redraw.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.rhgestionservicesmobile.R;
import zallarel.util.Logger;

public class croute_adapter extends BaseAdapter
{

    private LayoutInflater layoutInflater;
    private ArrayList<croute> listData;


    /**
     * The inflater is built from the application context, so the adapter can be created without an
     * Activity.
     */
    public croute_adapter(ArrayList listData)
    {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    @Override
    public int getCount()
    { return listData.size(); }

    @Override
    public croute getItem(int position)
    { return listData.get(position); }

    @Override
    public long getItemId(int position)
    { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // initialisation
        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate one with no parent and cache
        // its TextViews once.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_route_lsv_liste_route, null);
            holder = new ViewHolder();
            holder.txtNom = (TextView) convertView.findViewById(R.id.activity_route_lsv_liste_route_nom);
            holder.txtPourcent = (TextView) convertView.findViewById(R.id.activity_route_lsv_liste_route_pourcent);
            holder.txtFraction = (TextView) convertView.findViewById(R.id.activity_route_lsv_liste_route_fraction);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder, so no findViewById lookups are
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        croute croute = listData.get(position);

        // affectations
        holder.txtNom.setText(croute.getDescription());
        holder.txtPourcent.setText(croute.getPourcentString());
        holder.txtFraction.setText(croute.getFraction());

        return convertView;
    }

    /**
     * Any exception is caught, and only its message is logged.
     */
    protected void clearAdapter() {
        try {
            listData.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e("route_liste_adapter.clearAdapter()", e.getMessage());
        }
    }

    /**
     * A static helper that does nothing when the adapter is null, so callers can clear an adapter
     * that may not have been created.
     */
    public static void clearAdapter(croute_adapter fact) {
        if (fact != null) {
            fact.clearAdapter();
        }
    }

    // classe "cache"
    static class ViewHolder {
        TextView txtNom;
        TextView txtPourcent;
        TextView txtFraction;
    }
}
