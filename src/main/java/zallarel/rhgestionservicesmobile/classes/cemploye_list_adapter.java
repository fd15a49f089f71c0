/*
 * Supplies a list of cemploye objects to an Android list view, showing each employee's first name
 * and last name in a row inflated from activity_carnet_de_route_lsv_employe. Rows are recycled
 * through a ViewHolder kept in each view's tag. clearAdapter empties the same list the caller
 * passed in and then refreshes the view.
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

public class cemploye_list_adapter  extends BaseAdapter
{
    private ArrayList<cemploye> listData;

    private LayoutInflater layoutInflater;


    /**
     * The list is kept by reference and not copied, so changes the caller makes to it, and the
     * clear done by clearAdapter, affect both sides. The inflater comes from the application
     * context.
     */
    public cemploye_list_adapter(ArrayList listData)
    {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    @Override
    public int getCount()
    {
        return listData.size();
    }

    @Override
    public cemploye getItem(int position)
    {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // A row is inflated only when no recycled view is supplied. The holder caches the two
        // TextViews so that later calls skip findViewById.
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.activity_carnet_de_route_lsv_employe, null);

            holder = new ViewHolder();
            holder.txt_prenom = (TextView) convertView.findViewById(R.id.activity_carnet_de_route_lsv_employe_prenom);
            holder.txt_nom = (TextView) convertView.findViewById(R.id.activity_carnet_de_route_lsv_employe_nom);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_prenom.setText(listData.get(position).getPrenom());
        holder.txt_nom.setText(listData.get(position).getNom());

        return convertView;
    }

    static class ViewHolder
    {
        TextView txt_prenom, txt_nom;
    }


    protected void clearAdapter()
    {
        try
        {
            // notifyDataSetChanged has to follow the clear so that the list view redraws with no
            // rows.
            listData.clear();
            notifyDataSetChanged();
        }
        catch (Exception e)
        {
            Logger.e("cemploye_list_adapter.clearAdapter()", e.getMessage());
        }
    }
    /**
     * This static form lets callers clear an adapter that may be null without checking it first.
     */
    public static void clearAdapter(cemploye_list_adapter adapter)
    {
        if (adapter != null)
            adapter.clearAdapter();
    }
}
