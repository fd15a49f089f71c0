/*
 * Feeds a list of cvehicule items to an Android list, one row per vehicle showing its name. Each
 * row view is inflated once, and its TextView is cached in a ViewHolder stored as the view's tag
 * for reuse when the list scrolls. The adapter works directly on the ArrayList reference passed
 * in, so clearing here also clears the caller's list.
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

public class cvehicule_adapter extends BaseAdapter {
    private ArrayList<cvehicule> listData;
    private LayoutInflater layoutInflater;

    /**
     * Takes a raw ArrayList that is stored as ArrayList<cvehicule>, so the elements are only
     * checked as cvehicule when getItem or getView reads them.
     */
    public cvehicule_adapter(ArrayList listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public cvehicule getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled view, inflate the row and attach a holder; later calls reuse both
        // through the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_vehicule_lsv_vehicule, null);
            holder = new ViewHolder();
            holder.txtNom = (TextView) convertView.findViewById(R.id.activity_vehicule_lsv_vehicule_nom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        cvehicule cv = listData.get(position);
        holder.txtNom.setText(cv.getNom());

        return convertView;
    }

    static class ViewHolder {
        TextView txtNom;
    }

    /**
     * Clears the backing list and tells the view to redraw; failures are only logged.
     */
    protected void clearAdapter() {
        try {
            listData.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e("cvehicule_adapter.clearAdapter()", e.getMessage());
        }
    }

    /**
     * Static wrapper that does nothing when the adapter is null.
     */
    public static void clearAdapter(cvehicule_adapter adapter) {
        if (adapter != null)
            adapter.clearAdapter();
    }
}
