/*
 * Feeds a list of cperiode objects to an Android list view, one row per element, each showing its
 * description. The adapter keeps the list passed to its constructor rather than a copy, so
 * clearAdapter empties the caller's list too before notifying the view. The static clearAdapter
 * does nothing for a null adapter.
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

public class cperiode_adapter extends BaseAdapter {

    private ArrayList<cperiode> listData;
    private LayoutInflater layoutInflater;

    public cperiode_adapter(ArrayList<cperiode> arCperiode) {
        listData = arCperiode;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
    }

    @Override
    public int getCount() {
        return listData.size();
    }
    @Override
    public cperiode getItem(int position) {
        return listData.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not tied to an element once the list changes.
        return position;
    }

    /**
     * Recycles rows: a row is inflated only when convertView is null, and its TextView is kept in
     * a ViewHolder tag so reused rows skip findViewById.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        cperiode_adapter.ViewHolder holder;

        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.activity_periode_lsv_periode, null);
            holder = new cperiode_adapter.ViewHolder();
            holder.txtNom = (TextView) convertView.findViewById(R.id.activity_tache_lsv_periode_nom);
            convertView.setTag(holder);
        } else {
            holder = (cperiode_adapter.ViewHolder) convertView.getTag();
        }

        cperiode localcperiode = listData.get(position);

        holder.txtNom.setText(localcperiode.getDescription());

        return convertView;
    }

    protected void clearAdapter(){
        try {
            listData.clear();
            this.notifyDataSetChanged();
        } catch (Exception ex) {
            Logger.e("cperiode_adapter.clearAdapter()", ex.getMessage());
        }
    }

    public static void clearAdapter(cperiode_adapter curAdapter){
        if (curAdapter != null) curAdapter.clearAdapter();
    }

    static class ViewHolder {
        TextView txtNom;
    }
}
